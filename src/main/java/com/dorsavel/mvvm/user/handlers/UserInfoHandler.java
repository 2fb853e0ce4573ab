package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.R;
import com.dorsavel.api.loan.ImageUploadRequest;
import com.dorsavel.api.user.UserDetailRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.databinding.ViewPageUserInfoBinding;
import com.dorsavel.mvvm.model.form.CapturedImagePath;
import com.dorsavel.mvvm.user.UserInfoFragment;
import com.dorsavel.util.ResourceUtils;

import java.util.HashMap;

public class UserInfoHandler{
    public UserInfoFragment fragment;
    public ViewPageUserInfoBinding binding;
    /**
     * Public and replaced by each uploadImage call, so it always holds the most recent upload
     * request.
     */
    public ImageUploadRequest uploadRequest;

    public UserInfoHandler(UserInfoFragment fragment, ViewPageUserInfoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void uploadImage() {
        HashMap<String, String> params = new HashMap<>();
        // The path is read from CapturedImagePath.IMAGE_PATH at call time, so it must be stored
        // before this runs.
        params.put("img", CapturedImagePath.IMAGE_PATH);
        uploadRequest = new ImageUploadRequest();
        uploadRequest.params = params;
        uploadRequest.requestWithDialog(fragment);
    }

    public void pickImage(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.showSelectorDialog(ResourceUtils.getString(R.string.camera_gallery), ResourceUtils.getString(R.string.camera_capture), false);

        }
    }

    public void loadUserDetail(String imagePath) {
        UserDetailRequest request = new UserDetailRequest();
        request.imagePath = imagePath;

        // The cast throws ClassCastException at run time unless the fragment implements
        // ResultCallback.
        request.requestWithCallback((ResultCallback) fragment);
    }
}
