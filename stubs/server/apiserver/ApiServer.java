/*
 * Stand-in for the app's API server (http://api.example:9099/execute.do, which cannot be had here) and for
 * the IM app server that JsonClient.getToken and JsonClient.CreateGroup post to. It listens on
 * 127.0.0.1:9099, keeps the drivers, orders and settlements of stubs/api-data.json in memory and answers
 * only what the app sends: getVerCode and ownerManage (opType 0, 1, 3, 5, 6, 8) on /execute.do, and
 * /user/getToken and /group/create for the IM calls. Verification codes are printed on the console in
 * place of an SMS. Start it alone with: java -cp <fastjson jar> stubs/server/apiserver/ApiServer.java
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

	/** The last code issued for each mobile, as the SMS would carry it. */
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	private final JSONArray drivers;
	private final JSONArray orders;
	private final JSONArray settlements;
	private final Random random = new Random();
	private HttpServer server;

	public ApiServer(String dataFile) throws IOException {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		drivers = data.getJSONArray("drivers");
		orders = data.getJSONArray("orders");
		settlements = data.getJSONArray("settlements");
	}

	public static void main(String[] args) throws IOException {
		new ApiServer(args.length > 0 ? args[0] : "stubs/api-data.json").start(9099);
		System.out.println("API server stand-in listening on http://127.0.0.1:9099");
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/execute.do", ex -> reply(ex, execute(read(ex))));
		server.createContext("/user/getToken", ex -> {
			JSONObject in = read(ex);
			JSONObject out = new JSONObject();
			out.put("code", 200);
			out.put("userId", in.getString("userId"));
			out.put("token", in.getString("userId") + "-" + Integer.toHexString(in.toJSONString().hashCode()));
			reply(ex, out);
		});
		server.createContext("/group/create", ex -> {
			JSONObject in = read(ex);
			JSONObject out = new JSONObject();
			out.put("code", 200);
			out.put("groupId", in.getString("groupServiceType") + "-" + in.getString("groupServiceId"));
			out.put("groupName", in.getString("groupName"));
			out.put("memberCount", in.getJSONArray("userIds").size());
			reply(ex, out);
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static JSONObject read(HttpExchange ex) throws IOException {
		return JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, JSONObject body) throws IOException {
		byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	synchronized JSONObject execute(JSONObject request) {
		JSONObject params = request.getJSONObject("params");
		String operatorId = request.getString("operatorId");
		if ("getVerCode".equals(request.getString("method"))) {
			String mobile = params.getString("mobile");
			if (mobile == null || !mobile.matches("\\d{11}")) {
				return answer(operatorId, result("0", "手机号码格式不正确"));
			}
			if ("1".equals(params.getString("codeType")) && find(drivers, "phone", mobile) != null) {
				return answer(operatorId, result("0", "该手机号已注册"));
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("[SMS] verification code for " + mobile + ": " + code);
			return answer(operatorId, result("1", null));
		}
		if (!"ownerManage".equals(request.getString("method")) || params == null) {
			return error("不支持的请求");
		}
		String opType = params.getString("opType");
		String opParam = params.getString("opParam");
		if ("0".equals(opType)) {
			return register(opParam.split("@"));
		}
		if ("1".equals(opType)) {
			return login(opParam.substring(0, Math.max(opParam.indexOf('@'), 0)), opParam.substring(opParam.indexOf('@') + 1));
		}
		JSONObject driver = find(drivers, "operatorId", operatorId);
		if (driver == null) {
			return error("司机不存在");
		}
		JSONObject out = result("1", null);
		if ("3".equals(opType)) {
			out.put("resultInfo", page(ownedBy(orders, operatorId), opParam));
		} else if ("5".equals(opType)) {
			JSONArray list = page(ownedBy(settlements, operatorId), opParam);
			if (!list.isEmpty()) {
				out.put("resultInfo", settled(list, driver.getString("balance")));
			}
		} else if ("6".equals(opType) && ("1".equals(opParam) || "2".equals(opParam))) {
			driver.put("orderType", opParam);
		} else if ("8".equals(opType)) {
			out.put("message", changeStatus(operatorId, opParam.split("@")));
		} else {
			return error("不支持的操作");
		}
		return answer(operatorId, out);
	}

	/** opParam "phone@password@code@2": a new driver who has yet to complete their information. */
	private JSONObject register(String[] a) {
		if (a.length != 4) {
			return answer(null, result("0", "注册信息不完整"));
		}
		if (find(drivers, "phone", a[0]) != null) {
			return answer(null, result("0", "该手机号已注册"));
		}
		if (!a[2].equals(codes.get(a[0]))) {
			return answer(null, result("0", "验证码错误"));
		}
		codes.remove(a[0]);
		JSONObject driver = new JSONObject();
		driver.put("operatorId", String.valueOf(1001 + drivers.size()));
		driver.put("phone", a[0]);
		driver.put("password", a[1]);
		driver.put("state", "incomplete");
		driver.put("orderType", "1");
		driver.put("balance", "0.00");
		drivers.add(driver);
		return answer(null, result("1", null));
	}

	private JSONObject login(String phone, String password) {
		JSONObject driver = find(drivers, "phone", phone);
		if (driver == null || !driver.getString("password").equals(password)) {
			return answer(null, result("0", "手机号或密码错误"));
		}
		String state = driver.getString("state");
		String result = "approved".equals(state) ? "1" : "incomplete".equals(state) ? "100" : "101";
		return answer(driver.getString("operatorId"), result(result, null));
	}

	/** "orderId@6" starts a paid trip that has not begun; "orderId@7" ends one under way. */
	private String changeStatus(String operatorId, String[] a) {
		JSONObject order = a.length == 2 ? find(ownedBy(orders, operatorId), "rentautoorderid", a[0]) : null;
		if (order == null) {
			return "订单不存在";
		}
		String rent = order.getString("rentorderstatus");
		String pay = order.getString("paystatus");
		boolean start = "6".equals(a[1]) && "4".equals(rent) && ("2".equals(pay) || "20".equals(pay));
		boolean end = "7".equals(a[1]) && "6".equals(rent);
		if (!start && !end) {
			return "订单当前状态不能进行此操作";
		}
		order.put("rentorderstatus", a[1]);
		return "OK";
	}

	private static JSONArray settled(JSONArray list, String balance) {
		JSONArray out = new JSONArray();
		for (Object o : list) {
			JSONObject s = (JSONObject) ((JSONObject) o).clone();
			JSONArray detail = s.getJSONArray("detailinfo");
			BigDecimal price = BigDecimal.ZERO;
			for (int i = 0; i < detail.size(); i++) {
				price = price.add(new BigDecimal(detail.getJSONObject(i).getString("param2")));
			}
			s.put("count", String.valueOf(detail.size()));
			s.put("price", price.setScale(2).toPlainString());
			s.put("totalprice", balance);
			out.add(s);
		}
		return out;
	}

	private static JSONArray page(JSONArray list, String opParam) {
		String[] a = opParam.split("@");
		int size = Integer.parseInt(a[1]);
		int from = Math.min((Integer.parseInt(a[0]) - 1) * size, list.size());
		return new JSONArray(list.subList(from, Math.min(from + size, list.size())));
	}

	private static JSONArray ownedBy(JSONArray list, String operatorId) {
		JSONArray out = new JSONArray();
		for (Object o : list) {
			if (((JSONObject) o).getString("operatorId").equals(operatorId)) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (Object o : list) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject result(String result, String message) {
		JSONObject params = new JSONObject();
		params.put("result", result);
		if (message != null) {
			params.put("message", message);
		}
		return params;
	}

	private static JSONObject answer(String operatorId, JSONObject params) {
		JSONObject reply = new JSONObject();
		reply.put("resultCode", "SUCCESS");
		reply.put("operatorId", operatorId);
		reply.put("params", params);
		return reply;
	}

	private static JSONObject error(String message) {
		JSONObject reply = new JSONObject();
		reply.put("resultCode", "ERROR");
		reply.put("params", result("0", message));
		return reply;
	}
}
