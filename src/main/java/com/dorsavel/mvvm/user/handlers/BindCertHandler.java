/*
 * Handles the identity-binding submit tap. After ClickGuard allows the click, it runs a
 * FormValidator chain over two inputs. It then sends a UserBindCertRequest with the entered name
 * and certificate number through requestWithDialog on the owning fragment.
 */
package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.api.user.UserBindCertRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.IdcardVerifyBinding;

public class BindCertHandler{
    KuaixinFragment fragment;
    IdcardVerifyBinding binding;
    public boolean verified = false;

    public BindCertHandler(KuaixinFragment fragment, IdcardVerifyBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    public void bindCert(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateRealName(binding.phoneInput)
                    .validateIdNumber(binding.nameInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            // Fields are read only when the validator runs this Runnable. The name
                            // comes from phoneInput and certNo from nameInput, the same inputs
                            // checked by validateRealName and validateIdNumber above.
                            UserBindCertRequest request = new UserBindCertRequest();
                            request.name = binding.phoneInput.getInputText();
                            request.certNo = binding.nameInput.getInputText();
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }

}
