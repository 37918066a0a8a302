// Stand-in for the ad SDK's interstitial listener (no ad network here).
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {

	public void onADClosed() {
	}

	public abstract void onADReceive();

	public abstract void onNoAD(AdError error);
}
