/*
 * A row with a right-hand text bound to an OptionItemModel; setSubText writes content through the
 * model and getSubText reads it back, while setTextColor recolours the subtitle view directly.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorsavel.databinding.TextTextRightBinding;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextTextRightComposite extends FrameLayout {

    public TextTextRightBinding binding;

    public TextTextRightComposite(Context context) {
        super(context);
        initBinding();
    }

    public TextTextRightComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TextTextRightComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = TextTextRightBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public String getSubText() {
        // Needs a model to be bound first, for example by an earlier setSubText call.
        return binding.getViewModel().content;
    }

    public void setSubText(String phone) {
        OptionItemModel model = binding.getViewModel();
        if (model == null) {
            model = new OptionItemModel();
        }
        // Always marks the model checked, even for a null or empty value.
        model.checked.set(true);
        model.setContent(phone);
        binding.setViewModel(model);
    }

    public void setTextColor(int id) {
        // Takes a colour resource id, resolved through the resources, not a colour value.
        binding.subtitle.setTextColor(getResources().getColor(id));
    }
}
