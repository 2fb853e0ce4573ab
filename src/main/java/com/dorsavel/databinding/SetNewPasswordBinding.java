/*
 * Connects the set-new-password form: two clearable fields are filled from a FormItemsModel, and
 * the button's clicks go to ChangePasswordHandler.changePassword. setPageModel sets bit 0x2 and
 * setUserModel sets bit 0x1, and each requests a rebind. executeBindings copies and clears the
 * bits, rebinding the fields under mask 0x6 and the button under mask 0x5. invalidateAll sets 0x4,
 * which is in both masks, and the constructor calls it so the first pass binds everything.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.dorsavel.mvvm.user.handlers.ChangePasswordHandler;

import java.util.List;

public class SetNewPasswordBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private FormItemsModel pageModel;
    public final KuaixinButton button;
    public final ImageEditTextClear passwordEdit;
    public final ImageEditTextClear confirmEdit;
    private ChangePasswordHandler userModel;
    /**
     * Created the first time a user model is bound and reused afterwards. Each rebind only changes
     * the handler it forwards to.
     */
    private PasswordClickHandler clickListener;
    public final ScrollView scrollView;
    // Pending-rebind bits; executeBindings() applies and clears them
    private long dirtyFlags = -1;

    public SetNewPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the ScrollView root is at 0, then the password field, the confirm field and
        // the button, each tagged and cleared once found.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.button = (KuaixinButton) bindings[3];
        this.button.setTag(null);
        this.passwordEdit = (ImageEditTextClear) bindings[1];
        this.passwordEdit.setTag(null);
        this.confirmEdit = (ImageEditTextClear) bindings[2];
        this.confirmEdit.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static SetNewPasswordBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SetNewPasswordBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (SetNewPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_set_new_password, root,
                attachToParent, bindingComponent);
    }

    public static SetNewPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view from another layout is rejected before the slots are cast.
        if (!"layout/view_page_set_new_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetNewPasswordBinding(bindingComponent, view);
    }

    public void setPageModel(FormItemsModel pageModel) {
        this.pageModel = pageModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setUserModel(ChangePasswordHandler userModel) {
        this.userModel = userModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePasswordHandler userModel = this.userModel;
        TextFieldModel pageModelConfirmField = null;
        List<TextFieldModel> pageModelItems = null;
        FormItemsModel pageModel = this.pageModel;
        PasswordClickHandler userModelChangePasswordPage = null;
        TextFieldModel pageModelPasswordField = null;

        // With no user model the listener stays null, so the setOnClickListener(null) call below
        // removes any earlier click handler.
        if ((dirtyFlags & 0x5L) != 0) {


            if (userModel != null) {
                userModelChangePasswordPage = ((clickListener == null) ? (clickListener = new PasswordClickHandler()) : clickListener).bindUserModel(userModel);
            }
        }
        // Fields are taken by position: item 0 feeds the password field and item 1 the confirm
        // field. A null model or null list leaves both as null, and null is what is passed to
        // bindClearModel.
        if ((dirtyFlags & 0x6L) != 0) {


            if (pageModel != null) {
                pageModelItems = pageModel.items;
            }


            if (pageModelItems != null) {
                pageModelConfirmField = getFromList(pageModelItems, 1);
                pageModelPasswordField = getFromList(pageModelItems, 0);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setOnClickListener(userModelChangePasswordPage);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ClearTextBinder.bindClearModel(this.passwordEdit, pageModelPasswordField);
            ClearTextBinder.bindClearModel(this.confirmEdit, pageModelConfirmField);
        }
    }
    // Listeners
    public static class PasswordClickHandler implements android.view.View.OnClickListener {
        /**
         * Keeps the handler between rebinds. onClick calls changePassword on it with the clicked
         * view.
         */
        private ChangePasswordHandler userModel;

        public PasswordClickHandler bindUserModel(ChangePasswordHandler value) {
            this.userModel = value;
            // A null handler returns null, so the result can go straight to setOnClickListener and
            // leave the button with no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            userModel.changePassword(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit is still waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing pending setter bits does no harm, because 0x4 alone triggers both masks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
