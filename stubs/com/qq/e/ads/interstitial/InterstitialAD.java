// Stand-in for the ad SDK's interstitial (no ad network here): every load reports no ad, and show
// only closes.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onNoAD(new AdError(1, "no ad network"));
	}

	public void show() {
		listener.onADClosed();
	}
}
