/*
 * Holds process-wide static state shared by the app's screens: the image and id lists for the
 * splash and more-apps screens, click and ad counters, and the bounds of the random interstitial
 * interval. Values last only as long as the process, and any class may change them.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {


	public static boolean gcmflag = true;
	public static ArrayList<String> splashIMG;
	public static int splashTotal = 0;
	public static ArrayList<String> moreIMG;
	public static int moreTotal = 0;
	public static boolean testflag = true;
	public static Bitmap bitmap;
	public static int temp = 0;
	
	
	public static String[]IMAGES_NEW;
	public static String[]IMAGES_POPULAR;
	public static int totalClick;
	public static int pos;
	
	
	public static ArrayList<String>moreId;
	public static int width;
	public static int height;
	public static String imageName;
	public	static int counter =0;
	public static int counter1 =0;
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
	
	

	/**
	 * startAd counts calls since the last counter-driven interstitial; minBig and maxBig bound the
	 * call on which the next one is requested.
	 */
	public static int startAd = 0;
	public static int minBig = 5;
	public static int maxBig = 7;

	/**
	 * Returns an integer from min to max inclusive, because nextInt receives max - min + 1; min 5
	 * and max 7 give 5, 6 or 7. If max is below min, that bound is zero or negative and nextInt
	 * throws.
	 */
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		Log.d(" random value", randomNum + "");
		return randomNum;
	}
	
}
