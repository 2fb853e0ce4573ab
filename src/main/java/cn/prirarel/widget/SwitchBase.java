/*
 * Runs a two-state switch whose thumb scrolls inside a HorizontalScrollView. switchOn and
 * switchOff act only when the state actually changes: they scroll the thumb to the left or right
 * end, flip checked, and call notifyStateChanged. A touch listener maps taps and horizontal drags
 * onto these methods and keeps the intermediate flag true between touch down and up or cancel. The
 * views are built from the constructors, the scroll view is added only after layout, and the thumb
 * is then moved to match the starting state.
 */
package cn.prirarel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import cn.braretro.touch.GestureTouchListener;
import cn.braretro.refresh.LoggingFrameLayout;
import cn.braretro.ui.view.InputFeedbackHelper;
import cn.braretro.util.DeviceUtils;

/**
 * Base switch: the thumb sits in a HorizontalScrollView over stacked on, off
 * and intermediate background views. Subclasses supply the drawables and
 * decide which background is shown for each state.
 */
public abstract class SwitchBase extends LoggingFrameLayout {

	/**
	 * Stacked in the order off, intermediate, on, so the on view draws on top; subclasses choose
	 * which one shows by setting alpha.
	 */
	protected ImageView onBackgroundView;
	protected ImageView offBackgroundView;
	protected ImageView intermediateBackgroundView;

	private HorizontalScrollView scrollView;
	private ImageView thumbView;

	/**
	 * True from touch down until up or cancel.
	 */
	private boolean intermediate = false;
	/**
	 * True means on, with the thumb scrolled to x = 0.
	 */
	private boolean checked = false;

	private OnSwitchStateChangeListener stateChangeListener = null;
	
	public SwitchBase(Context context) {
		super(context);
		this.initViews();
	}
	
