/*
 * Shows a banner and an interstitial that displays itself once loaded, plus a start button that
 * runs a simulated download. Each press opens a horizontal progress dialog and starts a worker
 * thread. Once a second the worker asks fileDownloadStatus for the next percent and posts it to
 * the dialog through a main-thread handler, then dismisses the dialog two seconds after reaching
 * 100. The press also replaces a Timer that posts an empty runnable every two seconds, which
 * onDestroy cancels. fileDownloadStatus continues from the shared fileSize counter, so
 * startProgressDialog resets the counters before each run.
 */
package com.fenlaza.instafollower;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class activity4 extends Activity {

	ProgressDialog progressBar;
	/**
	 * Latest percent from fileDownloadStatus; written and read by the worker thread, and reset to
	 * 0 when a dialog opens.
	 */
	private int progressBarStatus = 0;
	/**
	 * Created with the activity on the main thread, so runnables the worker posts to it run where
	 * the dialog may be updated.
	 */
	private Handler progressBarHandler = new Handler();
	/**
	 * Simulated download position, from 0 to 1000000 in steps of 20000 per fileDownloadStatus
	 * call.
	 */
	private long fileSize = 0;
	Button bscan;
	public int currentimageindex = 0;
	ImageView img, slidingimage;
	TimerTask task;
	Timer timer;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity4);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_intersitialid));

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		interstitial.loadAd(adRequest);

		Button bn = findViewById(R.id.bstart);
		bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				startProgressDialog(v);
				final Handler mHandler = new Handler();

				final Runnable mUpdateResults = new Runnable() {

					@Override
					public void run() {

					}

				};

				// First tick after 700 ms, then one every 2000 ms at a fixed rate.
				int delay = 700;
				int period = 2000;

				// One timer at a time: an earlier press's timer stops here, the last one at onDestroy.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();

				timer.scheduleAtFixedRate(new TimerTask() {

					@Override
					public void run() {

						// The posted runnable has an empty body, so each tick has no visible
						// effect.
						mHandler.post(mUpdateResults);

					}

				}, delay, period);

			}

		});
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	// File download simulator
	public void startProgressDialog(View V) {

		progressBar = new ProgressDialog(V.getContext());
		// Back can cancel the dialog; the worker then sees isShowing() turn false and leaves its
		// loop.
		progressBar.setCancelable(true);
		progressBar.setMessage(getResources().getString(R.string.wait_text) + " "
				+ getResources().getString(R.string.wait_text1) + "...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();

		// Without this reset a second press would resume from the previous run's position, or,
		// with fileSize already at 1000000, get 100 at once.
		progressBarStatus = 0;
		fileSize = 0;

		// The worker keeps to its own dialog and stops once that dialog is cancelled, so it leaves
		// the counters and the dialog of a later press alone.
		final ProgressDialog dialog = progressBar;
		new Thread(new Runnable() {
			public void run() {
				while (dialog.isShowing() && progressBarStatus < 100) {

					progressBarStatus = fileDownloadStatus();

					try {
						// One step per second: 50 steps of 2% make a full run about 50 seconds,
						// plus the 2-second hold before dismissal.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// The posted runnable shows the status of this pass, not whatever the next
					// pass has reached by the time it runs.
					final int status = progressBarStatus;
					progressBarHandler.post(new Runnable() {
						public void run() {
							dialog.setProgress(status);
						}
					});
				}

				// After a cancel the status is below 100, so the dismiss is skipped; after
				// completion the dialog stays at 100% for two seconds first.
				if (progressBarStatus >= 100) {

					try {

						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			}
		}).start();

	}

	/**
	 * Called from the load callback; it shows the interstitial only when isLoaded reports it
	 * ready.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Counts fileSize up one at a time to the next multiple of 20000 and returns fileSize/10000
	 * for it. From 0 the first call stops at 20000 and returns 2, the second stops at 40000 and
	 * returns 4, and the 50th stops at 1000000 and returns 100. Each call thus costs 20000 loop
	 * passes on the worker thread.
	 */
	public int fileDownloadStatus() {
		// Defaults to 100: once fileSize has reached 1000000, the next call steps to 1000001,
		// matches no branch, leaves the loop and reports 100.
		int status = 100;
		int totsize = 1000000;

		while (fileSize <= totsize) {
			fileSize++;
			if (fileSize == 20000) {
				status = 2;
				break;
			} else if (fileSize == 40000) {
				status = 4;
				break;
			} else if (fileSize == 60000) {
				status = 6;
				break;
			} else if (fileSize == 80000) {
				status = 8;
				break;
			} else if (fileSize == 100000) {
				status = 10;
				break;
			} else if (fileSize == 120000) {
				status = 12;
				break;
			} else if (fileSize == 140000) {
				status = 14;
				break;
			} else if (fileSize == 160000) {
				status = 16;
				break;
			} else if (fileSize == 180000) {
				status = 18;
				break;
			} else if (fileSize == 200000) {
				status = 20;
				break;
			} else if (fileSize == 220000) {
				status = 22;
				break;
			} else if (fileSize == 240000) {
				status = 24;
				break;
			} else if (fileSize == 260000) {
				status = 26;
				break;
			} else if (fileSize == 280000) {
				status = 28;
				break;
			} else if (fileSize == 300000) {
				status = 30;
				break;
			} else if (fileSize == 320000) {
				status = 32;
				break;
			} else if (fileSize == 340000) {
				status = 34;
				break;
			} else if (fileSize == 360000) {
				status = 36;
				break;
			} else if (fileSize == 380000) {
				status = 38;
				break;
			} else if (fileSize == 400000) {
				status = 40;
				break;
			} else if (fileSize == 420000) {
				status = 42;
				break;
			} else if (fileSize == 440000) {
				status = 44;
				break;
			} else if (fileSize == 460000) {
				status = 46;
				break;
			} else if (fileSize == 480000) {
				status = 48;
				break;
			} else if (fileSize == 500000) {
				status = 50;
				break;
			} else if (fileSize == 520000) {
				status = 52;
				break;
			} else if (fileSize == 540000) {
				status = 54;
				break;
			} else if (fileSize == 560000) {
				status = 56;
				break;
			} else if (fileSize == 580000) {
				status = 58;
				break;
			} else if (fileSize == 600000) {
				status = 60;
				break;
			} else if (fileSize == 620000) {
				status = 62;
				break;
			} else if (fileSize == 640000) {
				status = 64;
				break;
			} else if (fileSize == 660000) {
				status = 66;
				break;
			} else if (fileSize == 680000) {
				status = 68;
				break;
			} else if (fileSize == 700000) {
				status = 70;
				break;
			} else if (fileSize == 720000) {
				status = 72;
				break;
			} else if (fileSize == 740000) {
				status = 74;
				break;
			} else if (fileSize == 760000) {
				status = 76;
				break;
			} else if (fileSize == 780000) {
				status = 78;
				break;
			} else if (fileSize == 800000) {
				status = 80;
				break;
			} else if (fileSize == 820000) {
				status = 82;
				break;
			} else if (fileSize == 840000) {
				status = 84;
				break;
			} else if (fileSize == 860000) {
				status = 86;
				break;
			} else if (fileSize == 880000) {
				status = 88;
				break;
			} else if (fileSize == 900000) {
				status = 90;
				break;
			} else if (fileSize == 920000) {
				status = 92;
				break;
			} else if (fileSize == 940000) {
				status = 94;
				break;
			} else if (fileSize == 960000) {
				status = 96;
				break;
			} else if (fileSize == 980000) {
				status = 98;
				break;
			} else if (fileSize == 1000000) {
				status = 100;
				break;
			}
		}

		return status;
	}
}
