/*
 * Renders an option row from an OptionItemModel: its content string goes into extraText, and the
 * text color switches between white and bank_card_text according to the model's checked
 * ObservableBoolean. setViewModel and invalidateAll set bits in mDirtyFlags, and a change to
 * checked arrives through onFieldChange under local id 0. executeBindings clears the flags under
 * the lock and updates the text, the color or both by mask. The checked listener is registered
 * again on each pass so it follows the current model.
 */
package com.dorsavel.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class SelectArrowBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Two views have ids but no binding expression: extraContainerTextArrow fills rootLayout
        // at slot 2, and imageViewArrow fills arrowImage at slot 3.
        sViewsWithIds.put(R.id.extraContainerTextArrow, 2);
        sViewsWithIds.put(R.id.imageViewArrow, 3);
    }
    
    // views
    public final android.widget.ImageView arrowImage;
    public final android.widget.RelativeLayout extraContainer;
    public final com.dorsavel.core.view.textview.KuaixinTextView extraText;
    public final android.widget.LinearLayout rootLayout;
    // variables
    private OptionItemModel mViewModel;

    public SelectArrowBinding(DataBindingComponent bindingComponent, View root) {
        // 1 matches the single local field id 0, viewModel.checked, handled in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 1);
        // Slot 0 is the root, held as extraContainer. Slot 1 is extraText, the only view that
        // receives bound values.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrowImage = (android.widget.ImageView) bindings[3];
        this.extraContainer = (android.widget.RelativeLayout) bindings[0];
        this.extraText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        this.extraText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 7 and 6, so a full refresh sets both the text and the
                // color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Marks 0x1 when checked sends a whole-object change (field id 0). Bit 0x1 is in mask 7 but
     * not in mask 6, so only the color is recomputed and content is not reread.
     */
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x2 falls in both masks, so content and color are both refreshed, and the checked
     * listener moves to the new model's observable.
     */
    public void setViewModel(OptionItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Returns the stored model without starting a bind; it is null until setViewModel is called.
     */
    public OptionItemModel getItem() {
        return mViewModel;
    }

    public static SelectArrowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static SelectArrowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SelectArrowBinding)DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.select_arrow, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static SelectArrowBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/select_arrow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectArrowBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a toggle of checked during the pass
        // sets 0x1 again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectedFromResourceInt0 = 0;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        OptionItemModel viewModel = this.mViewModel;
        java.lang.String viewModelContent = null;

        if ((dirtyFlags & 7) != 0) {

                // content is a plain field, reread only when the model is replaced or everything
                // is invalidated (mask 6). A checked toggle alone skips it.
                if((dirtyFlags & 6) != 0) {
                        if (viewModel != null) {
                            // read viewModel.content
                            viewModelContent = viewModel.content;
                        }
                }


                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelSelected = viewModel.checked;
                }
            // Registered on every pass under id 0, null included; this is how onFieldChange hears
            // about toggles of checked on the current model.
            updateRegistration(0, viewModelSelected);

            if (viewModelSelected != null) {
                // read viewModel.checked.get()
                viewModelSelectedGet = viewModelSelected.get();
            }
            if((dirtyFlags & 7) != 0) {
                if(viewModelSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // Example: checked true resolves R.color.white against extraText. Checked
                    // false, a null checked field or a null model all resolve
                    // R.color.bank_card_text.
                    if (viewModelSelectedGet) {
                        // read viewModel.checked ? @color/white : @color/bank_card_text
                        viewModelSelectedFromResourceInt0 = android.databinding.DynamicUtil.getColorFromResource(this.extraText, R.color.white);
                    }
                    else {
                        // read viewModel.checked ? @color/white : @color/bank_card_text
                        viewModelSelectedFromResourceInt0 = android.databinding.DynamicUtil.getColorFromResource(this.extraText, R.color.bank_card_text);
                    }



        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.extraText, viewModelContent);
        }
        if ((dirtyFlags & 7) != 0) {
            this.extraText.setTextColor(viewModelSelectedFromResourceInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.checked == false
        flag 4 (0x10L): viewModel.checked == true
    flag mapping end*/
}
