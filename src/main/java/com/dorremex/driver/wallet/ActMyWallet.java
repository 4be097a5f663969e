/*
 * Shows the driver's wallet. On creation it sends one remote request for settlement records, shows
 * the balance taken from the first record, and lists the records. Each outer row builds a child
 * adapter over that record's detail entries, kept hidden until the row header is tapped. init must
 * run before loadData, because the response callback writes into the views that init binds.
 */
package com.dorremex.driver.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.application.MBaseAdapter;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.DetailInfo;
import com.dorremex.driver.entiy.JsonRequest2Return;
import com.dorremex.driver.entiy.ResultInfo;
import com.dorremex.driver.util.UserUtil;
import com.dorremex.driver.util.ViewHolder;
import com.dorremex.driver.util.task.ItktAsyncTaskWithDialog;
import com.dorremex.driver.widget.MyChildListView;
import com.dorremex.driver.widget.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 */
public class ActMyWallet extends ActBase
{


	/**
	 * Pull-to-refresh and pull-to-load are both turned off in init, so only the first page is ever
	 * shown.
	 */
	XListView mListView;
	MyAdapter adapter;
	TextView txt_ye;
	TextView tv_nodata;
	/**
	 * Stays null until a successful response is parsed; MyAdapter.getCount treats null as zero
	 * rows.
	 */
	List<ResultInfo> data;
	List<DetailInfo> detailInfos;
	ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return> tasks;
	/**
	 * pageNo and pageSize are sent together as "1@10" in opParam and are not changed in this
	 * class.
	 */
	private int pageNo = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_wallet);
		titleView.setText("我的钱包");
		// Runs before loadData so that txt_ye, tv_nodata and mListView are already set when
		// after() uses them.
		init();
		listActivity.add(this);
		loadData();
		
	}
	

	

	@Override
	protected void onResume() {
		super.onResume();
		
	}
private void loadData() {
	tasks = new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {	
		
		@Override
		public JsonRequest2Return before(Void... params) throws Exception {
			// The request carries the operator id, opType "5" and opParam built as
			// pageNo@pageSize; its return value is what after() receives.
			JsonRequest2Return info = new JsonRequest2Return();
			info.setOperatorId(UserUtil.getUserIdString());
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("opType", "5");
			map.put("opParam", pageNo+"@"+pageSize);
			info.setParams(map);
			return RemoteImpl.getInstance().ownerManage(info);
		}

		@Override
		public void after(JsonRequest2Return jsonRequest2Return) {
			// With any code other than "SUCCESS", nothing on screen changes and the no-data text
			// stays hidden.
			if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
				try {
					if(jsonRequest2Return.getParams().containsKey("resultInfo")){
						String json= jsonRequest2Return.getParams().get("resultInfo").toString();
						data = JSONArray.parseArray(json,ResultInfo.class);
						// An empty array shows the no-data text and keeps the empty adapter set in
						// init.
						if (data.isEmpty()) {
							tv_nodata.setVisibility(View.VISIBLE);
							return;
						}
						// The balance is read only from the first record; for example, a
						// totalprice of 150 shows "钱包余额: 150元".
						txt_ye.setText("钱包余额: "+data.get(0).getTotalprice()+"元");
						// A fresh adapter is attached so the list redraws from the parsed data.
						adapter = new MyAdapter(mActivity);
						mListView.setAdapter(adapter);
					}else{
						tv_nodata.setVisibility(View.VISIBLE);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		@Override
		public void exception() {
		}
	};
	tasks.execute();
}
	
	
	@Override
	public void init() {
		super.init();
		title_but_left.setVisibility(View.VISIBLE);
		title_but_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		txt_ye = (TextView) findViewById(R.id.txt_ye);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (XListView) findViewById(R.id.mListView);
		// Attached early so the list has an adapter before the response arrives; with data null it
		// shows no rows.
		adapter = new MyAdapter(mActivity);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
	}
	
	
	
	class MyAdapter extends MBaseAdapter
	{
		public MyAdapter(Context context)
		{
			super(context);
		}
		

		@Override
		public int getCount() {
			return data == null? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Row views are recycled, so every text, the child list's visibility and the click
			// listener are set again below for this position.
			if (view == null) {
				view = listContainer.inflate(R.layout.my_wallet_list_item, null);
			}
			RelativeLayout rl_dingdan = ViewHolder.getViewById(view, R.id.rl_dingdan);
			TextView txt_date = ViewHolder.getViewById(view, R.id.txt_date);
			txt_date.setText(data.get(position).getSettlementdate());
			TextView txt_order_num = ViewHolder.getViewById(view, R.id.txt_order_num);
			txt_order_num.setText("订单数:"+data.get(position).getCount());
			TextView txt_choujin = ViewHolder.getViewById(view, R.id.txt_choujin);
			txt_choujin.setText("酬金:"+data.get(position).getPrice());
			final TextView txt_zhankai = ViewHolder.getViewById(view, R.id.txt_zhankai);
			TextView txt_liuyan = ViewHolder.getViewById(view, R.id.txt_liuyan);
			txt_liuyan.setText("留言:"+data.get(position).getSettlementremark());
			final ImageView img_arrow = ViewHolder.getViewById(view, R.id.img_arrow);
			final MyChildListView child = ViewHolder.getViewById(view, R.id.my_child_listview);
			// This field is reassigned each time a row is drawn; the child adapter built below
			// keeps its own reference to this row's list.
			detailInfos = data.get(position).getDetailinfo();
			// Each bind starts collapsed, so a row that scrolls away and back loses its expanded
			// state.
			child.setVisibility(View.GONE);
			img_arrow.setImageResource(R.drawable.arrow_down);
			txt_zhankai.setText("展开");
			MyChildAdapter adapter = new MyChildAdapter(mActivity,detailInfos);
			child.setAdapter(adapter);
			rl_dingdan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The child list's current visibility is the only toggle state; the arrow and
					// label follow it.
					if (child.getVisibility()==View.VISIBLE) {
						child.setVisibility(View.GONE);
						img_arrow.setImageResource(R.drawable.arrow_down);
						txt_zhankai.setText("展开");
					}else {
						child.setVisibility(View.VISIBLE);
						img_arrow.setImageResource(R.drawable.arrow_up);
						txt_zhankai.setText("收起");
					}
				}
			});
			
			return view;
		}
		
	}
	
	class MyChildAdapter extends MBaseAdapter{
		
		List<DetailInfo> detailInfoList;
		public MyChildAdapter(Context context,List<DetailInfo> detailInfos)
		{
			super(context);
			this.detailInfoList = detailInfos;
		}
		

		@Override
		public int getCount() {
			// A record without detail entries gives an empty child list.
			return detailInfoList == null? 0 : detailInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return detailInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = listContainer.inflate(R.layout.my_wallet_child_list_item, null);
			}
			TextView txt_num = ViewHolder.getViewById(view, R.id.txt_num);
			// Numbering is one-based: position 0 shows "1".
			txt_num.setText(""+(position+1));
			TextView txt_order_time = ViewHolder.getViewById(view, R.id.txt_order_time);
			txt_order_time.setText("日期:"+detailInfoList.get(position).getParam3());
			TextView txt_order_num = ViewHolder.getViewById(view, R.id.txt_order_num);
			txt_order_num.setText("订单号:"+detailInfoList.get(position).getParam1());
			TextView txt_order_jine = ViewHolder.getViewById(view, R.id.txt_order_jine);
			txt_order_jine.setText("金额:"+detailInfoList.get(position).getParam2()+"元");
			return view;
		}
	}
}
