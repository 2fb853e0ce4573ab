/*
 * Binds the loan page layout and exposes the tab indicator and view pager it finds by id. No
 * variables are declared, so executeBindings does nothing but clear the dirty flags that
 * invalidateAll set in the constructor.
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

import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinTabIndicator;

public class LoanBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The tab indicator goes to slot 1 and the view pager to slot 2; the root layout fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabIndicator, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    private final LinearLayout rootLayout;
    public final KuaixinTabIndicator tabIndicator;
    public final ViewPagerCompat viewPager;

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings pass. The
     * constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public LoanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three slots hold the root and the two id-mapped views. Because these views are located
        // by id, their tags are not cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        rootLayout = (LinearLayout) bindings[0];
        tabIndicator = (KuaixinTabIndicator) bindings[1];
        viewPager = (ViewPagerCompat) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    public static LoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_loan, root, attachToRoot, bindingComponent);
    }
    /**
     * Any view lacking this layout's root tag makes bind throw rather than cast views of another
     * layout.
     */
    public static LoanBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_loan_0".equals(view.getTag())) {
            return new LoanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int propertyId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the only effect of a pass, since no view value
        // depends on data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
