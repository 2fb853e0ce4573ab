/*
 * Builds the login page: a two-row form pre-filled with the last used mobile, a LoginHandler as
 * view model and a register link in the title bar. Login completes in two responses. A login
 * response with a user saves that user and the entered account, then asks the handler to load the
 * home user. A home-user response with data saves the user, broadcasts "com.kuaixin.login", shows
 * the page and shows a success toast. Each follow-up step runs through runWhenResumed.
 */
package com.dorsavel.mvvm.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.home.HomeUserRequest;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.UserLoginBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.LoginHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public class LoginFragment extends KuaixinFragment {
    UserLoginBinding binding;
    FormItemsModel adapter;
    LoginHandler presenter;

    View registerView;

    /**
     * Besides returning the rows, this wires the submit button through the binding. It must
     * therefore be called only after binding has been inflated, as createBarContent does.
     */
    private List<TextFieldModel> buildFields() {

        List<TextFieldModel> list = new ArrayList<>();

        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_username;
        item.maxLength = 18;
        item.hintResId = R.string.please_input_mobile_cert_no;
        item.minLines = 4;
        item.required = false;
        // Pre-fills the account row with the mobile stored after the last successful login in
        // onSuccess.
        item.text = UserPreferences.getLastUserMobile();
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_password;
        item.required = false;
        item.maxLength = 20;
        item.numeric = true;
        item.readOnly = true;
        item.minLines = 1;
        item.hintResId = R.string.please_input_your_password;
        list.add(item);

        bindSubmitButton(binding.submitButton, new ImageEditTextClear[]{binding.accountInput, binding.passwordInput});

        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.login);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {

        registerView = createMenuText2(inflater, parent, R.string.register);
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPage(RegisterFragment.class, null, 0);
            }
        });
        return registerView;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {

        binding = UserLoginBinding.inflate(inflater, container, false);

        adapter = new FormItemsModel(buildFields());
        binding.setPageState(adapter);

        presenter = new LoginHandler(this, binding);
        binding.setViewModel(presenter);

        return binding.getRoot();
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserLoginRequest.UserLoginResponse) {//登录返回
            UserLoginRequest.UserLoginResponse ret = (UserLoginRequest.UserLoginResponse) o;

            if (ret.user != null) {//登录成功
                // The login user and the account text are saved immediately, before the fragment
                // is resumed; only the home-user load is deferred.
                UserPreferences.saveLoginUser(ret.user);
                UserPreferences.setLastUserMobile(binding.accountInput.getInputText());

                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        //加载用户信息
                        presenter.loadHomeUser();
                    }
                });
            }
        } else if (o instanceof HomeUserRequest.HomeUserResponse) {//加载用户信息
            HomeUserRequest.HomeUserResponse ret = (HomeUserRequest.HomeUserResponse) o;
            // A response with null data is dropped: no user is saved, and no broadcast or toast
            // follows.
            if (ret.data != null) {

                UserPreferences.saveUser(ret.data);

                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        //发送登录成功广播
                        Intent intent = new Intent("com.kuaixin.login");
                        // Sent through LocalBroadcastManager, so only receivers registered inside
                        // this app process for "com.kuaixin.login" get it.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        showPage();
                        ToastUtil.showMessageRes(R.string.login_success);
                    }
                });
            }
        }
    }
}
