/*
 * Connects a forget-password handler and a form-items model to two clearable inputs and two
 * buttons inside a scroll view. The setters record a dirty bit and request a rebind.
 * executeBindings then clears the bits and, section by section, points the buttons at listeners
 * that call the handler and hands the first two items of the model's list to the inputs. Item 1
 * goes to phoneInput and item 0 to passwordInput. There are no observable fields, so passes come
 * only from the setters and invalidateAll.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.textview.KuaixinButton;

import java.util.List;

/**
 * Binds a ForgetPasswordHandler (bit 0x1) and a FormItemsModel (bit 0x2) to two inputs and two
 * buttons. Bit 0x4 is the initial bind.
 */
public class ViewPageUserForgetPasswordLoginBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final KuaixinButton primaryButton;
    public final KuaixinButton secondaryButton;
    public final ImageEditTextClear phoneInput;
    public final ImageEditTextClear passwordInput;
    public final ScrollView rootScroll;
    // variables
    private com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler viewModel;
    private com.dorsavel.mvvm.model.form.FormItemsModel pageModel;
    // listeners
    private ForgetNextClickListener nextListener;
    private ForgetSubmitClickListener submitListener;

    public ViewPageUserForgetPasswordLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0);
        // Five views come back: 0 the scroll view root, 1 passwordInput, 2 phoneInput, 3
        // secondaryButton and 4 primaryButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.primaryButton = ((KuaixinButton) bindings[4]);
        this.primaryButton.setTag(null);
        this.secondaryButton = ((KuaixinButton) bindings[3]);
        this.secondaryButton.setTag(null);
        this.phoneInput = ((ImageEditTextClear) bindings[2]);
        this.phoneInput.setTag(null);
        this.passwordInput = ((ImageEditTextClear) bindings[1]);
        this.passwordInput.setTag(null);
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
    public static ViewPageUserForgetPasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewPageUserForgetPasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return ((ViewPageUserForgetPasswordLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_forget_password_login, root, attachToRoot, bindingComponent));
    }

    public static ViewPageUserForgetPasswordLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, null included, with a
        // RuntimeException naming the tag it found.
        if (!"layout/view_page_user_forget_password_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageUserForgetPasswordLoginBinding(bindingComponent, view);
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
     * Bit 0x2 falls only in mask 0x6, so a new page model rebinds the two inputs and leaves the
     * button listeners alone.
     */
    public void setPageModel(com.dorsavel.mvvm.model.form.FormItemsModel pageModel) {
        this.pageModel = pageModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x1 falls only in mask 0x5, so a new handler re-points the button listeners without
     * touching the inputs.
     */
    public void setViewModel(com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

	/**
	 * Forwards a click to verifyCaptcha and is attached to primaryButton. bindHandler returns null
	 * for a null handler, so the button's listener is cleared.
	 */
	public static class ForgetNextClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler handler;
		public ForgetNextClickListener bindHandler(com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.verifyCaptcha(arg0);
		}
	}
	/**
	 * Forwards a click to requestCaptcha and is attached to secondaryButton; bindHandler follows
	 * the same null rule.
	 */
	public static class ForgetSubmitClickListener implements android.view.View.OnClickListener{
		private com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler handler;
		public ForgetSubmitClickListener bindHandler(com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler handler) {
			this.handler = handler;
			return this.handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.requestCaptcha(arg0);
		}
	}

    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
            // Takes and clears the pending bits atomically, so a setter call during the pass
            // leaves its bit for a later pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

        // localize variables for thread safety
        // pageModel
        com.dorsavel.mvvm.model.form.FormItemsModel pageModel = this.pageModel;
        // viewModel
        com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler viewModel = this.viewModel;
        ForgetNextClickListener nextClickHandler = null;
        ForgetSubmitClickListener submitClickHandler = null;
        com.dorsavel.mvvm.model.form.TextFieldModel editTextModelVal0 = null;
        com.dorsavel.mvvm.model.form.TextFieldModel editTextModelVal1 = null;
        // Mask 0x5 means the handler changed or this is the initial bind. Listener objects are
        // reused across passes; with no handler both locals stay null.
        if ((dirtyFlags & 0x5L) != 0){
            if (viewModel != null) {
			        if(nextListener==null) {
			            nextListener = new ForgetNextClickListener();
			        }
			        nextClickHandler = nextListener.bindHandler(viewModel);
			        if(submitListener==null) {
			            submitListener = new ForgetSubmitClickListener();
			        }
			        submitClickHandler = submitListener.bindHandler(viewModel);
            }
		}
        // Mask 0x6 means the page model changed or this is the initial bind. A null model or a
        // null items list leaves both input models null.
        if ((dirtyFlags & 0x6L) != 0) {
            List<com.dorsavel.mvvm.model.form.TextFieldModel> pageModelItems = null;
            if(pageModel!=null){
            	pageModelItems = pageModel.items;
            }
            if(pageModelItems!=null){
                // index lookups yield null when the list is too short
				editTextModelVal1 = getFromList(pageModelItems, 1);
				editTextModelVal0 = getFromList(pageModelItems, 0);
            }

        }
        if ((dirtyFlags & 0x5L) != 0) {

			// A null listener removes whatever an earlier pass attached.
			this.primaryButton.setOnClickListener(nextClickHandler);
			this.secondaryButton.setOnClickListener(submitClickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            		// bindClearModel is called even when a model is null, so a shorter list resets
            		// the input to a null model.
            		com.dorsavel.core.view.composite.adapter.ClearTextBinder.bindClearModel(this.phoneInput,editTextModelVal1);
		        	com.dorsavel.core.view.composite.adapter.ClearTextBinder.bindClearModel(this.passwordInput,editTextModelVal0);
        }
    }

    /**
     * 0x4 is part of both masks, so the first pass sets listeners and input models together.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
