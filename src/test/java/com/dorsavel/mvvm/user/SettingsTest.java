package com.dorsavel.mvvm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.KuaixinRoundImageView;
import com.dorsavel.mvvm.home.HomeTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.braretro.volley.RequestQueueManager;
import cn.prirarel.widget.SwitchBase;

/**
 * From Settings: changing the password (then logging in with the new one), the notice switch and
 * logging out; against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class SettingsTest extends AccountSteps {

	@Test
	public void passwordIsChangedAndTheNewOneLogsIn() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		app.click("设置");
		app.click("修改密码");
		app.waitForPage(ModifyPasswordFragment.class);
		app.inputs().get(1).setText(PASSWORD); // below the masked mobile (read-only)
		app.click("下一步");
		app.waitForPage(SetNewPasswordFragment.class);
		app.type("xyz98765", "xyz98765");
		app.press("确定");

		app.waitForPage(LoginFragment.class);
		assertEquals("登录密码修改成功，请重新登录", AppDriver.latestToast());
		assertEquals("2001", serverLogin(MOBILE, PASSWORD));
		app.type(MOBILE, "xyz98765");
		app.press("登录");
		app.waitForPage(HomeTabFragment.class);
		app.waitForText("138****8000");
	}

	@Test
	public void noticeSwitchTurnsPushOffAndSettingsSayIt() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		app.click("设置");
		app.waitForText("开启");
		app.click("消息推送");
		app.waitForPage(NoticeSettingFragment.class);
		assertLooks(true, find(SwitchBase.class));
		touch(find(SwitchBase.class));
		assertLooks(false, find(SwitchBase.class));

		assertFalse(UserPreferences.isNoticeCenterOpen());
		app.activity.onBackPressed();
		app.waitForPage(SettingFragment.class);
		app.waitForText("关闭");
	}

	/**
	 * The switch's look: the knob's scroller laid out over the tracks (off, between, on, in that
	 * order), scrolled to its start for on (the knob at the right), and only the state's own track shown.
	 */
	private static void assertLooks(boolean on, SwitchBase button) {
		View knob = button.getChildAt(3);
		assertTrue(knob.getWidth() > 0);
		assertEquals(on, knob.getScrollX() == 0);
		assertEquals(on ? 0 : 1, button.getChildAt(0).getAlpha(), 0.01);
		assertEquals(on ? 1 : 0, button.getChildAt(2).getAlpha(), 0.01);
	}

	@Test
	public void logoutEndsTheSessionAndClearsTheUser() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		Map<String, String> cookies = ReflectionHelpers.getField(
				RequestQueueManager.getInstance(RuntimeEnvironment.getApplication()), "cookies");
		String session = "SID=" + cookies.get("SID");
		app.click("设置");
		app.click("退出登录");
		app.tapInDialog("确定");

		app.waitForPage(HomeTabFragment.class);
		app.waitForText("登录");
		// Mine heard the logout broadcast: the seeded user's avatar gave way to the placeholder.
		assertEquals(R.drawable.me_img_headportrait,
				shadowOf(find(KuaixinRoundImageView.class).getDrawable()).getCreatedFromResId());
		assertFalse(UserPreferences.hasUserId());
		assertEquals("", UserPreferences.getLoginPhone());
		assertEquals("3001", call("app/user/home", session).path("code").asText());
	}
}
