/*
 * Binds a page holding a list view and a content container to a BaseListAdapter and to the
 * completion state from UserPreferences. setAdapter sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings installs the adapter on either bit but rechecks the container's visibility only
 * on bit 0x2.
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

import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;

public class ListPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the layout in slot 0; only the constructor assigns it.
     */
    private final LinearLayout rootLayout;
    public final LinearLayout contentContainer;
    public final ListView listView;

    /**
     * Bit 0x1 marks the adapter as changed and 0x2 marks a full rebind. The initial -1 holds every
     * bit until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ListPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three slots: the root in 0, contentContainer in 1 and listView in 2. All are located
        // through layout tags because the id table is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        listView = (ListView) bindings[2];
        this.listView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];

        setRootTag(root);
        invalidateAll();
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListPageBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_list, root, attachToRoot, bindingComponent);
    }
    public static ListPageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_list_0".equals(view.getTag())) {
            return new com.dorsavel.databinding.ListPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private BaseListAdapter adapter;

    /**
     * Sets only bit 0x1, so the next pass calls listView.setAdapter again but leaves the
     * container's visibility as it was.
     */
    public void setAdapter(BaseListAdapter adapter) {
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListAdapter adapter = this.adapter;
        int cooperContainerVisibilityValAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean cooperContainerVisibilityVal = false;

        // isComplete() is a static call that nothing observes, so the container's visibility is
        // rechecked only on a full rebind. After completion changes, invalidateAll must run for the
        // page to update; setting the adapter alone does not recheck it.
        if ((dirtyFlags & 0x2L) != 0) {
            // read UserPreferences.isComplete()
            cooperContainerVisibilityVal = UserPreferences.isComplete();
            if ((dirtyFlags & 0x2L) != 0) {
                if (cooperContainerVisibilityVal) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read UserPreferences.isComplete() ? View.GONE : View.VISIBLE
            cooperContainerVisibilityValAndroidViewViewVISIBLEAndroidViewViewGONE = cooperContainerVisibilityVal ? View.GONE : View.VISIBLE;
        }
        // Example: isComplete() true gives View.GONE for contentContainer, and false gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x2L) != 0) {

            this.contentContainer.setVisibility(cooperContainerVisibilityValAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // 0x3 means an adapter change or a full rebind. A null adapter still reaches setAdapter
        // and clears the list's adapter.
        if ((dirtyFlags & 0x3L) != 0) {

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

    /**
     * Setting 0x2 also covers the adapter step, since the 0x3 test includes it.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Returns the last adapter passed to setAdapter, or null before any call.
     */
    public BaseListAdapter getAdapter() {
        return adapter;
    }
}
