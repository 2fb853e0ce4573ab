/*
 * Inflates an image-capture layout bound to an InputValueModel and uploads a chosen file.
 * uploadImage builds the request on a background thread and passes this view as the callback.
 * onSuccess and onFinish then update the edited and locked flags of the same bound model, and a
 * successful upload stores the response data in its tag.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorsavel.api.loan.ImageUploadRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.databinding.ImageCaptureBinding;
import com.dorsavel.mvvm.model.form.InputValueModel;

import cn.braretro.CoreApp;

import java.util.HashMap;

public class ImageCaptureComposite extends FrameLayout implements ResultCallback {

    /**
     * Public so callers can reach the layout's views; its item is rebound whenever a callback
     * updates the model.
     */
    public ImageCaptureBinding binding;

    public ImageCaptureComposite(Context context) {
        super(context);
        initBinding();
    }

    public ImageCaptureComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public ImageCaptureComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ImageCaptureBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Binding a fresh model here means getModel returns a model from construction on, unless a
        // caller later passes null to setModel.
        binding.setItem(new InputValueModel());

    }

    @Override
    public void onSuccess(Object result) {
        // Any result that is not an upload response clears both flags, leaving the field editable
        // with its tag unchanged.
        if (result instanceof ImageUploadRequest.ImageUploadResponse) {
            ImageUploadRequest.ImageUploadResponse uploadResponse = (ImageUploadRequest.ImageUploadResponse) result;
            if (uploadResponse != null) {
                InputValueModel value = binding.getItem();
                value.edited = false;
                value.locked = true;
                // The response data becomes the tag, and locked marks the field as already
                // uploaded.
                value.tag = uploadResponse.data;
                binding.setItem(value);
                ToastUtil.showMessage("上传成功");
            }
        } else {
            InputValueModel value = binding.getItem();
            value.edited = false;
            value.locked = false;
            binding.setItem(value);
        }
    }

    public void uploadImage(final String imagePath) {
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params1 = new HashMap<String, String>();
                // The key is the last path segment, e.g. "/sdcard/photo/a.jpg" gives "a.jpg"
                // mapped to the full path; a path of only "/" splits to an empty array, so no
                // entry is added.
                String[] arrStr = imagePath.split("/");
                if (arrStr.length >= 1) {
                    String key = arrStr[arrStr.length - 1];
                    params1.put(key, imagePath);
                }
                ImageUploadRequest request = new ImageUploadRequest();
                request.params = params1;
                // Passing this view routes the outcome to onSuccess and onFinish.
                request.requestWithCallback(ImageCaptureComposite.this);
            }

        });

    }

    @Override
    public void onFinish() {

        // Clears edited and locked whatever the outcome was.
        InputValueModel value = binding.getItem();
        value.edited = false;
        value.locked = false;
        binding.setItem(value);

    }


    public InputValueModel getModel() {
        return binding.getItem();
    }

    public void setModel(InputValueModel model) {
        binding.setItem(model);
    }

}
