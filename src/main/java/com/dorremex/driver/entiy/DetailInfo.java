/*
 * Serializable holder of three string values, each null until set; the getters return exactly what
 * the setters stored, with no checks or conversion.
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;

//结算中的订单：param1 订单号，param2 金额，param3 日期
public class DetailInfo implements Serializable {

	private String param1;
	private String param2;
	private String param3;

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
}
