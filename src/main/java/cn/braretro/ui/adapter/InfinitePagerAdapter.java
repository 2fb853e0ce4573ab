package cn.braretro.ui.adapter;

import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter that repeats its items without end: with more than one item it reports many
 * virtual pages, and page n shows item n modulo the item count. One item or none is shown as is.
 */
public abstract class InfinitePagerAdapter<T> extends PagerAdapter {

	/**
	 * How many times the items are repeated; the pager starts in the middle so it can run long
	 * either way.
	 */
	private static final int REPEAT = 100000;

	private List<T> items = new ArrayList<T>();

	public void setItems(List<T> list) {
		items = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
		notifyDataSetChanged();
	}

	public void setItemArray(T[] array) {
		setItems(array != null ? Arrays.asList(array) : null);
	}

	public int getRealCount() {
		return items.size();
	}

	public int getRealPosition(int position) {
		int count = getRealCount();
		return count > 0 ? position % count : 0;
	}

	public T getItemAt(int position) {
		return items.get(getRealPosition(position));
	}

	/**
	 * The first page to show: item 0, halfway through the virtual pages.
	 */
	public int getInitialPosition() {
		int count = getRealCount();
		return count > 1 ? count * (REPEAT / 2) : 0;
	}

	@Override
	public int getCount() {
		int count = getRealCount();
		return count > 1 ? count * REPEAT : count;
	}
}
