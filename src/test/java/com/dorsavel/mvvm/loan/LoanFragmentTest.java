/*
 * Checks My loans against the loans the backend reports: openMyLoans() logs in through the UI and
 * opens the page, and myLoans() fetches the same account's loans in four buckets, whose order in
 * BUCKETS matches the tab order of the ViewPager. The shadow WebView renders nothing, so the web
 * tests act out the browser's part: load() replays a page load on the fragment's WebViewClient and
 * history, signIn() follows the contract page's confirm link, and fetch() reads page content over
 * HTTP for the assertions. Each test starts its own app, and stop() only stops one that was
 * started.
 */
package com.dorsavel.mvvm.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.other.CashLoanNotQualifyFragment;
import com.dorsavel.mvvm.user.IDCardVerifyFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.dorsavel.util.LoanInfoStore;
import com.dorsavel.util.StatusDictionary;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * My loans from Mine against the backend stand-in: the seeded user's loans on their tabs,
 * a loan's detail and agreement, signing and viewing a contract in the web page (its kuaixin: link
 * and the back rule of app_success.jsp); the verification gate for a user who is not verified, and
 * a cash draft refused on resuming it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class LoanFragmentTest {

	/**
	 * The seeded account whose loans the backend reports.
	 */
	private static final String MOBILE = "13800138000";
	private static final String PASSWORD = "abc12345";
	/**
	 * The index of each bucket name is the index of its tab, and the tests rely on that order.
	 */
	private static final String[] BUCKETS = {"unSubmit", "submit", "repaying", "finished"};

	/**
	 * Null until a test starts the app, which stop() checks for.
	 */
	private AppDriver app;

	@After
	public void stop() {
		if (app != null) {
			app.stop();
		}
	}

	@Test
	public void seededLoansShowOnTheirTabs() throws Exception {
		app = AppDriver.start();
		JsonNode buckets = myLoans();
		LoanFragment loans = openMyLoans(MOBILE, PASSWORD);

		// For each tab, every loan in its bucket must show with its contract number and status
		// text, and a loan from another bucket must not show.
		for (int tab = 0; tab < BUCKETS.length; tab++) {
			List<String> texts = tab(loans, tab);
			// An empty bucket would make the checks for that tab vacuous, so each bucket must hold
			// loans.
			assertTrue(BUCKETS[tab], buckets.get(BUCKETS[tab]).size() > 0);
			for (JsonNode loan : buckets.get(BUCKETS[tab])) {
				assertTrue(texts.contains(contractNo(loan.get("loanNo").asText())));
				// The status text shown is the one StatusDictionary gives for the loan's
				// aprovResult code.
				assertTrue(texts.contains(StatusDictionary.getStatusText(loan.get("aprovResult").asText())));
			}
			for (int other = 0; other < BUCKETS.length; other++) {
				for (JsonNode loan : buckets.get(BUCKETS[other])) {
					assertEquals(other == tab, texts.contains(contractNo(loan.get("loanNo").asText())));
				}
			}
		}
	}

	@Test
	public void loanDetailOpensTheAgreement() throws Exception {
		app = AppDriver.start();
		// The first loan in the repaying bucket, which is shown on tab 2.
		JsonNode repaying = myLoans().get("repaying").get(0);
		String loanNo = repaying.get("loanNo").asText();
		LoanFragment loans = openMyLoans(MOBILE, PASSWORD);
		tab(loans, 2);

		app.click(contractNo(loanNo));
		LoanDetailFragment detail = app.waitForPage(LoanDetailFragment.class);
		assertTrue(app.texts().contains(string(R.string.loan_detail)));
		// The detail page must hold the same loan number that was clicked.
		assertEquals(loanNo, detail.getApplyInfo().loanNo);
		app.waitForText(repaying.get("billTerm").asText());

		app.click(string(R.string.lookup_contract));
		BaseWebViewFragment web = app.waitForPage(BaseWebViewFragment.class);
		app.waitForText("借款协议");
		// Page content is fetched from the loaded address, and it must name this loan's contract
		// number and show it as signed.
		String page = fetch(loadedUrl(web));
		assertTrue(page.contains("合同编号：" + loanNo));
		assertTrue(page.contains("本合同已签署"));
	}

	@Test
	public void signingTheContractThenItsLoanPageLinkAndViewingIt() throws Exception {
		app = AppDriver.start();
		// The first submit-bucket loan whose aprovResult is 013015, which tab 1 shows with a
		// signing action.
		String loanNo = loanInStatus("submit", "013015");
		LoanFragment loans = openMyLoans(MOBILE, PASSWORD);
		tab(loans, 1);

		// The right part of the row opens the signing web page.
		tapRow(loanNo, R.id.right);
		BaseWebViewFragment web = app.waitForPage(BaseWebViewFragment.class);
		app.waitForText("签订合同");
		String success = signIn(web);

		// The success page's kuaixin: link must be taken over by the app (shouldOverrideUrlLoading
		// returns true), and after 1500 ms My loans reopens on tab 1 with the loan still listed.
		String link = link(fetch(success), "kuaixin:[^\"]*");
		assertTrue(client(web).shouldOverrideUrlLoading(webView(web), link));
		app.run(1500);
		LoanFragment reloaded = app.waitForPage(LoanFragment.class);
		assertEquals(1, reloaded.binding.viewPager.getCurrentItem());
		app.waitForText(contractNo(loanNo));

		tapRow(loanNo, R.id.right);
		web = app.waitForPage(BaseWebViewFragment.class);
		app.waitForText("查看合同");
		// Signing opens the contract with operateType=1, and viewing it afterwards opens it with
		// operateType=2.
		assertTrue(loadedUrl(web).contains("operateType=2"));
		assertTrue(fetch(loadedUrl(web)).contains("本合同已签署"));
	}

	@Test
	public void backOnTheSigningSuccessPageOpensTheSubmittedTab() throws Exception {
		app = AppDriver.start();
		String loanNo = loanInStatus("submit", "013015");
		tab(openMyLoans(MOBILE, PASSWORD), 1);
		tapRow(loanNo, R.id.right);
		BaseWebViewFragment web = app.waitForPage(BaseWebViewFragment.class);
		signIn(web);

		// The back icon on the success page returns to My loans on tab 1.
		app.tapImage(R.drawable.header_icon_back);
		LoanFragment reloaded = app.waitForPage(LoanFragment.class);
		assertEquals(1, reloaded.binding.viewPager.getCurrentItem());
		// the new list shows the signed loan with its view-contract button
		View row = rowOf(app.waitForText(contractNo(loanNo)));
		// The first child of the row's right part must now read lookup_contract instead of the
		// signing action.
		assertEquals(string(R.string.lookup_contract), ((TextView) ((ViewGroup) row.findViewById(R.id.right)).getChildAt(0)).getText().toString());
	}

	@Test
	public void unverifiedUserSeesTheVerificationGateAndOnceVerifiedTheList() throws Exception {
		app = AppDriver.start();
		String mobile = "13912345678";
		// A user registered directly on the backend has no verified ID.
		AppDriver.backendRegister(mobile, PASSWORD);
		LoanFragment loans = openMyLoans(mobile, PASSWORD);

		for (int tab = 0; tab < BUCKETS.length; tab++) {
			List<String> texts = tab(loans, tab);
			// Every tab must show the verification prompt and no loan row, where contractNo("") is
			// the contract label with an empty number.
			assertTrue(texts.contains(string(R.string.confirm_verify)));
			assertFalse(texts.toString().contains(contractNo("")));
		}
		app.click(string(R.string.confirm_verify));
		app.waitForPage(IDCardVerifyFragment.class);
		app.run(500);
		List<EditText> inputs = app.inputs(); // ID number, the masked mobile (read-only), real name
		inputs.get(0).setText("11010519851212001X");
		inputs.get(2).setText("王五");
		app.press(string(R.string.confirm_verify));

		// back on My loans, the tabs ask for the verified user's loans: none yet
		loans = app.waitForPage(LoanFragment.class);
		// The list is asked for again after verification, so 1000 ms passes before the tabs are
		// read.
		app.run(1000);
		for (int tab = 0; tab < BUCKETS.length; tab++) {
			List<String> texts = tab(loans, tab);
			assertFalse(texts.contains(string(R.string.confirm_verify)));
			// Each tab must now show the empty-list text and no prompt, with all texts in the
			// failure message.
			assertTrue(texts.toString(), texts.toString().contains("暂无"));
		}
	}

	@Test
	public void aCashDraftRefusedOnResumingShowsWhy() throws Exception {
		app = AppDriver.start();
		// the same user applied for the whole credit left on another channel
		String photos = "";
		for (String title : new String[] {"身份证正面", "身份证反面", "现场照"}) {
			photos += (photos.isEmpty() ? "" : ",") + "{\"libTitle\":\"" + title + "\",\"libName\":\"p\"}";
		}
		// The seeded account applies on the backend for XJ02, 31500 over 12 instalments, and any
		// code but 0000 fails with the whole answer as the message.
		JsonNode applied = AppDriver.callBackend("app/appCashLoan/loanApply", "customerInfo=%7B%7D&loanBaseInfo="
				+ URLEncoder.encode("{\"prodCode\":\"XJ02\",\"totalPrice\":\"31500\",\"installNum\":\"12\"}", "UTF-8")
				+ "&applyLoanLibrarysInfo=" + URLEncoder.encode("[" + photos + "]", "UTF-8"), AppDriver.backendLogin(MOBILE, PASSWORD));
		assertEquals(applied.toString(), "0000", applied.path("code").asText());
		app.logIn(MOBILE, PASSWORD);
		LoanInfo draft = new LoanInfo(); // left on the amount step earlier
		draft.loanBaseInfo = new LoanBaseInfo();
		draft.loanBaseInfo.totalPrice = "5000";
		// The draft is saved locally after login, so My loans lists it under a contract label with
		// the empty-number text.
		LoanInfoStore.saveCashLoan(draft);

		app.click(string(R.string.my_loan));
		app.waitForPage(LoanFragment.class);
		// Resuming the draft must show the refusal page with an available credit of 0.
		app.click(contractNo("暂无"));
		app.waitForPage(CashLoanNotQualifyFragment.class);
		assertTrue(app.texts().toString().contains("您的可用额度为0元"));
	}

	/**
	 * Plays the WebView's part on the signing page: it loads the stand-in's contract page, the user
	 * follows its confirm link (which the app loads in the same view) and the success page starts.
	 * Returns the success page's URL.
	 */
	private String signIn(BaseWebViewFragment web) throws Exception {
		// The confirm link's &amp; is unescaped from the HTML, and the link is resolved against
		// the contract address, so a relative href becomes absolute.
		String contract = loadedUrl(web);
		assertTrue(contract.contains("operateType=1"));
		load(web, contract);
		String success = new URL(new URL(contract), link(fetch(contract), "app_success\\.jsp[^\"]*")
				.replace("&amp;", "&")).toString();
		// The app must take over the success address and load it in the same view, so that address
		// becomes the last one loaded.
		assertTrue(client(web).shouldOverrideUrlLoading(webView(web), success));
		assertEquals(success, loadedUrl(web));
		load(web, success);
		return success;
	}

	/** What a WebView does on loading a page: a history entry and the client's start and finish calls. */
	private void load(BaseWebViewFragment web, String url) throws Exception {
		// Each load adds a history entry and then calls onPageStarted and onPageFinished in that
		// order, and the fetch in between fails the test if the page cannot be read.
		shadowOf(webView(web)).pushEntryToHistory(url);
		client(web).onPageStarted(webView(web), url, null);
		fetch(url);
		client(web).onPageFinished(webView(web), url);
		app.run(200);
	}

	/**
	 * Logs in from Mine with the given account and opens My loans, then waits 1500 ms for the list
	 * to load.
	 */
	private LoanFragment openMyLoans(String mobile, String password) throws Exception {
		app.click(string(R.string.mine));
		app.click(string(R.string.login));
		app.waitForPage(LoginFragment.class);
		app.type(mobile, password);
		app.tap(button(string(R.string.login)));
		app.waitForText(string(R.string.my_loan));
		app.click(string(R.string.my_loan));
		LoanFragment loans = app.waitForPage(LoanFragment.class);
		app.run(1500);
		return loans;
	}

	private List<String> tab(LoanFragment loans, int tab) throws InterruptedException {
		// Switches tabs, waits 600 ms for the tab to settle, and returns every text then shown.
		loans.binding.viewPager.setCurrentItem(tab);
		app.run(600);
		return app.texts();
	}

	private void tapRow(String loanNo, int part) throws InterruptedException {
		// Finds the row by its contract text and taps the given part of it.
		app.tap(rowOf(app.waitForText(contractNo(loanNo))).findViewById(part));
	}

	private static View rowOf(View view) {
		// Climbs from the text to the view with id left, which serves as the row here, and the
		// walk fails if no ancestor has that id.
		while (view.getId() != R.id.left) {
			view = (View) view.getParent();
		}
		return view;
	}

	private Button button(String text) {
		// Returns the last shown Button with that text, or null when none matches.
		Button found = null;
		for (View view : AppDriver.shown(app.activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
				found = (Button) view;
			}
		}
		return found;
	}

	private static WebView webView(BaseWebViewFragment web) {
		return (WebView) web.getView().findViewById(R.id.webView);
	}

	private static WebViewClient client(BaseWebViewFragment web) {
		return shadowOf(webView(web)).getWebViewClient();
	}

	private static String loadedUrl(BaseWebViewFragment web) {
		return shadowOf(webView(web)).getLastLoadedUrl();
	}

	private static String link(String html, String hrefPattern) {
		// Group 1 is the href value, and a page without a match fails the test with the page
		// content as the message.
		Matcher matcher = Pattern.compile("href=\"(" + hrefPattern + ")\"").matcher(html);
		assertTrue(html, matcher.find());
		return matcher.group(1);
	}

	private String loanInStatus(String bucket, String aprovResult) throws Exception {
		for (JsonNode loan : myLoans().get(bucket)) {
			if (aprovResult.equals(loan.get("aprovResult").asText())) {
				return loan.get("loanNo").asText();
			}
		}
		// Fails the test when the bucket holds no loan with that code.
		throw new AssertionError("no seeded loan " + aprovResult);
	}

	private static String contractNo(String loanNo) {
		return RuntimeEnvironment.getApplication().getString(R.string.contract_x, loanNo);
	}

	private static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	/** The user's loans in the stand-in's four buckets. */
	private static JsonNode myLoans() throws Exception {
		// Logs in on the backend anew each time and returns the data member holding the four
		// buckets.
		return AppDriver.callBackend("app/appLoan/myApplyInfo", "", AppDriver.backendLogin(MOBILE, PASSWORD)).get("data");
	}

	private static String fetch(String url) throws Exception {
		// The stream is closed after its bytes are read and decoded as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
