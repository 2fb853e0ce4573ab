/*
 * Holds the edit-address state and handles the screen's clicks. An area click opens the picker
 * with the current values. A confirm click validates the area row, and the detail editor when it
 * is visible, then packs the four strings into a Bundle that goes to pushPageWithArgs.
 * restoreState reads back the same keys and fills the fields and views.
 */
package com.dorsavel.mvvm.personinfo.address.presenter;

import android.os.Bundle;
import android.view.View;

import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import com.dorsavel.config.FormValidator;
import com.dorsavel.databinding.LoanEditAddressBinding;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;

public class EditAddressPresenter {
    LoanEditAddressBinding binding;
    EditAddressFragment fragment;
    public String province;
    public String city;
    public String area;
    public String liveAddress;

    public EditAddressPresenter(EditAddressFragment fragment, LoanEditAddressBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
    }

    //返回接口
    public void returnResult() {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("area", area);
        // Read from the editor at send time, not from the liveAddress field, so the result
        // includes anything typed after a restore.
        bundle.putString("liveAddress", binding.textEditor.getInputText());
        fragment.pushPageWithArgs(bundle);
    }

    //Restore
    public void restoreState(Bundle state) {
        this.province = state.getString("province");
        this.city = state.getString("city");
        this.area = state.getString("area");
        this.liveAddress = state.getString("liveAddress");
        // Nothing is shown unless province is non-blank. City is always appended and area only
        // when it is non-blank: "P", "C", "" gives "PC".
        if (!StringUtil.isBlank(this.province)) {
            // the area is left out when it is blank
            String addressStr;
            if (!StringUtil.isBlank(this.area)) {
                addressStr = this.province + this.city + this.area;
            } else {
                addressStr = this.province + this.city;
            }
            binding.textArrow.setSubText(addressStr);
        }
        if (!StringUtil.isBlank(this.liveAddress)) {
            binding.textEditor.setInputText(this.liveAddress);
        }
    }

    public void onAreaClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            // Passes the current values so the picker can open on the previous choice.
            fragment.showAddressPicker(province, city, area);
        }
    }

    public void onConfirmClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            FormValidator formValidator = new FormValidator(fragment).validateArrowFields(binding.textArrow);
            // isShown is false when the fragment set the editor to GONE for addressType 1, so a
            // hidden detail field never blocks confirmation.
            if (binding.textEditor.isShown()) {
                formValidator.validateEditors(new TextEditorComposite[]{binding.textEditor});
            }
            formValidator.runIfValid(new Runnable() {
                @Override
                public void run() {
                    returnResult();
                }
            });
        }
    }
}
