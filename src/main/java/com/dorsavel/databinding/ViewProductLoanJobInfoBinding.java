/*
 * Binds the job-information form layout to a DetailedItemPageModel and a WorkInfoPresenter.
 * setFormState and setPresenter store their argument, set a dirty bit and request a rebind;
 * executeBindings later reads and clears the bits under the instance lock. A form-state rebind
 * picks rows out of the model's bottomItems and choiceItems by fixed position, hands them to
 * TextArrowBinder and TextEditorBinder, and chooses the next button's text from showHeader. A
 * presenter rebind wires three reusable click listeners that forward to the presenter. The inflate
 * and bind factories are the entry points, and bind accepts only a root view whose tag names this
 * layout.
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
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.productloan.attachment.WorkInfoPresenter;

import java.util.List;

public class ViewProductLoanJobInfoBinding extends ViewDataBinding {
  /**
   * Each of the three listener fields is created lazily on the first rebind that has a presenter
   * and then kept, so later rebinds only swap the presenter stored inside it.
   */
  private EditAddressClickListener mEditAddressListener;
  private ContactsClickListener mContactsListener;
  private JobInfoNextClickListener mNextListener;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the header view's id to slot 11, so mapBindings can find a view that carries no binding
   * expression.
   */
  private static final SparseIntArray sViewsWithIds;
  
  // Dirty bits: 0x1 presenter, 0x2 form state, 0x4 full rebind
  private long mDirtyFlags = -1L;
  /**
   * Written by the setters and read once per executeBindings pass; only mDirtyFlags itself is read
   * and written under the lock.
   */
  private WorkInfoPresenter mPresenter;
  private DetailedItemPageModel mViewState;
  /**
   * These public row views have their contents overwritten on every form-state rebind, so values
   * set on them directly last only until the next one.
   */
  public final TextArrowComposite otherContactsArrow;
  public final TextArrowComposite companyTypeArrow;
  public final TextArrowComposite companyAddressArrow;
  public final KuaixinButton nextButton;
  public final TextEditorComposite contactNameEditor;
  public final KuaixinProductLoanHeaderView headerView;
  public final TextEditorComposite contactPhoneEditor;
  public final TextEditorComposite jobTitleEditor;
  public final TextEditorComposite incomeEditor;
  public final TextEditorComposite companyEditor;
  public final TextEditorComposite jobTimeEditor;
  private final ScrollView mScrollView;

  
  /**
   * Casts the views from mapBindings' 12 slots into fields and clears the layout tags of the bound
   * views. The root scroll view goes through setRootTag, and the header view's tag is left as it
   * is.
   */
  public ViewProductLoanJobInfoBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
    this.companyAddressArrow = ((TextArrowComposite)bindings[3]);
    this.companyAddressArrow.setTag(null);
    this.nextButton = ((KuaixinButton)bindings[10]);
    this.nextButton.setTag(null);
    this.companyEditor = ((TextEditorComposite)bindings[1]);
    this.companyEditor.setTag(null);
    this.contactNameEditor = ((TextEditorComposite)bindings[4]);
    this.contactNameEditor.setTag(null);
    this.contactPhoneEditor = ((TextEditorComposite)bindings[5]);
    this.contactPhoneEditor.setTag(null);
    this.headerView = ((KuaixinProductLoanHeaderView)bindings[11]);
    this.mScrollView = ((ScrollView)bindings[0]);
    this.otherContactsArrow = ((TextArrowComposite)bindings[9]);
    this.otherContactsArrow.setTag(null);
    this.companyTypeArrow = ((TextArrowComposite)bindings[2]);
    this.companyTypeArrow.setTag(null);
    this.incomeEditor = ((TextEditorComposite)bindings[7]);
    this.incomeEditor.setTag(null);
    this.jobTimeEditor = ((TextEditorComposite)bindings[8]);
    this.jobTimeEditor.setTag(null);
    this.jobTitleEditor = ((TextEditorComposite)bindings[6]);
    this.jobTitleEditor.setTag(null);
    setRootTag(view);
    // Marks a full rebind, so the first executeBindings fills every row and listener even if
    // neither setter has run.
    invalidateAll();
  }
  
  public static class EditAddressClickListener
    implements View.OnClickListener
  {
    private WorkInfoPresenter mPresenter;
    
    /**
     * Returns null for a null presenter, so the result can go straight to setOnClickListener to
     * clear a listener; executeBindings only calls it with a non-null presenter.
     */
    public EditAddressClickListener setPresenter(WorkInfoPresenter presenter)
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
      // Forwards to the presenter stored by the latest presenter rebind.
      this.mPresenter.onEditAddressClick(view);
    }
  }
  
  /**
   * Attached to the next button; forwards clicks to onNextClick.
   */
  public static class JobInfoNextClickListener
    implements View.OnClickListener
  {
    private WorkInfoPresenter mPresenter;
    
    public JobInfoNextClickListener setPresenter(WorkInfoPresenter presenter)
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
   * Attached to the other-contacts arrow; forwards clicks to onContactsClick.
   */
  public static class ContactsClickListener
    implements View.OnClickListener
  {
    private WorkInfoPresenter mPresenter;
    
    public ContactsClickListener setPresenter(WorkInfoPresenter presenter)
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
      this.mPresenter.onContactsClick(view);
    }
  }
  
  /**
   * Delegates using the default DataBindingComponent from DataBindingUtil.
   */
  public static ViewProductLoanJobInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ViewProductLoanJobInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (ViewProductLoanJobInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_product_loan_job_info, root, attachToRoot, bindingComponent);
  }
  
  /**
   * The root view's tag must equal this layout's tag string exactly; any other tag, including
   * null, throws RuntimeException with the tag in its message.
   */
  public static ViewProductLoanJobInfoBinding bind(View view, DataBindingComponent bindingComponent)
  {
    Object tag = view.getTag();
    if ("layout/view_product_loan_job_info_0".equals(tag)) {
      return new ViewProductLoanJobInfoBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  /**
   * Does not rebind at once: requestRebind schedules executeBindings, which sees bit 0x2 and
   * refreshes every row and the button text. Two calls before that pass runs leave only the second
   * model bound.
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
   * Sets bit 0x1, so the next pass rewires the three click listeners and leaves the row contents
   * untouched.
   */
  public void setPresenter(WorkInfoPresenter presenter)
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
   * The super constructor registers zero observable fields, so no field change ever arrives to
   * react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  /**
   * Snapshots and zeroes the dirty bits inside the lock, so a setter that runs during this pass
   * sets fresh bits and schedules another pass. Mask 0x5 covers the presenter or full-rebind bit,
   * and 0x6 covers form state or full rebind. For example, flags 0x1 after only setPresenter give
   * 0x5 & 0x1 = 1 and 0x6 & 0x1 = 0, so the listeners are rewired and the rows are skipped.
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
    WorkInfoPresenter presenter = this.mPresenter;
    DetailedItemPageModel formState = this.mViewState;
    // These start as null because the null-list path below never assigns them, and three editors
    // must then be cleared.
    String nextText = null;
    ChoiceItemModel companyItem = null;
    ChoiceItemModel contactNameItem = null;
    ChoiceItemModel jobTimeItem = null;
    ContactsClickListener otherContactsListener;
    EditAddressClickListener companyAddressListener;
    JobInfoNextClickListener nextClickListener;
    // With a null presenter all three listeners stay null, so when 0x5 is set the clickable views
    // lose their listeners further down.
    if (((0x5 & dirtyFlags) != 0L) && (presenter != null))
    {
      if (this.mContactsListener == null) {
        this.mContactsListener = new ContactsClickListener();
      }
      // setPresenter returns the same instance here because the presenter is known to be non-null.
      otherContactsListener = this.mContactsListener.setPresenter(presenter);
      if (this.mEditAddressListener == null) {
        this.mEditAddressListener = new EditAddressClickListener();
      }
      companyAddressListener = this.mEditAddressListener.setPresenter(presenter);
      if (this.mNextListener == null) {
        this.mNextListener = new JobInfoNextClickListener();
      }
      nextClickListener = this.mNextListener.setPresenter(presenter);
    }
    else
    {
      otherContactsListener = null;
      companyAddressListener = null;
      nextClickListener = null;
    }
    ChoiceItemModel incomeItem;
    OptionItemModel otherContactsOption;
    ChoiceItemModel contactPhoneItem;
    OptionItemModel companyAddressOption;
    OptionItemModel companyTypeOption;
    ChoiceItemModel jobTitleItem;
    if ((0x6 & dirtyFlags) != 0L)
    {
      List<OptionItemModel> bottomItems;
      List<ChoiceItemModel> choiceItems;
      boolean showHeader;
      // A null model leaves both lists null, which clears every row, and showHeader false selects
      // the confirm label.
      if (formState != null)
      {
        showHeader = formState.showHeader;
        bottomItems = formState.bottomItems;
        choiceItems = formState.choiceItems;
      }
      else
      {
        bottomItems = null;
        showHeader = false;
        choiceItems = null;
      }
      if ((0x6 & dirtyFlags) != 0L)
      {
        if (showHeader) {
          dirtyFlags |= 16L;
        } else {
          dirtyFlags |= 8L;
        }
      }
      // showHeader true shows the next label on the button; false shows the confirm label.
      if (showHeader) {
        nextText = this.nextButton.getResources().getString(R.string.next);
      } else {
        nextText = this.nextButton.getResources().getString(R.string.confirm_);
      }
      // Positions in bottomItems are fixed: 0 company type, 1 company address, 2 other contacts.
      // getFromList gives null for an index past the end, so a two-item list leaves the other
      // contacts arrow unset.
      if (bottomItems != null)
      {
        otherContactsOption = getFromList(bottomItems, 2);
        companyTypeOption = getFromList(bottomItems, 0);
        companyAddressOption = getFromList(bottomItems, 1);
      }
      else
      {
        companyAddressOption = null;
        otherContactsOption = null;
        companyTypeOption = null;
      }
      // Positions in choiceItems are fixed: 0 company, 1 contact name, 2 contact phone, 3 job title,
      // 4 income, 5 job time.
      if (choiceItems != null)
      {
        contactPhoneItem = getFromList(choiceItems, 2);
        jobTitleItem = getFromList(choiceItems, 3);
        incomeItem = getFromList(choiceItems, 4);
        companyItem = getFromList(choiceItems, 0);
        contactNameItem = getFromList(choiceItems, 1);
        jobTimeItem = getFromList(choiceItems, 5);
      }
      else
      {
        // companyItem, contactNameItem and jobTimeItem keep their initial nulls here, so a null
        // choice list clears all six editors.
        incomeItem = null;
        jobTitleItem = null;
        contactPhoneItem = null;
      }
    }
    else
    {
      // These nulls are never bound, because the row block below runs under the same 0x6 mask.
      companyAddressOption = null;
      contactPhoneItem = null;
      companyTypeOption = null;
      incomeItem = null;
      otherContactsOption = null;
      jobTitleItem = null;
    }
    // Each binder receives null for a missing entry; what the row then shows is decided by
    // TextArrowBinder or TextEditorBinder.
    if ((0x6 & dirtyFlags) != 0L)
    {
      TextArrowBinder.bindArrow(this.companyAddressArrow, companyAddressOption);
      TextViewBindingAdapter.setText(this.nextButton, nextText);
      TextEditorBinder.bindEditor(this.companyEditor, companyItem);
      TextEditorBinder.bindEditor(this.contactNameEditor, contactNameItem);
      TextEditorBinder.bindEditor(this.contactPhoneEditor, contactPhoneItem);
      TextArrowBinder.bindArrow(this.otherContactsArrow, otherContactsOption);
      TextArrowBinder.bindArrow(this.companyTypeArrow, companyTypeOption);
      TextEditorBinder.bindEditor(this.incomeEditor, incomeItem);
      TextEditorBinder.bindEditor(this.jobTimeEditor, jobTimeItem);
      TextEditorBinder.bindEditor(this.jobTitleEditor, jobTitleItem);
    }
    // The company type arrow gets no listener from this binding; only the company address arrow,
    // the next button and the other-contacts arrow are made clickable.
    if ((0x5 & dirtyFlags) != 0L)
    {
      this.companyAddressArrow.setOnClickListener(companyAddressListener);
      this.nextButton.setOnClickListener(nextClickListener);
      this.otherContactsArrow.setOnClickListener(otherContactsListener);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Any nonzero bit means a pass is pending, including the full-rebind bit set by the
    // constructor, until executeBindings zeroes the flags.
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
      // Assigns instead of OR-ing: bit 0x4 alone matches both 0x5 and 0x6, so any earlier bits
      // would add nothing.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // The header has no bindings but still needs a field, so it is found by id; 11 is the last of
    // the 12 slots passed to mapBindings.
    viewsWithIds.put(R.id.headerView, 11);
  }
}
