/*
 * Home screen that wraps its layout in the shared title template, then builds a dropdown menu on
 * the title's right icon whose two rows open the service and wallet screens. This activity is the
 * click listener for the icon and both menu rows, so onClick tells them apart by view id.
 */
package com.dorremex.driver;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.util.ActivityJumpControl;
import com.dorremex.driver.vip.ActService;
import com.dorremex.driver.wallet.ActMyWallet;

/**
 * 首页：显示司机的订单，右上角菜单进入业务管理和我的钱包
 */
public class ActHome extends ActBase {

	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before setContentView, since ActBase binds titleView and the other title
		// fields only in template mode.
		isTemplate = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		init();
	}

	@Override
	public void init() {
		titleView.setText("我的订单");
		// Hidden because the template's back button would simply finish this screen.
		title_but_left.setVisibility(View.GONE);
		title_img_right.setOnClickListener(this);
		View menu = getLayoutInflater().inflate(R.layout.popup_item, null);
		menu.findViewById(R.id.lin_ywgl).setOnClickListener(this);
		menu.findViewById(R.id.lin_wdqb).setOnClickListener(this);
		// One popup is built here and reused for every tap on the icon.
		popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_right:
			popupWindow.showAsDropDown(title_img_right);
			break;
		case R.id.lin_ywgl:
			// The menu is dismissed first so it is not still showing when the user comes back from
			// the opened screen.
			popupWindow.dismiss();
			ActivityJumpControl.intentForward(mActivity, ActService.class);
			break;
		case R.id.lin_wdqb:
			popupWindow.dismiss();
			ActivityJumpControl.intentForward(mActivity, ActMyWallet.class);
			break;
		default:
			break;
		}
	}
}
