/*
 * Adds a pull-down refresh header to a list. The header is inflated and measured once, then hidden
 * by a top padding of minus its height. While the first row is visible, finger moves set the
 * header padding from the pull distance divided by RATIO and step headerState between DONE, a
 * short-pull state and a past-threshold state. Lifting past the threshold switches to REFRESHING,
 * pins the header open and calls the RefreshListener. The owner calls resetHeader afterwards to
 * hide the header again.
 */
package com.dorsavel.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.braretro.ui.view.list.BaseHeaderListView;

import com.dorsavel.R;

public class PullDownListView extends BaseHeaderListView implements AbsListView.OnScrollListener {
	
	private LayoutInflater inflater;

	/**
	 * The header's top padding is what reveals it: -headerHeight hides it and 0 shows it fully.
	 */
	private LinearLayout headerView;
	private TextView tipsView;

	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	private int startY;
	private boolean headerEnabled;
	private boolean touching;

	/**
	 * DOWN_PULL_REFRESH means the scaled pull has reached headerHeight, and it is the only state
	 * in which lifting the finger starts a refresh. RELEASE_REFRESH is a shorter pull that falls
	 * back to DONE on release.
	 */
	private final static int DOWN_PULL_REFRESH = 0;
	private final static int RELEASE_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	// 当前头部状态
	private int headerState;
	// 刷新准备中
	private boolean releaseReady;
	/**
	 * Measured once in initView, this value serves as both the hidden offset and the pull
	 * threshold.
	 */
	private int headerHeight;

	private RefreshListener refreshListener;

	public PullDownListView(Context context) {
		super(context);
		initView(context);
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);

		tipsView = (TextView) headerView.findViewById(R.id.lvHeaderTipsTv);

		// The header has no parent yet, so it is measured by hand to get its height before it is
		// hidden.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		rotateUpAnim.setDuration(250);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
		rotateDownAnim.setDuration(200);
		rotateDownAnim.setFillAfter(true);

		headerState = DONE;
		headerEnabled = false;
	}

	/**
	 * LOADING has no case here, so the header is left as it is in that state.
	 */
	private void updateHeader() {
		switch (headerState) {
		case DOWN_PULL_REFRESH :
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText("松开刷新");
			break;

		case RELEASE_REFRESH :
			tipsView.setVisibility(View.VISIBLE);

			if ( releaseReady ) {
				releaseReady = false;
				tipsView.setText("下拉刷新");
			} else {
				tipsView.setText("下拉刷新");
			}
			break;

		case REFRESHING :
			headerView.setPadding(0, 0, 0, 0);
			tipsView.setText("数据加载中...");
			break;

		case DONE :
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			tipsView.setText("下拉刷新");
			break;
		}
	}

	private void notifyRefresh() {
		if ( refreshListener != null ) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * The height is exact for a positive layout height. MATCH_PARENT and WRAP_CONTENT are negative
	 * and go UNSPECIFIED, so the content decides the height.
	 */
	private void measureHeader(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if ( p == null ) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0/* padding */, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if ( lpHeight > 0 ) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	public void resetHeader() {
		headerState = DONE;
		updateHeader();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position 0 is the header, so pulling is allowed only at the top. This also overrides the
		// value set by setonRefreshListener.
		headerEnabled = (firstVisibleItem == 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A gesture that ends while the header is disabled must still end the touch.
		if ( !headerEnabled && event.getAction() == MotionEvent.ACTION_UP ) {
			touching = false;
			this.releaseReady = false;
		}

		if ( headerEnabled ) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				if ( !touching ) {
					touching = true;
					startY = (int) event.getY();
				}

				break;

			case MotionEvent.ACTION_UP:
				// A short pull springs back to DONE, while a pull past the threshold pins the
				// header and notifies the listener. Releases during REFRESHING or LOADING change
				// nothing.
				if ( headerState != REFRESHING && headerState != LOADING ) {
					if ( headerState == RELEASE_REFRESH ) {
						headerState = DONE;
						updateHeader();
					}

					if ( headerState == DOWN_PULL_REFRESH ) {
						headerState = REFRESHING;
						updateHeader();
						notifyRefresh();
					}
				}
				
				touching = false;
				this.releaseReady = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// Covers gestures whose DOWN arrived while pulling was disabled, such as scrolling
				// up to the top in the middle of a gesture.
				if ( !touching ) {
					touching = true;
					startY = tempY;
				}

				if ( headerState == REFRESHING ) { //下拉刷新中
					break;
				}

				if ( headerState == LOADING ) {
					break;
				}

				// The checks run in order on one move, so from DONE a positive pull enters
				// RELEASE_REFRESH and gets its padding in the same event.
				if ( touching && headerState != REFRESHING ) {
					if ( headerState == DOWN_PULL_REFRESH ) {
						setSelection(0);

						// Example with headerHeight 60: a 150 px pull gives 150/3 = 50, which is
						// below 60, so the state falls back to RELEASE_REFRESH.
						if ( (tempY - startY) / RATIO < headerHeight && (tempY - startY) > 0 ) {
							headerState = RELEASE_REFRESH;
							updateHeader();
						} else if ( tempY - startY <= 0 ) {
							headerState = DONE;
							updateHeader();
						}
					}

					if ( headerState == RELEASE_REFRESH ) {
						setSelection(0);

						// A 180 px pull gives 60, which reaches the threshold. releaseReady stays
						// set until the pull falls back or the finger lifts.
						if ( (tempY - startY) / RATIO >= headerHeight ) {
							headerState = DOWN_PULL_REFRESH;
							this.releaseReady = true;
							updateHeader();
						} else if ( tempY - startY <= 0 ) {
							headerState = DONE;
							updateHeader();
						}

					}

					if ( headerState == DONE ) {
						if ( tempY - startY > 0 ) {
							headerState = RELEASE_REFRESH;
							updateHeader();
						}
					}

					if ( headerState == RELEASE_REFRESH ) {
						// A 90 px pull with headerHeight 60 gives -60 + 30 = -30, so half the
						// header shows.
						headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / RATIO, 0, 0);
					}

					if ( headerState == DOWN_PULL_REFRESH ) {
						headerView.setPadding(0, (tempY - startY) / RATIO - headerHeight, 0, 0);
					}
				}
				break;
				
			default :
				break;
			}
		}

		// The base list still handles every event, so normal scrolling keeps working alongside the
		// header logic.
		return super.onTouchEvent(event);
	}


	public void setonRefreshListener(RefreshListener listener) {
		refreshListener = listener;
		// Pulling is enabled at once, without waiting for a scroll callback.
		headerEnabled = true;
	}

	public interface RefreshListener {
		void onRefresh();
	}

}
