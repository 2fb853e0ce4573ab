/*
 * Builds the real-name verification page: a three-row form, a BindCertHandler bound as view model,
 * and title-bar controls that depend on the "afterRegister" argument. The system back key always
 * shows the exit dialog. The title-bar back button shows the dialog only after registration and
 * otherwise calls onPrepare directly. A skip menu, visible only after registration, also calls
 * onPrepare. A successful bind-cert response updates UserPreferences and announces itself by local
 * broadcast.
 */
package com.dorsavel.mvvm.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talrolor.fragment.BackPressHandler;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.user.UserBindCertRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.IdcardVerifyBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.BindCertHandler;

import java.util.ArrayList;
import java.util.List;

public class IDCardVerifyFragment extends KuaixinFragment implements BackPressHandler {
    /*
     * 注册成功之后，下一页为实名认证页面，此时允许跳过
     * */
    IdcardVerifyBinding binding;
    BindCertHandler presenter;

    View submitView;

    /**
     * Starts as false and is assigned from the "afterRegister" argument in createBarContent. The
     * back-button listener and createBottomView both read it.
     */
    boolean afterRegister = false;
    View skipView;

    /**
     * Rows are phone, name and ID number. The phone row carries the masked login phone but is
     * hidden with View.GONE, so only the name and ID rows are visible.
     */
    private List<TextFieldModel> buildFields() {
        List<TextFieldModel> list = new ArrayList<>();

        TextFieldModel item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_cellphonenumber;
        item.setText(StringUtil.maskPhone(UserPreferences.getLoginPhone()));
        item.visibility.set(View.GONE);
        item.minLines = 0;
        item.required = true;
        item.clearable = false;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_name;
        item.required = true;
        item.maxLength = 10;
        item.minLines = 5;
        item.hintResId = R.string.please_input_your_real_name;
        item.required = true;
        list.add(item);

        item = new TextFieldModel();
        item.minLength = R.drawable.me_icon_idcard;
        item.hintResId = R.string.please_input_your_id;
        item.minLines = 4;
        item.maxLength = 18;
        item.required = false;
        list.add(item);

        return list;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.user_info_modify);
    }

    /**
     * On a bind-cert response with data, this marks the profile complete and stores the entered
     * values. It then broadcasts "com.dorsavel.idcardverify" and calls onPrepare, all inside
     * the resumed callback.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserBindCertRequest.UserBindCertResponse) {
            UserBindCertRequest.UserBindCertResponse ret = (UserBindCertRequest.UserBindCertResponse) o;
            if (ret.data != null) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        UserPreferences.setComplete(true);
                        UserPreferences.setUserName(binding.phoneInput.getInputText());
                        UserPreferences.setCertNo(binding.nameInput.getInputText());
                        //发送实名认证成功广播
                        Intent intent = new Intent("com.dorsavel.idcardverify");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        onPrepare();
                    }
                });

            }
        }
    }

    @Override
    public boolean onBackPressed() {
        showExitDialog();
        return true;
    }

    private void showExitDialog() {
        showAlertDialog(getStringRes(R.string.verify_register_last), "", getStringRes(R.string.verify_logout_cancel), getStringRes(R.string.verify_logout_ok));
    }

    /**
     * Confirming the exit dialog (its right button, "确定") takes the same path as the skip menu.
     */
    @Override
    public void onDialogConfirm() {
        onPrepare();
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        submitView = createBackButton(inflater, parent);

        // This listener replaces whatever click handling createBackButton set, since a view holds
        // one OnClickListener. Clicks are ignored whenever ClickGuard.isClickAllowed returns
        // false.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isClickAllowed()) {
                    if (afterRegister) {
                        showExitDialog();
                    } else {
                        onPrepare();
                    }
                }
            }
        });

        return submitView;
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        skipView = createMenuText(inflater, parent, R.string.skip);
        // Unlike the back button, the skip menu has no ClickGuard check, and it always goes
        // straight to onPrepare.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrepare();
            }
        });
        // Visibility is decided once, from the field's value when the bottom view is built. The
        // field holds false until createBarContent assigns it.
        skipView.setVisibility(afterRegister ? View.VISIBLE : View.GONE);
        return skipView;
    }

    public boolean isAfterRegister() {
        // Missing arguments and a missing key both give false.
        return getArguments() != null ? getArguments().getBoolean("afterRegister", false) : false;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = IdcardVerifyBinding.inflate(inflater, container, false);

        FormItemsModel adapter = new FormItemsModel(buildFields());
        binding.setPageModel(adapter);

        // This is assigned before the handler is built, so the copy into presenter.verified below
        // gets the argument's value rather than the default false.
        afterRegister = isAfterRegister();

        presenter = new BindCertHandler(this, binding);

        presenter.verified = afterRegister;
        binding.setViewModel(presenter);

        bindSubmitButton(binding.submitButton, new ImageEditTextClear[]{binding.phoneInput, binding.nameInput});

        return binding.getRoot();
    }
}
