/*
 * Binds a settings screen: a logout button and two arrow rows whose visibility and labels come
 * from UserPreferences, and whose clicks go to a settings handler. setPresenter() marks bit 0,
 * which only rewires the three listeners. The preference reads and label updates run only when bit
 * 1, the everything bit, is set, and only invalidateAll() sets it. A change in stored preferences
 * therefore shows only after invalidateAll() is called again. Listener objects are created once,
 * cached and re-pointed at the current handler on each pass.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;

public class UserSettingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    public final com.dorsavel.core.view.textview.KuaixinButton logoutButton;
    public final com.dorsavel.core.view.composite.TextArrowComposite pushNoticeItem;
    public final com.dorsavel.core.view.composite.TextArrowComposite passwordItem;
    public final android.widget.ScrollView settingScrollView;
    // variables
    private com.dorsavel.mvvm.user.handlers.SettingsClickHandler mPresenter;
    private LogoutClickListener mPresenterLogoutAndroidViewViewOnClickListener;
    private PushNoticeClickListener mPresenterPushNoticeAndroidViewViewOnClickListener;
    private PasswordClickListener mPresenterPasswordAndroidViewViewOnClickListener;

    public UserSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, all found by layout tag: 0 is the scroll root, 1 the push-notice row, 2 the
        // password row and 3 the logout button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.logoutButton = (com.dorsavel.core.view.textview.KuaixinButton) bindings[3];
        this.logoutButton.setTag(null);
        this.pushNoticeItem = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[1];
        this.pushNoticeItem.setTag(null);
        this.passwordItem = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[2];
        this.passwordItem.setTag(null);
        this.settingScrollView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        // Replaces the -1 initial value with bit 1. The first pass reads preferences, sets labels
        // and visibility, and installs null listeners until a handler arrives.
        invalidateAll();
    }

    // bit 0: presenter, bit 1: everything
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

    public static UserSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserSettingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_setting, root, attachToRoot, bindingComponent);
    }
    public static UserSettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_page_user_setting_0".equals(view.getTag())) {
            // Any tag other than this layout's root tag, including null, throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserSettingBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone passes both mask 0x3 and mask 0x2, so the whole screen is refreshed.
            mDirtyFlags = 2L;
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
        return false;
	}

    /**
     * Marks bit 0 under the lock. Because 1 & 0x2 is 0, the next pass keeps visibility and labels
     * as they were and only replaces the listeners.
     */
    public void setPresenter(com.dorsavel.mvvm.user.handlers.SettingsClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so a setter that runs during the pass
            // sets bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean base_hasUserIdVisibility = false;
        java.lang.String noticeSettingPushNoticeItemAdditionValueIsNoticeOpenOpenClose = null;
        com.dorsavel.mvvm.user.handlers.SettingsClickHandler Presenter = mPresenter;
        PushNoticeClickListener presenterPushNoticeAndroidViewViewOnClickListener = null;
        boolean noticeSettingNoticeNoticeOpen = false;
        PasswordClickListener presenterPasswordAndroidViewViewOnClickListener = null;
        int base_hasUserIdVisibilityViewGONEViewVISIBLE = 0;
        LogoutClickListener presenterLogoutAndroidViewViewOnClickListener = null;


        // Runs for either bit, but only with a non-null handler. Otherwise the listener locals
        // stay null and the three views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0 && Presenter != null) {

                if ((dirtyFlags & 0x3L) != 0) {
                    // Each listener is created once and then reused, with withPresenter pointing
                    // it at the current handler.
                    if (mPresenterPushNoticeAndroidViewViewOnClickListener == null) {
                        mPresenterPushNoticeAndroidViewViewOnClickListener = new PushNoticeClickListener();
                    }
                    presenterPushNoticeAndroidViewViewOnClickListener = mPresenterPushNoticeAndroidViewViewOnClickListener.withPresenter(Presenter);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (mPresenterPasswordAndroidViewViewOnClickListener == null) {
                        mPresenterPasswordAndroidViewViewOnClickListener = new PasswordClickListener();
                    }
                    presenterPasswordAndroidViewViewOnClickListener = mPresenterPasswordAndroidViewViewOnClickListener.withPresenter(Presenter);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (mPresenterLogoutAndroidViewViewOnClickListener == null) {
                        mPresenterLogoutAndroidViewViewOnClickListener = new LogoutClickListener();
                    }
                    presenterLogoutAndroidViewViewOnClickListener = mPresenterLogoutAndroidViewViewOnClickListener.withPresenter(Presenter);
                }


        }
        // Only the everything bit reaches these static preference reads, so they run once per pass
        // that follows invalidateAll().
        if ((dirtyFlags & 0x2L) != 0) {

                // read UserPreferences.hasUserId()
                base_hasUserIdVisibility = UserPreferences.hasUserId();
                // read UserPreferences.isNoticeCenterOpen()
                noticeSettingNoticeNoticeOpen = UserPreferences.isNoticeCenterOpen();
            if((dirtyFlags & 0x2L) != 0) {
                if(base_hasUserIdVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x2L) != 0) {
                if(noticeSettingNoticeNoticeOpen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read UserPreferences.hasUserId() ? View.VISIBLE : View.GONE
                base_hasUserIdVisibilityViewGONEViewVISIBLE = base_hasUserIdVisibility ? android.view.View.VISIBLE : android.view.View.GONE;

                // read UserPreferences.isNoticeCenterOpen() ? R.string.open : R.string.close
                noticeSettingPushNoticeItemAdditionValueIsNoticeOpenOpenClose = noticeSettingNoticeNoticeOpen ? pushNoticeItem.getResources().getString(R.string.open) : pushNoticeItem.getResources().getString(R.string.close);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // With a stored user id, the logout button and the password row get VISIBLE. Without
            // one, both get GONE and only the push-notice row stays shown.
            this.logoutButton.setVisibility(base_hasUserIdVisibilityViewGONEViewVISIBLE);
            // With notices open, the subtitle is the open string and the hint flag is true.
            // Otherwise it is the close string and false. Both strings come from the row's own
            // resources.
            TextArrowBinder.setArrowSubtitle(this.pushNoticeItem, noticeSettingPushNoticeItemAdditionValueIsNoticeOpenOpenClose);
            // The row titles are rewritten from fixed string resources on every pass that has the
            // everything bit.
            TextArrowBinder.setArrowText(this.pushNoticeItem, this.pushNoticeItem.getResources().getString(R.string.push_notice));
            TextArrowBinder.setArrowHintFlag(this.pushNoticeItem, noticeSettingNoticeNoticeOpen);
            this.passwordItem.setVisibility(base_hasUserIdVisibilityViewGONEViewVISIBLE);
            TextArrowBinder.setArrowText(this.passwordItem, this.passwordItem.getResources().getString(R.string.modify_password));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Logout calls logout, the push-notice row calls openNoticeSetting, and the password
            // row calls openPasswordSettings, each with the clicked view. These are set after the
            // visibility updates in the same pass.
            this.logoutButton.setOnClickListener(presenterLogoutAndroidViewViewOnClickListener);
            this.pushNoticeItem.setOnClickListener(presenterPushNoticeAndroidViewViewOnClickListener);
            this.passwordItem.setOnClickListener(presenterPasswordAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LogoutClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.user.handlers.SettingsClickHandler value;
        /**
         * Stores the handler and returns null for a null handler, which removes the click listener
         * when it is installed.
         */
        public LogoutClickListener withPresenter(com.dorsavel.mvvm.user.handlers.SettingsClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler set through withPresenter.
            this.value.logout(arg0);
        }
    }
    public static class PasswordClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.user.handlers.SettingsClickHandler value;
        /**
         * Follows the same null rule as the logout listener. This one is installed on the password
         * row.
         */
        public PasswordClickListener withPresenter(com.dorsavel.mvvm.user.handlers.SettingsClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPasswordSettings(arg0);
        }
    }
    public static class PushNoticeClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.user.handlers.SettingsClickHandler value;
        /**
         * Follows the same null rule. This one is installed on the push-notice row and forwards to
         * openNoticeSetting.
         */
        public PushNoticeClickListener withPresenter(com.dorsavel.mvvm.user.handlers.SettingsClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openNoticeSetting(arg0);
        }
    }


}
