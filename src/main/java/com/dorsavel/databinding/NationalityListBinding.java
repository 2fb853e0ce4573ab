/*
 * Connects the nationality-list layout to two adapters and to a profile-completeness check. Each
 * setter stores its adapter, sets one dirty bit and requests a rebind. executeBindings then copies
 * and clears the bits and updates only the views those bits cover. invalidateAll sets bit 0x4,
 * which re-applies both adapters and re-reads UserPreferences.isComplete() to show or hide the
 * container. The constructor calls invalidateAll, so the first pass binds everything.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.KuaixinGridView;
import com.dorsavel.core.view.SideBar;
import com.dorsavel.mvvm.cashloan.adapter.NationalityAdapter;
import cn.braretro.ui.adapter.BaseListAdapter;

public class NationalityListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have ids rather than binding tags, so this table tells mapBindings to
        // put them in slots 4 and 5.
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.sidebar, 5);
    }
    public final TextView dialog;
    public final KuaixinGridView gridView;
    public final LinearLayout container;
    public final ListView listView;
    private NationalityAdapter nationalityAdapter;
    private BaseListAdapter itemAdapter;
    private final LinearLayout root;
    public final SideBar sidebar;
    // Pending-rebind bits; executeBindings() applies and clears them
    private long dirtyFlags = -1;

    /**
     * Six slots: the root is at 0, the three tagged views are at 1 to 3 and have their tags
     * cleared once found, and the dialog and sidebar are at 4 and 5.
     */
    public NationalityListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.dialog = (TextView) bindings[4];
        this.gridView = (KuaixinGridView) bindings[2];
        this.gridView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.sidebar = (SideBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static NationalityListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static NationalityListBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (NationalityListBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_nationality_list, root,
                attachToParent, bindingComponent);
    }

    public static NationalityListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout has this tag, so any other view is rejected before
        // the constructor casts its slots.
        if (!"layout/view_page_nationality_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NationalityListBinding(bindingComponent, view);
    }

    /**
     * Bit 0x2 reaches only the listView binding, because the gridView mask 0x5 does not include
     * it.
     */
    public void setItemAdapter(BaseListAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setNationalityAdapter(NationalityAdapter nationalityAdapter) {
        this.nationalityAdapter = nationalityAdapter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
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
        // The bits are copied and cleared under the lock, so a setter called while the views
        // update leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NationalityAdapter nationalityAdapter = this.nationalityAdapter;
        int ContainerBoole = 0;
        BaseListAdapter itemAdapter = this.itemAdapter;
        boolean userModelIsComplete = false;

        // Only invalidateAll sets 0x4. For example, after setItemAdapter alone the flags are 0x2:
        // isComplete() is not read, the container keeps its visibility, and only listView gets the
        // adapter.
        if ((dirtyFlags & 0x4L) != 0) {

            userModelIsComplete = UserPreferences.isComplete();

            if ((dirtyFlags & 0x4L) != 0) {
                if (userModelIsComplete) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            ContainerBoole = userModelIsComplete ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x5 is 0x1 (nationality adapter set) or 0x4 (invalidateAll).
        if ((dirtyFlags & 0x5L) != 0) {

            this.gridView.setAdapter(nationalityAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setVisibility(ContainerBoole);
        }
        // Mask 0x6 is 0x2 (item adapter set) or 0x4 (invalidateAll).
        if ((dirtyFlags & 0x6L) != 0) {

            this.listView.setAdapter(itemAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending setter bits are dropped. That does no harm,
            // because 0x4 is part of every mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public NationalityAdapter getNationalityAdapter() {
        return nationalityAdapter;
    }
    public BaseListAdapter getItemAdapter() {
        return itemAdapter;
    }
}
