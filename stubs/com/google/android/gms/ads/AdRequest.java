// Stand-in for the Google Mobile Ads SDK class of this name (not served here): only the members
// that the app calls.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing, since no ad server is asked. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
