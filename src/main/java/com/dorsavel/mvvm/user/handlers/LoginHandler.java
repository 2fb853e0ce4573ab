package com.dorsavel.mvvm.user.handlers;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.api.home.HomeUserRequest;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserLoginBinding;
import com.dorsavel.mvvm.user.ForgetPasswordFragment;

import cn.braretro.util.StringUtil;
import cn.braretro.touch.click.ClickGuard;

public class LoginHandler{
    KuaixinFragment fragment;
    UserLoginBinding binding;

    public LoginHandler(KuaixinFragment fragment, UserLoginBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    public void loadHomeUser() {
        // Without a stored user id no request is made, so calling this before login does nothing.
        if (UserPreferences.hasUserId()) {
            new HomeUserRequest().requestWithDialog(fragment);
        }
    }

    public void login(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validatePhone(binding.accountInput)
                    .validateAccount(binding.passwordInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            UserLoginRequest request = new UserLoginRequest();
                            // The username comes from accountInput, which the chain checks with
                            // validatePhone.
                            request.username = binding.accountInput.getInputText();
                            request.password = binding.passwordInput.getInputText();
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }

    public void openForgetPassword(View view) {
        if (ClickGuard.isClickAllowed()) {
            Bundle args = new Bundle();
            String phone = binding.accountInput.getInputText();
            // Only an 11-character value is passed on. For example, "12345678901" is put under
            // "mobile", while a 10-character or blank entry leaves the bundle empty and the page
            // opens without a prefill.
            if (!StringUtil.isBlank(phone) && 11 == phone.length()) {
                args.putString("mobile", phone);
            }
            fragment.launchPage(ForgetPasswordFragment.class, args, 0);
        }
    }
}
