// Stand-in for the Google Mobile Ads SDK banner view (not served here): only the members that the
// app calls. It fetches nothing; a loaded banner is a grey strip and one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the SDK, this loads at once without fetching anything.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.GRAY);
		Log.i("Ads", "Banner loaded");
	}
}
