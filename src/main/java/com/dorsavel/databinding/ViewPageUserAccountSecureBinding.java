/*
 * Wires one settings click handler to two arrow rows inside a scroll view. setViewModel records
 * bit 0x1 and requests a rebind. executeBindings then attaches listeners that forward each row's
 * click to the handler, and on the first pass alone (bit 0x2 from invalidateAll) it sets both row
 * titles from string resources. The layout has no observable fields, so passes come only from the
 * setter and invalidateAll.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.TextArrowComposite;

/**
 * Dirty bits: 0x1 viewModel, 0x2 initial bind; executeBindings tests mask 0x3 for listeners and
 * 0x2 for titles.
 */
public class ViewPageUserAccountSecureBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextArrowComposite passwordModify;
    public final TextArrowComposite mobileModify;
    public final ScrollView scrollRoot;
    // variables
    private com.dorsavel.mvvm.user.handlers.SettingsClickHandler viewModel;
    // listeners
    private PasswordClickListener passwordListener;
    private MobileClickListener mobileListener;

    public ViewPageUserAccountSecureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange never has anything to handle and returns
        // false.
        super(bindingComponent, root, 0);
        // Index 0 is the scroll view root, 1 the password row and 2 the mobile row.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.passwordModify = ((TextArrowComposite) bindings[1]);
        this.passwordModify.setTag(null);
        this.mobileModify = ((TextArrowComposite) bindings[2]);
        this.mobileModify.setTag(null);
        this.scrollRoot = ((ScrollView) bindings[0]);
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
    public static ViewPageUserAccountSecureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewPageUserAccountSecureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return ((ViewPageUserAccountSecureBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_account_secure, root, attachToRoot, bindingComponent));
    }

    public static ViewPageUserAccountSecureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag, null
        // included, throws a RuntimeException naming the tag it found.
        if (!"layout/view_page_user_account_secure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageUserAccountSecureBinding(bindingComponent, view);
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
     * Bit 0x1 is tested only by mask 0x3, so a new handler re-points both row listeners without
     * rewriting the titles.
     */
    public void setViewModel(com.dorsavel.mvvm.user.handlers.SettingsClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

	/**
	 * Forwards a click to openModifyPassword. bindHandler returns null for a null handler, so the
	 * row's listener is then cleared.
	 */
	public static class PasswordClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler;
		public PasswordClickListener bindHandler(com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.openModifyPassword(arg0);
		}
	}
	/**
	 * Same pattern, forwarding to openModifyMobile; it is attached to the mobile row.
	 */
	public static class MobileClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler;
		public MobileClickListener bindHandler(com.dorsavel.mvvm.user.handlers.SettingsClickHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.openModifyMobile(arg0);
		}
	}

    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
            // Takes and clears the pending bits in one locked step, so a setter call during the
            // pass is kept for a later one.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

        // localize variables for thread safety
        // viewModel
        com.dorsavel.mvvm.user.handlers.SettingsClickHandler viewModel = this.viewModel;
        PasswordClickListener passwordClickHandler = null;
        MobileClickListener mobileClickHandler = null;
        // Mask 0x3 means the handler changed or this is the initial bind. Listeners are created on
        // first use and reused afterwards; with no handler both locals stay null.
        if ((dirtyFlags & 0x3L) != 0){
            if (viewModel != null) {
			        if(passwordListener==null) {
			            passwordListener = new PasswordClickListener();
			        }
			        passwordClickHandler = passwordListener.bindHandler(viewModel);
			        if(mobileListener==null) {
			            mobileListener = new MobileClickListener();
			        }
			        mobileClickHandler = mobileListener.bindHandler(viewModel);
            }
		}
        // Setting a null listener removes whatever an earlier pass attached to that row.
        if ((dirtyFlags & 0x3L) != 0) {

			this.passwordModify.setOnClickListener(passwordClickHandler);
			this.mobileModify.setOnClickListener(mobileClickHandler);
        }
        // Titles come from each row's own resources and are set only on the initial pass.
        if ((dirtyFlags & 0x2L) != 0) {
            		com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.passwordModify,this.passwordModify.getResources().getString(R.string.login_password_modify));
		        	com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.mobileModify,this.mobileModify.getResources().getString(R.string.mobile_modify));
        }
    }

    /**
     * Overwrites the flags with 0x2, which both masks contain, so the first pass sets listeners
     * and titles together.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
