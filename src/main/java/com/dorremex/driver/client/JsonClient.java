/*
 * Static helpers that POST UTF-8 JSON bodies with Apache HttpClient. getToken and CreateGroup
 * build a JSONObject and pass it to requestServer, which hands back the raw response stream.
 * requestMethod turns a JsonRequest2Return bean into JSON, posts it to one fixed endpoint, reads
 * the whole reply into a String with InputStreamToString, and then shuts its client down. Each
 * request gets a new client from getHttpClient, with a 1 s connect timeout and a 5 s read timeout.
 * Before it sends anything, each posting method loosens the calling thread's StrictMode policy.
 */
package com.dorremex.driver.client;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dorremex.driver.entiy.JsonRequest2Return;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class JsonClient {
    
    
    /**
     * Connect timeout in milliseconds (1000).
     */
    private static final int REQUEST_TIMEOUT = 1 * 1000;// 设置连接超时1秒钟
    /**
     * Socket read timeout in milliseconds (5000); a reply that stalls longer than this makes
     * execute throw.
     */
    private static final int SO_TIMEOUT = 5 * 1000; 
    
    public static InputStream getToken(String url,String UserId, String UserName, String PortraitUri) throws ClientProtocolException, JSONException, IOException{
       JSONObject param = new JSONObject();
       param.put("userId", UserId);
       param.put("userName", UserName);
       param.put("portraitUri", PortraitUri);
       return requestServer(param,url);
    }

    /**
     * Each id becomes its own {"operatorId": id} object, so ["7","9"] sends userIds
     * [{"operatorId":"7"},{"operatorId":"9"}], and a null or empty list sends an empty array.
     */
    public static InputStream CreateGroup(String url,List<String> UserIds, String groupType, String groupServiceType, String groupServiceId, String groupName) throws ClientProtocolException, JSONException, IOException {
        List<Map<String, String>> userIds = new ArrayList<Map<String, String>>();
        if(UserIds !=null && UserIds.size()>0){
            for(int i=0;i<UserIds.size();i++){
                Map<String, String> map = new HashMap<String, String>();
                map.put("operatorId", UserIds.get(i));
                userIds.add(map);
            }
        }
        JSONObject param = new JSONObject();
        param.put("groupType", groupType);
        param.put("groupServiceType", groupServiceType);
        param.put("groupServiceId", groupServiceId);
        param.put("groupName", groupName); 
        param.put("userIds", userIds);
        return requestServer(param,url);
    }
    
    @SuppressLint("NewApi")
	private static InputStream requestServer(JSONObject param, String url) throws JSONException, ClientProtocolException, IOException {
        // permitAll replaces the calling thread's policy and stays in force after this call, so
        // network I/O on that thread is no longer blocked by StrictMode.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog().build());
        HttpPost request = new HttpPost(url);
        StringEntity se = new StringEntity(param.toString(), "utf-8");
        request.setEntity(se);
        HttpClient httpclient = getHttpClient();
        HttpResponse httpResponse = httpclient.execute(request);
        HttpEntity httpEntity = httpResponse.getEntity();
        // The client is not shut down here, and the caller owns the returned stream; the result is
        // null when the response has no entity.
        return httpEntity != null ? httpEntity.getContent() : null;
     }
    
	public static String requestMethod(JsonRequest2Return method2Json) throws Exception {
		String result = null;
		// fastjson builds the JSONObject from the bean's getter properties.
		JSONObject json = (JSONObject) JSON.toJSON(method2Json);

		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog().build());
		HttpPost request = new HttpPost("http://api.example:9099/execute.do");
		StringEntity se = new StringEntity(json.toString(), "utf-8");
		request.setEntity(se);
		HttpClient httpclient = getHttpClient();
		HttpResponse httpResponse = httpclient.execute(request);
		HttpEntity httpEntity = httpResponse.getEntity();
		if (httpEntity != null) {
			result = JsonClient.InputStreamToString(httpEntity.getContent());
		}
		// This runs only after InputStreamToString has read the body, because shutting down closes
		// the connection; it is skipped if any earlier step throws.
		httpclient.getConnectionManager().shutdown();
		return result;
	}

	private static HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}
	
	/**
	 * readLine drops line terminators, so a body of "a\nb" comes back as "ab"; an empty body gives
	 * "".
	 */
	public static String InputStreamToString(InputStream is) throws Exception {
		String line = "";
		StringBuilder total = new StringBuilder();
		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		// Read response until the end
		try {
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
		} finally {
			// Closing the reader also closes the underlying response stream.
			rd.close();
		}
		// Return full string
		return total.toString();
	}
	
	@SuppressWarnings({"rawtypes"})
	public static String getMap2Json (Map map) {
		String s = "null";
	    if(map != null && !map.isEmpty())
	    {
	            String jsonStr="{";
	            Set<?> keySet = map.keySet();
	            for (Object key : keySet) {
					jsonStr+="\""+key+"\":"+JSON.toJSONString(String.valueOf(map.get(key)))+",";
	            }
	            // Removes the trailing comma; this is safe because a non-empty map always adds at
	            // least one entry.
	            jsonStr=jsonStr.substring(0,jsonStr.length()-1);
	            jsonStr+="}";
	            s = jsonStr;
	    }
	    return s;
	}
}
