/*
 * Builds a new Apache HttpClient on each call, with a 5 second connect timeout and a 20 second
 * socket read timeout.
 */
package com.mirator.inkanet.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * HttpClient 帮助类
 */
public class HttpClientUtil {
	/**
	 * 连接超时：5秒
	 */
	public final static int REQUEST_TIMEOUT = 5 * 1000;
	/**
	 * 读取超时：20秒
	 */
	public final static int SO_TIMEOUT = 20 * 1000;

	/**
	 * 获取 HttpClient 对象
	 * 
	 * @return HttpClient
	 */
	public static HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();

		/* 设置连接超时和 Socket 超时 */
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);

		// Each call returns a separate client, so callers share no connections or settings.
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		return httpClient;
	}

}
