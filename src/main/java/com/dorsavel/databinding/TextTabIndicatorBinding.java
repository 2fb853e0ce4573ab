/*
 * Drives the text_tab_indicator layout from an OptionItemModel. The title goes into indicatorText,
 * and indicatorIcon shows only when the model's visible flag is set. setViewModel sets bit 1 and
 * invalidateAll bit 2, and each asks for a rebind. executeBindings reads and clears the bits under
 * the lock and rewrites both views if either bit was set.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;

/**
 * Binds an OptionItemModel's title and visible flag to the text_tab_indicator layout. All views are
 * private, so callers get at them through the root view.
 */
public class TextTabIndicatorBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because all three views are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout indicatorContainer;
    private final KuaixinTextView indicatorText;
    private final ImageView indicatorIcon;

    // bind field
    private OptionItemModel mViewModel;
    /**
     * Bits: 1 for a new model, 2 for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TextTabIndicatorBinding(DataBindingComponent bindingComponent, View view) {
        // The 0 reserves no observable slots, so changes inside the model appear only after
        // setViewModel or invalidateAll.
        super(bindingComponent, view, 0);
        // Three positions: the root container at 0, the text at 1 and the icon at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);

        this.indicatorContainer = (LinearLayout) bindings[0];
        this.indicatorText = (KuaixinTextView) bindings[1];
        this.indicatorText.setTag(null);
        this.indicatorIcon = (ImageView) bindings[2];
        this.indicatorIcon.setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both flags & 3 tests, so the first pass writes both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 1 and asks for a rebind. A null model is accepted and takes effect on the next
     * pass.
     */
    public void setViewModel(OptionItemModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the bits in one locked step, so a concurrent setViewModel is kept for
        // the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int indiatorIconVisibility = 0;
        String viewModelTitle = null;

        boolean viewModelEnable = false;
        OptionItemModel viewModel = this.mViewModel;
        boolean viewModelExist = viewModel != null;
        // Passes for either bit. With neither, the text and icon keep their current state.
        if ((flags & 3L) != 0L) {
            if (viewModelExist) {
                // Despite its name, viewModelEnable holds visible.
                viewModelEnable = viewModel.visible;
                viewModelTitle = viewModel.title;
            }

            if ((flags & 3L) != 0L) {
                if (viewModelEnable) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            // A null model hides the icon and clears the title.
            int indicatorIconVisibilityRid = viewModelEnable ? View.VISIBLE : View.GONE;

            // Example: visible true gives VISIBLE, and false gives GONE.
            indiatorIconVisibility = indicatorIconVisibilityRid;
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.indicatorText, viewModelTitle);
            this.indicatorIcon.setVisibility(indiatorIconVisibility);
        }

    }

    public static TextTabIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextTabIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (TextTabIndicatorBinding) DataBindingUtil.inflate(inflater, R.layout.text_tab_indicator, parent, attachToParent, bindingComponent);
    }

    public static TextTabIndicatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag throws an exception naming the tag
        // found.
        if ("layout/text_tab_indicator_0".equals(view.getTag())) {
            return new TextTabIndicatorBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

}
