/*
 * Lets a driver switch between accepting and refusing orders. onCreate sets the icon and the
 * refuseOrders flag from the saved "orderType" preference. Each tap flips the flag, derives
 * orderType ("1" to accept, "2" to refuse) and sends it for the current user as an opType "6"
 * request through RemoteImpl. Only a SUCCESS reply changes the icon, shows a toast and saves the
 * new orderType, which the next onCreate reads back.
 */
package com.dorremex.driver.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.JsonRequest2Return;
import com.dorremex.driver.util.SharedPreferenceUtil;
import com.dorremex.driver.util.UserUtil;
import com.dorremex.driver.util.task.ItktAsyncTaskWithDialog;
import com.dorremex.driver.widget.photo.Util;

import java.util.HashMap;
import java.util.Map;

public class ActService extends ActBase {
    private ImageView iv_che;
    /**
     * true means orders are refused; it holds the intended state and decides orderType on each
     * tap.
     */
    boolean refuseOrders = false;
    /**
     * Sent as opParam and recomputed from refuseOrders on every tap, so its initial "1" is never
     * sent as it stands.
     */
    String orderType = "1";
    ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return> tasks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTemplate = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_service);


        init();
        // Any saved value other than "2" shows the lock icon and leaves refuseOrders false.
        if (SharedPreferenceUtil.getInstance().getString("orderType").equals("2")) {
            iv_che.setImageResource(R.drawable.unlock);
            // keep the toggle state in line with the saved setting
            refuseOrders = true;
        } else {
            iv_che.setImageResource(R.drawable.lock);
        }
    }
    @Override
    public void init() {
        titleView.setText("业务管理");
        title_but_left.setVisibility(View.VISIBLE);
        title_but_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_che = (ImageView) findViewById(R.id.iv_che);
        iv_che.setOnClickListener(this);
    }

    private void loadData() {
        tasks = (ItktAsyncTaskWithDialog) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>(){

            @Override
            public JsonRequest2Return before(Void... params) throws Exception {
                JsonRequest2Return request = new JsonRequest2Return();
                // The request carries the signed-in user's id from UserUtil.
                request.setOperatorId(UserUtil.getUserIdString());
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("opType", "6");
                map.put("opParam", orderType);
                request.setParams(map);
                return RemoteImpl.getInstance().ownerManage(request);
            }

            @Override
            public void after(JsonRequest2Return jsonRequest2Return) {
                // On SUCCESS the icon and the saved preference follow orderType: "1" shows lock
                // and saves "1", any other value shows unlock and saves "2".
                if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
                    if (orderType.equals("1")) {
                        iv_che.setImageResource(R.drawable.lock);
                        Util.ToastUtil.show(mActivity, "接单设置成功!");
                        SharedPreferenceUtil.getInstance().saveString("orderType","1");
                    } else {
                        iv_che.setImageResource(R.drawable.unlock);
                        Util.ToastUtil.show(mActivity, "拒单设置成功!");
                        SharedPreferenceUtil.getInstance().saveString("orderType","2");
                    }
                } else {
                    // refused: the toggle goes back to the state the server still holds
                    refuseOrders = !refuseOrders;
                }
            }

            @Override
            public void exception() {

            }
        }.execute();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.iv_che:
                // Trace: with "2" saved, refuseOrders starts true; a tap makes it false, so
                // orderType becomes "1" and an accept request is sent. The icon stays as it is
                // until the reply arrives.
                refuseOrders = !refuseOrders;
                if (!refuseOrders) {
                    orderType = "1";
                } else {
                    orderType = "2";
                }
                loadData();
                break;
        }
    }
}
