package com.dorsavel.core.activity.camera.capture;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.util.ResourceUtils;

/**
 * 拍摄证件照页面的展示与点击处理 (CaptureIdCardBinding): the title is the capture type, the tip
 * names whose ID card to take, and the photo view shows the picture taken (nothing while the
 * preview runs).
 */
public class CaptureIDCardViewModel {

    private final CaptureIDCardActivity activity;

    public CaptureIDCardViewModel(CaptureIDCardActivity activity) {
        this.activity = activity;
    }

    public String getLabel() {
        return activity.captureType;
    }

    /**
     * pictureType 5 and 4 are the ID card's front and back.
     */
    public String getTipText() {
        if (activity.pictureType == 5 || activity.pictureType == 4) {
            return ResourceUtils.getFormattedString(R.string.cashloan_idcard_add_tip, UserPreferences.getUserName());
        }
        return null;
    }

    /**
     * A transparent drawable while there is no picture, so the photo of a retake is cleared.
     */
    public Drawable getTypeDrawable() {
        if (activity.picture != null) {
            return new BitmapDrawable(activity.getResources(), activity.picture);
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public void onCaptureClick(View view) {
        if (activity.picture == null) {
            activity.cameraController.takePicture();
        }
    }

    public void onFlashClick(View view) {
        activity.cameraController.setFlashOn(!activity.cameraController.isFlashOn());
    }

    public void onRetakeClick(View view) {
        activity.retake();
    }

    public void onUploadClick(View view) {
        activity.usePicture();
    }

    /**
     * With a picture taken, cancel drops it; otherwise it leaves like back.
     */
    public void onCancelClick(View view) {
        if (activity.picture != null) {
            activity.retake();
        } else {
            onBackClick(view);
        }
    }

    public void onBackClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
