/*
 * Tests the driver's order list on the home screen against the local API server, using each
 * order's number to find its row. openHome logs in as an operator, opens ActHome and lets the
 * first order request finish, then keeps the activity and its list in fields that every test
 * needs. row builds a fresh view for one order, and reorder reverses the fragment's data so the
 * test can check that a row still acts on its own order. Taps on a row queue requests in the
 * paused executor, and settle runs them before the test reads the views again.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dorremex.driver.widget.XListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {

	/**
	 * Set by openHome, so each test must call that first.
	 */
	private ActHome home;
	private XListView list;

	/**
	 * The session user must be stored before the activity starts, so its first request goes out
	 * for this operator. settle then runs that request, so the list already holds rows when the
	 * test reads it.
	 */
	private void openHome(int operatorId) {
		loggedInAs(operatorId);
		home = Robolectric.setupActivity(ActHome.class);
		settle();
		list = home.findViewById(R.id.orderlist);
	}

	/** The row that the list draws for the order with that number. */
	private View row(String orderId) {
		ListAdapter adapter = list.getAdapter();
		// The adapter's positions include the header views first and the footer views last, so
		// only the range between them holds orders. For example, with one header, one footer and
		// six orders, the count is 8 and i runs from 1 to 6.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView makes the adapter build a new view on each call, so two lookups
			// of one order give two separate views.
			View v = adapter.getView(i, null, list);
			// A merged row holds detail children with their own orderNum views, such as "3001-2".
			// Checking total_orderNum first makes such a row match on its own number and not on a
			// child's.
			int id = v.findViewById(R.id.total_orderNum) != null ? R.id.total_orderNum : R.id.orderNum;
			if (orderId.equals(text(v, id))) {
				return v;
			}
		}
		throw new AssertionError("no row for order " + orderId);
	}

	/** A reload that gives the same orders in another order. */
	private void reorder() {
		// The data list is reversed in place without telling the adapter. Views taken earlier keep
		// what they show, while the positions now point to other orders. A later tap on such a
		// view passes only if the row acts on the order it was drawn for.
		Collections.reverse(((FrgOrder) home.getFragmentManager().findFragmentById(R.id.pager)).data);
	}

	/**
	 * Operator 1001 has six orders, so the no-data text is hidden.
	 */
	@Test
	public void listShowsTheDriversOrders() {
		openHome(1001);
		assertEquals(View.GONE, home.findViewById(R.id.txt_nodata).getVisibility());
		assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		View v = row("2001");
		assertEquals("接机", text(v, R.id.order_type));
		assertEquals("150.00元", text(v, R.id.tv_price));
		assertEquals("舒适型5座", text(v, R.id.car_type));
		assertEquals(View.GONE, v.findViewById(R.id.lin3).getVisibility());
		assertEquals("2026-12-18 09:30", text(v, R.id.tv_startData));
		assertEquals("首都机场T3", text(v, R.id.tv_startPlace));
		assertEquals("国贸", text(v, R.id.tv_endPlace));
		assertEquals("张三", text(v, R.id.tv_by));
		assertEquals("13900000011", text(v, R.id.tv_phoneNum));
		assertEquals("未开始", text(v, R.id.kz_name));
		assertEquals("已支付", text(v, R.id.pay_status));
	}

	/**
	 * Covers the row variants: an unpaid train order, an order under way, an ended order, a
	 * cancelled order and a merged order with its detail rows.
	 */
	@Test
	public void rowBranches() {
		openHome(1001);
		View unpaidTrain = row("2002");
		assertEquals("航班号/车次:", text(unpaidTrain, R.id.tv_flight));
		assertEquals("G101", text(unpaidTrain, R.id.car_type));
		assertEquals(View.VISIBLE, unpaidTrain.findViewById(R.id.lin3).getVisibility());
		assertEquals("1", text(unpaidTrain, R.id.tv_peopleNum));
		assertEquals("未付款", text(unpaidTrain, R.id.pay_status));
		assertEquals("开始行程", text(unpaidTrain, R.id.tv_rentOrderStatus));
		// The unpaid order's start button is drawn from R.drawable.huiseanniu.
		assertEquals(R.drawable.huiseanniu, shadowOf(unpaidTrain.findViewById(R.id.tv_rentOrderStatus).getBackground()).getCreatedFromResId());
		unpaidTrain.findViewById(R.id.tv_rentOrderStatus).performClick();
		// The tap queues no request, so an unpaid order cannot be started from its row.
		assertFalse(requests.hasQueuedTasks());

		View underWay = row("2003");
		assertEquals("行程中", text(underWay, R.id.kz_name));
		assertEquals("结束行程", text(underWay, R.id.tv_rentOrderStatus));
		assertEquals("已付20%", text(underWay, R.id.pay_status));
		assertEquals("5", text(underWay, R.id.tv_peopleNum));

		View ended = row("2004");
		assertEquals("行程结束", text(ended, R.id.kz_name));
		assertEquals(View.GONE, ended.findViewById(R.id.tv_rentOrderStatus).getVisibility());

		View cancelled = row("2005");
		assertEquals("已取消", text(cancelled, R.id.pay_status));
		assertEquals(View.GONE, cancelled.findViewById(R.id.tv_rentOrderStatus).getVisibility());

		// A merged row shows the total price and adds one child view to rl_addView for each
		// detail.
		View merged = row("3001");
		assertEquals("拼车", text(merged, R.id.order_type));
		assertEquals("260.00", text(merged, R.id.tv_totalPrice));
		assertEquals("未开始", text(merged, R.id.kz_name));
		ViewGroup details = merged.findViewById(R.id.rl_addView);
		assertEquals(2, details.getChildCount());
		assertEquals("3001-2", text(details.getChildAt(1), R.id.orderNum));
		assertEquals("回龙观", text(details.getChildAt(1), R.id.tv_startPlace));
		assertEquals("吴九", text(details.getChildAt(1), R.id.tv_by));
		assertEquals("13900000016", text(details.getChildAt(1), R.id.tv_phoneNum));
	}

	/**
	 * Operator 1002 has no orders, so the no-data text is shown instead.
	 */
	@Test
	public void driverWithoutOrdersSeesNoData() {
		openHome(1002);
		assertEquals(View.VISIBLE, home.findViewById(R.id.txt_nodata).getVisibility());
	}

	/**
	 * The server accepts a start only for a paid order that has not begun. That changes its status
	 * from 4 to 6, and the row then offers to end the trip.
	 */
	@Test
	public void startTrip() {
		openHome(1001);
		View v = row("2001");
		reorder();
		v.findViewById(R.id.tv_rentOrderStatus).performClick();
		settle();
		assertEquals("行程中", text(v, R.id.kz_name));
		assertEquals("结束行程", text(v, R.id.tv_rentOrderStatus));
		// A row built fresh from the data also shows the trip under way, so the change was stored
		// and not only drawn on the tapped view.
		assertEquals("行程中", text(row("2001"), R.id.kz_name));
	}

	@Test
	public void refusedStartLeavesTheRow() {
		openHome(1001);
		// Two views of the same order. The second still offers a start after the first has begun
		// the trip.
		View first = row("2001");
		View stale = row("2001");
		first.findViewById(R.id.tv_rentOrderStatus).performClick();
		settle();
		stale.findViewById(R.id.tv_rentOrderStatus).performClick();
		settle();
		// The server now has the order under way and refuses the second start, and the stale view
		// keeps its old status.
		assertEquals("未开始", text(stale, R.id.kz_name));
	}

	/**
	 * Ending a trip asks for confirmation first. Cancelling sends nothing, and confirming sends
	 * the end request.
	 */
	@Test
	public void endTripAfterConfirming() {
		openHome(1001);
		View v = row("2003");
		v.findViewById(R.id.tv_rentOrderStatus).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog uses its own layout, so its message is read through the window's decor view.
		assertEquals("确定要结束行程？", text(dialog.getWindow().getDecorView(), R.id.alert_tv_message));
		dialog.findViewById(R.id.alert_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(requests.hasQueuedTasks());

		v.findViewById(R.id.tv_rentOrderStatus).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The list is reordered while the dialog is open, so confirming must end the order the
		// dialog was opened for.
		reorder();
		dialog.findViewById(R.id.alert_btn_confirm).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertEquals("行程结束", text(v, R.id.kz_name));
		assertEquals(View.GONE, row("2003").findViewById(R.id.tv_rentOrderStatus).getVisibility());
	}

	@Test
	public void callTheCustomer() {
		openHome(1001);
		View v = row("2001");
		reorder();
		v.findViewById(R.id.tv_phone).performClick();
		// getNextStartedActivity removes the intent it returns, so the later check sees only the
		// merged row's call.
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13900000021", call.getDataString());

		row("3001").findViewById(R.id.tv_phone).performClick();
		assertEquals("tel://13900000016", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void pullDownAndBroadcastReload() {
		openHome(1001);
		// The header's time label is emptied next, so a non-empty label later shows that the
		// refresh wrote it.
		View header = list.findViewById(R.id.xlistview_header_content);
		((android.widget.TextView) list.findViewById(R.id.xlistview_header_time)).setText("");
		// The second pull is refused: the driver is unknown to the server.
		for (int driver : new int[] {1001, 1009}) {
			// The session user is changed before each pull, so the request goes out under that
			// operator.
			loggedInAs(driver);
			long t = SystemClock.uptimeMillis();
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			// With a header height of h, the finger moves 2h + 20 pixels down. That stretches the
			// header's container past the content's height, as the next assertion checks.
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + header.getLayoutParams().height * 2 + 20, 0));
			assertTrue(((View) header.getParent()).getLayoutParams().height > header.getLayoutParams().height);
			// Releasing the pull queues the reload request.
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10 + header.getLayoutParams().height * 2 + 20, 0));
			assertTrue(requests.hasQueuedTasks());
			settle();
			assertFalse(text(list, R.id.xlistview_header_time).isEmpty());
			// For both the accepted and the refused reload, the time label is set and the header
			// collapses to height 0.
			assertEquals(0, ((View) header.getParent()).getLayoutParams().height);
		}

		// The reload broadcast goes through the main looper, so the looper must idle before its
		// request shows in the queue.
		home.sendBroadcast(new Intent("com.dorremex.order_refresh"));
		shadowOf(home.getMainLooper()).idle();
		assertTrue(requests.hasQueuedTasks());
		// Runs the reload so that no request is left queued when the test ends.
		settle();
	}
}
