/*
 * Drives the home tabs of a freshly started app: the loan tiles send a logged-out user to the
 * login prompt and, once the user is registered and logged in, an ID-unverified user to the
 * verification prompt. The user is registered directly on the backend through get(), then logged
 * in through the UI, where the Mine header shows the masked number and the My loan and Setting
 * entries. The Discover tab is checked for its company web page address and for a promotion list
 * that must show every banner the backend returns.
 */
package com.dorsavel.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.mvvm.other.GoLoginFragment;
import com.dorsavel.mvvm.other.IDCardNotVerifyFragment;
import com.dorsavel.mvvm.promotion.PromotionListFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;

/**
 * The loan tiles' gates (login, then ID verification) and the Discover pages against the backend
 * stand-in; the Mine tab's header and entries once logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h900dp")
public class HomeTabTest {

	/**
	 * A fresh driver for each test, started before it and stopped after it.
	 */
	private AppDriver app;

	@Before
	public void start() throws Exception {
		app = AppDriver.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void loanTilesSendLoggedOutUserToLoginAndUnverifiedUserToIdCheck() throws Exception {
		// Logged out, the cash loan tile opens the login prompt, and back returns to the home
		// page.
		app.click(app.activity.getString(R.string.cash_loan));
		app.waitForPage(GoLoginFragment.class);
		app.activity.onBackPressed();
		app.waitForPage(HomeTabFragment.class);

		String mobile = "13912345678";
		// path() gives an empty value rather than null when data or captcha is missing.
		String captcha = get("app/user/captcha?type=register&mobile=" + mobile).path("data").path("captcha").asText();
		get("app/user/register?mobile=" + mobile + "&captcha=" + captcha + "&password=abc12345&password2=abc12345");
		app.click(app.activity.getString(R.string.mine));
		app.click("登录");
		LoginFragment login = app.waitForPage(LoginFragment.class);
		app.type(mobile, "abc12345");
		// The search is limited to the login page's own view, so the tap reaches the form button.
		app.tap(inPage(login.getView(), "登录")); // the nav bar's title reads 登录 too
		app.waitForPage(HomeTabFragment.class);
		// The header masks the number, keeping the first three and last four digits: 13912345678
		// reads 139****5678.
		app.waitForText(mobile.substring(0, 3) + "****" + mobile.substring(7));
		app.waitForText(app.activity.getString(R.string.my_loan));
		app.waitForText(app.activity.getString(R.string.setting));

		app.click(app.activity.getString(R.string.homepage));
		app.click(app.activity.getString(R.string.product_loan));
		// A freshly registered user has not verified an ID card, so the product loan tile stops at
		// the verification prompt.
		app.waitForPage(IDCardNotVerifyFragment.class);
	}

	@Test
	public void discoverOpensCompanyPageAndPromotionList() throws Exception {
		String api = app.activity.getString(R.string.wechat_api_url);
		app.click(app.activity.getString(R.string.discovery));
		app.click(app.activity.getString(R.string.company_info));
		BaseWebViewFragment web = app.waitForPage(BaseWebViewFragment.class);
		WebView view = (WebView) web.getView().findViewById(R.id.webView);
		// The company page must load the resources/company-intro.html address under the API base.
		assertEquals(api + "resources/company-intro.html", shadowOf(view).getLastLoadedUrl());
		app.activity.onBackPressed();
		app.waitForPage(HomeTabFragment.class);
		app.run(1000); // the page slides back

		app.click(app.activity.getString(R.string.lookup_all_redemption));
		app.waitForPage(PromotionListFragment.class);
		JsonNode promotions = get("app/page/discover/banners").path("data").path("banner_list");
		// At least one banner is required, or the loop below would check nothing.
		assertTrue(promotions.size() > 0);
		for (JsonNode promotion : promotions) {
			app.waitForText(promotion.path("name").asText());
			app.waitForText(promotion.path("description").asText());
		}
	}

	/** The view with that text inside the page's own view (not the nav bar). */
	private static View inPage(View view, String text) {
		// contentEquals compares the text with any CharSequence, including a styled one, and the
		// search is depth-first, returning the first match or null.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = inPage(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private JsonNode get(String path) throws Exception {
		// Unlike the help tests' api(), this returns the whole JSON answer, so callers pick data
		// themselves.
		return new ObjectMapper().readTree(new URL(app.activity.getString(R.string.wechat_api_url) + path));
	}
}
