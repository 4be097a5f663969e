/*
 * Tests the registration screen against the local API server. askForCode types a phone number,
 * taps get code and runs the request. register continues with the code that the server stored in
 * its codes map, or with a wrong one, then a password and the ticked agreement, and taps next.
 * Each test then checks toasts, the countdown button, the activities started, or that a screen
 * finishes. The agreement test drives the web view's client by hand to check the loading dialog.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorremex.driver.vip.ActLogin;
import com.dorremex.driver.vip.ActPersion;
import com.dorremex.driver.vip.ActReg;
import com.dorremex.driver.vip.RegistProtocolAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegTest extends ServerTest {

	/**
	 * The number has eleven digits, which the server requires before it issues a code.
	 */
	private static final String PHONE = "13900001234";

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	private ActReg askForCode() {
		return askForCode(PHONE);
	}

	private ActReg askForCode(String phone) {
		ActReg reg = Robolectric.setupActivity(ActReg.class);
		type(reg, R.id.reg_phone_edittext, phone);
		reg.findViewById(R.id.reg_getCode).performClick();
		settle();
		return reg;
	}

	private ActReg register(boolean rightCode) {
		ActReg reg = askForCode();
		// "000000x" has seven characters, one of them a letter. The server's codes are six digits
		// formatted with %06d, so this code never matches and registration is always refused.
		type(reg, R.id.reg_pass_edittext, rightCode ? server.codes.get(PHONE) : "000000x");
		type(reg, R.id.reg_pwd_edittext, "secret88");
		((CheckBox) reg.findViewById(R.id.reg_checkbox_apact)).setChecked(true);
		// settle runs the registration request and delivers its answer before the test checks the
		// activity.
		reg.findViewById(R.id.txt_next).performClick();
		settle();
		return reg;
	}

	@Test
	public void codeStartsTheCountdown() {
		ActReg reg = askForCode();
		TextView button = reg.findViewById(R.id.reg_getCode);
		// The code is zero-padded to six digits, so 4217 becomes "004217".
		assertEquals(6, server.codes.get(PHONE).length());

		// After one second the button counts down and stays disabled.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("59秒后重新获取", button.getText().toString());
		assertFalse(button.isEnabled());

		// One more second plus 59 makes 60 in all, after which the button resets and is enabled
		// again.
		shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	/**
	 * The server finds this phone among its drivers and issues no code.
	 */
	@Test
	public void codeForRegisteredPhoneIsRefusedASecondLater() {
		ActReg reg = askForCode("13800000001");
		TextView button = reg.findViewById(R.id.reg_getCode);
		assertNull(server.codes.get("13800000001"));
		assertNull(ShadowToast.getLatestToast());

		// The refusal only appears once the main looper has moved on one second. The button then
		// resets at once rather than counting down.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void registrationOpensPersonalInformation() {
		ActReg reg = register(true);
		assertEquals(ActPersion.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reg.isFinishing());
	}

	@Test
	public void wrongCodeIsRefused() {
		ActReg reg = register(false);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());
	}

	/**
	 * The checks run in a fixed order: empty phone, empty password, a malformed phone (seven
	 * digits here) for both buttons, then an unticked agreement. The code field stays empty
	 * throughout, yet the agreement message follows, so no check on the code comes before it.
	 */
	@Test
	public void badInputSendsNothing() {
		ActReg reg = Robolectric.setupActivity(ActReg.class);
		reg.findViewById(R.id.txt_next).performClick();
		assertEquals(reg.getString(R.string.phone_empaty), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.reg_phone_edittext, "1380000");
		reg.findViewById(R.id.txt_next).performClick();
		assertEquals(reg.getString(R.string.pass_empaty), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.reg_pwd_edittext, "secret88");
		reg.findViewById(R.id.txt_next).performClick();
		assertEquals(reg.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		reg.findViewById(R.id.reg_getCode).performClick();
		assertEquals(reg.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.reg_phone_edittext, PHONE);
		reg.findViewById(R.id.txt_next).performClick();
		assertEquals(reg.getString(R.string.apact_error), ShadowToast.getTextOfLatestToast());
		// None of the refused inputs queues a request.
		assertFalse(requests.hasQueuedTasks());
	}

	@Test
	public void backClosesRegistration() {
		ActReg reg = Robolectric.setupActivity(ActReg.class);
		reg.findViewById(R.id.title_but_left).performClick();
		assertTrue(reg.isFinishing());
	}

	@Test
	public void loginLinkOpensLogin() {
		ActReg reg = Robolectric.setupActivity(ActReg.class);
		TextView left = reg.findViewById(R.id.template_txt_left);
		assertEquals("登录", left.getText().toString());
		left.performClick();
		assertEquals(ActLogin.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void agreementPageLoadsWithLoadingDialog() {
		ActReg reg = Robolectric.setupActivity(ActReg.class);
		reg.findViewById(R.id.reg_apact_content).performClick();
		assertEquals(RegistProtocolAct.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

		// Robolectric does not launch the started intent, so the agreement activity is set up
		// directly.
		RegistProtocolAct agreement = Robolectric.setupActivity(RegistProtocolAct.class);
		assertEquals(agreement.getString(R.string.yonghuxieyi_title), ((TextView) agreement.findViewById(R.id.title_text)).getText().toString());
		WebView web = agreement.findViewById(R.id.wb_shuoming);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://www.driver-app.example/appsite/xieyi_siji.html", url);

		// The web view loads nothing here, so the page callbacks are called by hand on the client
		// the activity installed.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		// Finishing the page closes the loading dialog and shows no toast.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
	}
}
