/*
 * Screen that loads a banner ad and an interstitial as soon as it is created, and shows the
 * interstitial by itself once it finishes loading. Tapping either image view starts another
 * interstitial load that ends the same way. The next button opens activity3.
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

public class Listwifi extends Activity {
	
	ImageButton bnext;
	ImageView img, bmen, bwomen;
	AdRequest adRequest;
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listwifi);
		
		AdView mAdView = findViewById(R.id.adView);
		bmen = findViewById(R.id.bmen);
		bwomen = findViewById(R.id.bwomen);
		bnext = findViewById(R.id.bnext); 
		
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_intersitialid));

		// Showing from the load callback means the interstitial appears without any user action
		// once it is ready.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		interstitial.loadAd(adRequest);
		
		bmen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AdRequest adRequest = new AdRequest.Builder().build();

				// Each tap sets a fresh listener before loading, so this new load also ends in an
				// automatic show.
				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						displayInterstitial();
					}
				});

				interstitial.loadAd(adRequest);
			}

		});
		
		bwomen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AdRequest adRequest = new AdRequest.Builder().build();

				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						displayInterstitial();
					}
				});

				interstitial.loadAd(adRequest);
			}

		});
		
		bnext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Listwifi.this, activity3.class));
			}
			
		});
	}

	/**
	 * Shared by every load callback on this screen; the isLoaded check makes a call with no ready
	 * ad do nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
