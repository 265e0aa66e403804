/*
 * Covers the launcher screen and the exit screen reached by pressing back on it, starting from the
 * manifest's launch intent rather than a named class. Each later screen is built from the intent
 * its predecessor started, and the CC counters are zeroed before each test.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppsTest {

	@Before
	public void newProcess() {
		CC.counter = 0;
		CC.startAd = 0;
	}

	/** Starts the manifest's launcher activity, as the device's launcher would. */
	@SuppressWarnings("unchecked")
	private Activity launch() throws Exception {
		// Resolving the launch intent and loading its class by name checks that the manifest's
		// launcher is the screen these tests expect.
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private MoreApps exitScreen() throws Exception {
		Activity start = launch();
		// Back finishes the start screen and starts the exit screen, which is then built from that
		// started intent.
		start.onBackPressed();
		assertTrue(start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MoreApps.class, next).setup().get();
	}

	@Test
	public void startButtonOpensThePhotoPicker() throws Exception {
		Activity start = launch();
		start.findViewById(R.id.start).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitScreenListsTheAppsWithTheirImagesAndOpensTheStore() throws Exception {
		MoreApps more = exitScreen();
		GridView grid = more.ss_gridview;
		assertTrue(CC.moreId.size() >= 2);
		assertEquals(CC.moreId.size(), grid.getAdapter().getCount());
		// After a launch, CC.moreId, the grid's item count and splashId all agree.
		assertEquals(CC.moreId, StartApps.splashId);

		// The second app's image, a blue triangle, arrives in its cell.
		ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_image);
		// The image arrives asynchronously: each round sleeps 50 ms of real time for other threads
		// and advances the main looper by 250 ms, for at most 100 rounds, which is 5 seconds of
		// sleeping.
		for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertEquals(0xFF42A5F5, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(48, 70));

		// Clicking the second cell opens the store listing for the second id through a market URI.
		grid.performItemClick(cell, 1, 0);
		assertEquals("market://details?id=" + CC.moreId.get(1), shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitScreenIgnoresBackAndItsNoReturnsToTheStartAndYesCloses() throws Exception {
		MoreApps more = exitScreen();
		// Back on the exit screen does not finish it; No finishes it and starts StartApps, while
		// Yes finishes it and starts nothing.
		more.onBackPressed();
		assertFalse(more.isFinishing());
		more.iv_no.performClick();
		assertTrue(more.isFinishing());
		assertEquals(StartApps.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more = exitScreen();
		more.iv_yes.performClick();
		assertTrue(more.isFinishing());
		assertNull(shadowOf(more).getNextStartedActivity());
	}
}
