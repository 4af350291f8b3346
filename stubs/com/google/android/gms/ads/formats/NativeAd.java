// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** A blank ad: no text, no icon, logo or images, no video. */
public abstract class NativeAd {
	public String getHeadline() {
		return null;
	}

	public String getBody() {
		return null;
	}

	public String getCallToAction() {
		return null;
	}

	public Image getIcon() {
		return null;
	}

	public Image getLogo() {
		return null;
	}

	public List<Image> getImages() {
		return Collections.emptyList();
	}

	public VideoController getVideoController() {
		return new VideoController();
	}

	public abstract static class Image {
		public abstract Drawable getDrawable();
	}
}
