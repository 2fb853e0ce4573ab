/*
 * Starts the ID-card capture activity with a back camera registered in the camera shadow and the
 * camera feature reported. The test sends the preview surface the callbacks a real surface would
 * send, taps the capture control, waits for a picture and then taps the upload control. It checks
 * that the activity finishes with RESULT_OK and an "imagePath" extra that names a non-empty file.
 */
package com.dorsavel.core.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;

/**
 * The ID-card camera over the platform's camera shadow: a picture taken and used comes back as a
 * file in the "imagePath" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureIDCardActivityTest {

	@Test
	public void returnsThePathOfThePictureTakenAndUsed() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		// Both the camera entry and the system feature are set before the activity is built, so it
		// sees them from its first lifecycle call.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureIDCardActivity.class);
		intent.putExtra("pictureType", 4);
		intent.putExtra("captureType", "身份证");
		CaptureIDCardActivity activity = Robolectric.buildActivity(CaptureIDCardActivity.class, intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.binding.previewView).getFakeSurfaceHolder();
		// The fake holder does not call its callbacks by itself. The test calls surfaceCreated and
		// then surfaceChanged with a 480×800 size on each registered callback, in that order.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 800);
		}
		run(300);

		// the view bound to onCaptureClick, then the one bound to onUploadClick
		activity.binding.flashButton.performClick();
		// Polls up to 100 times at 50 ms, about 5 s, until activity.picture is set, and only then
		// taps upload.
		for (int i = 0; i < 100 && activity.picture == null; i++) {
			run(50);
		}
		activity.binding.switchButton.performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		File picture = new File(shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
		assertTrue(picture.length() > 0);
	}

	private static void run(long millis) throws InterruptedException {
		// Each step sleeps 50 ms of real time so other threads can run, then moves the paused main
		// looper on by the same 50 ms.
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
