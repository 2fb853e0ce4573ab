/*
 * Binds a SchoolData to a row, writing its name to a text view and hiding the row's image for the
 * entry marked last. setSchool sets bit 0x1 and invalidateAll sets 0x2, and both request a
 * deferred rebind. executeBindings takes and clears the flags under the lock, then updates both
 * views when either bit of mask 0x3 is set. sViewsWithIds is null because each captured view is
 * found through its binding tag.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.SchoolData;

public class SchoolItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private SchoolData school;
    public final KuaixinTextView nameText;
    private final FrameLayout rootLayout;
    private final ImageView imageView;
    public SchoolItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: 0 is the root frame, 1 the name text and 2 the image.
        final Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) views[0];
        this.imageView = (ImageView) views[2];
        this.imageView.setTag(null);
        this.nameText = (KuaixinTextView) views[1];
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SchoolItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SchoolItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SchoolItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_school_item, root, attachToRoot, bindingComponent);
    }

    public static SchoolItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_school_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolItemBinding(bindingComponent, view);
    }

    /**
     * Sets bit 0x1 and notifies property id 8; a null school is accepted, and the next pass then
     * clears the name and shows the image.
     */
    public void setSchool(SchoolData school) {
        this.school = school;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing in the same lock as the read keeps a setSchool that races with binding from
        // being lost, because its bit waits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String schoolName = null;
        int schooleImageVisble = 0;

        SchoolData school = this.school;
        boolean schooleLast = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a school with isLast false, or no school at all, gives the image
                // View.VISIBLE (0); isLast true gives View.GONE (8).
                if (school != null) {
                    // read school.name
                    schoolName = school.name;
                    // read school.isLast
                    schooleLast = school.isLast;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(schooleLast) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


                // read school.isLast ? View.GONE : View.VISIBLE
                schooleImageVisble = schooleLast ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The image is hidden only for the entry marked last.
                this.imageView.setVisibility(schooleImageVisble);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, schoolName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Overwrites pending bits with 0x2, which still passes the 0x3 mask, so both views are
     * refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
