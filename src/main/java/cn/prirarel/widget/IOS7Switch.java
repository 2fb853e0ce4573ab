/*
 * Adds a green on background and gray off and intermediate backgrounds to SwitchBase, and drives
 * the three stacked background views by fading their alpha. At any time one view fades to 1 and
 * the others to 0: on while checked, intermediate while pressed and unchecked, off otherwise.
 * SwitchBase calls onIntermediateStart on touch down, onIntermediateEnd on up or cancel, and
 * notifyStateChanged after each state change.
 */
package cn.prirarel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.draberex.R;
import cn.braretro.ui.animation.compat.ViewAnimatorCompat;

public class IOS7Switch extends SwitchBase {

	public IOS7Switch(Context context) {
		super(context);
	}

	public IOS7Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IOS7Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onIntermediateStart() {
		// A checked switch keeps its on background while pressed; an unchecked one fades to the
		// intermediate background.
		if (this.isChecked()) {
			ViewAnimatorCompat.animate(onBackgroundView).alpha(1).start();
			ViewAnimatorCompat.animate(offBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(0).start();
		} else {
			ViewAnimatorCompat.animate(onBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(offBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(1).start();
		}
	}

	@Override
	protected void notifyStateChanged(boolean isOn) {
		// The listener is notified before the fades start.
		super.notifyStateChanged(isOn);
		if(isOn){
			ViewAnimatorCompat.animate(onBackgroundView).alpha(1).start();
			ViewAnimatorCompat.animate(offBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(0).start();
		}else{
			// If the switch is turned off while a touch is still down, it keeps the intermediate
			// background until onIntermediateEnd.
			if(this.isIntermediate()) {
				ViewAnimatorCompat.animate(onBackgroundView).alpha(0).start();
				ViewAnimatorCompat.animate(offBackgroundView).alpha(0).start();
				ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(1).start();
			}else{
				ViewAnimatorCompat.animate(onBackgroundView).alpha(0).start();
				ViewAnimatorCompat.animate(offBackgroundView).alpha(1).start();
				ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(0).start();
			}
		}
	}
	
	@Override
	protected void onIntermediateEnd() {
		// When the touch ends, the background follows the final checked state.
		if (this.isChecked()) {
			ViewAnimatorCompat.animate(onBackgroundView).alpha(1).start();
			ViewAnimatorCompat.animate(offBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(0).start();
		} else {
			ViewAnimatorCompat.animate(onBackgroundView).alpha(0).start();
			ViewAnimatorCompat.animate(offBackgroundView).alpha(1).start();
			ViewAnimatorCompat.animate(intermediateBackgroundView).alpha(0).start();
		}
	}
	
	@Override
	protected Drawable getOnBackground(){
		// These getters are called from the SwitchBase constructor, before this class has
		// initialized anything, so they can rely only on resources.
		return this.getResources().getDrawable(R.drawable.ic_switch_ios7_background_green);
	}
	
	@Override
	protected Drawable getOffBackground(){
		return this.getResources().getDrawable(R.drawable.ic_switch_ios7_background_gray);
	}
	
	@Override
	protected Drawable getIntermediateBackground(){
		return this.getResources().getDrawable(R.drawable.ic_switch_ios7_background_gray);
	}
	
	@Override
	protected Drawable getThumbDrawable(){
		return this.getResources().getDrawable(R.drawable.ic_switch_ios7_thumb_with_padding);
	}
	
}
