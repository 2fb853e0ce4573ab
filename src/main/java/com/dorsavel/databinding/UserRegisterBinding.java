/*
 * Fills four clearable text inputs from a list of text-field models and wires three clickable
 * views to a register handler. setPresenter() marks bit 0 and setUiModel() marks bit 1, and
 * invalidateAll() marks bit 2. executeBindings() rebuilds the click listeners when mask 0x5
 * matches and rebinds the inputs when mask 0x6 matches. Listener objects are created once, cached
 * in fields and re-pointed at the current handler on each pass. The check box is only exposed to
 * callers and is never bound.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.adapter.ClearTextBinder;
import com.dorsavel.mvvm.model.form.FormItemsModel;

/**
 * Binding for the view_page_user_register layout. It holds two variables, the presenter and the ui
 * model, and executeBindings() rebinds them from a snapshot of the dirty bits.
 */
public class UserRegisterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The check box is found by id into slot 8 rather than by layout tag, so the constructor
        // leaves its tag alone.
        viewsWithIds.put(R.id.checkBoxRegister, 8);
    }
    // views
    public final com.dorsavel.core.view.textview.KuaixinButton submitButton;
    public final com.dorsavel.core.view.textview.KuaixinButton backButton;
    public final android.widget.CheckBox registerCheckBox;
    public final com.dorsavel.core.view.composite.ImageEditTextClear firstInput;
    public final com.dorsavel.core.view.composite.ImageEditTextClear secondInput;
    public final com.dorsavel.core.view.composite.ImageEditTextClear thirdInput;
    public final com.dorsavel.core.view.composite.ImageEditTextClear fourthInput;
    public final android.widget.TextView tipsText;
    public final android.widget.ScrollView rootScrollView;
    // variables
    private com.dorsavel.mvvm.user.handlers.RegisterHandler mPresenter;
    private PresenterTipsAndroidViewViewOnClickListener mPresenterTipsAndroidViewViewOnClickListener;
    private PresenterSubmitAndroidViewViewOnClickListener mPresenterSubmitAndroidViewViewOnClickListener;
    private PresenterBackAndroidViewViewOnClickListener mPresenterBackAndroidViewViewOnClickListener;
    private com.dorsavel.mvvm.model.form.FormItemsModel mUiModel;

    public UserRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot indexes follow the layout's tags, not the field names. thirdInput is slot 1,
        // firstInput 2, backButton 3, fourthInput 4, secondInput 5, tipsText 6 and submitButton 7.
        // Slot 0 is the scroll root and slot 8 the check box found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.submitButton = (com.dorsavel.core.view.textview.KuaixinButton) bindings[7];
        this.submitButton.setTag(null);
        this.backButton = (com.dorsavel.core.view.textview.KuaixinButton) bindings[3];
        this.backButton.setTag(null);
        this.registerCheckBox = (android.widget.CheckBox) bindings[8];
        this.firstInput = (com.dorsavel.core.view.composite.ImageEditTextClear) bindings[2];
        this.firstInput.setTag(null);
        this.secondInput = (com.dorsavel.core.view.composite.ImageEditTextClear) bindings[5];
        this.secondInput.setTag(null);
        this.thirdInput = (com.dorsavel.core.view.composite.ImageEditTextClear) bindings[1];
        this.thirdInput.setTag(null);
        this.fourthInput = (com.dorsavel.core.view.composite.ImageEditTextClear) bindings[4];
        this.fourthInput.setTag(null);
        this.tipsText = (android.widget.TextView) bindings[6];
        this.tipsText.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        // Replaces the -1 from the field initializer with the everything bit before any setter has
        // run. The first pass therefore clears all three click listeners and binds every input to
        // a null item.
        invalidateAll();
    }

    // bit 0: presenter, bit 1: ui model, bit 2: everything
    private long mDirtyFlags = -1L;

    


    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is pending. It reads under the same lock the setters
        // and executeBindings() use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

    public static UserRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserRegisterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_user_register, root, attachToRoot, bindingComponent);
    }
    public static UserRegisterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/view_page_user_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserRegisterBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops any pending presenter or model bit. This loses nothing, because 4
            // passes both masks: 4 & 0x5 and 4 & 0x6 are both nonzero.
            mDirtyFlags = 4L;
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
        // Always false, since no observable fields are tracked.
        return false;
	}

    /**
     * Stores the handler without the lock and marks bit 0, then notifies property callbacks and
     * schedules a rebind. Because 1 & 0x6 is 0, the next pass rewires the three listeners but
     * leaves the inputs alone.
     */
    public void setPresenter(com.dorsavel.mvvm.user.handlers.RegisterHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 1 is accepted by 0x6 and rejected by 0x5, so only the four inputs are rebound and the
     * listeners stay as they are.
     */
    public void setUiModel(com.dorsavel.mvvm.model.form.FormItemsModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Returns the stored model at once, without waiting for a pass. It may be null.
     */
    public FormItemsModel getUiModel() {
        return mUiModel;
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
        com.dorsavel.mvvm.user.handlers.RegisterHandler Presenter = mPresenter;
        java.util.List<com.dorsavel.mvvm.model.form.TextFieldModel> uiModelItems = null;
        com.dorsavel.mvvm.model.form.FormItemsModel UiModel = mUiModel;
        com.dorsavel.mvvm.model.form.TextFieldModel uiModelItemsCurrentpasswordItem = null;
        PresenterSubmitAndroidViewViewOnClickListener presenterSubmitAndroidViewViewOnClickListener = null;
        com.dorsavel.mvvm.model.form.TextFieldModel uiModelItemsPasswordItem = null;
        PresenterTipsAndroidViewViewOnClickListener presenterTipsAndroidViewViewOnClickListener = null;
        com.dorsavel.mvvm.model.form.TextFieldModel uiModelItemsInvitationItem = null;
        PresenterBackAndroidViewViewOnClickListener presenterBackAndroidViewViewOnClickListener = null;
        com.dorsavel.mvvm.model.form.TextFieldModel uiModelItemsPhoneItem = null;

        // With a null handler this block is skipped and the listener locals stay null, so the
        // three views lose their click listeners below. The cached listener objects are kept for a
        // later handler.
        if ((dirtyFlags & 0x5L) != 0 && Presenter != null) {

                if ((dirtyFlags & 0x5L) != 0) {
                    // Created on first use and reused afterwards, so each pass re-points one
                    // object instead of allocating a new one.
                    if (mPresenterSubmitAndroidViewViewOnClickListener == null) {
                        mPresenterSubmitAndroidViewViewOnClickListener = new PresenterSubmitAndroidViewViewOnClickListener();
                    }
                    // withPresenter returns the listener itself, because the handler is known to
                    // be non-null inside this block.
                    presenterSubmitAndroidViewViewOnClickListener = mPresenterSubmitAndroidViewViewOnClickListener.withPresenter(Presenter);
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (mPresenterTipsAndroidViewViewOnClickListener == null) {
                        mPresenterTipsAndroidViewViewOnClickListener = new PresenterTipsAndroidViewViewOnClickListener();
                    }
                    presenterTipsAndroidViewViewOnClickListener = mPresenterTipsAndroidViewViewOnClickListener.withPresenter(Presenter);
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (mPresenterBackAndroidViewViewOnClickListener == null) {
                        mPresenterBackAndroidViewViewOnClickListener = new PresenterBackAndroidViewViewOnClickListener();
                    }
                    presenterBackAndroidViewViewOnClickListener = mPresenterBackAndroidViewViewOnClickListener.withPresenter(Presenter);
                }


        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model or a null item list leaves all four items null, and each input is
                // then bound to null.
                if (UiModel != null) {
                    // read UiModel::items
                    uiModelItems = UiModel.items;
                }
                if (uiModelItems != null) {
                    // read UiModel.items.get(N)
                    uiModelItemsCurrentpasswordItem = getFromList(uiModelItems, 1);
                    uiModelItemsPasswordItem = getFromList(uiModelItems, 2);
                    uiModelItemsInvitationItem = getFromList(uiModelItems, 3);
                    uiModelItemsPhoneItem = getFromList(uiModelItems, 0);
                }


        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Submit calls onRegisterClick, back calls requestRegisterCaptcha, and the tips text
            // calls openRegisterProtocol, each with the clicked view.
            this.submitButton.setOnClickListener(presenterSubmitAndroidViewViewOnClickListener);
            this.backButton.setOnClickListener(presenterBackAndroidViewViewOnClickListener);
            this.tipsText.setOnClickListener(presenterTipsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // By list index, firstInput gets item 1, secondInput item 3, thirdInput item 0 and
            // fourthInput item 2.
            ClearTextBinder.bindClearModel(this.firstInput, uiModelItemsCurrentpasswordItem);
            ClearTextBinder.bindClearModel(this.secondInput, uiModelItemsInvitationItem);
            ClearTextBinder.bindClearModel(this.thirdInput, uiModelItemsPhoneItem);
            ClearTextBinder.bindClearModel(this.fourthInput, uiModelItemsPasswordItem);
        }
    }
    // Listener Stub Implementations
    public static class PresenterTipsAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the handler the click is forwarded to. Only withPresenter sets it.
         */
        private com.dorsavel.mvvm.user.handlers.RegisterHandler value;
        /**
         * Stores the handler and returns this only when it is non-null. A null handler yields a
         * null listener, which setOnClickListener treats as removal.
         */
        public PresenterTipsAndroidViewViewOnClickListener withPresenter(com.dorsavel.mvvm.user.handlers.RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler and relies on withPresenter having set a
            // non-null value before this listener was installed.
            this.value.openRegisterProtocol(arg0);
        }
    }
    public static class PresenterSubmitAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.user.handlers.RegisterHandler value;
        public PresenterSubmitAndroidViewViewOnClickListener withPresenter(com.dorsavel.mvvm.user.handlers.RegisterHandler value) {
            this.value = value;
            // Follows the same null rule as the tips listener: a null handler gives a null
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    public static class PresenterBackAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.user.handlers.RegisterHandler value;
        public PresenterBackAndroidViewViewOnClickListener withPresenter(com.dorsavel.mvvm.user.handlers.RegisterHandler value) {
            this.value = value;
            // Follows the same null rule. This listener is installed on the back button and
            // forwards to requestRegisterCaptcha.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.requestRegisterCaptcha(arg0);
        }
    }


}
