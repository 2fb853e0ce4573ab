/*
 * Builds a tab strip for a ViewPagerCompat: a row of equal-width tabs made by subclasses through
 * createTab, with an underline pinned to the bottom that slides under the tabs. setViewPager makes
 * this view the pager's page-change listener and an observer of its adapter, so every data change
 * rebuilds all the tabs. Page events move the underline or the tab selection, then pass on to an
 * optional listener. Tapping a tab sends the pager to that page.
 */
package cn.prirarel.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.draberex.R;
import cn.braretro.ui.animation.compat.ViewAnimatorCompat;
import cn.prirarel.viewpager.ViewPagerCompat;

public abstract class PagerIndicator extends FrameLayout implements ViewPagerCompat.OnPageChangeListener {

	private ViewPagerCompat viewPager;
	/**
	 * Cached at each refresh; onPageScrolled uses it to size the underline between refreshes.
	 */
	private int pageCount = 0;
	private UnderlineView underline;
	private ViewPagerCompat.OnPageChangeListener pageChangeListener;
	private LinearLayout tabLayout;
	/**
	 * Holds one view per page, in page order; it is null when there are no pages.
	 */
	private View[] tabViews = null;

	private DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			refresh();
		}
	};

	public PagerIndicator(Context context) {
		super(context);
		this.initViews();
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	public ViewPagerCompat getAttachedViewPager(){
		return this.viewPager;
	}
	
	/**
	 * Called once per page on every refresh; the view it returns gets equal width in the row.
	 */
	protected abstract View createTab(final int pos);

	/**
	 * Hook that runs after the tab is added and its click listener is set; by default it does
	 * nothing.
	 */
	protected void onBindTab(int pos, View view) {
	}

	private void updateUnderline(int count, int position, float positionOffset) {
		if (count > 0) {
			// Example: width 300 and count 3 give unit 100; at position 1 with offset 0.5 the
			// underline starts at 150 and ends at 250. Integer division drops any remainder
			// pixels.
			int unit = this.getWidth() / count;
			underline.setWidth(unit);
			int offset = (int) (position * unit + unit * positionOffset);
			underline.setOffset(offset);
			underline.invalidate();
		} else {
			// A zero width draws nothing.
			underline.setOffset(0);
			underline.setWidth(0);
		}
	}

	private void initViews() {
		tabLayout = new LinearLayout(this.getContext());
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);

		LayoutParams tabLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.addView(tabLayout, tabLayoutParams);

		underline = new UnderlineView(this.getContext());
		// The height comes from the dp3 dimension resource; Gravity.BOTTOM pins the underline to
		// the bottom edge.
		int underlineHeight = this.getResources().getDimensionPixelSize(R.dimen.dp3);

		LayoutParams underlineParams = new LayoutParams(LayoutParams.MATCH_PARENT, underlineHeight, Gravity.BOTTOM);
		this.addView(underline, underlineParams);
	}

	/**
	 * Fills a rectangle from offset to offset+width over its full height.
	 */
	static class UnderlineView extends View {

		public UnderlineView(Context context) {
			super(context);
			this.initPaint();
		}

		/**
		 * Default colour only; setColor changes the paint, not this field.
		 */
		private final int color = 0xff1a62a0;
		private int width;
		private int offset;
		private Paint paint;

		private void initPaint() {
			this.paint = new Paint();
			this.paint.setColor(color);
			this.paint.setStyle(Paint.Style.FILL);
		}
		
		public void setColor(int color){
			this.paint.setColor(color);
		}

		public void setOffset(int offset){
			this.offset = offset;
			this.invalidate();
		}
		
		public void setWidth(int width){
			this.width = width;
			this.invalidate();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawRect(offset, 0, offset + width, this.getHeight(), paint);
		}
	}

	private void refresh() {

		// Resets the underline to the current item with no scroll offset and marks that tab
		// selected.
		if (viewPager == null)
			pageCount = 0;
		else
			pageCount = viewPager.getAdapter().getCount();

		this.createTabs(pageCount);

		updateUnderline(pageCount, viewPager.getCurrentItem(), 0);
		if (tabViews != null)
			updateTabSelection(viewPager.getCurrentItem(), tabViews[viewPager.getCurrentItem()]);
	}

	private void createTabs(int count) {

		// Old tabs and their click listeners are thrown away on every rebuild.
		tabLayout.removeAllViews();
		tabViews = null;

		if (count > 0) {
			tabViews = new View[count];

			for (int i = 0; i < count; i++) {
				View view = createTab(i);
				// A width of 0 with weight 1 makes the tabs share the row equally.
				LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

				tabLayout.addView(view, tabParams);
				tabViews[i] = view;

				// The loop index is copied into a final local so the click listener can capture
				// it.
				final int index = i;

				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (viewPager != null)
							viewPager.setCurrentItem(index);
					}
				});

				this.onBindTab(i, view);
			}

		}
	}

	public void animateUnderline() {
		// Requests a downward shift by the underline's own height, which moves it below the bottom
		// edge.
		ViewAnimatorCompat.animate(underline).translationY(underline.getHeight());
	}

	@Override
	public final void onPageSelected(int pos) {

		updateTabSelection(pos, tabViews[pos]);

		if (pageChangeListener != null)
			pageChangeListener.onPageSelected(pos);
	}

	protected void updateTabSelection(int pos, View view) {
		// Only the tab at pos is selected; all the others are cleared.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == pos) {
				tabViews[i].setSelected(true);
			} else {
				tabViews[i].setSelected(false);
			}
		}
	}

	public void hideUnderline() {
		underline.setVisibility(View.GONE);
	}

	public void setViewPager(ViewPagerCompat viewPager) {
		this.viewPager = viewPager;
		// The pager's events now come here; other code should listen through
		// setOnPageChangeListener on this view so the underline keeps tracking.
		this.viewPager.setOnPageChangeListener(this);
		this.viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
		this.refresh();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The update is done locally first, then the event is forwarded.
		updateUnderline(pageCount, position, positionOffset);
		if (pageChangeListener != null)
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null)
			pageChangeListener.onPageScrollStateChanged(state);
	}

	public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}
	
	public void setUnderlineColor(int color){
		this.underline.setColor(color);		
	}
	
	public void setUnderlineHeight(int height){
		// The new height is applied on the next layout pass.
		this.underline.getLayoutParams().height = height;
	}
}
