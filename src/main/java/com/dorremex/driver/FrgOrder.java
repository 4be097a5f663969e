/*
 * Shows the driver's orders as a pull-to-refresh list and lets the driver start or end a trip from
 * each row. loadData asks RemoteImpl.ownerManage for the list with opType "3", stores the parsed
 * orders in the shared `data` field and binds a new MyAdapter, which reads `data` on every call to
 * build rows. loadData runs on create, on every resume, on pull-to-refresh, when the
 * "com.dorremex.order_refresh" broadcast arrives and after each successful start or end request.
 * Rows use one of two layouts chosen by isMerge: merged orders add one child view per detailinfo
 * entry, and plain orders fill their fields from the order itself. The broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment.
 */
package com.dorremex.driver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dorremex.driver.application.FrgBase;
import com.dorremex.driver.application.MBaseAdapter;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.JsonRequest2Return;
import com.dorremex.driver.entiy.Order;
import com.dorremex.driver.util.TimeUtil;
import com.dorremex.driver.util.UserUtil;
import com.dorremex.driver.util.ViewHolder;
import com.dorremex.driver.util.dialog.DialogBuilder;
import com.dorremex.driver.util.dialog.MDialogMethod;
import com.dorremex.driver.util.task.ItktAsyncTaskWithDialog;
import com.dorremex.driver.widget.XListView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrgOrder extends FrgBase {
	/**
	 * pageNo and pageSize are joined into loadData's opParam as "pageNo@pageSize". Neither is
	 * changed in this class, so every load sends "1@10".
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Holds the orders from the latest successful load. MyAdapter indexes into it directly, so
	 * each reload changes what all rows read.
	 */
	List<Order> data;
	private XListView orderlist;
	MyAdapter adapter;
	TextView noData;
	/**
	 * Built in onCreate for the host activity. It shows the end-trip confirmation dialog in both
	 * row layouts.
	 */
	DialogBuilder db;
	IntentFilter mFilter;
	RefreshReceiver myReceiver;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume also calls loadData, and the fragment lifecycle runs onResume after onCreate,
		// so opening the screen starts two fetches.
		loadData();
		
		db = new DialogBuilder(getActivity());
		
		myReceiver = new RefreshReceiver();
		mFilter = new IntentFilter();
		mFilter.addAction("com.dorremex.order_refresh");
		// For an ordered broadcast, the highest priority makes this receiver one of the first to
		// get the refresh action.
		mFilter.setPriority(Integer.MAX_VALUE);
		// This uses the activity rather than the fragment, so onDestroy must unregister the same
		// myReceiver object from the same activity.
		getActivity().registerReceiver(myReceiver, mFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(myReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume picks up status changes made while the screen was hidden.
		loadData();
	}

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_order, null);
		orderlist = (XListView) v.findViewById(R.id.orderlist);
		orderlist.setPullRefreshEnable(true);
		// Only pull-to-refresh is enabled. onLoadMore does nothing, which matches the single fixed
		// page that loadData requests.
		orderlist.setPullLoadEnable(false);
		orderlist.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {
				
			}
		});
		noData = (TextView) v.findViewById(R.id.txt_nodata);
		
		return v;
	}

	/**
	 * Holds whichever request task was started most recently. Each new load, start or end request
	 * overwrites it.
	 */
	ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return> tasks;
	/**
	 * Builds a new task on each call. before sends the list request and after updates the list
	 * views from the reply. A result code other than "SUCCESS" leaves the shown list unchanged but
	 * still stops the refresh indicator.
	 */
	private void loadData() {
		tasks = (ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {

			@Override
			public JsonRequest2Return before(Void... params) throws Exception {
				JsonRequest2Return request = new JsonRequest2Return();
				request.setOperatorId(UserUtil.getUserIdString());
				Map<String, Object> map = new HashMap<String, Object>();
				// opType "3" with opParam "1@10" asks for the first page of ten orders.
				map.put("opType", "3");
				map.put("opParam", pageNo + "@" + pageSize);
				request.setParams(map);
				return RemoteImpl.getInstance().ownerManage(request);
			}

			@Override
			public void exception() {

			}

			@Override
			public void after(JsonRequest2Return jsonRequest2Return) {
				boolean success = jsonRequest2Return.getResultCode().equals("SUCCESS");
				try {
					if (success) {

						// A reply without "resultInfo" shows the no-data label. Otherwise the
						// value is read as a JSON array of Order through fastjson's
						// JSONArray.parseArray.
						if (jsonRequest2Return.getParams().containsKey("resultInfo")) {
							String jsonString = jsonRequest2Return.getParams().get("resultInfo").toString();
							data = JSONArray.parseArray(jsonString, Order.class);

							// A non-empty list hides the no-data label and binds a fresh adapter,
							// so the list redraws from the top. An empty or null list only shows
							// the label and keeps the current adapter.
							if (data != null && data.size() > 0) {
								noData.setVisibility(View.GONE);
								
								adapter = new MyAdapter(getActivity());
								orderlist.setAdapter(adapter);

							} else {
								noData.setVisibility(View.VISIBLE);
							}
							
							// The "last refreshed" time is stamped only when the reply carried
							// resultInfo.
							orderlist.setRefreshTime(TimeUtil.parseDateToStr3(new Date()));
						}else{
							noData.setVisibility(View.VISIBLE);
						}
					}
					// These run for any result code, so the pull-to-refresh header always closes.
					// An exception thrown above skips them, because control jumps to the catch.
					orderlist.stopRefresh();
					orderlist.stopLoadMore();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Has no list of its own: count, item and view all read the fragment's `data`. getItemId is
	 * just the position.
	 */
	class MyAdapter extends MBaseAdapter {
		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			// Returns zero before the first successful load, while `data` is still null.
			return data == null ? 0 : data.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and ignores convertView. Because of that, a row never
			// keeps text, visibility or listeners left over from another order.
			View v;
			// The order this row is drawn from. Its buttons act on it even if a reload replaces data.
			final Order order = data.get(position);
			// isMerge "1" picks the merged layout, with its detail container. Any other value,
			// including null, picks the single-order layout.
			if ("1".equals(data.get(position).getIsMerge())) {
				v = listContainer
				        .inflate(R.layout.ordertype_item, null);
			} else {
				v = listContainer
				        .inflate(R.layout.order_item, null);
			}
			
			if ("1".equals(data.get(position).getIsMerge())) {
				
				TextView order_type = ViewHolder.getViewById(v, R.id.order_type);
				order_type.setText(data.get(position).getRentautotype());
				
				//订单号
				TextView total_orderNum = ViewHolder.getViewById(v, R.id.total_orderNum);
				total_orderNum.setText(data.get(position).getRentautoorderid()+"");
				//价格
				TextView tv_totalPrice = ViewHolder.getViewById(v, R.id.tv_totalPrice);
				tv_totalPrice.setText(data.get(position).getPrice()+"");
				//状态
				final TextView tv_rentOrderStatus = ViewHolder.getViewById(v, R.id.tv_rentOrderStatus);
				final TextView kz_name = ViewHolder.getViewById(v, R.id.kz_name);
				// Statuses "1", "2" and "3" leave the status text and button exactly as the merged
				// layout inflates them.
				if ("1".equals(data.get(position).getRentorderstatus())||"2".equals(data.get(position).getRentorderstatus())||"3".equals(data.get(position).getRentorderstatus())) {

				}else if ("4".equals(data.get(position).getRentorderstatus())) {
					kz_name.setText("未开始");
					// Pay status "2" or "20" makes the button clickable and keeps its label and
					// look from the layout. Any other pay status gives it the grey "开始行程" style
					// and no listener, so tapping it does nothing.
					if ("2".equals(data.get(position).getPaystatus())||"20".equals(data.get(position).getPaystatus())) {
						tv_rentOrderStatus.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Start-trip request: opType "8" with action code 6.
								tasks = (ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {

									@Override
									public JsonRequest2Return before(Void... params) throws Exception {
										JsonRequest2Return request = new JsonRequest2Return();
										request.setOperatorId(UserUtil.getUserIdString());
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("opType", "8");
										// Sends opType "8" with "<orderId>@6", for example order
										// 1024 becomes "1024@6", for the order the row was drawn
										// from.
										map.put("opParam", order.getRentautoorderid()+"@"+6);
										request.setParams(map);
										return RemoteImpl.getInstance().ownerManage(request);
									}

									@Override
									public void exception() {

									}

									@Override
									public void after(JsonRequest2Return jsonRequest2Return) {
										if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
											
											String str = jsonRequest2Return.getParams().get("message").toString();
											
											// Only a message of "OK" updates the row. It switches
											// to the in-trip label and the red end-trip style at
											// once, then loadData refetches the list so the row is
											// rebuilt from the server's status.
											if ("OK".equals(str)) {
								        		kz_name.setText("行程中");
												tv_rentOrderStatus.setText("结束行程");
												tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
												tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.hongsejieshuanniu));
												loadData();
							        		}
										}
									}
								}.execute();
							}
						});
					}else{
						tv_rentOrderStatus.setText("开始行程");
						tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
						tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.huiseanniu));
					}
				}else if ("5".equals(data.get(position).getRentorderstatus())) {
					// Status "5" is a cancelled trip: the label is set and the action button is
					// hidden.
					kz_name.setText("行程取消");
					tv_rentOrderStatus.setVisibility(View.GONE);
				}else if ("6".equals(data.get(position).getRentorderstatus())) {
					// Status "6" is an active trip. The red button opens a confirmation dialog,
					// and only its OK choice sends the end request.
					kz_name.setText("行程中");
					tv_rentOrderStatus.setText("结束行程");
					tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
					tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.hongsejieshuanniu));
					
					tv_rentOrderStatus.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							db.Dialogbtn2("确定要结束行程？",R.layout.dialog_two_button,
					                new MDialogMethod() {

					                    @Override
					                    public void dialogOk(final AlertDialog dialog) {
											tasks = (ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {

												@Override
												public JsonRequest2Return before(Void... params) throws Exception {
													JsonRequest2Return request = new JsonRequest2Return();
													request.setOperatorId(UserUtil.getUserIdString());
													Map<String, Object> map = new HashMap<String, Object>();
													map.put("opType", "8");
													// End-trip request: the same opType "8" as starting,
													// but with action code 7. For example, order 1024
													// sends "1024@7".
													map.put("opParam", order.getRentautoorderid()+"@"+7);
													request.setParams(map);
													return RemoteImpl.getInstance().ownerManage(request);
												}

												@Override
												public void exception() {
												}
												@Override
												public void after(JsonRequest2Return jsonRequest2Return) {
													if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
														
														String str = jsonRequest2Return.getParams().get("message").toString();
														
														if ("OK".equals(str)) {
															// The dialog closes only on an "OK" reply. Any other
															// reply leaves it open, so the driver can confirm
															// again or cancel.
															dialog.dismiss();
															kz_name.setText("行程结束");
															tv_rentOrderStatus.setVisibility(View.GONE);
															
															loadData();
														}

													}
												}
											}.execute();
					                    }
					                    
					                    @Override
					                    public void dialogCancel(AlertDialog alertDialog) {
					                        alertDialog.dismiss();
					                    }
					                });
						}
					});
					
				}else if ("7".equals(data.get(position).getRentorderstatus())) {
					// Status "7" is a finished trip and shows no button. Any status not handled
					// above keeps the layout's defaults.
					kz_name.setText("行程结束");
					tv_rentOrderStatus.setVisibility(View.GONE);
				} 
				
				LinearLayout rl_addView = ViewHolder.getViewById(v, R.id.rl_addView);
				// Adds one order_item_item child for each detailinfo entry and fills its fields
				// from param1 to param7. A null or empty list adds nothing.
				if (data.get(position).getDetailinfo() != null && data.get(position).getDetailinfo().size() > 0) {
					rl_addView.removeAllViews();
					List<Order.Detailinfo> detailinfos =data.get(position).getDetailinfo();
					for (int j = 0; j < detailinfos.size(); j++) {
						View child = View.inflate(getActivity(), R.layout.order_item_item, null);
						TextView orderNum = (TextView) child.findViewById(R.id.orderNum);
						orderNum.setText(detailinfos.get(j).getParam1());
						
						TextView car_type = (TextView) child.findViewById(R.id.car_type);
						// For carType 2, the tv_flight header on the parent row is relabelled on
						// every pass. Param2 is shown only when the order's flighttrainno is
						// non-null, even though param2 itself is the value displayed.
						if (data.get(position).getCarType()==2) {
							TextView tv_flight = ViewHolder.getViewById(v, R.id.tv_flight);
							tv_flight.setText("航班号/车次:");
							if (data.get(position).getFlighttrainno()!=null) {
								car_type.setText(detailinfos.get(j).getParam2());
							}
						}else{
							car_type.setText(detailinfos.get(j).getParam2());
						}
						
						
						TextView tv_peopleNum = (TextView) child.findViewById(R.id.tv_peopleNum);
						tv_peopleNum.setText(detailinfos.get(j).getParam3());
						
						TextView tv_startData = (TextView) child.findViewById(R.id.tv_startData);
						tv_startData.setText(detailinfos.get(j).getParam4());
						
						TextView tv_startPlace = (TextView) child.findViewById(R.id.tv_startPlace);
						tv_startPlace.setText(detailinfos.get(j).getParam5());
						
						TextView tv_endPlace = (TextView) child.findViewById(R.id.tv_endPlace);
						tv_endPlace.setText(detailinfos.get(j).getParam6());
						
						TextView tv_by = (TextView) child.findViewById(R.id.tv_by);
						tv_by.setText(detailinfos.get(j).getParam7());
						
						TextView tv_phoneNum = (TextView) child.findViewById(R.id.tv_phoneNum);
						// Every child shows the same number, the order's loginmobile, or an empty
						// string when it is null.
						String s="";
						if (data.get(position).getLoginmobile()!=null) {
							s=data.get(position).getLoginmobile();
						}
						tv_phoneNum.setText(s);
						
						rl_addView.addView(child);
						
						// tv_phone belongs to the parent row, so each loop pass replaces the same
						// listener. The result is one dial action per row, and it is set only when
						// detailinfo has entries.
						ImageView tv_phone = ViewHolder.getViewById(v, R.id.tv_phone);
						tv_phone.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(!"".equals(order.getLoginmobile())){
									Intent intent = new Intent();
									intent.setData(Uri.parse("tel://"+order.getLoginmobile()));
									intent.setAction(Intent.ACTION_CALL);
									startActivity(intent);
								}
							}
						});
					}
				}
				
			}else {
				TextView pay_status = ViewHolder.getViewById(v, R.id.pay_status);
				
				final TextView tv_rentOrderStatus = ViewHolder.getViewById(v, R.id.tv_rentOrderStatus);
				final TextView kz_name = ViewHolder.getViewById(v, R.id.kz_name);
				// Uses the same status-4 and status-6 start/end logic as the merged layout. Here
				// status "2" is also treated as cancelled, and cancelled rows set the pay label
				// too.
				if ("4".equals(data.get(position).getRentorderstatus())) {
					kz_name.setText("未开始");
					if ("2".equals(data.get(position).getPaystatus())||"20".equals(data.get(position).getPaystatus())) {
						tv_rentOrderStatus.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								tasks = (ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {
									
									@Override
									public JsonRequest2Return before(Void... params) throws Exception {
										JsonRequest2Return request = new JsonRequest2Return();
										request.setOperatorId(UserUtil.getUserIdString());
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("opType", "8");
										map.put("opParam", order.getRentautoorderid()+"@"+6);
										request.setParams(map);
										return RemoteImpl.getInstance().ownerManage(request);
									}
									
									@Override
									public void exception() {
										
									}
									
									@Override
									public void after(JsonRequest2Return jsonRequest2Return) {
										if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
											
											String str = jsonRequest2Return.getParams().get("message").toString();
											
											if ("OK".equals(str)) {
												kz_name.setText("行程中");
												tv_rentOrderStatus.setText("结束行程");
												tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
												tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.hongsejieshuanniu));
												loadData();
											}
										}
									}
								}.execute();
							}
						});
					}else{
						tv_rentOrderStatus.setText("开始行程");
						tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
						tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.huiseanniu));
					}
				}else if ("2".equals(data.get(position).getRentorderstatus())||"5".equals(data.get(position).getRentorderstatus())) {
					kz_name.setText("行程取消");
					pay_status.setText("已取消");
					tv_rentOrderStatus.setVisibility(View.GONE);
				}else if ("6".equals(data.get(position).getRentorderstatus())) {
					kz_name.setText("行程中");
					tv_rentOrderStatus.setText("结束行程");
					tv_rentOrderStatus.setTextColor(getResources().getColor(R.color.white));
					tv_rentOrderStatus.setBackground(getResources().getDrawable(R.drawable.hongsejieshuanniu));
					tv_rentOrderStatus.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							db.Dialogbtn2("确定要结束行程？",R.layout.dialog_two_button,
					                new MDialogMethod() {
					                    
					                    @Override
					                    public void dialogOk(final AlertDialog dialog) {
											tasks = (ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>) new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {
												
												@Override
												public JsonRequest2Return before(Void... params) throws Exception {
													JsonRequest2Return request = new JsonRequest2Return();
													request.setOperatorId(UserUtil.getUserIdString());
													Map<String, Object> map = new HashMap<String, Object>();
													map.put("opType", "8");
													map.put("opParam", order.getRentautoorderid()+"@"+7);
													request.setParams(map);
													return RemoteImpl.getInstance().ownerManage(request);
												}
												
												@Override
												public void exception() {
												}
												@Override
												public void after(JsonRequest2Return jsonRequest2Return) {
													if (jsonRequest2Return.getResultCode().equals("SUCCESS")) {
														
														String str = jsonRequest2Return.getParams().get("message").toString();
														
														if ("OK".equals(str)) {
															dialog.dismiss();
															kz_name.setText("行程结束");
															tv_rentOrderStatus.setVisibility(View.GONE);
															
															loadData();
														}
													}
												}
											}.execute();
					                    }
					                    
					                    @Override
					                    public void dialogCancel(AlertDialog alertDialog) {
					                        alertDialog.dismiss();
											
					                    }
					                });
						}
					});
					
				}else if ("7".equals(data.get(position).getRentorderstatus())) {
					kz_name.setText("行程结束");
					tv_rentOrderStatus.setVisibility(View.GONE);
				} 
				
				
				// Runs after the status branch, so pay status "3", "30" or "4" hides the button
				// even when the trip status showed it. For example, status "6" with pay status
				// "30" ends up with no end-trip button.
				if ("1".equals(data.get(position).getPaystatus())) {
					pay_status.setText("未付款");
				}else if ("2".equals(data.get(position).getPaystatus())) {
					pay_status.setText("已支付");
				}else if ("3".equals(data.get(position).getPaystatus())||"30".equals(data.get(position).getPaystatus())||"4".equals(data.get(position).getPaystatus())) {
					tv_rentOrderStatus.setVisibility(View.GONE);
					pay_status.setText("已取消");
				}else if ("20".equals(data.get(position).getPaystatus())) {
					pay_status.setText("已付20%");
				}
				
				TextView order_type = ViewHolder.getViewById(v, R.id.order_type);
				order_type.setText(data.get(position).getRentautotype());
				
				TextView orderNum = ViewHolder.getViewById(v, R.id.orderNum);
				orderNum.setText(data.get(position).getRentautoorderid()+"");
				
				TextView tv_price = ViewHolder.getViewById(v, R.id.tv_price);
				tv_price.setText(data.get(position).getPrice()+"元");
				
				TextView car_type = ViewHolder.getViewById(v, R.id.car_type);
				// For carType 2, the field is relabelled and shows the flight or train number when
				// present. Any other car type shows autotype.
				if (data.get(position).getCarType()==2) {
					TextView tv_flight = ViewHolder.getViewById(v, R.id.tv_flight);
					tv_flight.setText("航班号/车次:");
					if (data.get(position).getFlighttrainno()!=null) {
						car_type.setText(data.get(position).getFlighttrainno());
					}
				}else{
					car_type.setText(data.get(position).getAutotype());
				}
				
				
				
				// carType 1 hides the passenger-count row. Every other type shows it with
				// passengernum.
				if (data.get(position).getCarType()==1) {
					LinearLayout lin3 = ViewHolder.getViewById(v, R.id.lin3);
					lin3.setVisibility(View.GONE);
				}else{
					LinearLayout lin3 = ViewHolder.getViewById(v, R.id.lin3);
					lin3.setVisibility(View.VISIBLE);
					TextView tv_peopleNum = ViewHolder.getViewById(v, R.id.tv_peopleNum);
					tv_peopleNum.setText(data.get(position).getPassengernum()+"");
				}
				
				TextView tv_startData = ViewHolder.getViewById(v, R.id.tv_startData);
				tv_startData.setText(data.get(position).getRentdate());
				
				TextView tv_startPlace = ViewHolder.getViewById(v, R.id.tv_startPlace);
				tv_startPlace.setText(data.get(position).getStartplace());
				
				TextView tv_endPlace = ViewHolder.getViewById(v, R.id.tv_endPlace);
				tv_endPlace.setText(data.get(position).getEndplace());

				TextView tv_by = ViewHolder.getViewById(v, R.id.tv_by);
				// Reads param1 of the first rentuserinfo entry, so plain orders need at least one
				// such entry to be drawn.
				tv_by.setText(data.get(position).getRentuserinfo().get(0).getParam1());
				
				TextView tv_phoneNum = ViewHolder.getViewById(v, R.id.tv_phoneNum);
				tv_phoneNum.setText(data.get(position).getLoginmobile());
				
				ImageView tv_phone = ViewHolder.getViewById(v, R.id.tv_phone);
				tv_phone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dial target is param2 of the first rentuserinfo entry, which is not
						// the loginmobile shown in tv_phoneNum. Only an empty string skips the
						// call.
						if(!"".equals(order.getRentuserinfo().get(0).getParam2())){
							Intent intent = new Intent();
							intent.setData(Uri.parse("tel://"+order.getRentuserinfo().get(0).getParam2()));
							intent.setAction(Intent.ACTION_CALL);
							startActivity(intent);
						}
					}
				});
			}
			
			return v;
		}
	}

	/**
	 * Lets other code make this list reload by broadcasting "com.dorremex.order_refresh" while the
	 * fragment exists.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Ignores a null intent or action, and reloads only for the refresh action it was
			// registered for.
			if(intent!=null&&intent.getAction()!=null){
				if("com.dorremex.order_refresh".equals(intent.getAction())){
					
					loadData();
				}
			}
			
		}

	}
}
