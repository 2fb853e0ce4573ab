/*
 * Connects the inflated mine page views to a click handler and a profile model, and applies each
 * change in a later binding pass rather than at once. The constructor maps fourteen views out of
 * the layout and calls invalidateAll, so the first pass applies everything. Each setter stores its
 * value, marks its dirty bit and requests a rebind. executeBindings then takes the bits and reruns
 * only the matching groups of view updates. The small listener classes forward clicks to the
 * handler; each is created once and then rebound to whichever handler is current.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinRoundImageView;
import com.dorsavel.core.view.composite.ImageTextComposite;
import com.dorsavel.core.view.composite.adapter.ImageTextBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.home.handler.MineClickHandler;
import com.dorsavel.mvvm.model.form.ProfileInfoModel;
import com.dorsavel.util.ImageLoader;

/**
 * Binds the mine page to a MineClickHandler, which supplies every click listener, and a
 * ProfileInfoModel, which drives the avatar, the two texts and which layouts show. Bits: 0x1
 * handler, 0x2 profile, 0x4 static resources; executeBindings() rebinds only the groups whose bits are set.
 */
public class HomeMinePageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The scroll view has no binding expression, so it is found by id and placed in slot 13 of
        // the array that mapBindings fills.
        sViewsWithIds.put(R.id.scrollView, 13);
    }
    // views
    public final KuaixinButton logoutButton;
    public final KuaixinRoundImageView avatarImage;
    public final ImageTextComposite aboutUsItem;
    public final ImageTextComposite helpItem;
    public final ImageTextComposite loanItem;
    public final ImageTextComposite settingItem;
    public final ImageTextComposite checkBillItem;
    public final LinearLayout userInfoLayout;
    public final LinearLayout loginPromptLayout;
    public final RelativeLayout extraLayout;
    /**
     * Held only as slot 0 of the mapped views; executeBindings never writes to it.
     */
    private final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final KuaixinTextView nicknameText;
    public final KuaixinTextView phoneText;
    // variables
    private MineClickHandler homeMineViewModel;
    /**
     * Null until setUserProfile runs; while it is null, the page binds as if the profile were
     * disabled, with null texts, and userInfoLayout and loginPromptLayout GONE.
     */
    private ProfileInfoModel userProfile;
    // listeners
    private AboutUsClickListener aboutUsClickListener;
    private HelpClickListener helpClickListener;
    private SettingClickListener settingClickListener;
    private CheckBillClickListener checkBillClickListener;
    private LoanClickListener loanClickListener;
    private ProfileClickListener profileClickListener;
    private LogoutClickListener logoutClickListener;
    // dirty bits: 0x1 view model, 0x2 user profile, 0x4 static resources
    private long dirtyFlags = -1L;

    /**
     * Returning false for every id means calls through the generic ViewDataBinding path never set
     * a variable on this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // Listener Stub Implementations
    public static class AboutUsClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        /**
         * Returns null when the handler is null, so the caller passes null to setOnClickListener
         * and the view drops its listener rather than keeping one that would dereference null.
         */
        public AboutUsClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener that was handed out, and bindViewModel hands one out
            // only for a non-null handler.
            this.viewModel.onAboutClick(arg0);
        }
    }

    public static class CheckBillClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        public CheckBillClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBillClick(arg0);
        }
    }

    public static class HelpClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        public HelpClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onHelpClick(arg0);
        }
    }

    public static class LoanClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        public LoanClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onLoanClick(arg0);
        }
    }

    public static class LogoutClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        public LogoutClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onLoginClick(arg0);
        }
    }

    public static class ProfileClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        public ProfileClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onUserInfoClick(arg0);
        }
    }

    public HomeMinePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the count of observed local fields, which agrees with onFieldChange having
        // no cases.
        super(bindingComponent, root, 0);
        // Fills 14 slots: 0 to 12 come from views tagged in the layout, and 13 comes from the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.logoutButton = ((KuaixinButton) bindings[6]);
        // Clearing the tag removes the marker the layout put on each bound view, once mapBindings
        // has used it to locate the view.
        this.logoutButton.setTag(null);
        this.avatarImage = ((KuaixinRoundImageView) bindings[2]);
        this.avatarImage.setTag(null);
        this.aboutUsItem = ((ImageTextComposite) bindings[10]);
        this.aboutUsItem.setTag(null);
        this.helpItem = ((ImageTextComposite) bindings[12]);
        this.helpItem.setTag(null);
        this.loanItem = ((ImageTextComposite) bindings[8]);
        this.loanItem.setTag(null);
        this.settingItem = ((ImageTextComposite) bindings[11]);
        this.settingItem.setTag(null);
        this.checkBillItem = ((ImageTextComposite) bindings[9]);
        this.checkBillItem.setTag(null);
        this.userInfoLayout = ((LinearLayout) bindings[7]);
        this.userInfoLayout.setTag(null);
        this.loginPromptLayout = ((LinearLayout) bindings[1]);
        this.loginPromptLayout.setTag(null);
        this.extraLayout = ((RelativeLayout) bindings[5]);
        this.extraLayout.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.scrollView = ((ScrollView) bindings[13]);
        this.nicknameText = ((KuaixinTextView) bindings[3]);
        this.nicknameText.setTag(null);
        this.phoneText = ((KuaixinTextView) bindings[4]);
        this.phoneText.setTag(null);
        // Records this binding on the root view, where lookups such as DataBindingUtil.getBinding
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the handler and marks bit 0x1 under the same lock executeBindings takes. In the next
     * pass only the listener wiring reruns: 0x1 & 0x5 is nonzero, while 0x1 & 0x6 and 0x1 & 0x4
     * are zero.
     */
    public void setHomeMineViewModel(MineClickHandler HomeMineViewModel) {
        this.homeMineViewModel = HomeMineViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2. Because 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, the next pass rebinds the
     * avatar, texts and visibilities but leaves the listeners and static icons untouched.
     */
    public void setUserProfile(ProfileInfoModel UserProfile) {
        this.userProfile = UserProfile;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone is enough because it matches both the 0x5 and 0x6
            // masks as well as its own block, so the next pass redoes listeners, profile views and
            // static resources.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static HomeMinePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets the caller supply
        // its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HomeMinePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HomeMinePageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_home_mine, root, attachToRoot, bindingComponent);
    }

    public static HomeMinePageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, so a view from another layout
        // is not bound. A null tag also fails, because equals is called on the literal.
        if (!"layout/view_page_home_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMinePageBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped when this one ends.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the fields once into locals, so every group in this pass sees the same handler and
        // profile.
        MineClickHandler homeMineViewModel = this.homeMineViewModel;
        ProfileInfoModel userProfile = this.userProfile;
        // These locals start as null, so when the handler is null every listener stays null and
        // the later setOnClickListener calls remove the listeners.
        CheckBillClickListener homeMineViewModelOnBillClick = null;
        HelpClickListener homeMineViewModelOnHelpClick = null;
        LogoutClickListener homeMineViewModelOnLoginClick = null;
        AboutUsClickListener homeMineViewModelOnAboutClick = null;
        LoanClickListener homeMineViewModelOnLoanClick = null;
        SettingClickListener homeMineViewModelOnSettingClick = null;
        ProfileClickListener homeMineViewModelOnUserInfoClick = null;
        boolean userProfileEnabled = false;
        String userProfileLoanUrl = null;
        String userProfileAddressOne = null;
        String userProfileAddressTwo = null;
        int userProfileEnabledViewVISIBLEViewGONE = 0;
        int userProfileEnabledViewGONEViewVISIBLE = 0;

        // Mask 0x5 matches either a new handler (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (homeMineViewModel != null) {
                // read homeMineViewModel::onBillClick
                if (this.checkBillClickListener == null) {
                    this.checkBillClickListener = new CheckBillClickListener();
                }
                homeMineViewModelOnBillClick = this.checkBillClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onHelpClick
                if (this.helpClickListener == null) {
                    this.helpClickListener = new HelpClickListener();
                }
                homeMineViewModelOnHelpClick = this.helpClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onLoginClick
                if (this.logoutClickListener == null) {
                    this.logoutClickListener = new LogoutClickListener();
                }
                homeMineViewModelOnLoginClick = this.logoutClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onAboutClick
                if (this.aboutUsClickListener == null) {
                    this.aboutUsClickListener = new AboutUsClickListener();
                }
                homeMineViewModelOnAboutClick = this.aboutUsClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onLoanClick
                if (this.loanClickListener == null) {
                    this.loanClickListener = new LoanClickListener();
                }
                homeMineViewModelOnLoanClick = this.loanClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onSettingClick
                if (this.settingClickListener == null) {
                    this.settingClickListener = new SettingClickListener();
                }
                homeMineViewModelOnSettingClick = this.settingClickListener.bindViewModel(homeMineViewModel);
                // read homeMineViewModel::onUserInfoClick
                if (this.profileClickListener == null) {
                    this.profileClickListener = new ProfileClickListener();
                }
                homeMineViewModelOnUserInfoClick = this.profileClickListener.bindViewModel(homeMineViewModel);
            }
        }
        // Mask 0x6 matches either a new profile (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null profile the three strings stay null and enabled stays false.
            if (userProfile != null) {
                // read userProfile.loanUrl
                userProfileLoanUrl = userProfile.getLoanUrl();
                // read userProfile.addressOne
                userProfileAddressOne = userProfile.getAddressOne();
                // read userProfile.enabled
                userProfileEnabled = userProfile.enabled;
                // read userProfile.addressTwo
                userProfileAddressTwo = userProfile.getAddressTwo();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (userProfileEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
                if (userProfileEnabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: enabled true gives VISIBLE for the user info and login prompt layouts and
            // GONE for the extra layout; enabled false gives the reverse.
            userProfileEnabledViewVISIBLEViewGONE = ((userProfileEnabled) ? (View.VISIBLE) : (View.GONE));
            userProfileEnabledViewGONEViewVISIBLE = ((userProfileEnabled) ? (View.GONE) : (View.VISIBLE));
        }
        // Each of the seven views gets either its cached listener or null, as resolved above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.logoutButton.setOnClickListener(homeMineViewModelOnLoginClick);
            this.aboutUsItem.setOnClickListener(homeMineViewModelOnAboutClick);
            this.helpItem.setOnClickListener(homeMineViewModelOnHelpClick);
            this.loanItem.setOnClickListener(homeMineViewModelOnLoanClick);
            this.settingItem.setOnClickListener(homeMineViewModelOnSettingClick);
            this.checkBillItem.setOnClickListener(homeMineViewModelOnBillClick);
            this.loginPromptLayout.setOnClickListener(homeMineViewModelOnUserInfoClick);
        }
        // Only bit 0x4 reaches this block, and only invalidateAll sets it. So icons and labels are
        // applied on the first pass and after a full invalidate, never after either setter.
        if ((dirtyFlags & 0x4L) != 0) {

            ImageTextBinder.setImage(this.aboutUsItem, android.databinding.DynamicUtil.getDrawableFromResource(this.aboutUsItem, R.drawable.me_icon_aboutus));
            ImageTextBinder.setLabel(this.aboutUsItem, this.aboutUsItem.getResources().getString(R.string.about_us));
            ImageTextBinder.setSelectedFlag(this.aboutUsItem, true);
            ImageTextBinder.setImage(this.helpItem, android.databinding.DynamicUtil.getDrawableFromResource(this.helpItem, R.drawable.me_icon_help));
            ImageTextBinder.setLabel(this.helpItem, this.helpItem.getResources().getString(R.string.mine_help));
            ImageTextBinder.setImage(this.loanItem, android.databinding.DynamicUtil.getDrawableFromResource(this.loanItem, R.drawable.me_icon_loan));
            ImageTextBinder.setLabel(this.loanItem, this.loanItem.getResources().getString(R.string.my_loan));
            ImageTextBinder.setSelectedFlag(this.loanItem, true);
            ImageTextBinder.setImage(this.settingItem, android.databinding.DynamicUtil.getDrawableFromResource(this.settingItem, R.drawable.me_icon_set));
            ImageTextBinder.setLabel(this.settingItem, this.settingItem.getResources().getString(R.string.setting));
            ImageTextBinder.setSelectedFlag(this.settingItem, true);
            ImageTextBinder.setImage(this.checkBillItem, android.databinding.DynamicUtil.getDrawableFromResource(this.checkBillItem, R.drawable.me_icon_checkbill));
            ImageTextBinder.setLabel(this.checkBillItem, this.checkBillItem.getResources().getString(R.string.lookup_bill));
            ImageTextBinder.setSelectedFlag(this.checkBillItem, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar loads from getLoanUrl, the nickname text shows addressTwo and the phone
            // text shows addressOne; all three are null when the profile is null.
            ImageLoader.loadImageWithFlag(this.avatarImage, userProfileLoanUrl);
            this.userInfoLayout.setVisibility(userProfileEnabledViewVISIBLEViewGONE);
            this.loginPromptLayout.setVisibility(userProfileEnabledViewVISIBLEViewGONE);
            this.extraLayout.setVisibility(userProfileEnabledViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userProfileAddressTwo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userProfileAddressOne);
        }
    }

    public static class SettingClickListener implements android.view.View.OnClickListener {
        private MineClickHandler viewModel;

        /**
         * Uses the same null-returning bind as the other listeners, so a null handler leaves
         * settingItem without a listener.
         */
        public SettingClickListener bindViewModel(MineClickHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSettingClick(arg0);
        }
    }
}
