/*
 * Opens the camera when the preview surface appears, feeds each preview frame to a ZXing reader
 * limited to QR codes, and finishes with the first decoded text. The surface callbacks own the
 * camera: surfaceCreated opens and starts it, and surfaceDestroyed clears the frame callback,
 * stops it and releases it. A camera failure shows a permission toast and closes the screen.
 */
package com.dorsavel.core.activity.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.talrolor.activity.BaseActivity;

import com.dorsavel.R;
import com.dorsavel.core.view.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumSet;

/**
 * 二维码识别: decodes the camera preview frames until a QR code is found and returns its text in
 * the "data" extra (request code 101 of the home tab). The "product loan follows" link returns
 * targetId 818 instead.
 */
public class QRRecognitionActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        // Restricting the hints to QR codes keeps the reader from trying other barcode formats on
        // each frame.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE)));
        SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
        // Camera setup waits for these holder callbacks, since the preview needs a ready surface.
        previewView.getHolder().addCallback(this);
        findViewById(R.id.textViewRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("targetId", 818);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Portrait screen over the landscape sensor.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // Every preview frame now reaches onPreviewFrame until the callback is cleared.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including a refused permission, ends the screen after the toast.
            ToastUtil.showMessageRes(R.string.need_camera_permission);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Cleared before release so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame is NV21: its first width*height bytes are the luminance the reader needs.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Crops nothing: the whole frame is used, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame; the next frame is tried.
            return;
        } finally {
            // Reset after every attempt, hit or miss, so state from one frame does not carry into
            // the next.
            reader.reset();
        }
        // Stops further frames so a second result cannot call finish again.
        camera.setPreviewCallback(null);
        Intent intent = new Intent();
        intent.putExtra("data", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
