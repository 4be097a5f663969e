/*
 * Registers a new driver from one screen in two steps. Tapping the code button checks the phone
 * format and asks CommonTaskUtils for an SMS code with codeType "1". On success, a once-a-second
 * countdown on the main-thread Handler disables the button for 60 seconds; otherwise the server
 * message is toasted through the same Handler. Tapping next validates the fields and the agreement
 * checkbox, then sends an opType "0" request through RemoteImpl, and a result of "1" moves on to
 * ActPersion. The title's left text returns to ActLogin, and the agreement link opens
 * RegistProtocolAct.
 */
package com.dorremex.driver.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.JsonRequest2Return;
import com.dorremex.driver.util.ActivityJumpControl;
import com.dorremex.driver.util.App_Util;
import com.dorremex.driver.util.TextUtil;
import com.dorremex.driver.util.task.CommonTaskUtils;
import com.dorremex.driver.util.task.ItktAsyncTaskWithDialog;
import com.dorremex.driver.widget.photo.Util;

import java.util.HashMap;
import java.util.Map;

public class ActReg extends ActBase {

    private TextView txtNext;
    private EditText reg_phone_edittext;
    private EditText reg_pwd_edittext;
    private TextView reg_getCode;
    private EditText reg_code_edittext;
    private CheckBox reg_checkbox_apact;
    private TextView reg_apact_content;
    CommonTaskUtils commonTask;

    /**
     * Seconds left on the code countdown; set to 60 when a code is sent and decremented by
     * threadui on each run.
     */
    private int second;//倒计时

