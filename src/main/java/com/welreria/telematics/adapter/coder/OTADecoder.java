package com.welreria.telematics.adapter.coder;

import com.welreria.telematics.adapter.asn.coders.per.PERUnalignedDecoder;
import org.bn.IDecoder;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.InputStream;

/**
 *  The OTA decoder, which using PER unaligned(UPER) compression rule.
 *
 * @param <T> the ASN entity type
 */
public class OTADecoder<T> {
    private InputStream inputStream;

    public OTADecoder(InputStream stream) {
        this.inputStream = stream;
    }

    /**
     * Builds a fresh unaligned PER decoder on every call and reads from the shared stream, which
     * is left open and advanced. Any failure is rethrown as AdapterException with its cause kept.
     */
    public T decode(Class<T> clazz) {
        try {
            IDecoder decoder = new PERUnalignedDecoder();
            return decoder.decode(inputStream, clazz);
        } catch (Exception e) {
            throw new AdapterException("decoding error!", e);
        }
    }
}
