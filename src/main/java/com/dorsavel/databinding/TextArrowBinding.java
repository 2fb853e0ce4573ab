/*
 * Binds an OptionItemModel to the text_arrow row. It sets the title, subtitle, the row's enabled
 * state, two image visibilities and two text colors, and it repaints the subtitle color when the
 * model's observable checked value changes. Setters and change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views each bit covers. Bit 4 marks a full refresh, bit 2 a new model
 * and bit 1 a change of checked, so a change of checked alone updates just the subtitle color.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextArrowBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id instead of by a binding tag: the view with id extraContainerTextArrow is
     * placed at bindings[5] by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.extraContainerTextArrow, 5);
    }

    public final LinearLayout extraContainer;
    public final ImageView arrowIcon;
    public final RelativeLayout rootLayout;
    private final ImageView arrowImage;
    public final KuaixinTextView titleText;
    public final KuaixinTextView subtitleText;

    // bind field
    private OptionItemModel mViewModel;

    /**
     * Pending-change bits read by executeBindings: 1 for checked, 2 for a new model, 4 for
     * invalidateAll. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TextArrowBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one observable slot, local field 0, which executeBindings fills with the
        // model's checked value.
        super(bindingComponent, view, 1);
        // Returns the views indexed by binding position 0 to 5, so the array size must stay 6.
        // Index 5 comes from sViewsWithIds and the rest from tagged views.
        final Object[] bindings = mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds);

        this.extraContainer = (LinearLayout) bindings[5];
        this.arrowIcon = (ImageView) bindings[3];
        // Clears the tag mapBindings used to find this view. extraContainer is left alone because
        // it was found by id, not by tag.
        this.arrowIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.arrowImage = (ImageView) bindings[4];
        this.arrowImage.setTag(null);
        this.titleText = (KuaixinTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (KuaixinTextView) bindings[2];
        this.subtitleText.setTag(null);

        setRootTag(view);

        // Forces the first executeBindings to fill every view, including the subtitle color,
        // before any setter has run.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 alone passes both the flags & 6 and the flags
            // & 7 tests and so stands for every bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flags.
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
        // Only local field 0 exists, registered by updateRegistration(0, active) in
        // executeBindings. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeObservable(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is acted on. It sets bit 1, which makes the next pass redo only the
            // checked registration and the subtitle color.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model without reading it, so the views change only when executeBindings runs
     * later. A null model is accepted: the next pass clears both texts, hides both images,
     * disables the row, uses dark_text for the title and light_text for the subtitle.
     */
    public void setViewModel(OptionItemModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x2L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the bits in one locked step. A setter on another thread then either
        // lands in this pass or leaves fresh bits for the next one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtitle = null;
        OptionItemModel viewModel = this.mViewModel;
        boolean isEnabled = false;
        int arrowIconVisibility = 0;
        int titleColor = 0;
        int arrowImageVisibility = 0;
        String title = null;
        int subtitleColor;
        // Passes for bits 1, 2 or 4. The inner flags & 6 test below is false when bit 1 is the
        // only one set, which skips the model fields.
        if ((flags & 7L) != 0L) {
            if ((flags & 6L) != 0L) {
                boolean isIconVisible;
                boolean isTitleHighlighted;
                boolean isMarkVisible;
                if (viewModel != null) {
                    subtitle = viewModel.content;
                    isEnabled = viewModel.enabled;
                    isIconVisible = viewModel.visible;
                    title = viewModel.title;
                    isMarkVisible = viewModel.selected;
                    isTitleHighlighted = viewModel.bold;
                } else {
                    isMarkVisible = false;
                    title = null;
                    isIconVisible = false;
                    isTitleHighlighted = false;
                }
                if ((flags & 6L) != 0L) {
                    if (isIconVisible) {
                        flags |= 0x10L;
                    } else {
                        flags |= 8L;
                    }
                }
                if ((flags & 6L) != 0L) {
                    if (isMarkVisible) {
                        flags |= 0x100L;
                    } else {
                        flags |= 0x80L;
                    }
                }
                if ((flags & 6L) != 0L) {
                    if (isTitleHighlighted) {
                        flags |= 0x40L;
                    } else {
                        flags |= 0x20L;
                    }
                }
                // Example: visible true and selected false give arrowIcon VISIBLE and arrowImage
                // GONE.
                arrowIconVisibility = isIconVisible ? View.VISIBLE : View.GONE;
                arrowImageVisibility = isMarkVisible ? View.VISIBLE : View.GONE;
                titleColor = isTitleHighlighted
                        ? DynamicUtil.getColorFromResource(this.titleText, R.color.orange_text)
                        : DynamicUtil.getColorFromResource(this.titleText, R.color.dark_text);
            } else {
                // Here only checked changed. The title stays unwritten because the flags & 6 test
                // before the view writes fails.
                title = null;
            }
            ObservableBoolean active;
            if (viewModel != null) {
                active = viewModel.checked;
            } else {
                active = null;
            }
            // Moves the listener on local field 0 to the current model's checked value, or to
            // nothing when there is no model. A change to a replaced model's checked then no
            // longer marks this binding dirty.
            updateRegistration(0, active);
            boolean isActive;
            if (active != null) {
                isActive = active.get();
            } else {
                isActive = false;
            }
            if ((flags & 7L) != 0L) {
                if (isActive) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
            // Example: checked true gives dark_text. Checked false, or a null model, gives
            // light_text.
            subtitleColor = isActive
                    ? DynamicUtil.getColorFromResource(this.subtitleText, R.color.dark_text)
                    : DynamicUtil.getColorFromResource(this.subtitleText, R.color.light_text);
        } else {
            // No bits were pending, so neither write block below runs and these zeros are never
            // applied.
            subtitleColor = 0;
            arrowImageVisibility = 0;
            titleColor = 0;
            arrowIconVisibility = 0;
            isEnabled = false;
            subtitle = null;
        }

        // Example: with flags = 1 (only checked) this test fails and the next one passes, so only
        // the subtitle color is written.
        if ((flags & 6L) != 0L) {
            this.arrowIcon.setVisibility(arrowIconVisibility);
            this.rootLayout.setEnabled(isEnabled);
            this.arrowImage.setVisibility(arrowImageVisibility);
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((flags & 7L) != 0L) {
            this.subtitleText.setTextColor(subtitleColor);
        }
    }

    public static TextArrowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextArrowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (TextArrowBinding) DataBindingUtil.inflate(inflater, R.layout.text_arrow, parent, attachToParent, bindingComponent);
    }

    public static TextArrowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including none, throws an
        // exception that reports the tag found.
        if ("layout/text_arrow_0".equals(view.getTag())) {
            return new TextArrowBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public OptionItemModel getViewModel() {
        return this.mViewModel;
    }

}
