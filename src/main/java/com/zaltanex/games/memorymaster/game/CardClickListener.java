/*
 * Callback that receives the tapped card together with the view that showed it.
 */
package com.zaltanex.games.memorymaster.game;

import android.view.View;

public interface CardClickListener {

	void onCardClick(Card card, View view);
	
}
