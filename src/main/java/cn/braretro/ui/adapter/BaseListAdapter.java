package cn.braretro.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses only build the row views. Each method that changes
 * the items refreshes the list.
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
	 * The adapter's own list: changes made to it directly show at the next notifyDataSetChanged.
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
		notifyDataSetChanged();
	}

	/**
	 * Inserts the item at the index, before the item that was there.
	 */
	public void insert(int index, T item) {
		items.add(index, item);
		notifyDataSetChanged();
	}

	/**
	 * Inserts the items at the index, before the item that was there.
	 */
	public void addItems(int index, List<T> newItems) {
		items.addAll(index, newItems);
		notifyDataSetChanged();
	}

	/**
	 * Adds the items after the current ones.
	 */
	public void appendItems(List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	/**
	 * Puts the item in the place of the equal item and redraws the rows, so the changes made to it
	 * show.
	 */
	public void updateItem(T item) {
		int index = items.indexOf(item);
		if (index >= 0) {
			items.set(index, item);
		}
		notifyDataSetChanged();
	}
}
