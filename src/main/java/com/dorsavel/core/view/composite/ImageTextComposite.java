/*
 * A frame that only inflates its image-and-text layout into itself; callers set content through
 * the public binding field.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorsavel.databinding.ImageTextViewCompositeBinding;

public class ImageTextComposite extends FrameLayout {

    /**
     * Assigned in every constructor, so it is ready as soon as construction returns.
     */
    public ImageTextViewCompositeBinding binding;

    public ImageTextComposite(Context context) {
        super(context);
        initBinding();
    }

    public ImageTextComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public ImageTextComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ImageTextViewCompositeBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }
}
