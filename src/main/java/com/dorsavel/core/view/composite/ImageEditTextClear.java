/*
 * Wraps an inflated edit-text layout and exposes its field: focusEditText and getEditText act on
 * the inner EditText directly, while getInputText reads the text from the binding's view model
 * instead of from the widget.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorsavel.databinding.ImageEditorClearBinding;

public class ImageEditTextClear extends RelativeLayout{

    public ImageEditorClearBinding binding;

    public ImageEditTextClear(Context context) {
        super(context);
        initBinding();
    }

    public ImageEditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }


    public ImageEditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ImageEditorClearBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void focusEditText() {
        binding.editText.requestFocus();
    }

    public EditText getEditText() {
        return binding.editText;
    }

    /**
     * Depends on a view model already being bound, since the value comes from it and not from the
     * EditText.
     */
    public String getInputText() {
        return binding.getViewModel().getText();
    }
}
