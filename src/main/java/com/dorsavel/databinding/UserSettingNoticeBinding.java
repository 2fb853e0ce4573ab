/*
 * Binds a fixed notice-settings row that has no data variables. Each pass sets the row's title
 * from a string resource and calls bindArrowVisible with false. With no setters, a pass happens
 * only when invalidateAll() marks the single dirty bit, which the constructor does once.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;

public class UserSettingNoticeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    public final com.dorsavel.core.view.composite.TextArrowComposite noticeItem;
    public final android.widget.ScrollView rootScrollView;

    public UserSettingNoticeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, both found by layout tag: 0 is the scroll root and 1 the notice row.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.noticeItem = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[1];
        this.noticeItem.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        // Replaces the -1 initial value with bit 0 and schedules the only pass this binding starts
        // on its own.
        invalidateAll();
    }

    // bit 0: everything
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

    public static UserSettingNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserSettingNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserSettingNoticeBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_setting_notice, root, attachToRoot, bindingComponent);
    }
    public static UserSettingNoticeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/view_page_user_setting_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserSettingNoticeBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, so calling this again repeats the same title and arrow
            // updates.
            mDirtyFlags = 1L;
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
        // Always false: super received zero tracked fields, so there is nothing to report.
        return false;
	}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flag under one lock, so an invalidateAll() call during the
            // pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            TextArrowBinder.setArrowText(this.noticeItem, this.noticeItem.getResources().getString(R.string.push_notice));
            // Passes false on every pass, since no variable or preference feeds this value.
            TextArrowBinder.bindArrowVisible(this.noticeItem, false);
        }
    }
}
