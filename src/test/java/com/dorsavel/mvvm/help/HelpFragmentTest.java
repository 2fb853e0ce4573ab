/*
 * Drives a freshly started app from its Mine tab through the help centre, the customer-service
 * dial actions and the About page, and asserts against data fetched directly from the backend with
 * api(), so the tests follow whatever the server answers. start() grants CALL_PHONE and registers
 * a dialer activity for tel: dial intents before it starts the app, and stop() ends the app after
 * each test. The helpers walk the view tree: views() flattens it in pre-order, qrImage() takes the
 * first clickable image from that list, and tapRow() climbs from a shown text to its list row and
 * clicks that row.
 */
package com.dorsavel.mvvm.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.AboutPageBinding;
import com.dorsavel.mvvm.other.AboutFragment;
import com.dorsavel.mvvm.user.ModifyMobileFragment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.braretro.util.ApplicationUtil;

/**
 * Help centre, customer service and About, reached from the Mine tab of a freshly started app:
 * the FAQ of a help category, the dial actions with the service phone stored at start, and the QR
 * image and update link of About.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class HelpFragmentTest {

	/**
	 * A fresh driver for each test, created by start() after the device setup and stopped by
	 * stop().
	 */
	private AppDriver app;

	@Before
	public void start() throws Exception {
		// Granted before the app starts, so the app finds the call permission already held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// The device's dialer.
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// A dialer activity must exist in the shadow package manager, or nothing would resolve the
		// dial intent the app starts.
		ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
		shadowOf(packageManager).addActivityIfNotPresent(dialer);
		// Implicit intents only match filters with the default category, so the filter needs DIAL,
		// CATEGORY_DEFAULT and the tel scheme.
		IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		shadowOf(packageManager).addIntentFilterForActivity(dialer, filter);
		// Started last, once the permission and the dialer are in place.
		app = AppDriver.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void helpGridOpensTheAnswersOfACategory() throws Exception {
		// Takes the second entry (index 1) of faq_list, and its category value keys the detail
		// request whose faq_detail_list the page should list.
		JsonNode category = api("app/page/help").get("faq_list").get(1);
		JsonNode faqs = api("app/page/help/detail?category=" + category.get("category").asText()).get("faq_detail_list");
		app.click("我的");
		app.click("帮助");
		// The grid entry is found by the category's name, which the page title must then show too.
		app.click(category.get("name").asText());
		FaqListFragment page = app.waitForPage(FaqListFragment.class);
		assertTrue(app.texts().contains(category.get("name").asText()));
		// Each question must appear while its answer stays hidden, which find() confirms by
		// returning null for the answer text.
		for (JsonNode faq : faqs) {
			app.waitForText(faq.get("name").asText());
			assertNull(app.find(faq.get("answer").asText()));
		}

		// One answer open at a time.
		tapRow(page.binding.listView, faqs.get(0).get("name").asText());
		app.waitForText(faqs.get(0).get("answer").asText());
		// Opening the second question must close the first, so the first answer can no longer be
		// found.
		tapRow(page.binding.listView, faqs.get(1).get("name").asText());
		app.waitForText(faqs.get(1).get("answer").asText());
		assertNull(app.find(faqs.get(0).get("answer").asText()));
	}

	@Test
	public void dialButtonsDialTheServicePhoneStoredAtStart() throws Exception {
		// The expected number is read from the servicePhone field of the launch-request answer.
		String servicePhone = api("app/launch-request").get("servicePhone").asText();
		app.click("我的");
		app.click("帮助");
		// Any category page serves here, because only its call icon is used, so the first entry of
		// faq_list is taken.
		app.click(api("app/page/help").get("faq_list").get(0).get("name").asText());
		app.waitForPage(FaqListFragment.class);
		// The call icon opens a dialog, and its dial button starts an ACTION_DIAL intent, which is
		// read from the activity's shadow.
		app.tapImage(R.drawable.discover_icon_call);
		app.tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.dial));
		Intent dial = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + servicePhone), dial.getData());

		// The service phone in the change-mobile hint.
		app.activity.onBackPressed();
		// Each back press gets 800 ms so the page transition ends before the next step.
		app.run(800);
		app.activity.onBackPressed();
		app.run(800);
		// After login the Mine header shows the number with its middle four digits masked, so
		// 13800138000 reads 138****8000.
		app.logIn("13800138000", "abc12345");
		// The masked number is clicked twice to reach the change-mobile page.
		app.click("138****8000");
		app.click("138****8000");
		app.waitForPage(ModifyMobileFragment.class);
		// The hint is mobile_expire_desc formatted with the service phone, and waitForText returns
		// the view that shows it.
		TextView hint = (TextView) app.waitForText(RuntimeEnvironment.getApplication().getString(R.string.mobile_expire_desc, servicePhone));
		Spanned text = (Spanned) hint.getText();
		// The hint's first clickable span must cover exactly the phone digits, and clicking it
		// must start a tel: intent.
		ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
		assertEquals(servicePhone, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
		span.onClick(hint);
		app.run(600);
		assertEquals(Uri.parse("tel:" + servicePhone), shadowOf(app.activity).getNextStartedActivity().getData());
	}

	@Test
	public void aboutSavesTheQrImageAndOffersTheUpdateOnlyWhenTheStoredVersionIsNewer() throws Exception {
		// The update link should open this download_url from android_update_info in the
		// launch-request answer.
		String apkUrl = api("app/launch-request").get("android_update_info").get("download_url").asText();
		app.click("我的");
		AboutPageBinding about = openAbout();
		// Tapping the QR image asks for confirmation, and OK saves the image through the content
		// resolver.
		app.tap(qrImage(about));
		app.tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.ok));
		ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		// The save runs asynchronously, so the loop polls up to 100 times at 50 ms, about 5 s,
		// until an insert is recorded.
		for (int i = 0; i < 100 && media.getInsertStatements().isEmpty(); i++) {
			app.run(50);
		}
		// The image must be inserted into external images under the display name acmelend.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.getInsertStatements().get(0).getUri());
		assertEquals("acmelend", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

		// A newer version on the server: the link opens its download.
		app.activity.onBackPressed();
		app.run(800);
		// Appending .1 to the installed version name stores a server version with one more level,
		// which About must show as newer.
		UserPreferences.setServerApkVersion(ApplicationUtil.getVersionName() + ".1");
		about = openAbout();
		assertEquals(View.VISIBLE, about.newVersionIcon.getVisibility());
		// The call drains the application's queue of started activities, so the next read sees
		// only the intent from the click.
		startedFromTheApp();
		app.click(RuntimeEnvironment.getApplication().getString(R.string.new_version_alert));
		// The update link starts from the application context, so its intent is read from the
		// application's shadow and not the activity's.
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(apkUrl), view.getData());

		// The installed version: no link.
		app.activity.onBackPressed();
		app.run(800);
		// A stored version equal to the installed one hides the icon, and clicking the link then
		// starts nothing.
		UserPreferences.setServerApkVersion(ApplicationUtil.getVersionName());
		about = openAbout();
		assertEquals(View.INVISIBLE, about.newVersionIcon.getVisibility());
		startedFromTheApp();
		app.click(RuntimeEnvironment.getApplication().getString(R.string.new_version_alert));
		assertTrue(startedFromTheApp().isEmpty());
	}

	/** The activities started from the application context since the last call. */
	private static List<Intent> startedFromTheApp() {
		List<Intent> started = new ArrayList<>();
		// Polling until null also empties the queue, which is why callers may discard the result
		// only to clear earlier intents.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			started.add(intent);
		}
		return started;
	}

	/**
	 * Opens About from Mine and returns the page's binding, which findBinding reaches by walking
	 * up from the view that shows version_x followed by the installed version name.
	 */
	private AboutPageBinding openAbout() throws Exception {
		app.click("关于我们");
		app.waitForPage(AboutFragment.class);
		return DataBindingUtil.findBinding(app.waitForText(RuntimeEnvironment.getApplication().getString(R.string.version_x)
				+ ApplicationUtil.getVersionName()));
	}

	private static View qrImage(AboutPageBinding about) {
		for (View view : views(about.getRoot())) {
			// Returns the first clickable ImageView in pre-order, or null when the page has none.
			if (view instanceof ImageView && view.hasOnClickListeners()) {
				return view;
			}
		}
		return null;
	}

	/** The data of a backend answer, asked straight from the server. */
	private static JsonNode api(String path) throws Exception {
		// The base address is the wechat_api_url resource, and only the data member of the JSON
		// answer is returned.
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.wechat_api_url) + path);
		return new ObjectMapper().readTree(url.openStream()).get("data");
	}

	/** Taps the list row that shows that text, as the list does for a touch. */
	private void tapRow(ListView list, String text) throws Exception {
		View row = app.waitForText(text);
		// Climbs until the parent is the list itself, so the text must lie inside the list or the
		// walk ends at a null parent.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		// The row's position and item id are passed on as the ListView would pass them for a
		// touch.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		// 600 ms lets the opening and closing of answers settle.
		app.run(600);
	}

	private static List<View> views(View view) {
		List<View> views = new ArrayList<>();
		views.add(view);
		// The view itself comes first, then each child's whole subtree in order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views.addAll(views(((ViewGroup) view).getChildAt(i)));
		}
		return views;
	}
}
