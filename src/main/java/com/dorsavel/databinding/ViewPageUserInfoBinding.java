/*
 * Binds a user-info handler, a profile model and a settings click handler to an avatar, three
 * arrow rows and an avatar container inside a scroll view. Each setter records its own dirty bit
 * and requests a rebind. executeBindings clears the bits and runs only the sections whose masks
 * match: the avatar-container click for the user-info handler, the avatar image and row subtitles
 * for the profile model, and the mobile row's click for the settings handler. Row titles and hint
 * flags are written once, on the initial pass that invalidateAll requests. There are no observable
 * fields, so a changed profile reaches the views only through a setter or invalidateAll.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinRoundImageView;
import com.dorsavel.core.view.composite.TextArrowComposite;

/**
 * Binds a UserInfoHandler (bit 0x1), a ProfileInfoModel (bit 0x2) and a SettingsClickHandler (bit
 * 0x4) to the avatar and three rows. Bit 0x8 is the initial bind.
 */
public class ViewPageUserInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final KuaixinRoundImageView avatar;
    public final TextArrowComposite mobileItem;
    public final TextArrowComposite certItem;
    public final TextArrowComposite nameItem;
    public final LinearLayout avatarContainer;
    public final ScrollView rootScroll;
    // variables
    private com.dorsavel.mvvm.user.handlers.UserInfoHandler viewModel;
    private com.dorsavel.mvvm.model.form.ProfileInfoModel userInfoModel;
    private com.dorsavel.mvvm.user.handlers.SettingsClickHandler clickHandler;
    // listeners
    private AvatarClickListener avatarListener;
    private AccountClickListener infoListener;

    public ViewPageUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields; onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        // Six views: 0 the scroll view root, 1 the avatar container, 2 the avatar, 3 the name row,
        // 4 the cert row and 5 the mobile row.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = ((KuaixinRoundImageView) bindings[2]);
        this.avatar.setTag(null);
        this.mobileItem = ((TextArrowComposite) bindings[5]);
        this.mobileItem.setTag(null);
        this.certItem = ((TextArrowComposite) bindings[4]);
        this.certItem.setTag(null);
        this.nameItem = ((TextArrowComposite) bindings[3]);
        this.nameItem.setTag(null);
        this.avatarContainer = ((LinearLayout) bindings[1]);
        this.avatarContainer.setTag(null);
        this.rootScroll = ((ScrollView) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 so hasPendingBindings() reports pending work until the first pass clears the flags.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public static ViewPageUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewPageUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return ((ViewPageUserInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_info, root, attachToRoot, bindingComponent));
    }

    public static ViewPageUserInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; anything else, null
        // included, throws a RuntimeException naming the tag found.
        if (!"layout/view_page_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageUserInfoBinding(bindingComponent, view);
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

    /**
     * Bit 0x2 is in mask 0xa only, so a new profile reloads the avatar image and the three
     * subtitles but not the listeners or titles.
     */
    public void setUserInfoModel(com.dorsavel.mvvm.model.form.ProfileInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in mask 0xc only, so just the mobile row's listener changes.
     */
    public void setClickHandler(com.dorsavel.mvvm.user.handlers.SettingsClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is in mask 0x9 only, so just the avatar container's listener changes.
     */
    public void setViewModel(com.dorsavel.mvvm.user.handlers.UserInfoHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

	/**
	 * Forwards a click to openModifyMobile; executeBindings attaches it to mobileItem. bindHandler
	 * returns null for a null handler, which clears the row's listener.
	 */
	public static class AccountClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler;
		public AccountClickListener bindHandler(com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.openModifyMobile(arg0);
		}
	}
	/**
	 * Forwards a click to pickImage; it is set on avatarContainer, not on the avatar view itself.
	 */
	public static class AvatarClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.UserInfoHandler handler;
		public AvatarClickListener bindHandler(com.dorsavel.mvvm.user.handlers.UserInfoHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.pickImage(arg0);
		}
	}

    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
            // Takes and clears the pending bits in one locked step, so concurrent setter calls
            // leave their bits for a later pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

        // When mask 0xa runs with no profile model, these nulls are what the avatar and all three
        // subtitles receive.
        java.lang.String userInfoModelLoanUrl = null;
        java.lang.String userInfoModelAddressOne = null;
        java.lang.String userInfoModelAddressTwo = null;
        java.lang.String userInfoModelAddressThree = null;
        // localize variables for thread safety
        // viewModel
        com.dorsavel.mvvm.user.handlers.UserInfoHandler viewModel = this.viewModel;
        // userInfoModel
        com.dorsavel.mvvm.model.form.ProfileInfoModel userInfoModel = this.userInfoModel;
        // clickHandler
        com.dorsavel.mvvm.user.handlers.SettingsClickHandler clickHandler = this.clickHandler;
        AvatarClickListener avatarClickHandler = null;
        AccountClickListener infoClickHandler = null;
        // Mask 0x9 means the user-info handler changed or this is the initial bind. The listener
        // is created once and reused; with no handler the local stays null.
        if ((dirtyFlags & 0x9L) != 0){
            if (viewModel != null) {
			        if(avatarListener==null) {
			            avatarListener = new AvatarClickListener();
			        }
			        avatarClickHandler = avatarListener.bindHandler(viewModel);
            }
		}
        // The mapping, read from the code: getLoanUrl feeds the avatar image, getAddressOne the
        // name row, getAddressTwo the mobile row and getAddressThree the cert row subtitle.
        if ((dirtyFlags & 0xaL) != 0) {
            if(userInfoModel!=null){
                userInfoModelLoanUrl = userInfoModel.getLoanUrl();
                userInfoModelAddressOne = userInfoModel.getAddressOne();
                userInfoModelAddressTwo = userInfoModel.getAddressTwo();
			    userInfoModelAddressThree = userInfoModel.getAddressThree();
            }
        }
        // Mask 0xc means the settings handler changed or this is the initial bind; the same
        // lazy-create-and-reuse rule applies.
        if ((dirtyFlags & 0xcL) != 0) {
            if (clickHandler != null) {
			        if(infoListener==null) {
			            infoListener = new AccountClickListener();
			        }
			        infoClickHandler = infoListener.bindHandler(clickHandler);
            }
		}
        if ((dirtyFlags & 0xaL) != 0) {
			 	        		com.dorsavel.util.ImageLoader.loadImageWithFlag(this.avatar,userInfoModelLoanUrl);
		        		com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowSubtitle(this.mobileItem,userInfoModelAddressTwo);
		        		com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowSubtitle(this.certItem,userInfoModelAddressThree);
		        		com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowSubtitle(this.nameItem,userInfoModelAddressOne);
			}
        // Initial pass only: titles come from string resources, and the hint flag is set to false
        // on the cert and name rows but not on the mobile row.
        if ((dirtyFlags & 0x8L) != 0) {
            		com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.mobileItem,this.mobileItem.getResources().getString(R.string.mobile));
		        	com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowHintFlag(this.certItem,false);
		        	com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.certItem,this.certItem.getResources().getString(R.string.cert_no));
		        	com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowHintFlag(this.nameItem,false);
		        	com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.nameItem,this.nameItem.getResources().getString(R.string.real_name));
        }
        // A null listener removes the mobile row's earlier one.
        if ((dirtyFlags & 0xcL) != 0) {
	        this.mobileItem.setOnClickListener(infoClickHandler);
        }
        if ((dirtyFlags & 0x9L) != 0) {
	        this.avatarContainer.setOnClickListener(avatarClickHandler);
        }
    }

    /**
     * 0x8 is part of every mask in executeBindings, so the first pass sets listeners, profile
     * values, titles and hint flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
