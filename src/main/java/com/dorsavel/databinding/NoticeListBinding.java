/*
 * Connects the notice-list layout's pull-down list to a NoticeAdapter. setNoticeAdapter stores the
 * adapter, sets bit 0x2 and requests a rebind. executeBindings copies and clears the bits, then
 * gives the list the adapter when 0x2 or the invalidateAll bit 0x8 is set. Because the constructor
 * ends with invalidateAll, the first pass always calls setAdapter, passing null if no adapter has
 * been set yet.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.listview.PullDownListView;
import com.dorsavel.mvvm.model.form.NoticePageModel;
import com.dorsavel.mvvm.notice.adapter.NoticeAdapter;

public class NoticeListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final PullDownListView listView;
    private NoticeAdapter noticeAdapter;
    private final LinearLayout root;
    // Pending-rebind bits; executeBindings() applies and clears them
    private long dirtyFlags = -1;

    public NoticeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root is at 0, and the tagged list is at 1 with its tag cleared once
        // found. No views are mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.listView = (PullDownListView) bindings[1];
        this.listView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static NoticeListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static NoticeListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (NoticeListBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_notice_list, root, attachToParent,
                bindingComponent);
    }

    public static NoticeListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from view_page_notice_list is rejected before the constructor
        // casts its slots.
        if (!"layout/view_page_notice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoticeListBinding(bindingComponent, view);
    }

    /**
     * Only the dirty bit is written under the lock. The field itself is read later, when the
     * requested rebind runs.
     */
    public void setNoticeAdapter(NoticeAdapter noticeAdapter) {
        this.noticeAdapter = noticeAdapter;
        synchronized (this) {
            dirtyFlags |= 0x2;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoticeAdapter noticeAdapter = this.noticeAdapter;
        // Mask 0xa is 0x2 (adapter set) OR 0x8 (invalidateAll), so either one triggers setAdapter.
        if ((dirtyFlags & 0xaL) != 0) {

            this.listView.setAdapter(noticeAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true until executeBindings clears the bits. The field starts at -1, but the
        // constructor's invalidateAll replaces that with 0x8.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the pending bits does no harm, because 0x8 alone triggers the only
            // binding.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    public NoticePageModel getPageModel() {
        return null;
    }
    public NoticeAdapter getNoticeAdapter() {
        return noticeAdapter;
    }

}
