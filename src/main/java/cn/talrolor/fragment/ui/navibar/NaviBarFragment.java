/*
 * Builds a fragment view from stacked layers: the subclass content, optionally wrapped in a
 * pull-down refresh layout, then a prompt bubble, then a divider. All of these sit in an inner
 * FrameLayout, which is placed inside a plain FrameLayout root. The content and the prompt are
 * pinned to the top and are shifted down by the bar height when usesNaviBarInset returns true.
 * Refresh events from the wrapper come back through the PullListener this class implements. The
 * inflated prompt is the view that PromptAwareFragment animates, and setPromptText treats it as a
 * TextView.
 */
package cn.talrolor.fragment.ui.navibar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.fragment.ui.PromptAwareFragment;
import cn.draberex.R;
import cn.braretro.refresh.PullDownLayout;
import cn.prirarel.NaviBarView;

/**
 * 带导航栏的映像，同时监听下拉刷新事件
 */
public abstract class NaviBarFragment extends PromptAwareFragment implements PullDownLayout.PullListener
{
	/**
	 * 导航栏View
	 */
	private NaviBarView naviBarView;
	/**
	 * 内容容器
	 */
	private FrameLayout contentContainer;
	/**
	 * 分割线
	 */
	private ImageView dividerView;
	/**
	 * 提示View
	 */
	private View promptLayout;

	/**
	 * 创建区域内容
	 * 
	 * @see #createBarContent(LayoutInflater, FrameLayout, Bundle)
	 */
	@Override
	protected View createContentView(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
	{
		// Returning this separate inner frame makes FrameLayoutFragment add it as a child of the
		// root built by createRootLayout.
		FrameLayout frameLayout = new FrameLayout(getAppContext());
		this.contentContainer = frameLayout;

		// 当使用导航栏偏移时，需要设置内容的topMargin
		int toMove = usesNaviBarInset() ? getNaviBarHeight() : 0;

		// 创建分割线
		this.dividerView = new ImageView(inflater.getContext());
		dividerView.setImageResource(R.color.gray_navigator);

		// 创建不包含导航栏的内容
		View contentView = createBarContent(inflater, container, savedInstanceState);
		// A null result, or the container itself, is skipped, which leaves only the prompt and
		// divider layers.
		if (contentView != null && contentView != container)
		{
			PullDownLayout refreshLayout = createPullLayout();

			// Any layout params the content already carries are reused, and they must be
			// FrameLayout params for the cast to succeed; only gravity and the top margin are
			// overwritten. Content with no params fills the frame.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
			if (params == null)
				params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

			params.gravity = Gravity.TOP;
			// Example: with the inset enabled and a bar height of 48 px, both the content and the
			// prompt get a top margin of 48; by default the margin is 0.
			params.topMargin = toMove;

			// With a refresh layout, the content goes inside it, and the wrapper rather than the
			// content takes the computed params; this fragment registers itself to receive pull
			// callbacks.
			if (refreshLayout != null)
			{
				refreshLayout.addView(contentView);
				refreshLayout.setHeaderView(createPullHeader());
				refreshLayout.setOnPullListener(this);

				frameLayout.addView(refreshLayout, params);
			}
			else
			{
				frameLayout.addView(contentView, params);
			}

		}

		// Added after the content, so it is drawn above it; it uses the same top margin, which
		// places the bubble at the top of the content area.
		this.promptLayout = createPromptView(inflater, container, savedInstanceState);
		if (promptLayout != null)
		{
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) promptLayout.getLayoutParams();
			if (params == null)
				params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			params.gravity = Gravity.TOP;
			params.topMargin = toMove;
			frameLayout.addView(promptLayout, params);
		}

		// Added last with a height of 1 px at the top, so the divider is drawn over both the
		// content and the prompt.
		if (showDivider())
		{
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1, Gravity.TOP);
			frameLayout.addView(dividerView, params);
		}

		return frameLayout;
	}

	public View createPullHeader()
	{
		// Inflated with no parent, so layout attributes on the header's root element are not
		// applied.
		return getLayoutInflater().inflate(R.layout.view_pullrefresh_header, null);
	}

	/**
	 * 导航栏内容创建
	 * 
	 * @param inflater
	 *            LayoutInflater实例被用于从XML创建View
	 * @param container
	 *            父容器，不要直接向其添加View
	 * @return 可以为{@code null}
	 */
	protected abstract View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState);

	/**
	 * 创建提示View，当其实现为{@link TextView}被用于显示提示
	 * 
	 * @return 默认实现将从layout/view_prompt创建View
	 */
	protected View createPromptView(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
	{
		// Passing the container with attachToRoot false gives the view FrameLayout params without
		// adding it to the container, which is what lets the cast in createContentView succeed.
		return inflater.inflate(R.layout.view_prompt, container, false);
	}

	@Override
	protected final void setPromptText(View promptView, String text)
	{
		// Throws ClassCastException if createPromptView is overridden to return a view that is not
		// a TextView.
		TextView tv = (TextView) promptView;
		tv.setText(text);
	}

	@Override
	protected FrameLayout createRootLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new FrameLayout(getAppContext());
	}

	@Override
	protected final View getPromptView()
	{
		return this.promptLayout;
	}

	/**
	 * 获取NaviBarView的高度，当 {@link #usesNaviBarInset()}为{@code true}时，将使用该值作为{@code 中部内容}的上外边距
	 * 
	 * @return 默认情况下返回{@code R.dimen#navi_bar_height}定义的值
	 */
	protected int getNaviBarHeight()
	{
		// The dimension resource is converted to whole pixels.
		return getAppContext().getResources().getDimensionPixelSize(R.dimen.navi_bar_height);
	}

	/**
	 * 获取导航栏View
	 */
	public NaviBarView getNaviBarView()
	{
		return naviBarView;
	}

	/**
	 * 令该函数返回{@code true}以决定是否令Fragment内容偏移导航栏高度，该值决定{@link #createBarContent(LayoutInflater, FrameLayout, Bundle)}
	 * 的返回值被添加至{@code contentContainer}时的{@link ViewGroup.LayoutParams}
	 * 
	 * @return 默认为 {@code false}
	 */
	protected boolean usesNaviBarInset()
	{
		return false;
	}

	/**
	 * 获取是否显示分割线
	 * 
	 * @return 默认为{@code true}
	 */
	protected boolean showDivider()
	{
		return true;
	}

	/**
	 * 创建下拉刷新布局，返回{@code null}时不使用下拉刷新
	 */
	protected abstract PullDownLayout createPullLayout();

	/**
	 * 是否启用下拉刷新，默认为{@code false}
	 */
	protected boolean isPullEnabled()
	{
		// AbsPDTRefreshFragment creates and allows a refresh layout only while this returns true.
		return false;
	}

}
