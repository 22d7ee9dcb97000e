/*
 * A plain holder for the five parts of one OTA message, filled when a message is parsed and read
 * when a packet is assembled. It does no checking or copying: byte arrays are stored and returned
 * as given, so a change made through a getter's array shows up in the request.
 */
package com.welreria.telematics.adapter.entity.mp;

/**
 * 一条OTA消息：包头、包体、行业签名、应用数据、应用签名
 */
public class OTARequest {

	/**
	 * The header and body are typed objects, while the signatures and application data stay raw
	 * bytes, so no coding happens in this class.
	 */
	private DispatcherHeader dispatcherHeader;
	private DispatcherBodyMP dispatcherBody;
	private byte[] dispatcherSignature;
	private byte[] applicationData;
	/**
	 * 不为null时，组包会在应用数据后加上应用签名
	 */
	private byte[] messageSignature;

	public DispatcherHeader getDispatcherHeader() {
		return dispatcherHeader;
	}

	public void setDispatcherHeader(DispatcherHeader dispatcherHeader) {
		this.dispatcherHeader = dispatcherHeader;
	}

	public DispatcherBodyMP getDispatcherBody() {
		return dispatcherBody;
	}

	public void setDispatcherBody(DispatcherBodyMP dispatcherBody) {
		this.dispatcherBody = dispatcherBody;
	}

	public byte[] getDispatcherSignature() {
		return dispatcherSignature;
	}

	public void setDispatcherSignature(byte[] dispatcherSignature) {
		this.dispatcherSignature = dispatcherSignature;
	}

	public byte[] getApplicationData() {
		return applicationData;
	}

	public void setApplicationData(byte[] applicationData) {
		this.applicationData = applicationData;
	}

	public byte[] getMessageSignature() {
		return messageSignature;
	}

	public void setMessageSignature(byte[] messageSignature) {
		this.messageSignature = messageSignature;
	}
}
