/*
 * One bean serves as both the request and the reply: callers fill params, and the remote call
 * returns another instance whose resultCode, operatorId and params carry the answer. The tests
 * expect resultCode to read "SUCCESS" or "error", and read further results from params keys such
 * as "result" and "message".
 */
package com.dorremex.driver.entiy;

import java.io.Serializable;
import java.util.Map;

//请求与返回的数据
public class JsonRequest2Return implements Serializable {

	private String ver;
	private String method;
	private String operatorId;
	/**
	 * Because the bean is Serializable, Java serialization of it succeeds only when this map and
	 * all of its values are serializable.
	 */
	private Map<String, Object> params;
	private String resultCode;

	public void setVer(String ver) {
		this.ver = ver;
	}
	public String getVer() {
		return this.ver;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public String getMethod() {
		return this.method;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public String getOperatorId() {
		return this.operatorId;
	}
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
	public Map<String, Object> getParams() {
		return this.params;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultCode() {
		return this.resultCode;
	}
}
