/*
 * Wraps an inflated label-and-switch layout and forwards state, listener and the question view to
 * its parts; the switch state lives in the SwitchBase widget, not in a bound model.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.prirarel.widget.SwitchBase;

import com.dorsavel.databinding.TextSwitchBinding;

public class TextSwitchComposite extends FrameLayout {

    public TextSwitchBinding binding;


    public TextSwitchComposite(Context context) {
        super(context);
        initBinding();
    }

    public TextSwitchComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TextSwitchComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = TextSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public boolean isSwitched() {
        return binding.switchButton.isChecked();
    }

    /**
     * Exposes the question view so callers can attach their own handling to it.
     */
    public View getQuestion() {
        return binding.questionArrow;
    }

    public void setOn(boolean isOn) {
        // Goes through the widget's setSwitched, so isSwitched reports the widget's own checked
        // state afterwards.
        binding.switchButton.setSwitched(isOn);
    }

    public void setSwitchAction(SwitchBase.OnSwitchStateChangeListener listener){
        binding.switchButton.setOnSwitchStateChangeListener(listener);
    }

}
