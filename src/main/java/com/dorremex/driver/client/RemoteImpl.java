/*
 * Facade whose public methods each write a server method name into the caller's request and pass
 * it to getObject. getObject sets the version to "1.0", posts through JsonClient.requestMethod,
 * and parses the reply into a new JsonRequest2Return. The caller's request object is changed in
 * place. Transport failures become an error reply instead of an exception.
 */
package com.dorremex.driver.client;

import com.alibaba.fastjson.JSON;
import com.dorremex.driver.entiy.JsonRequest2Return;

public class RemoteImpl {

	private static RemoteImpl remote;

	private RemoteImpl() {
	}
	
	public static RemoteImpl getInstance(){
		// Created on the first call and reused afterward; no locking is used.
		if(remote == null){
			remote = new RemoteImpl();
		}
		return remote;
	}

	private JsonRequest2Return getObject(JsonRequest2Return request){
		request.setVer("1.0");
		// Fallback reply used when requestMethod throws, so callers see resultCode "error" instead
		// of an exception; a null result from requestMethod is passed on to parseObject as it is.
		String json = "{\"resultCode\":\"error\"}";
		try {
			json = JsonClient.requestMethod(request);
		} catch (Exception e) {}
		return JSON.parseObject(json, JsonRequest2Return.class);
	}
	
	//接送订单价格获取
	public JsonRequest2Return getShuttleOrderPrice(JsonRequest2Return request) throws Exception {
		// Every public method below follows this pattern and differs only in the method string.
		// getObject catches request failures, so a declared Exception can only come from parsing
		// the reply.
		request.setMethod("getShuttleOrderPrice");
		return getObject(request);
	}
	//包车订单价格获取
	public JsonRequest2Return getBaocheOrderPrice(JsonRequest2Return request) throws Exception {
		request.setMethod("getBaocheOrderPrice");
		return getObject(request);
	}
	//用户信息获取*
	public JsonRequest2Return getUserInfo(JsonRequest2Return request) throws Exception {
		request.setMethod("getUserInfo");
		return getObject(request);
	}
	//钱包信息获取
	public JsonRequest2Return getMyWallet(JsonRequest2Return request) throws Exception {
		request.setMethod("getMyWallet");
		return getObject(request);
	}
	//我的订单信息获取
	public JsonRequest2Return getMyOrders(JsonRequest2Return request) throws Exception {
		request.setMethod("getMyOrders");
		return getObject(request);
	}
	//订单评价获取
	public JsonRequest2Return getMyAssessList(JsonRequest2Return request) throws Exception {
		request.setMethod("getMyAssessList");
		return getObject(request);
	}
	//订单管理
	public JsonRequest2Return orderManage(JsonRequest2Return request) throws Exception {
		request.setMethod("orderManage");
		return getObject(request);
	}
	//微信统一下单*
	public JsonRequest2Return wxInnUnifiedorder(JsonRequest2Return request) throws Exception {
		request.setMethod("wxInnUnifiedorder");
		return getObject(request);
	}
	//关系管理*
	public JsonRequest2Return relationManage(JsonRequest2Return request) throws Exception {
        request.setMethod("relationManage");
        return getObject(request);
    }
	//第三方登录*
	public JsonRequest2Return addThirdPartyUserInfo(JsonRequest2Return request) throws Exception {
        request.setMethod("addThirdPartyUserInfo");
        return getObject(request);
    }
	
	public JsonRequest2Return ownerManage(JsonRequest2Return request) throws Exception {
        request.setMethod("ownerManage");
        return getObject(request);
    }
	
	public JsonRequest2Return saveAppraiseInfo(JsonRequest2Return request) throws Exception {
        request.setMethod("saveAppraiseInfo");
        return getObject(request);
    }
	
	public JsonRequest2Return getVerCode(JsonRequest2Return request) throws Exception {
        request.setMethod("getVerCode");
        return getObject(request);
    }
}
