/*
 * Binds one spinner row by putting a PopupModel's title into a single text view. setPopupModel
 * sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits and,
 * when either is set, reads the title and applies it, so a null model or a null title blanks the
 * text.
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
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.PopupModel;

public class ViewItemSpinnerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private PopupModel popupModel;
    private final LinearLayout rootLayout;
    public final KuaixinTextView titleView;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemSpinnerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 the root layout, which keeps its tag, and 1 the title view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        titleView = (KuaixinTextView) bindings[1];
        titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public void setPopupModel(PopupModel popupModel) {
        this.popupModel = popupModel;
        synchronized(this) {
            // 0x1 passes the 0x3 mask, so the title is reapplied on the next pass.
            dirtyFlags |= 0x1L;
        }
        // BR id
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change to the title after binding shows only
        // once the setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.model.form.PopupModel popupModel = this.popupModel;
        java.lang.String popupModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (popupModel != null) {
                // read popupModel.title
                popupModelTitle = popupModel.title;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives null when the model is null, which blanks the text.
            TextViewBindingAdapter.setText(this.titleView, popupModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask and forces the title to be reapplied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static ViewItemSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_item_spinner, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemSpinnerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from view_item_spinner passes; any other tag, or none, throws.
        if (!"layout/view_item_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemSpinnerBinding(bindingComponent, view);
    }
}
