/*
 * Binds a navigation-bar button made of an icon and a red dot over a clickable container. A
 * LoadingStateModel supplies three ObservableInt values: progressVisibility picks the icon's image
 * resource, contentVisibility sets the icon's visibility and emptyVisibility the dot's visibility.
 * A HomeTabPageListener handles container clicks. Each observable is registered under a local id,
 * so a later change reaches onFieldChange, which sets that value's dirty bit, and executeBindings
 * then rereads only the affected values.
 */
package com.dorsavel.databinding;

import android.view.View;

public class NaviBarImageReddotBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout container;
    private final android.widget.ImageView homeRightIcon;
    private final android.widget.ImageView redDotIcon;
    private com.dorsavel.mvvm.home.handler.HomeTabPageListener home;
    private com.dorsavel.mvvm.model.form.LoadingStateModel item;
    /**
     * Bits 0x1, 0x2 and 0x4 are the three observed ints (local ids 0 to 2); 0x8 is home, 0x10 the
     * item and 0x20 a full refresh.
     */
    private long dirtyFlags = -1;

    public NaviBarImageReddotBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The argument 3 reserves three local field ids for the observables registered in
        // executeBindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.homeRightIcon = (android.widget.ImageView) bindings[1];
        // These two views get fixed string tags rather than having their tags cleared like the
        // views in the other bindings.
        this.homeRightIcon.setTag("homeright");
        this.redDotIcon = (android.widget.ImageView) bindings[2];
        this.redDotIcon.setTag("homerightreddot");
        setRootTag(root);
        invalidateAll();
    }

    public static NaviBarImageReddotBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NaviBarImageReddotBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NaviBarImageReddotBinding) android.databinding.DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_navi_bar_image_reddot, root, attachToRoot, bindingComponent);
    }

    public static NaviBarImageReddotBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_navi_bar_image_reddot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NaviBarImageReddotBinding(bindingComponent, view);
    }
    /**
     * Reached through onFieldChange for local id 0. Field id 0 means the value itself changed: bit
     * 0x1 is set and true is returned so a rebind follows; any other field id returns false.
     */
    private boolean onCountChanged(android.databinding.ObservableInt ObservableField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * As onCountChanged, for local id 1 and bit 0x2.
     */
    private boolean onBadgeChanged(android.databinding.ObservableInt ObservableField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * As onCountChanged, for local id 2 and bit 0x4.
     */
    private boolean onDotChanged(android.databinding.ObservableInt ObservableField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Created on first need in executeBindings and reused on later passes.
     */
    private NaviBarImageReddotBinding.HomeClickListener clickListener;

    /**
     * Bit 0x8 lies in mask 0x28, so only the container's click listener is rebound.
     */
    public void setHome(com.dorsavel.mvvm.home.handler.HomeTabPageListener home) {
        this.home = home;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 0x10 lies in mask 0x37 and in all three sub-masks, so every observable is re-registered
     * and reread from the new item.
     */
    public void setItem(com.dorsavel.mvvm.model.form.LoadingStateModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public com.dorsavel.mvvm.home.handler.HomeTabPageListener getHome() {
        return this.home;
    }

    public com.dorsavel.mvvm.model.form.LoadingStateModel getItem() {
        return this.item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration: 0 progressVisibility, 1
        // emptyVisibility, 2 contentVisibility. The casts hold because only ObservableInt values
        // are registered under these ids.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onBadgeChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onDotChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means an observable change during this pass sets
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.home.handler.HomeTabPageListener home = this.home;
        NaviBarImageReddotBinding.HomeClickListener homeClickListener = null;
        android.databinding.ObservableInt itemCount = null;
        int itemCountGet = 0;
        com.dorsavel.mvvm.model.form.LoadingStateModel item = this.item;
        android.databinding.ObservableInt itemBadge = null;
        int itemBadgeGet = 0;
        android.databinding.ObservableInt itemDot = null;
        int itemDotGet = 0;

        // Mask 0x28 is a new home or a full refresh; with a null home the listener stays null and
        // the container's click listener is cleared.
        if ((dirtyFlags & 0x28L) != 0 && home != null) {
            // the listener is created once and rebound to the current handler
            if (clickListener == null) {
                clickListener = new NaviBarImageReddotBinding.HomeClickListener();
            }
            homeClickListener = clickListener.bind(home);
        }
        // Mask 0x37 is any observable, the item or a full refresh. Each sub-block pairs one
        // observable bit with 0x30; for example 0x31 means value 0 changed, a new item, or a full
        // refresh.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.progressVisibility
                        itemCount = item.progressVisibility;
                    }
                    // Runs even when item is null: registering null drops the old observable for
                    // id 0, so a replaced item's changes stop reaching this binding.
                    updateRegistration(0, itemCount);


                    // A missing observable leaves the value at 0.
                    if (itemCount != null) {
                        // read item.progressVisibility.get()
                        itemCountGet = itemCount.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (item != null) {
                        // read item.emptyVisibility
                        itemBadge = item.emptyVisibility;
                    }
                    // Same registration step for id 1, keeping the dot tied to the current item's
                    // emptyVisibility.
                    updateRegistration(1, itemBadge);


                    if (itemBadge != null) {
                        // read item.emptyVisibility.get()
                        itemBadgeGet = itemBadge.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.contentVisibility
                        itemDot = item.contentVisibility;
                    }
                    // Same registration step for id 2, for the icon's visibility.
                    updateRegistration(2, itemDot);


                    if (itemDot != null) {
                        // read item.contentVisibility.get()
                        itemDotGet = itemDot.get();
                    }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.container.setOnClickListener(homeClickListener);
        }
        // contentVisibility's int is applied directly as a View visibility value.
        if ((dirtyFlags & 0x34L) != 0) {

            this.homeRightIcon.setVisibility(itemDotGet);
        }
        // progressVisibility's int is handed to ImageLoader as the icon's image resource.
        if ((dirtyFlags & 0x31L) != 0) {

            com.dorsavel.util.ImageLoader.setImageResource(this.homeRightIcon, itemCountGet);
        }
        // emptyVisibility's int is applied directly as the red dot's visibility.
        if ((dirtyFlags & 0x32L) != 0) {

            this.redDotIcon.setVisibility(itemBadgeGet);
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
     * Overwrites pending bits with 0x20, which lies in every mask executeBindings checks, so all
     * views and registrations are refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * Forwards container clicks to handleServiceClick; bind returns null for a null handler, so
     * the caller clears the listener.
     */
    public static class HomeClickListener implements android.view.View.OnClickListener {
        private com.dorsavel.mvvm.home.handler.HomeTabPageListener home;

        public NaviBarImageReddotBinding.HomeClickListener bind(com.dorsavel.mvvm.home.handler.HomeTabPageListener home) {
            this.home = home;
            if (this.home == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.home.handleServiceClick(arg0);
        }
    }
}
