/*
 * Feeds the QR scanner two synthetic preview frames through the camera shadow. After a blank frame
 * the activity must keep running. After a frame with a 300×300 QR code drawn into its luminance
 * plane, it must finish with RESULT_OK and the code's text in the "data" extra. frame builds the
 * NV21 bytes at the preview size that the activity's camera reports.
 */
package com.dorsavel.core.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorsavel.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The QR scanner fed camera preview frames through the platform's camera shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class QRRecognitionActivityTest {

	@Test
	public void returnsTheTextOfTheFirstFrameHoldingAQrCode() throws Exception {
		// NO_WRAP keeps a line break out of the Base64 text that the code carries.
		String text = Base64.encodeToString("XF202503010001".getBytes("UTF-8"), Base64.NO_WRAP);
		Activity activity = Robolectric.buildActivity(QRRecognitionActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is read from the activity's private field so the test can use its preview
		// size and its shadow.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A frame with no code must not finish the activity.
		shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, null));
		assertFalse(activity.isFinishing());

		shadowOf(camera).invokePreviewCallback(frame(size.width, size.height,
				new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(text, shadowOf(activity).getResultIntent().getStringExtra("data"));
	}

	/** An NV21 frame: white, with the code's modules black in the middle of the luminance plane. */
	private static byte[] frame(int width, int height, BitMatrix code) {
		// NV21 is a full-size Y plane followed by interleaved chroma at a quarter of that size.
		// For 640×480 that is 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		// Setting the chroma bytes to 128 gives no colour, so only the luminance carries the
		// picture.
		Arrays.fill(frame, width * height, frame.length, (byte) 128);
		if (code != null) {
			// Centres the code. With a 640×480 frame and a 300×300 matrix, left = 170 and top =
			// 90, and the code must fit inside the frame for every index to stay in the Y plane.
			int left = (width - code.getWidth()) / 2;
			int top = (height - code.getHeight()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						// Only Y bytes are written, at row × width + column. For example, module
						// (0, 0) lands at 90 × 640 + 170 = 57770.
						frame[(top + y) * width + left + x] = 0;
					}
				}
			}
		}
		return frame;
	}
}
