/*
 * Loads Google Mobile Ads banners and interstitials and keeps the current banner view,
 * interstitial and handler in static fields, so each new load replaces the references left by the
 * previous one. A banner is added to the caller's frame at once, but the frame is made visible
 * only when a message with what 121 reaches the handler passed to the banner listener.
 * Interstitials are shown as soon as they finish loading: loadFullScreenAd requests one on every
 * call, while loadFullScreenAdByCounter uses the shared counters in CC to request one only on some
 * calls.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD {
	static AdView adView;
	static InterstitialAd interstitialAd;
	static Handler adFrameHandler;

	public static void LoadBannerAd(final FrameLayout frame, Context c) {
		 // Returning false lets the Handler's own handleMessage run after this callback; any other
		 // message code leaves the frame's visibility unchanged.
		 adFrameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == 121) {
					frame.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

		adView = new AdView(c);

		adView.setAdUnitId(c.getResources().getString(R.string.admob_banner));

		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdListener(new BannerAdListner(c, adFrameHandler));

		// Wrap-content sizing with horizontal centring keeps the smart banner at its own width
		// inside the frame.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

		frame.addView(adView, params);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob called");

	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False both when there is no active network and when one exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void loadFullScreenAd(Context c) {

		interstitialAd = new InterstitialAd(c);

		interstitialAd.setAdUnitId(c.getResources().getString(R.string.admob_intersitials));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		interstitialAd.setAdListener(new FullAdListener(c) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The check reads the static field, so it acts on whichever interstitial that
				// field holds when the callback runs.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}

		});

	}

	public static void loadFullScreenAdByCounter(Context c) {
		// With minBig 5 and maxBig 7, counts 1 to 4 never match because the random draw falls in
		// 5..7. At counts 5 and 6 a fresh draw matches one time in three, and 7 always matches, so
		// an interstitial is requested on the 5th, 6th or 7th call after each reset.
		CC.startAd = CC.startAd + 1;
		if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
			CC.startAd = 0;
			interstitialAd = new InterstitialAd(c);

			interstitialAd.setAdUnitId(c.getResources().getString(R.string.admob_intersitials));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new FullAdListener(c) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);

				}
			});
		}
	}
}
