/*
 * Binds a ChoiceItemModel to the text_editor form row and writes edits back into it. Forward
 * binding happens in executeBindings. When bit 1 (new model) or bit 2 (full refresh) is pending,
 * it copies the model's hint, placeholder, name, limits, value text and three flags into the edit
 * box, clear icon, title and hint views. Back-binding goes through editTextListener. A text
 * watcher, installed only on a full refresh, calls it on each edit, and it passes the box's text
 * to the current model's setValue. No observable fields are tracked, so changes made inside the
 * model show only after setViewModel or invalidateAll.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.adapter.EditTextBinder;
import com.dorsavel.core.view.textview.KuaixinEditText;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

public class TextEditorBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because every view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final KuaixinEditText editText;
    public final LinearLayout editContainer;
    private final ImageView clearIcon;
    public final KuaixinTextView titleText;
    public final KuaixinTextView hintText;

    // bind field
    private ChoiceItemModel mViewModel;

    /**
     * Bits: 1 for a new model, 2 for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Reads mViewModel when each edit happens, so after setViewModel the edits go to the new model
     * without reinstalling the watcher. With no model the typed text is dropped.
     */
    private InverseBindingListener editTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String inputText = TextViewBindingAdapter.getTextString(editText);
            ChoiceItemModel _viewModel = mViewModel;
            boolean viewModelNotNull = _viewModel != null;
            if (viewModelNotNull) {
                // Inverse Binding Event Handlers
                _viewModel.setValue(inputText);
            }
        }

    };

    public TextEditorBinding(DataBindingComponent bindingComponent, View view) {
        // The 0 reserves no observable slots, so no field of the model can mark this binding
        // dirty.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds);

        // Views come from fixed binding positions 0 to 4. Each tag is cleared after mapping,
        // except on editText, which is given the tag "editText".
        this.editText = (KuaixinEditText) bindings[2];
        this.editText.setTag("editText");
        this.editContainer = (LinearLayout) bindings[0];
        this.clearIcon = (ImageView) bindings[4];
        this.clearIcon.setTag(null);
        this.titleText = (KuaixinTextView) bindings[1];
        this.titleText.setTag(null);
        this.hintText = (KuaixinTextView) bindings[3];
        this.hintText.setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both the flags & 3 and the flags & 2 tests, so a full refresh
            // also reinstalls the text watcher.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;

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

    /**
     * Sets bit 1, which rewrites all model-driven views but leaves the watcher in place. A null
     * model is accepted and clears those views on the next pass.
     */
    public void setViewModel(ChoiceItemModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the bits in one locked step, so a change made during the pass leaves
        // its bit for the next one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int hintTextVisibility = 0;
        String editTextHint = null;
        ChoiceItemModel viewModel = this.mViewModel;
        String hintTextValue = null;
        boolean isEnabled = false;
        int editTextInputKind = 0;
        int clearIconVisibility = 0;
        String viewNameText = null;
        int editTextMaxLength = 0;
        String valueText = null;
        int titleTextColor = 0;

        if ((flags & 3L) != 0L) {
            boolean isTitleHighlighted;
            boolean isMarkVisible;
            boolean isExtraTextVisible;
            // How model fields map to views: readOnly sets the hint text's visibility, clearable
            // the edit box's enabled state, minLines the input kind, required the clear icon and
            // multiline the title color.
            if (viewModel != null) {
                editTextHint = viewModel.hint;
                isExtraTextVisible = viewModel.readOnly;
                hintTextValue = viewModel.placeholder;
                isEnabled = viewModel.clearable;
                editTextInputKind = viewModel.minLines;
                viewNameText = viewModel.name;
                editTextMaxLength = viewModel.maxLength;
                valueText = viewModel.getValueText();
                isMarkVisible = viewModel.required;
                isTitleHighlighted = viewModel.multiline;
            } else {
                // With no model the strings stay null and the numbers stay 0, so the writes below
                // clear all texts and pass 0 as both the input kind and the max length.
                isTitleHighlighted = false;
                isMarkVisible = false;
                isExtraTextVisible = false;
            }

            if ((flags & 3L) != 0L) {
                if (isExtraTextVisible) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            if ((flags & 3L) != 0L) {
                if (isMarkVisible) {
                    flags |= 32L;
                } else {
                    flags |= 16L;
                }
            }
            if ((flags & 3L) != 0L) {
                if (isTitleHighlighted) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }
            // The clear icon follows required.
            hintTextVisibility = isExtraTextVisible ? View.VISIBLE : View.GONE;
            clearIconVisibility = isMarkVisible ? View.VISIBLE : View.GONE;
            // Example: multiline true gives an orange_text title, and false gives dark_text.
            titleTextColor = isTitleHighlighted
                    ? DynamicUtil.getColorFromResource(this.titleText, R.color.orange_text)
                    : DynamicUtil.getColorFromResource(this.titleText, R.color.dark_text);
        }
        if ((flags & 3L) != 0L) {
            this.editText.setEnabled(isEnabled);
            EditTextBinder.setInputKind(this.editText, editTextInputKind);
            EditTextBinder.setHintText(this.editText, editTextHint);
            TextViewBindingAdapter.setMaxLength(this.editText, editTextMaxLength);
            // Written after the input kind, hint and setMaxLength calls, so the new
            // text lands under this pass's settings.
            TextViewBindingAdapter.setText(this.editText, valueText);
            this.clearIcon.setVisibility(clearIconVisibility);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setText(this.titleText, viewNameText);
            this.hintText.setVisibility(hintTextVisibility);
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
        // Only bit 2 installs the watcher, and bit 2 is set by invalidateAll and so by the
        // constructor. A plain model change (flags = 1) skips this step.
        if ((flags & 2L) != 0L) {
            // The before, during and after callbacks are all null. Only editTextListener is
            // passed, so each text change just forwards the new text to the model.
            TextViewBindingAdapter.setTextWatcher(this.editText,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    this.editTextListener);
        }

    }

    public static TextEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (TextEditorBinding) DataBindingUtil.inflate(inflater, R.layout.text_editor, parent, attachToParent, bindingComponent);
    }

    public static TextEditorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag throws an exception naming the tag
        // found.
        if ("layout/text_editor_0".equals(view.getTag())) {
            return new TextEditorBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    public ChoiceItemModel getViewModel() {
        return this.mViewModel;
    }

}
