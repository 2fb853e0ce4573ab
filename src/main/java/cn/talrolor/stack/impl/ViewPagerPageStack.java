/*
 * Runs a stack of fragment pages on a ViewPagerCompat: each pushed page is appended to a
 * FragmentStackAdaper and the pager scrolls to it, and popping scrolls back one page. Pages past
 * the current item are removed at once when the replace flag (256) makes the move unanimated, or
 * otherwise later, when the pager's scroll state returns to idle. Arguments meant for an already
 * open page wait in its PageInfo.state and reach the fragment's onRestoreState once it is current.
 * Page-selection changes call onPageHidden and onPageShown on fragments implementing PageCallback.
 */
package cn.talrolor.stack.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.talrolor.fragment.RestoreStateListener;
import cn.talrolor.stack.StackEntry;
import cn.braretro.log.Logger;
import cn.braretro.util.ApplicationUtil;
import cn.prirarel.viewpager.SimpleOnPageChangeListener;
import cn.prirarel.viewpager.ViewPagerCompat;
import cn.prirarel.viewpager.ViewPagerCompat.OnPageChangeListener;

public class ViewPagerPageStack extends Logger {
	private FragmentStackAdaper adapter;
	private ViewPagerCompat viewPager;

	private SimpleOnPageChangeListener pageChangeListener;
	/**
	 * Position of the last selected page, read by onPageSelected to find the page being left;
	 * starts at 0 to match the pager's first item.
	 */
	private int currentIndex = 0;

