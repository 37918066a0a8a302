// Stand-in for the ad SDK's banner sizes (no ad network here).
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
