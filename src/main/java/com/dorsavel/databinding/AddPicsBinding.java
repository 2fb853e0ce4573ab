/*
 * Ties a scrolling picture-upload form to three inputs: an AddPicsPresenter, an AddPicsAdapter and
 * a LoanImageError. The constructor maps the 24 layout views into fields and marks everything for
 * rebinding. Each setter stores its object, sets its own dirty bit and asks for a rebind.
 * executeBindings() then copies and clears the bits and runs only the branches whose mask matches.
 * In those branches the presenter is wired to the picture slots and submit button through two
 * reusable listener objects, the error object picks each label's colour and the submit text, and
 * the adapter is handed to the grid.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.KuaixinNormalGridView;
import com.dorsavel.core.view.KuaixinProductLoanHeaderView;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.LoanImageError;
import com.dorsavel.mvvm.productloan.adapter.AddPicsAdapter;
import com.dorsavel.mvvm.productloan.attachment.AddPicsPresenter;

/**
 * The public fields expose views a caller may use directly. The private label and grid fields are
 * touched only by executeBindings(), which recolours the labels and sets the grid's adapter.
 */
public class AddPicsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includeBindings = null;
    /**
     * Maps view ids that carry no binding tag to the array slot mapBindings should put them in.
     */
    private static final SparseIntArray viewIdsSparseArray = new SparseIntArray();
    public final ImageCaptureComposite pictureSlot1;
    public final ImageCaptureComposite pictureSlot2;
    public final KuaixinButton submitButton;
    public final KuaixinProductLoanHeaderView headerView;
    public final ImageCaptureComposite pictureSlot3;
    public final ImageCaptureComposite pictureSlot4;
    public final ImageCaptureComposite pictureSlot5;
    public final ImageCaptureComposite pictureSlot6;
    public final ImageCaptureComposite pictureSlot7;
    public final ScrollView scrollRoot;
    public final ImageCaptureComposite pictureSlot8;
    public final KuaixinTextView userNameLabel;
    public final ImageCaptureComposite pictureSlot9;
    // Bit 1: view model, bit 2: adapter, bit 4: image errors, bit 8: everything invalidated.
    private long dirtyFlags = -1;
    /**
     * The latest presenter. executeBindings() reads it once per pass and binds it into both
     * listener objects.
     */
    private AddPicsPresenter viewModel;
    private AddPicsAdapter adapter;
    /**
     * Supplies each label's error state and the submit button text. A null value leaves every flag
     * false, so every label gets dark_text and the button gets confirm_.
     */
    private LoanImageError imageError;
    /**
     * This field and the next start null. They are created on the first pass that has a presenter
     * and are reused afterwards, so later passes only swap the presenter inside them.
     */
    private SubmitClickListener submitClickListener;
    private CaptureClickListener captureClickListener;
    /**
     * Coloured from LoanImageError.isIDFront(). Every other label follows the error getter that
     * matches its own field name, for example idBackLabel follows isIDBack().
     */
    private final KuaixinTextView predicateLabelA;
    private final KuaixinTextView shebaoLabel;
    private final KuaixinTextView hukouLabel;
    private final KuaixinTextView phoneLabel;
    private final KuaixinTextView xuejiLabel;
    private final KuaixinTextView otherLabel;
    /**
     * Receives the adapter on any pass where bit 2 or bit 8 is set.
     */
    private final KuaixinNormalGridView imageGrid;
    private final KuaixinTextView idBackLabel;
    private final KuaixinTextView bankFrontLabel;
    private final KuaixinTextView bankBackLabel;
    private final KuaixinTextView jiazhaoLabel;

    static {
        // The header lands at index 22 and the user-name label at 23. Both are found by id rather
        // than by tag, which is why those two fields get no setTag(null) in the constructor.
        viewIdsSparseArray.put(R.id.headerView, 22);
        viewIdsSparseArray.put(R.id.userName, 23);
    }

    public AddPicsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields. Zero matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        Object[] os;
        // Fills an array of 24 entries, indices 0 to 23, from the root: tagged views by their
        // layout tag and the two ids above through viewIdsSparseArray. Each cast below depends on
        // its index holding that view type.
        os = mapBindings(bindingComponent, root, 24, includeBindings, viewIdsSparseArray);
        this.pictureSlot1 = (ImageCaptureComposite) os[8];
        // Clears the tag that was used only to locate the view during mapping. Every tagged view
        // below is cleared the same way.
        this.pictureSlot1.setTag(null);
        this.pictureSlot2 = (ImageCaptureComposite) os[6];
        this.pictureSlot2.setTag(null);
        this.submitButton = (KuaixinButton) os[21];
        this.submitButton.setTag(null);
        this.headerView = (KuaixinProductLoanHeaderView) os[22];
        this.pictureSlot3 = (ImageCaptureComposite) os[14];
        this.pictureSlot3.setTag(null);
        this.pictureSlot4 = (ImageCaptureComposite) os[4];
        this.pictureSlot4.setTag(null);
        this.pictureSlot5 = (ImageCaptureComposite) os[2];
        this.pictureSlot5.setTag(null);
        this.pictureSlot6 = (ImageCaptureComposite) os[10];
        this.pictureSlot6.setTag(null);
        this.predicateLabelA = (KuaixinTextView) os[1];
        this.predicateLabelA.setTag(null);
        this.shebaoLabel = (KuaixinTextView) os[11];
        this.shebaoLabel.setTag(null);
        this.hukouLabel = (KuaixinTextView) os[13];
        this.hukouLabel.setTag(null);
        this.phoneLabel = (KuaixinTextView) os[15];
        this.phoneLabel.setTag(null);
        this.xuejiLabel = (KuaixinTextView) os[17];
        this.xuejiLabel.setTag(null);
        this.otherLabel = (KuaixinTextView) os[19];
        this.otherLabel.setTag(null);
        this.imageGrid = (KuaixinNormalGridView) os[20];
        this.imageGrid.setTag(null);
        this.idBackLabel = (KuaixinTextView) os[3];
        this.idBackLabel.setTag(null);
        this.bankFrontLabel = (KuaixinTextView) os[5];
        this.bankFrontLabel.setTag(null);
        this.bankBackLabel = (KuaixinTextView) os[7];
        this.bankBackLabel.setTag(null);
        this.jiazhaoLabel = (KuaixinTextView) os[9];
        this.jiazhaoLabel.setTag(null);
        this.pictureSlot7 = (ImageCaptureComposite) os[16];
        this.pictureSlot7.setTag(null);
        // Index 0 is the root itself. Its tag is handled by setRootTag below rather than cleared
        // here.
        this.scrollRoot = (ScrollView) os[0];
        this.pictureSlot8 = (ImageCaptureComposite) os[12];
        this.pictureSlot8.setTag(null);
        this.userNameLabel = (KuaixinTextView) os[23];
        this.pictureSlot9 = (ImageCaptureComposite) os[18];
        this.pictureSlot9.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Starts with only bit 8, which the masks 9, 12 and 10 in executeBindings() all include, so the first
        // pass sets listeners, colours, text and adapter.
        invalidateAll();
    }

    public static AddPicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddPicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_productloan_add_pics. The cast fails if that layout does not produce this
        // binding class.
        return (AddPicsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_productloan_add_pics, root, attachToRoot, bindingComponent);
    }

    public static AddPicsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Any other tag, null included,
        // throws.
        if (!"layout/view_productloan_add_pics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddPicsBinding(bindingComponent, view);
    }

    /**
     * Sets bit 4 only, so the next pass recomputes colours and button text but leaves listeners
     * and the grid alone: 4 & 9 = 0, 4 & 12 = 4, 4 & 10 = 0.
     */
    public void setImageError(LoanImageError imageError) {
        this.imageError = imageError;
        // The bit is set under the same lock executeBindings() uses to copy and clear the flags,
        // so a change made during a pass survives to the next pass.
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // The field is already assigned before listeners are notified and the rebind is scheduled,
        // so that pass reads the new value.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which only the grid's mask 10 includes: 2 & 9 = 0, 2 & 12 = 0, 2 & 10 = 2.
     */
    public void setAdapter(AddPicsAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With a null presenter, executeBindings() clears the handlers on all nine picture slots and the submit
     * button.
     */
    public void setViewModel(AddPicsPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 reaches only the listener mask 9, because 1 & 12 = 0 and 1 & 10 = 0. The
            // labels and the grid keep their state.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returning false reports the variable id as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works from local copies of the flags and of the three inputs, so a setter that runs during
     * the pass affects only the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen inside one lock, so each set bit is consumed by exactly
        // one pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The false flags and null listeners declared here are what remain when the imageError or
        // presenter is null.
        int predicateLabelAViewAndroidRColorOrangeTextPredicateLabelAViewAndroidRColorDarkText = 0;
        int shebaoLabelViewAndroidRColorOrangeTextShebaoLabelViewAndroidRColorDarkText = 0;
        int hukouLabelViewAndroidRColorOrangeTextHukouLabelViewAndroidRColorDarkText = 0;
        int phoneLabelViewAndroidRColorOrangeTextPhoneLabelViewAndroidRColorDarkText = 0;
        int xuejiLabelViewAndroidRColorOrangeTextXuejiLabelViewAndroidRColorDarkText = 0;
        int otherLabelViewAndroidRColorOrangeTextOtherLabelViewAndroidRColorDarkText = 0;
        AddPicsPresenter viewModel = this.viewModel;
        AddPicsAdapter adapter = this.adapter;
        int bankFrontLabelViewAndroidRColorOrangeTextBankFrontLabelViewAndroidRColorDarkText = 0;
        int idBackLabelViewAndroidRColorOrangeTextIdBackLabelViewAndroidRColorDarkText = 0;
        LoanImageError imageError = this.imageError;
        int bankBackLabelViewAndroidRColorOrangeTextBankBackLabelViewAndroidRColorDarkText = 0;
        int jiazhaoLabelViewAndroidRColorOrangeTextJiazhaoLabelViewAndroidRColorDarkText = 0;
        boolean imageErrorBooleanJiazhao = false;
        boolean imageErrorBooleanIsCreate = false;
        boolean imageErrorBooleanIdFront = false;
        boolean imageErrorBooleanXueji = false;
        boolean imageErrorBooleanBankBack = false;
        boolean imageErrorBooleanShebao = false;
        boolean imageErrorBooleanHukou = false;
        boolean imageErrorBooleanIdBack = false;
        boolean imageErrorBooleanOther = false;
        boolean imageErrorBooleanBankFront = false;
        boolean imageErrorBooleanPhone = false;
        SubmitClickListener submitListener = null;
        String submitButtonAndroidStringProductloanCommitSubmitButtonAndroidStringConfirm = null;
        CaptureClickListener captureListener = null;
        // Mask 9 matches bit 1 (presenter changed) or bit 8 (invalidated). With a presenter, each
        // listener is created once or reused, then pointed at the current presenter.
        if ((dirtyFlags & 9) != 0) {
            if (viewModel != null) {
                if (this.submitClickListener == null) {
                    submitListener = new SubmitClickListener();
                    this.submitClickListener = submitListener;
                } else {
                    submitListener = this.submitClickListener;
                }
                // bind returns null only for a null presenter, which this check rules out, so both
                // listeners end up non-null here.
                submitListener = submitListener.bind(viewModel);
                if (this.captureClickListener == null) {
                    captureListener = new CaptureClickListener();
                    this.captureClickListener = captureListener;
                } else {
                    captureListener = this.captureClickListener;
                }
                captureListener = captureListener.bind(viewModel);
            }
        }
        // Mask 12 matches bit 4 (error changed) or bit 8. isCreate is read as a field, and the
        // other ten flags are read through getters.
        if ((dirtyFlags & 12) != 0) {
            if (imageError != null) {
                imageErrorBooleanJiazhao = imageError.isJiazhao();
                imageErrorBooleanIsCreate = imageError.isCreate;
                imageErrorBooleanIdFront = imageError.isIDFront();
                imageErrorBooleanXueji = imageError.isXueji();
                imageErrorBooleanBankBack = imageError.isBankBack();
                imageErrorBooleanShebao = imageError.isShebao();
                imageErrorBooleanHukou = imageError.isHukou();
                imageErrorBooleanIdBack = imageError.isIDBack();
                imageErrorBooleanOther = imageError.isOther();
                imageErrorBooleanBankFront = imageError.isBankFront();
                imageErrorBooleanPhone = imageError.isPhone();
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanJiazhao) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanIsCreate) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanIdFront) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanXueji) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanBankBack) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanShebao) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanHukou) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanIdBack) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanOther) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanBankFront) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (imageErrorBooleanPhone) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            // Each label gets orange_text when its flag is true and dark_text otherwise, resolved
            // through the label's own view. For example, isJiazhao() returning true makes
            // jiazhaoLabel orange_text.
            jiazhaoLabelViewAndroidRColorOrangeTextJiazhaoLabelViewAndroidRColorDarkText = imageErrorBooleanJiazhao ? android.databinding.DynamicUtil.getColorFromResource(this.jiazhaoLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.jiazhaoLabel, R.color.dark_text);
            // The submit text is productloan_commit when isCreate is true and confirm_ otherwise,
            // read from the button's resources.
            submitButtonAndroidStringProductloanCommitSubmitButtonAndroidStringConfirm = imageErrorBooleanIsCreate ? this.submitButton.getResources().getString(R.string.productloan_commit)
                    : this.submitButton.getResources().getString(R.string.confirm_);
            predicateLabelAViewAndroidRColorOrangeTextPredicateLabelAViewAndroidRColorDarkText = imageErrorBooleanIdFront ? android.databinding.DynamicUtil.getColorFromResource(this.predicateLabelA, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.predicateLabelA, R.color.dark_text);
            xuejiLabelViewAndroidRColorOrangeTextXuejiLabelViewAndroidRColorDarkText = imageErrorBooleanXueji ? android.databinding.DynamicUtil.getColorFromResource(this.xuejiLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.xuejiLabel, R.color.dark_text);
            bankBackLabelViewAndroidRColorOrangeTextBankBackLabelViewAndroidRColorDarkText = imageErrorBooleanBankBack ? android.databinding.DynamicUtil.getColorFromResource(this.bankBackLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.bankBackLabel, R.color.dark_text);
            shebaoLabelViewAndroidRColorOrangeTextShebaoLabelViewAndroidRColorDarkText = imageErrorBooleanShebao ? android.databinding.DynamicUtil.getColorFromResource(this.shebaoLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.shebaoLabel, R.color.dark_text);
            hukouLabelViewAndroidRColorOrangeTextHukouLabelViewAndroidRColorDarkText = imageErrorBooleanHukou ? android.databinding.DynamicUtil.getColorFromResource(this.hukouLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.hukouLabel, R.color.dark_text);
            idBackLabelViewAndroidRColorOrangeTextIdBackLabelViewAndroidRColorDarkText = imageErrorBooleanIdBack ? android.databinding.DynamicUtil.getColorFromResource(this.idBackLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.idBackLabel, R.color.dark_text);
            otherLabelViewAndroidRColorOrangeTextOtherLabelViewAndroidRColorDarkText = imageErrorBooleanOther ? android.databinding.DynamicUtil.getColorFromResource(this.otherLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.otherLabel, R.color.dark_text);
            bankFrontLabelViewAndroidRColorOrangeTextBankFrontLabelViewAndroidRColorDarkText = imageErrorBooleanBankFront ? android.databinding.DynamicUtil.getColorFromResource(this.bankFrontLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.bankFrontLabel, R.color.dark_text);
            phoneLabelViewAndroidRColorOrangeTextPhoneLabelViewAndroidRColorDarkText = imageErrorBooleanPhone ? android.databinding.DynamicUtil.getColorFromResource(this.phoneLabel, R.color.orange_text)
                    : android.databinding.DynamicUtil.getColorFromResource(this.phoneLabel, R.color.dark_text);
        }
        // All nine picture slots share one CaptureClickListener. The view passed to
        // onCaptureClick is the only thing that tells the slots apart. Only the submit button uses
        // SubmitClickListener.
        if ((dirtyFlags & 9) != 0) {
            this.pictureSlot1.setOnClickListener(captureListener);
            this.pictureSlot2.setOnClickListener(captureListener);
            this.submitButton.setOnClickListener(submitListener);
            this.pictureSlot3.setOnClickListener(captureListener);
            this.pictureSlot4.setOnClickListener(captureListener);
            this.pictureSlot5.setOnClickListener(captureListener);
            this.pictureSlot6.setOnClickListener(captureListener);
            this.pictureSlot7.setOnClickListener(captureListener);
            this.pictureSlot8.setOnClickListener(captureListener);
            this.pictureSlot9.setOnClickListener(captureListener);
        }
        // Text and colours are written only here, after every value has been computed. The header,
        // user-name label and scroll root are never updated by this method.
        if ((dirtyFlags & 12) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonAndroidStringProductloanCommitSubmitButtonAndroidStringConfirm);
            this.predicateLabelA.setTextColor(predicateLabelAViewAndroidRColorOrangeTextPredicateLabelAViewAndroidRColorDarkText);
            this.shebaoLabel.setTextColor(shebaoLabelViewAndroidRColorOrangeTextShebaoLabelViewAndroidRColorDarkText);
            this.hukouLabel.setTextColor(hukouLabelViewAndroidRColorOrangeTextHukouLabelViewAndroidRColorDarkText);
            this.phoneLabel.setTextColor(phoneLabelViewAndroidRColorOrangeTextPhoneLabelViewAndroidRColorDarkText);
            this.xuejiLabel.setTextColor(xuejiLabelViewAndroidRColorOrangeTextXuejiLabelViewAndroidRColorDarkText);
            this.otherLabel.setTextColor(otherLabelViewAndroidRColorOrangeTextOtherLabelViewAndroidRColorDarkText);
            this.idBackLabel.setTextColor(idBackLabelViewAndroidRColorOrangeTextIdBackLabelViewAndroidRColorDarkText);
            this.bankFrontLabel.setTextColor(bankFrontLabelViewAndroidRColorOrangeTextBankFrontLabelViewAndroidRColorDarkText);
            this.bankBackLabel.setTextColor(bankBackLabelViewAndroidRColorOrangeTextBankBackLabelViewAndroidRColorDarkText);
            this.jiazhaoLabel.setTextColor(jiazhaoLabelViewAndroidRColorOrangeTextJiazhaoLabelViewAndroidRColorDarkText);
        }
        // Mask 10 matches bit 2 or bit 8. A null adapter is passed to the grid as it stands.
        if ((dirtyFlags & 10) != 0) {
            this.imageGrid.setAdapter(adapter);
        }
    }

    /**
     * True while any bit is set. That includes the initial -1 and the 8 left by invalidateAll()
     * until a pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, which drops any pending bits 1, 2 and 4. Nothing is lost, because 8
     * alone satisfies all three masks.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    public AddPicsAdapter getAdapter() {
        return this.adapter;
    }

    public LoanImageError getImageError() {
        return this.imageError;
    }

    /**
     * Holds one presenter and sends each click, together with the clicked view, to its
     * onSubmitClick.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private AddPicsPresenter viewModel;

        /**
         * The presenter is stored even when null. Returning null in that case lets the caller pass
         * the result straight to setOnClickListener, which clears the handler.
         */
        public SubmitClickListener bind(AddPicsPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSubmitClick(arg0);
        }
    }

    /**
     * Follows the same pattern as SubmitClickListener, but forwards each click to onCaptureClick.
     */
    public static class CaptureClickListener implements View.OnClickListener {
        private AddPicsPresenter viewModel;

        public CaptureClickListener bind(AddPicsPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onCaptureClick(arg0);
        }
    }
}