	public ViewPagerPageStack(ViewPagerCompat viewPager, FragmentManager fm) {
		if (viewPager == null) {
			throw new IllegalArgumentException("view pager can not be null");
		}
		// The stack must own the adapter, since trimming and every page lookup go through it.
		if (viewPager.getAdapter() != null) {
			throw new IllegalArgumentException("view pager already has an adapter");
		}
		this.viewPager = viewPager;
		// listen to page change
		this.pageChangeListener = new SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Logger.info("ViewPagerPageStackImpl", "onPageSelected: " + position);
				super.onPageSelected(position);
				// Only logged; the hidden and shown callbacks still run.
				if (currentIndex == position) {
					Logger.error("ViewPagerPageStackImpl", "onPageSelected: page not changed, weird");
				}
				Fragment leavingPage = getFragment(currentIndex);
				Fragment newPage = getFragment(position);
				if (leavingPage instanceof PageCallback) {
					((PageCallback) leavingPage).onPageHidden();
				}
				if (newPage instanceof PageCallback) {
					((PageCallback) newPage).onPageShown();
				}
				// Updated after the callbacks so getFragment(currentIndex) above still returns the
				// page being left.
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				// A zero pixel offset means a page sits fully in place, so the soft keyboard is
				// closed then.
				if (positionOffsetPixels == 0) {
					ApplicationUtil.hideSoftInput(viewPager);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Logger.info("ViewPagerPageStackImpl", "onPageScrollStateChanged: " + stateName(state));
				super.onPageScrollStateChanged(state);
				// Trimming waits for idle so an animated move keeps the leaving page during the
				// slide; e.g. popping from [A,B,C] scrolls to B, and C is removed only here.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					adapter.removePagesAfter(viewPager.getCurrentItem());
					dispatchPendingIntent();
				}
			}
		};
		viewPager.setOnPageChangeListener(pageChangeListener);

		this.adapter = new FragmentStackAdaper(fm, viewPager) {
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				super.destroyItem(container, position, object);
				ViewPagerPageStack.this.onFragmentDestroyed(container, position, (Fragment) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment ins = (Fragment) super.instantiateItem(container, position);
				ViewPagerPageStack.this.onFragmentInstantiated(container, position, ins);
				return ins;
			}
		};
		viewPager.setAdapter(adapter);
	}

	/**
	 * Hands a queued state bundle to the current page only if that fragment implements
	 * RestoreStateListener; otherwise the bundle stays queued.
	 */
	private void dispatchPendingIntent() {
		int currentItem = viewPager.getCurrentItem();
		Fragment current = getCurrentFragment();
		if (current instanceof RestoreStateListener) {
			PageInfo page = adapter.getPageInfo(currentItem);
			if (page.state != null) {
				Logger.info("ViewPagerPageStackImpl", "dispatching new intent to " + current);
				Bundle data = page.state;
				// Cleared before the callback so each queued bundle is delivered at most once.
				page.state = null;
				((RestoreStateListener) current).onRestoreState(data);
			}
		}
	}

	/**
	 * Maps the pager's scroll states to names for logging only.
	 */
	private String stateName(int scrollState) {
		String scrollStateName;
		switch (scrollState) {
			case ViewPager.SCROLL_STATE_SETTLING:
				scrollStateName = "settling";
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				scrollStateName = "dragging";
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				scrollStateName = "idle";
				break;
			default:
				scrollStateName = "unknown";
				break;
		}
		return scrollStateName;
	}

	public final Fragment getCurrentFragment() {
		return adapter.getFragmentAt(viewPager.getCurrentItem());
	}

	public final Fragment getFragment(int pos) {
		return adapter.getFragmentAt(pos);
	}

	protected void onFragmentInstantiated(ViewGroup container, int position, Fragment ins) {

	}

	public void pushPage(StackEntry<PageInfo> pageParam) {
		if (pageParam == null) {
			throw new IllegalArgumentException("page param can not be null");
		}
		if (pageParam.getValue() == null) {
			throw new IllegalArgumentException("page info can not be null");
		}
		PageInfo info = pageParam.getValue();
		// Replace (flag 256) moves without animation and trims at once; without it, trimming is
		// left to the idle scroll state.
		boolean replace = pageParam.isFlag256Set();
		boolean retain = pageParam.hasRetainFlag();
		// With the second flag, args go to an existing page only if it is the current one; every
		// other case falls through and appends a new page.
		if (pageParam.hasSecondFlag()) {
			int idx = adapter.findPageIndex(info.pageClass);
			if (idx == viewPager.getCurrentItem()) {
				PageInfo existingPage = adapter.getPageInfo(idx);
				Bundle pendingNewState = new Bundle();
				if (info.args != null) {
					pendingNewState.putAll(info.args);
				}
				existingPage.state = pendingNewState;
				dispatchPendingIntent();
				return;
			}
		} else if (retain) {
			int idx = adapter.findPageIndex(info.pageClass);
			if (idx >= 0) {
				PageInfo existingPage = adapter.getPageInfo(idx);
				Bundle pendingNewState = new Bundle();
				if (info.args != null) {
					pendingNewState.putAll(info.args);
				}
				existingPage.state = pendingNewState;
				if (idx == viewPager.getCurrentItem()) {
					dispatchPendingIntent();
					return;
				}
				viewPager.setCurrentItem(idx, !replace);
				if (replace) {
					adapter.removePagesAfter(viewPager.getCurrentItem());
					dispatchPendingIntent();
				}
				return;
			}
		}
		adapter.addPage(pageParam.getValue());
		// The new page is last, so count minus one is its index.
		viewPager.setCurrentItem(adapter.getCount() - 1, !replace);
		if (replace) {
			adapter.removePagesAfter(viewPager.getCurrentItem());
			dispatchPendingIntent();
		}
	}

	public void addOnPageChangeListener(OnPageChangeListener pageChangeListener) {
		this.pageChangeListener.addListener(pageChangeListener);
	}

	public void startPage(Class<?> pageClass, Bundle args, int flags) {
		PageInfo info = new PageInfo(pageClass, args);
		StackEntry<PageInfo> entry = new StackEntry<>(info);
		entry.setFlags(flags);
		pushPage(entry);
	}

	public boolean finishFragment(Fragment fragment, int flags) {
		boolean rc;
		// Only the current page may be finished; any underlying page is refused.
		if (fragment != getCurrentFragment()) {
			Logger.error("ViewPagerPageStackImpl", "finishCurrent: can not remove underlying fragment");
			rc = false;
		} else {
			rc = popPage(flags);
		}
		return rc;
	}

	public boolean finishWithResult(Fragment fragment, Bundle data) {
		boolean rc;
		// Flag 256 removes the finished page synchronously, so getCurrentFragment below already
		// returns the page underneath.
		if (finishFragment(fragment, 256)) {
			if (getCurrentFragment() instanceof RestoreStateListener) {
				((RestoreStateListener) getCurrentFragment()).onRestoreState(data);
			}
			rc = true;
		} else {
			rc = false;
		}
		return rc;
	}

	public boolean replacePage(Fragment fragment, Class<?> pageClass, Bundle args, int flags) {
		boolean rc;
		// The current page is removed before the push, so the new page takes its place.
		if (finishFragment(fragment, 256)) {
			startPage(pageClass, args, flags);
			rc = true;
		} else {
			rc = false;
		}
		return rc;
	}

	protected void onFragmentDestroyed(ViewGroup container, int position, Fragment fragment) {

	}

	public boolean containsPage(Class<?> pageClass) {
		return adapter.findPageIndex(pageClass) >= 0;
	}

	public boolean popPage(int flags) {
		boolean replace = StackEntry.isFlag256Set(flags);
		int count = adapter.getCount();
		boolean rc;
		// The last page is never popped; e.g. with three pages the pager moves to index 1.
		if (count > 1) {
			viewPager.setCurrentItem(count - 2, !replace);
			if (replace) {
				adapter.removePagesAfter(viewPager.getCurrentItem());
			}
			rc = true;
		} else {
			Logger.error("ViewPagerPageStackImpl", "popPage: can not pop last page");
			rc = false;
		}
		return rc;
	}
}
