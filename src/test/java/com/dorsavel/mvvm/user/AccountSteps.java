package com.dorsavel.mvvm.user;


import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.AppDriver;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the account tests share, on top of AppDriver: a fresh app each test, the navigation bar's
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

	/** The captcha the stand-in sent by "SMS": the app shows it in a toast. */
	static String captchaFromToast() {
		return AppDriver.latestToast();
	}

	/** An API call to the stand-in as another client; cookie may be null. */
	JsonNode call(String pathAndQuery, String cookie) throws Exception {
		String[] session = {cookie};
		JsonNode answer = AppDriver.callBackend(pathAndQuery, null, session);
		if (session[0] != null) {
			lastCookie = session[0];
		}
		return answer;
	}

	/** The session of the last call that opened one (a login). */
	String lastCookie;

	/** The answer code of a login on the stand-in with these credentials. */
	String serverLogin(String account, String password) throws Exception {
		return call("app/user/login?username=" + account + "&password=" + password, null).path("code").asText();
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
