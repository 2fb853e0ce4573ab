/*
 * Binds the personal-information form layout with the same dirty-bit scheme as the job page:
 * setters record a value, set a bit and request a rebind, and executeBindings consumes the bits
 * under the lock. A form-state rebind reads three model lists, topItems, bottomItems and
 * choiceItems, by fixed position and sends each entry to the matching arrow, text-right, editor or
 * radio binder. A presenter rebind attaches two reusable listeners, one on the live address arrow
 * and one on the next button.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinProductLoanHeaderView;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.TextRadioComposite;
import com.dorsavel.core.view.composite.TextTextRightComposite;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.composite.adapter.TextRadioBinder;
import com.dorsavel.core.view.composite.adapter.TextTextRightBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.productloan.attachment.PersonalInfoPresenter;

import java.util.List;

/**
 * Holds the personal-details form page: six arrow rows, five editors, three text-right rows, a
 * registered-residence radio and a next button, bound to a DetailedItemPageModel and a PersonalInfoPresenter.
 */
public class ViewProductLoanPersonInfoBinding extends ViewDataBinding {
  /**
   * Created on the first rebind that has a presenter and then kept; later rebinds only replace the
   * presenter held inside it.
   */
  private PersonInfoNextClickListener mNextListener;
  private PersonInfoArrowClickListener mArrowListener;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the header view's id to slot 17, so mapBindings can locate it without a binding tag.
   */
  private static final SparseIntArray sViewsWithIds;
  
  // Dirty bits: 0x1 presenter, 0x2 form state, 0x4 full rebind
  private long mDirtyFlags = -1L;
  /**
   * Set by setPresenter and setFormState and read once per executeBindings pass; only the dirty
   * bits are accessed under the lock.
   */
  private PersonalInfoPresenter mPresenter;
  private DetailedItemPageModel mViewState;
  /**
   * The public row views are rewritten on every form-state rebind, so changes made to them
   * directly last only until the next pass.
   */
  public final TextArrowComposite housingTypeArrow;
  public final TextArrowComposite liveAddressArrow;
  public final TextArrowComposite loanedArrow;
  public final TextArrowComposite bankArrow;
  public final TextArrowComposite phoneBillArrow;
  public final TextArrowComposite educationArrow;
  public final TextEditorComposite housingPaymentEditor;
  public final KuaixinButton nextButton;
  public final TextTextRightComposite idNumberTextRight;
  public final TextEditorComposite bankCardEditor;
  public final TextTextRightComposite nameTextRight;
  public final KuaixinProductLoanHeaderView headerView;
  public final TextRadioComposite regLiveRadio;
  public final TextEditorComposite liveTimeEditor;
  public final TextEditorComposite emailEditor;
  public final TextEditorComposite phonePeriodEditor;
  public final TextTextRightComposite mobileTextRight;
  private final ScrollView mScrollView;

