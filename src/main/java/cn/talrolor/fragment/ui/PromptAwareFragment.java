/*
 * Shows a short text bubble over the fragment and hides it again after a delay. The bubble view
 * comes from getPromptView in onViewCreated, is made invisible at once, and is cleared in
 * onDestroyView. showPrompt sets the text and fades the view in. When the fade ends, a timing-only
 * animation runs for the delay; when that ends, a slide-out runs, and its end sets the view
 * INVISIBLE. showPrompt and both hide steps return without effect while no prompt view is held.
 */
package cn.talrolor.fragment.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.draberex.R;

/**
 * 提示气泡的映像，作用是显示一定的气泡提示消息如“无网络”
 */
public abstract class PromptAwareFragment extends FrameLayoutFragment
{
	private View promptView = null;

	/**
	 * 基于提示气泡显示一定的文本提示，该提示气泡将在一定的延时消失，或者被新内容替换
	 */
	public final void showPrompt(String text)
	{
		// Default delay of 1500 ms before the bubble starts to slide out.
		showPrompt(text, 1500);
	}

	/**
	 * 设置文本
	 */
	protected abstract void setPromptText(View promptView, String text);
	
	public final void showPrompt(final String text, final long duration)
	{
		// With no prompt view (none was found, or the view was destroyed), the text is dropped
		// silently.
		if (promptView != null)
		{
			setPromptText(promptView, text);
			Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.fade_in);
			animation.setFillBefore(true);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					// The view becomes visible only when the fade starts, because onViewCreated
					// left it INVISIBLE.
					promptView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// Example: showPrompt(text, 1500) fades in, waits 1500 ms, then slides out; a
					// duration of 0 or less skips the wait.
					hidePromptDelayed(duration);
				}
			});
			promptView.startAnimation(animation);
		}
	}

	/**
	 * 显示提示，将指定的值转换为字符串
	 */
	public final void showPromptValue(Object value)
	{
		if (value != null)
			showPrompt(value.toString());
		else
			showPrompt("null");
	}

	/**
	 * 显示字符串资源提示
	 * 
	 * @param resId
	 *            string字符串资源id
	 */
	public final void showPromptRes(int resId)
	{
		showPrompt(getStringRes(resId), 1500);
	}

	/**
	 * 获取显示提示的View，其应是{@link android.widget.TextView}或其子类
	 * 
	 * @return 当无法找到有效的View时，返回{@code null}
	 */
	protected abstract View getPromptView();

	/**
	 * 等待指定的时长后，以动画隐藏提示View
	 * 
	 * @param duration
	 *            延时
	 */
	private void hidePromptDelayed(long duration)
	{
		if (promptView == null)
			return;

		if (duration <= 0)
			hidePrompt(true);
		else
		{
			// 空动画，仅用于计时
			Animation animation = new Animation()
			{
			};
			animation.setDuration(duration);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					hidePrompt(true);
				}
			});
			promptView.startAnimation(animation);
		}
	}

	/**
	 * 隐藏提示View
	 * 
	 * @param animate
	 *            如果令为{@code true}，则将以滑动动画隐藏View
	 */
	private void hidePrompt(boolean animate)
	{
		if (promptView == null)
			return;

		if (animate)
		{
			Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_out_top_and_fade);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// Once the slide-out ends, the view is set INVISIBLE so that it stays hidden
					// after the animation is over.
					hidePrompt(false);
				}
			});

			promptView.startAnimation(animation);
		}
		else
			promptView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cleared so that later showPrompt and hide calls find null and return.
		this.promptView = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// super runs first, so FrameLayoutFragment's root check happens before the prompt view is
		// fetched; the bubble then starts hidden with no animation.
		super.onViewCreated(view, savedInstanceState);
		promptView = getPromptView();
		if (promptView == null)
			logError("PromptAwareFragment", "onViewCreated: failed to find prompt view");
		
		hidePrompt(false);
	}

}
