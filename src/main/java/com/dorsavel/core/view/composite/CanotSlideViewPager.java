/*
 * A pager that ignores swipe gestures until enabled: both touch hooks defer to the parent pager
 * only while the flag is set, so pages can still change through code.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.prirarel.viewpager.ViewPagerCompat;

public class CanotSlideViewPager extends ViewPagerCompat{
	
	/**
	 * 是否允许滑动
	 */
	private boolean  scrollable=false;
	
	
	public CanotSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CanotSlideViewPager(Context context ) {
		super(context);
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable?super.onInterceptTouchEvent(event):false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollable?super.onTouchEvent(event):false;
	}

	public void setScrollble(boolean yes)
	{
		scrollable=yes;
	}
}
