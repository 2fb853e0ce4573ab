/*
 * Builds the change-mobile page: a hidden row holding the masked login phone, a captcha row and a
 * new-mobile row, with a ChangeMobileHandler as view model. The submit button is tied to the code
 * and mobile inputs. Once resumed after any captcha verification response, the page opens
 * VerifyNewMobileFragment, passing codeInput's text under that fragment's mobileArgKey.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.user.UserVerifyCaptchaRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.UserModifyMobileBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.ChangeMobileHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改手机号
 */
public class ModifyMobileFragment extends KuaixinFragment {
    UserModifyMobileBinding binding;
    ChangeMobileHandler presenter;

    private List<TextFieldModel> buildFields() {
        List<TextFieldModel> list = new ArrayList<>();

        // The hidden row keeps the current masked phone in the model without showing it, and
        // clearable is off.
        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.minLines = 0;
        item.clearable = false;
        item.visibility.set(View.GONE);
        item.setText(StringUtil.maskPhone(UserPreferences.getLoginPhone()));
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_confirmcellphongnumber;
        item.hintResId = R.string.please_input_captcha;
        item.numeric = true;
        item.minLines = 2;
        item.maxLength = 6;
        item.numeric = true;
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.hintResId = R.string.please_input_new_mobile;
        item.maxLength = 13;
        item.minLines = 3;
        item.required = false;
        list.add(item);


        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.modify_phone);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = UserModifyMobileBinding.inflate(inflater, container, false);

        FormItemsModel adapter = new FormItemsModel(buildFields());
        binding.setPageState(adapter);

        presenter = new ChangeMobileHandler(this, binding);
        binding.setViewModel(presenter);

        bindSubmitButton(binding.firstButton, new ImageEditTextClear[]{binding.codeInput, binding.mobileInput});

        return binding.getRoot();
    }

    @Override
    public void onSuccess(Object o) {
        // The response's data is not checked here, so any UserVerifyCaptchaResponse, even one with
        // null data, leads to navigation.
        if (o instanceof UserVerifyCaptchaRequest.UserVerifyCaptchaResponse) {// 验证短信验证码返回，绑定新手机
            runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    Bundle extras = new Bundle();
                    // The text is read when the runnable runs, so any edit made between the
                    // response and resumption is what gets passed.
                    extras.putString(VerifyNewMobileFragment.mobileArgKey, binding.codeInput.getInputText());
                    launchPage(VerifyNewMobileFragment.class, extras, 0);
                }
            });
        }
    }
}
