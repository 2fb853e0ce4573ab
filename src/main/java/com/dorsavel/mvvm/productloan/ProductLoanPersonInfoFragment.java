package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.loan.CheckBankAccountRequest;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.databinding.ViewProductLoanPersonInfoBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.productloan.attachment.PersonalInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen is phase 1 of the header. After a successful save, a new application moves on to
 * ProductLoanFamilyInfoFragment. A bank account check response hands control back to the
 * presenter's saveAndGoNext.
 */
public class ProductLoanPersonInfoFragment extends ProductLoanBaseFragment implements RestoreStateListener {

    public ViewProductLoanPersonInfoBinding binding;


    PersonalInfoPresenter presenter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewProductLoanPersonInfoBinding.inflate(inflater, parent, false);
        binding.mHeaderView.setModel(new UserTitleItemListModel(createPhaseTitles(1)));

        binding.setFormState(buildFormModel());
        // The form model is set before the presenter is created, so the presenter receives a
        // binding that already holds it.
        presenter = new PersonalInfoPresenter(ProductLoanPersonInfoFragment.this, binding);
        binding.setPresenter(presenter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike the job info screen, there is no null check here. fillForm receives null when no
        // loan info has been stored.
        presenter.fillForm(getLoanInfo());
    }

    private DetailedItemPageModel buildFormModel() {

        boolean newApply = isNewApply();
        DetailedItemPageModel formModel = new DetailedItemPageModel();
        // The three info items (name, ID number, mobile) set no editable flag or hint, and they
        // hide the arrow.
        formModel.showHeader = newApply;
        List<OptionItemModel> list = new ArrayList<OptionItemModel>();
        OptionItemModel pageItem = new OptionItemModel();
        pageItem.title = getStringRes(R.string.real_name);
        pageItem.selected = true;
        pageItem.visible = false;
        list.add(pageItem);

        pageItem = new OptionItemModel();
        pageItem.title = getStringRes(R.string.person_id_number);
        pageItem.selected = false;
        pageItem.visible = false;
        list.add(pageItem);

        pageItem = new OptionItemModel();
        pageItem.title = getStringRes(R.string.mobile);
        pageItem.selected = true;
        pageItem.visible = false;
        list.add(pageItem);

        formModel.topItems = list;
        List<ChoiceItemModel> list2 = new ArrayList<ChoiceItemModel>();
        ChoiceItemModel pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.person_phone_period);
        pageItem2.required = true;
        // The phone period takes at most two characters, for example 99.
        pageItem2.maxLength = 2;
        pageItem2.minLines = 7;
        pageItem2.hint = getStringRes(R.string.input_valid_number);
        pageItem2.readOnly = false;
        pageItem2.clearable = newApply;
        list2.add(pageItem2);

        pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.person_bank_card);
        pageItem2.required = false;
        // At most 24 characters. For an existing loan, the bank card and the bank option below are
        // the only items that set the highlight (multiline / bold).
        pageItem2.maxLength = 24;
        pageItem2.minLines = 10;
        pageItem2.hint = getStringRes(R.string.person_bank_card_hint);
        pageItem2.readOnly = false;
        if (!newApply) {
            pageItem2.multiline = true;
        }
        list2.add(pageItem2);

        pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.person_email);
        pageItem2.required = false;
        pageItem2.hint = getStringRes(R.string.person_email_hint);
        pageItem2.readOnly = false;
        pageItem2.clearable = newApply;
        list2.add(pageItem2);

        pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.house_time);
        pageItem2.required = true;
        pageItem2.minLines = 7;
        pageItem2.maxLength = 3;
        pageItem2.hint = getStringRes(R.string.please_input_valid_num);
        pageItem2.readOnly = true;
        pageItem2.clearable = newApply;
        list2.add(pageItem2);

        pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.person_month_repayment);
        pageItem2.required = true;
        pageItem2.minLines = 7;
        pageItem2.maxLength = 5;
        pageItem2.hint = getStringRes(R.string.input_valid_number);
        pageItem2.readOnly = false;
        pageItem2.clearable = newApply;
        list2.add(pageItem2);

        pageItem2 = new ChoiceItemModel();
        pageItem2.name = getStringRes(R.string.reg_live_status);
        pageItem2.required = false;
        // minLines 0 with value and placeholder makes a yes/no pair rather than a text entry.
        pageItem2.minLines = 0;
        pageItem2.value = getStringRes(R.string.yes);
        pageItem2.placeholder = getStringRes(R.string.no);
        pageItem2.clearable = newApply;
        list2.add(pageItem2);

        formModel.choiceItems = list2;
        List<OptionItemModel> list3 = new ArrayList<OptionItemModel>();
        OptionItemModel pageItem3 = new OptionItemModel();

        pageItem3.title = getStringRes(R.string.month_mobile_fee);
        pageItem3.selected = true;
        pageItem3.content = getStringRes(R.string.please_select);
        pageItem3.enabled = newApply;
        list3.add(pageItem3);

        pageItem3 = new OptionItemModel();
        pageItem3.title = getStringRes(R.string.person_education);
        pageItem3.selected = false;
        pageItem3.enabled = newApply;
        pageItem3.content = getStringRes(R.string.please_select);
        list3.add(pageItem3);

        pageItem3 = new OptionItemModel();
        pageItem3.title = getStringRes(R.string.person_apply_status);
        pageItem3.selected = true;
        pageItem3.content = getStringRes(R.string.please_select);
        pageItem3.enabled = newApply;
        list3.add(pageItem3);

        pageItem3 = new OptionItemModel();
        pageItem3.title = getStringRes(R.string.person_bank);
        pageItem3.selected = true;
        pageItem3.content = getStringRes(R.string.please_select);
        if (!newApply) {
            pageItem3.bold = true;
        }
        list3.add(pageItem3);

        pageItem3 = new OptionItemModel();
        pageItem3.title = getStringRes(R.string.person_address);
        pageItem3.selected = true;
        pageItem3.enabled = newApply;
        pageItem3.content = getStringRes(R.string.click_edit);
        list3.add(pageItem3);

        pageItem3 = new OptionItemModel();
        pageItem3.title = getStringRes(R.string.person_house_property);
        pageItem3.selected = true;
        pageItem3.enabled = newApply;
        pageItem3.content = getStringRes(R.string.please_select);
        list3.add(pageItem3);

        formModel.bottomItems = list3;
        return formModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {

        // The same rule as the job info screen applies: a blank area is dropped from the joined
        // address, and the text goes to addressItem.
        if (bundle.containsKey("liveAddress")) {

            presenter.liveProv = bundle.getString("province");
            presenter.liveCity = bundle.getString("city");
            presenter.liveArea = bundle.getString("area");
            presenter.liveAddress = bundle.getString("liveAddress");

            String address = "";

            if (StringUtil.isBlank(presenter.liveArea)) {
                address = presenter.liveProv + presenter.liveCity + presenter.liveAddress;
            } else {
                address = presenter.liveProv + presenter.liveCity + presenter.liveArea + presenter.liveAddress;
            }

            binding.mOccupationArrow.setSubText(address);

        }
    }


    @Override
    public void onSuccess(Object obj) {
        // An existing loan closes after the update. A new application forwards loanNo and zcflag
        // and sets disscrollable.
        if (obj instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse) {
            if (!isNewApply()) {
                onPrepare();
            } else {
                Bundle args = new Bundle();
                args.putString("loanNo", getLoanNo());
                args.putString("zcflag", getZcFlag());
                args.putBoolean("disscrollable", true);
                launchPage(ProductLoanFamilyInfoFragment.class, args, 0);
            }

        } else if (obj instanceof CheckBankAccountRequest.CheckBankAccountResponse) {
            // A successful bank account check continues into the presenter's save step instead of
            // finishing here.
            presenter.saveAndGoNext();
        }
    }
}
