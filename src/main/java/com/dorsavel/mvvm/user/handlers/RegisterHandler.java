package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.R;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.api.user.UserRegisterRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserRegisterBinding;
import com.dorsavel.util.ResourceUtils;

public class RegisterHandler {
    KuaixinFragment fragment;
    UserRegisterBinding binding;

    public RegisterHandler(KuaixinFragment fragment, UserRegisterBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Has no ClickGuard of its own; onRegisterClick supplies it, so any other caller skips the
     * guard.
     */
    public void register() {
        new FormValidator(fragment)
                .validateField(binding.thirdInput)
                .validateAccount(binding.fourthInput)
                .validatePasswordMatch(binding.secondInput, binding.fourthInput.getInputText())
                .validateCode(binding.firstInput)
                .runIfValid(new Runnable() {
                    @Override
                    public void run() {
                        UserRegisterRequest request = new UserRegisterRequest();
                        // Captcha, mobile and password come from firstInput, thirdInput and
                        // fourthInput, the inputs the validators above check.
                        request.captcha = binding.firstInput.getInputText();
                        request.mobile = binding.thirdInput.getInputText();
                        request.password = binding.fourthInput.getInputText();
                        request.password2 = binding.fourthInput.getInputText();
                        request.requestWithDialog(fragment);
                    }
                });
    }

    public void onRegisterClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            // An unchecked box shows a prompt and skips validation entirely, so no field errors
            // appear until it is ticked.
            if (binding.registerCheckBox.isChecked()) {
                register();
            } else {
                fragment.showPromptRes(R.string.please_agree_register_protocal);
            }
        }
    }

    /**
     * Not tied to a view click and not guarded; the caller supplies the username and password
     * directly.
     */
    public void login(String username, String password) {
        UserLoginRequest request = new UserLoginRequest();
        request.username = username;
        request.password = password;
        request.requestWithDialog(fragment);
    }

    public void requestRegisterCaptcha(View view) {
        if (ClickGuard.isClickAllowed()) {
            if (fragment.validateInput(binding.thirdInput)) {
                fragment.verifyAndRequestCaptcha(binding.backButton, binding.thirdInput, "register");
            }
        }
    }

    public void openRegisterProtocol(View view) {
        if (ClickGuard.isClickAllowed()) {
            // The page loads from the app's assets folder, so the agreement is shown from local
            // content.
            fragment.openWebPage(ResourceUtils.getString(R.string.register_protocal_), "file:///android_asset/agreement.html");
        }
    }
}
