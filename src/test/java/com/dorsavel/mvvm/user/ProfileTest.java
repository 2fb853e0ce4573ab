package com.dorsavel.mvvm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.KuaixinRoundImageView;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.form.CapturedImagePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.List;

/**
 * The profile page and a new avatar (gallery, crop, upload, save), and changing the mobile
 * number (captcha to the old number, then to the new one), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class ProfileTest extends AccountSteps {

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		app.click("*三");
		app.waitForPage(UserInfoFragment.class);
		app.waitForText("110101********4514");
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// a crop app that hands back no extras: nothing is taken, and the page stays
		shadowOf(app.activity).receiveResult(cropOf(photo), Activity.RESULT_OK, new Intent());
		app.run(300);
		assertTrue(app.page() instanceof UserInfoFragment);

		Intent crop = cropOf(photo);
		Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xff3366cc);
		new File(CapturedImagePath.IMAGE_PATH).getParentFile().mkdirs(); // the path was fixed in an earlier test's files dir
		shadowOf(app.activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		for (int i = 0; i < 100 && !"头像修改成功".equals(AppDriver.latestToast()); i++) {
			app.run(50);
		}

		assertEquals("头像修改成功", AppDriver.latestToast());
		serverLogin(MOBILE, PASSWORD);
		String image = call("app/user/home", lastCookie).path("data").path("image").asText();
		assertEquals(UserPreferences.getUserImage(), image);

		// Back on Mine, the header loads the new avatar (320 x 320, unlike the seeded one) from the file host.
		app.tapImage(R.drawable.header_icon_back);
		app.waitForPage(HomeTabFragment.class);
		for (int i = 0; i < 100 && find(KuaixinRoundImageView.class).getDrawable().getIntrinsicWidth() != 320; i++) {
			app.run(50);
		}
		assertEquals(320, find(KuaixinRoundImageView.class).getDrawable().getIntrinsicHeight());
	}

	/** Picks the photo in the gallery for the avatar; returns the crop request that follows. */
	private Intent cropOf(Uri photo) throws Exception {
		app.tap(find(KuaixinRoundImageView.class));
		app.tapInDialog("从相册选择");
		// The gallery and the crop screen are other apps: the test hands back what they would return.
		IntentForResult pick = shadowOf(app.activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		app.run(300);
		IntentForResult crop = shadowOf(app.activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(photo, crop.intent.getData());
		return crop.intent;
	}

	@Test
	public void mobileIsChangedWithCaptchasToTheOldAndTheNewNumber() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		app.click("*三");
		app.waitForPage(UserInfoFragment.class);
		app.click("手机号");
		app.waitForPage(ModifyMobileFragment.class);
		app.click("发送验证码");
		List<EditText> inputs = app.inputs(); // the masked current mobile (read-only), captcha, new mobile
		inputs.get(1).setText(captchaFromToast());
		inputs.get(2).setText("15012345678");
		app.click("下一步");

		app.waitForPage(VerifyNewMobileFragment.class);
		app.waitForText("150****5678");
		app.click("发送验证码");
		app.inputs().get(1).setText(captchaFromToast());
		app.press("确定");

		app.waitForPage(LoginFragment.class);
		assertEquals("手机号修改成功，请重新登录", AppDriver.latestToast());
		app.waitForText("15012345678");
		assertEquals("0000", serverLogin("15012345678", PASSWORD));
		assertEquals("2001", serverLogin(MOBILE, PASSWORD));
	}
}
