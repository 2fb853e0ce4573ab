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
 * gender radio and a next button, bound to a DetailedItemPageModel and a PersonalInfoPresenter.
 */
public class ViewProductLoanPersonInfoBinding extends ViewDataBinding {
  private PersonInfoNextClickListener mNextListener;
  private PersonInfoArrowClickListener mArrowListener;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  // Dirty bits: 0x1 presenter, 0x2 form state, 0x4 full rebind
  private long mDirtyFlags = -1L;
  private PersonalInfoPresenter mPresenter;
  private DetailedItemPageModel mViewState;
  public final TextArrowComposite mBirthArrow;
  public final TextArrowComposite mOccupationArrow;
  public final TextArrowComposite mMarriageArrow;
  public final TextArrowComposite mEducationArrow;
  public final TextArrowComposite mHousingArrow;
  public final TextArrowComposite mRegionArrow;
  public final TextEditorComposite mIdEditor;
  public final KuaixinButton mNextButton;
  public final TextTextRightComposite mAddressTextRight;
  public final TextEditorComposite mPhoneEditor;
  public final TextTextRightComposite mZipTextRight;
  public final KuaixinProductLoanHeaderView mHeaderView;
  public final TextRadioComposite mGenderRadio;
  public final TextEditorComposite mCityEditor;
  public final TextEditorComposite mEmailEditor;
  public final TextEditorComposite mNameEditor;
  public final TextTextRightComposite mIncomeTextRight;
  private final ScrollView mScrollView;

  public ViewProductLoanPersonInfoBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Eighteen slots, indices 0 to 17: the root ScrollView is slot 0, tagged views fill 1 to 16,
    // and the header view is located by id into slot 17.
    Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
    this.mOccupationArrow = ((TextArrowComposite)bindings[11]);
    // Clearing the tag leaves it free for other uses once the view is found.
    this.mOccupationArrow.setTag(null);
    this.mMarriageArrow = ((TextArrowComposite)bindings[7]);
    this.mMarriageArrow.setTag(null);
    this.mEducationArrow = ((TextArrowComposite)bindings[8]);
    this.mEducationArrow.setTag(null);
    this.mNextButton = ((KuaixinButton)bindings[16]);
    this.mNextButton.setTag(null);
    this.mAddressTextRight = ((TextTextRightComposite)bindings[2]);
    this.mAddressTextRight.setTag(null);
    this.mPhoneEditor = ((TextEditorComposite)bindings[9]);
    this.mPhoneEditor.setTag(null);
    this.mZipTextRight = ((TextTextRightComposite)bindings[1]);
    this.mZipTextRight.setTag(null);
    this.mRegionArrow = ((TextArrowComposite)bindings[6]);
    this.mRegionArrow.setTag(null);
    this.mEmailEditor = ((TextEditorComposite)bindings[10]);
    this.mEmailEditor.setTag(null);
    this.mHeaderView = ((KuaixinProductLoanHeaderView)bindings[17]);
    this.mGenderRadio = ((TextRadioComposite)bindings[15]);
    this.mGenderRadio.setTag(null);
    this.mCityEditor = ((TextEditorComposite)bindings[13]);
    this.mCityEditor.setTag(null);
    this.mScrollView = ((ScrollView)bindings[0]);
    this.mHousingArrow = ((TextArrowComposite)bindings[5]);
    this.mHousingArrow.setTag(null);
    this.mIncomeTextRight = ((TextTextRightComposite)bindings[3]);
    this.mIncomeTextRight.setTag(null);
    this.mNameEditor = ((TextEditorComposite)bindings[4]);
    this.mNameEditor.setTag(null);
    this.mIdEditor = ((TextEditorComposite)bindings[14]);
    this.mIdEditor.setTag(null);
    this.mBirthArrow = ((TextArrowComposite)bindings[12]);
    this.mBirthArrow.setTag(null);
    setRootTag(view);
    // The flags start as -1, so the first pass binds everything whatever setters ran before it.
    invalidateAll();
  }

  /**
   * Reused across rebinds, with only the presenter replaced. It is attached only to the occupation
   * arrow and forwards clicks to onEditAddressClick.
   */
  public static class PersonInfoArrowClickListener
    implements View.OnClickListener
  {
    private PersonalInfoPresenter mPresenter;
    
    /**
     * A null presenter yields a null listener, so the view ends up with no click handler rather
     * than one that would throw.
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
      // Only reachable through an instance returned with a non-null presenter.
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

  public static ViewProductLoanPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ViewProductLoanPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (ViewProductLoanPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_product_loan_person_info, root, attachToRoot, bindingComponent);
  }
  
  public static ViewProductLoanPersonInfoBinding bind(View view, DataBindingComponent bindingComponent)
  {
    Object tag = view.getTag();
    // Accepts only the root of view_product_loan_person_info; any other tag throws.
    if ("layout/view_product_loan_person_info_0".equals(tag)) {
      return new ViewProductLoanPersonInfoBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  /**
   * Marks only bit 0x2. The listeners stay as they are, because 0x2 & 0x5 == 0.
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
   * Marks only bit 0x1. Field contents are not rebound, because 0x1 & 0x6 == 0.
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // The binding observes no fields (0 was passed to super), so nothing is ever handled here.
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The snapshot and the reset happen together under the lock. A setter racing the pass adds
      // new bits for the next pass instead of being overwritten.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PersonalInfoPresenter presenter = this.mPresenter;
    DetailedItemPageModel formState = this.mViewState;
    PersonInfoNextClickListener nextClickListener;
    PersonInfoArrowClickListener arrowClickListener;
    // Triggered by the presenter bit or the full-rebind bit. Without a presenter, both the
    // occupation arrow and the next button lose their listeners.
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
    ChoiceItemModel phoneItem;
    ChoiceItemModel genderItem;
    OptionItemModel educationOption;
    OptionItemModel incomeOption;
    OptionItemModel marriageOption;
    OptionItemModel addressOption;
    ChoiceItemModel emailItem;
    OptionItemModel zipOption;
    OptionItemModel occupationOption;
    ChoiceItemModel cityItem;
    OptionItemModel regionOption;
    ChoiceItemModel nameItem;
    OptionItemModel housingOption;
    String nextText;
    OptionItemModel birthOption;
    ChoiceItemModel idItem;
    if ((0x6 & dirtyFlags) != 0L)
    {
      List<ChoiceItemModel> choiceItems;
      boolean showHeader;
      List<OptionItemModel> bottomItems;
      List<OptionItemModel> topItems;
      // A missing form state binds all eighteen fields' models as null and labels the button as if
      // showHeader were false.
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
      // With the header shown the button reads "next", otherwise "confirm_".
      if (showHeader) {
        nextText = this.mNextButton.getResources().getString(R.string.next);
      } else {
        nextText = this.mNextButton.getResources().getString(R.string.confirm_);
      }
      // topItems positions: 0 zip, 1 address, 2 income. getFromList returns null past the end, so
      // a list of one item fills only the zip row.
      if (topItems != null)
      {
        addressOption = getFromList(topItems, 1);
        incomeOption = getFromList(topItems, 2);
        zipOption = getFromList(topItems, 0);
      }
      else
      {
        zipOption = null;
        incomeOption = null;
        addressOption = null;
      }
      // bottomItems positions: 0 housing, 1 region, 2 marriage, 3 education, 4 occupation, 5
      // birth.
      if (bottomItems != null)
      {
        marriageOption = getFromList(bottomItems, 2);
        educationOption = getFromList(bottomItems, 3);
        occupationOption = getFromList(bottomItems, 4);
        housingOption = getFromList(bottomItems, 0);
        birthOption = getFromList(bottomItems, 5);
        regionOption = getFromList(bottomItems, 1);
      }
      else
      {
        occupationOption = null;
        educationOption = null;
        marriageOption = null;
        regionOption = null;
        birthOption = null;
        housingOption = null;
      }
      // choiceItems positions: 0 name, 1 phone, 2 email, 3 city, 4 ID, 5 gender.
      if (choiceItems != null)
      {
        emailItem = getFromList(choiceItems, 2);
        cityItem = getFromList(choiceItems, 3);
        idItem = getFromList(choiceItems, 4);
        nameItem = getFromList(choiceItems, 0);
        phoneItem = getFromList(choiceItems, 1);
        genderItem = getFromList(choiceItems, 5);
      }
      else
      {
        genderItem = null;
        phoneItem = null;
        nameItem = null;
        idItem = null;
        cityItem = null;
        emailItem = null;
      }
    }
    else
    {
      zipOption = null;
      emailItem = null;
      regionOption = null;
      housingOption = null;
      genderItem = null;
      educationOption = null;
      idItem = null;
      addressOption = null;
      cityItem = null;
      incomeOption = null;
      birthOption = null;
      phoneItem = null;
      nameItem = null;
      marriageOption = null;
      nextText = null;
      occupationOption = null;
    }
    // The listeners are set before the binders below run on the same views in that pass.
    if ((0x5 & dirtyFlags) != 0L)
    {
      this.mOccupationArrow.setOnClickListener(arrowClickListener);
      this.mNextButton.setOnClickListener(nextClickListener);
    }
    if ((dirtyFlags & 0x6) != 0L)
    {
      TextArrowBinder.bindArrow(this.mOccupationArrow, occupationOption);
      TextArrowBinder.bindArrow(this.mMarriageArrow, marriageOption);
      TextArrowBinder.bindArrow(this.mEducationArrow, educationOption);
      TextViewBindingAdapter.setText(this.mNextButton, nextText);
      TextTextRightBinder.bindTextRight(this.mAddressTextRight, addressOption);
      TextEditorBinder.bindEditor(this.mPhoneEditor, phoneItem);
      TextTextRightBinder.bindTextRight(this.mZipTextRight, zipOption);
      TextArrowBinder.bindArrow(this.mRegionArrow, regionOption);
      TextEditorBinder.bindEditor(this.mEmailEditor, emailItem);
      TextRadioBinder.bindRadio(this.mGenderRadio, genderItem);
      TextEditorBinder.bindEditor(this.mCityEditor, cityItem);
      TextArrowBinder.bindArrow(this.mHousingArrow, housingOption);
      TextTextRightBinder.bindTextRight(this.mIncomeTextRight, incomeOption);
      TextEditorBinder.bindEditor(this.mNameEditor, nameItem);
      TextEditorBinder.bindEditor(this.mIdEditor, idItem);
      TextArrowBinder.bindArrow(this.mBirthArrow, birthOption);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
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
      // Overwrites the flags with 4, which satisfies both the 0x5 and 0x6 checks, so the next pass
      // rebuilds listeners and every field.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // The header view carries no bound expressions, so its id maps it straight into slot 17.
    viewsWithIds.put(R.id.headerView, 17);
  }
}