	public SwitchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public SwitchBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}
	
	@SuppressLint("NewApi")
	public static void setBackgroundCompat(View view, Drawable drawable){
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	public static interface OnSwitchStateChangeListener{
		public void onStateChanged(boolean newState);
	}
	
	
	/**
	 * 设置成开启或关闭.
	 * 
	 * @param on
	 *            true表示开启，false表示关闭
	 */
	public final void setSwitched(boolean on) {
		// Does nothing if the switch is already in the requested state; otherwise the listener is
		// notified.
		if (on)
			this.switchOn(false);
		else
			this.switchOff(false);
	}

	private void switchOn(boolean animate) {
		if (!checked) {
			log("AbsSwitch" ,"switchOn...");
			if (animate)
				scrollView.fullScroll(View.FOCUS_LEFT);
			else
				scrollView.smoothScrollTo(0, 0);
			// Inside the guard this flip always goes from false to true; it happens before
			// notifyStateChanged so that isChecked already shows the new state.
			checked = !checked;
			
			this.notifyStateChanged(checked);
		}
	}

	private void switchOff(boolean animate) {
		if (checked) {
			log("AbsSwitch" ,"switchOff...");
			if (animate)
				scrollView.fullScroll(View.FOCUS_RIGHT);
			else
				scrollView.smoothScrollTo(InputFeedbackHelper.getScrollRange(scrollView), 0);
			checked = !checked;
			
			this.notifyStateChanged(checked);
		}
	}

	@SuppressLint("NewApi")
	private void initViews() {
		
		// Runs inside the constructor, so the subclass drawable getters are called before the
		// subclass constructor has run.
		onBackgroundView = new ImageView(this.getContext());
		setBackgroundCompat(onBackgroundView, this.getOnBackground());
		
		offBackgroundView = new ImageView(this.getContext());
		setBackgroundCompat(offBackgroundView, this.getOffBackground());

		intermediateBackgroundView = new ImageView(this.getContext());
		setBackgroundCompat(intermediateBackgroundView, this.getIntermediateBackground());
		
		// The order sets drawing order: the view added last is drawn on top.
		this.addView(offBackgroundView);
		this.addView(intermediateBackgroundView);
		this.addView(onBackgroundView);
		

		scrollView = new HorizontalScrollView(this.getContext());

		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		
		if (DeviceUtils.supportsOverScroll()) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		thumbView = new ImageView(this.getContext());
		
		setBackgroundCompat(thumbView, this.getThumbDrawable());
		scrollView.addView(thumbView);
		
		// the scroll view needs this view's measured size
		InputFeedbackHelper.runWhenLaidOut(this, new Runnable(){
			@Override
			public void run() {
				// Sized to this view's measured width and height.
				addView(scrollView, getWidth(), getHeight());
			}
		});

		// once laid out, move the thumb to the current state's position
		InputFeedbackHelper.runWhenLaidOut(scrollView, new Runnable() {
			@Override
			public void run() {
				// checked is inverted first because switchOn and switchOff return early when
				// already in their state. Example: checked false becomes true, then
				// switchOff(true) scrolls right, sets it back to false and notifies false.
				if (checked) {
					checked = !checked;
					switchOn(true);
				} else {
					checked = !checked;
					switchOff(true);
				}
			}
		});

		this.setOnTouchListener(new GestureTouchListener(this.getContext()) {

			@Override
			public boolean onScroll2(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				
				// Only drags that are mostly horizontal count: a positive distanceX switches off,
				// a negative one switches on, and vertical drags are consumed without any change.
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					if (distanceX > 0) {
						SwitchBase.this.switchOff(false);
					} else {
						SwitchBase.this.switchOn(false);
					}
				}
				
				return true;
			}

			@Override
			public boolean onSingleTapUp2(MotionEvent e) {
				SwitchBase.this.log("AbsSwitch" ,"onSingleTapUp");
				SwitchBase.this.toggle();
				return true;
			}

			@Override
			public boolean onDown2(MotionEvent ev) {
				// The intermediate state starts on touch down, before the gesture is known to be a
				// tap or a drag.
				SwitchBase.this.startIntermediate();
				return true;
			}

			@Override
			public void onCancel(MotionEvent ev) {
				// Up and cancel both end the intermediate state.
				SwitchBase.this.finishIntermediate();
			}

			@Override
			public void onUp(MotionEvent ev) {
				SwitchBase.this.finishIntermediate();
			}
		});
	}

	private void toggle(){
		if (checked)
			SwitchBase.this.switchOff(false);
		else
			SwitchBase.this.switchOn(false);
	}
	private void startIntermediate() {
		log("AbsSwitch" ,"startIntermediate...");
		intermediate = true;
		this.onIntermediateStart();
	}
	
	protected abstract void onIntermediateStart();

	/**
	 * Overrides must call super for the listener to be notified, as IOS7Switch does.
	 */
	protected void notifyStateChanged(boolean isOn) {
		if (this.stateChangeListener != null)
			this.stateChangeListener.onStateChanged(isOn);
	}

	private void finishIntermediate() {
		log("AbsSwitch" ,"finishIntermediate...");
		intermediate = false;
		this.onIntermediateEnd();
	}
	
	protected abstract void onIntermediateEnd();

	public final boolean isIntermediate() {
		return intermediate;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Reports that horizontal scrolling is possible for any direction.
		return true;
	}

	/**
	 * get the state of thumb.
	 */
	public final boolean isChecked() {
		return checked;
	}
	
	protected abstract Drawable getOnBackground();
	   
	protected abstract Drawable getOffBackground();
	   
	protected abstract Drawable getIntermediateBackground();
	   
	protected abstract Drawable getThumbDrawable();
	   

	/**
	 * 注册监听器，当改变状态时就会立即被调用到.
	 * 
	 * @param listener
	 */
	public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
		this.stateChangeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always intercepts, so the child scroll view never gets touches directly and every
		// gesture reaches this view's touch listener.
		super.onInterceptTouchEvent(ev);
		return true;
	}


	
}
