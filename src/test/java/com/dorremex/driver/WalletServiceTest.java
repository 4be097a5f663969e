/*
 * Tests the service screen's switch between taking and refusing orders, and the wallet screen's
 * settlement list, against the local API server. Each test logs in as an operator and opens the
 * screen. Where a request is sent, settle runs it, and the test then reads the views, toasts and
 * the orderType preference. drawn reads which drawable resource an ImageView was built from, so
 * icons can be compared with resource ids.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorremex.driver.util.SharedPreferenceUtil;
import com.dorremex.driver.vip.ActService;
import com.dorremex.driver.wallet.ActMyWallet;
import com.dorremex.driver.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletServiceTest extends ServerTest {

	/**
	 * Throws ClassCastException if the view is not an ImageView.
	 */
	private static int drawn(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void takingAndRefusingOrders() {
		loggedInAs(1001);
		ActService service = Robolectric.setupActivity(ActService.class);
		View che = service.findViewById(R.id.iv_che);
		// The lock icon marks a driver who is taking orders, with orderType "1". The unlock icon
		// marks a driver refusing them, with orderType "2".
		assertEquals(R.drawable.lock, drawn(che));

		che.performClick();
		settle();
		assertEquals(R.drawable.unlock, drawn(che));
		assertEquals("拒单设置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("2", SharedPreferenceUtil.getInstance().getString("orderType"));

		// A new activity shows the state that was just set.
		ActService again = Robolectric.setupActivity(ActService.class);
		assertEquals(R.drawable.unlock, drawn(again.findViewById(R.id.iv_che)));
		again.findViewById(R.id.iv_che).performClick();
		settle();
		assertEquals(R.drawable.lock, drawn(again.findViewById(R.id.iv_che)));
		assertEquals("接单设置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("1", SharedPreferenceUtil.getInstance().getString("orderType"));

		// The server does not know operator 1009 and answers with an error, so the icon and the
		// stored orderType stay as they were.
		loggedInAs(1009);
		again.findViewById(R.id.iv_che).performClick();
		settle();
		assertEquals(R.drawable.lock, drawn(again.findViewById(R.id.iv_che)));
		assertEquals("1", SharedPreferenceUtil.getInstance().getString("orderType"));

		again.findViewById(R.id.title_but_left).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void walletShowsSettlementsAndTheirOrders() {
		loggedInAs(1001);
		ActMyWallet wallet = Robolectric.setupActivity(ActMyWallet.class);
		settle();
		// The server copies the driver's balance into each settlement as totalprice.
		assertEquals("钱包余额: 1280.50元", text(wallet.getWindow().getDecorView(), R.id.txt_ye));
		XListView list = wallet.findViewById(R.id.mListView);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("2026-12-01", text(row, R.id.txt_date));
		// The server counts the settlement's detail entries, so two entries give "订单数:2".
		assertEquals("订单数:2", text(row, R.id.txt_order_num));
		assertEquals("酬金:245.50", text(row, R.id.txt_choujin));
		assertEquals("留言:十一月下旬结算", text(row, R.id.txt_liuyan));

		ListView orders = row.findViewById(R.id.my_child_listview);
		// Each tap on rl_dingdan toggles the child list, together with its arrow and its label.
		row.findViewById(R.id.rl_dingdan).performClick();
		assertEquals(View.VISIBLE, orders.getVisibility());
		assertEquals(R.drawable.arrow_up, drawn(row.findViewById(R.id.img_arrow)));
		assertEquals("收起", text(row, R.id.txt_zhankai));
		// Child rows are numbered from 1.
		View first = orders.getAdapter().getView(0, null, orders);
		assertEquals("1", text(first, R.id.txt_num));
		assertEquals("日期:2026-11-21", text(first, R.id.txt_order_time));
		assertEquals("订单号:1901", text(first, R.id.txt_order_num));
		assertEquals("金额:150.00元", text(first, R.id.txt_order_jine));

		row.findViewById(R.id.rl_dingdan).performClick();
		assertEquals(View.GONE, orders.getVisibility());
		assertEquals(R.drawable.arrow_down, drawn(row.findViewById(R.id.img_arrow)));
		assertEquals("展开", text(row, R.id.txt_zhankai));

		wallet.findViewById(R.id.title_but_left).performClick();
		assertTrue(wallet.isFinishing());
	}

	/**
	 * The server leaves out resultInfo when the driver has no settlements, and the screen then
	 * shows its no-data text.
	 */
	@Test
	public void walletWithoutSettlements() {
		loggedInAs(1002);
		ActMyWallet wallet = Robolectric.setupActivity(ActMyWallet.class);
		settle();
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_nodata).getVisibility());
	}
}
