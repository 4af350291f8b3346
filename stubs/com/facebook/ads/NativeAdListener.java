// Stand-in for Facebook's Audience Network SDK, whose dependencies no registry here serves: only what the app calls.
package com.facebook.ads;

public interface NativeAdListener {
	void onAdLoaded(Ad ad);
}
