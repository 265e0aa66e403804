package com.bramerel.draw.in.anp3.stle.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base listener whose callbacks all do nothing; subclasses override only the events they need.
 */
public class FullAdListener extends AdListener {

	private Context mContext;

	/**
	 * The context is stored but no callback shown here uses it.
	 */
	public FullAdListener(Context context) {
		mContext = context;
	}

	/**
	 * Called when an ad is loaded.
	 */
	@Override
	public void onAdLoaded() {

	}

	/**
	 * Called when an ad request failed.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdClosed() {

	}

}
