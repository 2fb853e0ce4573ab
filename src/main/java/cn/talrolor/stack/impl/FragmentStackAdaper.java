/*
 * A pager adapter that treats its pages as a stack of PageInfo entries and creates each fragment
 * from a class name and an argument bundle. Pages are pushed with addPage and popped with
 * removePagesAfter; getItemPosition then reports the pages beyond the current item as removed, so
 * the pager destroys them. The fragment list, saved states, manager and transaction it uses are
 * inherited fields. The page list is carried through saveState and restoreState.
 */
package cn.talrolor.stack.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import cn.prirarel.viewpager.ViewPagerCompat;
import cn.prirarel.viewpager.adapter.FragmentStatePagerAdapterCompat;

import java.util.LinkedList;
import java.util.List;

public class FragmentStackAdaper extends FragmentStatePagerAdapterCompat
{

	private List<PageInfo> pages = new LinkedList<PageInfo>();
	private ViewPagerCompat viewPager;
	private Context context;

	public FragmentStackAdaper(FragmentManager fm, ViewPagerCompat viewPager)
	{
		super(fm);
		this.viewPager = viewPager;
		this.context = viewPager.getContext();
	}

	public final int findPageIndex(Class<?> pageClass)
	{
		int idx = -1;
		final int size = pages.size();
		// The search runs from the top of the stack, so it finds the last page of exactly that
		// class; subclasses do not match, and -1 means none was found.
		for (int i = size - 1; i >= 0; i--)
		{
			final PageInfo pageInfo = pages.get(i);
			if (pageInfo.pageClass == pageClass)
			{
				idx = i;
				break;
			}
		}

		return idx;
	}

	public final PageInfo getPageInfo(int index)
	{
		return pages.get(index);
	}

	public final void addPage(PageInfo pageInfo)
	{
		if (pageInfo == null)
			throw new IllegalArgumentException("page info can not be null");

		pages.add(pageInfo);
		notifyDataSetChanged();
	}

	/**
	 * 移除指定之后的所有页面
	 * 
	 * @return 是否发生了页面移除
	 */
	public final boolean removePagesAfter(int index)
	{
		boolean pageRemoved = false;
		// Example: with five pages and index 1, positions 4, 3 and 2 are removed along with their
		// saved states; with index 4, nothing is removed and the method returns false without
		// notifying. Removing from the end keeps the lower indices valid.
		for (int i = pages.size() - 1; i > index; i--)
		{
			pages.remove(i);
			if (savedStates.size() > i)
				savedStates.remove(i);

			pageRemoved = true;
		}

		if (pageRemoved)
			notifyDataSetChanged();

		return pageRemoved;
	}

	@Override
	public Fragment getItem(int index)
	{
		final PageInfo pageInfo = pages.get(index);
		return Fragment.instantiate(context, pageInfo.pageClass.getName(), pageInfo.args);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The root page is never removed from the manager; its view is only set to GONE, and
		// instantiateItem makes it VISIBLE again.
		if (position == 0)
		{
			final Fragment fragment = (Fragment) object;
			if (fragment.getView() != null)
				fragment.getView().setVisibility(View.GONE);
		}
		else
		{
			final Fragment fragment = (Fragment) object;
			if (curTransaction == null)
				curTransaction = fragmentManager.beginTransaction();

			// Only pages at or before the current item, which remain on the stack, keep a saved
			// state; popped pages ahead of it get none.
			if (viewPager.getCurrentItem() >= position)
			{
				while (savedStates.size() <= position)
					savedStates.add(null);

				savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
			}
			fragments.set(position, null);
			curTransaction.remove(fragment);
		}
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		final Fragment fragment = (Fragment) object;
		final int currentIdx = viewPager.getCurrentItem();
		final int fragIdx = getItemIndex(fragment);
		// -2：页面已移除，-1：位置未变
		return fragIdx > currentIdx ? -2 : -1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// A fragment still held for this position is reused instead of being recreated.
		if (fragments.size() > position)
		{
			Fragment f = fragments.get(position);
			if (f != null)
			{
				if (f.getView() != null)
					f.getView().setVisibility(View.VISIBLE);

				return f;
			}
		}

		if (curTransaction == null)
			curTransaction = fragmentManager.beginTransaction();

		final Fragment fragment = getItem(position);
		// A state saved by destroyItem is restored into the new instance.
		if (savedStates.size() > position)
		{
			final Fragment.SavedState fss = savedStates.get(position);
			if (fss != null)
				fragment.setInitialSavedState(fss);
		}
		while (fragments.size() <= position)
			fragments.add(null);

		fragment.setMenuVisibility(false);
		fragment.setUserVisibleHint(false);

		fragments.set(position, fragment);
		curTransaction.add(container.getId(), fragment);

		return fragment;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		super.restoreState(state, loader);

		final Bundle bundle = (Bundle) state;
		if (bundle != null)
		{
			bundle.setClassLoader(loader);
			Parcelable[] fss = bundle.getParcelableArray("pageInfos");
			if (fss != null)
			{
				// The saved page list replaces the current one; if the key is absent, the pages
				// are left unchanged.
				pages.clear();
				for (int i = 0; i < fss.length; i++)
					pages.add((PageInfo) fss[i]);

				notifyDataSetChanged();
			}
		}
	}

	@Override
	public Parcelable saveState()
	{
		final Bundle bundle = (Bundle) super.saveState();
		// Nothing is stored for an empty stack, so restoreState then keeps its existing pages.
		if (pages.size() > 0)
		{
			PageInfo[] infos = new PageInfo[pages.size()];
			pages.toArray(infos);

			bundle.putParcelableArray("pageInfos", infos);
		}

		return bundle;
	}

}
