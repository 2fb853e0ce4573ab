/*
 * Wraps an inflated text-editor layout: focus and the raw field come from the inner
 * KuaixinEditText, while the value is read from and written to the bound ChoiceItemModel.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorsavel.core.view.textview.KuaixinEditText;
import com.dorsavel.databinding.TextEditorBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

public class TextEditorComposite extends FrameLayout {

    public TextEditorBinding binding;

    public TextEditorComposite(Context context) {
        super(context);
        initBinding();
    }

    public TextEditorComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TextEditorComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = TextEditorBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void focusEditText() {
        binding.editText.requestFocus();
    }

    public KuaixinEditText getEditorText() {
        return binding.editText;
    }

    /**
     * Needs a view model already bound, unlike setInputText, which creates one when it is missing.
     */
    public String getInputText() {
        ChoiceItemModel model = binding.getViewModel();
        return model.getValueText();
    }

    public void setInputText(String value) {
        ChoiceItemModel model = binding.getViewModel();
        if (model == null) {
            model = new ChoiceItemModel();
        }
        // The value goes into the model, which is then rebound, instead of being set on the edit
        // field directly.
        model.setValue(value);
        binding.setViewModel(model);
    }

}
