/*
 * Personal-info screen that uses the title template, sets its title and hides the right icon; the
 * template's back button finishes it.
 */
package com.dorremex.driver.vip;

import android.os.Bundle;
import android.view.View;

import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;

/**
 * 个人信息：提示司机完善个人信息和车辆信息
 */
public class ActPersion extends ActBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before setContentView so the template is used and titleView and
		// title_img_right get bound.
		isTemplate = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal);
		titleView.setText("个人信息");
		title_img_right.setVisibility(View.GONE);
	}
}
