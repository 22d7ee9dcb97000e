/*
 * Sends GET or POST calls to the Google web service base address and maps the JSON reply onto a
 * GoogleHttpResult subtype. A relative path is joined to UrlUtil.GOOGLE_URL with a slash. Each
 * call builds a fresh RestTemplate with form, JSON and string converters and attaches the
 * instance's shared request factory with a 15-second connect timeout. getForObject catches any
 * failure and returns null, while postForObject lets exceptions reach the caller, which the
 * request subclasses catch.
 */
package com.mirator.inkanet.http;

import android.util.Log;

import com.mirator.inkanet.util.UrlUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class GoogleHttpRequest {

    protected static final String TAG = GoogleHttpRequest.class.getSimpleName();
    
    /**
     * One factory is reused by every call on this instance, and its connect timeout is set again
     * before each send.
     */
    private SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
	private int connectTime = 15 * 1000;// 默认连接15秒
    
    /**
     * @technique url 格式化
     * @param baseurl
     * @param url
     * @return
     */
    private String format(String baseurl, String url) {

        return String.format("%s/%s", baseurl, url);
    }
   
    /**
     * @technique 取得url默认格式化地址
     * @param url
     * @return
     */
    private String getDefaultFormat(String url) {

         return this.format(UrlUtil.GOOGLE_URL, url);
    }

    /**
     * @technique 取得url地址方法
     * @param url
     * @return
     */
    public String getUrl(String url) {

        return this.getDefaultFormat(url);
    }
    
    
    
    /**
	 * @technique 取得rest发送方式
	 * @return
	 */
	public RestTemplate getRestTemplate() {
		
		RestTemplate rest = new RestTemplate();
		
		MappingJacksonHttpMessageConverter jsonConverter = new MappingJacksonHttpMessageConverter();
		List<MediaType> mediaTypes = new ArrayList<MediaType>();
		// The Jackson converter reads both text/json and application/json replies as UTF-8.
		mediaTypes.add(new MediaType("text", "json", Charset.forName("UTF-8")));
		mediaTypes
				.add(new MediaType("application", "json", Charset.forName("UTF-8")));
		jsonConverter.setSupportedMediaTypes(mediaTypes);
		
        FormHttpMessageConverter fromConverter = new FormHttpMessageConverter();
        StringHttpMessageConverter stringConverter = new StringHttpMessageConverter();
        
        List<HttpMessageConverter<?>> convertList = new ArrayList<HttpMessageConverter<?>>();
        // RestTemplate tries converters in list order, so form data is checked first, then JSON,
        // then plain strings.
        convertList.add(fromConverter);
        convertList.add(jsonConverter);
        convertList.add(stringConverter);

        rest.setMessageConverters(convertList);
        
        
		return rest;
	}
    
    

    
    public <T extends GoogleHttpResult> T getForObject(String url, Class<T> responseType, Object... urlVarialbes) {

        T response = null;
        try {

            String u = this.getUrl(url);

			RestTemplate rest = this.getRestTemplate();
			
			requestFactory.setConnectTimeout(connectTime);
			rest.setRequestFactory(requestFactory);
			
			 // The urlVarialbes values fill any {placeholders} in the URL template, in order.
			 response = rest.getForObject(u, responseType, urlVarialbes);

            
        } catch (Exception ex) {

            Log.e(TAG, "get exception");
            response = null;
        }
        
        return response;
    }

    public <T extends GoogleHttpResult> T postForObject(String url, Object request, Class<T> responseType, Object... urlVarialbes) {

         T response = null;

				String u = this.getUrl(url);

				RestTemplate rest = this.getRestTemplate();
				
				requestFactory.setConnectTimeout(connectTime);
				rest.setRequestFactory(requestFactory);

				// There is no try/catch here, so connection or conversion errors propagate as
				// exceptions.
				response = rest.postForObject(u, request, responseType, urlVarialbes);

				return response;
    }
    

}
