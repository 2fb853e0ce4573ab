/*
 * Builds the address-editing screen and keeps it in step with an EditAddressPresenter that holds
 * the chosen province, city and area. createBarContent builds a form model with one area row and
 * one optional detail field, binds it, and then creates the presenter on the same binding. Picker
 * results arrive in onAddressSelected, which copies them into the presenter and shows them on the
 * area row. onActivityCreated refills the form from the arguments. Both callbacks use the
 * presenter and binding set in createBarContent, so that method must run first. An addressType of
 * 1 changes the title and hides the detail editor.
 */
package com.dorsavel.mvvm.personinfo.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.LoanEditAddressBinding;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.personinfo.address.presenter.EditAddressPresenter;

import java.util.ArrayList;
import java.util.List;

public class EditAddressFragment extends KuaixinFragment {
    public LoanEditAddressBinding binding;
    EditAddressPresenter presenter;                     //业务数据
    int addressType = 0;

    /**
     * One area row starts selected and shows the click-to-select placeholder, and one
     * detail-address field is optional and limited to 50 characters.
     */
    private SectionModel createFormModel() {
        SectionModel formModel = new SectionModel();
        List<OptionItemModel> optionItems = new ArrayList<>();
        OptionItemModel areaItem = new OptionItemModel();
        areaItem.title = getStringRes(R.string.address_area);
        areaItem.selected = true;
        areaItem.content = getStringRes(R.string.click_select);
        optionItems.add(areaItem);
        formModel.subItems = optionItems;
        List<ChoiceItemModel> items = new ArrayList<>();
        ChoiceItemModel detailAddress = new ChoiceItemModel();
        detailAddress.name = getStringRes(R.string.loan_edit_address_detail);
        detailAddress.required = false;
        detailAddress.hint = getStringRes(R.string.loan_edit_address_detail_hint);
        detailAddress.maxLength = 50;
        detailAddress.minLines = 0;
        items.add(detailAddress);
        formModel.itemList = items;
        return formModel;
    }

    /**
     * Returns the "addressType" argument, or 0 when there are no arguments or the key is absent.
     */
    public int getAddressType() {
        return getArguments() != null ? getArguments().getInt("addressType", 0) : 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        // Only type 1 gets the bank-card address title. Any other value, including the default 0,
        // gets the general title.
        if(getAddressType()==1){
            return createTitleView(inflater,parent,R.string.loan_bankcard_address);
        }
        return createTitleView(inflater, parent, R.string.loan_edit_address);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parentLayout,
                                    Bundle savedInstanceState) {
        // Cached before the view is built so that the visibility check below can read it.
        addressType = getAddressType();
        binding = LoanEditAddressBinding.inflate(inflater, parentLayout, false);
        binding.setUiModel(createFormModel());                  //绑定视图
        // The presenter must get the same binding, because it reads and writes textArrow and
        // textEditor on it.
        presenter = new EditAddressPresenter(this, binding);    //创建业务对象
        binding.setAddress(presenter);
        if (addressType == 1) {
            // A GONE editor is not shown, so onConfirmClick also skips validating it.
            binding.textEditor.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onAddressSelected(String province, String city, String area) {
        super.onDialogConfirm();
        presenter.province = province;
        presenter.city = city;
        presenter.area = area;
        // Joined with no separator: "P" + "C" + "A" gives "PCA". A null part becomes the text
        // "null" under Java string concatenation.
        String addressStr = province + city + area;
        binding.textArrow.setSubText(addressStr);
    }

    @Override
    public void onActivityCreated(Bundle activityState) {
        super.onActivityCreated(activityState);
        // The arguments double as saved state. restoreState reads the province, city, area and
        // liveAddress keys that returnResult writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.restoreState(bundle);
        }
    }
}
