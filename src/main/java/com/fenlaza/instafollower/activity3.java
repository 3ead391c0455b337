/*
 * Follows the same ad flow as the list screen: a banner and an interstitial load on creation, and
 * the interstitial shows itself from its load callback. The bnext2 button moves on to activity4.
 * The bmen and bwomen views are looked up but get no click handlers here.
 */
package com.fenlaza.instafollower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class activity3 extends Activity {

	ImageButton bnext2;
	ImageView img, bmen, bwomen;
	private InterstitialAd interstitial;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_activity3);
		AdView mAdView = findViewById(R.id.adView);
		bmen = findViewById(R.id.bmen);
		bwomen = findViewById(R.id.bwomen);
		bnext2 = findViewById(R.id.bnext2);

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

		bnext2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity3.this, activity4.class));

			}

		});
	}

	/**
	 * Called only from the load callback above; it shows the interstitial when isLoaded reports it
	 * ready and otherwise does nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
