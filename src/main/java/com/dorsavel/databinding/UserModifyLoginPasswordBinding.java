/*
 * Binds the set-new-password page to a SetNewPasswordHandler and a FormItemsModel. The first two
 * items of the model become the password and confirmation inputs, and the handler's
 * openSetNewPassword handles the submit button. Setters flag which group is dirty and request a
 * rebind; executeBindings takes and clears the flags under the lock, computes the listener and the
 * field models, and then applies them. A single listener instance is cached and repointed at
 * whatever handler is current.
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
import com.dorsavel.mvvm.user.handlers.SetNewPasswordHandler;

import java.util.List;

public class UserModifyLoginPasswordBinding extends ViewDataBinding   {
    /**
     * Both tables are null, so the bound views are found only through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel changed, 0x2: pageState changed, 0x4: rebind everything
    private long dirtyFlags;
    /**
     * The public views sit in slots 3, 1 and 2 of the mapped array; slot 0 is the root ScrollView.
     */
    public final KuaixinButton submitButton;
    public final ImageEditTextClear passwordInput;
    public final ImageEditTextClear confirmInput;
    public final ScrollView rootScrollView;
    /**
     * Either of these may be null. A null handler leaves the button with no listener, and a null
     * page state gives both inputs null models.
     */
    private SetNewPasswordHandler viewModel;
    private FormItemsModel pageState;
    /**
     * Created lazily on the first pass that sees a non-null handler.
     */
    private SubmitClickListener submitClickListener;

    public UserModifyLoginPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Placeholder value; invalidateAll at the end of the constructor resets it to 0x4.
        this.dirtyFlags = -1;
        // Collects 4 bound views, indexed by their layout tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (KuaixinButton) bindings[3];
        // Removes each child's binding tag; setRootTag afterwards marks the root with this
        // binding.
        this.submitButton.setTag(null);
        this.passwordInput = (ImageEditTextClear) bindings[1];
        this.passwordInput.setTag(null);
        this.confirmInput = (ImageEditTextClear) bindings[2];
        this.confirmInput.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        setRootTag(root);
        // Requests the initial full pass; 0x4 falls inside both masks that executeBindings tests.
        invalidateAll();
    }

    /**
     * Delegates with the default binding component.
     */
    public static UserModifyLoginPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserModifyLoginPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the set-new-password layout and casts the binding that DataBindingUtil creates
        // for it.
        return (UserModifyLoginPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_user_modify_login_password, root, attachToRoot,
                bindingComponent);
    }

    public static UserModifyLoginPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; any other tag throws.
        if ("layout/view_page_user_modify_login_password_0".equals(view.getTag())) {
            return new UserModifyLoginPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPageState(FormItemsModel pageState) {
        this.pageState = pageState;
        synchronized(this) {
            // Only the field group is marked dirty; the handler's listener is left as it is.
            dirtyFlags |= 0x2;
        }
        // The page-state property id is notified before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(SetNewPasswordHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only the listener group is marked dirty.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Uses the same masks as the other pages: 0x5 rebinds the submit listener, and 0x6 rebinds the
     * two inputs. After setPageState alone the flags are 0x2, so 0x2 & 0x5 = 0 leaves the button
     * alone and 0x2 & 0x6 = 0x2 refreshes the inputs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SubmitClickListener viewModelOpenSetNewPasswordAndroidViewViewOnClickListener = null;
        TextFieldModel confirmField = null;
        TextFieldModel passwordField = null;
        List<TextFieldModel> pageStateItems = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        SetNewPasswordHandler viewModel = this.viewModel;
        FormItemsModel pageState = this.pageState;
        if ((dirtyFlags & 0x5) != 0x0) {
            // Without a handler the local listener stays null, and the button's listener is
            // cleared below.
            if (viewModel != null) {
                SubmitClickListener submitClickListener = this.submitClickListener == null ? new SubmitClickListener() : this.submitClickListener;
                this.submitClickListener = submitClickListener;
                // Repoints the cached listener at the current handler and uses it as the button's
                // listener.
                viewModelOpenSetNewPasswordAndroidViewViewOnClickListener = submitClickListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            if (pageState != null) {
                // A null page state leaves the items null, so both field models stay null.
                pageStateItems = pageState.items;
            }
            if (pageStateItems != null) {
                // Index 0 feeds the password input and index 1 the confirmation input; getFromList
                // returns null when the list is too short.
                confirmField = getFromList(pageStateItems, 1);
                passwordField = getFromList(pageStateItems, 0);
            }
        }
        if ((dirtyFlags & 0x5) != 0x0) {
            // Runs only after the values are computed, so the listener and the field models are
            // applied together in one pass.
            this.submitButton.setOnClickListener(viewModelOpenSetNewPasswordAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            // Each input is handed its model, possibly null.
            ClearTextBinder.bindClearModel(this.passwordInput, passwordField);
            ClearTextBinder.bindClearModel(this.confirmInput, confirmField);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            return dirtyFlags != 0x0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // The whole flag word is replaced, because bit 0x4 already covers both groups.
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
     * Nothing is observed, so only the setters and invalidateAll trigger rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Sends submit-button clicks to the handler's openSetNewPassword.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private SetNewPasswordHandler viewModel;

        /**
         * Returns this listener for a non-null handler, or null for a null handler so that the
         * button gets no listener.
         */
        public SubmitClickListener setViewModel(SetNewPasswordHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // The handler is non-null whenever this listener is attached, because executeBindings
            // attaches only what setViewModel returned.
            this.viewModel.openSetNewPassword( arg0);
        }
    }
}
