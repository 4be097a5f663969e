package com.dorremex.driver.client;

public interface HttpResponseListener {
	void onStatus(int statue, byte[] value);

    void onStatus(Object status, byte[] value);
}
