/*
 * Robolectric tests that walk the app from its launcher screen, Listwifi, through activity3 to
 * activity4, checking ad counts, navigation, and activity4's progress dialog and timer. Ads are
 * counted from INFO lines that the stub ad classes log under the tag "Ads", so every count depends
 * on the exact text those stubs write. The stub interstitial finishes loading only in a task
 * posted to the main looper, so the helpers idle that looper before any count is read. activity4's
 * download runs on a worker thread, so waitWhile polls with real sleeps and idles between them,
 * and one test sets the fileSize field by reflection to jump ahead.
 */
package com.fenlaza.instafollower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static void idle() {
		// Runs every task queued on the main looper, including the stub interstitial's posted
		// load; until then its isLoaded stays false.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many ad log lines start with the given text. */
	private static int adLogs(String start) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Only INFO lines count, so the stub's warning for showing an unloaded interstitial is
			// never counted as a show.
			if (item.type == Log.INFO && item.msg.startsWith(start)) {
				n++;
			}
		}
		return n;
	}

	private static int interstitialsShown() {
		// Show lines carry the ad unit id, so only shows of the id in R.string.admob_intersitialid
		// are counted.
		String id = RuntimeEnvironment.getApplication().getString(R.string.admob_intersitialid);
		return adLogs("Interstitial shown: " + id);
	}

	/** Builds the activity (from the intent, where one is given) and checks its two ads. */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		// Counts build up over one test's logs, so later asserts in a test carry on from these 1s.
		assertEquals(1, adLogs("Banner loaded"));
		assertEquals(1, interstitialsShown());
		return activity;
	}

	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensListwifiWithBannerAndOneInterstitial() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Takes the launcher class from the manifest's launch intent rather than naming it, so the
		// assert below also checks the manifest.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		assertEquals(Listwifi.class, type);

		Activity activity = open(type, launch);
		assertTrue(activity.findViewById(R.id.bmen).isShown());
		assertTrue(activity.findViewById(R.id.bwomen).isShown());
		assertTrue(activity.findViewById(R.id.bnext).isShown());
	}

	@Test
	public void menAndWomenTapsEachShowAFreshInterstitial() {
		Listwifi activity = open(Listwifi.class, null);

		activity.findViewById(R.id.bmen).performClick();
		idle();
		// Each tap raises the total by one, so each tap needs an ad loaded again since the last
		// show, because the stub forgets a load once it is shown.
		assertEquals(2, interstitialsShown());

		activity.findViewById(R.id.bwomen).performClick();
		idle();
		assertEquals(3, interstitialsShown());
	}

	@Test
	public void nextOnListwifiStartsActivity3() {
		Listwifi activity = open(Listwifi.class, null);
		activity.findViewById(R.id.bnext).performClick();
		assertEquals(activity3.class.getName(), nextStarted(activity));
	}

	@Test
	public void activity3ShowsItsAdsAndNextStartsActivity4() {
		activity3 activity = open(activity3.class, null);
		activity.findViewById(R.id.bnext2).performClick();
		assertEquals(activity4.class.getName(), nextStarted(activity));
	}

	@Test
	public void startOnActivity4RunsTheProgressDialogToItsEnd() throws Exception {
		activity4 activity = open(activity4.class, null);
		activity.findViewById(R.id.bstart).performClick();

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).isCancelable());
		assertEquals(ProgressDialog.STYLE_HORIZONTAL, shadowOf(dialog).getProgressStyle());
		// The expected message is the two strings joined by a space, followed by three dots.
		assertEquals(activity.getString(R.string.wait_text) + " " + activity.getString(R.string.wait_text1) + "...",
				shadowOf(dialog).getMessage().toString());
		assertEquals(100, dialog.getMax());

		// Progress is changed off the main thread, so the loop waits for it; the first two steps
		// must be 2 and then 4.
		waitWhile(() -> dialog.getProgress() == 0);
		assertEquals(2, dialog.getProgress());
		waitWhile(() -> dialog.getProgress() == 2);
		assertEquals(4, dialog.getProgress());

		// Skips the middle of the simulated download (the step rule has its own test): the next
		// step reaches 100, after which the dialog closes.
		java.lang.reflect.Field fileSize = activity4.class.getDeclaredField("fileSize");
		fileSize.setAccessible(true);
		fileSize.setLong(activity, 980000);
		waitWhile(dialog::isShowing);
		assertFalse(dialog.isShowing());
		assertEquals(100, dialog.getProgress());
	}

	/** Runs the main looper while the condition holds, for as long as the whole download takes at most. */
	private static void waitWhile(BooleanSupplier condition) throws InterruptedException {
		// The 70000 ms cap ends each wait, so a stuck dialog fails the next assert instead of
		// hanging the test.
		long end = System.currentTimeMillis() + 70000;
		while (condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void startOnActivity4CancelsItsTimerOnTheNextPressAndWhenTheScreenCloses() {
		ActivityController<activity4> controller = Robolectric.buildActivity(activity4.class).setup();
		activity4 activity = controller.get();
		activity.findViewById(R.id.bstart).performClick();
		Timer first = activity.timer;
		ShadowDialog.getLatestDialog().cancel();
		activity.findViewById(R.id.bstart).performClick();
		// The first timer must already be cancelled when the second press returns.
		assertCancelled(first);

		ShadowDialog.getLatestDialog().cancel();
		controller.destroy();
		// Destroying the screen must cancel the timer that the second press started.
		assertCancelled(activity.timer);
	}

	private static void assertCancelled(Timer timer) {
		// Timer.schedule throws IllegalStateException once the timer is cancelled, so reaching
		// fail means it still takes tasks.
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void startAgainAfterCancellingTheDialogStopsTheEarlierWorker() throws Exception {
		activity4 activity = open(activity4.class, null);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		activity.findViewById(R.id.bstart).performClick();
		Thread earlier = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// A thread that is new since the press and not named like a java.util.Timer thread is
			// taken as the worker; if none qualifies, earlier stays null and the join below throws
			// NullPointerException.
			if (!before.contains(thread) && !thread.getName().startsWith("Timer")) {
				earlier = thread;
			}
		}

		ShadowDialog.getLatestDialog().cancel();
		activity.findViewById(R.id.bstart).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// Gives the earlier worker up to 3 seconds to end after the second press.
		earlier.join(3000);
		assertFalse(earlier.isAlive());
		assertTrue(second.isShowing());
		second.cancel();
	}

	@Test
	public void fileDownloadStatusStepsBy2To100ThenStaysAt100() {
		// A bare instance, never created through its lifecycle, so fileDownloadStatus must need
		// nothing set up in onCreate.
		activity4 activity = new activity4();
		// Fifty calls give 2, 4, and so on up to 100; the fifty-first call must stay at 100 rather
		// than go past it.
		for (int call = 1; call <= 50; call++) {
			assertEquals(2 * call, activity.fileDownloadStatus());
		}
		assertEquals(100, activity.fileDownloadStatus());
	}

	@Test
	public void displayInterstitialShowsNothingWithoutALoadedAd() {
		Listwifi activity = open(Listwifi.class, null);
		// The looper has not idled since open, so no new load has finished; counting every Ads
		// line, warnings included, requires displayInterstitial to skip show() altogether.
		int logs = ShadowLog.getLogsForTag("Ads").size();
		activity.displayInterstitial();
		assertEquals(logs, ShadowLog.getLogsForTag("Ads").size());
	}
}
