/*
 * Binds one nationality group: the NationalityCode's title goes into the title text, and a
 * NationalityListAdapter is set on the expanded list view. setAdapter sets bit 0x1,
 * setNationalityCode bit 0x2 and invalidateAll 0x4, which both masks in executeBindings include.
 * The adapter is reapplied only under mask 0x5 and the title only under 0x6, so changing one
 * variable does not touch the other view.
 */
package com.dorsavel.databinding;

import android.view.View;

public class NationalityListItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout container;
    public final com.dorsavel.core.view.listview.KuaixinExpandedListView list;
    public final com.dorsavel.core.view.textview.KuaixinTextView title;
    private com.dorsavel.mvvm.cashloan.adapter.NationalityListAdapter adapter;
    private com.dorsavel.mvvm.model.NationalityCode nationalityCode;
    /**
     * Bits: 0x1 adapter, 0x2 nationality code, 0x4 full refresh; -1 lasts only until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public NationalityListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views by slot: the root container at slot 0 keeps its tag, while the list and
        // title have theirs cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.list = (com.dorsavel.core.view.listview.KuaixinExpandedListView) bindings[2];
        this.list.setTag(null);
        this.title = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NationalityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NationalityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NationalityListItemBinding) android.databinding.DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_nationality_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects any view whose tag is not layout/view_nationality_list_item_0 with a
     * RuntimeException.
     */
    public static NationalityListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_nationality_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NationalityListItemBinding(bindingComponent, view);
    }

    /**
     * The list view only receives the adapter on the next executeBindings, not here.
     */
    public void setAdapter(com.dorsavel.mvvm.cashloan.adapter.NationalityListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setNationalityCode(com.dorsavel.mvvm.model.NationalityCode nationalityCode) {
        this.nationalityCode = nationalityCode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a setter called during this pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.cashloan.adapter.NationalityListAdapter adapter = this.adapter;
        java.lang.String nationalityCodeTitle = null;
        com.dorsavel.mvvm.model.NationalityCode nationalityCode = this.nationalityCode;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null code leaves the title null, and that null is handed to the text view.
            if (nationalityCode != null) {
                // read nationalityCode.title
                nationalityCodeTitle = nationalityCode.title;
            }
        }
        // Mask 0x5 means a new adapter or a full refresh; a null adapter is passed to setAdapter
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, nationalityCodeTitle);
        }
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

    /**
     * Replaces pending bits with 0x4 so both masks match on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
