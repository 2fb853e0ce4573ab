/*
 * Connects the offer-list layout to a ListView adapter and sets the root's visibility from
 * UserPreferences.isComplete(). setOfferAdapter sets bit 0x1 and requests a rebind but sends no
 * property-change notification. invalidateAll sets bit 0x2, the only bit that re-reads
 * isComplete() and updates the root's visibility. Because 0x2 is also in the adapter mask, it
 * re-applies the adapter as well.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsavel.core.UserPreferences;
import cn.braretro.ui.adapter.BaseListAdapter;

public class OfferListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    public final ListView listView;
    private BaseListAdapter offerAdapter;
    // Pending-rebind bits; executeBindings() applies and clears them
    private long dirtyFlags = -1;

    public OfferListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root is at 0, and the tagged ListView is at 1.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static OfferListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from view_page_offer_list is rejected, so the casts in the
        // constructor only see this layout's views.
        if (!"layout/view_page_offer_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfferListBinding(bindingComponent, view);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after setOfferAdapter alone the flags are 0x1: the adapter is applied, but
        // isComplete() is not read and the root keeps its current visibility.
        BaseListAdapter offerAdapter = this.offerAdapter;
        boolean userModelIsComplete = false;
        int RootBoole = 0;

        // The 0x2 bit, set only by invalidateAll, is the one that re-reads isComplete().
        if ((dirtyFlags & 0x2L) != 0) {

            userModelIsComplete = UserPreferences.isComplete();

            if ((dirtyFlags & 0x2L) != 0) {
                if (userModelIsComplete) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // When the profile is complete, the whole root is hidden with GONE; otherwise it is
            // set to VISIBLE.
            RootBoole = userModelIsComplete ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x3 includes 0x2, so every invalidateAll also re-applies offerAdapter.
        if ((dirtyFlags & 0x3L) != 0) {

            this.listView.setAdapter(offerAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.root.setVisibility(RootBoole);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setOfferAdapter(BaseListAdapter offerAdapter) {
        this.offerAdapter = offerAdapter;
        synchronized (this) {
            // Only the bit is guarded by the lock. executeBindings reads the field written above
            // when the rebind runs.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending 0x1 bit, but 0x2 is in both masks, so the adapter is
            // still re-applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
