package cn.braretro.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.draberex.R;

/**
 * Pull-to-refresh container: dragging its content down from the top reveals the header above it;
 * letting go once the whole header shows starts a refresh, which the pull listener hears about and
 * which lasts until stopRefresh. The content follows the finger at half its speed.
 */
public class PullDownLayout extends FrameLayout {

	public interface PullListener {
		void onRefresh();
	}

	public interface InterceptListener {
		/**
		 * Whether pulling is on at all.
		 */
		boolean canPullDown();

		/**
		 * True while a pull may not start now, e.g. the content is scrolled away from its top.
		 */
		boolean isTouchDisabled();
	}

	private View headerView;
	private PullListener pullListener;
	private InterceptListener interceptListener;
	private final int touchSlop;

	private float downY;
	private boolean dragging = false;
	private boolean refreshing = false;
	private float pullDistance = 0;

	public PullDownLayout(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		if (header != null) {
			addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
			showPullDistance(pullDistance);
		}
	}

	public void setOnPullListener(PullListener listener) {
		this.pullListener = listener;
	}

	public void setOnInterceptTouchEventListener(InterceptListener listener) {
		this.interceptListener = listener;
	}

	/**
	 * Shows the refreshing header; the pull listener is not called, as the caller is refreshing
	 * already.
	 */
	public void startRefresh() {
		refreshing = true;
		dragging = false;
		setHeaderText(R.string.refreshing);
		showPullDistance(getHeaderHeight());
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderText(R.string.pull_to_refresh);
		showPullDistance(0);
	}

	private boolean canStartPull() {
		return !refreshing && headerView != null
				&& (interceptListener == null || (interceptListener.canPullDown() && !interceptListener.isTouchDisabled()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && ev.getY() - downY > touchSlop && canStartPull()) {
					dragging = true;
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// No child took the touch: keep it, so that a drag here can pull.
				downY = ev.getY();
				return canStartPull();
			case MotionEvent.ACTION_MOVE:
				if (!dragging && ev.getY() - downY > touchSlop && canStartPull()) {
					dragging = true;
				}
				if (dragging) {
					float distance = Math.max(0, (ev.getY() - downY) / 2);
					setHeaderText(distance >= getHeaderHeight() ? R.string.refresh_on_let_go : R.string.pull_to_refresh);
					showPullDistance(distance);
				}
				return dragging;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= getHeaderHeight()) {
						startRefresh();
						if (pullListener != null) {
							pullListener.onRefresh();
						}
					} else {
						showPullDistance(0);
					}
					return true;
				}
				return false;
			default:
				return dragging;
		}
	}

	private int getHeaderHeight() {
		if (headerView == null) {
			return 0;
		}
		return headerView.getHeight() > 0 ? headerView.getHeight() : headerView.getMeasuredHeight();
	}

	private void setHeaderText(int resId) {
		if (headerView instanceof TextView) {
			((TextView) headerView).setText(resId);
		}
	}

	/**
	 * Moves the content down by the distance, with the header's bottom edge on the content's top.
	 */
	private void showPullDistance(float distance) {
		pullDistance = distance;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setTranslationY(child == headerView ? distance - getHeaderHeight() : distance);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The header's height is known from here on: a refresh started before shows it whole.
		if (headerView != null) {
			showPullDistance(refreshing ? getHeaderHeight() : pullDistance);
		}
	}
}
