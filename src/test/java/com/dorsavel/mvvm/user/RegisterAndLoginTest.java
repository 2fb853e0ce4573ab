/*
 * Registers a user, logs in by ID number and resets a forgotten password through the app's
 * screens. Each result is then confirmed on the backend by logging in or by reading the user home
 * record through AccountSteps.call, with captchas read from the toast the app shows.
 */
package com.dorsavel.mvvm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Registering (then the ID verification that registering offers), logging in and the forgotten
 * password: from the running app against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class RegisterAndLoginTest extends AccountSteps {

	@Test
	public void newUserRegistersIsLoggedInAndVerifiesId() throws Exception {
		app.click("我的");
		app.click("登录");
		app.click("注册");
		app.waitForPage(RegisterFragment.class);
		app.click("《注册协议》");
		// The agreement link opens a web page that loads the bundled asset; back then returns to
		// registration.
		WebView agreement = (WebView) app.waitForPage(BaseWebViewFragment.class).getView().findViewById(R.id.webView);
		assertEquals("file:///android_asset/agreement.html", shadowOf(agreement).getLastLoadedUrl());
		app.activity.onBackPressed();
		app.waitForPage(RegisterFragment.class);
		app.run(500);

		app.type("13912345678");
		EditText phone = app.inputs().get(0);
		assertEquals("139 1234 5678", phone.getText().toString());
		// With the text "139 1234 5678" and the cursor at 4, deleting index 3 removes the space.
		// The formatter also drops the 9 before it, and the digits 1312345678 regroup as "131 2345
		// 678".
		phone.setSelection(4);
		phone.getText().delete(3, 4); // a backspace right after the first group's space
		assertEquals("131 2345 678", phone.getText().toString());
		phone.setText("13912345678");
		app.click("发送验证码");
		app.type("13912345678", captchaFromToast(), "new12345", "new12345");
		app.tap(app.activity.findViewById(R.id.checkBoxRegister));
		app.press("注册");

		app.waitForPage(IDCardVerifyFragment.class);
		app.waitForText("跳过");
		// A login with the new password answering 0000 shows that registration reached the backend
		// and not only the app.
		assertEquals("0000", serverLogin("13912345678", "new12345"));
		assertEquals("13912345678", UserPreferences.getLoginPhone());

		// Index 1 is the read-only masked mobile, so it is skipped.
		List<EditText> inputs = app.inputs(); // ID number, the masked mobile (read-only), real name
		inputs.get(0).setText("11010119900307451X");
		inputs.get(2).setText("李四");
		app.press("确认认证");
		app.waitForPage(HomeTabFragment.class);
		app.waitForText("*四");
		app.waitForText("139****5678");
		// The login sets lastCookie, and the home call uses it to read the verified user's record.
		serverLogin("13912345678", "new12345");
		JsonNode user = call("app/user/home", lastCookie).path("data");
		assertTrue(user.path("complete").asBoolean());
		assertEquals("11010119900307451X", user.path("certNo").asText());
	}

	@Test
	public void loginByIdNumberFillsTheMineHeader() throws Exception {
		app.logIn("110101199003074514", PASSWORD);

		assertEquals("登录成功", AppDriver.latestToast());
		app.waitForText("138****8000");
		app.waitForText("*三");
		app.waitForText("我的借款");
	}

	@Test
	public void forgottenPasswordIsResetBySmsCaptcha() throws Exception {
		app.click("我的");
		app.click("登录");
		app.type(MOBILE);
		app.click("忘记密码？");
		app.waitForPage(ForgetPasswordFragment.class);
		// The mobile typed on the login page carries over here, shown in groups of 3, 4 and 4.
		app.waitForText("138 0013 8000");
		app.click("发送验证码");
		app.inputs().get(1).setText(captchaFromToast());
		app.click("下一步");

		app.waitForPage(SetNewPasswordFragment.class);
		app.type("new12345", "new12345");
		app.press("确定");
		app.waitForPage(LoginFragment.class);
		assertEquals("登录密码修改成功，请重新登录", AppDriver.latestToast());
		// The old password is now refused with 2001, and the app login below uses the new one.
		assertEquals("2001", serverLogin(MOBILE, PASSWORD));

		app.type(MOBILE, "new12345");
		app.press("登录");
		app.waitForText("138****8000");
	}
}
