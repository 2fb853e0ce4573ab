/*
 * Connects one text-field model and one click handler to a six-view row: an edit text, a left
 * icon, a container, a clear button and an eye button under a relative layout root. The setters
 * and the two observable-field callbacks only record dirty bits under the lock and request a
 * rebind. executeBindings later takes and clears those bits and, section by section, reads the
 * model and pushes values into the views. Text typed by the user flows the other way, through
 * editTextAttrChanged into the model's setText. Constructing the binding calls invalidateAll, so
 * the first pass runs every section even before any variable is set.
 */
package com.dorsavel.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinEditText;

/**
 * Binds a TextFieldModel and a ViewClickHandler to the image_editor_clear layout. Dirty bits: 0x1
 * clearVisibility, 0x2 eye state, 0x4 clickHandler, 0x8 viewModel, 0x10 initial bind. executeBindings() consumes
 * these bits.
 */
public class ImageEditorClearBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final KuaixinEditText editText;
    public final ImageView leftIcon;
    public final LinearLayout container;
    private final RelativeLayout rootLayout;
    private final ImageButton clearButton;
    private final ImageButton eyeButton;
    // variables
    private com.dorsavel.mvvm.model.form.TextFieldModel viewModel;
    /**
     * Read by executeBindings under mask 0x14; when it is null, both buttons get a null click
     * listener, which removes any earlier one.
     */
    private com.dorsavel.core.view.composite.handler.ViewClickHandler clickHandler;
    // listeners
    private EyeClickListener eyeListener;
    /**
     * Both listener fields are created lazily in executeBindings and then reused; each pass
     * re-points them at the current click handler through setValue instead of allocating new
     * listeners.
     */
    private ClearClickListener clearListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the edit text's content changes, once the initial pass has attached this
        // listener through setTextWatcher. It copies the current text as a String into the model,
        // and drops it when no model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.text
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.dorsavel.mvvm.model.form.TextFieldModel viewModel = ImageEditorClearBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Passes 2 to the superclass as the number of observable local fields, matching ids 0 and 1,
     * which executeBindings registers for the model's visibility and showClear fields.
     */
    public ImageEditorClearBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // mapBindings returns the six bound views by index; the casts below assume index 0 is the
        // relative layout root, 1 the left icon, 2 the container, 3 the edit text, 4 the clear
        // button and 5 the eye button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.editText = ((KuaixinEditText) bindings[3]);
        // editText, clearButton and eyeButton keep a string tag naming themselves, while leftIcon
        // and container have their tags cleared to null.
        this.editText.setTag("editText");
        this.leftIcon = ((ImageView) bindings[1]);
        this.leftIcon.setTag(null);
        this.container = ((LinearLayout) bindings[2]);
        this.container.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.clearButton = ((ImageButton) bindings[4]);
        this.clearButton.setTag("clearButton");
        this.eyeButton = ((ImageButton) bindings[5]);
        this.eyeButton.setTag("eyeButton");
        // Associates this binding with its root view so the binding can be found from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings() already reports pending work before invalidateAll
     * narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument overload does the inflation.
     */
    public static ImageEditorClearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageEditorClearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return ((ImageEditorClearBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.image_editor_clear, root, attachToRoot, bindingComponent));
    }

    public static ImageEditorClearBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals the layout marker string; any other tag, null
        // included, throws a RuntimeException that reports the tag it found.
        if (!"layout/image_editor_clear_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageEditorClearBinding(bindingComponent, view);
    }

    /**
     * Called for local field 1. A fieldId of 0 sets bit 0x2 so the next pass reloads the eye icon;
     * any other fieldId is reported as not handled.
     */
    private boolean onChangeEyeState(ObservableBoolean ViewModelEyeState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for local field 0. A fieldId of 0 sets bit 0x1 so the next pass re-reads the clear
     * button visibility; other ids return false.
     */
    private boolean onChangeClearVisibility(ObservableInt ViewModelClearVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only the click-listener sections test bit 0x4 (mask 0x14), so a new handler re-points both
     * button listeners and leaves every model-driven view untouched.
     */
    public void setClickHandler(com.dorsavel.core.view.composite.handler.ViewClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside masks 0x1b, 0x18, 0x19 and 0x1a, so a new model reloads every
     * model-driven view and re-registers both observable fields. It is not in 0x14, so the click
     * listeners stay as they are.
     */
    public void setViewModel(com.dorsavel.mvvm.model.form.TextFieldModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the visibility ObservableInt,
        // 1 for the showClear ObservableBoolean. Other ids fall through to false.
        switch (localFieldId) {

            case 0 :
                return onChangeClearVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeEyeState((ObservableBoolean) object, fieldId);

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so changes that arrive during
        // this pass set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dirty bits: 0x1 clearVisibility, 0x2 eye state, 0x4 clickHandler, 0x8 viewModel, 0x10 initial bind
        // localize variables for thread safety
        com.dorsavel.core.view.composite.handler.ViewClickHandler clickHandler = this.clickHandler;
        int leftIconVisibility = 0;
        int viewModelIconRes = 0;
        com.dorsavel.mvvm.model.form.TextFieldModel viewModel = this.viewModel;
        Drawable containerBackground = null;
        boolean viewModelEnabled = false;
        int viewModelInputType = 0;
        int eyeButtonVisibility = 0;
        int viewModelMaxLength = 0;
        java.lang.String viewModelText = null;
        int viewModelImeOptions = 0;
        int clearButtonVisibility = 0;
        Drawable eyeButtonImage = null;
        EyeClickListener eyeClickHandler;
        ClearClickListener clearClickHandler;

        // Mask 0x14 means the click handler changed or this is the initial bind. With a non-null
        // handler both listeners are created once and re-pointed; without one, both locals stay
        // null.
        if (((dirtyFlags & 0x14L) != 0) && (clickHandler != null)) {
            if (eyeListener == null) {
                eyeListener = new EyeClickListener();
            }
            eyeClickHandler = eyeListener.setValue(clickHandler);
            if (clearListener == null) {
                clearListener = new ClearClickListener();
            }
            clearClickHandler = clearListener.setValue(clickHandler);
        } else {
            eyeClickHandler = null;
            clearClickHandler = null;
        }

        // Mask 0x1b covers every bit except the click handler's 0x4. When only 0x4 is set, the
        // else branch resets the locals, but none of them is applied, because every later model
        // mask also misses 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: setViewModel sets 0x8, and 0x8 & 0x18 is non-zero, so all plain model
            // fields are read here. A lone showClear change (0x2) skips this block because 0x2 &
            // 0x18 is 0.
            if ((dirtyFlags & 0x18L) != 0) {
                boolean viewModelUnderline;
                boolean viewModelEyeVisible;
                boolean viewModelLeftIconVisible;
                // The mapping, read from the code: minLength feeds the left icon image, clearable
                // the enabled state, minLines the input kind, maxLength the length limit, getText
                // the text, optional the left icon visibility, hintResId the hint, readOnly the
                // eye button visibility and required the container background.
                if (viewModel != null) {
                    viewModelIconRes = viewModel.minLength;
                    viewModelEnabled = viewModel.clearable;
                    viewModelInputType = viewModel.minLines;
                    viewModelEyeVisible = viewModel.readOnly;
                    viewModelMaxLength = viewModel.maxLength;
                    viewModelText = viewModel.getText();
                    viewModelLeftIconVisible = viewModel.optional;
                    viewModelImeOptions = viewModel.hintResId;
                    viewModelUnderline = viewModel.required;
                } else {
                    viewModelUnderline = false;
                    viewModelLeftIconVisible = false;
                    viewModelEyeVisible = false;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelEyeVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelLeftIconVisible) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelUnderline) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                eyeButtonVisibility = (viewModelEyeVisible) ? (View.VISIBLE) : (View.GONE);
                leftIconVisibility = (viewModelLeftIconVisible) ? (View.VISIBLE) : (View.GONE);
                // The drawable is resolved through the container view: a true required flag gives
                // underline_light_white, false gives transparent.
                containerBackground = viewModelUnderline ? android.databinding.DynamicUtil.getDrawableFromResource(container, R.drawable.underline_light_white)
                        : android.databinding.DynamicUtil.getDrawableFromResource(container, R.drawable.transparent);
            }
            // Mask 0x19 means the visibility value changed, the model changed, or this is the
            // initial bind.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt viewModelClearVisibility;
                if (viewModel != null) {
                    viewModelClearVisibility = viewModel.visibility;
                } else {
                    viewModelClearVisibility = null;
                }
                // Re-registers local field 0 on the current visibility object so its later changes
                // arrive through onFieldChange; passing null when there is no model stops
                // listening to the previous object.
                updateRegistration(0, viewModelClearVisibility);
                if (viewModelClearVisibility != null) {
                    clearButtonVisibility = viewModelClearVisibility.get();
                } else {
                    // The fallback 0 equals View.VISIBLE, so with no model the clear button is
                    // shown.
                    clearButtonVisibility = 0;
                }
            } else {
                clearButtonVisibility = 0;
            }
            // Mask 0x1a means showClear changed, the model changed, or this is the initial bind;
            // local field 1 is re-registered in the same way as field 0 above.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean viewModelEyeState;
                if (viewModel != null) {
                    viewModelEyeState = viewModel.showClear;
                } else {
                    viewModelEyeState = null;
                }
                updateRegistration(1, viewModelEyeState);
                boolean eyeState;
                if (viewModelEyeState != null) {
                    eyeState = viewModelEyeState.get();
                } else {
                    eyeState = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (eyeState) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // A true eye state selects the open-eye drawable; false, including the no-model
                // case, selects the closed-eye one.
                eyeButtonImage = eyeState ? android.databinding.DynamicUtil.getDrawableFromResource(eyeButton, R.drawable.me_icon_eyeopen)
                        : android.databinding.DynamicUtil.getDrawableFromResource(eyeButton, R.drawable.me_icon_eyeclose);
            }
        } else {
            viewModelImeOptions = 0;
            viewModelText = null;
            viewModelMaxLength = 0;
            eyeButtonVisibility = 0;
            viewModelInputType = 0;
            viewModelEnabled = false;
            containerBackground = null;
            viewModelIconRes = 0;
            leftIconVisibility = 0;
        }

        // Applied only for a model change or the initial bind; a change in one of the two
        // observable fields alone never reaches these setters.
        if ((dirtyFlags & 0x18L) != 0) {
            editText.setEnabled(viewModelEnabled);
            com.dorsavel.core.view.composite.adapter.EditTextBinder.setInputKind(editText, viewModelInputType);
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(editText, viewModelMaxLength);
            com.dorsavel.core.view.composite.adapter.EditTextBinder.setHintRes(editText, viewModelImeOptions);
            android.databinding.adapters.TextViewBindingAdapter.setText(editText, viewModelText);
            com.dorsavel.util.ImageLoader.setImageResource(leftIcon, viewModelIconRes);
            leftIcon.setVisibility(leftIconVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(container, containerBackground);
            eyeButton.setVisibility(eyeButtonVisibility);
        }
        // The text watcher that carries editTextAttrChanged is attached once, on the initial pass,
        // and later passes leave it in place.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextAttrChanged);
        }
        // A null listener here removes any listener set by an earlier pass.
        if ((dirtyFlags & 0x14L) != 0) {
            clearButton.setOnClickListener(clearClickHandler);
            eyeButton.setOnClickListener(eyeClickHandler);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            clearButton.setVisibility(clearButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(eyeButton, eyeButtonImage);
        }
    }

    /**
     * Overwrites the flags instead of OR-ing into them; 0x10 alone is enough, because every mask
     * tested in executeBindings contains it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public com.dorsavel.mvvm.model.form.TextFieldModel getViewModel() {
        return viewModel;
    }

    /**
     * Forwards a clear-button click to the handler's onClearClick. setValue returns this listener
     * for a non-null handler and null otherwise, so its result can go straight to
     * setOnClickListener.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.view.composite.handler.ViewClickHandler value;
        public ClearClickListener setValue(com.dorsavel.core.view.composite.handler.ViewClickHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearClick(arg0);
        }
    }
    /**
     * Same pattern as ClearClickListener, forwarding to onToggleClick; executeBindings attaches it
     * to the eye button.
     */
    public static class EyeClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.view.composite.handler.ViewClickHandler value;
        public EyeClickListener setValue(com.dorsavel.core.view.composite.handler.ViewClickHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleClick(arg0);
        }
    }
}
