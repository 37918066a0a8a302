package com.zaltanex.games.memorymaster.util;

import android.content.Context;

public class GameUtils {

	/**
	 * Converts density-independent pixels to whole pixels for this display.
	 */
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

}
