// Stand-in for the Google Mobile Ads SDK interstitial (not served here): only the members that the
// app calls. It fetches nothing: a load completes on the main thread, and showing the ad is one
// log line that names the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** As in the SDK, the ad unit id must be set first. */
	public void loadAd(AdRequest request) {
		if (adUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
		}
		// Unlike the SDK, which fetches over the network and can fail, this always loads, on a
		// later main-looper pass.
		mainHandler.post(new Runnable() {
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows a loaded ad once; it must be loaded again before the next show. Else it only warns. */
	public void show() {
		if (loaded) {
			loaded = false;
			Log.i("Ads", "Interstitial shown: " + adUnitId);
		} else {
			Log.w("Ads", "The interstitial has not loaded.");
		}
	}
}
