/*
 * Keeps one fragment per pager position, creating it through getItem when a page is first needed.
 * When a page is destroyed, its instance state is saved and the fragment is removed, so a later
 * instantiateItem can rebuild it from that state. Adds and removes share one pending transaction,
 * created lazily, which finishUpdate commits with state loss allowed and then runs at once.
 * saveState and restoreState carry the saved states under "states" and the live fragments under
 * "f"+index keys in a Bundle. setPrimaryItem turns the menu and user-visible hint on for the
 * current page only.
 */
package cn.prirarel.viewpager.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapterCompat extends PagerAdapter {

	protected final FragmentManager fragmentManager;

	/**
	 * Shared by instantiateItem and destroyItem; stays null until one of them needs it and goes
	 * back to null once finishUpdate commits it.
	 */
	protected FragmentTransaction curTransaction = null;

	/**
	 * Indexed by page position; a slot holds the state captured when that page was destroyed, or
	 * null.
	 */
	protected ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
	/**
	 * Indexed by page position; a slot is null while that page is not instantiated.
	 */
	protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Lets setPrimaryItem act only when the primary fragment actually changes.
	 */
	private Fragment currentPrimary = null;

	public FragmentStatePagerAdapterCompat(FragmentManager fm) {
		this.fragmentManager = fm;
	}
	
	/**
	 * Returns -1 for a destroyed page, because destroyItem nulls its slot.
	 */
	public final int getItemIndex(Fragment fragment){
		return this.fragments.indexOf(fragment);
	}

	public abstract Fragment getItem(int position);

	public final Fragment getFragmentAt(int pos) {
		if (pos >= 0 && pos < fragments.size()) {
			return fragments.get(pos);
		}
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment f = (Fragment) object;

		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		
		Log.v("PagerAdapter", "Removing item #" + position + ": f=" + object + " v="
				+ ((Fragment) object).getView());

		// Pads with nulls so that set(position) cannot go out of range; for example, size 2 and
		// position 4 adds three nulls.
		while (savedStates.size() <= position) {
			savedStates.add(null);
		}
		// The state is captured before the remove is queued; nulling the slot makes the next
		// instantiateItem build a new fragment.
		savedStates.set(position, fragmentManager.saveFragmentInstanceState(f));
		fragments.set(position, null);
		curTransaction.remove(f);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// The commit is allowed even after the host has saved its state, and
			// executePendingTransactions applies the adds and removes before this method returns.
			curTransaction.commitAllowingStateLoss();
			curTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment f = null;
		if (fragments.size() > position) {
			f = fragments.get(position);
			// A live fragment is reused without opening a transaction.
			if (f != null) {
				return f;
			}
		}
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		f = getItem(position);
		
		Log.v("PagerAdapter", "Adding item #" + position + ": f=" + f);
		
		if (savedStates.size() > position) {
			Fragment.SavedState fss = savedStates.get(position);
			// The initial saved state has to be set before the fragment is added so that it takes
			// effect.
			if (fss != null) {
				f.setInitialSavedState(fss);
			}
		}
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		// New pages start hidden; only setPrimaryItem makes a page visible.
		f.setMenuVisibility(false);
		f.setUserVisibleHint(false);
		fragments.set(position, f);
		curTransaction.add(container.getId(), f);

		return f;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (state != null) {
			Bundle bundle = (Bundle) state;
			// The class loader is needed to unparcel Fragment.SavedState entries.
			bundle.setClassLoader(loader);
			Parcelable[] fss = bundle.getParcelableArray("states");
			savedStates.clear();
			fragments.clear();
			if (fss != null) {
				for (int i = 0; i < fss.length; i++) {
					savedStates.add((Fragment.SavedState) fss[i]);
				}
			}
			Iterable<String> keys = bundle.keySet();
			for (String key : keys) {
				// A key such as "f3" gives index 3, the form that saveState writes.
				if (key.startsWith("f")) {
					int index = Integer.parseInt(key.substring(1));
					
					Fragment f = fragmentManager.getFragment(bundle, key);
					Log.v("PagerAdapter", "restoreState: restore fragment, index " + index);
					if (f != null) {
						while (fragments.size() <= index) {
							fragments.add(null);
						}
						// A restored fragment stays hidden until setPrimaryItem picks it.
						f.setMenuVisibility(false);
						fragments.set(index, f);
					} else {
						Log.w("PagerAdapter", "Bad fragment at key " + key);
					}
				}
			}

		}
	}

	@Override
	public Parcelable saveState() {
		Bundle state = null;
		Log.v("PagerAdapter", "saveState...");
		// When there are no saved states and no live fragments, the state stays null and is
		// returned as null.
		if (savedStates.size() > 0) {
			state = new Bundle();
			Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
			savedStates.toArray(fss);
			state.putParcelableArray("states", fss);
		}
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			if (f != null) {
				if (state == null) {
					state = new Bundle();
				}
				String key = "f" + i;
				fragmentManager.putFragment(state, key, f);
			}
		}
		return state;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// A null object hides the old primary and leaves no primary.
		if (fragment != currentPrimary) {
			if (currentPrimary != null) {
				currentPrimary.setMenuVisibility(false);
				currentPrimary.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimary = fragment;
		}
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}
}
