package com.dorsavel.mvvm.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorsavel.AppDriver;
import com.dorsavel.databinding.ViewItemNoticeBinding;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre as a new user meets it: a pushed new-message signal raises the red dot on the
 * home page, the centre shows the newest notices unread, pages back to the oldest, and keeps what
 * was read in its local database. A pull on the list asks for the latest messages again.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListFragmentTest {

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
	public void newMessagesShowARedDotOpenPageBackAndAreMarkedRead() throws Exception {
		// The seeded shared notices, oldest first; a created_time names one row.
		JsonNode seeded = new ObjectMapper().readTree(getClass().getResourceAsStream("/backend/notices.json"));
		String newest = seeded.get(seeded.size() - 1).get("created_time").asText();
		String oldest = seeded.get(0).get("created_time").asText();
		String passed = seeded.get(1).get("created_time").asText();
		assertEquals("pass", seeded.get(1).get("category").asText());
		View window = app.activity.getWindow().getDecorView();
		View dot = window.findViewWithTag("homerightreddot");
		assertEquals(View.GONE, dot.getVisibility());

		// The push service (not rebuilt) tells the home page that messages came.
		LocalBroadcastManager.getInstance(app.activity).sendBroadcast(new Intent("com.kuaixin.newmessage"));
		app.run(100);
		assertEquals(View.VISIBLE, dot.getVisibility());

		app.tap(window.findViewWithTag("homeright"));
		NoticeListFragment page = app.waitForPage(NoticeListFragment.class);
		assertEquals(View.GONE, dot.getVisibility());
		assertEquals(View.VISIBLE, row(newest).readMark.getVisibility());

		scrollToEnd(page, oldest);
		assertEquals(seeded.size(), page.binding.getNoticeAdapter().getCount());
		assertEquals(View.VISIBLE, row(oldest).readMark.getVisibility());

		app.click(passed);
		assertEquals(1, app.waitForPage(LoanFragment.class).binding.viewPager.getCurrentItem());
		app.activity.onBackPressed();
		app.run(1000);
		assertEquals(View.GONE, row(passed).readMark.getVisibility());
		assertEquals(View.VISIBLE, row(oldest).readMark.getVisibility());

		app.click("全部已读");
		assertEquals(View.GONE, row(oldest).readMark.getVisibility());

		// Opened again, the centre reads its notices and their read marks from the local database.
		app.activity.onBackPressed();
		app.run(1000);
		app.tap(window.findViewWithTag("homeright"));
		page = app.waitForPage(NoticeListFragment.class);
		assertEquals(View.GONE, row(newest).readMark.getVisibility());
		scrollToEnd(page, oldest);
		assertEquals(View.GONE, row(oldest).readMark.getVisibility());
		assertEquals(seeded.size(), page.binding.getNoticeAdapter().getCount());
	}

	@Test
	public void pullToRefreshEndsWhenTheLatestMessagesAnswer() throws Exception {
		app.tap(app.activity.getWindow().getDecorView().findViewWithTag("homeright"));
		ListView list = app.waitForPage(NoticeListFragment.class).binding.listView;
		app.run(1000);
		View header = list.getChildAt(0);
		int hidden = header.getPaddingTop();
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 600; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		assertEquals(0, header.getPaddingTop());
		app.run(1000);
		assertEquals(hidden, header.getPaddingTop());
	}

	/** Scrolls down to the last row, again as more rows come, until the row of that time shows. */
	private void scrollToEnd(NoticeListFragment page, String createdTime) throws InterruptedException {
		ListView list = page.binding.listView;
		for (int i = 0; i < 10 && app.find(createdTime) == null; i++) {
			list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
			app.run(500);
		}
	}

	private ViewItemNoticeBinding row(String createdTime) throws InterruptedException {
		return DataBindingUtil.findBinding(app.waitForText(createdTime));
	}
}
