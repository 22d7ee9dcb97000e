/*
 * Builds an OTA message for a TCU in memory and sends it on the socket bound to the current
 * thread. Callers append parts in wire order: wrapFlag first, then header, body, dispatcher
 * signature, application data and message signature. prepareData hex-encodes everything after the
 * flag when the flag is "1" and prefixes the total length, mirroring what OTAInput strips and
 * decodes.
 */
package com.welreria.telematics.adapter.io;

import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.telematics.adapter.util.ArrayUtil;
import com.welreria.telematics.adapter.util.BinaryAndHexUtil;
import com.welreria.telematics.adapter.util.IntByteConvertor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 向TCU发送数据
 *
 */
public class OTAOutput {

    private ByteArrayOutputStream outputStream;
    /**
     * Defaults to "1", so prepareData hex-encodes even if wrapFlag was never called. In that case
     * the first header byte would be cut out as the flag.
     */
    private String flag = "1";

    public OTAOutput() {
        outputStream = new ByteArrayOutputStream();
    }

    /**
     * 写入Flag
     *
     */
    public void wrapFlag(String flag) {
        try {
            // prepareData treats the first buffered byte as the whole flag, so wrapFlag must be
            // the first write.
            outputStream.write(flag.getBytes());
            this.flag = flag;
        } catch (Exception e) {
            throw new AdapterException("写入flag时出错", e);
        }
    }

    /**
     * 写入Dispatcher Header的过程是:
     * 1.写入protocolVersion
     * 2.写入securityContext
     * 3.写入message length
     * 4.写入body encoding
     */
    public void wrapDispatcherHeader(DispatcherHeader dh) {
        // Each field is written as one byte, matching OTAInput.unwrapDispatcherHeader. The casts
        // keep only the low 8 bits of the length and encoding.
        try {
            // 写入protocol version
            outputStream.write(dh.getProtocolVersion());

            // 写入security context
            outputStream.write(dh.getSecurityContext());

            // 写入message length
            outputStream.write((byte) dh.getDispatcherMessageLength().intValue());

            // 写入body encoding
            outputStream.write((byte) dh.getDispatcherBodyEncoding().intValue());
        } catch (Exception e) {
            throw new AdapterException("写入DispatcherHeader出错", e);
        }
    }

    /**
     * Write the dispatcherBody just it is.
     *
     */
    public void wrapDispatcherBody(byte[] bodyBytes) {
        try {
            // A null array throws NullPointerException, which this catch does not handle.
            outputStream.write(bodyBytes);
        } catch (IOException e) {
            throw new AdapterException("写入DispatcherBody出错", e);
        }
    }

    /**
     * Write the signature. 目前没有安全，signature为null时不写入
     *
     * @throws AdapterException
     */
    public void wrapDispatcherSignature(byte[] signature) {
        if (signature != null) {
            try {
                outputStream.write(signature);
            } catch (IOException e) {
                throw new AdapterException("写入DispatcherSignature出错", e);
            }
        }
    }

    /**
     * Write the serviceData just it is.
     *
     */
    public void wrapApplicationData(byte[] serviceData) {
        try {
            outputStream.write(serviceData);
        } catch (IOException e) {
            throw new AdapterException("写入ServiceData出错", e);
        }
    }

    /**
     * Write the signature. 目前没有安全，signature为null时不写入
     *
     */
    public void wrapMessageSignature(byte[] signature) {
        if (signature != null) {
            try {
                outputStream.write(signature);
            } catch (IOException e) {
                throw new AdapterException("写入MessageSignature出错", e);
            }
        }
    }
    
    /**
     * Returns the raw collected bytes, without the hex step or the length prefix that prepareData
     * adds.
     */
    public byte[] getBytes() {
    	return outputStream.toByteArray();
    }

    public byte[] prepareData() {
        byte[] wholeBytes = null;
        byte[] bytes = outputStream.toByteArray(); // 现在收集到的所有数据
        byte[] flagByte;
        // flag为"1"时，先将flag取出来，再把之后的数据转为十六进制字符串
        if ("1".equals(flag)) {
            // An empty buffer gives a size of -1 here and throws NegativeArraySizeException, which
            // is not wrapped.
            byte[] messageBytes = new byte[bytes.length - 1];
            flagByte = new byte[1];
            flagByte[0] = bytes[0]; // 切出flag
            System.arraycopy(bytes, 1, messageBytes, 0, bytes.length - 1);
            // Only the bytes after the flag become hex text. For example, with two characters per
            // byte, 8 message bytes become 16 characters, so wholeBytes is 17 bytes long.
            String messageString = BinaryAndHexUtil.bytesToHexString(messageBytes, true);
            wholeBytes = ArrayUtil.combine(flagByte, messageString.getBytes());
        } else {
            wholeBytes = bytes;
        }

        // The extra 4 counts the length prefix itself, which OTAInput.getOTABytes removes. For
        // example, 17 message bytes give a length of 21.
        int length = wholeBytes.length + 4; // 加上前4个字节
        // The length is converted to two bytes and then to hex text, so the prefix on the wire is
        // characters, not a binary integer.
        byte[] lengthBytes = BinaryAndHexUtil.bytesToHexString(IntByteConvertor.intTo2Byte(length), true).getBytes();

        return ArrayUtil.combine(lengthBytes, wholeBytes);
    }

    public void sendData() {
        byte[] bytes = prepareData();
        try {
            // With no socket bound to the current thread, nothing is sent and no error is raised.
            OutputStream os = getOutputStream();
            if (os != null) {
                os.write(bytes);
            }
        } catch (IOException e) {
            throw new AdapterException("向TCU发送数据出错", e);
        }
    }

    private OutputStream getOutputStream() {
        OutputStream outputStream = null;
        Socket socket = SocketThreadLocal.getSocket();
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                throw new AdapterException("从socket中获取OutputStream出错", e);
            }
        }
        return outputStream;
    }

}
