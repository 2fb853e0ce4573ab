package com.dorsavel.mvvm.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the account job tests share, on top of AppDriver: a fresh app each test, the navigation bar's
 * back arrow, the buttons of a dialog, a touch on a switch, the prompt bubble's text, and calls to the
 * backend stand-in as a second client.
 */
abstract class AccountSteps {

	static final String MOBILE = "13800138000";
	static final String PASSWORD = "abc12345";

	AppDriver app;

	@Before
	public void startApp() throws Exception {
		app = AppDriver.start();
	}

	@After
	public void stopApp() {
		app.stop();
	}

	/** Taps the back arrow of the navigation bar (the page's own back, unlike the system back key). */
	void back() throws InterruptedException {
		View arrow = null;
		for (View view : views(app.activity.getNaviBar(), new ArrayList<View>())) {
			if (view.isShown() && view instanceof ImageView && ((ImageView) view).getDrawable() != null
					&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.header_icon_back) {
				arrow = view;
			}
		}
		app.tap(arrow);
	}

	/** Taps the button with that text in the dialog shown last. */
	void pressInDialog(String text) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				app.tap(view);
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" in the dialog");
	}

	/** A finger down and up on the view (for views that listen to touches, not clicks). */
	void touch(View view) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		app.run(600);
	}

	/** The first view of that class on the page shown. */
	<T extends View> T find(Class<T> viewClass) {
		Fragment page = app.page();
		for (View view : views(page.getView(), new ArrayList<View>())) {
			if (viewClass.isInstance(view)) {
				return viewClass.cast(view);
			}
		}
		throw new AssertionError("no " + viewClass.getSimpleName() + " on " + page);
	}

	/**
	 * The text of the page's prompt bubble (showPrompt), which fades in and out within the test
	 * clock's jumps, so it is read from the bubble rather than waited for on screen.
	 */
	String prompt() {
		return ((TextView) app.page().getView().findViewById(R.id.textViewPromptInternal)).getText().toString();
	}

	/** The captcha the stand-in sent by "SMS": the app shows it in a toast. */
	static String captchaFromToast() {
		return AppDriver.latestToast();
	}

	/** An API call to the stand-in as another client; cookie may be null. */
	JsonNode call(String pathAndQuery, String cookie) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				app.activity.getString(R.string.wechat_api_url) + pathAndQuery).openConnection();
		if (cookie != null) {
			connection.setRequestProperty("Cookie", cookie);
		}
		JsonNode answer = new ObjectMapper().readTree(connection.getInputStream());
		if (connection.getHeaderField("Set-Cookie") != null) {
			lastCookie = connection.getHeaderField("Set-Cookie").split(";")[0];
		}
		return answer;
	}

	/** The session of the last call that opened one (a login). */
	String lastCookie;

	/** The answer code of a login on the stand-in with these credentials. */
	String serverLogin(String account, String password) throws Exception {
		return call("app/user/login?username=" + account + "&password=" + password, null).path("code").asText();
	}

	/** Registers a user on the stand-in directly (captcha, then register), as a set-up step. */
	void serverRegister(String mobile, String password) throws Exception {
		String captcha = call("app/user/captcha?type=register&mobile=" + mobile, null).path("data").path("captcha").asText();
		call("app/user/register?mobile=" + mobile + "&captcha=" + captcha + "&password=" + password
				+ "&password2=" + password, null);
	}

	private static List<View> views(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}
}
