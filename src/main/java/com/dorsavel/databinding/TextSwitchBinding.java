/*
 * Drives two views of the text_switch row from an OptionItemModel. setViewModel sets bit 1 and
 * invalidateAll sets bit 2, and each asks for a rebind. executeBindings reads and clears both bits
 * under the lock and, if either was set, rewrites the question text and the icon's visibility. The
 * question arrow and the switch are only located by id and handed to callers as public fields.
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

import cn.prirarel.widget.IOS7Switch;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;

/**
 * Binds an OptionItemModel's title and selected flag to the text_switch layout. The switch's state
 * is not bound here.
 */
public class TextSwitchBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Views without a binding tag are found by id: question goes to position 3 and switchBtn to 4.
     * Their tags are therefore not cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.switchBtn, 4);
    }

    public final LinearLayout switchContainer;
    private final ImageView switchIcon;
    public final ImageView questionArrow;
    public final IOS7Switch switchButton;
    public final KuaixinTextView questionText;

    // bind field
    private OptionItemModel mViewModel;
    /**
     * Bits: 1 for a new model, 2 for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TextSwitchBinding(DataBindingComponent bindingComponent, View view) {
        // The 0 reserves no observable slots, so changes inside the model appear only after
        // setViewModel or invalidateAll.
        super(bindingComponent, view, 0);
        // Five positions: 0 to 2 come from binding tags, and 3 and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds);

        this.switchContainer = (LinearLayout) bindings[0];
        this.switchIcon = (ImageView) bindings[2];
        this.switchIcon.setTag(null);
        this.questionArrow = (ImageView) bindings[3];
        this.switchButton = (IOS7Switch) bindings[4];
        this.questionText = (KuaixinTextView) bindings[1];
        this.questionText.setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both flags & 3 tests, so the first pass fills the title and icon.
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

        boolean isIconVisible = false;
        String viewModelTitle = null;
        int switchIconVisibility = 0;

        OptionItemModel viewModel = this.mViewModel;
        boolean viewModelExist = viewModel != null;

        // Passes for either a new model or a full refresh. With neither, both views keep their
        // current state.
        if ((flags & 3L) != 0L) {
            if (viewModelExist) {
                viewModelTitle = viewModel.title;
                // The icon follows selected, not visible.
                isIconVisible = viewModel.selected;
            }

            if ((flags & 3L) != 0L) {
                if (isIconVisible) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            // A null model hides the icon and clears the title.
            switchIconVisibility = isIconVisible ? View.VISIBLE : View.GONE;
        }

        if ((flags & 3L) != 0L) {
            // Example: a model with selected false gives GONE, while its title is still written.
            this.switchIcon.setVisibility(switchIconVisibility);
            TextViewBindingAdapter.setText(this.questionText, viewModelTitle);
        }

    }

    public static TextSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (TextSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.text_switch, parent, attachToParent, bindingComponent);
    }

    public static TextSwitchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag throws an exception naming the tag
        // found.
        if ("layout/text_switch_0".equals(view.getTag())) {
            return new TextSwitchBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public OptionItemModel getViewModel() {
        return this.mViewModel;
    }

}
