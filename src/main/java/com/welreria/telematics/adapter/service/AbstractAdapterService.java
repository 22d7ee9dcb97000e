/*
 * Converts OTARequest objects to framed bytes and back. unwrapData reads the sections from an
 * OTAInput in a fixed order: flag, dispatcher header, dispatcher body, dispatcher signature,
 * application data, message signature. wrapData writes to an OTAOutput, encoding the body first so
 * its length can go into the header. It then digests header plus body, and digests that data, its
 * signature and the application data again for the message signature.
 */
package com.welreria.telematics.adapter.service;

import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.helper.DispatcherHeaderUtil;
import com.welreria.telematics.adapter.io.OTAInput;
import com.welreria.telematics.adapter.io.OTAOutput;
import com.welreria.telematics.adapter.security.OTASignature;
import com.welreria.telematics.adapter.util.ArrayUtil;

import java.io.ByteArrayOutputStream;

/**
 * 适配器服务逻辑抽象类
 *
 */
public abstract class AbstractAdapterService implements IAdapterService {

	@Override
	public abstract OTARequest receive();

	@Override
	public abstract void send(OTARequest request, String uri);

	@Override
	public abstract byte[] OTAEncode(OTARequest request, String uri);

	@Override
	public abstract OTARequest OTADecode(byte[] src);

	/**
	 * Each unwrap call consumes the next section of input, so the order of these calls must match
	 * the wire layout.
	 */
	public OTARequest unwrapData(OTAInput input) {
		OTARequest request = new OTARequest();

		// 判断数据是否为协议内数据
		input.unwrapFlag();
		// 解析行业数据包头
		request.setDispatcherHeader(input.unwrapDispatcherHeader());
		// 解析行业数据包体
		request.setDispatcherBody(input.unwrapDispatcherBody());
		// 解析行业签名
		request.setDispatcherSignature(input.unwrapDispatcherSignature());
		// 解析应用数据
		request.setApplicationData(input.unwrapApplicationData());
		// 解析应用签名
		request.setMessageSignature(input.unwrapMessageSignature());

		return request;
	}

	public void wrapData(OTARequest request, OTAOutput output, String uri) {
		// 组应用数据
		byte[] appData = request.getApplicationData();
		// The application data must be non-null. Its length is stored in the body before encoding,
		// so the encoded body carries it.
		request.getDispatcherBody().setApplicationDataLength((long) appData.length);

		// 取行业数据流
		ByteArrayOutputStream byteoutput = new ByteArrayOutputStream();
		byte[] dataPackage = encode(request.getDispatcherBody(), byteoutput);
		// 调用行业数据编码器
		output.wrapFlag(uri);// 组数据

		// 增加包头消息长度4
		request.getDispatcherHeader().setDispatcherMessageLength(dataPackage.length + 4);
		// 组HEADER
		output.wrapDispatcherHeader(request.getDispatcherHeader());
		// 组包体
		output.wrapDispatcherBody(dataPackage);

		// 组行业签名
		byte[] dispatcherHeader = DispatcherHeaderUtil.encodeDispatcherHeader(request.getDispatcherHeader());
		OTASignature signature = new OTASignature();
		byte[] dispatcherdData = ArrayUtil.combine(dispatcherHeader, dataPackage);

		byte[] dispatcherSignature = signature.digest(dispatcherdData);

		// 合并行业数据
		byte[] dispatcher = ArrayUtil.combine(dispatcherdData, dispatcherSignature);

		// 组应用数据
		output.wrapApplicationData(appData);
		// 组应用签名
		byte[] combineBuff = ArrayUtil.combine(dispatcher, appData);

		// The message signature is always computed but only written when the request already
		// carries one, so the request's own value serves only as a switch.
		byte[] messageSignature = signature.digest(combineBuff);
		// 判断是否需要加签名
		if (request.getMessageSignature() != null) {
			output.wrapMessageSignature(messageSignature);
		}
	}

	/**
	 * 行业数据编码器
	 */
	@SuppressWarnings("unchecked")
	protected byte[] encode(Object data, ByteArrayOutputStream os) {
		// toByteArray returns everything written to the stream, so os must be empty when passed in
		// or earlier bytes end up in the result.
		OTAEncoder encoder = new OTAEncoder(os);
		encoder.encode(data);
		byte[] dataLinkDta = os.toByteArray();
		return dataLinkDta;
	}
}
