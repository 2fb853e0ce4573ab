/*
 * Binds the FAQ list layout's expandable list view to a FaqExpandableAdapter. setAdapter stores
 * the adapter, sets bit 0x2 and requests a rebind. invalidateAll sets bit 0x8, and the constructor
 * calls it to force a first pass. executeBindings takes and clears the bits under the object lock,
 * then hands the current adapter to the list view whenever either bit is set (mask 0xa).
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

import com.dorsavel.R;
import com.dorsavel.core.view.listview.KuaixinExpandableListView;
import com.dorsavel.mvvm.help.adapter.FaqExpandableAdapter;
import com.dorsavel.mvvm.help.presenter.HelpCategoryController;
import com.dorsavel.mvvm.model.form.TextFieldModel;

public class PageFaqListBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final IncludedLayouts includes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds = null;
    public final KuaixinExpandableListView listView;
    private final LinearLayout container;
    // runtime
    @SuppressWarnings("UnusedDeclaration")
    private long dirtyFlags = -1;

    /**
     * The last adapter given to setAdapter. It stays null until then and is what getAdapter
     * returns.
     */
    private FaqExpandableAdapter adapter;

    public PageFaqListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: slot 1 is the list, whose tag is cleared, and slot 0 is the
        // LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.listView = (KuaixinExpandableListView) bindings[1];
        this.listView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 lies inside mask 0xa, so the next pass reapplies the adapter even when the same
     * instance is set again.
     */
    public void setAdapter(FaqExpandableAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setController(HelpCategoryController controller) {
        // not used, ignore
    }
    public void setModel(TextFieldModel model) {
        // not used, ignore
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together under the lock means a setter racing with this
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqExpandableAdapter adapter = this.adapter;
        // 0xa is 0x2 (adapter) or 0x8 (full refresh). A null adapter is passed to the list view as
        // it is.
        if ((dirtyFlags & 0xaL) != 0) {
            this.listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Replaces all pending bits with 0x8 alone. Because 0x8 is in mask 0xa, the adapter is still
     * reapplied on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        requestRebind();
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

    public static PageFaqListBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageFaqListBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PageFaqListBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_faq_list, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Throws a RuntimeException naming the actual tag when the view's tag is not this layout's tag
     * string, including when it is null.
     */
    public static PageFaqListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_page_faq_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageFaqListBinding(bindingComponent, view);
    }

    /**
     * Returns null until setAdapter has been called.
     */
    public FaqExpandableAdapter getAdapter() {
        return adapter;
    }
}
