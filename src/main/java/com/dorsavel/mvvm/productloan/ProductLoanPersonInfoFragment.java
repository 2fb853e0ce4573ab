/*
 * Builds the personal-information step (phase 1) of the loan form: three hidden top rows, six
 * choice items and six option rows, with editability tied to isNewApply(). The
 * PersonalInfoPresenter is created after the form state is bound, and in onActivityCreated it
 * fills the form from getLoanInfo(). onRestoreState stores a returned live address in presenter
 * fields and shows it joined. onSuccess handles two replies: a CheckBankAccountResponse makes the
 * presenter save and go on, and an UpdateLoanInfoResponse calls onPrepare() for an existing loan
 * or launches ProductLoanFamilyInfoFragment for a new one.
 */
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

public class ProductLoanPersonInfoFragment extends ProductLoanBaseFragment implements RestoreStateListener {

    /**
     * Public, unlike the presenter field, so code outside this package can reach the bound views.
     */
    public ViewProductLoanPersonInfoBinding binding;


    PersonalInfoPresenter presenter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewProductLoanPersonInfoBinding.inflate(inflater, parent, false);
        // Phase index 1 selects this page's step titles in the header.
        binding.headerView.setModel(new UserTitleItemListModel(createPhaseTitles(1)));

        binding.setFormState(buildFormModel());
        presenter = new PersonalInfoPresenter(ProductLoanPersonInfoFragment.this, binding);
        binding.setPresenter(presenter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The stored loan info is passed to fillForm after the superclass call, once the view and
        // presenter from createBarContent exist.
        presenter.fillForm(getLoanInfo());
    }

    private DetailedItemPageModel buildFormModel() {

        boolean newApply = isNewApply();
        DetailedItemPageModel formModel = new DetailedItemPageModel();
        formModel.showHeader = newApply;
        List<OptionItemModel> topItems = new ArrayList<OptionItemModel>();
        // All three top rows are hidden, and their selected flags are set true, false, true in
        // turn.
        OptionItemModel topItem = new OptionItemModel();
        topItem.title = getStringRes(R.string.real_name);
        topItem.selected = true;
        topItem.visible = false;
        topItems.add(topItem);

        topItem = new OptionItemModel();
        topItem.title = getStringRes(R.string.person_id_number);
        topItem.selected = false;
        topItem.visible = false;
        topItems.add(topItem);

        topItem = new OptionItemModel();
        topItem.title = getStringRes(R.string.mobile);
        topItem.selected = true;
        topItem.visible = false;
        topItems.add(topItem);

        formModel.topItems = topItems;
        List<ChoiceItemModel> choiceItems = new ArrayList<ChoiceItemModel>();
        ChoiceItemModel choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.person_phone_period);
        choiceItem.required = true;
        // The phone-use period is required and limited to 2 characters.
        choiceItem.maxLength = 2;
        choiceItem.minLines = 7;
        choiceItem.hint = getStringRes(R.string.input_valid_number);
        choiceItem.readOnly = false;
        choiceItem.clearable = newApply;
        choiceItems.add(choiceItem);

        choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.person_bank_card);
        choiceItem.required = false;
        // At most 24 characters. For an existing loan, the bank card and the bank option below are
        // the only items that set the highlight (multiline / bold).
        choiceItem.maxLength = 24;
        // The bank card is optional and is the only item here with minLines 10.
        choiceItem.minLines = 10;
        choiceItem.hint = getStringRes(R.string.person_bank_card_hint);
        choiceItem.readOnly = false;
        if (!newApply) {
            choiceItem.multiline = true;
        }
        choiceItems.add(choiceItem);

        choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.person_email);
        choiceItem.required = false;
        choiceItem.hint = getStringRes(R.string.person_email_hint);
        choiceItem.readOnly = false;
        // The email is optional, and no maxLength is set for it here.
        choiceItem.clearable = newApply;
        choiceItems.add(choiceItem);

        choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.house_time);
        choiceItem.required = true;
        choiceItem.minLines = 7;
        choiceItem.maxLength = 3;
        choiceItem.hint = getStringRes(R.string.please_input_valid_num);
        // The residence time is required but read-only, and limited to 3 characters.
        choiceItem.readOnly = true;
        choiceItem.clearable = newApply;
        choiceItems.add(choiceItem);

        choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.person_month_repayment);
        choiceItem.required = true;
        choiceItem.minLines = 7;
        // The monthly repayment is required and limited to 5 characters.
        choiceItem.maxLength = 5;
        choiceItem.hint = getStringRes(R.string.input_valid_number);
        choiceItem.readOnly = false;
        choiceItem.clearable = newApply;
        choiceItems.add(choiceItem);

        choiceItem = new ChoiceItemModel();
        choiceItem.name = getStringRes(R.string.reg_live_status);
        choiceItem.required = false;
        // minLines 0 with value and placeholder makes a yes/no pair rather than a text entry.
        choiceItem.minLines = 0;
        // The yes and no strings are set as this item's value and placeholder.
        choiceItem.value = getStringRes(R.string.yes);
        choiceItem.placeholder = getStringRes(R.string.no);
        choiceItem.clearable = newApply;
        choiceItems.add(choiceItem);

        formModel.choiceItems = choiceItems;
        List<OptionItemModel> bottomItems = new ArrayList<OptionItemModel>();
        // Six option rows follow. Every row except the bank row sets enabled = newApply.
        OptionItemModel bottomItem = new OptionItemModel();

        bottomItem.title = getStringRes(R.string.month_mobile_fee);
        bottomItem.selected = true;
        bottomItem.content = getStringRes(R.string.please_select);
        bottomItem.enabled = newApply;
        bottomItems.add(bottomItem);

        bottomItem = new OptionItemModel();
        bottomItem.title = getStringRes(R.string.person_education);
        // Education is the only bottom row whose selected flag is false.
        bottomItem.selected = false;
        bottomItem.enabled = newApply;
        bottomItem.content = getStringRes(R.string.please_select);
        bottomItems.add(bottomItem);

        bottomItem = new OptionItemModel();
        bottomItem.title = getStringRes(R.string.person_apply_status);
        bottomItem.selected = true;
        bottomItem.content = getStringRes(R.string.please_select);
        bottomItem.enabled = newApply;
        bottomItems.add(bottomItem);

        bottomItem = new OptionItemModel();
        bottomItem.title = getStringRes(R.string.person_bank);
        bottomItem.selected = true;
        bottomItem.content = getStringRes(R.string.please_select);
        // The bank row never sets enabled, so it keeps the model's default value. For an existing
        // loan it is set to bold instead.
        if (!newApply) {
            bottomItem.bold = true;
        }
        bottomItems.add(bottomItem);

        bottomItem = new OptionItemModel();
        bottomItem.title = getStringRes(R.string.person_address);
        bottomItem.selected = true;
        bottomItem.enabled = newApply;
        bottomItem.content = getStringRes(R.string.click_edit);
        bottomItems.add(bottomItem);

        bottomItem = new OptionItemModel();
        bottomItem.title = getStringRes(R.string.person_house_property);
        bottomItem.selected = true;
        bottomItem.enabled = newApply;
        bottomItem.content = getStringRes(R.string.please_select);
        bottomItems.add(bottomItem);

        formModel.bottomItems = bottomItems;
        return formModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {

        // These are the same bundle keys the work page reads, but here they fill the live-address
        // fields.
        if (bundle.containsKey("liveAddress")) {

            presenter.liveProv = bundle.getString("province");
            presenter.liveCity = bundle.getString("city");
            presenter.liveArea = bundle.getString("area");
            presenter.liveAddress = bundle.getString("liveAddress");

            String address = "";

            // A blank area is left out of the joined text. For example, province "A", city "B",
            // area "D" and address "C" give "ABDC".
            if (StringUtil.isBlank(presenter.liveArea)) {
                address = presenter.liveProv + presenter.liveCity + presenter.liveAddress;
            } else {
                address = presenter.liveProv + presenter.liveCity + presenter.liveArea + presenter.liveAddress;
            }

            binding.liveAddressArrow.setSubText(address);

        }
    }


    @Override
    public void onSuccess(Object obj) {
        // Only the save reply and the bank-account check reply are handled; other types are
        // ignored.
        if (obj instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse) {
            if (!isNewApply()) {
                onPrepare();
            } else {
                // The family-info page receives the loan number, the zcflag value and
                // disscrollable true, and is launched with request code 0.
                Bundle args = new Bundle();
                args.putString("loanNo", getLoanNo());
                args.putString("zcflag", getZcFlag());
                args.putBoolean("disscrollable", true);
                launchPage(ProductLoanFamilyInfoFragment.class, args, 0);
            }

        } else if (obj instanceof CheckBankAccountRequest.CheckBankAccountResponse) {
            presenter.saveAndGoNext();
        }
    }
}
