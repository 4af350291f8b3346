// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/** There is no ad server to set up. */
	public static void initialize(Context context, String applicationId) {
	}
}
