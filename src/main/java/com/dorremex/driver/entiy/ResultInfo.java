/*
 * Serializable bean with a list of DetailInfo entries plus settlement and price data, all held as
 * strings. Accessors only read and write fields.
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;
import java.util.List;

public class ResultInfo implements Serializable  {
	
	private List<DetailInfo> detailInfo;
	private String price;
	private String settlementbatchno;
	private String settlementdate;
	private String settlementremark;
	/**
	 * Price fields and count are strings, so any sum or comparison needs parsing by the caller.
	 */
	private String totalprice;
	private String count;
	
	public void setCount(String count) {
		this.count = count;
	}
	public String getCount() {
		return this.count;
	}
	
	/**
	 * The accessors spell the property "detailinfo" while the field is "detailInfo", so tools that
	 * read bean names from accessors see the lowercase form.
	 */
	public void setDetailinfo(List<DetailInfo> detailinfo) {
		this.detailInfo = detailinfo;
	}
	/**
	 * Returns the stored list reference, or null if it was never set.
	 */
	public List<DetailInfo> getDetailinfo() {
		return this.detailInfo;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice() {
		return this.price;
	}
	public void setSettlementbatchno(String settlementbatchno) {
		this.settlementbatchno = settlementbatchno;
	}
	public String getSettlementbatchno() {
		return this.settlementbatchno;
	}
	public void setSettlementdate(String settlementdate) {
		this.settlementdate = settlementdate;
	}
	public String getSettlementdate() {
		return this.settlementdate;
	}
	public void setSettlementremark(String settlementremark) {
		this.settlementremark = settlementremark;
	}
	public String getSettlementremark() {
		return this.settlementremark;
	}
	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}
	public String getTotalprice() {
		return this.totalprice;
	}
}
