/*
 * Binds a SchoolCode's title to a text view and a SchoolDataAdapter to an expanding list. The
 * adapter uses dirty bit 0x1, the school code 0x2, and invalidateAll 0x4. executeBindings
 * refreshes the list under mask 0x5 and the title under mask 0x6, so changing one input leaves the
 * other view alone. Setters and invalidateAll request a deferred rebind rather than touching the
 * views directly.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.listview.KuaixinExpandedListView;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.SchoolCode;
import com.dorsavel.mvvm.productloan.adapter.SchoolDataAdapter;

public class SchoolListItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    /**
     * Set only through setAdapter; the next pass hands it to the list view.
     */
    private SchoolDataAdapter schoolAdapter;
    private SchoolCode schoolCode;
    public final KuaixinExpandedListView listView;
    public final KuaixinTextView titleText;
    private final LinearLayout rootLayout;
    public SchoolListItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots: 0 the root, 1 the title text, 2 the list view.
        final Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.listView = (KuaixinExpandedListView) views[2];
        this.listView.setTag(null);
        this.titleText = (KuaixinTextView) views[1];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SchoolListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SchoolListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SchoolListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_school_list_item, root, attachToRoot, bindingComponent);
    }

    public static SchoolListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_school_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolListItemBinding(bindingComponent, view);
    }

    /**
     * Example: calling only setSchoolCode leaves the flags at 0x2, which passes 0x6 but not 0x5,
     * so the next pass resets the title and keeps the list's adapter.
     */
    public void setSchoolCode(SchoolCode schoolCode) {
        this.schoolCode = schoolCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1 and notifies property id 1; a null adapter is passed on to the list view as it
     * is on the next pass.
     */
    public void setAdapter(SchoolDataAdapter adapter) {
        this.schoolAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one lock keeps a setter called during the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String schoolCodeTitle = null;
        SchoolDataAdapter adapter = this.schoolAdapter;
        SchoolCode schoolCode = this.schoolCode;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null school code gives a null title, which clears the text.
                if (schoolCode != null) {
                    // read schoolCode.title
                    schoolCodeTitle = schoolCode.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.listView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, schoolCodeTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so a full invalidate rebinds the adapter and the title even
            // though it overwrites any pending setter bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
