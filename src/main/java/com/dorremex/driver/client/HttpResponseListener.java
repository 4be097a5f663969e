/*
 * Callback that takes a status, as an int or any object, plus raw response bytes.
 */
package com.dorremex.driver.client;

public interface HttpResponseListener {
	void onStatus(int status, byte[] value);

    void onStatus(Object status, byte[] value);
}
