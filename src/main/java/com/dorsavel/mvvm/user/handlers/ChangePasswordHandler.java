package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import com.dorsavel.api.user.UserChangePasswordRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.databinding.SetNewPasswordBinding;
import com.dorsavel.mvvm.user.SetNewPasswordFragment;

import cn.braretro.util.StringUtil;
import cn.braretro.touch.click.ClickGuard;

public class ChangePasswordHandler {
    SetNewPasswordFragment fragment;
    SetNewPasswordBinding binding;

    public ChangePasswordHandler(SetNewPasswordFragment fragment, SetNewPasswordBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void changePassword(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateAccount(binding.passwordEdit)
                    .validatePasswordMatch(binding.confirmEdit, binding.passwordEdit.getInputText())
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            // A blank old password takes the else branch, which leaves
                            // originPassword at its default. For example, an old password of
                            // "abc123" is sent as originPassword, while an empty value sends only
                            // the two new-password fields.
                            if (!StringUtil.isBlank(fragment.getOldPassword())) {
                                UserChangePasswordRequest request = new UserChangePasswordRequest();
                                request.originPassword = fragment.getOldPassword();
                                request.password = binding.passwordEdit.getInputText();
                                request.password2 = binding.confirmEdit.getInputText();
                                request.requestWithDialog(fragment);
                            } else {
                                UserChangePasswordRequest request = new UserChangePasswordRequest();
                                request.password = binding.passwordEdit.getInputText();
                                request.password2 = binding.confirmEdit.getInputText();
                                request.requestWithDialog(fragment);
                            }
                        }
                    });
        }
    }
}
