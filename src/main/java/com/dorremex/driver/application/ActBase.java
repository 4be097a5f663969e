/*
 * Base activity for the app's screens. With isTemplate set, setContentView nests the page layout
 * inside a shared template and binds the title views plus a back button that finishes the
 * activity. Subclasses override the empty init and onClick hooks. A static list lets cleanActivity
 * finish a group of activities at once.
 */
package com.dorremex.driver.application;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorremex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：isTemplate 为 true 时，界面布局放在 template 的标题栏下面
 */
public class ActBase extends Activity implements View.OnClickListener {

	/**
	 * Static, so one list is shared by every activity rather than kept per screen; cleanActivity
	 * finishes its entries and empties it.
	 */
	public static List<Activity> listActivity = new ArrayList<Activity>();

	protected boolean isTemplate = false;
	protected Activity mActivity;
	protected TextView titleView;
	protected TextView title_but_left;
	protected ImageView title_img_right;
	protected TextView template_txt_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		if (!isTemplate) {
			super.setContentView(layoutResID);
			return;
		}
		// The page is inflated with attachToRoot true, so its root takes its layout params from
		// view_mainBody.
		View template = LayoutInflater.from(this).inflate(R.layout.template, null);
		ViewGroup mainBody = (ViewGroup) template.findViewById(R.id.view_mainBody);
		LayoutInflater.from(this).inflate(layoutResID, mainBody, true);
		super.setContentView(template);
		// These lookups must follow super.setContentView, because only then is the template in the
		// window; in non-template mode these fields stay null.
		titleView = (TextView) findViewById(R.id.title_text);
		title_but_left = (TextView) findViewById(R.id.title_but_left);
		title_img_right = (ImageView) findViewById(R.id.title_img_right);
		template_txt_left = (TextView) findViewById(R.id.template_txt_left);
		title_but_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void init() {
	}

	@Override
	public void onClick(View v) {
	}

	/** 关闭 listActivity 中保存的界面 */
	public void cleanActivity() {
		for (Activity activity : listActivity) {
			activity.finish();
		}
		// Emptied after every entry is finished, so the finished activities are not kept in the
		// list.
		listActivity.clear();
	}
}
