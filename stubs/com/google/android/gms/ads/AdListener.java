// Stand-in for the Google Mobile Ads SDK class of this name (not served here): only the members
// that the app calls.
package com.google.android.gms.ads;

/** Told of an ad's events; the app overrides only onAdLoaded. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
