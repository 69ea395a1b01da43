package com.admob.android.ads;

/**
 * Stand-in for the AdMob ad listener (an ad service, not rebuilt here): the four callbacks the
 * app's screens override.
 */
public interface AdListener {
	void onReceiveAd(AdView adView);

	void onFailedToReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);
}
