// Stand-in for the ad SDK's banner listener (no ad network here).
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {

	public abstract void onADReceiv();

	public abstract void onNoAD(AdError error);
}
