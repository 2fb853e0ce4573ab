/*
 * Drives the bills screen end to end against a local backend that is started before each test and
 * stopped after it. Expected values are fetched from that backend directly through AppDriver. The
 * app is then logged in with its own request class, the home activity is launched, and openBills
 * taps through Mine to the bill page. The texts on the visible part of the bill ViewPager are
 * collected and compared with the JSON for the current, unpaid and paid tabs. run advances the
 * main looper in 50 ms slices while the test thread sleeps, giving HTTP replies time to arrive,
 * and redraws the window that openBills records.
 */
package com.dorsavel.mvvm.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;
import com.dorsavel.mvvm.model.MonthBillDetail;
import com.dorsavel.util.PriceFormatter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.rest.api.ApiCallback;

/**
 * Bills opened from Mine against the backend stand-in: this month's amounts and rows (overdue ones
 * marked), the unpaid and the paid months; the empty state for a user without a loan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class BillFragmentTest {

	private BackendServer server;
	/**
	 * The launched activity's decor view, plus a bitmap canvas of the same size. Both stay null
	 * until openBills sets them, and run draws only once they are set.
	 */
	private View window;
	private Canvas canvas;

	@Before
	public void startServer() throws Exception {
		server = AppDriver.startBackend();
		// A fresh app: the tap guard's last tap (static) belongs to an earlier test's clock.
		ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", -1000L);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void repayingUserSeesThisMonthAndTheUnpaidAndPaidMonths() throws Exception {
		// The first user in the users.json resource is the one expected to have a loan. The
		// assertion below checks that it has current rows and both unpaid and paid months.
		JsonNode user = new ObjectMapper().readTree(getClass().getResourceAsStream("/backend/users.json")).get(0);
		String mobile = user.get("mobile").asText();
		String password = user.get("password").asText();
		// The session returned by the direct login is passed to every callBackend call, which
		// fetches the same data the app will display.
		String[] session = AppDriver.backendLogin(mobile, password);
		JsonNode current = AppDriver.callBackend("app/bill/current", null, session).get("data");
		JsonNode unpaid = AppDriver.callBackend("app/bill/unpaid", null, session).get("data").get("billList");
		JsonNode paid = AppDriver.callBackend("app/bill/paid", null, session).get("data").get("billList");
		// Guards the premise of the test: with empty lists the loops below would pass without
		// checking anything.
		assertTrue(current.get("repayInfoList").size() > 0 && unpaid.size() > 0 && paid.size() > 0);

		ViewPager tabs = openBills(mobile, password).binding.viewPager;

		List<String> texts = shownTexts(tabs);
		// Amounts go through the app's own PriceFormatter, so each expected string matches the way
		// the page renders it.
		assertTrue(texts.contains(PriceFormatter.formatPrice(current.get("totalAmount").asDouble()).toString()));
		assertTrue(texts.contains(PriceFormatter.formatPrice(current.get("paidAmount").asDouble()).toString()));
		assertTrue(texts.contains(PriceFormatter.formatPrice(current.get("leftAmount").asDouble()).toString()));
		int overdue = 0;
		for (JsonNode row : current.get("repayInfoList")) {
			assertTrue(texts.contains(row.get("phaseDisplay").asText()));
			// Rows whose busiType is 3 are counted. The page must then show exactly that many
			// texts ending in the include_overdue string, so a missing mark and an extra mark both
			// fail.
			overdue += "3".equals(row.get("busiType").asText()) ? 1 : 0;
		}
		assertTrue(overdue > 0);
		int overdueShown = 0;
		for (String text : texts) {
			overdueShown += text.endsWith(string(R.string.include_overdue)) ? 1 : 0;
		}
		assertEquals(overdue, overdueShown);

		// setCurrentItem only starts the page change. run(500) lets the scroll and the tab's data
		// load finish before the texts are read.
		tabs.setCurrentItem(1);
		run(500);
		texts = shownTexts(tabs);
		for (JsonNode month : unpaid) {
			assertTrue(texts.contains(month.get("month").asText()));
			for (JsonNode row : month.get("data")) {
				// Each row is mapped to MonthBillDetail, so the expected date is formatted by the
				// model's own getter.
				assertTrue(texts.contains(detail(row).getDate()));
			}
		}

		tabs.setCurrentItem(2);
		run(500);
		texts = shownTexts(tabs);
		for (JsonNode month : paid) {
			assertTrue(texts.contains(month.get("month").asText()));
			for (JsonNode row : month.get("data")) {
				assertTrue(texts.contains(detail(row).getPaidPhase()));
			}
		}
	}

	@Test
	public void userWithoutALoanSeesTheEmptyState() throws Exception {
		// A freshly registered account has no loan, so each of the three tabs must show its
		// empty-state text.
		String mobile = "13912345678";
		String password = "abc12345";
		AppDriver.backendRegister(mobile, password);

		ViewPager tabs = openBills(mobile, password).binding.viewPager;

		assertTrue(shownTexts(tabs).contains(string(R.string.this_moth_no_bill)));
		tabs.setCurrentItem(1);
		run(500);
		assertTrue(shownTexts(tabs).contains(string(R.string.no_repay_bill)));
		tabs.setCurrentItem(2);
		run(500);
		assertTrue(shownTexts(tabs).contains(string(R.string.no_repaid_bill)));
	}

	/** Logs in through the app's own HTTP layer, starts the app and taps Mine → 查看账单. */
	private BillFragment openBills(String mobile, String password) throws Exception {
		UserLoginRequest login = new UserLoginRequest();
		login.username = mobile;
		login.password = password;
		// Login must return a UserLoginResponse. A failure string, an error object, or null after
		// the wait in execute all fail here.
		assertTrue(execute(login) instanceof UserLoginRequest.UserLoginResponse);

		KuaixinHomeActivity activity = Robolectric.buildActivity(KuaixinHomeActivity.class).setup().get();
		window = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's size after setup. The tall screen set by the Config
		// qualifier lets long pages lay out fully, so rows further down still have visible
		// rectangles.
		canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		// Three seconds covers the splash and the first load of the home page.
		run(3000);
		((ViewPager) activity.findViewById(R.id.homeTabViewPager)).setCurrentItem(2);
		run(500);
		// The label may sit inside a non-clickable child. The loop below climbs parents until it
		// reaches the view with a click listener, and that view receives the tap.
		View item = findText(activity.getWindow().getDecorView(), string(R.string.lookup_bill));
		while (!item.hasOnClickListeners()) {
			item = (View) item.getParent();
		}
		item.performClick();
		run(3000);
		// After the tap and the wait, the page stack's current fragment must be a BillFragment;
		// the same call then supplies the returned page.
		assertTrue(activity.getPageStack().getCurrentFragment() instanceof BillFragment);
		return (BillFragment) activity.getPageStack().getCurrentFragment();
	}

	private static MonthBillDetail detail(JsonNode row) throws Exception {
		return new ObjectMapper().treeToValue(row, MonthBillDetail.class);
	}

	private static View findText(View view, String text) {
		// Matches only shown text views, so a hidden view with the same label is never returned.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the shown text views inside the pager's current page. */
	private static List<String> shownTexts(ViewPager pager) {
		List<String> texts = new ArrayList<>();
		collect(pager, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Returning at a hidden or fully clipped view also skips its whole subtree, which is how
		// the pager's off-screen pages drop out.
		if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Lets main-looper time pass in small steps, giving HTTP answers time to arrive, and draws the
	 * window after each so page animations run.
	 */
	private void run(long millis) throws InterruptedException {
		// For example, run(500) makes 10 passes and spends 500 ms of both wall time and looper
		// time.
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (window != null) {
				// Drawing each slice lets animations that advance during draw make progress.
				window.draw(canvas);
			}
		}
	}

	private Object execute(FragmentApiRequest request) throws InterruptedException {
		// A one-slot array, because the anonymous callback can only write through an effectively
		// final local.
		final Object[] outcome = new Object[1];
		request.execute(new ApiCallback() {
			@Override
			public void onSuccess(Object responseObject) {
				outcome[0] = responseObject;
			}

			@Override
			public void onFailure(String errorCode, String errorDesc) {
				// A failure is turned into a string, so the caller's instanceof check tells it
				// apart from a response object.
				outcome[0] = errorCode + " " + errorDesc;
			}

			@Override
			public void onError(Object resultObject) {
				outcome[0] = resultObject;
			}
		});
		// Waits up to 500 rounds of run(50), about 25 seconds, and returns null if no callback
		// arrived in that time.
		for (int i = 0; i < 500 && outcome[0] == null; i++) {
			run(50);
		}
		return outcome[0];
	}

	private static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}
}
