/*
 * Connects the about page layout to a SettingsClickHandler. The logo and menu row forward taps to
 * the handler, while the version line and the new-version icon are filled from ApplicationUtil and
 * UserPreferences. Setters and invalidateAll() only record dirty bits under the object lock and
 * request a rebind. executeBindings() later takes and clears those bits in one synchronized step
 * and updates just the views whose bits are set. The two nested listeners are created on the first
 * pass that has a handler and are reused after that, each rebind only swapping the handler they
 * hold.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.user.handlers.SettingsClickHandler;
import cn.braretro.util.ApplicationUtil;

/**
 * Binds the about page. Dirty bits: 0x1 means viewModel changed, 0x2 means a full refresh
 * requested by invalidateAll(), and 0x4/0x8 record which branch the upgrade flag took.
 */
public class AboutPageBinding extends android.databinding.ViewDataBinding {
    
    /**
     * There are no included layouts and no views referenced only by id, so mapBindings() finds the
     * views through their binding tags alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView newVersionIcon;
    public final LinearLayout menuLayout;
    public final ScrollView scrollView;
    private final ImageView logoImage;
    private final KuaixinTextView versionText;
    // variables
    private SettingsClickHandler viewModel;
    private LogoClickListener logoListener;
    private MenuClickListener menuListener;
    // status bit map
    private long dirtyFlags = -1;
    public AboutPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the five tagged views into an array indexed by binding position. The tag on
        // each non-root view is cleared below so the binding tags do not stay on the views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.newVersionIcon = (ImageView) bindings[4];
        this.newVersionIcon.setTag(null);
        this.menuLayout = (LinearLayout) bindings[2];
        this.menuLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.versionText = (KuaixinTextView) bindings[3];
        this.versionText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        // Schedules the first full pass, which fills the version text and icon even if no handler
        // is ever set.
        invalidateAll();
    }
    /**
     * True while any change is still waiting for executeBindings() to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    public static AboutPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AboutPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AboutPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_about, root, attachToRoot, bindingComponent);
    }
    /**
     * Accepts only a root carrying this layout's tag. Any other tag, null included, throws
     * RuntimeException.
     */
    public static AboutPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_page_about_0".equals(view.getTag())) {
            return new AboutPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Assigns 0x2 instead of OR-ing it in, so a pending 0x1 is dropped. executeBindings() still rereads
     * viewModel because its 0x3 mask includes 0x2.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * Stores the handler first and then sets 0x1 under the lock, so the next executeBindings()
     * sees the new reference. Null is accepted: the next pass leaves both listener locals null and
     * clears the click listeners on the logo and menu.
     */
    public void setViewModel(SettingsClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * Always false, because the constructor passes 0 to super and so registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String applicationUtilGetVersionName = null;
        int viewModelUpgradeNeededAndroidDatabindingViewVISIBLEViewVISIBLEViewINVISIBLE = 0;
        SettingsClickHandler viewModel = this.viewModel;
        String androidDatabindingViewStringVersionViewModelGetCurrentVersionName = null;
        boolean viewModelUpgradeNeeded = false;
        MenuClickListener viewModelOpenUrlAndroidDatabindingViewOnClickListenerMenuClickListenernullViewModelOpenUrl = null;
        LogoClickListener viewModelSaveQrCodeAndroidDatabindingViewOnClickListenerLogoClickListenernullViewModelSaveQrCode = null;
        // Mask 0x3 rebuilds the listeners on either a handler change or a full refresh. Example:
        // after setViewModel(h) the flags are 0x1, so this block and the listener block run, but
        // the version block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::openUrl
                viewModelOpenUrlAndroidDatabindingViewOnClickListenerMenuClickListenernullViewModelOpenUrl = (((menuListener == null) ? (menuListener = new MenuClickListener()) : menuListener).setViewModel(viewModel));
                // read viewModel::saveQrCode
                viewModelSaveQrCodeAndroidDatabindingViewOnClickListenerLogoClickListenernullViewModelSaveQrCode = (((logoListener == null) ? (logoListener = new LogoClickListener()) : logoListener).setViewModel(viewModel));
            }
        }
        // The version name and upgrade flag are read only on a full refresh. Later changes in
        // UserPreferences show up only after invalidateAll() runs again.
        if ((dirtyFlags & 0x2L) != 0) {
            // read ApplicationUtil.getVersionName()
            applicationUtilGetVersionName = ApplicationUtil.getVersionName();
            // read UserPreferences.isUpgradeNeeded()
            viewModelUpgradeNeeded = UserPreferences.isUpgradeNeeded();
            // The 0x8 and 0x4 bits go only into the local copy taken above, and they record which
            // branch the upgrade flag took for this pass.
            if((dirtyFlags & 0x2L) != 0) {
                if(viewModelUpgradeNeeded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read UserPreferences.isUpgradeNeeded() ? View.VISIBLE : View.INVISIBLE
            viewModelUpgradeNeededAndroidDatabindingViewVISIBLEViewVISIBLEViewINVISIBLE = ((viewModelUpgradeNeeded) ? (View.VISIBLE) : (View.INVISIBLE));
            // read versionText.getResources()
            androidDatabindingViewStringVersionViewModelGetCurrentVersionName = this.versionText.getResources().getString(R.string.version_x);
            if ((dirtyFlags & 0x2L) != 0) {
                // append ApplicationUtil.getVersionName()
                androidDatabindingViewStringVersionViewModelGetCurrentVersionName = androidDatabindingViewStringVersionViewModelGetCurrentVersionName + applicationUtilGetVersionName;
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when no upgrade is
            // pending.
            this.newVersionIcon.setVisibility(viewModelUpgradeNeededAndroidDatabindingViewVISIBLEViewVISIBLEViewINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, androidDatabindingViewStringVersionViewModelGetCurrentVersionName);
        }
        // Applied after the text on every pass that touched 0x1 or 0x2. A null local removes any
        // listener set earlier.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuLayout.setOnClickListener(viewModelOpenUrlAndroidDatabindingViewOnClickListenerMenuClickListenernullViewModelOpenUrl);
            this.logoImage.setOnClickListener(viewModelSaveQrCodeAndroidDatabindingViewOnClickListenerLogoClickListenernullViewModelSaveQrCode);
        }
    }
    // Listener Stub Implementations
    public static class MenuClickListener implements android.view.View.OnClickListener{
        private SettingsClickHandler viewModel;
        /**
         * Keeps the handler and returns this listener, or returns null for a null handler, so the
         * caller can pass the result straight to setOnClickListener().
         */
        public MenuClickListener setViewModel(SettingsClickHandler value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes viewModel is non-null. This holds because executeBindings() attaches the listener only
            // after a non-null setViewModel.
            this.viewModel.openUrl(arg0);
        }
    }
    public static class LogoClickListener implements android.view.View.OnClickListener{
        private SettingsClickHandler viewModel;
        public LogoClickListener setViewModel(SettingsClickHandler value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to saveQrCode and depends on the same non-null handler
            // precondition as the menu listener.
            this.viewModel.saveQrCode(arg0);
        }
    }
}
