package com.welreria.telematics.adapter.coder;

import com.welreria.telematics.adapter.asn.coders.per.PERUnalignedEncoder;
import org.bn.IEncoder;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.ByteArrayOutputStream;

/**
 *  The OTA encoder, which using PER unaligned(UPER) compression rule.
 *
 * @param <T> the ASN entity type
 */
public class OTAEncoder<T> {
    private ByteArrayOutputStream outputStream;

    public OTAEncoder(ByteArrayOutputStream stream) {
        this.outputStream = stream;
    }

    /**
     * Writes into the given stream without resetting it, so a second call appends after the first
     * message. Any failure is rethrown as AdapterException with its cause kept.
     */
    public void encode(T data) {
        try {
            IEncoder encoder = new PERUnalignedEncoder();
            encoder.encode(data, outputStream);
        } catch (Exception e) {
            throw new AdapterException("encoding error!", e);
        }
    }
}
