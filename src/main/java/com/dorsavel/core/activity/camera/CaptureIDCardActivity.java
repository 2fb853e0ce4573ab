package com.dorsavel.core.activity.camera;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.braretro.CoreApp;
import cn.talrolor.activity.BaseActivity;

import com.dorsavel.R;
import com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel;
import com.dorsavel.core.view.camera.CameraController;
import com.dorsavel.databinding.CaptureIdCardBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄证件照: camera preview through CameraController; the picture taken is kept until it is used,
 * then written as JPEG under the files dir and returned in the "imagePath" extra (request code 102).
 * Extras: "pictureType" (which picture, it names the file) and "captureType" (its title).
 */
public class CaptureIDCardActivity extends BaseActivity implements CameraController.CameraCallback {

    public CaptureIdCardBinding binding;
    public CameraController cameraController;
    public CaptureIDCardViewModel viewModel;
    public int pictureType;
    public String captureType;
    /**
     * The picture taken, null while the preview runs.
     */
    public Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictureType = getIntent().getIntExtra("pictureType", 0);
        captureType = getIntent().getStringExtra("captureType");
        binding = DataBindingUtil.setContentView(this, R.layout.view_activity_capture_id_card);
        cameraController = new CameraController(binding.previewView);
        cameraController.setWindowDisplayRotation(getWindowManager().getDefaultDisplay().getRotation());
        cameraController.setCameraCallback(this);
        viewModel = new CaptureIDCardViewModel(this);
        binding.setPresenter(viewModel);
    }

    /**
     * Writes the picture taken and returns its path to the caller.
     */
    public void usePicture() {
        if (picture == null) {
            return;
        }
        File file = new File(getFilesDir(), "capture_" + pictureType + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("imagePath", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Drops the picture taken and runs the preview again.
     */
    public void retake() {
        picture = null;
        cameraController.startPreview();
        binding.invalidateAll();
    }

    @Override
    public void onFlashChanged() {
        binding.invalidateAll();
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void onPictureTaken(final Bitmap bitmap) {
        // Called on a background thread.
        CoreApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                picture = bitmap;
                binding.invalidateAll();
            }
        });
    }

    @Override
    public void onPreviewStarted() {
    }
}
