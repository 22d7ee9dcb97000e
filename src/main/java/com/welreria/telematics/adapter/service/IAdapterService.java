/*
 * Turns OTARequest objects into bytes and back, either through the current thread's socket or over
 * plain byte arrays. The uri argument selects the output form.
 */
package com.welreria.telematics.adapter.service;

import com.welreria.telematics.adapter.entity.mp.OTARequest;

/**
 * 适配器服务接口
 *
 */
public interface IAdapterService {

	/**
	 * 从当前线程的socket读取一条OTA消息
	 */
	OTARequest receive();

	/**
	 * 从收到的数据解析一条OTA消息
	 */
	OTARequest receive(byte[] src);

	/**
	 * 组包后写入当前线程的socket，uri为flag："1"十六进制文本，"0"二进制
	 */
	void send(OTARequest request, String uri);

	/**
	 * 组包，返回要发送的数据
	 */
	byte[] getBytesData(OTARequest request, String uri);

	byte[] OTAEncode(OTARequest request, String uri);

	OTARequest OTADecode(byte[] src);
}
