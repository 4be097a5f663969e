/*
 * Robolectric tests that use the remote client against a server on port 9099. They cover login
 * replies, the result when the server is stopped, chat token and group calls, serialization of an
 * appraisal bean, and map-to-JSON conversion.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorremex.driver.client.JsonClient;
import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.AppraiseInfo;
import com.dorremex.driver.entiy.JsonRequest2Return;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ServerTest {

	/**
	 * Sends an ownerManage request with opType "1" and an opParam that joins phone and password
	 * with '@'.
	 */
	private JsonRequest2Return login(String opParam) throws Exception {
		JsonRequest2Return request = new JsonRequest2Return();
		Map<String, Object> params = new HashMap<>();
		params.put("opType", "1");
		params.put("opParam", opParam);
		request.setParams(params);
		return RemoteImpl.getInstance().ownerManage(request);
	}

	@Test
	public void ownerManageRoundTrip() throws Exception {
		JsonRequest2Return reply = login("13800000003@driver123");
		assertEquals("SUCCESS", reply.getResultCode());
		assertEquals("1003", reply.getOperatorId());
		assertEquals("101", reply.getParams().get("result"));

		// The same phone with a wrong password still gets a reply, with result "0" and the
		// wrong-credentials message in params.
		reply = login("13800000003@wrong-pass");
		assertEquals("0", reply.getParams().get("result"));
		assertEquals("手机号或密码错误", reply.getParams().get("message"));
	}

	@Test
	public void noServerGivesError() throws Exception {
		// With the server down, the call returns resultCode "error" instead of throwing;
		// restarting on 9099 lets later tests reach the server again.
		server.stop();
		assertEquals("error", login("13800000001@driver123").getResultCode());
		server.start(9099);
	}

	@Test
	public void imTokenAndGroupCalls() throws Exception {
		// getToken returns a stream that is read to text and parsed; the token is expected to
		// start with the user id followed by a dash.
		JSONObject token = JSON.parseObject(JsonClient.InputStreamToString(
				JsonClient.getToken("http://api.example:9099/user/getToken", "1001", "driver", "")));
		assertEquals("1001", token.getString("userId"));
		assertEquals(true, token.getString("token").startsWith("1001-"));

		// The group id is expected to join "order" and "2001" with a dash, and memberCount to
		// equal the two members passed.
		JSONObject group = JSON.parseObject(JsonClient.InputStreamToString(JsonClient.CreateGroup(
				"http://api.example:9099/group/create", Arrays.asList("1001", "1002"), "1", "order", "2001", "行程群")));
		assertEquals("order-2001", group.getString("groupId"));
		assertEquals("行程群", group.getString("groupName"));
		assertEquals(2, group.getIntValue("memberCount"));
	}

	@Test
	public void appraisalWithItsListsSerializes() throws Exception {
		AppraiseInfo info = new AppraiseInfo();
		// The records are created with info.new because they are inner classes of AppraiseInfo.
		info.setOrderinfo(Collections.singletonList(info.new Orderinfo()));
		info.setZhuipinginfo(Collections.singletonList(info.new Zhuipinginfo()));
		// No assertion is needed, since writeObject throws NotSerializableException if any
		// reachable object is not serializable.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
	}

	@Test
	public void mapToJson() {
		assertEquals("{\"opType\":\"3\"}", JsonClient.getMap2Json(Collections.singletonMap("opType", "3")));
		// An empty map is expected to become the text "null", not "{}".
		assertEquals("null", JsonClient.getMap2Json(new HashMap<String, Object>()));
	}
}
