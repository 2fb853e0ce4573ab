/*
 * Fills a notice row from a ModifyScope: noticeText goes to the KuaixinTextView, and the notice
 * icon is hidden when isLast is true. setModifyScope or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and, when
 * bit 0x1 or 0x2 is set, reads the model and writes both views. The model's fields are not
 * observed, so later edits to the same ModifyScope show only after setModifyScope or invalidateAll
 * is called again.
 */
package com.dorsavel.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.ModifyScope;

public class LoanErrorItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // imageViewArrow is found by its id at slot 3 and carries no binding expression; nothing
        // here touches it after construction.
        sViewsWithIds.put(R.id.imageViewArrow, 3);
    }
    
    // views
    public final android.widget.ImageView imageViewArrow;
    public final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView noticeIcon;
    public final com.dorsavel.core.view.textview.KuaixinTextView noticeText;
    // variables
    private ModifyScope mModifyScope;

    public LoanErrorItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, so onFieldChange(int, Object, int) always returns false.
        super(bindingComponent, root, 0);
        // The 4 slots are: 0 the root RelativeLayout, 1 the notice text, 2 the notice icon and 3
        // the arrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageViewArrow = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.noticeIcon = (android.widget.ImageView) bindings[2];
        this.noticeIcon.setTag(null);
        this.noticeText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        this.noticeText.setTag(null);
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

    /**
     * Replaces every bit with 0x2, which lies inside mask 3, so the next pass rewrites both views
     * even before any model is set.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Null is accepted here: the next pass then shows the icon and sets the text to null.
     */
    public void setModifyScope(ModifyScope ModifyScope) {
        this.mModifyScope = ModifyScope;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public static LoanErrorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static LoanErrorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanErrorItemBinding)DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.loan_error_item, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static LoanErrorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag can be bound.
        if (!"layout/loan_error_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanErrorItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter call during the pass queues
        // a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modifyScopeNoticeText = null;
        boolean modifyScopeIsLast = false;
        int modifyScopeIsLastViewGONEViewVISIBLE = 0;
        ModifyScope modifyScope = this.mModifyScope;

        if ((dirtyFlags & 3) != 0) {


                // Both fields are plain reads, taken at the time the pass runs, not at the time
                // the model was set.
                if (modifyScope != null) {
                    // read modifyScope.noticeText
                    modifyScopeNoticeText = modifyScope.noticeText;
                    // read modifyScope.isLast
                    modifyScopeIsLast = modifyScope.isLast;
                }

            if((dirtyFlags & 3) != 0) {
                if(modifyScopeIsLast) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // Example: isLast true gives 8 (View.GONE) and the icon disappears. isLast
                    // false or a null model gives 0 (View.VISIBLE).
                    if (modifyScopeIsLast) {
                        // read modifyScope.isLast ? View.GONE : View.VISIBLE
                        modifyScopeIsLastViewGONEViewVISIBLE = 8;
                    }
                    else {
                        // read modifyScope.isLast ? View.GONE : View.VISIBLE
                        modifyScopeIsLastViewGONEViewVISIBLE = 0;
                    }
        }
        // The icon and the text are always written together under the same mask.
        if ((dirtyFlags & 3) != 0) {
            this.noticeIcon.setVisibility(modifyScopeIsLastViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noticeText, modifyScopeNoticeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modifyScope
        flag 1 (0x2L): null
        flag 2 (0x4L): modifyScope.isLast == false
        flag 3 (0x8L): modifyScope.isLast == true
    flag mapping end*/
}
