/*
 * Robolectric tests of the login flow. They check which screen each login result opens, saved
 * credentials and automatic login, the input-check toasts, the home menu, and the personal
 * screen's title bar.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorremex.driver.util.SharedPreferenceUtil;
import com.dorremex.driver.util.UserUtil;
import com.dorremex.driver.vip.ActLogin;
import com.dorremex.driver.vip.ActPersion;
import com.dorremex.driver.vip.ActReg;
import com.dorremex.driver.vip.ActService;
import com.dorremex.driver.wallet.ActMyWallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

	/**
	 * Fills in phone and password, taps submit and calls settle() before returning the login
	 * screen for checks.
	 */
	private ActLogin logIn(String phone, String password) {
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		((TextView) login.findViewById(R.id.login_phone_edittext)).setText(phone);
		((TextView) login.findViewById(R.id.login_pass_edittext)).setText(password);
		login.findViewById(R.id.txt_submit).performClick();
		settle();
		return login;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next started
	 * screen.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void approvedDriverReachesHomeAndStaysSignedIn() {
		ActLogin login = logIn("13800000001", "driver123");
		assertEquals(ActHome.class.getName(), started(login));
		// After opening home, the login screen finishes, and the operator id, phone and password
		// are saved.
		assertTrue(login.isFinishing());
		assertEquals("1001", UserUtil.getUserIdString());
		assertEquals("13800000001", SharedPreferenceUtil.getInstance().getString("driverPhone"));
		assertEquals("driver123", SharedPreferenceUtil.getInstance().getString("driverPwd"));
	}

	@Test
	public void loginResultBranches() {
		// Driver 1002 is sent to the personal-info screen instead of home.
		ActLogin login = logIn("13800000002", "driver123");
		assertEquals(ActPersion.class.getName(), started(login));

		// Driver 1003 stays on the login screen and gets a review-pending toast.
		login = logIn("13800000003", "driver123");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("车辆信息正在审核", ShadowToast.getTextOfLatestToast());

		// A wrong password leaves the screen open and shows the wrong-credentials toast.
		login = logIn("13800000001", "not-the-password");
		assertFalse(login.isFinishing());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badInputSendsNothing() {
		// A phone starting with 2 fails isPhoneNumber, so only the toast appears and no user is
		// saved.
		logIn("23800000001", "driver123");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("", UserUtil.getUserIdString());

		// A 5-character password fails the 6 to 16 length rule, so nothing is started or saved.
		ActLogin login = logIn("13800000001", "12345");
		assertEquals("密码为6-16数字、英文字母及字符组合而成，请重新填写", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", UserUtil.getUserIdString());
	}

	@Test
	public void rememberedPasswordGoesStraightHome() {
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		// Ticking the remember box before submitting keeps the credentials for the next launch.
		login.findViewById(R.id.cb_remmberPwd).performClick();
		((TextView) login.findViewById(R.id.login_phone_edittext)).setText("13800000001");
		((TextView) login.findViewById(R.id.login_pass_edittext)).setText("driver123");
		login.findViewById(R.id.txt_submit).performClick();
		settle();
		// Drops the intents recorded by this first login, so the checks below see only what the
		// new screen starts.
		shadowOf(login).clearNextStartedActivities();

		// A new login screen with remembered credentials opens home by itself and finishes.
		ActLogin next = Robolectric.setupActivity(ActLogin.class);
		settle();
		assertEquals(ActHome.class.getName(), started(next));
		assertTrue(next.isFinishing());

		// With a remembered password that no longer logs in, the new screen stays open and starts
		// nothing.
		SharedPreferenceUtil.getInstance().saveString("driverPwd", "changed123");
		next = Robolectric.setupActivity(ActLogin.class);
		settle();
		assertNull(shadowOf(next).getNextStartedActivity());
		assertFalse(next.isFinishing());
	}

	@Test
	public void registerLinkOpensRegistration() {
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		login.findViewById(R.id.tv_regist).performClick();
		assertEquals(ActReg.class.getName(), started(login));
	}

	@Test
	public void homeMenuOpensServiceAndWallet() {
		loggedInAs(1001);
		ActHome home = Robolectric.setupActivity(ActHome.class);
		settle();
		// The order list fragment is expected in R.id.pager once home is set up.
		assertTrue(home.getFragmentManager().findFragmentById(R.id.pager) instanceof FrgOrder);

		home.findViewById(R.id.title_img_right).performClick();
		// The popup is fetched from the application shadow because it lives in its own window,
		// outside the activity's views.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.lin_ywgl).performClick();
		assertEquals(ActService.class.getName(), started(home));
		// Choosing an entry dismisses the menu before the jump.
		assertFalse(menu.isShowing());

		// The icon reopens the same popup instance, so menu still refers to it.
		home.findViewById(R.id.title_img_right).performClick();
		menu.getContentView().findViewById(R.id.lin_wdqb).performClick();
		assertEquals(ActMyWallet.class.getName(), started(home));
	}

	@Test
	public void personalInformationScreen() {
		ActPersion persion = Robolectric.setupActivity(ActPersion.class);
		assertEquals("个人信息", text(persion.getWindow().getDecorView(), R.id.title_text));
		assertEquals(View.GONE, persion.findViewById(R.id.title_img_right).getVisibility());
		// The template's back button finishes the screen.
		persion.findViewById(R.id.title_but_left).performClick();
		assertTrue(persion.isFinishing());
	}
}
