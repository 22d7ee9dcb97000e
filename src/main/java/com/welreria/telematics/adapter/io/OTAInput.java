/*
 * Parses an OTA message from a TCU in stages that share one InputStream. Every constructor strips
 * the four-byte length prefix into wholeBytes. unwrapFlag then replaces inputStream with a stream
 * over the message, decoding hex text when the flag is '1'. unwrapDispatcherHeader,
 * unwrapDispatcherBody and unwrapApplicationData must follow in that order: each reads where the
 * previous one stopped, and the body decode sets appDataLength for the last step.
 */
package com.welreria.telematics.adapter.io;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.telematics.adapter.util.BinaryAndHexUtil;
import com.welreria.telematics.adapter.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * 从TCU发来的数据中读取信息
 *
 */
public class OTAInput {
    private InputStream inputStream;
    private byte[] wholeBytes;
    /**
     * Set by unwrapDispatcherBody. Until then it is 0, so unwrapApplicationData would return an
     * empty array.
     */
    private int appDataLength;

    public OTAInput(InputStream inputStream) {
        this.inputStream = inputStream;
        getOTABytes();
    }

    /**
     * Takes a complete message including its prefix. inputStream stays null, so getOTABytes uses
     * the array as given, and unwrapFlag must run before any header read.
     */
    public OTAInput(byte[] bytes) {
        wholeBytes = bytes;
        getOTABytes();
    }

    /**
     * Uses the socket bound to the current thread. With no socket, inputStream and wholeBytes both
     * stay null, and getOTABytes fails with an AdapterException.
     */
    public OTAInput() {
        getInputStream();
        getOTABytes();
    }

    private void getInputStream() {
        Socket socket = SocketThreadLocal.getSocket();
        if (socket != null) {
            try {
                inputStream = socket.getInputStream();
            } catch (IOException e) {
                throw new AdapterException("从socket中获取InputStream出错", e);
            }
        }
    }

    /**
     * 从InputStream中读出所有的数据，供后面的清洗使用
     *
     */
    public void getOTABytes() {
        try {
            if (inputStream != null){
                wholeBytes = IOUtil.toByteArray(inputStream);
            }
            // A message shorter than four bytes gives a negative array size here, and that
            // exception is wrapped as AdapterException.
            byte[] tempBytes = new byte[wholeBytes.length - 4]; // 去掉前四个字节是整个OTA的长度
            System.arraycopy(wholeBytes, 4, tempBytes, 0, wholeBytes.length - 4);
            wholeBytes = tempBytes;
        } catch (Exception e) {
            throw new AdapterException("从InputStream中获取数据出错", e);
        }
    }

    /**
     * 去除flag
     *
     */
    public void unwrapFlag() {
        // The flag is an ASCII character: 0x31 is '1' and 0x30 is '0'. An empty wholeBytes fails
        // here with an index exception that is not wrapped.
        int flag = wholeBytes[0];
        byte[] messageBytes = new byte[wholeBytes.length - 1];
        System.arraycopy(wholeBytes, 1, messageBytes, 0, wholeBytes.length - 1);
        if (flag == 0x31) {
            // Flag '1' means the rest is hex text, which hexStringToByte turns back into bytes.
            // The String is built with the platform default charset.
            byte[] bytes = BinaryAndHexUtil.hexStringToByte(new String(messageBytes));
            inputStream = new ByteArrayInputStream(bytes);
        } else if (flag == 0x30) {
            inputStream = new ByteArrayInputStream(messageBytes);
        } else {
            throw new AdapterException("flag只可以为'1'或者'0'");
        }
    }

    /**
     * Read the dispatcherHeader.
     *
     * @throws AdapterException
     */
    public DispatcherHeader unwrapDispatcherHeader() {
        try {
            // 读取protocolVersion
            DispatcherHeader dh = new DispatcherHeader();
            // Four single-byte reads, in the order the sender writes them.
            dh.setProtocolVersion(inputStream.read());

            // 读取securityContext
            dh.setSecurityContext(inputStream.read());

            // 读取message length
            dh.setDispatcherMessageLength(inputStream.read());

            // 读取body encoding
            dh.setDispatcherBodyEncoding(inputStream.read());

            return dh;
        } catch (Exception e) {
            throw new AdapterException("读取DispatcherHeader出错", e);
        }
    }

    /**
     * Read the dispatcherBody.
     *
     * @throws AdapterException
     */
    public DispatcherBodyMP unwrapDispatcherBody() {
        try {
            OTADecoder<DispatcherBodyMP> otaDecoder = new OTADecoder(inputStream);
            DispatcherBodyMP dispatcherBodyMP = otaDecoder.decode(DispatcherBodyMP.class);
            // A null length in the decoded body throws here and is wrapped like any decode
            // failure.
            appDataLength = dispatcherBodyMP.getApplicationDataLength().intValue();
            return dispatcherBodyMP;
        } catch (Exception e) {
            throw new AdapterException("decoding error!", e);
        }
    }

    /**
     * Read the dispatcherSignature. 目前没有安全，返回null值
     */
    public byte[] unwrapDispatcherSignature() {
        return null;
    }

    /**
     * Read the serviceData.
     */
    public byte[] unwrapApplicationData() {
        try {
            // Rejects a negative length or one larger than the whole message, for example 50 when
            // 40 bytes arrived. That AdapterException is caught and wrapped again by the catch
            // below.
            if (appDataLength < 0 || wholeBytes == null || appDataLength > wholeBytes.length) {
                throw new AdapterException("applicationDataLength超出数据范围: " + appDataLength);
            }
            byte[] bytes = new byte[appDataLength];
            inputStream.read(bytes);
            return bytes;
        } catch (Exception e) {
            throw new AdapterException("decoding error!", e);
        }
    }

    /**
     * Read the messageSignature. 目前没有安全，返回null值
     */
    public byte[] unwrapMessageSignature() {
        return null;
    }

}
