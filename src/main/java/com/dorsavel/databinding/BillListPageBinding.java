/*
 * Binds a BaseListAdapter to the page's ListView. setAdapter() stores the adapter and marks bit
 * 0x1, invalidateAll() marks 0x2, and executeBindings() gives the current adapter to the list when
 * either bit is pending. Flags are read and cleared under the object lock, and then the view is
 * updated outside it.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsavel.R;
import cn.braretro.ui.adapter.BaseListAdapter;

/**
 * Binds the adapter to the list. Dirty bit 0x2 is the full refresh set by invalidateAll(), and mask 0x3 also
 * covers 0x1.
 */
public class BillListPageBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ListView listView;
    private final LinearLayout contentLayout;
    // variables
    private BaseListAdapter adapter;
    // status bit map
    private long dirtyFlags = -1;
    public BillListPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Inflates without passing a binding component, so DataBindingUtil uses its default.
     */
    public static BillListPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BillListPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_bill_list, root, attachToRoot);
    }
    /**
     * Any root whose tag is not this layout's tag, null included, makes this throw.
     */
    public static BillListPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_page_bill_list_0".equals(view.getTag())) {
            return new BillListPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Overwrites the flags rather than OR-ing them, which drops a pending 0x1. The pass still
     * reloads the adapter because mask 0x3 covers 0x2.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Sets 0x1, which mask 0x3 covers, so the next pass hands the adapter to the list.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are taken, so the latest adapter wins even if setAdapter() ran
        // several times before this pass. A null adapter is passed to the list as it is.
        BaseListAdapter adapter = this.adapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.listView.setAdapter(adapter);
        }
    }
}
