package com.dorsavel.mvvm.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dorsavel.AppDriver;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.other.GoLoginFragment;
import com.dorsavel.mvvm.other.IDCardNotVerifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * ID verification through the gate pages: a logged-out user taps the cash loan, logs in at the login gate, verifies
 * the ID at the verification gate, and lands in the cash loan application the gates held back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class IdVerificationGateTest extends AccountSteps {

	@Test
	public void cashLoanGatesLeadBackToTheApplicationAfterLoginAndVerification() throws Exception {
		AppDriver.backendRegister("13712345678", PASSWORD);

		app.click("现金贷");
		app.waitForPage(GoLoginFragment.class);
		app.click("去登录");
		app.waitForPage(LoginFragment.class);
		app.type("13712345678", PASSWORD);
		app.press("登录");

		app.waitForPage(IDCardNotVerifyFragment.class);
		app.press("确认认证");
		app.waitForPage(IDCardVerifyFragment.class);
		app.run(500);
		List<EditText> inputs = app.inputs(); // ID number, the masked mobile (read-only), real name
		inputs.get(0).setText("11010519851212001X");
		inputs.get(2).setText("王五");
		app.press("确认认证");

		app.waitForPage(ApplyDetailFragment.class);
		assertEquals("王五", UserPreferences.getUserName());
		assertEquals("11010519851212001X", UserPreferences.getCertNo());
	}
}
