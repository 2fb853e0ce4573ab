/*
 * Binds the new-mobile verification page to a VerifyNewMobileHandler and a FormItemsModel. The
 * first two items of the model feed the code and mobile inputs, and two buttons forward to
 * submitNewMobile and sendNewMobileCaptcha. Setters mark the listener group or the field group
 * dirty and request a rebind. executeBindings takes and clears the flags under the lock, computes
 * the cached listeners and the field models, and then sets them on the views.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.adapter.ClearTextBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.VerifyNewMobileHandler;

import java.util.List;

public class UserModifyMobileNewBinding extends ViewDataBinding   {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so only tagged views are mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel changed, 0x2: pageState changed, 0x4: rebind everything
    private long dirtyFlags;
    /**
     * firstButton (slot 4) submits, secondButton (slot 3) sends the captcha, mobileInput is slot
     * 2, codeInput is slot 1 and the root is slot 0.
     */
    public final KuaixinButton firstButton;
    public final KuaixinButton secondButton;
    public final ImageEditTextClear mobileInput;
    public final ImageEditTextClear codeInput;
    public final ScrollView rootScrollView;
    /**
     * Either may be null; executeBindings then hands null listeners or null models to the views.
     */
    private VerifyNewMobileHandler viewModel;
    private FormItemsModel pageState;
    /**
     * Created on the first pass with a non-null handler and reused afterwards.
     */
    private SubmitNewMobileClickListener submitNewMobileClickListener;
    private SendNewMobileCaptchaClickListener sendNewMobileCaptchaClickListener;

    public UserModifyMobileNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this with 0x4.
        this.dirtyFlags = -1;
        // Collects 5 views by their layout tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstButton = (KuaixinButton) bindings[4];
        // Clears the child's binding tag; the root gets this binding through setRootTag.
        this.firstButton.setTag(null);
        this.secondButton = (KuaixinButton) bindings[3];
        this.secondButton.setTag(null);
        this.mobileInput = (ImageEditTextClear) bindings[2];
        this.mobileInput.setTag(null);
        this.codeInput = (ImageEditTextClear) bindings[1];
        this.codeInput.setTag(null);
        // The root needs no tag clearing because setRootTag overwrites its tag.
        this.rootScrollView = (ScrollView) bindings[0];
        setRootTag(root);
        // Schedules the initial pass, which binds both groups.
        invalidateAll();
    }

    public static UserModifyMobileNewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserModifyMobileNewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the new-mobile layout and casts the binding that DataBindingUtil creates for
        // it.
        return (UserModifyMobileNewBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_user_modify_mobile_new, root,
                attachToRoot, bindingComponent);
    }

    public static UserModifyMobileNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag raises a RuntimeException.
        if ("layout/view_page_user_modify_mobile_new_0".equals(view.getTag())) {
            return new UserModifyMobileNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPageState(FormItemsModel pageState) {
        this.pageState = pageState;
        synchronized(this) {
            // The field group alone is marked dirty.
            dirtyFlags |= 0x2;
        }
        // Property id 6 is notified, then a pass is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(VerifyNewMobileHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The listener group alone is marked dirty.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * With the flags at 0x3 after both setters, 0x3 & 0x5 = 0x1 and 0x3 & 0x6 = 0x2, so both
     * groups are rebound in a single pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SendNewMobileCaptchaClickListener viewModelSendNewMobileCaptchaAndroidViewViewOnClickListener = null;
        SubmitNewMobileClickListener viewModelSubmitNewMobileAndroidViewViewOnClickListener = null;
        TextFieldModel mobileField = null;
        List<TextFieldModel> pageStateItems = null;
        TextFieldModel codeField = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        VerifyNewMobileHandler viewModel = this.viewModel;
        FormItemsModel pageState = this.pageState;
        if ((dirtyFlags & 0x5) != 0x0) {
            // Without a handler both listener locals stay null, and both buttons are cleared
            // below.
            if (viewModel != null) {
                SubmitNewMobileClickListener submitNewMobileClickListener = this.submitNewMobileClickListener == null ? new SubmitNewMobileClickListener() : this.submitNewMobileClickListener;
                this.submitNewMobileClickListener = submitNewMobileClickListener;
                // Repoints the cached submit listener at the current handler.
                viewModelSubmitNewMobileAndroidViewViewOnClickListener = submitNewMobileClickListener.setViewModel(viewModel);
                SendNewMobileCaptchaClickListener sendNewMobileCaptchaClickListener = this.sendNewMobileCaptchaClickListener == null ? new SendNewMobileCaptchaClickListener() : this.sendNewMobileCaptchaClickListener;
                this.sendNewMobileCaptchaClickListener = sendNewMobileCaptchaClickListener;
                // Repoints the cached captcha listener at the current handler.
                viewModelSendNewMobileCaptchaAndroidViewViewOnClickListener = sendNewMobileCaptchaClickListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            if (pageState != null) {
                // A null page state leaves both field models null.
                pageStateItems = pageState.items;
            }
            if (pageStateItems != null) {
                // On this page index 1 is the mobile field and index 0 the code field; getFromList
                // returns null for a missing index.
                mobileField = getFromList(pageStateItems, 1);
                codeField = getFromList(pageStateItems, 0);
            }
        }
        if ((dirtyFlags & 0x5) != 0x0) {
            // The buttons are set only after both listeners are computed.
            this.firstButton.setOnClickListener(viewModelSubmitNewMobileAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(viewModelSendNewMobileCaptchaAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            // Each input gets its model, or null.
            ClearTextBinder.bindClearModel(this.mobileInput, mobileField);
            ClearTextBinder.bindClearModel(this.codeInput, codeField);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is pending.
            return dirtyFlags != 0x0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone selects both groups, so the flags are overwritten instead of OR-ed.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * No observed fields exist, so rebinds come only from the setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Forwards secondButton clicks to sendNewMobileCaptcha.
     */
    public static class SendNewMobileCaptchaClickListener implements View.OnClickListener {
        private VerifyNewMobileHandler viewModel;

        /**
         * Returns null for a null handler so that no listener is attached.
         */
        public SendNewMobileCaptchaClickListener setViewModel(VerifyNewMobileHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only when attached, so the handler is non-null.
            this.viewModel.sendNewMobileCaptcha( arg0);
        }
    }

    /**
     * Forwards firstButton clicks to submitNewMobile.
     */
    public static class SubmitNewMobileClickListener implements View.OnClickListener {
        private VerifyNewMobileHandler viewModel;

        public SubmitNewMobileClickListener setViewModel(VerifyNewMobileHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Same precondition: it is attached only with a non-null handler.
            this.viewModel.submitNewMobile( arg0);
        }
    }
}
