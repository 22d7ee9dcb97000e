/*
 * Holds the status fields common to Google web service JSON replies, and the result classes extend
 * it. Unknown JSON properties are ignored, so a reply may carry fields not declared here.
 */
package com.mirator.inkanet.http;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * @technique 接口返回数据结构父类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleHttpResult {

	public String[] html_attributions;
	public String  next_page_token;
	public String  status;
	public String  error_message;
	
	
	public String[] getHtml_attributions() {
		return html_attributions;
	}
	public String getNext_page_token() {
		return next_page_token;
	}
	public String getStatus() {
		return status;
	}
	public String getError_message() {
		return error_message;
	}

}
