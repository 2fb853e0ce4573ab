/*
 * Builds the work-information step (phase 3) of a multi-step loan form: six text items and three
 * option rows, whose editability follows isNewApply(). createBarContent binds the header and form
 * state and then creates the WorkInfoPresenter. onActivityCreated has the presenter show the
 * stored loan info when there is any. onRestoreState copies a returned company address into
 * presenter fields and shows a count of chosen contacts. After an UpdateLoanInfoResponse,
 * onSuccess calls onPrepare() for an existing loan, or launches ProductLoanAddPicsFragment for a
 * new application.
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.databinding.ViewProductLoanJobInfoBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.productloan.attachment.WorkInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProductLoanJobInfoFragment extends ProductLoanBaseFragment implements RestoreStateListener {


    ViewProductLoanJobInfoBinding binding;
    WorkInfoPresenter presenter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {

        binding = ViewProductLoanJobInfoBinding.inflate(inflater, parent, false);

        // Phase index 3 is passed to createPhaseTitles; the personal-info page passes 1.
        binding.headerView.setModel(new UserTitleItemListModel(createPhaseTitles(3)));

        // The form state is bound before the presenter is created and attached.
        binding.setFormState(buildFormModel());

        presenter = new WorkInfoPresenter(ProductLoanJobInfoFragment.this, binding);

        binding.setPresenter(presenter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no loan info is stored this step is skipped, and the form keeps only the defaults
        // from buildFormModel.
        if (getLoanInfo() != null) {
            presenter.showWorkInfo(getLoanInfo());
        }
    }

    private DetailedItemPageModel buildFormModel() {
        // isNewApply() is read once, so every item and option row is built against the same value.
        boolean newApply = isNewApply();
        DetailedItemPageModel formModel = new DetailedItemPageModel();
        List<ChoiceItemModel> list = new ArrayList<ChoiceItemModel>();

        // For an existing loan, only the contact name and phone items set multiline. Every
        // other item carries clearable = newApply.
        formModel.showHeader = newApply;
        ChoiceItemModel pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_company_name);
        pageItem.required = true;
        // The company name is limited to 30 characters.
        pageItem.maxLength = 30;
        pageItem.hint = getStringRes(R.string.input);
        pageItem.readOnly = false;
        pageItem.clearable = newApply;
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_contact_name);
        pageItem.required = true;
        pageItem.hint = getStringRes(R.string.input);
        pageItem.readOnly = false;
        if (!newApply) {
            pageItem.multiline = true;
        }
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_contact_phone);
        // The contact phone is optional and limited to 13 characters.
        pageItem.required = false;
        pageItem.minLines = 3;
        pageItem.maxLength = 13;
        pageItem.hint = getStringRes(R.string.input);
        pageItem.readOnly = false;
        if (!newApply) {
            pageItem.multiline = true;
        }
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_title);
        pageItem.required = true;
        pageItem.hint = getStringRes(R.string.job_title_hint);
        pageItem.readOnly = false;
        pageItem.clearable = newApply;
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_salary);
        pageItem.required = true;
        // The salary is limited to 5 characters.
        pageItem.maxLength = 5;
        pageItem.minLines = 7;
        pageItem.hint = getStringRes(R.string.job_salary_hint);
        pageItem.readOnly = false;
        pageItem.clearable = newApply;
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.job_time);
        pageItem.required = false;
        pageItem.minLines = 7;
        pageItem.maxLength = 3;
        pageItem.hint = getStringRes(R.string.input_valid_number);
        // The working time is read-only, limited to 3 characters, and shows the month unit as its
        // placeholder.
        pageItem.readOnly = true;
        pageItem.placeholder = getStringRes(R.string.unit_month);
        pageItem.clearable = newApply;
        list.add(pageItem);

        formModel.choiceItems = list;

        // Three option rows follow. The first two are selected and the third is not, and each is
        // enabled only for a new application.
        List<OptionItemModel> list2 = new ArrayList<OptionItemModel>();
        OptionItemModel pageItem2 = new OptionItemModel();

        pageItem2.title = getStringRes(R.string.job_company_property);
        pageItem2.selected = true;
        pageItem2.enabled = newApply;
        pageItem2.content = getStringRes(R.string.please_select);
        list2.add(pageItem2);

        pageItem2 = new OptionItemModel();
        pageItem2.title = getStringRes(R.string.job_company_address);
        pageItem2.selected = true;
        pageItem2.enabled = newApply;
        pageItem2.content = getStringRes(R.string.click_edit);
        list2.add(pageItem2);

        pageItem2 = new OptionItemModel();
        pageItem2.title = getStringRes(R.string.job_other_contact);
        pageItem2.selected = false;
        pageItem2.content = getStringRes(R.string.job_other_contact_hint);
        pageItem2.enabled = newApply;
        list2.add(pageItem2);

        formModel.bottomItems = list2;
        return formModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {

        // The bundle uses the same key names as the personal-info page, "liveAddress" included,
        // but here the values fill the company-address fields.
        if (bundle.containsKey("liveAddress")) {

            presenter.unitProvince = bundle.getString("province");
            presenter.unitCity = bundle.getString("city");
            presenter.unitArea = bundle.getString("area");
            presenter.unitAddress = bundle.getString("liveAddress");

            String address = "";

            // A blank area is left out of the joined text, and the parts are joined with no
            // separator. For example, province "A", city "B", a blank area and address "C" give
            // "ABC".
            if (StringUtil.isBlank(presenter.unitArea)) {
                address = presenter.unitProvince + presenter.unitCity + presenter.unitAddress;
            } else {
                address = presenter.unitProvince + presenter.unitCity + presenter.unitArea + presenter.unitAddress;
            }

            binding.companyAddressArrow.setSubText(address);

        }

        if (bundle.containsKey("contactCount")) {
            // The count defaults to 0 when missing. A count of 0 or less clears the subtext; 2,
            // for example, is formatted through select_x_people.
            int count = bundle.getInt("contactCount", 0);
            String select = null;

            if (count > 0) {
                select = getFormattedString(R.string.select_x_people, count);
            } else {
                select = "";
            }

            binding.otherContactsArrow.setSubText(select);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only the save reply is handled here; other response types are ignored.
        if (obj instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse) {
            if (!isNewApply()) {
                onPrepare();
            } else {
                // The next page receives the loan number, the zcflag value and disscrollable true,
                // and is launched with request code 0.
                Bundle args = new Bundle();
                args.putString("loanNo", getLoanNo());
                args.putString("zcflag", getZcFlag());
                args.putBoolean("disscrollable", true);
                launchPage(ProductLoanAddPicsFragment.class, args, 0);
            }
        }
    }
}
