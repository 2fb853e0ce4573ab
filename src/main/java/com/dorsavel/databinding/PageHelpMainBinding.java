/*
 * Binds the help home layout's grid view to a CategoryAdapter. setAdapter stores the adapter, sets
 * bit 0x2 and requests a rebind. invalidateAll, called from the constructor, sets bit 0x4.
 * executeBindings takes and clears the bits under the object lock and gives the current adapter to
 * the grid whenever either bit is set (mask 0x6). The ScrollView is exposed as a public field, but
 * nothing binds to it.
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
import com.dorsavel.core.view.KuaixinGridView;
import com.dorsavel.mvvm.help.adapter.CategoryAdapter;
import com.dorsavel.mvvm.help.presenter.HomeHelpController;

public class PageHelpMainBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final IncludedLayouts includes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds = null;
    public final KuaixinGridView gridView;
    public final ScrollView scrollView;
    /**
     * The last adapter passed to setAdapter; it is null until then and is what getAdapter returns.
     */
    private CategoryAdapter adapter;

    // runtime
    @SuppressWarnings("UnusedDeclaration")
    private long dirtyFlags = -1;

    public PageHelpMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the grid, whose tag is cleared, and slot 0 holds the ScrollView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.gridView = (KuaixinGridView) bindings[1];
        this.gridView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 inside mask 0x6, so the next pass reapplies the adapter even if it is the same
     * instance.
     */
    public void setAdapter(CategoryAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setController(HomeHelpController controller) {
        // not used, ignore
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a bit set during this pass for the next one.
            this.dirtyFlags = 0;
        }
        CategoryAdapter adapter = this.adapter;
        // 0x6 is 0x2 (adapter) or 0x4 (full refresh). A null adapter is handed to the grid
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.gridView.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Replaces pending bits with 0x4, which mask 0x6 still catches, so the adapter is reapplied.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static PageHelpMainBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageHelpMainBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PageHelpMainBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_help_main, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Throws a RuntimeException naming the actual tag unless the view carries this layout's tag
     * string.
     */
    public static PageHelpMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_page_help_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageHelpMainBinding(bindingComponent, view);
    }
    
    /**
     * Returns null until setAdapter has been called.
     */
    public CategoryAdapter getAdapter() {
        return adapter;
    }
}
