/*
 * Binds a ChoiceItemModel to the text_radio row, which holds a label, a radio group with two
 * buttons and a marker icon. A setViewModel call sets bit 1 and invalidateAll sets bit 2. Either
 * bit makes executeBindings rewrite every bound view from the current model. The model's clearable
 * flag enables or disables the container, the group and both buttons together. getValueText labels
 * the first button, placeholder labels the second, and required shows the icon. executeBindings
 * never sets which button is checked, and no observable fields are tracked.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

public class TextRadioBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RadioButton radioButton1;
    public final LinearLayout radioContainer;
    private final ImageView radioIcon;
    public final RadioGroup radioGroup;
    public final RadioButton radioButton2;
    public final KuaixinTextView radioLabel;

    // bind field
    private ChoiceItemModel mViewModel;

    /**
     * Bits: 1 for a new model, 2 for invalidateAll. The -1 start is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TextRadioBinding(DataBindingComponent bindingComponent, View view) {
        // The 0 reserves no observable slots, so changes inside the model reach the views only
        // through setViewModel or invalidateAll.
        super(bindingComponent, view, 0);
        // All 6 positions are found by binding tag, with the root at 0 and the icon at 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds);

        this.radioButton1 = (RadioButton) bindings[3];
        this.radioButton1.setTag(null);
        this.radioContainer = (LinearLayout) bindings[0];
        this.radioIcon = (ImageView) bindings[5];
        this.radioIcon.setTag(null);
        this.radioGroup = (RadioGroup) bindings[2];
        this.radioGroup.setTag(null);
        this.radioButton2 = (RadioButton) bindings[4];
        this.radioButton2.setTag(null);
        this.radioLabel = (KuaixinTextView) bindings[1];
        this.radioLabel.setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes every flags & 3 test, so the first pass writes all views.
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
     * Sets bit 1 and asks for a rebind. A null model is accepted: the next pass disables all four
     * views, clears the three texts and hides the icon.
     */
    public void setViewModel(ChoiceItemModel viewModel) {
        this.mViewModel =  viewModel;

        synchronized (this) {
            this.mDirtyFlags =  this.mDirtyFlags | 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the bits in one locked step.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChoiceItemModel viewModel = this.mViewModel;
        String radioLabelText = null;
        int radioIconVisibility = 0;
        boolean isEnabled = false;
        String radioButton1Text = null;
        String radioButton2Text = null;

        if ((flags & 3L) != 0L) {
            // Stays false for a null model, which hides the icon.
            boolean isMarkVisible = false;
            if (viewModel != null) {
                radioButton2Text = viewModel.placeholder;
                isEnabled = viewModel.clearable;
                radioLabelText = viewModel.name;
                radioButton1Text = viewModel.getValueText();
                isMarkVisible = viewModel.required;
            }

            if ((flags & 3L) != 0L) {
                if (isMarkVisible) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            // Example: required true gives VISIBLE, and false gives GONE.
            radioIconVisibility = isMarkVisible ? View.VISIBLE : View.GONE;
        }

        // setEnabled on a ViewGroup does not pass down to its children, so the same value is set
        // on the container, the group and each button separately.
        if ((flags & 3L) != 0L) {
            this.radioButton1.setEnabled(isEnabled);
            TextViewBindingAdapter.setText(this.radioButton1, radioButton1Text);
            this.radioContainer.setEnabled(isEnabled);
            this.radioIcon.setVisibility(radioIconVisibility);
            this.radioGroup.setEnabled(isEnabled);
            this.radioButton2.setEnabled(isEnabled);
            TextViewBindingAdapter.setText(this.radioButton2, radioButton2Text);
            TextViewBindingAdapter.setText(this.radioLabel, radioLabelText);
        }
    }

    public static TextRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (TextRadioBinding) DataBindingUtil.inflate(inflater, R.layout.text_radio, parent, attachToParent, bindingComponent);
    }

    public static TextRadioBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag throws an exception naming the tag
        // found.
        if ("layout/text_radio_0".equals(view.getTag())) {
            return new TextRadioBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public ChoiceItemModel getViewModel() {
        return this.mViewModel;
    }

}
