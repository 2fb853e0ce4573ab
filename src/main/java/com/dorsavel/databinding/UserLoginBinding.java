/*
 * Binds the login page's views to a LoginHandler and a FormItemsModel. The handler supplies the
 * click actions for the submit button and the forgot-password text. The form model's items list
 * supplies the text-field models for the account and password inputs. Each setter records which
 * input changed in dirtyFlags and asks for a rebind; executeBindings then reads and clears those
 * bits under the lock, works out listeners and field models for the groups that are dirty, and
 * only then applies them to the views. Two small listener classes forward clicks to the current
 * handler and are kept and reused across rebinds.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.adapter.ClearTextBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.LoginHandler;

import java.util.List;

public class UserLoginBinding extends ViewDataBinding   {
    /**
     * With both the include table and the id table null, mapBindings finds the bound views only by
     * their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel changed, 0x2: pageState changed, 0x4: rebind everything
    private long dirtyFlags;
    /**
     * Each public view reference comes from a fixed slot of the bindings array, and the slot
     * numbers must match the layout's tags; slot 0 holds the root.
     */
    public final KuaixinButton submitButton;
    public final ImageEditTextClear accountInput;
    public final ImageEditTextClear passwordInput;
    private final LinearLayout rootLayout;
    public final KuaixinTextView forgotText;
    /**
     * The current handler and form state; either may be null, and executeBindings then passes null
     * listeners or null field models to the views.
     */
    private LoginHandler viewModel;
    private FormItemsModel pageState;
    /**
     * Each listener is created on the first rebind with a non-null handler and then reused; later
     * rebinds only update its handler reference.
     */
    private ForgotClickListener forgotClickListener;
    private SubmitClickListener submitClickListener;

    public UserLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set here until invalidateAll below replaces the value with 0x4.
        this.dirtyFlags = -1;
        // Walks the inflated view tree and fills 5 slots, one for each bound view, indexed by its
        // layout tag.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds);
        this.submitButton = (KuaixinButton) bindings[3];
        // Clears the binding tags from the child views; setRootTag then stores this binding on the
        // root so it can be found from that view.
        this.submitButton.setTag(null);
        this.accountInput = (ImageEditTextClear) bindings[1];
        this.accountInput.setTag(null);
        this.passwordInput = (ImageEditTextClear) bindings[2];
        this.passwordInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.forgotText = (KuaixinTextView) bindings[4];
        this.forgotText.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit 0x4 and schedules the first pass, so the listener group and the
        // field group are both bound once even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Delegates with the app's default DataBindingComponent.
     */
    public static UserLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the login layout and creates the binding for it; the cast
        // relies on that layout resource mapping to this class.
        return (UserLoginBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_user_login, root, attachToRoot,
                bindingComponent);
    }

    public static UserLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other tag, including null, raises a
        // RuntimeException instead of producing a binding.
        if ("layout/view_page_user_login_0".equals(view.getTag())) {
            return new UserLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setPageState(FormItemsModel pageState) {
        this.pageState = pageState;
        synchronized(this) {
            // Only the field group is marked dirty. The lock keeps this update from racing with
            // executeBindings, which reads and clears the flags.
            dirtyFlags |= 0x2;
        }
        // Notifies property id 6 and schedules a pass; the new model reaches the views on that
        // pass, not here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(LoginHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks only the listener group dirty.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags in one locked step, so a setter that runs during the pass sets
     * fresh bits and causes another pass. Mask 0x5 (handler or all) selects the listener group,
     * and mask 0x6 (page state or all) selects the field group. For example, after setViewModel
     * alone the flags are 0x1: 0x1 & 0x5 = 0x1, so the listeners are rebound, while 0x1 & 0x6 = 0,
     * so the inputs are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ForgotClickListener viewModelOpenForgetPasswordAndroidViewViewOnClickListener = null;
        SubmitClickListener viewModelLoginAndroidViewViewOnClickListener = null;
        TextFieldModel passwordField = null;
        TextFieldModel accountField = null;
        List<TextFieldModel> pageStateItems = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        LoginHandler viewModel = this.viewModel;
        FormItemsModel pageState = this.pageState;
        // With a null handler both listener locals stay null, and the views below receive null
        // listeners, which detaches any earlier ones.
        if ((dirtyFlags & 0x5) != 0x0) {
            if (viewModel != null) {
                ForgotClickListener forgotClickListener = this.forgotClickListener == null ? new ForgotClickListener() : this.forgotClickListener;
                this.forgotClickListener = forgotClickListener;
                viewModelOpenForgetPasswordAndroidViewViewOnClickListener = forgotClickListener.setViewModel(viewModel);
                SubmitClickListener submitClickListener = this.submitClickListener == null ? new SubmitClickListener() : this.submitClickListener;
                this.submitClickListener = submitClickListener;
                viewModelLoginAndroidViewViewOnClickListener = submitClickListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            if (pageState != null) {
                // Item order is fixed: index 0 is the account field and index 1 the password
                // field. getFromList returns null for an index past the end of the list, so a
                // short list leaves that input with a null model.
                pageStateItems = pageState.items;
            }
            if (pageStateItems != null) {
                passwordField = getFromList(pageStateItems, 1);
                accountField = getFromList(pageStateItems, 0);
            }
        }
        // The views are touched only after every value is computed, using the same masks as above.
        if ((dirtyFlags & 0x5) != 0x0) {
            this.submitButton.setOnClickListener(viewModelLoginAndroidViewViewOnClickListener);
            this.forgotText.setOnClickListener(viewModelOpenForgetPasswordAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            // Each input gets its model, or null when the page state or its items list is null.
            ClearTextBinder.bindClearModel(this.accountInput, accountField);
            ClearTextBinder.bindClearModel(this.passwordInput, passwordField);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is still waiting for executeBindings.
            return dirtyFlags != 0x0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing the bit, because 0x4 already selects both groups.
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
     * No observables are registered, so changes made inside the page state or the handler never
     * mark this binding dirty; only the setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks on the forgot-password text, with the clicked view, to the handler's
     * openForgetPassword.
     */
    public static class ForgotClickListener implements View.OnClickListener {
        private LoginHandler viewModel;

        /**
         * Stores the handler and returns this listener, or returns null for a null handler so that
         * no listener gets attached.
         */
        public ForgotClickListener setViewModel(LoginHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Needs a non-null handler; executeBindings attaches this listener only after
            // setViewModel has returned it for a non-null handler.
            this.viewModel.openForgetPassword( arg0);
        }
    }

    /**
     * Works the same way for the submit button, forwarding its clicks to login.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private LoginHandler viewModel;

        public SubmitClickListener setViewModel(LoginHandler viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.login( arg0);
        }
    }
}
