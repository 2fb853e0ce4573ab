/*
 * Drives the running app through consumer-loan flows under Robolectric, then reads the stored loan
 * records straight out of the server object that AppDriver holds, by reflection. Before each test
 * a camera app is registered and the camera permission is granted, and then a fresh AppDriver
 * starts. A scan is answered by handing a result back to the QR activity the app started. A
 * picture is answered by writing a small JPEG and returning its path. Step helpers fill the
 * person, family, job or school, contact, address and picture pages in the order the app asks for
 * them. Lower-level helpers poll the UI in 50 ms slices until popups, buttons, rows or toasts
 * appear.
 */
package com.dorsavel.mvvm.productloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.activity.camera.QRRecognitionActivity;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.dorsavel.mvvm.loan.ProductLoanErrorFragment;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.other.SuccessFragment;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Consumer loans through the app against the backend stand-in: applying by scanning a loan's
 * QR code (worker and student), the scans that are refused, fixing a returned application scope
 * by scope and changing its down payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class ProductLoanTest {

	/**
	 * Set in start and stopped in stop, so each test drives its own app instance.
	 */
	private AppDriver app;

	@Before
	public void start() throws Exception {
		// the phone has a camera app and the user allows the camera
		ResolveInfo camera = new ResolveInfo();
		// The shadow package manager resolves ACTION_IMAGE_CAPTURE to this entry, so any lookup
		// the app makes for a camera app finds one.
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.android.camera";
		camera.activityInfo.name = "Camera";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		// Granted before AppDriver.start, so the permission is already in place when the app
		// launches.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		app = AppDriver.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	/**
	 * Runs the whole worker path: the login gate, the scan, the person, family and job pages, and
	 * four pictures. It then checks the saved loan field by field. The picked unit type is stored
	 * as the code asserted, and one library is stored per picture slot.
	 */
	@Test
	public void workerScansALoanAndAppliesThroughEveryStep() throws Exception {
		// logged out, 消费贷 asks for a login first and then opens the scanner
		app.click("消费贷");
		app.click("去登录");
		app.waitForPage(LoginFragment.class);
		app.type("13800138000", "abc12345");
		tapButton("登录");
		// Gives the login and the redirect time to start the QR activity before answerScan looks
		// for it.
		app.run(1000);
		// The app opens the scanner on its own after login, so the result is answered directly
		// instead of going through scan().
		answerScan("WEYyMDI1MDMwMTAwMDE=");
		app.waitForPage(ProductLoanInfoFragment.class);
		app.waitForText("Mate60");
		personAndFamily();

		app.waitForPage(ProductLoanJobInfoFragment.class);
		app.type("广州某科技有限公司", "赵主管", "13700137000", "工程师", "8000", "24");
		pick("单位性质", "私营企业");
		address("单位地址", "天河路200号");
		contact("其他联系人", "13600136000", "李四", "同事");
		tapButton("下一步");
		pictures();

		// Read from the server object, not from the app's screens, so these checks see what was
		// actually stored.
		Object loan = loan("XF202503010001");
		assertEquals("013014", ReflectionHelpers.getField(loan, "aprovResult"));
		assertEquals("6222020200112233446", field(loan, "loanBaseInfo").path("custAccount").asText());
		assertEquals("13900139001", field(loan, "familyInfo").path("mateTel").asText());
		assertEquals("王叔", field(loan, "familyInfo").path("familyName0").asText());
		assertEquals("008005", field(loan, "workInfo").path("unitType").asText());
		assertEquals("天河路200号", field(loan, "workInfo").path("unitAddress").asText());
		assertEquals("李四", field(loan, "otherContacts").path(0).path("contactName").asText());
		assertEquals(4, field(loan, "libraries").size());

		tapButton("查看进度");
		app.waitForPage(LoanFragment.class);
	}

	/**
	 * After the same person and family steps, this scan's loan goes on to the school page instead
	 * of the job page.
	 */
	@Test
	public void studentTakesTheSchoolStep() throws Exception {
		login("13800138000", "abc12345");
		scan("WEYyMDI1MDMwMTAwMDI=");
		app.waitForPage(ProductLoanInfoFragment.class);
		app.waitForText("小新14");
		personAndFamily();

		app.waitForPage(ProductLoanSchoolInfoFragment.class);
		app.waitForText("学校信息");
		app.click("学校所在省份");
		// Province and city are two popups shown one after the other, so choose runs twice with no
		// row click between them.
		choose("广东省");
		choose("广州市");
		app.click("学校名称");
		app.waitForPage(SchoolListFragment.class);
		app.click("中山大学");
		app.waitForPage(ProductLoanSchoolInfoFragment.class);
		pick("学制", "4");
		pick("学校类型", "本科");
		pick("学习形式", "普通");
		app.type("计算机学院", "2023", "9");
		address("学校地址", "新港西路135号");
		tapButton("下一步");
		// The first 下一步 is refused while no other contact is set, and the prompt is read before
		// one is added.
		assertEquals("请添加其他联系人", app.prompt());
		contact("其他联系人", "13600136000", "李四", "同学");
		tapButton("下一步");
		pictures();

		Object loan = loan("XF202503010002");
		assertEquals("013014", ReflectionHelpers.getField(loan, "aprovResult"));
		// The chosen school is stored in the work block as a code, beside the degree and the entry
		// year.
		assertEquals("10558", field(loan, "workInfo").path("workUnit").asText());
		assertEquals("本科", field(loan, "workInfo").path("perDegrees").asText());
		assertEquals("2023", field(loan, "workInfo").path("intoSchoolYear").asText());
		assertEquals("同学", field(loan, "otherContacts").path(0).path("contactRel").asText());
	}

	/**
	 * Covers four refusals. Each scan must end in the dialog, prompt or toast expected, and leave
	 * the user on the home tab or the info page.
	 */
	@Test
	public void anotherUsersLoanASubmittedContractAndBadCodesAreRefused() throws Exception {
		String mobile = "13912345678";
		// The account is registered, logged in and bound to an ID directly on the backend under a
		// second session, so the app login starts from a verified user. call fails the test unless
		// the answer code is 0000.
		AppDriver.backendRegister(mobile, "abc12345");
		String[] session = AppDriver.backendLogin(mobile, "abc12345");
		call("app/user/bind-cert", "name=" + URLEncoder.encode("李雷", "UTF-8") + "&certNo=440106199505051234", session);
		login(mobile, "abc12345");

		scan("WEYyMDI1MDMwMTAwMDE=");
		app.waitForDialogText("请联系销售人员");
		app.tapInDialog("确定");
		app.waitForPage(HomeTabFragment.class);

		// The code text is built by Base64-encoding the contract number; NO_WRAP keeps a trailing
		// newline out of the scanned text.
		scan(Base64.encodeToString("XF202501100004".getBytes("UTF-8"), Base64.NO_WRAP));
		app.waitForDialogText("合同已提交，请联系销售人员");
		app.tapInDialog("确定");
		app.waitForPage(HomeTabFragment.class);

		scan(Base64.encodeToString("XF209912310099".getBytes("UTF-8"), Base64.NO_WRAP));
		app.waitForPage(ProductLoanInfoFragment.class);
		tapButton("下一步");
		// The info page opens, but its next step fails with a data-error prompt and the page does
		// not change.
		assertEquals("数据出错，请返回上一页重新进入", app.prompt());
		assertTrue(app.page() instanceof ProductLoanInfoFragment);

		app.activity.onBackPressed();
		app.waitForPage(HomeTabFragment.class);
		// A plain product barcode is refused with a toast and no navigation.
		scan("6901234567892");
		assertEquals("请扫描示例消费贷二维码！", AppDriver.latestToast());
		assertTrue(app.page() instanceof HomeTabFragment);
	}

	/**
	 * Fixes the picture scope, then the personal scope. Afterwards only the one scope code
	 * asserted remains, the front picture's library name has changed, the back's is kept, and the
	 * bank and account are updated.
	 */
	@Test
	public void returnedLoanIsCorrectedScopeByScope() throws Exception {
		openReturnedLoan();

		app.click("身份证正面照片不清晰，请重新拍摄");
		app.waitForPage(ProductLoanAddPicsFragment.class);
		app.waitForText("提交申请");
		// only the flagged picture can be taken again
		app.tap(app.page().getView().findViewById(R.id.idCardBack));
		// The back slot is not flagged, so tapping it starts no activity and the queue is empty.
		assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
		app.tap(app.page().getView().findViewById(R.id.idCardFront));
		// The flagged slot asks in a dialog before it starts the camera.
		app.tapInDialog("重新拍摄");
		takePicture("身份证正面");
		tapButton("提交申请");
		app.waitForPage(ProductLoanErrorFragment.class);

		app.click("个人信息填写有误，请核对后修改");
		app.waitForPage(ProductLoanPersonInfoFragment.class);
		app.waitForText("广东省广州市天河区体育西路100号");
		pick("开户银行", "中国农业银行");
		app.inputs().get(1).setText("6228480012345678911");
		tapButton("确认");
		app.waitForPage(ProductLoanErrorFragment.class);

		Object loan = loan("XF202502150003");
		assertEquals("013003", ReflectionHelpers.getField(loan, "aprovResult"));
		assertEquals("[\"H0301\"]", scopeCodes(loan));
		// The front picture was uploaded again, so its library name differs from the earlier one,
		// while the back keeps its name.
		assertNotEquals("xf3-id-front", field(loan, "libraries").path(0).path("libName").asText());
		assertEquals("xf3-id-back", field(loan, "libraries").path(1).path("libName").asText());
		assertEquals("103", field(loan, "loanBaseInfo").path("custOpenOrg").asText());
		assertEquals("6228480012345678911", field(loan, "loanBaseInfo").path("custAccount").asText());
	}

	/**
	 * Reads the down-payment page, types amounts and waits for the figure the page shows after
	 * each one. It then runs a trial and picks the 12-period row. The stored loan then holds down
	 * payment 1999, 12 installments and amount 4000, and two scope codes in the order asserted.
	 */
	@Test
	public void downPaymentIsChangedAfterATrial() throws Exception {
		openReturnedLoan();

		app.click("首付金额需调整，请修改首付");
		app.waitForPage(ProductLoanHeadPayErrorFragment.class);
		app.waitForText("iPhone15");
		app.waitForText("5000.0");
		app.inputs().get(0).setText("7000");
		app.waitForText("5999.0");
		// A lone "." is typed between two amounts; the test continues afterwards, so the page has
		// to survive an entry that is not yet a number.
		app.inputs().get(0).setText("."); // on the way to typing another amount
		app.inputs().get(0).setText("1999");
		app.waitForText("4000.0");
		tapButton("试算");
		// The trial rows arrive asynchronously. The loop polls up to 100 times 50 ms for a row
		// whose text begins with 12期.
		View twelve = null;
		for (int i = 0; i < 100 && twelve == null; i++) {
			app.run(50);
			twelve = startingWith("12期");
		}
		app.tap(twelve);
		tapButton("立即提交");
		app.waitForPage(ProductLoanErrorFragment.class);
		// Read before the next step because a later toast would replace it.
		assertEquals("首付金额修改成功", AppDriver.latestToast());

		Object loan = loan("XF202502150003");
		assertEquals("1999", field(loan, "loanBaseInfo").path("downPay").asText());
		assertEquals("12", field(loan, "loanBaseInfo").path("installNum").asText());
		assertEquals("4000", ReflectionHelpers.getField(loan, "loanAmt"));
		assertEquals("[\"H0401\",\"H0103\"]", scopeCodes(loan));
	}

	// ------------------------------------------------------------------ steps

	private void login(String mobile, String password) throws Exception {
		// Waiting for 我的借款 confirms that the logged-in Mine tab is showing before the caller goes
		// on.
		app.click("我的");
		app.click("登录");
		app.waitForPage(LoginFragment.class);
		app.type(mobile, password);
		tapButton("登录");
		app.waitForText("我的借款");
	}

	/** Taps 消费贷 on the home tab; the QR activity it starts answers with the code's text. */
	private void scan(String qrText) throws Exception {
		// Switching to 首页 first makes 消费贷 reachable from whichever tab is open.
		app.click("首页");
		app.click("消费贷");
		answerScan(qrText);
	}

	/** The QR activity the app started answers with the code's text. */
	private void answerScan(String qrText) throws Exception {
		// startedFor drops any other started activities on the way, so only the QR request is
		// answered.
		ShadowActivity.IntentForResult scan = startedFor(QRRecognitionActivity.class);
		// The code text goes back under the extra key "data" with RESULT_OK, as a real scanner's
		// result would.
		shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", qrText));
		app.run(1000);
	}

	/** From the loan info page through the person and family steps. */
	private void personAndFamily() throws Exception {
		tapButton("下一步");
		app.waitForPage(ProductLoanPersonInfoFragment.class);
		// These values fill the person page's text inputs in the order given; the picks below set
		// the popup rows.
		app.type("5", "6222020200112233446", "zhangsan@example.com", "3", "1500");
		pick("月手机话费", "0-100元");
		pick("学历", "本科");
		pick("申请人身份", "否，未办理");
		pick("开户银行", "中国工商银行");
		pick("住房性质", "租赁");
		address("居住地址", "体育西路1号");
		tapButton("下一步");

		app.waitForPage(ProductLoanFamilyInfoFragment.class);
		pick("婚姻状况", "已婚有子女");
		app.type("李娜", "13900139001", "张父", "13900139000");
		pick("与本人关系", "父亲");
		contact("其他联系人", "13700137001", "王叔", "监护人");
		tapButton("下一步");
	}

	/** Takes the four required pictures and submits them: the success page follows. */
	private void pictures() throws Exception {
		app.waitForPage(ProductLoanAddPicsFragment.class);
		app.waitForText("确认");
		// Each slot's id also goes into the file name in takePicture, so the four captures never
		// overwrite one another.
		int[] slots = {R.id.idCardFront, R.id.idCardBack, R.id.bankCardFront, R.id.bankCardBack};
		for (int slot : slots) {
			app.tap(app.page().getView().findViewById(slot));
			takePicture("slot" + slot);
		}
		tapButton("确认");
		app.waitForPage(SuccessFragment.class);
		app.waitForText("借款申请已提交，请耐心等待审核");
	}

	/** Mine → 我的借款 → 已提交 → 修改并提交 on the returned consumer loan. */
	private void openReturnedLoan() throws Exception {
		login("13800138000", "abc12345");
		app.click("我的借款");
		app.waitForPage(LoanFragment.class);
		app.click("已提交");
		app.waitForText("合同编号：XF202502150003");
		// Every row in the list may carry a 修改并提交 button; anchoring on the contract number taps
		// the one for this loan.
		tapAfter("合同编号：XF202502150003", "修改并提交");
		app.waitForPage(ProductLoanErrorFragment.class);
		// Waiting for this reason ensures the error page's scope list has loaded before a test
		// clicks a reason.
		app.waitForText("首付金额需调整，请修改首付");
	}

	/** Opens the address page from the row, takes the area the picker offers and types the street. */
	private void address(String row, String street) throws Exception {
		app.click(row);
		app.waitForPage(EditAddressFragment.class);
		app.click("点击选择");
		// Confirms whatever area the picker preselects; only the street is typed.
		app.tapInDialog("确定");
		app.type(street);
		tapButton("确定");
	}

	/** Adds a contact by hand on the contact list opened from the row, selects it and returns. */
	private void contact(String row, String mobile, String name, String relation) throws Exception {
		app.click(row);
		app.waitForPage(ContactListFragment.class);
		app.click("新建联系人");
		app.tapInDialog("新建联系人");
		app.type(mobile, name);
		// The relation popup hangs off the row labelled 请选择 in the new-contact form.
		pick("请选择", relation);
		tapButton("保存");
		// The saved contact appears in the list under its name: tapping it selects it, and 确定
		// returns to the form.
		app.click(name);
		tapButton("确定");
	}

	/** The camera activity the app started answers with a picture it took. */
	private void takePicture(String name) throws Exception {
		ShadowActivity.IntentForResult capture = startedFor(CaptureIDCardActivity.class);
		// Each call gets its own file under the activity's files directory, named after the
		// caller's label.
		File file = new File(app.activity.getFilesDir(), "capture_" + name + ".jpg");
		// A solid 64 by 40 bitmap, saved as a JPEG at quality 90, gives the app a real image file
		// to read and upload.
		Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(app.activity).receiveResult(capture.intent, Activity.RESULT_OK,
				new Intent().putExtra("imagePath", file.getAbsolutePath()));
		// Polls up to 100 times 50 ms for the upload toast.
		for (int i = 0; i < 100 && !"上传成功".equals(AppDriver.latestToast()); i++) {
			app.run(50);
		}
		assertEquals("上传成功", AppDriver.latestToast());
		// Clearing the toast makes the next takePicture wait for its own upload instead of seeing
		// this one's toast.
		ShadowToast.reset();
	}

	// ------------------------------------------------------------------ taps the driver lacks

	/** Taps the arrow row with that label and picks the option from the list it pops up. */
	private void pick(String row, String option) throws Exception {
		app.click(row);
		choose(option);
	}

	/** Picks the option from the list popped up last (waits for it to come over HTTP if need be). */
	private void choose(String option) throws Exception {
		// The option list may first have to load over HTTP, so the latest popup is polled up to
		// 100 times 50 ms until it is showing.
		for (int i = 0; i < 100; i++) {
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (popup != null && popup.isShowing()) {
				ListView list = (ListView) popup.getContentView().findViewById(R.id.listView);
				for (int p = 0; p < list.getCount(); p++) {
					// Items are cast to PopupModel and matched on the exact title.
					if (option.equals(((PopupModel) list.getItemAtPosition(p)).title)) {
						// The row view is taken from the adapter so the item listener receives a
						// real view. The 600 ms run lets the popup close and the page update.
						list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
						app.run(600);
						return;
					}
				}
			}
			app.run(50);
		}
		// Reached only when no showing popup offered the option within the polling.
		throw new AssertionError("no option " + option);
	}

	/** Taps the shown button with that text (the last one, so a page's button wins over its title). */
	private void tapButton(String text) throws Exception {
		View button = null;
		for (View view : AppDriver.shown(app.activity.getWindow().getDecorView(), new ArrayList<View>())) {
			// The loop keeps overwriting button, so the last matching Button in view order wins.
			if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
				button = view;
			}
		}
		// The failure message lists the visible texts to show what was on screen instead.
		assertTrue("no button " + text + " among " + app.texts(), button != null);
		app.tap(button);
	}

	/** Taps the first shown view with that text after the one with the anchor text (a list row's button). */
	private void tapAfter(String anchor, String text) throws Exception {
		boolean seen = false;
		for (View view : AppDriver.shown(app.activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView) {
				// The |= makes seen stay true once the anchor has passed, so only views after it
				// in tree order can match.
				seen |= anchor.contentEquals(((TextView) view).getText());
				if (seen && text.contentEquals(((TextView) view).getText())) {
					app.tap(view);
					return;
				}
			}
		}
		throw new AssertionError("no " + text + " after " + anchor);
	}

	/**
	 * Returns the first shown TextView whose text starts with the prefix, or null, so that callers
	 * can poll.
	 */
	private View startingWith(String prefix) {
		for (View view : AppDriver.shown(app.activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
				return view;
			}
		}
		return null;
	}

	private ShadowActivity.IntentForResult startedFor(Class<?> activityClass) {
		ShadowActivity.IntentForResult started;
		// Each call consumes the started-for-result queue. Non-matching intents, including those
		// with no component, are dropped and cannot be checked later.
		while ((started = shadowOf(app.activity).getNextStartedActivityForResult()) != null) {
			if (started.intent.getComponent() != null
					&& activityClass.getName().equals(started.intent.getComponent().getClassName())) {
				return started;
			}
		}
		throw new AssertionError("the app did not start " + activityClass.getSimpleName());
	}

	// ------------------------------------------------------------------ the stand-in's side

	/** The loan as the stand-in keeps it. */
	private Object loan(String loanNo) {
		// Reaches the server's private "loans" field and its find(String) method by name, so
		// renaming either breaks these tests only at run time.
		Object desk = ReflectionHelpers.getField(app.server, "loans");
		return ReflectionHelpers.callInstanceMethod(desk, "find", ClassParameter.from(String.class, loanNo));
	}

	private static JsonNode field(Object loan, String name) {
		Object value = ReflectionHelpers.getField(loan, name);
		// Plain objects are turned into a tree by Jackson, so callers can use path() on any field.
		// A missing path gives asText() "".
		return value instanceof JsonNode ? (JsonNode) value : new ObjectMapper().valueToTree(value);
	}

	/**
	 * Flattens the child scopes of every top scope into one quoted, space-free list. For example,
	 * codes A then B become ["A","B"], since List.toString gives [\"A\", \"B\"] and the spaces are
	 * then removed.
	 */
	private static String scopeCodes(Object loan) {
		List<String> codes = new ArrayList<>();
		for (JsonNode top : field(loan, "modifyScopes")) {
			for (JsonNode child : top.path("modifyScopes")) {
				codes.add("\"" + child.path("scopeCode").asText() + "\"");
			}
		}
		return codes.toString().replace(" ", "");
	}

	/** A call to the stand-in that must succeed; its data. */
	private static JsonNode call(String path, String form, String[] session) throws Exception {
		JsonNode answer = AppDriver.callBackend(path, form, session);
		// The whole answer is the failure message, so a refused call shows the backend's reply.
		assertEquals(answer.toString(), "0000", answer.path("code").asText());
		return answer.path("data");
	}
}
