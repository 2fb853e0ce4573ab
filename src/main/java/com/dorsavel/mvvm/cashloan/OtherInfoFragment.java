/*
 * Shows the cash-loan page for the bank card name and area, with a header list, a two-row page
 * model and a presenter bound to the layout. Once the activity exists, stored contacts and base
 * loan info are handed to the presenter. Results returned from other screens arrive through
 * onRestoreState, which updates the contact count text and the selected region. A successful bank
 * account check response moves on through presenter.gotoAddPics.
 */
package com.dorsavel.mvvm.cashloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;

import com.dorsavel.R;
import com.dorsavel.api.loan.CheckBankAccountRequest;
import com.dorsavel.databinding.CashLoanOtherInfoBinding;
import com.dorsavel.mvvm.cashloan.form.OtherInfoPresenter;
import com.dorsavel.mvvm.model.form.ItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.util.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoFragment extends CashLoanBaseFragment implements RestoreStateListener {

    public CashLoanOtherInfoBinding binding;
    OtherInfoPresenter presenter;

    /**
     * The two option rows take their text from string resources, bank card name first and area
     * second. This model becomes the binding's model, and onRestoreState later reads it back.
     */
    private ItemPageModel createPageModel() {
        ItemPageModel pageModel = new ItemPageModel();
        List<OptionItemModel> items = new ArrayList<>();

        OptionItemModel bankCardNumItem = new OptionItemModel();
        bankCardNumItem.content = getStringRes(R.string.bank_card_name);
        items.add(bankCardNumItem);

        OptionItemModel addressItem = new OptionItemModel();
        addressItem.content = getStringRes(R.string.bank_card_area);
        items.add(addressItem);

        pageModel.items = items;
        return pageModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("contactCount")) {
                int contactCount = getContactCount(bundle);
                String cursor = "";
                // A count of zero or less leaves the cursor empty; for example, 3 contacts gives
                // the select_x_people text formatted with 3.
                if (contactCount > 0) {
                    cursor = getFormattedString(R.string.select_x_people, contactCount);
                }
                // The model is changed in place and then passed back through setModel so the
                // binding rebinds with the new cursor.
                ItemPageModel pageModel = binding.getModel();
                pageModel.cursor = cursor;
                binding.setModel(pageModel);
            }

            if (bundle.containsKey("liveAddress")) {
                presenter.province = bundle.getString("province");
                presenter.city = bundle.getString("city");
                presenter.area = bundle.getString("area");
                binding.educationSelect.setSubText(presenter.province + presenter.city);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof CheckBankAccountRequest.CheckBankAccountResponse) {
            presenter.gotoAddPics();
        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("CashLoanOtherInfoPage");
        binding = CashLoanOtherInfoBinding.inflate(inflater, parent, false);
        binding.headerView.setModel(new UserTitleItemListModel(buildTitleItems(4)));
        binding.setModel(createPageModel());

        presenter = new OtherInfoPresenter(this, binding);
        binding.setPresenter(presenter);

        return binding.getRoot();
    }

    public int getContactCount(Bundle extras) {
        return extras.getInt("contactCount", 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This reads presenter, so it relies on createBarContent having already run; each part of
        // the stored loan info is filled only when present.
        if (getLoanInfo().otherContacts != null) {
            presenter.showContactCount(getLoanInfo().otherContacts);
        }

        if (getLoanInfo().loanBaseInfo != null) {
            presenter.fillLoanBaseInfo(getLoanInfo().loanBaseInfo);
        }
    }
}
