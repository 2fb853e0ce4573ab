/*
 * Binds a four-slot header row to a list model. setListModel() stores the model and marks a dirty
 * bit, requestRebind() schedules a pass, and executeBindings() reads the model's list and hands
 * one element to each header view through UserHeaderBinder.bindHeader. The dirty flags are the
 * only state that the setter, invalidateAll(), hasPendingBindings() and executeBindings() share,
 * and each of them touches the flags while holding the lock on this binding. The constructor must
 * finish mapping the views before invalidateAll() queues the first pass.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinUserHeaderItemView;
import com.dorsavel.core.view.composite.adapter.UserHeaderBinder;

public class LoanHeaderBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and a null viewsWithIds, mapBindings finds every view through its
     * layout tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final KuaixinUserHeaderItemView firstHeader;
    private final KuaixinUserHeaderItemView secondHeader;
    private final KuaixinUserHeaderItemView thirdHeader;
    private final KuaixinUserHeaderItemView fourthHeader;
    // variables
    private com.dorsavel.mvvm.model.form.UserTitleItemListModel mListModel;

    /**
     * Maps the inflated tree into five slots and queues the first pass. Slot 0 is the root layout
     * and slots 1 to 4 are the headers. The zero passed to super means no observable fields are
     * tracked, which is why onFieldChange() has nothing to report.
     */
    public LoanHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.firstHeader = (KuaixinUserHeaderItemView) bindings[1];
        // Clears the tag that mapBindings used to find this header, so the view's tag is free once
        // mapping is done.
        this.firstHeader.setTag(null);
        this.secondHeader = (KuaixinUserHeaderItemView) bindings[2];
        this.secondHeader.setTag(null);
        this.thirdHeader = (KuaixinUserHeaderItemView) bindings[3];
        this.thirdHeader.setTag(null);
        this.fourthHeader = (KuaixinUserHeaderItemView) bindings[4];
        this.fourthHeader.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set the flags to -1, and replaces that value with
        // the everything bit before the first pass.
        invalidateAll();
    }

    // bit 0: list model, bit 1: everything
    private long mDirtyFlags = -1L;

    


    /**
     * Any nonzero value counts as pending, including the -1 set by the field initializer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

    public static LoanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LoanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LoanHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_procuct_loan_header, root, attachToRoot, bindingComponent);
    }
    public static LoanHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of this layout. Any other tag, including null,
        // throws before a binding is built.
        if (!"layout/view_procuct_loan_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanHeaderBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1, the everything bit, which mask 0x3 in executeBindings() includes.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, 
        Object object,
        int fieldId) {
        // Always false, because the binding tracks no observable fields.
        return false;
	}

    /**
     * Stores the model without the lock, sets bit 0 under the lock, notifies registered property
     * callbacks and schedules a rebind. A null model is accepted, and on the next pass every
     * header then receives null.
     */
    public void setListModel(com.dorsavel.mvvm.model.form.UserTitleItemListModel ListModel) {
        this.mListModel = ListModel;
        synchronized(this) {
            // Bit 0 marks the list model. Mask 0x3 in executeBindings() rebinds all four headers for either bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside one lock. A setter that runs during this pass
            // then sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.dorsavel.mvvm.model.form.UserTitleItemModel> listModelList = null;
        com.dorsavel.mvvm.model.form.UserTitleItemModel listModelListThirdHeaderItem = null;
        com.dorsavel.mvvm.model.form.UserTitleItemModel listModelListSecondHeaderItem = null;
        com.dorsavel.mvvm.model.form.UserTitleItemModel listModelListFourthHeaderItem = null;
        // Read once, so the whole pass works from a single model reference.
        com.dorsavel.mvvm.model.form.UserTitleItemListModel ListModel = mListModel;
        com.dorsavel.mvvm.model.form.UserTitleItemModel listModelListFirstHeaderItem = null;


        if ((dirtyFlags & 0x3L) != 0) {

                if (ListModel != null) {
                    // read ListModel.list
                    listModelList = ListModel.list;
                }
                // A null model or a null list leaves all four items null.
                if (listModelList != null) {
                    // read ListModel.list.get(N)
                    listModelListThirdHeaderItem = getFromList(listModelList, 1);
                    // getFromList returns null for an index outside the list. A two-item list
                    // therefore fills the first two headers and leaves the last two with null.
                    listModelListSecondHeaderItem = getFromList(listModelList, 0);
                    listModelListFourthHeaderItem = getFromList(listModelList, 3);
                    listModelListFirstHeaderItem = getFromList(listModelList, 2);
                }


        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The local names carry other ordinals. By index, element 0 goes to firstHeader, 1 to
            // secondHeader, 2 to thirdHeader and 3 to fourthHeader.
            UserHeaderBinder.bindHeader(this.firstHeader, listModelListSecondHeaderItem);
            UserHeaderBinder.bindHeader(this.secondHeader, listModelListThirdHeaderItem);
            UserHeaderBinder.bindHeader(this.thirdHeader, listModelListFirstHeaderItem);
            UserHeaderBinder.bindHeader(this.fourthHeader, listModelListFourthHeaderItem);
        }
    }
}
