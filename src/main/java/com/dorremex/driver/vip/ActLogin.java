/*
 * Signs a driver in: the phone and password typed in, or those saved after the last sign-in, are
 * joined as phone@password and sent as an opType "1" request through RemoteImpl on an
 * ItktAsyncTaskWithDialog. The numeric result in the reply chooses the next screen or a toast. A
 * checkbox writes the "isLogin" preference. onCreate checks that flag to sign in at once with the
 * saved "driverPhone" and "driverPwd" values, which loadData stores only after a reply that
 * carries an operator id.
 */
package com.dorremex.driver.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorremex.driver.ActHome;
import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.JsonRequest2Return;
import com.dorremex.driver.entiy.User;
import com.dorremex.driver.util.ActivityJumpControl;
import com.dorremex.driver.util.App_Util;
import com.dorremex.driver.util.LogUtil;
import com.dorremex.driver.util.SessionService;
import com.dorremex.driver.util.SharedPreferenceUtil;
import com.dorremex.driver.util.TextUtil;
import com.dorremex.driver.util.task.ItktAsyncTaskWithDialog;
import com.dorremex.driver.widget.photo.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class ActLogin extends ActBase {

	private TextView txt_submit;
	private TextView login_phone_edittext, login_pass_edittext;
	private TextView tv_regist;
	private CheckBox cb_remmberPwd;
	String phone = "";
	String pwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag already holds while ActBase's onCreate runs.
		isTemplate = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		init();
		// The listener reads the checkbox itself rather than the isChecked argument; either way
		// the preference mirrors the current tick and decides whether the next launch signs in
		// without any input.
		cb_remmberPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (cb_remmberPwd.isChecked()) {
					SharedPreferenceUtil.getInstance().saveBoolean("isLogin", true);
				} else {
					SharedPreferenceUtil.getInstance().saveBoolean("isLogin", false);
				}
			}
		});
		// Auto sign-in skips the phone and password checks done in onClick and sends the stored
		// values as they are.
		if (SharedPreferenceUtil.getInstance().getBoolean("isLogin")) {
			loadData(SharedPreferenceUtil.getInstance().getString("driverPhone"), SharedPreferenceUtil.getInstance().getString("driverPwd"));
		}

	}

	@Override
	public void init() {
		titleView.setText("登录");
		title_but_left.setVisibility(View.GONE);
		title_img_right.setVisibility(View.GONE);
		txt_submit = (TextView) findViewById(R.id.txt_submit);
		cb_remmberPwd = (CheckBox) findViewById(R.id.cb_remmberPwd);
		login_pass_edittext = (TextView) findViewById(R.id.login_pass_edittext);
		login_phone_edittext = (TextView) findViewById(R.id.login_phone_edittext);
		tv_regist = (TextView) findViewById(R.id.tv_regist);
		txt_submit.setOnClickListener(this);
		tv_regist.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txt_submit:
			// Both fields are trimmed before every check and before sending, so surrounding spaces
			// never reach the server; a field that is empty after trimming gives the single toast
			// in the else branch.
			if (!TextUtil.isEmpty(login_phone_edittext.getText().toString().trim()) && !TextUtil.isEmpty(login_pass_edittext.getText().toString().trim())) {
				if (!App_Util.isPhoneNumber(login_phone_edittext.getText().toString().trim())) {
					Util.ToastUtil.show(this.getApplicationContext(), "请输入正确的手机号");
					return;
				}
				if (!App_Util.checkPassword(ActLogin.this, login_pass_edittext.getText().toString().trim())) {
					Util.ToastUtil.show(this.getApplicationContext(), "密码为6-16数字、英文字母及字符组合而成，请重新填写");
					return;
				}
				phone = login_phone_edittext.getText().toString().trim();
				pwd = login_pass_edittext.getText().toString().trim();
				loadData(phone, pwd);
			}else {
				Util.ToastUtil.show(this.getApplicationContext(), "请输入账号或密码");
			}
			break;
		case R.id.tv_regist:
			/** 跳转至注册页面 */
			cleanActivity();
			ActivityJumpControl.intentForward(mActivity, ActReg.class);
			break;
		default:
			break;
		}
	}

	ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return> tasks;
	/**
	 * before builds the request and returns the remote reply, and after acts on it. The parameters
	 * are final so the anonymous task can capture them, and these same values are later saved as
	 * the credentials.
	 */
	private void loadData(final String loginPhone,final String loginPwd) {
		tasks = (ItktAsyncTaskWithDialog) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>(){

			@Override
			public JsonRequest2Return before(Void... params) throws Exception {
				JsonRequest2Return request = new JsonRequest2Return();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("opType", "1");
				// For example, phone P and password W give opParam "P@W".
				map.put("opParam", loginPhone + "@" + loginPwd);
				request.setParams(map);
				return RemoteImpl.getInstance().ownerManage(request);
			}

			@Override
			public void after(JsonRequest2Return ownerManage) {
				if (ownerManage.getResultCode().equals("SUCCESS")) {
					// result is read before the try block, so the branch on it below still runs
					// even when saving the user fails.
					int result = Integer.parseInt(ownerManage.getParams().get("result").toString());
					try {
						String operatorId = ownerManage.getOperatorId();
						User user = new User();
						// Without an operator id nothing is stored, so the auto sign-in in
						// onCreate keeps using the previously saved pair.
						if (operatorId != null) {
							user.setOperatorid(Integer.parseInt(operatorId));
							SessionService.saveSharedUser(mActivity, user);
							SharedPreferenceUtil.getInstance().saveString("driverPhone", loginPhone);
							SharedPreferenceUtil.getInstance().saveString("driverPwd", loginPwd);
						}
					} catch (Exception e) {
						LogUtil.e("ActLogin", e.getMessage());
						Util.ToastUtil.show(mActivity, "登录错误");
						e.printStackTrace();
					}
                    // 1 opens ActHome and 100 opens ActPersion, both finishing this screen; 101
                    // only says the vehicle is under review, 0 shows the server's message, and any
                    // other value does nothing.
                    if (result == 1) {
                    	startActivity(new Intent(mActivity,ActHome.class));
						finish();
					} else if (result == 100) {
						startActivity(new Intent(mActivity,ActPersion.class));
						finish();
					} else if (result == 101) {
						Util.ToastUtil.show(mActivity, "车辆信息正在审核");
					} else if (result == 0){//登录失败
						Util.ToastUtil.show(mActivity, ownerManage.getParams().get("message").toString());
					}
				} else {
					// Every result code other than SUCCESS is reported as a network failure,
					// whatever the cause.
					Util.ToastUtil.show(mActivity, "网络连接失败，请检查网络设置");
				}
			
			
			}

			@Override
			public void exception() {
				
			}
		
		}.execute();
	}

}
