/*
 * Loads an AdMob unified native ad and fills a layout with it. refreshAd_dialog starts a load
 * whose listener stores the ad in nativeAd, which is the only state the two methods share.
 * displayAdmobAdOnLoad_Dialog then inflates ad_unified_dialog, binds the headline, body, call to
 * action and icon to it, and puts the result into a container. Call the display method only after
 * a load has stored an ad, because it reads nativeAd without checking it.
 */
package com.evnonex.videoandaudiomix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The AdMob native ad that the progress dialog shows.
 */
public class AdmobAds {

	private final Context context;
	private final String adUnitId;
	/**
	 * Set only by the load listener. It stays null until the first ad arrives and then holds the
	 * latest one.
	 */
	private UnifiedNativeAd nativeAd;

	public AdmobAds(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
	}

	/**
	 * Asks for a new ad, which replaces the loaded one when it arrives.
	 *
	 * @return whether an ad has loaded already
	 */
	public boolean refreshAd_dialog() {
		AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						nativeAd = ad;
					}
				}).build();
		adLoader.loadAd(new AdRequest.Builder().build());
		// The listener runs after loadAd has returned, so this reports an ad from an earlier call,
		// not the one just requested. The first call gives false.
		return nativeAd != null;
	}

	/**
	 * Shows the loaded ad in the container, in place of what it held.
	 */
	public void displayAdmobAdOnLoad_Dialog(LinearLayout container) {
		UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
				.inflate(R.layout.ad_unified_dialog, container, false);
		// Registering each child with the ad view tells the SDK which asset it shows. The getters
		// below return these same views.
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		// A native ad may have no icon. In that case the icon view is removed from the layout
		// instead of being left empty.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
		}
		adView.setNativeAd(nativeAd);

		container.removeAllViews();
		container.addView(adView);
	}
}
