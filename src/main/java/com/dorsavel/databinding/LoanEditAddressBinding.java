/*
 * Binds an address-editing form: a SectionModel supplies its first option item to the arrow row
 * and its first choice item to the text editor, while an EditAddressPresenter receives clicks on
 * the arrow row and the button. setAddress sets bit 0x1, setUiModel bit 0x2 and invalidateAll 0x4,
 * which falls in both masks executeBindings uses. That method reads the section lists only under
 * mask 0x6 and rebinds the click listeners only under 0x5, so changing one variable leaves the
 * other's views untouched. Two reusable listener objects forward clicks to whichever presenter was
 * last bound.
 */
package com.dorsavel.databinding;

import android.view.View;

public class LoanEditAddressBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.dorsavel.core.view.composite.TextArrowComposite textArrow;
    public final com.dorsavel.core.view.textview.KuaixinButton button;
    public final com.dorsavel.core.view.composite.TextEditorComposite textEditor;
    private final android.widget.ScrollView scrollView;
    private com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter address;
    private com.dorsavel.mvvm.model.form.SectionModel uiModel;
    /**
     * Bit 0x1 is the presenter, 0x2 the section model, 0x4 a full refresh; the initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public LoanEditAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views by slot: the scroll view at slot 0 keeps its tag, while the other three have
        // theirs cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.textArrow = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[1];
        this.textArrow.setTag(null);
        this.button = (com.dorsavel.core.view.textview.KuaixinButton) bindings[3];
        this.button.setTag(null);
        this.textEditor = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[2];
        this.textEditor.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static LoanEditAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoanEditAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LoanEditAddressBinding) android.databinding.DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_loan_edit_address, root, attachToRoot, bindingComponent);
    }

    /**
     * Only a view inflated from view_loan_edit_address carries this tag; any other view gets a
     * RuntimeException.
     */
    public static LoanEditAddressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_loan_edit_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanEditAddressBinding(bindingComponent, view);
    }

    /**
     * notifyPropertyChanged receives 8 here and 11 in setAddress; the id tells property listeners
     * which variable changed.
     */
    public void setUiModel(com.dorsavel.mvvm.model.form.SectionModel uiModel) {
        this.uiModel = uiModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setAddress(com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter address) {
        this.address = address;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        // Copying and clearing under the lock lets a setter called during this pass schedule a
        // further pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter address = this.address;
        com.dorsavel.mvvm.model.form.SectionModel uiModel = this.uiModel;
        com.dorsavel.mvvm.model.form.OptionItemModel uiModelSubItems0 = null;
        java.util.List<com.dorsavel.mvvm.model.form.ChoiceItemModel> uiModelItemList = null;
        ArrowClickListener addressArrowClickListener = null;
        ButtonClickListener addressButtonClickListener = null;
        com.dorsavel.mvvm.model.form.ChoiceItemModel uiModelItemList0 = null;

        // Skipped as well when address is null, so both listener locals stay null and the views
        // below lose their click listeners.
        if ((dirtyFlags & 0x5L) != 0 && address != null) {
            // the listeners are created once and rebound to the current presenter
            if (arrowClickListener == null) {
                arrowClickListener = new ArrowClickListener();
            }
            // bind returns the same instance each time, so the view keeps one listener object
            // whose presenter is swapped.
            addressArrowClickListener = arrowClickListener.bind(address);
            if (buttonClickListener == null) {
                buttonClickListener = new ButtonClickListener();
            }
            addressButtonClickListener = buttonClickListener.bind(address);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Local to this block because only its first element is needed afterwards.
            java.util.List<com.dorsavel.mvvm.model.form.OptionItemModel> uiModelSubItems = null;


            if (uiModel != null) {
                // read uiModel.subItems
                uiModelSubItems = uiModel.subItems;
                // read uiModel.itemList
                uiModelItemList = uiModel.itemList;
            }


            // getFromList returns null for an empty list instead of throwing, so a section with no
            // items passes null on to the binder.
            if (uiModelSubItems != null) {
                // read uiModel.subItems[0]
                uiModelSubItems0 = getFromList(uiModelSubItems, 0);
            }
            if (uiModelItemList != null) {
                // read uiModel.itemList[0]
                uiModelItemList0 = getFromList(uiModelItemList, 0);
            }
        }
        // Runs for a new section model or a full refresh; null values from a missing model or
        // empty list reach the binders as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            com.dorsavel.core.view.composite.adapter.TextArrowBinder.bindArrow(this.textArrow, uiModelSubItems0);
            com.dorsavel.core.view.composite.adapter.TextEditorBinder.bindEditor(this.textEditor, uiModelItemList0);
        }
        // Runs for a new presenter or a full refresh; a section-model change alone leaves the
        // listeners as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            this.textArrow.setOnClickListener(addressArrowClickListener);
            this.button.setOnClickListener(addressButtonClickListener);
        }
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

    /**
     * Replaces pending bits with 0x4 so both masks match on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Kept across passes so each rebind reuses the same two listener objects.
     */
    private ArrowClickListener arrowClickListener;
    private ButtonClickListener buttonClickListener;
    /**
     * Forwards an arrow-row click, with the clicked view, to the presenter's onAreaClick. bind
     * stores the presenter and returns null for a null one, so the caller then sets no listener.
     */
    public static class ArrowClickListener implements android.view.View.OnClickListener {
        private com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter presenter;

        public ArrowClickListener bind(com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter presenter) {
            this.presenter = presenter;
            if (this.presenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onAreaClick(arg0);
        }
    }
    /**
     * Same pattern as ArrowClickListener, forwarding button clicks to onConfirmClick.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener {
        private com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter presenter;

        public ButtonClickListener bind(com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter presenter) {
            this.presenter = presenter;
            if (this.presenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onConfirmClick(arg0);
        }
    }
}
