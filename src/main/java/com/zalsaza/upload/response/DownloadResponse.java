/*
 * Keeps the status from UploadResponse plus the raw body bytes. data stays null until parse runs.
 */
package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;

public class DownloadResponse extends UploadResponse {
	byte[] data;

	public byte[] getData() {
		return data;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}

	public DownloadResponse(){}

	public DownloadResponse(HttpResponse2 response) {		
		parse(response);
	}

	@Override
	public void parse(HttpResponse2 response) {	
		super.parse(response);
		data=response.getBodyBytes();
	}

}
