/*
 * Launches VideoWithNativeAd with a video path and three ad ids. It checks that the video starts
 * at once and that, after one main-looper drain, each native-ad container holds a single view.
 */
package com.facebook.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.evnonex.videoandaudiomix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoWithNativeAdTest {

	@Test
	public void playsTheVideoUnderTwoAdsAndShowsTheInterstitial() {
		Intent intent = new Intent().putExtra("filepath", "/sdcard/video.mp4")
				.putExtra("nativeAd1", "ad1").putExtra("nativeAd2", "ad2")
				.putExtra("InterstitaialId", "interstitial");
		VideoWithNativeAd activity = Robolectric.buildActivity(VideoWithNativeAd.class, intent)
				.setup().get();
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.resultVideo));
		assertEquals("/sdcard/video.mp4", video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// The ad loaders post their results to the main looper, so the containers stay empty until
		// this drain.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.nativeAdContainer1)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.nativeAdContainer2)).getChildCount());
		// InterstitialAd.show() clears the loaded flag, so false here means the interstitial was
		// shown.
		assertFalse(activity.interstitial.isLoaded());
	}
}
