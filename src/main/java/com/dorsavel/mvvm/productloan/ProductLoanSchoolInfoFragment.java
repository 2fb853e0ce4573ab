/*
 * Builds the school-details form of a loan application and wires its data binding to a
 * SchoolInfoPresenter. createBarContent must run first, because it creates the binding and
 * presenter that every later callback uses. onActivityCreated then prefills the form from stored
 * loan info. onRestoreState writes results from selection pages into presenter fields and row
 * sub-texts, and onSuccess passes server responses to the presenter or moves to the next page.
 * Whether the application is new, from isNewApply, decides the header, whether fields can be
 * cleared, whether rows are visible, and where a successful update leads.
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.loan.QuerySchoolAreaRequest;
import com.dorsavel.api.loan.QuerySchoolCodeRequest;
import com.dorsavel.api.posloan.CheckSchoolInfoRequest;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.databinding.SchoolInfoBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.productloan.attachment.SchoolInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Form page for the school details of a loan application. Results of selection pages come back
 * through onRestoreState, and server responses come back through onSuccess.
 */
public class ProductLoanSchoolInfoFragment extends ProductLoanBaseFragment implements RestoreStateListener
{

    /**
     * Both fields are set in createBarContent and read by onRestoreState, onSuccess and
     * onActivityCreated, so those callbacks need that method to have run first.
     */
    SchoolInfoBinding binding;
    SchoolInfoPresenter presenter;

