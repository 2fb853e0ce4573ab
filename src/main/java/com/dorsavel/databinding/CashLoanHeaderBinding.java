/*
 * Binds a header row of five user-item views to a UserTitleItemListModel. setViewModel stores the
 * model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2, and executeBindings
 * handles either under mask 0x3. Each pass reads the model's list and hands entries 0 to 4, in
 * order, to UserHeaderBinder for the five views, passing null wherever the model, the list or an
 * entry is missing.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinUserHeaderItemView;
import com.dorsavel.core.view.composite.adapter.UserHeaderBinder;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;

import java.util.List;

public class CashLoanHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because every view is reached through a binding tag; none is looked up by id alone.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout headerLayout;
    private final KuaixinUserHeaderItemView userItemOne;
    private final KuaixinUserHeaderItemView userItemTwo;
    private final KuaixinUserHeaderItemView userItemThree;
    private final KuaixinUserHeaderItemView userItemFour;
    private final KuaixinUserHeaderItemView userItemFive;
    private UserTitleItemListModel viewModel;
    /**
     * Dirty bits guarded by synchronized(this); the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long dirtyFlags = -1;

    public CashLoanHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root LinearLayout at 0 and the five item views at 1 to 5, which take list
        // indices 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.headerLayout = (LinearLayout) bindings[0];
        this.userItemOne = (KuaixinUserHeaderItemView) bindings[1];
        this.userItemOne.setTag(null);
        this.userItemTwo = (KuaixinUserHeaderItemView) bindings[2];
        this.userItemTwo.setTag(null);
        this.userItemThree = (KuaixinUserHeaderItemView) bindings[3];
        this.userItemThree.setTag(null);
        this.userItemFour = (KuaixinUserHeaderItemView) bindings[4];
        this.userItemFour.setTag(null);
        this.userItemFive = (KuaixinUserHeaderItemView) bindings[5];
        this.userItemFive.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the five items are bound, with null, even if setViewModel is
        // never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops any pending 0x1; 0x2 alone still matches the 0x3 mask, so
                // nothing is skipped.
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed the last change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static CashLoanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CashLoanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CashLoanHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_header, root, attachToRoot, bindingComponent);
    }

    public static CashLoanHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag was not written for this layout is rejected with a RuntimeException
        // instead of being bound.
        if (!"layout/view_cash_loan_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CashLoanHeaderBinding(bindingComponent, view);
    }

    public void setViewModel(UserTitleItemListModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // View-model bit; together with the 0x2 from invalidateAll it makes up the 0x3 mask
            // checked in executeBindings.
            dirtyFlags |= 0x1l;
        }
        // Notifies registered property callbacks, then schedules a pass instead of binding at
        // once.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Reports every variable id as unhandled, so only setViewModel changes the bound model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * No observables were registered with the superclass, so changes inside the list or its items
     * are not seen until setViewModel is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setter's bit survives for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserTitleItemListModel ViewModel = viewModel;
        List<UserTitleItemModel> ViewModelList = null;
        UserTitleItemModel ViewModelListThreeItem = null;
        UserTitleItemModel ViewModelListFiveItem = null;
        UserTitleItemModel ViewModelListTwoItem = null;
        UserTitleItemModel ViewModelListFourItem = null;
        UserTitleItemModel ViewModelListOneItem = null;


        if ((dirtyFlags & 0x3l) != 0) {

                // A null model keeps the list null and therefore every item null.
                if (ViewModel != null) {
                    // read ViewModel.list
                    ViewModelList = ViewModel.list;
                }

                // getFromList yields null past the end of the list; with a three-entry list, for
                // example, items four and five are bound with null.
                if (ViewModelList != null) {
                    // read getFromList(ViewModel.list, 2)
                    ViewModelListThreeItem = getFromList(ViewModelList, 2);
                    // read getFromList(ViewModel.list, 4)
                    ViewModelListFiveItem = getFromList(ViewModelList, 4);
                    // read getFromList(ViewModel.list, 1)
                    ViewModelListTwoItem = getFromList(ViewModelList, 1);
                    // read getFromList(ViewModel.list, 3)
                    ViewModelListFourItem = getFromList(ViewModelList, 3);
                    // read getFromList(ViewModel.list, 0)
                    ViewModelListOneItem = getFromList(ViewModelList, 0);
                }

        }
        if ((dirtyFlags & 0x3l) != 0) {

            // Called for all five views on every pass that reaches this point, including those
            // whose entry is null.
            UserHeaderBinder.bindHeader(this.userItemOne, ViewModelListOneItem);
            UserHeaderBinder.bindHeader(this.userItemTwo, ViewModelListTwoItem);
            UserHeaderBinder.bindHeader(this.userItemThree, ViewModelListThreeItem);
            UserHeaderBinder.bindHeader(this.userItemFour, ViewModelListFourItem);
            UserHeaderBinder.bindHeader(this.userItemFive, ViewModelListFiveItem);
        }
    }
}
