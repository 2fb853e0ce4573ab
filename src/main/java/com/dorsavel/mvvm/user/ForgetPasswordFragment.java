/*
 * Builds the screen that checks a mobile number by SMS captcha before a password reset. It has a
 * two-row form model, a title bar with a back button and no bottom view, and a
 * ForgetPasswordHandler bound as view model. The "mobile" argument pre-fills the first row and
 * decides which input gets focus once the activity is created. When a captcha verification
 * response with data arrives, the fragment waits until it is resumed, saves the last user mobile
 * and opens SetNewPasswordFragment with a title extra.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.user.UserVerifyCaptchaRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.ViewPageUserForgetPasswordLoginBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.ForgetPasswordHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码
 */
public class ForgetPasswordFragment extends KuaixinFragment {
    ViewPageUserForgetPasswordLoginBinding binding;
    ForgetPasswordHandler presenter;

    /**
     * The mobile row comes first and the captcha row second. The first row's text is read from the
     * arguments through getMobile at the moment the list is built.
     */
    private List<TextFieldModel> buildFields() {
        List<TextFieldModel> list = new ArrayList<>();

        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.hintResId = R.string.please_input_band_mobile;
        item.maxLength = 13;
        item.text = getMobile();
        item.minLines = 3;
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_confirmcellphongnumber;
        item.hintResId = R.string.please_input_captcha;
        item.minLines = 4;
        // This overrides the 4 set just above, so the captcha row ends with minLines 2.
        item.minLines = 2;
        item.numeric = true;
        item.maxLength = 6;
        item.required = false;
        list.add(item);

        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.verify_mobile);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {

        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public String getMobile() {
        // With no arguments this returns an empty string. With arguments but no "mobile" key,
        // Bundle.getString returns null. Callers can therefore see a value, null or "".
        return getArguments() != null ? getArguments().getString("mobile") : "";
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {

        binding = ViewPageUserForgetPasswordLoginBinding.inflate(inflater, container, false);

        FormItemsModel adapter = new FormItemsModel(buildFields());
        binding.setPageModel(adapter);

        presenter = new ForgetPasswordHandler(this, binding);
        binding.setViewModel(presenter);

        bindSubmitButton(binding.primaryButton, new ImageEditTextClear[]{binding.passwordInput, binding.phoneInput});

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The focus change is posted with a 300 ms delay instead of running now. A non-blank
        // mobile argument gives focus to phoneInput. No arguments, a missing key or a blank value
        // gives focus to passwordInput.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isBlank(getMobile())) {
                    binding.phoneInput.focusEditText();
                } else {
                    binding.passwordInput.focusEditText();
                }
            }
        }, 300);
    }

    @Override
    public void onSuccess(Object o) {

        if (o instanceof UserVerifyCaptchaRequest.UserVerifyCaptchaResponse) {
            UserVerifyCaptchaRequest.UserVerifyCaptchaResponse ret = (UserVerifyCaptchaRequest.UserVerifyCaptchaResponse) o;
            // Only a response with non-null data moves on; otherwise nothing happens and the page
            // stays.
            if (ret.data != null) {//验证短信成功
                // Navigation is deferred until the fragment is resumed. The mobile saved is the
                // text of passwordInput at the time the runnable runs, not when the response
                // arrived.
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        //修改密码界面
                        Bundle extra = new Bundle();
                        extra.putString("title", ContextAwareFragment.getStringRes(R.string.modify_login_password));
                        UserPreferences.setLastUserMobile(binding.passwordInput.getInputText());
                        launchPage(SetNewPasswordFragment.class, extra, 0);
                    }
                });
            }
        }
    }
}
