/*
 * Builds, sends and unpacks OTA messages. encodeRequest combines the fixed header from
 * getDispatcherHeader, the body from getDispatcherBody and the encoded payload, then serializes
 * them through the adapter into bytes carried in a string. sendRequest posts that string over
 * HTTPS with a client from getNewHttpClient and parses the reply into an OTARequest. decoder then
 * wraps the reply's application data in an OTADecoder. Each step carries bytes in ISO-8859-1
 * strings, which map every byte to one char and back unchanged.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.entity.mp.LanguageType;
import com.welreria.telematics.adapter.entity.mp.MessageCounter;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class MPRequestUtil {
	/**
	 * 连接超时：5秒
	 */
	public final static int REQUEST_TIMEOUT = 5 * 1000;
	/**
	 * 读取超时：30秒
	 */
	public final static int SO_TIMEOUT = 30*1000;
	protected static final String TAG = MPRequestUtil.class.getSimpleName();

	/**
	 * 生成DispatcherHeader
	 * 
	 * @return
	 */
	public static DispatcherHeader getDispatcherHeader() {
		DispatcherHeader dispatcherHeader = new DispatcherHeader();
		dispatcherHeader.setDispatcherBodyEncoding(0);
		// 1*16+1 is 17, or 0x11, with the value 1 in each nibble.
		dispatcherHeader.setProtocolVersion(1 * 16 + 1);
		dispatcherHeader.setSecurityContext(0);

		return dispatcherHeader;
	}

	/**
	 * 生成DispatcherBodyMP
	 * 
	 * @param applicationID
	 * @param vin
	 * @param eventID
	 * @return
	 */
	public static DispatcherBodyMP getDispatcherBody(String applicationID,
			String uid,String vin, Long eventID,String token,LanguageType type) {
		DispatcherBodyMP dispatcherBody = new DispatcherBodyMP();
		// A null uid, vin, eventID, token or type leaves that field unset on the body instead of
		// storing null.
		if (uid != null) {
			dispatcherBody.setUid(uid);
		}
		dispatcherBody.setApplicationID(applicationID);
		if (vin != null) {
			dispatcherBody.setVin(vin);
		}
		if (eventID != null) {
			dispatcherBody.setEventID(eventID);
		}

		if (token != null) {
            dispatcherBody.setToken(token);
        }

		if(type != null){
			dispatcherBody.setHmiLanguage(type);
			 Log.i("dispatcherBody Language(type)",type.getValue().name());
		}
		
		// Integer division turns milliseconds into whole seconds since the epoch and drops the
		// remainder.
		dispatcherBody
				.setEventCreationTime(System.currentTimeMillis() / 1000);
		// The message ID and both counters get the same fixed values on every call, and nothing
		// here advances them between requests.
		dispatcherBody.setMessageID(1);

		// This is a fixed literal, the same in every body, and so is the ICC value further down.
		dispatcherBody.setSimInfo("1234567891234567890"); // SIM卡信息

		/* 消息计数器：MessageCounter */
		MessageCounter messageCounter = new MessageCounter();
		messageCounter.setDownlinkCounter(0);
		messageCounter.setUplinkCounter(1);
		dispatcherBody.setMessageCounter(messageCounter);

		/* 应用数据编码方式：DataEncodingType.perUnaligned */
		DataEncodingType dataEncodingType = new DataEncodingType();
		dataEncodingType.setValue(DataEncodingType.EnumType.perUnaligned);

		dispatcherBody.setApplicationDataEncoding(dataEncodingType);

		/* 应用数据编码协议版本号：256 */
		dispatcherBody.setApplicationDataProtocolVersion(1 * 256 // 产品大版本号<<8
		);
		// Every body built here carries test flag 1.
		dispatcherBody.setTestFlag(1); // 测试标志
		dispatcherBody.setIccID("12345678901234567890"); // IC卡信息

		return dispatcherBody;
	}

	/**
	 * 请求编码
	 * 
	 * @param oject
	 * @param applicationID
	 * @param uid
	 * @param vin
	 * @param eventID
	 * @return
	 */
	public static String encodeRequest(Object oject, String applicationID,
			String uid, String vin, Long eventID,String token,LanguageType type) {
		OTARequest request = new OTARequest();
		/* 设置DispatcherHeader */
		DispatcherHeader dispatcherHeader = getDispatcherHeader();
		request.setDispatcherHeader(dispatcherHeader);
		/* 设置DispatcherBodyMP */
		DispatcherBodyMP dispatcherBody = getDispatcherBody(applicationID,
				uid, vin, eventID,token,type);
		request.setDispatcherBody(dispatcherBody);

		// A null payload gives an empty byte array, so application data is never null in requests
		// built here.
		if (oject != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OTAEncoder encoder = new OTAEncoder(baos);
			encoder.encode(oject); // 在此完成oject的解析
			byte[] bytes = baos.toByteArray();

			/* 设置ApplicationData信息 */
			request.setApplicationData(bytes);
		} else {
			/* 设置ApplicationData信息 */
			request.setApplicationData(new byte[0]);
		}

		// 用adapter 序列化
		AdapterServiceImpl adapter = new AdapterServiceImpl();
		byte[] result = adapter.getBytesData(request, "1");

		// ISO-8859-1 maps each byte to exactly one char, so sendRequest can turn this string back
		// into the same serialized bytes.
		return new String(result, Charset.forName("ISO-8859-1"));
	}
	
	

	/**
	 * 发送请求到服务器并返回服务响应数
	 * 
	 * @param context
	 * @param inputBuffer
	 * @param urlStr
	 * @return
	 */
	public static OTARequest sendRequest(Context context, String inputBuffer,
			String urlStr) {
		
		try {
			System.setProperty("javax.net.debu6g", "all");
			
			HttpClient httpClient = MPRequestUtil
					.getNewHttpClient();
			HttpPost request = new HttpPost(urlStr);
			// 设置请求信息内容
			StringEntity requestEntity = new StringEntity(inputBuffer,
					"iso-8859-1");
			// The body is encoded with the same ISO-8859-1 charset, so the bytes sent equal the
			// adapter's serialized bytes.
			requestEntity.setContentType("text/html");

			request.setEntity(requestEntity);
			HttpResponse response = httpClient.execute(request); // 执行请求

            
            
			// Only HTTP 200 is parsed; any other status is logged and returns null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity responseEntity = response.getEntity();
				InputStream in = responseEntity.getContent();

				// 定义一个输出流存储接收到的数据
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 开始读取数据
				byte[] byteArr = new byte[1024];

				int leng = 0;
				// Copies the response in 1024-byte chunks until read returns -1 at end of stream.
				while (true) {
					leng = in.read(byteArr);
					if (leng == -1) {
						break;
					}
					baos.write(byteArr, 0, leng);
				}
				
				String str = new String(baos.toByteArray(), "iso-8859-1");
				
				Log.d("receive", str);

			
					AdapterServiceImpl adapter = new AdapterServiceImpl();

				
					// Encoding the Latin-1 string back gives exactly the bytes received, which the
					// adapter parses into an OTARequest.
					OTARequest result = adapter.receive(str.getBytes("iso-8859-1"));
					Log.d("applicationID", result.getDispatcherBody().getApplicationID());
					Log.d("messageID", result.getDispatcherBody().getMessageID() + "");
					// The event ID may be absent in a reply, so the event ID and result are logged
					// only when it is present.
					if(result.getDispatcherBody().getEventID() != null){
						Log.d("EventID", result.getDispatcherBody().getEventID() + "");
						Log.d("result", result.getDispatcherBody().getResult() + "");
					}
					return result;
				}else{
					Log.e("http status", response.getStatusLine().getStatusCode()+"");
					return null;
				}
			
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "UnsupportedEncodingException", e);
		} catch (ClientProtocolException e) {
			Log.e(TAG, "ClientProtocolException", e);
		} catch (IOException e) {
			Log.e(TAG, "IOException", e);
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		// Every caught exception ends here, including adapter parse failures and a reply without a
		// body. Null therefore covers both a non-200 reply and any failure, and callers cannot
		// tell them apart from the return value.
		return null;
	}

	/**
	 * 
	 * @param otaRequest
	 * @return
	 * @throws AdapterException
	 */
	public static OTADecoder decoder(OTARequest otaRequest)
			throws AdapterException {
		// otaRequest itself must be non-null; only missing application data is handled, by
		// decoding an empty stream.
		ByteArrayInputStream bais = null;
		OTADecoder decoder = null;
		if (otaRequest.getApplicationData() != null) {
			bais = new ByteArrayInputStream(otaRequest.getApplicationData());

		} else {
			bais = new ByteArrayInputStream(new byte[0]);
		}
		decoder = new OTADecoder(bais);

		return decoder;
	}

	 public static HttpClient getNewHttpClient() {
         try {
             SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
             
             HttpParams params = new BasicHttpParams();
             HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
             HttpProtocolParams.setContentCharset(params, "UTF-8");
             HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT); 
             HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT); 
             
             SchemeRegistry registry = new SchemeRegistry();
             // Only the https scheme is registered, on port 443, so a URL passed to sendRequest
             // must be https. The thread-safe connection manager lets one client serve several
             // threads.
             registry.register(new Scheme("https", sf, 443));
             
             ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
             
             return new DefaultHttpClient(ccm, params);
             
         } catch (Exception e) {
        	 // If setup throws, this falls back to a default client without the timeouts set
        	 // above.
        	 return new DefaultHttpClient();
         }
     }
	

}
