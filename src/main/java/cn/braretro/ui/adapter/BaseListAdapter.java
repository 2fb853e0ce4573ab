package cn.braretro.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses only build the row views. setItems refreshes the
 * list; after the other changes callers call notifyDataSetChanged when they are done.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private List<T> items = new ArrayList<T>();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The adapter's own list: changes made to it show at the next notifyDataSetChanged.
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * Shows these items instead of the current ones; null shows none.
	 */
	public void setItems(List<T> items) {
		this.items = items != null ? items : new ArrayList<T>();
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		items.add(item);
	}

	/**
	 * Inserts the items at the index, before the item that was there.
	 */
	public void addItems(int index, List<T> newItems) {
		items.addAll(index, newItems);
	}

	/**
	 * Adds the items after the current ones.
	 */
	public void appendItems(List<T> newItems) {
		items.addAll(newItems);
	}
}
