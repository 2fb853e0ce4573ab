/*
 * Builds a fragment's view on a FrameLayout root that the subclass supplies, then asks the
 * subclass for content to put in it. onCreateView calls createRootLayout first, then
 * createContentView with that root as the container. Content that is a separate view is added as a
 * child of the root; content that is the root itself is not added again. The root is held from
 * onCreateView until onDestroyView, and onViewCreated throws if it was never set.
 */
package cn.talrolor.fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talrolor.fragment.BaseFragment;

/**
 * 基于{@link android.widget.FrameLayout}的Fragment，建议你通过{@code merge}来布局，以减少视图层级
 */
public abstract class FrameLayoutFragment extends BaseFragment
{
	private FrameLayout frameLayout;

	/**
	 * 创建根布局，此方法不能返回{@code null}
	 */
	protected abstract FrameLayout createRootLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 在{@link #createRootLayout(LayoutInflater, ViewGroup, Bundle)}返回的布局创建后调用该方法，请在这里填充你的布局
	 */
	protected abstract View createContentView(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState);

	/**
	 * Returns null before onCreateView and after onDestroyView.
	 */
	public final FrameLayout getFrameLayout()
	{
		return frameLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.frameLayout = createRootLayout(inflater, container, savedInstanceState);
		if (frameLayout == null)
			throw new RuntimeException("onCreateFrameLayout() can not return null");

		View contentView = createContentView(inflater, frameLayout, savedInstanceState);
		if (contentView != null && contentView != frameLayout)
		{
			this.frameLayout.addView(contentView);
			logWarning("FrameLayoutFragment", "onCreateView: use merge to decrease view hierarchy");
		}

		// A clickable root consumes the touches that reach it, so they do not pass through to
		// views behind this fragment.
		frameLayout.setClickable(true);

		return frameLayout;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		this.frameLayout = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (frameLayout == null)
			throw new RuntimeException("check your implementation of onCreateView()");
	}
}
