/*
 * AsyncTask base that catches any exception thrown by before, prints its stack trace and records
 * the failure, so onPostExecute calls exception() instead of after.
 */
package com.dorremex.driver.util.task;

import android.os.AsyncTask;

/**
 * before 在后台线程执行，after 在主线程拿到结果；before 抛出异常时在主线程调用 exception
 */
public abstract class ItktAsyncTaskWithDialog<P, G, R> extends AsyncTask<P, G, R> {

	/**
	 * Set on the background thread and read in onPostExecute. An AsyncTask instance runs only
	 * once, so the flag never needs resetting.
	 */
	private boolean failed = false;

	public abstract R before(P... params) throws Exception;

	public abstract void after(R result);

	public abstract void exception();

	@Override
	protected R doInBackground(P... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			return null;
		}
	}

	@Override
	protected void onPostExecute(R result) {
		if (failed) {
			exception();
		} else {
			after(result);
		}
	}
}
