/*
 * Serializable bean for one driver order, with string and int fields set through plain setters and
 * two lists of inner-class records. Detailinfo and Rentuserinfo are inner, not static, classes.
 * Each instance must therefore be created through an Order, as in order.new Detailinfo(), and
 * keeps a hidden reference to that Order. Serializing a record therefore also serializes its
 * enclosing Order.
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;
import java.util.List;

//司机的订单，isMerge 为 "1" 时是合并订单，详情在 detailinfo
public class Order implements Serializable {
	
	/**
	 * Stored as a String, so a check for "1" has to use equals rather than ==.
	 */
	private String isMerge;
	private String rentautoorderid;
	private String rentautotype;
	private String rentorderstatus;
	private String paystatus;
	private String price;
	/**
	 * carType and passengernum are ints and read 0 when never set; every other field reads null.
	 */
	private int carType;
	private String autotype;
	private String flighttrainno;
	private int passengernum;
	private String rentdate;
	private String startplace;
	private String endplace;
	private String loginmobile;
	/**
	 * The list setters keep the list passed in and the getters hand back that same list, so
	 * changes made through it show up in the order.
	 */
	private List<Detailinfo> detailinfo;
	private List<Rentuserinfo> rentuserinfo;
	
	
	public void setIsMerge(String isMerge) {
		this.isMerge = isMerge;
	}
	public String getIsMerge() {
		return this.isMerge;
	}
	public void setRentautoorderid(String rentautoorderid) {
		this.rentautoorderid = rentautoorderid;
	}
	public String getRentautoorderid() {
		return this.rentautoorderid;
	}
	public void setRentautotype(String rentautotype) {
		this.rentautotype = rentautotype;
	}
	public String getRentautotype() {
		return this.rentautotype;
	}
	public void setRentorderstatus(String rentorderstatus) {
		this.rentorderstatus = rentorderstatus;
	}
	public String getRentorderstatus() {
		return this.rentorderstatus;
	}
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}
	public String getPaystatus() {
		return this.paystatus;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice() {
		return this.price;
	}
	public void setCarType(int carType) {
		this.carType = carType;
	}
	public int getCarType() {
		return this.carType;
	}
	public void setAutotype(String autotype) {
		this.autotype = autotype;
	}
	public String getAutotype() {
		return this.autotype;
	}
	public void setFlighttrainno(String flighttrainno) {
		this.flighttrainno = flighttrainno;
	}
	public String getFlighttrainno() {
		return this.flighttrainno;
	}
	public void setPassengernum(int passengernum) {
		this.passengernum = passengernum;
	}
	public int getPassengernum() {
		return this.passengernum;
	}
	public void setRentdate(String rentdate) {
		this.rentdate = rentdate;
	}
	public String getRentdate() {
		return this.rentdate;
	}
	public void setStartplace(String startplace) {
		this.startplace = startplace;
	}
	public String getStartplace() {
		return this.startplace;
	}
	public void setEndplace(String endplace) {
		this.endplace = endplace;
	}
	public String getEndplace() {
		return this.endplace;
	}
	public void setLoginmobile(String loginmobile) {
		this.loginmobile = loginmobile;
	}
	public String getLoginmobile() {
		return this.loginmobile;
	}
	public void setDetailinfo(List<Detailinfo> detailinfo) {
		this.detailinfo = detailinfo;
	}
	public List<Detailinfo> getDetailinfo() {
		return this.detailinfo;
	}
	public void setRentuserinfo(List<Rentuserinfo> rentuserinfo) {
		this.rentuserinfo = rentuserinfo;
	}
	public List<Rentuserinfo> getRentuserinfo() {
		return this.rentuserinfo;
	}
	//合并订单中的一个订单
	public class Detailinfo implements Serializable {
		private String param1;
		private String param2;
		private String param3;
		private String param4;
		private String param5;
		private String param6;
		private String param7;
		
		public void setParam1(String param1) {
			this.param1 = param1;
		}
		public String getParam1() {
			return this.param1;
		}
		public void setParam2(String param2) {
			this.param2 = param2;
		}
		public String getParam2() {
			return this.param2;
		}
		public void setParam3(String param3) {
			this.param3 = param3;
		}
		public String getParam3() {
			return this.param3;
		}
		public void setParam4(String param4) {
			this.param4 = param4;
		}
		public String getParam4() {
			return this.param4;
		}
		public void setParam5(String param5) {
			this.param5 = param5;
		}
		public String getParam5() {
			return this.param5;
		}
		public void setParam6(String param6) {
			this.param6 = param6;
		}
		public String getParam6() {
			return this.param6;
		}
		public void setParam7(String param7) {
			this.param7 = param7;
		}
		public String getParam7() {
			return this.param7;
		}
	}
	//乘车人：param1 姓名，param2 电话
	public class Rentuserinfo implements Serializable {
		private String param1;
		private String param2;
		
		public void setParam1(String param1) {
			this.param1 = param1;
		}
		public String getParam1() {
			return this.param1;
		}
		public void setParam2(String param2) {
			this.param2 = param2;
		}
		public String getParam2() {
			return this.param2;
		}
	}
}
