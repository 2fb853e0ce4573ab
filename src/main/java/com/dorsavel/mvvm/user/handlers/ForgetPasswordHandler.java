package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.api.user.UserVerifyCaptchaRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ViewPageUserForgetPasswordLoginBinding;

public class ForgetPasswordHandler{
    KuaixinFragment fragment;
    ViewPageUserForgetPasswordLoginBinding binding;

    public ForgetPasswordHandler(KuaixinFragment fragment, ViewPageUserForgetPasswordLoginBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void verifyCaptcha(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateField(binding.passwordInput)
                    .validateCode(binding.phoneInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            UserVerifyCaptchaRequest request = new UserVerifyCaptchaRequest();
                            // The mobile is read from passwordInput and the code from phoneInput,
                            // the same inputs checked above with validateField and validateCode.
                            request.mobile = binding.passwordInput.getInputText();
                            request.captcha = binding.phoneInput.getInputText();
                            request.type = "forget_password";
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }

    public void requestCaptcha(View view) {
        if (ClickGuard.isClickAllowed()) {
            // No code is requested unless the mobile input passes the fragment's own check.
            if (fragment.validateInput(binding.passwordInput)) {
                fragment.verifyAndRequestCaptcha(binding.secondaryButton, binding.passwordInput, "forget_password");
            }
        }
    }
}
