/*
 * Drives the photo-drawing flow under Robolectric. MainActivity is answered with a generated
 * photo, and the PaintActivity it starts is built from the intent it started. The tests then click
 * its toolbar, read saved files back as pixels, inspect dialogs, and follow the banner and
 * interstitial through the main looper.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.TimeZone;

/**
 * Native graphics makes bitmaps hold real pixels, which the saved-file checks read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

	@Before
	public void newProcess() {
		// These static fields are zeroed before every test, because values left by an earlier test
		// would change what the ad-count test expects.
		CC.counter = 0;
		CC.startAd = 0;
	}

	/** Starts MainActivity, which asks for an image, and answers it. */
	private MainActivity pick(int resultCode, Intent result) {
		// setup() runs onCreate, which fires the GET_CONTENT request checked here; receiveResult
		// then feeds the answer to onActivityResult, and MainActivity finishes whatever the
		// result.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(main).receiveResult(pick, resultCode, result);
		assertTrue(main.isFinishing());
		return main;
	}

	/** Picks a blue photo made here, and starts the PaintActivity that MainActivity opens with it. */
	private PaintActivity paint() throws Exception {
		// A 200 by 200 PNG filled solid blue, so any pixel not covered by a stroke reads back as
		// Color.BLUE.
		File photo = File.createTempFile("photo", ".png");
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		MainActivity main = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Idling runs the ad loads that were posted to the main looper during setup, so the banner
		// state is settled before the test starts.
		shadowOf(Looper.getMainLooper()).idle();
		return paint;
	}

	/** A finger stroke across the middle half of the drawing, at height y. */
	private void stroke(MyView mv, float y) {
		// Down at a quarter of the width, a move to half and up at three quarters, all at height
		// y, so the stroke crosses the horizontal centre.
		mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mv.getWidth() / 4f, y, 0));
		mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, mv.getWidth() / 2f, y, 0));
		mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mv.getWidth() * 3 / 4f, y, 0));
	}

	private Bitmap save(PaintActivity paint) {
		// Each save writes a new file into a directory named PhotoDraw and reports it with a
		// toast; the file is then decoded so its pixels can be checked.
		paint.ivsave.performClick();
		assertEquals("PhotoDraw", PaintActivity.file.getParentFile().getName());
		assertEquals("Successfully Save To Gallery", ShadowToast.getTextOfLatestToast());
		return BitmapFactory.decodeFile(PaintActivity.file.getPath());
	}

	@Test
	public void cancelledPickOpensNothing() {
		assertNull(shadowOf(pick(Activity.RESULT_CANCELED, null)).getNextStartedActivity());
	}

	@Test
	public void strokeOnThePhotoIsSavedAndUndone() throws Exception {
		PaintActivity paint = paint();
		int x = paint.rl1.getWidth() / 2;
		int y = paint.rl1.getHeight() / 2;
		stroke(paint.mv, y);

		Bitmap saved = save(paint);
		assertEquals(Color.RED, saved.getPixel(x, y));
		// The default stroke is 12 pixels wide, so 40 pixels below its centre line only the blue
		// photo shows.
		assertEquals(Color.BLUE, saved.getPixel(x, y + 40));

		// Undo and then redo of the single stroke turn the centre pixel blue and then red again,
		// each checked through a fresh save.
		paint.ivundo.performClick();
		assertEquals(Color.BLUE, save(paint).getPixel(x, y));
		paint.ivredo.performClick();
		assertEquals(Color.RED, save(paint).getPixel(x, y));
	}

	@Test
	public void aLaterSaveKeepsTheEarlierFile() throws Exception {
		// With the time zone fixed and the clock set to two moments about ten minutes apart, the
		// two saves must give different files, and the first file must survive the second save.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		PaintActivity paint = paint();
		SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-13T10:01:12Z").toEpochMilli());
		save(paint);
		File first = PaintActivity.file;
		SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-13T10:11:02Z").toEpochMilli());
		save(paint);
		assertNotEquals(first, PaintActivity.file);
		assertTrue(first.exists());
	}

	@Test
	public void undoAndRedoStayInBoundsAndEachStrokeKeepsItsPaint() throws Exception {
		PaintActivity paint = paint();
		MyView mv = paint.mv;
		stroke(mv, 10);
		paint.colorChanged(Color.GREEN);
		stroke(mv, 20);
		assertEquals(Color.RED, mv.paths.get(0).second.getColor());
		assertEquals(Color.GREEN, mv.paths.get(1).second.getColor());

		// Redo with nothing undone keeps both strokes, and the third undo acts on an empty list
		// and does nothing.
		mv.onClickRedo();
		assertEquals(2, mv.paths.size());
		mv.onClickUndo();
		mv.onClickUndo();
		mv.onClickUndo();
		assertEquals(0, mv.paths.size());
		// The undos stacked green and then red, so redo brings back red, the first stroke.
		mv.onClickRedo();
		assertEquals(Color.RED, mv.paths.get(0).second.getColor());
		// A new stroke empties the redo stack, so the redo after it leaves the count at two.
		stroke(mv, 30);
		mv.onClickRedo();
		assertEquals(2, mv.paths.size());
	}

	@Test
	public void shareSendsTheSavedFile() throws Exception {
		PaintActivity paint = paint();
		// Sharing wraps an ACTION_SEND in a chooser whose stream is the file Uri of
		// PaintActivity.file, and that file exists afterwards.
		paint.ivshare.performClick();
		Intent chooser = shadowOf(paint).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(PaintActivity.file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(PaintActivity.file.exists());
	}

	@Test
	public void colourPickerShowsTheCurrentColourAndAppliesAPick() throws Exception {
		PaintActivity paint = paint();
		paint.ivcolor.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content frame holds the swatch row as its first child; child 0 shows the
		// current red, and child 3 is green because the initial colour comes before COLORS.
		ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.RED, ((ColorDrawable) row.getChildAt(0).getBackground()).getColor());
		View green = row.getChildAt(3);
		assertEquals(Color.GREEN, ((ColorDrawable) green.getBackground()).getColor());
		green.performClick();
		assertEquals(Color.GREEN, MyView.mPaint.getColor());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opacityDialogWorksInPercent() throws Exception {
		PaintActivity paint = paint();
		paint.ivopacity.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The label reads 100% for a fully opaque paint; 50 percent is then stored as alpha 128
		// and read back as 50.
		assertEquals("100%", ((TextView) dialog.findViewById(R.id.opq_txt)).getText().toString());
		((SeekBar) dialog.findViewById(R.id.opacity_seek)).setProgress(50);
		dialog.findViewById(R.id.opq_ok).performClick();
		assertEquals(128, MyView.mPaint.getAlpha());
		assertEquals(50, paint.mv.getPaintAlpha());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void widthDialogSetsTheBrushSize() throws Exception {
		PaintActivity paint = paint();
		paint.ivstroke.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(25);
		// The label follows the seek bar before OK is pressed, and OK applies the value as the
		// stroke width.
		assertEquals("Current Width \uff1a25", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
		dialog.findViewById(R.id.ok).performClick();
		assertEquals(25f, MyView.mPaint.getStrokeWidth(), 0f);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannerShowsOnceLoadedAndOnlyOnItsCode() throws Exception {
		PaintActivity paint = paint();
		// After the setup idle the banner frame is shown and its ad view has a measured height,
		// while the drawing area keeps a height of its own.
		assertEquals(View.VISIBLE, paint.adBar.getVisibility());
		assertTrue(paint.adBar.getChildAt(0).getHeight() > 0);
		assertTrue(paint.rl1.getHeight() > 0);

		Context app = RuntimeEnvironment.getApplication();
		FrameLayout frame = new FrameLayout(app);
		frame.setVisibility(View.GONE);
		// A second banner goes into a hidden frame: message 120 leaves the frame hidden, and only
		// the 121 that BannerAdListner sends after the posted load, run by idling, reveals it.
		BannerAndFullAD.LoadBannerAd(frame, app);
		BannerAndFullAD.adFrameHandler.dispatchMessage(Message.obtain(null, 120));
		assertEquals(View.GONE, frame.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, frame.getVisibility());
	}

	@Test
	public void noNetworkAsksForNoBanner() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the activity requests no banner, so the frame stays gone and
		// holds no view.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PaintActivity paint = paint();
		assertEquals(View.GONE, paint.adBar.getVisibility());
		assertEquals(0, paint.adBar.getChildCount());
	}

	@Test
	public void firstPressShowsAnInterstitialAndTheCounterOneResetsByTheSeventh() throws Exception {
		PaintActivity paint = paint();
		InterstitialAd before = BannerAndFullAD.interstitialAd;
		// The first press replaces the interstitial with a new one, which reports loaded once the
		// looper runs.
		paint.ivundo.performClick();
		InterstitialAd first = BannerAndFullAD.interstitialAd;
		assertNotSame(before, first);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isLoaded());

		// A second press reuses that interstitial and leaves CC.startAd at 2; from 6, the next
		// press returns CC.startAd to 0 and requests a new interstitial.
		paint.ivredo.performClick();
		assertSame(first, BannerAndFullAD.interstitialAd);
		assertEquals(2, CC.startAd);
		CC.startAd = 6;
		paint.ivredo.performClick();
		assertEquals(0, CC.startAd);
		assertNotSame(first, BannerAndFullAD.interstitialAd);
	}
}
