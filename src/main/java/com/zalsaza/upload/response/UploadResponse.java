/*
 * Base of the reply types. parse keeps the HttpResponse2 and copies its status code and message,
 * and the subclasses call it first so they can check getStatusCode before reading the body.
 */
package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;

import java.util.Map;

public class UploadResponse {
	int statusCode;
	String statusMessage;
	HttpResponse2 response;
	
	public HttpResponse2 getResponse() {
		return response;
	}
	
	public UploadResponse(){}
	
	public UploadResponse(HttpResponse2 response) {		
		parse(response);
	}

	/**
	 * Until parse runs, the status code is 0 and the message is null.
	 */
	public void parse(HttpResponse2 response) {
		this.response=response;
		this.statusCode=this.response.getStatusCode();
		this.statusMessage=this.response.getStatusMessage();
	}
	
	protected void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	protected void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public int getStatusCode(){
		return this.statusCode;
	}
	
	public String getStatusMessage(){
		return this.statusMessage;
	}
	
	/**
	 * Rebuilds the reply as HTTP text: the status line, each header as "key: value", a blank line,
	 * then the body, with CRLF line ends. It needs parse to have run first.
	 */
	@Override
	public String toString() {
		StringBuffer  msgBuf=new StringBuffer(1000);

		msgBuf.append(response.getStatusLine())
			  .append("\r\n");
		
		Map<String, String> headers = response.getHeaders();
		for(String key : headers.keySet()) {
			String value=headers.get(key);
			msgBuf.append(key).append(": ").append(value).append("\r\n");
		}
		
		msgBuf.append("\r\n")
			  .append(response.getBodyAsString());
		return msgBuf.toString();

	}

	
}
