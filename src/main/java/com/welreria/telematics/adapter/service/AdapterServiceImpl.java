/*
 * Concrete adapter service that gives each entry point a fresh OTAInput or OTAOutput. receive and
 * OTADecode parse through unwrapData, while send frames through wrapData and transmits.
 * getBytesData and OTAEncode frame the same way but return the prepared bytes instead. The
 * byte-array receive behaves exactly like OTADecode, and getBytesData exactly like OTAEncode.
 */
package com.welreria.telematics.adapter.service;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.io.OTAInput;
import com.welreria.telematics.adapter.io.OTAOutput;

public class AdapterServiceImpl extends AbstractAdapterService {

	@Override
	public OTARequest receive() {
		OTAInput input = new OTAInput();
		OTARequest request = unwrapData(input);
		return request;
	}

	@Override
	public void send(OTARequest request, String uri) {
		OTAOutput output = new OTAOutput();
		wrapData(request, output, uri);
		// Framing is complete before sendData runs, so the header length, both signatures and all
		// sections are already written.
		output.sendData();
	}

	@Override
	public OTARequest receive(byte[] src) {
		OTAInput input = new OTAInput(src);
		OTARequest request = unwrapData(input);
		return request;
	}

	@Override
	public byte[] getBytesData(OTARequest request, String uri) {
		OTAOutput output = new OTAOutput();
		wrapData(request, output, uri);
		return output.prepareData();
	}

	@Override
	public OTARequest OTADecode(byte[] src) {
		OTAInput input = new OTAInput(src);
		OTARequest request = unwrapData(input);
		return request;
	}

	@Override
	public byte[] OTAEncode(OTARequest request, String uri) {
		OTAOutput output = new OTAOutput();
		wrapData(request, output, uri);
		return output.prepareData();
	}

}
