/*
 * Builds the change-login-password page. It has a two-row form (a hidden masked login phone, then
 * the old password entry), a SetNewPasswordHandler bound as view model, and a title bar with only
 * a back button. The page does not override onSuccess.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.UserModifyLoginPasswordBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.SetNewPasswordHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改登录密码界面
 */
public class ModifyPasswordFragment extends KuaixinFragment {
    UserModifyLoginPasswordBinding binding;
    SetNewPasswordHandler presenter;

    private List<TextFieldModel> buildFields() {
        List<TextFieldModel> list = new ArrayList<>();

        // Row 0 holds the masked login phone but is hidden with View.GONE, so the model carries
        // the current number without showing it.
        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.minLines = 0;
        item.clearable = false;
        item.numeric = true;
        item.visibility.set(View.GONE);
        item.setText(StringUtil.maskPhone(UserPreferences.getLoginPhone()));
        item.required = true;
        list.add(item);

        // Row 1 takes the old password, capped at maxLength 20.
        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_password;

        item.maxLength = 20;
        item.required = false;
        item.minLines = 1;
        item.numeric = true;
        item.readOnly = true;
        item.hintResId = R.string.please_input_your_old_password;
        list.add(item);

        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.modify_password);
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

        binding = UserModifyLoginPasswordBinding.inflate(inflater, container, false);

        FormItemsModel adapter = new FormItemsModel(buildFields());
        binding.setPageState(adapter);

        presenter = new SetNewPasswordHandler(this, binding);
        binding.setViewModel(presenter);

        // An array with one element is passed, so bindSubmitButton works from confirmInput alone.
        bindSubmitButton(binding.submitButton, new ImageEditTextClear[]{binding.confirmInput});

        return binding.getRoot();
    }
}
