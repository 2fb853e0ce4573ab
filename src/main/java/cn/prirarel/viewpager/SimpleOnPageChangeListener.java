package cn.prirarel.viewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager takes one page-change listener; this one passes each event on to every listener added
 * to it, in the order they were added.
 */
public class SimpleOnPageChangeListener implements ViewPagerCompat.OnPageChangeListener {

	private final List<ViewPagerCompat.OnPageChangeListener> listeners = new ArrayList<ViewPagerCompat.OnPageChangeListener>();

	public void addListener(ViewPagerCompat.OnPageChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		for (ViewPagerCompat.OnPageChangeListener listener : listeners) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (ViewPagerCompat.OnPageChangeListener listener : listeners) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		for (ViewPagerCompat.OnPageChangeListener listener : listeners) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
