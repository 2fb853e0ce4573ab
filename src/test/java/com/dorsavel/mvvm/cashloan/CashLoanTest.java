/*
 * Walks the cash-loan flow through the real UI with AppDriver. Each test starts the app and logs
 * in, then drives pages through helpers: finding views by text on the current page, picking popup
 * options, turning address wheels, filling photo slots through the ID-card camera activity, and
 * dragging the amount bar. Before each test, phone() prepares the device: it registers a back
 * camera and resolvers for the capture and contact-pick intents, grants camera and contacts
 * permissions, installs PhoneBook as the contacts provider, and clears the static loan draft.
 * Results are checked in the UI, and for the returned loan also in the backend's loan list through
 * myLoan. stop shuts the app down after every test.
 */
package com.dorsavel.mvvm.cashloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.core.view.wheelview.WheelView;
import com.dorsavel.core.view.wheelview.adapter.WheelAdapter;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.loan.CashLoanErrorFragment;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.other.CashLoanNotQualifyFragment;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.personinfo.contact.EditContactFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.dorsavel.util.StatusDictionary;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Cash loans against the backend stand-in: a verified user applies from the home tab's 现金贷 tile
 * through every step (with its contacts, its addresses and the nationality list), the rules of the
 * other-info step, and a returned application fixed and resubmitted or cancelled. The phone's
 * camera is the platform's camera shadow; its phone book a content provider here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class CashLoanTest {

	/**
	 * Every test uses this seeded account.
	 */
	private static final String MOBILE = "13800138000";
	private static final String PASSWORD = "abc12345";
	/** The seeded cash loan returned with a lower amount offered (001) and an unclear ID front (002). */
	private static final String RETURNED = "XJ202502200001";

	private AppDriver app;

	@Before
	public void phone() {
		// Camera 0 is registered as facing back, so the shadow camera has one back camera to
		// report.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Without these entries the package manager would find no handler for image capture or for
		// picking a contact. app() builds a fake ResolveInfo for each.
		shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
		shadowOf(packages).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), app("contacts"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
		// Registers PhoneBook under the contacts authority, so contact queries made through the
		// content resolver reach it.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		// the app's draft in memory belongs to an earlier test's user
		CashLoanBaseFragment.loanInfo = null;
	}

	@After
	public void stop() {
		// app is still null when AppDriver.start itself threw.
		if (app != null) {
			app.stop();
		}
	}

	@Test
	public void verifiedUserAppliesThroughEveryStepAndTheLoanShowsAsSubmitted() throws Exception {
		app = AppDriver.start();
		loginFromTheTile();
		ApplyDetailFragment detail = app.waitForPage(ApplyDetailFragment.class);
		app.waitForText("最高可借31500元");
		// Dragging across the full width selects the top amount, which the next wait confirms by
		// looking for 31500.
		drag(detail.binding.seekBar, 1);
		app.waitForText("31500");
		// Gives the repayment trial for the chosen amount time to return before submitting.
		app.run(2000);
		app.click("立即提交");

		app.waitForPage(PersonInfoFragment.class);
		app.type("三", "12345678", "8000", "5", "装修房子");
		choose("学历", "本科");
		choose("户籍类型", "家庭");
		choose("月手机话费", "101-200元");
		app.click("民族");
		app.waitForPage(NationalityListFragment.class);
		app.click("汉族");
		app.waitForText("汉族");
		app.click("下一步");

		app.waitForPage(FamilyInfoFragment.class);
		app.click("家庭联系人");
		app.waitForPage(ContactListFragment.class);
		app.click("新建联系人");
		app.tapInDialog("新建联系人");
		app.waitForPage(EditContactFragment.class);
		app.type("13912345678", "张大");
		choose("请选择关系", "父亲");
		app.click("保存");
		// Edits the contact just saved. The find at the assertion below must return null for the
		// old name, which proves the edit replaced the row rather than adding a second one.
		app.click("编辑");
		app.waitForText("编辑联系人");
		app.type("13912345678", "张大山");
		app.click("保存");
		app.waitForText("张大山");
		assertNull("the edited contact replaces its row", app.find("张大"));
		app.click("张大山");
		app.click("确定");
		app.waitForText("已选1人");
		app.click("居住地址");
		app.waitForPage(EditAddressFragment.class);
		pickAddress("北京", "海淀", "中关村街道");
		app.type("中关村大街1号");
		app.click("确定");
		// The confirmed address text is the province, city, area and street joined without
		// separators.
		app.waitForText("北京海淀中关村街道中关村大街1号");
		choose("住房类型", "按揭房");
		choose("与本人关系", "父亲");
		choose("婚姻状况", "未婚");
		app.type("3", "2000", "13912345678", "张大山");
		app.click("下一步");

		app.waitForPage(WorkInfoFragment.class);
		app.type("24", "李经理", "13700001111", "经理", "技术部", "北京某科技有限公司", "01062345678", "工程师");
		choose("单位规模", "100");
		choose("单位性质", "私营企业");
		app.click("单位地址");
		pickAddress("北京", "海淀", "清河街道");
		app.type("上地十街10号");
		app.click("确定");
		app.waitForText("北京海淀清河街道上地十街10号");
		app.click("下一步");

		app.waitForPage(OtherInfoFragment.class);
		addFriendFromThePhoneBook();
		app.type("6222 0202 0011 2345 679");
		choose("开户银行", "中国工商银行");
		app.click("开户行所在地区");
		pickAddress("北京", "海淀", "中关村街道");
		app.click("确定");
		app.waitForText("北京海淀");
		app.click("下一步");

		app.waitForPage(AddPicsFragment.class);
		photo(R.id.idCardFront);
		photo(R.id.idCardBack);
		photo(R.id.idCardHand);
		app.click("立即提交");

		BaseWebViewFragment contract = app.waitForPage(BaseWebViewFragment.class);
		app.waitForText("签署合同");
		// The contract page's last loaded URL carries the new loan number, which is later used to
		// find the loan's row, and an operateType of 1.
		Uri url = Uri.parse(shadowOf((WebView) contract.getView().findViewById(R.id.webView)).getLastLoadedUrl());
		String loanNo = url.getQueryParameter("loanNo");
		assertEquals("1", url.getQueryParameter("operateType"));

		app.activity.onBackPressed();
		app.waitForPage(HomeTabFragment.class);
		app.run(1000);
		app.click("我的借款");
		LoanFragment loans = app.waitForPage(LoanFragment.class);
		// The submitted loan is looked up on page 1 of the loans pager. rowOf climbs from the
		// contract text up to the row container.
		loans.binding.viewPager.setCurrentItem(1);
		View row = rowOf(app.waitForText(contractNo(loanNo)));
		assertTrue(textsOf(row).contains(StatusDictionary.getStatusText("013001")));
		// The amount in the row is the one dragged to at the start of the test, with grouping and
		// two decimals.
		assertTrue(textsOf(row).contains("31,500.00"));

		// the whole credit is now in use: the tile shows why no more can be borrowed
		app.activity.onBackPressed();
		app.click("首页");
		app.click("现金贷");
		app.waitForPage(CashLoanNotQualifyFragment.class);
		assertTrue(app.texts().toString().contains("您的可用额度为0元"));
	}

	@Test
	public void aPeriodChosenOnOneProductGivesWayToTheFirstOfTheNext() throws Exception {
		app = AppDriver.start();
		loginFromTheTile();
		ApplyDetailFragment detail = app.waitForPage(ApplyDetailFragment.class);
		app.waitForText("最高可借31500元");
		// After 24 periods are chosen on the first product, moving to the second must reset the
		// period count to its first option, 3, and switch the product code. Both values are
		// asserted once the draft reaches the person page.
		drag(detail.binding.seekBar, 0.25f); // the large-loan product: 6, 12 or 24 periods
		app.click("24");
		drag(detail.binding.seekBar, 0.08f); // the small-loan product: 3 or 6
		app.run(2000);
		app.click("立即提交");

		app.waitForPage(PersonInfoFragment.class);
		assertEquals("3", CashLoanBaseFragment.getLoanInfo().loanBaseInfo.installNum);
		assertEquals("XJ01", CashLoanBaseFragment.getLoanInfo().loanBaseInfo.prodCode);
	}

	@Test
	public void otherInfoRefusesAMissingFriendThenACardFailingTheLuhnCheck() throws Exception {
		app = AppDriver.start();
		loginFromTheTile();
		app.waitForPage(ApplyDetailFragment.class);
		app.waitForText("最高可借31500元");
		app.run(2000); // the trial's monthly repayment
		app.click("立即提交");
		// the person, family and work steps are walked above; here the draft goes straight on
		((KuaixinFragment) app.waitForPage(PersonInfoFragment.class)).launchPage(OtherInfoFragment.class, null, 0);
		app.waitForPage(OtherInfoFragment.class);
		app.waitForText("开户银行");
		// Takes the last EditText, because pages still on the stack behind this one also
		// contribute inputs.
		EditText card = app.inputs().get(app.inputs().size() - 1); // the pages behind have inputs too
		card.setText("6222 0202 0011 2345 670");
		card.setSelection(5);
		// The cursor is at 5, just after the space, and the deleted character is the space at
		// index 4. The formatter drops the digit before the space too: the digits become
		// 622020200112345670, 18 of them, regrouped in fours as the assertion shows.
		card.getText().delete(4, 5); // a backspace right after the first group's space
		assertEquals("6220 2020 0112 3456 70", card.getText().toString());
		// This number differs from the one the first test accepts only in its last digit, 0
		// instead of 9.
		card.setText("6222 0202 0011 2345 670");
		choose("开户银行", "中国工商银行");
		app.click("开户行所在地区");
		pickAddress("北京", "海淀", "中关村街道");
		app.click("确定");
		app.waitForText("北京海淀");

		app.tap(onPage("下一步"));
		// The checks run in order: the missing friend is reported first, and the card number only
		// once a friend has been added.
		assertEquals("请添加其他联系人", app.prompt());
		addFriendFromThePhoneBook();
		app.tap(onPage("下一步"));
		assertEquals("请输入正确的银行卡号", app.prompt());
		app.run(1000);
		// After the card is refused, the flow stays on the other-info page.
		assertTrue(app.page() instanceof OtherInfoFragment);
	}

	@Test
	public void returnedLoanIsFixedAndResubmitted() throws Exception {
		app = AppDriver.start();
		openTheReturnedLoan();
		app.waitForText("6000");
		app.waitForText("支持12期");
		// The returned loan's page shows the lower amount and period count, and its photo link
		// leads to the picture step.
		app.click("照片不清晰");

		AddPicsFragment pictures = app.waitForPage(AddPicsFragment.class);
		app.tap(pictures.getView().findViewById(R.id.idCardBack));
		// Tapping the back slot must start no activity, since only the front photo was flagged for
		// this loan.
		assertNull("only the flagged photo can be taken again", shadowOf(app.activity).peekNextStartedActivityForResult());
		photo(R.id.idCardFront);
		app.click("确认");
		app.waitForPage(CashLoanErrorFragment.class);
		app.click("继续申请");

		BaseWebViewFragment contract = app.waitForPage(BaseWebViewFragment.class);
		app.waitForText("签署合同");
		Uri url = Uri.parse(shadowOf((WebView) contract.getView().findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(RETURNED, url.getQueryParameter("loanNo"));
		// The backend's list must now hold the loan in its submit bucket, with the lower amount
		// and the status code the test expects.
		JsonNode loan = myLoan("submit", RETURNED);
		assertEquals("013001", loan.get("aprovResult").asText());
		assertEquals("6000", loan.get("loanAmt").asText());
	}

	@Test
	public void returnedLoanIsCancelled() throws Exception {
		app = AppDriver.start();
		openTheReturnedLoan();
		app.click("取消申请");
		app.tapInDialog("取消借款");

		LoanFragment loans = app.waitForPage(LoanFragment.class);
		app.run(1000);
		// After cancelling, the loans pager opens on page 3, where the row must show the status
		// text for code 013002.
		assertEquals(3, loans.binding.viewPager.getCurrentItem());
		View row = rowOf(app.waitForText(contractNo(RETURNED)));
		assertTrue(textsOf(row).contains(StatusDictionary.getStatusText("013002")));
	}

	// ------------------------------------------------------------------ steps

	private void loginFromTheTile() throws Exception {
		app.click("现金贷");
		app.click("去登录");
		app.waitForPage(LoginFragment.class);
		app.run(1000);
		app.type(MOBILE, PASSWORD);
		app.tap(onPage("登录"));
	}

	private void openTheReturnedLoan() throws Exception {
		app.logIn(MOBILE, PASSWORD);
		app.click("我的借款");
		LoanFragment loans = app.waitForPage(LoanFragment.class);
		loans.binding.viewPager.setCurrentItem(1);
		app.tap(rowOf(app.waitForText(contractNo(RETURNED))).findViewById(R.id.right));
		app.waitForPage(CashLoanErrorFragment.class);
	}

	/** Opens the popup list of the row labelled so and picks the option. */
	private void choose(String label, String option) throws Exception {
		app.tap(onPage(label));
		// Reads the latest popup window and takes the first ListView in it, breadth first. Items
		// are matched by PopupModel title, and every match is clicked; with no match nothing is
		// clicked and only the later checks notice.
		ListView list = first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((PopupModel) list.getAdapter().getItem(i)).title.equals(option)) {
				list.performItemClick(list, i, i);
			}
		}
		app.run(600);
	}

	/** On the address page: opens the wheels, turns them to the province, city and area and confirms. */
	private void pickAddress(String province, String city, String area) throws Exception {
		app.click("点击选择");
		View wheels = latestDialog();
		// The row's first three children are the province, city and area wheels, in that order.
		ViewGroup row = (ViewGroup) wheels.findViewById(R.id.ly_myinfo_changeaddress_child);
		String[] names = {province, city, area};
		for (int i = 0; i < 3; i++) {
			turn((WheelView) row.getChildAt(i), names[i]);
		}
		app.tapInDialog("确定");
	}

	/** Turns the wheel (what a drag does, item by item) until it shows the name, drawn within the wheel. */
	private static void turn(WheelView wheel, String name) {
		WheelAdapter items = ReflectionHelpers.getField(wheel, "viewAdapter");
		for (int i = 0; i < items.getItemsCount(); i++) {
			if (name.equals(items.getItem(i))) {
				// setCurrentItem moves the wheel as a finished drag would. Drawing into a bitmap
				// then lays out the item views, so the text position below can be measured.
				wheel.setCurrentItem(i);
				wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
				TextView shown = (TextView) items.getItemView(i);
				// The text's left edge is its padding plus the line's left offset minus the
				// scroll. It must fall in the range from 0 to just below the wheel's width, so the
				// name is drawn inside the wheel.
				float left = shown.getTotalPaddingLeft() + shown.getLayout().getLineLeft(0) - shown.getScrollX();
				assertTrue(name + " drawn at " + left, left >= 0 && left < wheel.getWidth());
				return;
			}
		}
		throw new AssertionError("no " + name + " on the wheel");
	}

	/** Adds the phone book's contact as a friend and returns with it selected. */
	private void addFriendFromThePhoneBook() throws Exception {
		app.click("请添加其他联系人");
		app.waitForPage(ContactListFragment.class);
		app.click("新建联系人");
		app.tapInDialog("从通讯录选择");
		// Answers the contact-pick request with the URI of contact 7, which PhoneBook then serves.
		ShadowActivity.IntentForResult pick = shadowOf(app.activity).getNextStartedActivityForResult();
		shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		app.click("王小明");
		// PhoneBook returns the number with a +86 prefix, and the list must show it without that
		// prefix.
		app.waitForText("13600002222");
		app.click("确定");
		app.waitForText("已选1人");
	}

	/** Taps the photo slot (a filled one offers to shoot again), and takes and uses a picture with the ID-card camera. */
	private void photo(int slot) throws Exception {
		app.tap(app.page().getView().findViewById(slot));
		// An empty slot starts the camera at once. A filled slot first opens a dialog, so when no
		// activity is pending its 重新拍摄 option is tapped.
		if (shadowOf(app.activity).peekNextStartedActivityForResult() == null) {
			app.tapInDialog("重新拍摄");
		}
		ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
		// The capture activity is built from the intent the app started and driven by hand here.
		// Nothing else runs it for the calling activity.
		CaptureIDCardActivity camera = Robolectric.buildActivity(CaptureIDCardActivity.class, started.intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera.binding.previewView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			// The fake holder's callbacks are called here by hand with a 480×800 surface, so the
			// preview starts.
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 800);
		}
		app.run(300);
		// the view bound to onCaptureClick, then the one bound to onUploadClick
		camera.binding.flashButton.performClick();
		// Waits up to 100 rounds of 50 ms for the capture to set picture.
		for (int i = 0; i < 100 && camera.picture == null; i++) {
			app.run(50);
		}
		camera.binding.switchButton.performClick();
		// Returns the camera activity's result code and intent to the app's activity, as if the
		// camera activity had finished.
		shadowOf(app.activity).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		// The upload is confirmed by the latest toast. Resetting toasts afterwards means the next
		// photo waits for a toast of its own.
		for (int i = 0; i < 100 && !"上传成功".equals(AppDriver.latestToast()); i++) {
			app.run(50);
		}
		assertEquals("上传成功", AppDriver.latestToast());
		ShadowToast.reset();
	}

	/** Drags the seek bar's thumb from its start to that part of its width. */
	private void drag(SeekBar bar, float part) throws Exception {
		long t = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		// For example, a 480-pixel bar with part 0.25 gives an end of 120.
		int end = (int) (bar.getWidth() * part);
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		// Moves in steps of a tenth of the width starting at x = 1, so a 480-pixel bar passes
		// through 1, 49 and 97 before the final move to 120.
		for (int x = 1; x <= end; x += bar.getWidth() / 10) {
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The last move and the release land exactly on end, so the thumb stops there whatever the
		// step size left off.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, end, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, end, y, 0));
		app.run(1500);
	}

	private static View latestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.getWindow().getDecorView();
	}

	/** The last view on the page shown whose text is that (a button below a title of the same text). */
	private View onPage(String text) {
		// The last match is used, so a page title with the same text above a button is passed
		// over.
		View view = last(app.page().getView(), text);
		assertTrue("no " + text + " on " + app.page().getClass().getSimpleName(), view != null);
		return view;
	}

	private static View last(View root, String text) {
		View found = null;
		ArrayDeque<View> queue = new ArrayDeque<>();
		queue.add(root);
		while (!queue.isEmpty()) {
			View view = queue.poll();
			// A hidden view is skipped together with its whole subtree.
			if (!view.isShown()) {
				continue;
			}
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				found = view;
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					queue.add(((ViewGroup) view).getChildAt(i));
				}
			}
		}
		return found;
	}

	/**
	 * Breadth-first search, so the shallowest view of the type is returned; null when there is
	 * none.
	 */
	private static <T extends View> T first(View root, Class<T> type) {
		ArrayDeque<View> queue = new ArrayDeque<>();
		queue.add(root);
		while (!queue.isEmpty()) {
			View view = queue.poll();
			if (type.isInstance(view)) {
				return type.cast(view);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					queue.add(((ViewGroup) view).getChildAt(i));
				}
			}
		}
		return null;
	}

	/**
	 * Unlike last, this collects the texts of hidden views as well.
	 */
	private static List<String> textsOf(View root) {
		List<String> texts = new ArrayList<>();
		ArrayDeque<View> queue = new ArrayDeque<>();
		queue.add(root);
		while (!queue.isEmpty()) {
			View view = queue.poll();
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					queue.add(((ViewGroup) view).getChildAt(i));
				}
			}
		}
		return texts;
	}

	private static View rowOf(View view) {
		// Climbs parents until it reaches the view with id left, which the tests treat as the row.
		while (view.getId() != R.id.left) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static String contractNo(String loanNo) {
		// The row's contract label, built from the contract_x string with the loan number filled
		// in.
		return RuntimeEnvironment.getApplication().getString(R.string.contract_x, loanNo);
	}

	private static ResolveInfo app(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.android." + name;
		info.activityInfo.name = name;
		return info;
	}

	/** The user's loan in that bucket of the stand-in's list. */
	private static JsonNode myLoan(String bucket, String loanNo) throws Exception {
		JsonNode list = AppDriver.callBackend("app/appLoan/myApplyInfo", "", AppDriver.backendLogin(MOBILE, PASSWORD));
		for (JsonNode loan : list.get("data").get(bucket)) {
			if (loanNo.equals(loan.get("loanNo").asText())) {
				return loan;
			}
		}
		throw new AssertionError(loanNo + " not among " + bucket);
	}

	/** The phone book: contact 7, 王小明, with one number. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A lookup of contact 7 by URI returns a single id row. Any other query returns the
			// phone-number columns, with a row only when the selection is exactly the contact-id
			// column compared with 7.
			if (uri.getPath().startsWith("/contacts/7")) {
				MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.Contacts._ID});
				contacts.addRow(new Object[] {7});
				return contacts;
			}
			MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
					ContactsContract.Contacts.DISPLAY_NAME});
			if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) {
				phones.addRow(new Object[] {"+8613600002222", "王小明"});
			}
			return phones;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		/**
		 * Writes are not supported: delete and update report 0 rows, and insert returns null.
		 */
		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
