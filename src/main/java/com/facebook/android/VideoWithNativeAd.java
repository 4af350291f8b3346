/*
 * Plays the video from "filepath" with media controls as soon as the screen opens, and loads two
 * Facebook native ads into their own containers. Each ad fills its container only from its load
 * callback, replacing what the container held. The AdMob interstitial is shown from its onAdLoaded
 * callback, so it appears over the playing video whenever that load finishes.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnonex.videoandaudiomix.R;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plays the video at "filepath" under two Facebook native ads ("nativeAd1", "nativeAd2"), and
 * shows an AdMob interstitial when "InterstitaialId" is given.
 */
public class VideoWithNativeAd extends Activity {

	/**
	 * Kept as a field so the listener can reach it and show it once it has loaded.
	 */
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_with_native_ad);
		Bundle extras = getIntent().getExtras();

		VideoView videoView = (VideoView) findViewById(R.id.resultVideo);
		MediaController mediaController = new MediaController(this);
		// Anchoring places the playback controls over the video view.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoPath(extras.getString("filepath"));
		videoView.start();

		loadNativeAd(extras.getString("nativeAd1"), R.id.nativeAdContainer1);
		loadNativeAd(extras.getString("nativeAd2"), R.id.nativeAdContainer2);

		// Without this extra, no interstitial is created or requested.
		String interstitialId = extras.getString("InterstitaialId");
		if (interstitialId != null) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(interstitialId);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitial.show();
				}
			});
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Loads the ad of the placement and, once it has loaded, shows it in the container.
	 */
	private void loadNativeAd(String placementId, final int containerId) {
		// Final so the listener can read the loaded ad's texts.
		final NativeAd nativeAd = new NativeAd(this, placementId);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				// Looked up only when the ad arrives, after setContentView, so the container
				// exists by then.
				LinearLayout container = (LinearLayout) findViewById(containerId);
				View adView = getLayoutInflater().inflate(R.layout.native_ad_item, container,
						false);
				((TextView) adView.findViewById(R.id.nativeAdTitle))
						.setText(nativeAd.getAdvertiserName());
				((TextView) adView.findViewById(R.id.nativeAdBody))
						.setText(nativeAd.getAdBodyText());
				((TextView) adView.findViewById(R.id.nativeAdCallToAction))
						.setText(nativeAd.getAdCallToAction());
				container.removeAllViews();
				container.addView(adView);
			}
		});
		nativeAd.loadAd();
	}
}