    /**
     * Created in onCreate; runs both the countdown and the delayed error toast on the main thread,
     * so both can update views directly.
     */
    private Handler handler;
    /**
     * Server message waiting to be shown; written just before message 0 is sent and read when that
     * message is handled.
     */
    String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTemplate = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reg);
        titleView.setText("注册");
        title_img_right.setVisibility(View.GONE);

        template_txt_left.setText("登录");
        template_txt_left.setTextColor(getResources().getColor(R.color.blue));
        template_txt_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Starts ActLogin without finishing this screen, so the registration page stays on
                // the back stack.
                Intent intent = new Intent(ActReg.this, ActLogin.class);
                startActivity(intent);
            }
        });

        init();
        commonTask = new CommonTaskUtils(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Message 0 only shows whatever text was last stored in message.
                        Util.ToastUtil.show(mActivity, message);
                        break;

                    default:
                        break;
                }
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback and message keeps the countdown and any queued toast
        // from touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void init() {
        txtNext = (TextView) findViewById(R.id.txt_next);
        txtNext.setOnClickListener(this);
        reg_phone_edittext = (EditText) findViewById(R.id.reg_phone_edittext);
        reg_code_edittext = (EditText) findViewById(R.id.reg_pass_edittext);
        reg_pwd_edittext = (EditText) findViewById(R.id.reg_pwd_edittext);
        reg_getCode = (TextView) findViewById(R.id.reg_getCode);
        reg_getCode.setOnClickListener(this);
        reg_checkbox_apact = (CheckBox) findViewById(R.id.reg_checkbox_apact);
        reg_apact_content = (TextView) findViewById(R.id.reg_apact_content);
        reg_apact_content.setOnClickListener(this);

    }

    ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return> task;

    private void regist(final JsonRequest2Return request) {
        task = new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {

            @Override
            public JsonRequest2Return before(Void... params) throws Exception {

                return RemoteImpl.getInstance().ownerManage(request);
            }

            @Override
            public void after(JsonRequest2Return jsonRequest2Return) {

                // A null reply, or any result code other than SUCCESS, ends here silently and
                // leaves the user on this screen with no message.
                if (jsonRequest2Return == null) {
                    return;
                }
                String resultCode = jsonRequest2Return.getResultCode();
                if (!resultCode.equals("SUCCESS")) {
                    return;
                }
                String result = jsonRequest2Return.getParams().get("result").toString();
                // result is compared as a string; only "1" advances, and any other value shows the
                // server's message.
                if (result.equals("1")) {
                    ActivityJumpControl.intentForward(mActivity,
                            ActPersion.class);
                    finish();
                } else {
                    Util.ToastUtil.show(mActivity, jsonRequest2Return.getParams().get("message").toString());
                }

            }

            @Override
            public void exception() {

            }
        };
        task.execute();
    }

    //线程来显示时间
    private Thread threadui = new Thread() {
        @Override
        public void run() {
            // This Thread is never started; it is only posted to handler as a Runnable, so run
            // executes on the main thread. Each run decrements first. With second at 60, the first
            // run, one second after posting, shows 59. It reposts itself each second until the run
            // that brings second to 0 restores the label and re-enables the button, 60 seconds
            // after the first post.
            second--;
            if (second > 0) {
                reg_getCode.setText(second + getResources().getString(R.string.regist_second));
                reg_getCode.setEnabled(false);
                handler.postDelayed(this, 1000);

            } else {
                reg_getCode.setText(getResources().getString(R.string.regist_getidentcode));
                reg_getCode.setEnabled(true);
            }

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:

                if (TextUtil.isEmpty(reg_phone_edittext.getText().toString())) {
                    Util.ToastUtil.show(mActivity, getString(R.string.phone_empaty));
                } else if (TextUtil.isEmpty(reg_pwd_edittext.getText().toString())) {
                    Util.ToastUtil.show(mActivity, getString(R.string.pass_empaty));
                } else if (!App_Util.isPhoneNumber(reg_phone_edittext.getText().toString())) {
                    Util.ToastUtil.show(mActivity, getString(R.string.phone_error));
                } else if (!reg_checkbox_apact.isChecked()) {
                    Util.ToastUtil.show(mActivity, getString(R.string.apact_error));
                } else {
                    String pwd = reg_pwd_edittext.getText().toString();
                    // If checkPassword rejects the password, nothing further happens in this
                    // branch.
                    if (App_Util.checkPassword(mActivity, pwd)) {
                        //注册
                        String opParam = "";
                        opParam += reg_phone_edittext.getText().toString() + "@";
                        opParam += reg_pwd_edittext.getText().toString() + "@";
                        // opParam becomes phone@password@code@2. For example, P, W and code C give
                        // "P@W@C@2"; an empty code still keeps its slot, as in "P@W@@2".
                        opParam += reg_code_edittext.getText().toString() + "@2";

                        JsonRequest2Return request = new JsonRequest2Return();
                        // A new account has no operator id yet, so an empty one is sent.
                        request.setOperatorId("");
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("opType", "0");
                        map.put("opParam", opParam);
                        request.setParams(map);
                        regist(request);
                    }
                }
                break;
            case R.id.reg_getCode:
                // Only the phone format is checked before a code is requested; the button itself
                // is disabled while the countdown runs.
                if (!App_Util.isPhoneNumber(reg_phone_edittext.getText().toString())) {
                    Util.ToastUtil.show(mActivity, getString(R.string.phone_error));//手机号格式不对
                } else {
                    Map<String, Object> codeMap = new HashMap<String, Object>();
                    codeMap.put("mobile", reg_phone_edittext.getText().toString());
                    codeMap.put("codeType", "1");
                    commonTask.getCode(codeMap, new CommonTaskUtils.Codeable() {

                        @Override
                        public void success(Map<String, Object> map) {

                            // A null map does nothing: no countdown starts and no toast is shown.
                            if (map != null) {
                                String result = map.get("result").toString();
                                if (result.equals("1")) {
                                    second = 60;
                                    // Removing any pending run first means repeated successful
                                    // requests restart a single countdown instead of running two
                                    // together.
                                    handler.removeCallbacks(threadui);
                                    handler.postDelayed(threadui, 1 * 1000);//延迟一秒
                                } else {
                                    message = map.get("message").toString();
                                    // The message is stored in the field first, so handleMessage
                                    // can read it when message 0 arrives a second later.
                                    handler.sendEmptyMessageDelayed(0, 1 * 1000);//延迟一秒
                                }
                            }
                        }

                    });

                }


                break;
            case R.id.reg_apact_content:
                // Opens the agreement page on top of this screen, so coming back keeps what was
                // entered.
                Intent intent = new Intent(mActivity, RegistProtocolAct.class);
                startActivity(intent);
                break;

        }
    }

}