  /**
   * Reads 18 slots from mapBindings: slot 0 is the root scroll view, 1 to 16 are the bound rows
   * and button, and 17 is the header found by id. Bound views have their layout tags cleared, and
   * the header's tag is left as it is.
   */
  public ViewProductLoanPersonInfoBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
    this.liveAddressArrow = ((TextArrowComposite)bindings[11]);
    this.liveAddressArrow.setTag(null);
    this.loanedArrow = ((TextArrowComposite)bindings[7]);
    this.loanedArrow.setTag(null);
    this.bankArrow = ((TextArrowComposite)bindings[8]);
    this.bankArrow.setTag(null);
    this.nextButton = ((KuaixinButton)bindings[16]);
    this.nextButton.setTag(null);
    this.idNumberTextRight = ((TextTextRightComposite)bindings[2]);
    this.idNumberTextRight.setTag(null);
    this.bankCardEditor = ((TextEditorComposite)bindings[9]);
    this.bankCardEditor.setTag(null);
    this.nameTextRight = ((TextTextRightComposite)bindings[1]);
    this.nameTextRight.setTag(null);
    this.educationArrow = ((TextArrowComposite)bindings[6]);
    this.educationArrow.setTag(null);
    this.emailEditor = ((TextEditorComposite)bindings[10]);
    this.emailEditor.setTag(null);
    this.headerView = ((KuaixinProductLoanHeaderView)bindings[17]);
    this.regLiveRadio = ((TextRadioComposite)bindings[15]);
    this.regLiveRadio.setTag(null);
    this.liveTimeEditor = ((TextEditorComposite)bindings[13]);
    this.liveTimeEditor.setTag(null);
    this.mScrollView = ((ScrollView)bindings[0]);
    this.phoneBillArrow = ((TextArrowComposite)bindings[5]);
    this.phoneBillArrow.setTag(null);
    this.mobileTextRight = ((TextTextRightComposite)bindings[3]);
    this.mobileTextRight.setTag(null);
    this.phonePeriodEditor = ((TextEditorComposite)bindings[4]);
    this.phonePeriodEditor.setTag(null);
    this.housingPaymentEditor = ((TextEditorComposite)bindings[14]);
    this.housingPaymentEditor.setTag(null);
    this.housingTypeArrow = ((TextArrowComposite)bindings[12]);
    this.housingTypeArrow.setTag(null);
    setRootTag(view);
    // Sets the full-rebind bit, so the first pass fills every row and listener even if no setter
    // runs first.
    invalidateAll();
  }

  /**
   * Reused across rebinds, with only the presenter replaced. It is attached only to the live address
   * arrow and forwards clicks to onEditAddressClick.
   */
  public static class PersonInfoArrowClickListener
    implements View.OnClickListener
  {
    private PersonalInfoPresenter mPresenter;
    
    /**
     * Returns this for a non-null presenter and null otherwise; executeBindings only calls it
     * after checking that the presenter is non-null.
     */
    public PersonInfoArrowClickListener setPresenter(PersonalInfoPresenter presenter)
    {
      this.mPresenter = presenter;
      if (presenter == null) {
        return null;
      }
      return this;
    }
    
    @Override
    public void onClick(View view)
    {
      // Uses the presenter stored by the latest presenter rebind. After setPresenter(null) this
      // field keeps the old presenter, but the view's listener is removed instead, so the old
      // presenter is never called.
      this.mPresenter.onEditAddressClick(view);
    }
  }

  /**
   * Forwards next-button clicks to onNextClick.
   */
  public static class PersonInfoNextClickListener
    implements View.OnClickListener
  {
    private PersonalInfoPresenter mPresenter;
    
    /**
     * Follows the same null-returning rule as the arrow listener's setPresenter.
     */
    public PersonInfoNextClickListener setPresenter(PersonalInfoPresenter presenter)
    {
      this.mPresenter = presenter;
      if (presenter == null) {
        return null;
      }
      return this;
    }
    
    @Override
    public void onClick(View view)
    {
      this.mPresenter.onNextClick(view);
    }
  }

  /**
   * Delegates using DataBindingUtil's default component.
   */
  public static ViewProductLoanPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ViewProductLoanPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (ViewProductLoanPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_product_loan_person_info, root, attachToRoot, bindingComponent);
  }
  
  /**
   * The root view's tag must match this layout's tag string exactly; a null or different tag
   * throws RuntimeException naming that tag.
   */
  public static ViewProductLoanPersonInfoBinding bind(View view, DataBindingComponent bindingComponent)
  {
    Object tag = view.getTag();
    if ("layout/view_product_loan_person_info_0".equals(tag)) {
      return new ViewProductLoanPersonInfoBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  /**
   * Sets bit 0x2 and schedules a pass, so several calls before the pass runs collapse into one
   * rebind with the last model.
   */
  public void setFormState(DetailedItemPageModel formState)
  {
    this.mViewState = formState;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  /**
   * Sets bit 0x1, so the next pass touches only the two listeners and leaves the rows as they are.
   */
  public void setPresenter(PersonalInfoPresenter presenter)
  {
    this.mPresenter = presenter;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout's variables are set through the typed setters.
    return false;
  }

  /**
   * No observable fields were registered (the super constructor got 0), so this never receives a
   * change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  /**
   * Copies and then zeroes mDirtyFlags inside the lock, so a setter racing with this pass sets
   * fresh bits and triggers another pass. For example, flags 0x2 from setFormState alone give 0x5
   * & 0x2 = 0 and 0x6 & 0x2 = 2, so the rows rebind and the listeners are left as they are.
   */
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PersonalInfoPresenter presenter = this.mPresenter;
    DetailedItemPageModel formState = this.mViewState;
    PersonInfoNextClickListener nextClickListener;
    PersonInfoArrowClickListener arrowClickListener;
    // Triggered by the presenter bit or the full-rebind bit. Without a presenter, both the
    // live address arrow and the next button lose their listeners.
    if (((0x5 & dirtyFlags) != 0L) && (presenter != null))
    {
      if (this.mArrowListener == null) {
        this.mArrowListener = new PersonInfoArrowClickListener();
      }
      arrowClickListener = this.mArrowListener.setPresenter(presenter);
      if (this.mNextListener == null) {
        this.mNextListener = new PersonInfoNextClickListener();
      }
      nextClickListener = this.mNextListener.setPresenter(presenter);
    }
    else
    {
      nextClickListener = null;
      arrowClickListener = null;
    }
    ChoiceItemModel bankCardItem;
    ChoiceItemModel regLiveItem;
    OptionItemModel bankOption;
    OptionItemModel mobileOption;
    OptionItemModel loanedOption;
    OptionItemModel idNumberOption;
    ChoiceItemModel emailItem;
    OptionItemModel nameOption;
    OptionItemModel liveAddressOption;
    ChoiceItemModel liveTimeItem;
    OptionItemModel educationOption;
    ChoiceItemModel phonePeriodItem;
    OptionItemModel phoneBillOption;
    String nextText;
    OptionItemModel housingTypeOption;
    ChoiceItemModel housingPaymentItem;
    // A null model leaves all three lists null, which clears every row, and showHeader false falls
    // back to the confirm label.
    if ((0x6 & dirtyFlags) != 0L)
    {
      List<ChoiceItemModel> choiceItems;
      boolean showHeader;
      List<OptionItemModel> bottomItems;
      List<OptionItemModel> topItems;
      if (formState != null)
      {
        showHeader = formState.showHeader;
        topItems = formState.topItems;
        bottomItems = formState.bottomItems;
        choiceItems = formState.choiceItems;
      }
      else
      {
        choiceItems = null;
        topItems = null;
        showHeader = false;
        bottomItems = null;
      }
      if ((0x6 & dirtyFlags) != 0L)
      {
        if (showHeader) {
          dirtyFlags |= 16L;
        } else {
          dirtyFlags |= 8L;
        }
      }
      // showHeader picks the label: next when true, confirm otherwise.
      if (showHeader) {
        nextText = this.nextButton.getResources().getString(R.string.next);
      } else {
        nextText = this.nextButton.getResources().getString(R.string.confirm_);
      }
      // topItems positions: 0 name, 1 ID number, 2 mobile. getFromList returns null past the end, so
      // a list of one item fills only the name row.
      if (topItems != null)
      {
        idNumberOption = getFromList(topItems, 1);
        mobileOption = getFromList(topItems, 2);
        nameOption = getFromList(topItems, 0);
      }
      else
      {
        nameOption = null;
        mobileOption = null;
        idNumberOption = null;
      }
      // bottomItems positions: 0 phone bill, 1 education, 2 loaned, 3 bank, 4 live address, 5
      // housing type.
      if (bottomItems != null)
      {
        loanedOption = getFromList(bottomItems, 2);
        bankOption = getFromList(bottomItems, 3);
        liveAddressOption = getFromList(bottomItems, 4);
        phoneBillOption = getFromList(bottomItems, 0);
        housingTypeOption = getFromList(bottomItems, 5);
        educationOption = getFromList(bottomItems, 1);
      }
      else
      {
        liveAddressOption = null;
        bankOption = null;
        loanedOption = null;
        educationOption = null;
        housingTypeOption = null;
        phoneBillOption = null;
      }
      // choiceItems positions: 0 phone period, 1 bank card, 2 email, 3 live time, 4 housing payment,
      // 5 registered residence.
      if (choiceItems != null)
      {
        emailItem = getFromList(choiceItems, 2);
        liveTimeItem = getFromList(choiceItems, 3);
        housingPaymentItem = getFromList(choiceItems, 4);
        phonePeriodItem = getFromList(choiceItems, 0);
        bankCardItem = getFromList(choiceItems, 1);
        regLiveItem = getFromList(choiceItems, 5);
      }
      else
      {
        // Each of the six choice rows gets null here, so their editors and the radio are cleared.
        regLiveItem = null;
        bankCardItem = null;
        phonePeriodItem = null;
        housingPaymentItem = null;
        liveTimeItem = null;
        emailItem = null;
      }
    }
    else
    {
      // These are placeholders only: the row block below runs under the same 0x6 mask, so these
      // nulls never reach a binder.
      nameOption = null;
      emailItem = null;
      educationOption = null;
      phoneBillOption = null;
      regLiveItem = null;
      bankOption = null;
      housingPaymentItem = null;
      idNumberOption = null;
      liveTimeItem = null;
      mobileOption = null;
      housingTypeOption = null;
      bankCardItem = null;
      phonePeriodItem = null;
      loanedOption = null;
      nextText = null;
      liveAddressOption = null;
    }
    // Only two views get listeners here; the other five arrows are bound through TextArrowBinder
    // but get no click handler from this binding.
    if ((0x5 & dirtyFlags) != 0L)
    {
      this.liveAddressArrow.setOnClickListener(arrowClickListener);
      this.nextButton.setOnClickListener(nextClickListener);
    }
    // Each row binder gets null when its list is missing or shorter than the row's position; what
    // the row shows then depends on that binder.
    if ((dirtyFlags & 0x6) != 0L)
    {
      TextArrowBinder.bindArrow(this.liveAddressArrow, liveAddressOption);
      TextArrowBinder.bindArrow(this.loanedArrow, loanedOption);
      TextArrowBinder.bindArrow(this.bankArrow, bankOption);
      TextViewBindingAdapter.setText(this.nextButton, nextText);
      TextTextRightBinder.bindTextRight(this.idNumberTextRight, idNumberOption);
      TextEditorBinder.bindEditor(this.bankCardEditor, bankCardItem);
      TextTextRightBinder.bindTextRight(this.nameTextRight, nameOption);
      TextArrowBinder.bindArrow(this.educationArrow, educationOption);
      TextEditorBinder.bindEditor(this.emailEditor, emailItem);
      // The registered-residence radio takes the sixth choice item, so a choice list with five or
      // fewer items leaves it bound to null.
      TextRadioBinder.bindRadio(this.regLiveRadio, regLiveItem);
      TextEditorBinder.bindEditor(this.liveTimeEditor, liveTimeItem);
      TextArrowBinder.bindArrow(this.phoneBillArrow, phoneBillOption);
      TextTextRightBinder.bindTextRight(this.mobileTextRight, mobileOption);
      TextEditorBinder.bindEditor(this.phonePeriodEditor, phonePeriodItem);
      TextEditorBinder.bindEditor(this.housingPaymentEditor, housingPaymentItem);
      TextArrowBinder.bindArrow(this.housingTypeArrow, housingTypeOption);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Nonzero flags mean a pass is pending; the constructor's full-rebind bit keeps this true
    // until the first executeBindings runs.
    synchronized (this)
    {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns 0x4 instead of OR-ing it in: that one bit matches both masks in executeBindings,
      // so earlier bits add nothing.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // 17 is the last of the 18 slots handed to mapBindings in the constructor.
    viewsWithIds.put(R.id.headerView, 17);
  }
}
