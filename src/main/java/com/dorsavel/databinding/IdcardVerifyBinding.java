/*
 * Binds the identity verification page's views to a BindCertHandler and a FormItemsModel. The
 * constructor maps eight views from the inflated layout, and invalidateAll then marks a full
 * rebind. Each setter records its own dirty bit and requests a rebind, and executeBindings later
 * consumes those bits. The handler drives the submit button's listener and the visibility of two
 * layouts and a hint. The first three items of the page model feed the three clearable inputs. The
 * dirty bits are read and written only inside synchronized(this) blocks.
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
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.adapter.ClearTextBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.BindCertHandler;

import java.util.List;

public class IdcardVerifyBinding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings fills the slots only from views tagged by the layout,
     * with the root in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final KuaixinButton submitButton;
    public final ImageEditTextClear nameInput;
    public final ImageEditTextClear idNumberInput;
    public final ImageEditTextClear phoneInput;
    /**
     * Only executeBindings touches these views, while callers reach the inputs, the button and the
     * scroll view through the public fields.
     */
    private final LinearLayout pendingLayout;
    private final LinearLayout verifiedLayout;
    private final KuaixinTextView pendingHintText;
    public final ScrollView scrollView;

    // reused click listener for the submit button
    private ClickListener clickListener;

    /**
     * Bit 0x1 marks viewModel changed, 0x2 pageModel changed, and 0x4 a full rebind. The initial
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public IdcardVerifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The highest index used below is 7, so eight slots are needed; a smaller count would
        // leave bindings[7] out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        submitButton = (KuaixinButton) bindings[7];
        // Clearing each tag drops the marker mapBindings used to find the view. The scroll view in
        // slot 0 is the root and gets its binding tag from setRootTag instead.
        this.submitButton.setTag(null);
        nameInput = (ImageEditTextClear) bindings[5];
        this.nameInput.setTag(null);
        idNumberInput = (ImageEditTextClear) bindings[3];
        this.idNumberInput.setTag(null);
        phoneInput = (ImageEditTextClear) bindings[4];
        this.phoneInput.setTag(null);
        pendingLayout = (LinearLayout) bindings[1];
        this.pendingLayout.setTag(null);
        verifiedLayout = (LinearLayout) bindings[2];
        this.verifiedLayout.setTag(null);
        pendingHintText = (KuaixinTextView) bindings[6];
        this.pendingHintText.setTag(null);
        scrollView = (ScrollView) bindings[0];

        // setRootTag links the root to this binding so DataBindingUtil lookups on the root return
        // it. invalidateAll then narrows the flags to 0x4 and schedules the first executeBindings
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the default component; pass one through the other overload to supply custom binding
     * adapters.
     */
    public static IdcardVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IdcardVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IdcardVerifyBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_idcard_verify, root, attachToRoot, bindingComponent);
    }
    public static IdcardVerifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view makes bind throw
        // instead of casting the wrong views.
        if ("layout/view_page_idcard_verify_0".equals(view.getTag())) {
            return new com.dorsavel.databinding.IdcardVerifyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private FormItemsModel pageModel;

    /**
     * Stores the model, then sets bit 0x2 under the lock. The rebind it requests refreshes only
     * the three inputs unless a full rebind is also pending.
     */
    public void setPageModel(FormItemsModel pageModel) {
        this.pageModel = pageModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Reports the change to property callbacks registered on this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    private BindCertHandler viewModel;

    /**
     * Sets bit 0x1, which reruns only the button listener and the visibility steps. Passing null
     * clears the listener, shows verifiedLayout and hides the other two views.
     */
    public void setViewModel(BindCertHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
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
    protected boolean onFieldChange(int index, Object o, int propertyId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass works on one pair of references.
        BindCertHandler viewModel = this.viewModel;
        int pendingLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int verifiedLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean verifiedAndroidDatabindingDynamicConverters = false;
        ClickListener viewModelBindCertAndroidViewViewOnClickListener = null;
        FormItemsModel pageModel = this.pageModel;
        List<TextFieldModel> pageModelItems = null;
        TextFieldModel itemsVar1 = null;
        TextFieldModel itemsVar2 = null;
        TextFieldModel itemsVar0 = null;

        // 0x5 covers a viewModel change (0x1) or a full rebind (0x4). With flags of 0x2 alone,
        // this block and the matching view updates are skipped.
        if ((dirtyFlags & 0x5L) != 0) {


            if (viewModel != null) {
                // One ClickListener is created lazily and reused. setValue points it at the
                // current handler and returns it, so repeated rebinds do not allocate a new
                // listener.
                viewModelBindCertAndroidViewViewOnClickListener = (clickListener == null ? (clickListener = new ClickListener()) : clickListener).setValue(viewModel);
                // read viewModel.verified
                verifiedAndroidDatabindingDynamicConverters = viewModel.verified;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (verifiedAndroidDatabindingDynamicConverters) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            // read viewModel.verified ? View.VISIBLE : View.GONE
            pendingLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = verifiedAndroidDatabindingDynamicConverters ? View.VISIBLE : View.GONE;
            // read !viewModel.verified ? View.VISIBLE : View.GONE
            verifiedLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = verifiedAndroidDatabindingDynamicConverters ? View.GONE : View.VISIBLE;
        }
        // 0x6 covers a pageModel change (0x2) or a full rebind (0x4). A null model or a null items
        // list leaves all three items null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read pageModel.items
            pageModelItems = pageModel != null ? pageModel.items : null;


            // The base class's getFromList returns null for an index outside the list, so a list
            // of two items leaves itemsVar2 null rather than throwing.
            if (pageModelItems != null) {
                // read pageModel.items.get(1)
                itemsVar1 = getFromList(pageModelItems, 1);
                // read pageModel.items.get(2)
                itemsVar2 = getFromList(pageModelItems, 2);
                // read pageModel.items.get(0)
                itemsVar0 = getFromList(pageModelItems, 0);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener here clears any earlier click handler on the button.
            this.submitButton.setOnClickListener(viewModelBindCertAndroidViewViewOnClickListener);
            // Example: verified true gives VISIBLE for pendingLayout and pendingHintText and GONE
            // for verifiedLayout. Verified false, or a null handler, gives the reverse.
            this.pendingLayout.setVisibility(pendingLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.verifiedLayout.setVisibility(verifiedLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.pendingHintText.setVisibility(pendingLayoutVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Items map by position: index 2 goes to nameInput, 0 to idNumberInput and 1 to
            // phoneInput. A null item is handed to bindClearModel as is.
            ClearTextBinder.bindClearModel(this.nameInput, itemsVar2);
            ClearTextBinder.bindClearModel(this.idNumberInput, itemsVar0);
            ClearTextBinder.bindClearModel(this.phoneInput, itemsVar1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the initial -1, so this stays true from a setter call
        // until executeBindings clears the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any narrower pending bits, since 0x4 already passes both the
            // 0x5 and 0x6 tests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Holds the handler for the submit button. The reference is replaced on each rebind through
     * setValue rather than by building a new listener.
     */
    public static class ClickListener implements View.OnClickListener {
        private BindCertHandler value;

        public ClickListener setValue(BindCertHandler value) {
            this.value = value;
            // Returning null for a null handler makes executeBindings install no listener at all,
            // so onClick is not reached with a null value that way.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to bindCert.
            this.value.bindCert(arg0);
        }
    }
}
