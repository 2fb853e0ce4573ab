/*
 * A navigation bar that follows page scrolling from a ViewPagerPageStack and cross-fades the menus
 * of the pages on either side. setAdapter registers it as a page change listener. onPageScrolled
 * then fetches the fragments at position and position + 1, and adds and fades the menu state of
 * each one that implements NaviBarMenuProvider. Once scrolling settles, the menu of the page
 * before position is removed.
 */
package cn.talrolor.stack.impl;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;

import cn.talrolor.fragment.ui.navibar.NaviBarMenuProvider;
import cn.braretro.ui.anim.view.ViewProperties;
import cn.prirarel.NaviBarView;
import cn.prirarel.viewpager.ViewPagerCompat;

/**
 * 基于ViewPager的页面栈导航栏模拟，同时兼容了菜单相关事件的处理
 */
public class ViewPagerPageStackNaviBarView extends NaviBarView implements ViewPagerCompat.OnPageChangeListener
{
	private ViewPagerPageStack adapter;

	public ViewPagerPageStackNaviBarView(Context context)
	{
		super(context);
	}

	public ViewPagerPageStackNaviBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ViewPagerPageStackNaviBarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// A zero pixel offset means the pager rests on position, so the menu of the page before it
		// is taken off the bar.
		if (positionOffsetPixels == 0)
		{
			final Fragment preFragment = adapter.getFragment(position - 1);
			if (preFragment instanceof NaviBarMenuProvider)
			{
				final NaviBarView.MenuState menuState = ((NaviBarMenuProvider) preFragment).getMenuState();
				removeMenuState(menuState);
			}
		}

		final Fragment fragment = adapter.getFragment(position);
		final Fragment nextFragment = adapter.getFragment(position + 1);
		if (fragment instanceof NaviBarMenuProvider)
		{
			final NaviBarView.MenuState menuState = ((NaviBarMenuProvider) fragment).getMenuState();
			if (menuState != null)
			{
				if (positionOffsetPixels == 0)
					menuState.show();
				else
					menuState.hide();

				addMenuState(menuState);

				// Example: at offset 0.25, this menu's alpha is 0.5 while the next page's menu is
				// 0; from offset 0.5 on, this menu is fully transparent.
				if (menuState.getLeftView() != null)
					ViewProperties.setAlpha(menuState.getLeftView(), Math.max(0.0f, 1.0f - positionOffset * 2));

				if (menuState.getRightView() != null)
					ViewProperties.setAlpha(menuState.getRightView(), Math.max(0.0f, 1.0f - positionOffset * 2));

				if (menuState.getCenterView() != null)
				{
					final int width = menuState.getCenterView().getWidth();
					// The center view slides left by its own width times the offset.
					ViewProperties.setTranslationX(menuState.getCenterView(), -width * positionOffset);
					ViewProperties.setAlpha(menuState.getCenterView(), Math.max(0.0f, 1.0f - positionOffset * 2));
				}
			}
			else
				Log.e("NaviBarView", "onPageScrolled: null left menu state");
		}

		if (nextFragment instanceof NaviBarMenuProvider)
		{
			final NaviBarView.MenuState menuState = ((NaviBarMenuProvider) nextFragment).getMenuState();
			if (menuState != null)
			{
				menuState.hide();
				addMenuState(menuState);

				// Example: at offset 0.75, this alpha is 0.5, so the two menus never show at the
				// same time: one fades out over the first half of the scroll and the other fades
				// in over the second.
				if (menuState.getLeftView() != null)
					ViewProperties.setAlpha(menuState.getLeftView(), Math.max(0.0f, positionOffset * 2 - 1));

				if (menuState.getRightView() != null)
					ViewProperties.setAlpha(menuState.getRightView(), Math.max(0.0f, positionOffset * 2 - 1));

				if (menuState.getCenterView() != null)
				{
					final int width = menuState.getCenterView().getWidth();
					// Starts one width to the right at offset 0 and reaches its place at offset 1;
					// at 0.5 it is half a width to the right.
					ViewProperties.setTranslationX(menuState.getCenterView(), width * (1 - positionOffset));
					ViewProperties.setAlpha(menuState.getCenterView(), Math.max(0.0f, positionOffset * 2 - 1));
				}
			}
			else
				Log.e("NaviBarView", "onPageScrolled: null right menu state");
		}
	}

	@Override
	public void onPageSelected(int position)
	{
	}

	public void setAdapter(ViewPagerPageStack adapter)
	{
		// Must be called before any scrolling, because onPageScrolled reads the adapter.
		adapter.addOnPageChangeListener(this);
		this.adapter = adapter;
	}


}
