package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AdMob ad view (an ad service, not rebuilt here). It inflates from a layout and
 * shows no ad: with no ad service behind it, every request fails.
 */
public class AdView extends RelativeLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		listener.onFailedToReceiveAd(this);
	}
}
