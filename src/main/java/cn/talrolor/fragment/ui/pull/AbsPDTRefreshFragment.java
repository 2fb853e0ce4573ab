/*
 * Adds pull-to-refresh state to the navigation-bar fragment. While pulling is enabled,
 * createPullLayout lazily builds one PullDownLayout and keeps it until onDestroyView. Its
 * intercept listener allows a pull only while the scroll target reports that it is at its top.
 * startRefresh marks the fragment as refreshing and starts the layout's refresh at most once,
 * until finishRefresh resets both flags and stops the layout. A user pull reaches doRefresh
 * through onRefresh.
 */
package cn.talrolor.fragment.ui.pull;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import cn.talrolor.fragment.ui.navibar.NaviBarFragment;
import cn.braretro.refresh.PullDownLayout;

/**
 * 基于{@link cn.braretro.refresh.PullDownLayout}的抽象类，提供基本的刷新功能的Fragment实现，其特点是能够布局任意视图以完善目标刷新的情况
 */
public abstract class AbsPDTRefreshFragment extends NaviBarFragment
{
	protected PullDownLayout refreshLayout;
	private boolean refreshing = false;
	/**
	 * Cleared when triggerRefreshLayout starts the layout and set again by finishRefresh or
	 * onDestroyView, so the layout is started at most once per refresh.
	 */
	private boolean refreshPending = true;

	/**
	 * Call this when the refresh work ends; until then, startRefresh is ignored because refreshing
	 * stays true.
	 */
	protected void finishRefresh(boolean immediate)
	{
		this.refreshing = false;
		this.refreshPending = true;
		stopRefreshLayout(immediate);
	}

	protected void stopRefreshLayout(boolean immediate)
	{
		if (refreshLayout != null)
			refreshLayout.stopRefresh();
	}

	@Override
	protected PullDownLayout createPullLayout()
	{
		if (isPullEnabled())
		{
			// Created once and reused on later calls until onDestroyView clears it.
			if (refreshLayout == null)
			{
				refreshLayout = new PullDownLayout(getAppContext());
				refreshLayout.setOnInterceptTouchEventListener(new PullDownLayout.InterceptListener()
				{

					@Override
					public boolean canPullDown()
					{
						return isPullEnabled();
					}

					@Override
					public boolean isTouchDisabled()
					{
						// Touch is disabled while the scroll target is away from its top, so
						// pull-down is blocked while the content is scrolled.
						return isScrolled();
					}
				});
			}

			return refreshLayout;
		}

		return null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		refreshLayout = null;
		refreshPending = true;
	}

	/**
	 * 令刷新内容的View，当为{@link android.widget.AbsListView}或{@link ScrollView}时，
	 * 子类将支持是否启用下拉特效{@link #isScrolled()}
	 */
	protected View getScrollTarget()
	{
		return null;
	}

	public final boolean isRefreshing()
	{
		return refreshing;
	}

	/**
	 * 刷新时回调
	 */
	protected abstract void doRefresh();

	protected void startRefresh()
	{
		// A second call made while already refreshing does nothing.
		if (!refreshing)
		{
			refreshing = true;
			triggerRefreshLayout();
		}
	}

	public boolean isScrolled()
	{
		View target = getScrollTarget();
		if (target != null)
		{
			if (target instanceof AbsListView)
			{
				final AbsListView absListView = (AbsListView) target;
				int scollY = 0;
				// Example: with first visible position 0, a first child top of 8 and top padding
				// of 8, the offset is 0, so the list counts as at its top; an empty list also
				// counts as at its top.
				if (absListView.getChildCount() > 0)
				{
					int top = absListView.getChildAt(0).getTop();
					scollY = top - absListView.getPaddingTop();
				}
				return !(absListView.getFirstVisiblePosition() == 0 && scollY == 0);
			}
			if (target instanceof ScrollView)
			{
				final ScrollView scrollView = (ScrollView) target;
				final int scollY = scrollView.getScrollY();
				return !(scollY == 0);
			}

			// Any other view type always counts as scrolled, which keeps pull-down blocked for it.
			return true;
		}

		return false;
	}

	/**
	 * 触发一次刷新
	 */
	protected void triggerRefreshLayout()
	{
		// Requires an existing layout and enabled pulling; if either is missing, nothing starts
		// and the pending flag stays set.
		if (refreshLayout != null && refreshPending && isPullEnabled())
		{
			refreshLayout.startRefresh();
			refreshPending = false;
		}
	}

	@Override
	public void onRefresh()
	{
		doRefresh();
	}

}
