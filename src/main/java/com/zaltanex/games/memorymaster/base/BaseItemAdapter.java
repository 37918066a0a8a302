/*
 * Generic list adapter that holds a List of items and turns each position into a view. Subclasses
 * create a view only when no recycled one is offered, and they bind the item into it every time.
 * setItems switches between valid data, reported through notifyDataSetChanged, and no data,
 * reported through notifyDataSetInvalidated. While no data is set, the count, item and id queries
 * return empty results.
 */
package com.zaltanex.games.memorymaster.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected Context context;
	/**
	 * This is true only after setItems received a non-null list, and getView throws while it is
	 * false.
	 */
	protected boolean dataValid;

	public abstract View newView(Context context, T item, ViewGroup parent, int viewType);

	public abstract void bindView(Context context, View view, int position, T item);

	public BaseItemAdapter(Context context) {
		this.context = context;
		dataValid = false;
	}

	public void setItems(List<T> items) {
		if (items != null) {
			dataValid = true;
			this.items = items;
			notifyDataSetChanged();
		} else {
			dataValid = false;
			notifyDataSetInvalidated();
		}
	}

	@Override
	public int getCount() {
		if (dataValid && items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (dataValid && items != null) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		if (dataValid && items != null) {
			return position;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!dataValid) {
			throw new IllegalStateException("this should only be called when the data is valid");
		}
		if (position < 0 || position >= items.size()) {
			throw new IllegalStateException("couldn't get view at this position " + position);
		}
		T item = items.get(position);
		View view;
		if (convertView == null) {
			view = newView(context, item, parent, getItemViewType(position));
		} else {
			view = convertView;
		}
		// Binding runs on recycled views too, so bindView must reset every visual property it
		// uses, or state from another position stays visible.
		bindView(context, view, position, item);
		return view;
	}

}
