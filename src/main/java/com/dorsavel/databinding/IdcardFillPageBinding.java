/*
 * Binds the ID card fill page: a submit button and three clearable text inputs fed from a form
 * model's item list. Bit 0x1 stands for the submit handler, 0x2 for the form state and 0x4 for a
 * full invalidate. executeBindings copies the bits, wires the submit listener when mask 0x5
 * matches, and passes list items 0, 1 and 2 to the name, ID number and emergency contact inputs
 * when mask 0x6 matches. There is no inflate helper, so instances come from bind or the
 * constructor.
 */
package com.dorsavel.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.adapter.ClearTextBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handler.IdcardFillViewModel;

import java.util.List;

public class IdcardFillPageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every mapped view carries a binding tag, so no id table is needed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final KuaixinButton submitButton;
    public final ImageEditTextClear emergencyContactInput;
    public final ImageEditTextClear nameInput;
    public final ImageEditTextClear idNumberInput;
    public final ScrollView scrollView;
    // variables
    private IdcardFillViewModel idcardFillViewModel;
    /**
     * Its items list is read by position: 0 is the name, 1 the ID number, 2 the emergency contact.
     */
    private FormItemsModel idcardFillState;
    // listeners
    private SubmitClickListener submitClickListener;
    /**
     * Starts with all bits set so the binding reports pending work before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public IdcardFillPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the scroll view root at 0 and the four bound views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.submitButton = ((KuaixinButton) bindings[4]);
        this.submitButton.setTag(null);
        this.emergencyContactInput = ((ImageEditTextClear) bindings[3]);
        this.emergencyContactInput.setTag(null);
        this.nameInput = ((ImageEditTextClear) bindings[1]);
        this.nameInput.setTag(null);
        this.idNumberInput = ((ImageEditTextClear) bindings[2]);
        this.idNumberInput.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        setRootTag(root);
        invalidateAll();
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
            // 0x4 matches both masks used in executeBindings (0x5 and 0x6), so the next pass
            // redoes the submit listener and all three inputs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static IdcardFillPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is not this layout's root tag; a null tag also fails.
        if (!"layout/view_page_idcard_fill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdcardFillPageBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change marked during this pass is kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IdcardFillViewModel idcardFillViewModel = this.idcardFillViewModel;
        TextFieldModel idcardFillStateItemsNameModel = null;
        List<TextFieldModel> idcardFillStateItemsJavaUtilListTextFieldModel = null;
        TextFieldModel idcardFillStateItemsEmergencyContactModel = null;
        TextFieldModel idcardFillStateItemsIdNumberModel = null;
        FormItemsModel idcardFillState = this.idcardFillState;
        SubmitClickListener idcardFillViewModelOnSubmitClick = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (idcardFillViewModel != null) {
                // read idcardFillViewModel::onSubmitClick
                if (this.submitClickListener == null) {
                    this.submitClickListener = new SubmitClickListener();
                }
                // A null handler leaves this local null, and submitButton then loses its click
                // listener.
                idcardFillViewModelOnSubmitClick = this.submitClickListener.bindViewModel(idcardFillViewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (idcardFillState != null) {
                // read idcardFillState.items
                idcardFillStateItemsJavaUtilListTextFieldModel = idcardFillState.items;
            }
            if (idcardFillStateItemsJavaUtilListTextFieldModel != null) {
                // read idcardFillState.items.get(1)
                idcardFillStateItemsIdNumberModel = getFromList(idcardFillStateItemsJavaUtilListTextFieldModel, 1);

                // read idcardFillState.items.get(2)
                idcardFillStateItemsEmergencyContactModel = getFromList(idcardFillStateItemsJavaUtilListTextFieldModel, 2);

                // read idcardFillState.items.get(0)
                idcardFillStateItemsNameModel = getFromList(idcardFillStateItemsJavaUtilListTextFieldModel, 0);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.submitButton.setOnClickListener(idcardFillViewModelOnSubmitClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each input receives its model, or null when the state, its list or that position is
            // missing.
            ClearTextBinder.bindClearModel(this.emergencyContactInput, idcardFillStateItemsEmergencyContactModel);
            ClearTextBinder.bindClearModel(this.nameInput, idcardFillStateItemsNameModel);
            ClearTextBinder.bindClearModel(this.idNumberInput, idcardFillStateItemsIdNumberModel);
        }
    }

    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private IdcardFillViewModel viewModel;

        /**
         * Returns null for a null handler, so the button is given no listener instead of one that
         * would fail on click.
         */
        public SubmitClickListener bindViewModel(IdcardFillViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Runs only on a listener that bindViewModel handed out, which requires a non-null
            // handler.
            this.viewModel.onSubmitClick(arg0);
        }
    }
}
