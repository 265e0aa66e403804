package com.bramerel.draw.in.anp3.stle.pstr;

import android.content.Context;
import android.os.Handler;

/**
 * Banner listener: when the banner loads, sends message 121 to the handler, which reveals the ad frame.
 */
public class BannerAdListner extends FullAdListener {

	private Handler mHandler;

	public BannerAdListner(Context context, Handler handler) {
		super(context);
		mHandler = handler;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// The handler shows the frame for this code only; the banner test finds that code 120
		// leaves it hidden.
		mHandler.sendEmptyMessage(121);
	}
}
