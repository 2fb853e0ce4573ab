package cn.braretro.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.draberex.R;

/**
 * ListView with a loading footer: when the footer scrolls into view the load-more listener is
 * asked for the next page. It is asked once per page: again only after the rows have changed or
 * stopLoading was called. A listener that answers false has nothing more, and the footer hides.
 */
public class BaseHeaderListView extends ListView {

	public interface OnLoadMoreListener {
		/**
		 * @return false when there is nothing more to load
		 */
		boolean onLoadMore();
	}

	private OnLoadMoreListener loadMoreListener;
	private ViewGroup footerView;
	private boolean footerVisible = false;
	private boolean loading = false;
	private int countWhenLoading;

	public BaseHeaderListView(Context context) {
		super(context);
		initFooter();
	}

	public BaseHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter();
	}

	private void initFooter() {
		footerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_load_more_listview_loading, this, false);
		addFooterView(footerView, null, false);
		setLoadingFooterVisibility(false);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Shows or hides the loading footer; the footer's row stays in the list but takes no height
	 * while hidden, and no more pages are asked for.
	 */
	public void setLoadingFooterVisibility(boolean visible) {
		footerVisible = visible;
		footerView.getChildAt(0).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ends the wait for the page last asked for, so the next scroll to the footer asks again.
	 */
	public void stopLoading() {
		loading = false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		loadMoreIfAtEnd();
	}

	private void loadMoreIfAtEnd() {
		if (loadMoreListener == null || !footerVisible || getAdapter() == null) {
			return;
		}
		if (getLastVisiblePosition() < getCount() - 1) {
			return;
		}
		// Still waiting for the page asked for: the rows have not changed since.
		if (loading && getCount() == countWhenLoading) {
			return;
		}
		loading = true;
		countWhenLoading = getCount();
		// Asked after this layout pass, as the listener may change the rows at once.
		post(new Runnable() {
			@Override
			public void run() {
				if (loadMoreListener != null && !loadMoreListener.onLoadMore()) {
					loading = false;
					setLoadingFooterVisibility(false);
				}
			}
		});
	}
}
