/*
 * Adapter that renders Card items as fixed-height grid cells, colours each cell by its card's
 * state and forwards taps to a CardClickListener.
 */
package com.zaltanex.games.memorymaster.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zaltanex.games.memorymaster.R;
import com.zaltanex.games.memorymaster.base.BaseItemAdapter;
import com.zaltanex.games.memorymaster.util.GameUtils;

public class CardGridAdapter extends BaseItemAdapter<Card> {

	private boolean selectable = false;
	private CardClickListener listener;

	public CardGridAdapter(Context context, CardClickListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public View newView(Context context, Card item, ViewGroup parent, int viewType) {
		// Inflating without a parent drops the layout root's own parameters, so the explicit
		// AbsListView.LayoutParams give a full-width cell 45dp tall, converted to pixels.
		View view = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				GameUtils.dpToPx(context, 45.0f)));
		return view;
	}

	@Override
	public void bindView(Context context, View view, int position, final Card card) {
		// The checks run in order, so a face-up matched card shows the selected background even if
		// wrong is also set.
		if (card.faceUp && card.matched) {
			view.setBackgroundResource(R.drawable.select_corner_bg);
		} else if (card.wrong) {
			view.setBackgroundResource(R.drawable.wrong_corner_bg);
		} else {
			view.setBackgroundResource(R.drawable.board_corner_bg);
		}
		// Each bind creates a fresh listener that captures this position's card, so a recycled
		// view reports the card it now shows. The listener field is read at click time, so
		// setListener also affects cells that are already bound.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCardClick(card, v);
				}
			}
		});
	}

	public void setListener(CardClickListener listener) {
		this.listener = listener;
	}
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	public boolean isSelectable() {
		return selectable;
	}

}
