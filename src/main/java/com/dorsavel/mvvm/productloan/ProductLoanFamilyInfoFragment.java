/*
 * Runs the family-information step of the loan application. createBarContent builds the header at
 * phase 2, a form model from createPageModel and a FamilyInfoPresenter. After that,
 * onActivityCreated fills the form from the shared LoanInfo when it holds family info. When the
 * loan-info update succeeds, a new application moves on to the school or job page, and an existing
 * one runs onPrepare again. Restored state updates the second arrow's selected-count text.
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;

import com.dorsavel.R;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.ViewProductLoanFamilyInfoBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.productloan.attachment.FamilyInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProductLoanFamilyInfoFragment extends ProductLoanBaseFragment implements RestoreStateListener {

  public ViewProductLoanFamilyInfoBinding binding;
  FamilyInfoPresenter presenter;

  private DetailedItemPageModel createPageModel() {
    // isNewApply drives the differences between a new and an existing application: the header, the
    // clear buttons, the multiline member rows, which options are visible and whether the relation
    // option is bold.
    boolean isNewApply = isNewApply();

    DetailedItemPageModel model = new DetailedItemPageModel();
    model.showHeader = isNewApply;
    List<ChoiceItemModel> choiceItemModels = new ArrayList<>();

    // The four text rows are fixed in this order: spouse name, spouse phone, member name, member
    // phone. Spouse phone is the only optional one.
    ChoiceItemModel nameItem = new ChoiceItemModel();
    nameItem.name = getStringRes(R.string.family_spouse_name);
    nameItem.required = true;
    nameItem.hint = getStringRes(R.string.family_spouse_name);
    nameItem.readOnly = false;
    nameItem.clearable = isNewApply;
    choiceItemModels.add(nameItem);

    ChoiceItemModel phoneItem = new ChoiceItemModel();
    phoneItem.name = getStringRes(R.string.family_spouse_phone);
    phoneItem.required = false;
    phoneItem.minLines = 3;
    // Both phone rows limit input to 13 characters.
    phoneItem.maxLength = 13;
    phoneItem.hint = getStringRes(R.string.family_spouse_phone_hint);
    phoneItem.readOnly = false;
    phoneItem.clearable = isNewApply;
    choiceItemModels.add(phoneItem);

    ChoiceItemModel parentName = new ChoiceItemModel();
    parentName.name = getStringRes(R.string.family_member_name);
    parentName.required = true;
    parentName.hint = getStringRes(R.string.family_member_name);
    parentName.readOnly = false;
    // Member rows become multiline only for existing applications, while spouse rows get clear
    // buttons only for new ones.
    if (!isNewApply) {
      parentName.multiline = true;
    }
    choiceItemModels.add(parentName);

    ChoiceItemModel parentPhone = new ChoiceItemModel();
    parentPhone.name = getStringRes(R.string.family_member_phone);
    parentPhone.required = true;
    parentPhone.minLines = 3;
    parentPhone.maxLength = 13;
    parentPhone.hint = getStringRes(R.string.family_member_phone_hint);
    parentPhone.readOnly = false;
    if (!isNewApply) {
      parentPhone.multiline = true;
    }
    choiceItemModels.add(parentPhone);

    model.choiceItems = choiceItemModels;

    List<OptionItemModel> bottomItems = new ArrayList<>();

    // Marriage and other-relations are visible only for new applications, and relation is always
    // shown. Marriage and relation start selected and other-relations does not.
    OptionItemModel marry = new OptionItemModel();
    marry.title = getStringRes(R.string.marriage_status);
    marry.selected = true;
    marry.content = getStringRes(R.string.please_select);
    marry.visible = isNewApply;
    bottomItems.add(marry);

    OptionItemModel relation = new OptionItemModel();
    relation.title = getStringRes(R.string.family_relation);
    relation.selected = true;
    relation.content = getStringRes(R.string.select);
    if (!isNewApply) {
      relation.bold = true;
    }
    bottomItems.add(relation);

    OptionItemModel contacts = new OptionItemModel();
    contacts.title = getStringRes(R.string.family_other_relation);
    contacts.selected = false;
    contacts.content = getStringRes(R.string.select);
    contacts.visible = isNewApply;
    bottomItems.add(contacts);

    model.bottomItems = bottomItems;

    return model;
  }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Acts only when "contactCount" was saved. A count of 0 clears the subtext, and a count of
        // 2 formats select_x_people with 2.
        if(savedInstanceState!=null&&savedInstanceState.containsKey("contactCount")){
            int count = savedInstanceState.getInt("contactCount",0);
            String str = count>0? getFormattedString(R.string.select_x_people,count):"";
            binding.secondArrow.setSubText(str);
        }
    }

    @Override
    public void onSuccess(Object data) {
    // Only the loan-info update response is handled here; any other type is ignored.
    if (data instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse) {
      if (!isNewApply()) {
          onPrepare();
      } else {
        // The next page follows the same cert-type test as the header's third title: school when
        // it is set, job otherwise. Both pages receive loanNo, the flag under the key "zcflag",
        // and disscrollable true.
        if (UserPreferences.isCertTypeSet()){
          Bundle args = new Bundle();
          args.putString("loanNo", getLoanNo());
          args.putString("zcflag", getZcFlag());
          args.putBoolean("disscrollable", true);
          launchPage(ProductLoanSchoolInfoFragment.class, args, 0);
        }else {
          Bundle args = new Bundle();
          args.putString("loanNo", getLoanNo());
          args.putString("zcflag", getZcFlag());
          args.putBoolean("disscrollable", true);
          launchPage(ProductLoanJobInfoFragment.class, args, 0);
        }
      }
    }
  }

  @Override
  protected View createBarContent(LayoutInflater inflater, FrameLayout container,
      Bundle savedInstanceState) {
    binding = ViewProductLoanFamilyInfoBinding.inflate(inflater, container, false);

    // Phase 2 matches the family title at index 1, just as the upload page passes 4 for index 3.
    binding.headerView.setModel(new UserTitleItemListModel(createPhaseTitles(2)));
    binding.setViewModel(createPageModel());
    presenter = new FamilyInfoPresenter(this, binding);
    binding.setPresenter(presenter);
    return binding.getRoot();
  }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after createBarContent has created the presenter. When LoanInfo has no family
        // info, the form keeps its defaults. The first getLoanInfo call may load the info from the
        // store.
        if(getLoanInfo().familyInfo!=null){
            presenter.showFamilyInfo(getLoanInfo().familyInfo);
        }
    }
}
