/*
 * Binds the loan type page: its grid view gets a LoanTypeAdapter, while the banner and scroll view
 * are only exposed. setAdapter marks bit 0x1 and invalidateAll marks 0x2. executeBindings installs
 * the adapter on the grid when either bit is set.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.KuaixinNormalGridView;
import com.dorsavel.core.view.BannerView;
import com.dorsavel.mvvm.home.adapter.LoanTypeAdapter;

public class LoanTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The banner is found by id in slot 2. The scroll view root in slot 0 and the grid in slot 1
     * are found by layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 2);
    }

    /**
     * Only executeBindings uses this view, to set its adapter.
     */
    private final KuaixinNormalGridView gridView;
    public final BannerView bannerView;
    public final ScrollView scrollView;

    /**
     * Bit 0x1 marks adapter changed and 0x2 a full rebind. The initial -1 holds all bits until
     * invalidateAll in the constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public LoanTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three slots. Only the tagged grid has its tag cleared, while the root keeps its tag for
        // setRootTag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        bannerView = (BannerView) bindings[2];
        gridView = (KuaixinNormalGridView) bindings[1];
        this.gridView.setTag(null);
        scrollView = (ScrollView) bindings[0];

        setRootTag(root);
        invalidateAll();
    }

    public static LoanTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanTypeBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_loan_type, root, attachToRoot, bindingComponent);
    }
    public static LoanTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_loan_type_0".equals(view.getTag())) {
            return new LoanTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private LoanTypeAdapter adapter;

    /**
     * Sets bit 0x1 and requests a rebind, so the grid gets the adapter on the next pass.
     */
    public void setAdapter(LoanTypeAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a bit set by a setter during the pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoanTypeAdapter adapter = this.adapter;

        // 0x3 means an adapter change or a full rebind. The first pass after construction
        // therefore sets the adapter even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.gridView.setAdapter(adapter);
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
    /**
     * Returns the last adapter given to setAdapter, or null before any call.
     */
    public LoanTypeAdapter getAdapter() {
        return adapter;
    }
}
