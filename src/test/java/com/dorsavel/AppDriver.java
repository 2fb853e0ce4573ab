package com.dorsavel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavel.core.SharedPreferenceProvider;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.user.LoginFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.volley.RequestQueueManager;

/**
 * Drives the app as a person would in the job tests: starts the backend stand-in at the app's host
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

	private static List<View> shown(View view, List<View> into) {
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
