/*
 * Builds the registration page with a four-row form (mobile, captcha, password, confirm) and a
 * RegisterHandler as presenter. A register response with data triggers a login through the
 * presenter, using the texts of rows 0 and 2. A login response with a user then saves that user,
 * stores the login phone and opens HomeTabFragment with a "targetId" extra. Both results arrive
 * through onSuccess and are told apart by type.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.api.user.UserRegisterRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.UserRegisterBinding;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.RegisterHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */
public class RegisterFragment extends KuaixinFragment {
    UserRegisterBinding binding;
    RegisterHandler presenter;

    /**
     * Rows must stay in this order: mobile 0, captcha 1, password 2, confirm 3. onSuccess reads
     * rows 0 and 2 by index.
     */
    private List<TextFieldModel> buildFields() {

        List<TextFieldModel> list = new ArrayList<>();

        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.hintResId = R.string.please_input_mobile;
        item.minLines = 3;
        item.maxLength = 13;
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_confirmcellphongnumber;
        item.hintResId = R.string.please_input_captcha;
        item.minLines = 2;
        // list.get(0) is the mobile row already added, so this line hides that row. The captcha
        // item being built keeps its default visibility.
        list.get(0).visibility.set(View.GONE);
        item.maxLength = 6;
        item.numeric = true;
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_password;
        item.maxLength = 20;

        item.required = true;
        item.numeric = true;
        item.readOnly = true;
        item.minLines = 1;
        item.hintResId = R.string.please_input_your_password;
        list.add(item);

        // The confirm row matches the password row except that required is false and it has its
        // own hint.
        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_password;
        item.maxLength = 20;

        item.required = false;
        item.numeric = true;
        item.readOnly = true;
        item.minLines = 1;
        item.hintResId = R.string.please_confirm_your_password;
        list.add(item);

        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.register_);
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
        binding = UserRegisterBinding.inflate(inflater, container, false);

        binding.setUiModel(new FormItemsModel(buildFields()));

        presenter = new RegisterHandler(this, binding);
        binding.setPresenter(presenter);

        // All four inputs are handed over, in the order third, first, fourth, second.
        bindSubmitButton(binding.submitButton, new ImageEditTextClear[]{binding.thirdInput, binding.firstInput, binding.fourthInput, binding.secondInput});

        return binding.getRoot();
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserLoginRequest.UserLoginResponse) {//登录返回
            UserLoginRequest.UserLoginResponse ret = (UserLoginRequest.UserLoginResponse) o;

            if (ret.user != null) {//登录成功
                UserPreferences.saveLoginUser(ret.user);

                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        // The phone stored is thirdInput's text as read when the runnable runs.
                        UserPreferences.setLoginPhone(binding.thirdInput.getInputText());
                        Bundle extras = new Bundle();
                        extras.putInt("targetId", 49);//加载首页指定页面
                        launchPage(HomeTabFragment.class, extras, 1);
                    }
                });
            }
        } else if (o instanceof UserRegisterRequest.UserRegisterResponse) {//注册返回
            UserRegisterRequest.UserRegisterResponse ret = (UserRegisterRequest.UserRegisterResponse) o;
            // With null data nothing further happens, and no login is attempted.
            if (ret.data != null) {//注册成功,调登录
                // These values come from the form model's items, unlike the login branch above,
                // which reads thirdInput from the binding.
                presenter.login(binding.getUiModel().items.get(0).getText(), binding.getUiModel().items.get(2).getText());
            }
        }
    }
}
