package com.dorsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavel.core.SharedPreferenceProvider;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.volley.RequestQueueManager;

/**
 * Drives the app as a person would in the end-to-end tests: starts the backend stand-in at the app's host
 * setting, starts the launcher activity, waits out the splash, and taps and types on the page shown.
 */
public final class AppDriver {

	public final BackendServer server;
	public final KuaixinHomeActivity activity;
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	private AppDriver(BackendServer server, KuaixinHomeActivity activity) {
		this.server = server;
		this.activity = activity;
	}

	/** The backend stand-in on the port of the app's wechat_api_url setting. */
	public static BackendServer startBackend() throws IOException {
		return BackendServer.startAt(RuntimeEnvironment.getApplication().getString(R.string.wechat_api_url));
	}

	/**
	 * A call to the stand-in as another client would make it: posts the form (a GET when it is null)
	 * with session[0] as its cookie, and keeps there the session that the stand-in sets. session may be null.
	 */
	public static JsonNode callBackend(String path, String form, String[] session) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				RuntimeEnvironment.getApplication().getString(R.string.wechat_api_url) + path).openConnection();
		if (session != null && session[0] != null) {
			connection.setRequestProperty("Cookie", session[0]);
		}
		if (form != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		JsonNode answer = new ObjectMapper().readTree(connection.getInputStream());
		if (session != null && connection.getHeaderField("Set-Cookie") != null) {
			session[0] = connection.getHeaderField("Set-Cookie").split(";")[0];
		}
		return answer;
	}

	/** A session on the stand-in, logged in as another client would log in. */
	public static String[] backendLogin(String account, String password) throws IOException {
		String[] session = new String[1];
		JsonNode answer = callBackend("app/user/login", "username=" + account + "&password=" + password, session);
		assertEquals(answer.toString(), "0000", answer.path("code").asText());
		return session;
	}

	/** Registers a user on the stand-in (captcha, then register) as another client would, as a set-up step. */
	public static void backendRegister(String mobile, String password) throws IOException {
		String captcha = callBackend("app/user/captcha", "type=register&mobile=" + mobile, null).path("data").path("captcha").asText();
		JsonNode answer = callBackend("app/user/register", "mobile=" + mobile + "&password=" + password
				+ "&password2=" + password + "&captcha=" + captcha, null);
		assertEquals(answer.toString(), "0000", answer.path("code").asText());
	}

	/** Starts the backend and the launcher activity, and waits out the splash (500 + 1500 ms) and the first requests. */
	public static AppDriver start() throws Exception {
		// The app keeps its stores in statics: an earlier test's user, cookies and last tap must not carry over.
		ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", -1000L);
		ReflectionHelpers.setStaticField(SharedPreferenceProvider.class, "preferenceHelper", null);
		ReflectionHelpers.setStaticField(SharedPreferenceProvider.class, "userPreferenceHelper", null);
		ReflectionHelpers.setStaticField(RequestQueueManager.class, "instance", null);
		AppDriver app = new AppDriver(startBackend(), Robolectric.buildActivity(KuaixinHomeActivity.class).setup().get());
		app.run(3000);
		return app;
	}

	public void stop() {
		server.stop();
	}

	/**
	 * Lets millis of main-looper time pass, in small steps that give HTTP responses time to arrive, and
	 * draws the window after each step so that the page-stack animations run to their end.
	 */
	public void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	/** The page on top of the page stack. */
	public Fragment page() {
		return activity.getPageStack().getCurrentFragment();
	}

	/** Runs until the page shown is of that class (at most 10 s) and returns it. */
	public <T> T waitForPage(Class<T> pageClass) throws InterruptedException {
		for (int i = 0; i < 200 && !pageClass.isInstance(page()); i++) {
			run(50);
		}
		assertTrue("expected " + pageClass.getSimpleName() + " but shows " + page().getClass().getSimpleName(),
				pageClass.isInstance(page()));
		return pageClass.cast(page());
	}

	/** Runs until a view with that text is shown (at most 10 s) and returns it. */
	public View waitForText(String text) throws InterruptedException {
		for (int i = 0; i < 200 && find(text) == null; i++) {
			run(50);
		}
		View view = find(text);
		assertTrue("no \"" + text + "\" among " + texts(), view != null);
		return view;
	}

	/** The shown view whose text is exactly that, or null. */
	public View find(String text) {
		for (View view : shown(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				return view;
			}
		}
		return null;
	}

	/** Taps the shown view with that text (or its nearest clickable parent) and lets the app answer. */
	public void click(String text) throws InterruptedException {
		tap(waitForText(text));
	}

	public void tap(View view) throws InterruptedException {
		View target = view;
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
		run(600); // ClickGuard lets one tap through every 500 ms
	}

	/** Taps the last shown view with that text: the page's button rather than the title above it. */
	public void press(String text) throws InterruptedException {
		waitForText(text);
		View last = null;
		for (View view : shown(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				last = view;
			}
		}
		tap(last);
	}

	/** Taps the last shown image that draws that drawable resource (the navigation bar's back arrow, a dial icon). */
	public void tapImage(int drawableRes) throws InterruptedException {
		View found = null;
		for (View view : shown(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
					&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawableRes) {
				found = view;
			}
		}
		assertTrue("no image of " + activity.getResources().getResourceEntryName(drawableRes) + " shown", found != null);
		tap(found);
	}

	/** Runs until the dialog shown last shows a view with that text (at most 10 s) and returns it. */
	public View waitForDialogText(String text) throws InterruptedException {
		for (int i = 0; i < 200 && findInDialog(text) == null; i++) {
			run(50);
		}
		View view = findInDialog(text);
		assertTrue("no dialog saying \"" + text + "\" among " + dialogTexts(), view != null);
		return view;
	}

	/** Taps the view with that text in the dialog shown last, once it shows: the button, where the title says the same. */
	public void tapInDialog(String text) throws InterruptedException {
		tap(waitForDialogText(text));
	}

	/**
	 * The text of the page's prompt bubble (showPrompt), which fades in and out within the test
	 * clock's jumps, so it is read from the bubble rather than waited for on screen.
	 */
	public String prompt() {
		return ((TextView) page().getView().findViewById(R.id.textViewPromptInternal)).getText().toString();
	}

	/** Mine tab -> 登录 -> account and password -> the login button; waits until the login page has closed. */
	public void logIn(String account, String password) throws Exception {
		click("我的");
		click("登录");
		waitForPage(LoginFragment.class);
		type(account, password);
		press("登录");
		waitForPage(HomeTabFragment.class);
	}

	/** The shown text inputs of the window, in layout order. */
	public List<EditText> inputs() {
		List<EditText> inputs = new ArrayList<>();
		for (View view : shown(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof EditText) {
				inputs.add((EditText) view);
			}
		}
		return inputs;
	}

	/** Types into the shown text inputs, in layout order. */
	public void type(String... texts) {
		List<EditText> inputs = inputs();
		for (int i = 0; i < texts.length; i++) {
			inputs.get(i).setText(texts[i]);
		}
	}

	/** The texts shown in the window. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (View view : shown(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last view with that text in the dialog shown last, or null. */
	private static View findInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View found = null;
		if (dialog != null && dialog.isShowing()) {
			for (View view : shown(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
				if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
					found = view;
				}
			}
		}
		return found;
	}

	private static List<String> dialogTexts() {
		List<String> texts = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			for (View view : shown(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
				if (view instanceof TextView) {
					texts.add(((TextView) view).getText().toString());
				}
			}
		}
		return texts;
	}

	/** The views under view that are shown on screen, in layout order. */
	public static List<View> shown(View view, List<View> into) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return into;
		}
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shown(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}
}
