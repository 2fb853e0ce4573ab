package com.dorsavel.mvvm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account rules the app enforces, refused with the code's own messages: a wrong password at
 * login, a confirmation that differs and a captcha of 5 digits at registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class AccountRulesTest extends AccountSteps {

	@Test
	public void loginRefusesAWrongPassword() throws Exception {
		app.click("我的");
		app.click("登录");
		app.waitForPage(LoginFragment.class);

		app.type(MOBILE, "abc99999");
		app.press("登录");
		app.run(500);
		assertEquals("账号或密码错误", app.prompt()); // the stand-in's answer
		app.type(MOBILE, "123456");
		app.press("登录");
		assertEquals("密码须为6到16位数字和字母组合", app.prompt()); // not sent: digits only

		app.waitForPage(LoginFragment.class);
		assertFalse(UserPreferences.hasUserId());
	}

	@Test
	public void registerRefusesAMismatchedConfirmationAndAFiveDigitCaptcha() throws Exception {
		app.click("我的");
		app.click("登录");
		app.click("注册");
		app.waitForPage(RegisterFragment.class);
		app.tap(app.activity.findViewById(R.id.checkBoxRegister));

		app.type("13912345678", "123456", "new12345", "new54321");
		app.press("注册");
		assertEquals("两次输入的密码不一致", app.prompt());
		app.type("13912345678", "12345", "new12345", "new12345");
		app.press("注册");
		assertEquals("验证码错误", app.prompt());

		app.waitForPage(RegisterFragment.class);
		assertEquals("2001", serverLogin("13912345678", "new12345"));
	}
}
