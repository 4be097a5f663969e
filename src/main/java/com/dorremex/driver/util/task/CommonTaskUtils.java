/*
 * Requests a verification code off the main thread, then passes the reply's params to a Codeable
 * on the main thread.
 */
package com.dorremex.driver.util.task;

import android.content.Context;

import com.dorremex.driver.client.RemoteImpl;
import com.dorremex.driver.entiy.JsonRequest2Return;

import java.util.Map;

public class CommonTaskUtils {

	public CommonTaskUtils(Context context) {
	}

	/**
	 * Called only when the request completes without throwing; exception() is empty, so on failure
	 * the Codeable is never called.
	 */
	public interface Codeable {
		void success(Map<String, Object> map);
	}

	/** 获取验证码，服务器返回的 params 交给 codeable */
	public void getCode(final Map<String, Object> map, final Codeable codeable) {
		new ItktAsyncTaskWithDialog<Void, Void, JsonRequest2Return>() {

			@Override
			public JsonRequest2Return before(Void... params) throws Exception {
				// Only params is set on the request; ver, method, operatorId and resultCode stay
				// null.
				JsonRequest2Return request = new JsonRequest2Return();
				request.setParams(map);
				// Runs inside doInBackground, so the remote call never blocks the main thread.
				return RemoteImpl.getInstance().getVerCode(request);
			}

			@Override
			public void after(JsonRequest2Return result) {
				codeable.success(result.getParams());
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
