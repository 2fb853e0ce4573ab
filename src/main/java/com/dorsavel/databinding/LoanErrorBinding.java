/*
 * Binds the loan error page's list view to a ModifyScopeAdapter. setAdapter marks bit 0x2 and
 * invalidateAll marks 0x4, and executeBindings installs the adapter when either bit is set. The
 * title text view is mapped by id only so callers can reach it.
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
import android.widget.ListView;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.loan.adapter.ModifyScopeAdapter;
import com.dorsavel.mvvm.loan.presenter.ProductLoanErrorPresenter;

public class LoanErrorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the title view is found by id, in slot 2. The root in slot 0 and the list in slot 1 are
     * located by layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
    }

    public final ListView listView;
    private final LinearLayout rootLayout;
    public final KuaixinTextView titleText;

    /**
     * Bit 0x2 marks the adapter as changed and 0x4 marks a full rebind. The initial -1 holds every
     * bit until invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public LoanErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three slots hold the root, the list and the title, and only the tagged list has its tag
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        listView = (ListView) bindings[1];
        this.listView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        titleText = (KuaixinTextView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    public static LoanErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanErrorBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_loan_error, root, attachToRoot, bindingComponent);
    }
    public static LoanErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_loan_error_0".equals(view.getTag())) {
            return new LoanErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private ModifyScopeAdapter adapter;

    /**
     * Sets bit 0x2 and requests a rebind, so the adapter reaches the list on the next pass rather
     * than at once.
     */
    public void setAdapter(ModifyScopeAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModifyScopeAdapter adapter = this.adapter;

        // 0x6 means an adapter change or a full rebind. A null adapter is passed straight to
        // setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {

            this.listView.setAdapter(adapter);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setLoanError(ProductLoanErrorPresenter onLoanError) {
    }
}
