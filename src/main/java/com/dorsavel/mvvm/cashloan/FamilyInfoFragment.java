/*
 * Shows the family information step of the cash loan form. createBarContent builds the progress
 * header at phase 2, a section model of input items and option rows, and a FamilyInfoPresenter
 * over the binding. After that, onActivityCreated fills the form from customer and family info
 * already in the shared loan record. onRestoreState shows the address and contact count carried in
 * a returned bundle.
 */
package com.dorsavel.mvvm.cashloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.databinding.CashLoanFamilyInfoBinding;
import com.dorsavel.util.UmengAnalytics;
import com.dorsavel.mvvm.cashloan.form.FamilyInfoPresenter;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭基本信息
 */
public class FamilyInfoFragment extends CashLoanBaseFragment implements RestoreStateListener {

    public CashLoanFamilyInfoBinding binding;

    FamilyInfoPresenter presenter;

    /**
     * The section holds four input items (member name, member phone, residence time and rent) and
     * five option rows (marriage status, relation, contact, address and house type), stored in
     * that order. Every option row is marked selected.
     */
    private SectionModel buildSection() {
        SectionModel section = new SectionModel();
        List<ChoiceItemModel> items = new ArrayList<ChoiceItemModel>();
        // Name and residence time are required; phone and rent are optional. The first two inputs
        // are editable and the last two read-only.
        ChoiceItemModel model = new ChoiceItemModel();
        model.name = getStringRes(R.string.family_member_name);
        model.required = true;
        model.hint = getStringRes(R.string.family_member_name);
        model.readOnly = false;
        items.add(model);

        model = new ChoiceItemModel();
        model.name = getStringRes(R.string.family_member_phone);
        model.required = false;
        model.minLines = 3;
        model.maxLength = 13;
        model.hint = getStringRes(R.string.family_member_phone_hint);
        model.readOnly = false;
        items.add(model);

        model = new ChoiceItemModel();
        model.name = getStringRes(R.string.house_time);
        model.required = true;
        model.minLines = 7;
        model.maxLength = 3;
        model.hint = getStringRes(R.string.please_input_valid_num);
        model.readOnly = true;
        items.add(model);

        model = new ChoiceItemModel();
        model.name = getStringRes(R.string.house_rent);
        model.required = false;
        model.hint = getStringRes(R.string.please_input_valid_num);
        model.minLines = 9;
        model.maxLength = 10;
        model.readOnly = true;
        // Only the rent item sets a separator and a unit placeholder.
        model.separator = ",";
        model.placeholder = getStringRes(R.string.yuan);
        items.add(model);
        section.itemList = items;

        OptionItemModel option = null;
        List<OptionItemModel> options = new ArrayList<OptionItemModel>();
        option = new OptionItemModel();
        option.title = getStringRes(R.string.marriage_status);
        option.selected = true;
        option.content = getStringRes(R.string.click_select_marriage_status);
        options.add(option);

        option = new OptionItemModel();
        option.title = getStringRes(R.string.family_relation);
        option.selected = true;
        option.content = getStringRes(R.string.select);
        options.add(option);

        option = new OptionItemModel();
        option.title = getStringRes(R.string.family_contact);
        option.selected = true;
        option.content = getStringRes(R.string.click_edit);
        options.add(option);

        option = new OptionItemModel();
        option.title = getStringRes(R.string.house_address);
        option.selected = true;
        option.content = getStringRes(R.string.click_edit);
        options.add(option);

        option = new OptionItemModel();
        option.title = getStringRes(R.string.house_type);
        option.selected = true;
        option.content = getStringRes(R.string.please_select);
        options.add(option);

        section.subItems = options;
        return section;
    }

    @Override
    public void onRestoreState(Bundle data) {
        if (data != null) {
            if (data.containsKey("liveAddress")) {
                presenter.liveProv = data.getString("province");
                presenter.liveCity = data.getString("city");
                presenter.liveArea = data.getString("area");
                presenter.liveAddress = data.getString("liveAddress");
                // The address parts are stored on the presenter first. The shown text is province,
                // city and street address, with the area inserted before the street only when it
                // is not blank.
                String address = presenter.liveProv + presenter.liveCity + presenter.liveAddress;
                if (!StringUtil.isBlank(presenter.liveArea)) {
                    address = presenter.liveProv + presenter.liveCity + presenter.liveArea + presenter.liveAddress;
                }
                // The address summary goes to contactArrow, while the contact count below goes to
                // addressArrow.
                binding.contactArrow.setSubText(address);
            }

            if (data.containsKey("contactCount")) {
                // A missing or zero count clears the text; a count of 3, for example, shows
                // select_x_people formatted with 3.
                int contactCount = data.getInt("contactCount", 0);
                String contact = contactCount > 0 ? getFormattedString(R.string.select_x_people, contactCount) : "";
                binding.addressArrow.setSubText(contact);
            }

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both fill calls use the presenter made in createBarContent. Customer info is filled
        // before family info, and each only when present.
        super.onActivityCreated(savedInstanceState);
        if (getLoanInfo().customerInfo != null) {
            presenter.fillCustomerInfo(getLoanInfo().customerInfo);
        }

        if (getLoanInfo().familyInfo != null) {
            presenter.fillFamilyInfo(getLoanInfo().familyInfo);
        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout barView, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("CashLoanFamilyInfoPage");
        binding = CashLoanFamilyInfoBinding.inflate(inflater, barView, false);
        // Passes phase 2 to the shared header; the five items themselves are the same for every
        // page.
        List<UserTitleItemModel> items = buildTitleItems(2);
        binding.headerView.setModel(new UserTitleItemListModel(items));
        // The section model is set on the binding before the presenter is built from that binding.
        binding.setModel(buildSection());
        presenter = new FamilyInfoPresenter(this, binding);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }
}
