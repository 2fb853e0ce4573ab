/*
 * Runs a captcha button through a 60-second cooldown that ticks once per second. Each tick
 * disables the button, grays it and shows the seconds left; finishing restores the orange hollow
 * style, text colour and clickability. Both callbacks skip all work while the fragment is not
 * visible.
 */
package com.dorsavel.util;

import android.os.CountDownTimer;
import android.widget.Button;

import cn.talrolor.fragment.internal.ContextAwareFragment;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;

public class CaptchaCountDownTimer extends CountDownTimer {

    private Button button;
	private KuaixinFragment fragment;
    
	public CaptchaCountDownTimer(KuaixinFragment fragment, Button button) {
		super(60 * 1000, 1000);
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onFinish() {
		if(!fragment.isVisible()) return;
    	button.setText(ContextAwareFragment.getStringRes(R.string.send_captcha));
    	button.setBackgroundResource(R.drawable.shape_button_hollow_orange_large);
    	button.setTextColor(fragment.getResources().getColor(R.color.main_text));
    	button.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(!fragment.isVisible()) return;
		button.setClickable(false);
		// Integer division drops the remainder, so 59,400 ms left shows as "59".
		button.setText(ContextAwareFragment.getFormattedString(R.string.x_s_retry,""+millisUntilFinished / 1000));
		button.setTextColor(fragment.getResources().getColor(R.color.white));
		button.setBackgroundResource(R.drawable.shape_button_solid_gray_large);
	}

}
