/*
 * Binds a popup made of a title and a list view, where only the list's adapter is driven by data.
 * setAdapter() stores the adapter, marks a dirty bit and schedules a pass. executeBindings()
 * copies the flags under the lock and, if either bit is set, hands the current adapter to the list
 * view. The title view is exposed to callers but never written here.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;

import cn.braretro.ui.adapter.BaseListAdapter;

public class PopupListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The title is found by its id rather than by a layout tag and lands in slot 2, which is
        // why the constructor does not clear its tag.
        viewsWithIds.put(R.id.popupTitle, 2);
    }
    // views
    public final android.widget.ListView listView;
    private final LinearLayout rootLayout;
    public final KuaixinTextView popupTitle;
    // variables
    private BaseListAdapter mAdapter;

    public PopupListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the list view found by tag, and 2 the title found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.listView = (android.widget.ListView) bindings[1];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.popupTitle = (KuaixinTextView) bindings[2];
        setRootTag(root);
        // Replaces the -1 initial flags with bit 1 and schedules the first pass. That pass sets
        // the adapter even if setAdapter() was never called, so the list starts with a null
        // adapter.
        invalidateAll();
    }

    // bit 0: adapter, bit 1: everything
    private long mDirtyFlags = -1L;

    


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PopupListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_popup_list, root, attachToRoot, bindingComponent);
    }
    public static PopupListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag, including null, throws before a binding is
        // built.
        if (!"layout/view_popup_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupListBinding(bindingComponent, view);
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
        // Always false, because the zero passed to super means there are no tracked fields.
        return false;
	}

    /**
     * Stores the adapter without the lock and marks bit 0. If this is called twice before the pass
     * runs, only the last adapter is applied, because the pass reads the field once.
     */
    public void setAdapter(cn.braretro.ui.adapter.BaseListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0 marks the adapter. Both dirty bits lead to the same single adapter update in
            // executeBindings().
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so a later setAdapter() call schedules
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one adapter reference. A null adapter clears the
        // list's adapter.
        BaseListAdapter Adapter = mAdapter;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.listView.setAdapter(Adapter);
        }
    }
}