    /**
     * Builds the model in two lists: three choice items (department, entry year, start time) and
     * eight option rows. One flag from isNewApply drives the header, the clearable state of each
     * choice item and the visibility of each option row. Each entry is a fresh object even though
     * the same local variable is reused.
     */
    private DetailedItemPageModel buildPageModel() {
        boolean isNew = isNewApply();
        DetailedItemPageModel model = new DetailedItemPageModel();
        model.showHeader = isNew;
        List<ChoiceItemModel> top = new ArrayList<ChoiceItemModel>();
        ChoiceItemModel item = new ChoiceItemModel();
        item.name = getStringRes(R.string.school_department);
        item.required = true;
        item.maxLength = 20;
        item.hint = getStringRes(R.string.input);
        item.readOnly = false;
        item.clearable = isNew;
        top.add(item);

        item = new ChoiceItemModel();
        item.name = getStringRes(R.string.school_enter_year);
        item.required = true;
        item.minLines = 7;
        // A maxLength of 4 limits the read-only entry-year field to four characters, enough for a
        // four-digit year.
        item.maxLength = 4;
        item.hint = getStringRes(R.string.school_enter_year_hint);
        item.readOnly = true;
        item.placeholder = getStringRes(R.string.unit_year);
        item.clearable = isNew;
        top.add(item);


        item = new ChoiceItemModel();
        item.name = getStringRes(R.string.school_start_time);
        item.required = false;
        item.minLines = 7;
        item.hint = getStringRes(R.string.school_start_time_hint);
        item.readOnly = true;
        item.maxLength = 3;
        item.placeholder = getStringRes(R.string.unit_month);
        item.clearable = isNew;
        top.add(item);

        model.choiceItems = top;
        List<OptionItemModel> bottom = new ArrayList<OptionItemModel>();
        OptionItemModel optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_province);
        optionItem.selected = true;
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_city);
        optionItem.selected = true;
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_name);
        optionItem.selected = false;
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_system);
        optionItem.selected = true;
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_school_type);
        optionItem.selected = true;
        // Only the rows that are chosen from a picker get the select prompt as their starting
        // content. The other rows leave content unset.
        optionItem.content = getStringRes(R.string.select);
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_study_type);
        optionItem.selected = true;
        optionItem.content = getStringRes(R.string.select);
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.school_address);
        optionItem.selected = false;
        optionItem.visible = isNew;
        bottom.add(optionItem);

        optionItem = new OptionItemModel();
        optionItem.title = getStringRes(R.string.job_other_contact);
        optionItem.selected = false;
        optionItem.content = getStringRes(R.string.select);
        optionItem.visible = isNew;
        bottom.add(optionItem);

        model.bottomItems = bottom;
        return model;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // The keys are tested in this order, so a bundle that holds "liveAddress" goes down this
        // branch even if it also holds "school" or "contactCount". The area is left out of the
        // joined text when blank, so province P, city C, blank area and address X show as PCX.
        if(bundle.containsKey("liveAddress")){
            presenter.unitProvince = bundle.getString("province");
            presenter.unitCity = bundle.getString("city");
            presenter.unitArea = bundle.getString("area");
            presenter.unitAddress = bundle.getString("liveAddress");
            String addr = StringUtil.isBlank(presenter.unitArea) ? presenter.unitProvince + presenter.unitCity + presenter.unitAddress :
                    presenter.unitProvince + presenter.unitCity + presenter.unitArea + presenter.unitAddress;
            binding.schoolNameRow.setSubText(addr);
        }else if(bundle.containsKey("school")){
            String name = bundle.getString("school");
            // The picked code is stored both as schoolCode and as workUnit, and only the name is
            // shown on the row.
            String code = bundle.getString("schoolCode");
            presenter.schoolCode = code;
            presenter.workUnit = code;
            binding.rowFive.setSubText(name);
        }else if(bundle.containsKey("contactCount")){
            // A missing count reads as 0. Zero or less clears the row to an empty string, while 2
            // shows the select_x_people text formatted with 2.
            int count = bundle.getInt("contactCount", 0);
            String value = count > 0 ? getFormattedString(R.string.select_x_people,count) : "";
            binding.rowFour.setSubText(value);
        }
    }

    @Override
    public void onSuccess(Object response){
        // Dispatches on the runtime type of the response. The area and code lookups are handed to
        // the presenter, which fills the form from them.
        if(response instanceof QuerySchoolAreaRequest.QuerySchoolAreaResponse){
            QuerySchoolAreaRequest.QuerySchoolAreaResponse resp = (QuerySchoolAreaRequest.QuerySchoolAreaResponse) response;
             if(null != resp)
                presenter.onSchoolAreaLoaded(resp);
        }else if(response instanceof QuerySchoolCodeRequest.QuerySchoolCodeResponse){
            QuerySchoolCodeRequest.QuerySchoolCodeResponse resp = (QuerySchoolCodeRequest.QuerySchoolCodeResponse) response;
            if(null != resp)
                presenter.onSchoolCodeLoaded(resp);
        }else if(response instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse){
            // An existing application closes this page. A new one opens the picture page
            // with the loan number and flag, with scrolling disabled.
            if(!isNewApply())
                onPrepare();
            else{
                Bundle args = new Bundle();
                args.putString("loanNo", getLoanNo());
                args.putString("zcflag", getZcFlag());
                args.putBoolean("disscrollable", true);
                launchPage(ProductLoanAddPicsFragment.class, args, 0);
            }
        }else if(response instanceof CheckSchoolInfoRequest.CheckSchoolInfoResponse){
            // Any school-check response makes the presenter save the work info.
            presenter.saveWorkInfo();
        }
    }


    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // attachToParent is false; the root is returned so the base class can place it in the bar
        // container.
        binding = SchoolInfoBinding.inflate(inflater, parent, false);
        binding.headerView.setModel(new UserTitleItemListModel(createPhaseTitles(3)));
        // The page model is bound before the presenter is created, so the presenter starts from a
        // binding that already holds the form rows.
        binding.setLoanInfo(buildPageModel());
        presenter = new SchoolInfoPresenter(this, binding);
        binding.setLoanViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Each part of the stored loan info is applied on its own and skipped when null, so a
        // first visit leaves the form empty.
        if(null != getLoanInfo().workInfo)
            presenter.fillWorkInfo(getLoanInfo().workInfo);
        if(null != getLoanInfo().otherContacts){
            presenter.showContacts(getLoanInfo().otherContacts);
        }
    }
}
