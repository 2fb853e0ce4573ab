/*
 * Binds the change-mobile page to a ChangeMobileHandler and a FormItemsModel. Three items of the
 * model feed the old-mobile, new-mobile and verification-code inputs. Two buttons forward to the
 * handler's submitChange and requestChangeCaptcha. A sixth view, found by its id rather than a
 * binding tag, is exposed as hintText but is never touched by executeBindings. Setters flag the
 * dirty group, and executeBindings computes the listeners and field models before applying them to
 * the views.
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
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.ChangeMobileHandler;

import java.util.List;

public class UserModifyMobileBinding extends ViewDataBinding  {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Unlike the other pages, this page maps one view id to a slot, so that view is captured
     * without a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: viewModel changed, 0x2: pageState changed, 0x4: rebind everything
    private long dirtyFlags;
    /**
     * firstButton (slot 5) submits the change, and secondButton (slot 3) requests the captcha.
     */
    public final KuaixinButton firstButton;
    public final KuaixinButton secondButton;
    public final KuaixinTextView hintText;
    public final ImageEditTextClear mobileInput;
    public final ImageEditTextClear codeInput;
    public final ImageEditTextClear oldMobileInput;
    public final ScrollView rootScrollView;
    private ChangeMobileHandler viewModel;
    private FormItemsModel pageState;
    /**
     * Both listeners are created on the first pass with a non-null handler and are reused
     * afterwards.
     */
    private SubmitChangeClickListener submitChangeClickListener;
    private RequestChangeCaptchaClickListener requestChangeCaptchaClickListener;

    static {
        // Puts the callServicePhone view into slot 6, where the constructor reads it as hintText;
        // it keeps its own tag because it was never given a binding tag.
        sViewsWithIds.put(R.id.callServicePhone, 6);
    }

    public UserModifyMobileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Temporary value; invalidateAll below replaces it with 0x4.
        this.dirtyFlags = -1;
        // Builds 7 slots: the root, five tagged views and the id-mapped view in slot 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds);
        this.firstButton = (KuaixinButton) bindings[5];
        this.firstButton.setTag(null);
        this.secondButton = (KuaixinButton) bindings[3];
        this.secondButton.setTag(null);
        //callServicePhone
        this.hintText = (KuaixinTextView) bindings[6];
        this.mobileInput = (ImageEditTextClear) bindings[2];
        this.mobileInput.setTag(null);
        this.codeInput = (ImageEditTextClear) bindings[4];
        this.codeInput.setTag(null);
        this.oldMobileInput = (ImageEditTextClear) bindings[1];
        this.oldMobileInput.setTag(null);
        // The root ScrollView in slot 0 keeps its tag, because setRootTag replaces it with this
        // binding.
        this.rootScrollView = (ScrollView) bindings[0];
        setRootTag(root);
        // Schedules the first full pass so that both groups are bound.
        invalidateAll();
    }

    public static UserModifyMobileBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserModifyMobileBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the change-mobile layout and casts the binding that DataBindingUtil creates for
        // it.
        return (UserModifyMobileBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_user_modify_mobile, root, attachToRoot,
                bindingComponent);
    }

    public static UserModifyMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag causes a RuntimeException.
        if ("layout/view_page_user_modify_mobile_0".equals(view.getTag())) {
            return new UserModifyMobileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPageState(FormItemsModel pageState) {
        this.pageState = pageState;
        synchronized(this) {
            // Marks only the three inputs for rebinding.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(ChangeMobileHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks only the two button listeners for rebinding.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Mask 0x5 rebinds both button listeners, and mask 0x6 rebinds all three inputs. After
     * invalidateAll the flags are 0x4, so 0x4 & 0x5 and 0x4 & 0x6 are both non-zero and everything
     * is rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        RequestChangeCaptchaClickListener viewModelRequestChangeCaptchaAndroidViewViewOnClickListener = null;
        SubmitChangeClickListener viewModelSubmitChangeAndroidViewViewOnClickListener = null;
        TextFieldModel mobileField = null;
        List<TextFieldModel> pageStateItems = null;
        TextFieldModel codeField = null;
        TextFieldModel oldMobileField = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        ChangeMobileHandler viewModel = this.viewModel;
        FormItemsModel pageState = this.pageState;
        if ((dirtyFlags & 0x5) != 0x0) {
            // Both listeners are set up together, so a non-null handler always gives both buttons
            // a listener and a null handler gives neither one.
            if (viewModel != null) {
                SubmitChangeClickListener submitChangeClickListener = this.submitChangeClickListener == null ? new SubmitChangeClickListener()
                        : this.submitChangeClickListener;
                this.submitChangeClickListener = submitChangeClickListener;
                // Repoints the cached submit listener at the current handler.
                viewModelSubmitChangeAndroidViewViewOnClickListener = submitChangeClickListener.setViewModel(viewModel);
                RequestChangeCaptchaClickListener requestChangeCaptchaClickListener = this.requestChangeCaptchaClickListener == null ? new RequestChangeCaptchaClickListener()
                        : this.requestChangeCaptchaClickListener;
                this.requestChangeCaptchaClickListener = requestChangeCaptchaClickListener;
                // Repoints the cached captcha listener as well.
                viewModelRequestChangeCaptchaAndroidViewViewOnClickListener = requestChangeCaptchaClickListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            if (pageState != null) {
                // A null page state leaves all three field models null.
                pageStateItems = pageState.items;
            }
            if (pageStateItems != null) {
                // Item order matters: 0 is the old mobile, 1 the new mobile and 2 the code. If the
                // list holds only two items, getFromList returns null for index 2 and the code
                // input gets a null model.
                mobileField = getFromList(pageStateItems, 1);
                codeField = getFromList(pageStateItems, 2);
                oldMobileField = getFromList(pageStateItems, 0);
            }
        }
        if ((dirtyFlags & 0x5) != 0x0) {
            // The two buttons are updated only after both listeners are computed.
            this.firstButton.setOnClickListener(viewModelSubmitChangeAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(viewModelRequestChangeCaptchaAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            // Each input is handed its model from the order above.
            ClearTextBinder.bindClearModel(this.mobileInput, mobileField);
            ClearTextBinder.bindClearModel(this.codeInput, codeField);
            ClearTextBinder.bindClearModel(this.oldMobileInput, oldMobileField);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings.
            return dirtyFlags != 0x0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the rebind-all bit.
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
     * No observables are tracked, so edits inside the models never schedule a rebind by
     * themselves.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Sends secondButton clicks to requestChangeCaptcha, together with the clicked view.
     */
    public static class RequestChangeCaptchaClickListener implements View.OnClickListener {
        private ChangeMobileHandler viewModel;

        /**
         * Returns null for a null handler, which leaves the button with no listener.
         */
        public RequestChangeCaptchaClickListener setViewModel(ChangeMobileHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Safe to call only once a non-null handler is stored, which executeBindings ensures
            // before attaching.
            this.viewModel.requestChangeCaptcha( arg0);
        }
    }

    /**
     * Sends firstButton clicks to submitChange.
     */
    public static class SubmitChangeClickListener implements View.OnClickListener {
        private ChangeMobileHandler viewModel;

        public SubmitChangeClickListener setViewModel(ChangeMobileHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs only while attached, so the handler is non-null here.
            this.viewModel.submitChange( arg0);
        }
    }
}
