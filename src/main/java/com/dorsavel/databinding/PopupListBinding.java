package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;

import cn.braretro.ui.adapter.BaseListAdapter;

/**
 * Binding for the view_popup_list layout. The list adapter is its only variable.
 */
public class PopupListBinding extends android.databinding.o  {

    private static final android.databinding.o.b includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // popupTitle is found by id in slot 2 and keeps its tag. Nothing in this class binds it.
        viewsWithIds.put(R.id.popupTitle, 2);
    }
    // views
    public final android.widget.ListView listView;
    private final LinearLayout rootLayout;
    public final KuaixinTextView popupTitle;
    // variables
    private BaseListAdapter mAdapter;

    public PopupListBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three view slots: 0 is the root layout, 1 is the list and 2 is the title.
        final Object[] bindings = a(bindingComponent, root, 3, includes, viewsWithIds);
        this.listView = (android.widget.ListView) bindings[1];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.popupTitle = (KuaixinTextView) bindings[2];
        a(root);
        invalidateAll();
    }

    // bit 0: adapter, bit 1: everything
    private long mDirtyFlags = -1L;

    


    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.e.a());
    }
    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.d bindingComponent) {
        return (PopupListBinding) android.databinding.e.a(inflater, R.layout.view_popup_list, root, attachToRoot, bindingComponent);
    }
    public static PopupListBinding bind(View view, android.databinding.d bindingComponent) {
        if (!"layout/view_popup_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupListBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1, the everything bit, which mask 0x3 in c() includes.
            mDirtyFlags = 2L;
        }
        g();
    }

    @Override
    protected boolean a(
        int localFieldId, 
        Object object,
        int fieldId) {
        // Always false, so this callback never marks anything dirty.
        return false;
	}

    public void setAdapter(cn.braretro.ui.adapter.BaseListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0 marks the adapter. Both dirty bits lead to the same single adapter update in
            // c().
            mDirtyFlags |= 1L;
        }
        a(1);
        super.g();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass gets another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseListAdapter Adapter = mAdapter;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter is handed to the ListView as stored, including null.
            this.listView.setAdapter(Adapter);
        }
    }
}
