/*
 * Plain holder for a file's url, id and token. Nothing here parses a response, and only package or
 * subclass code may set the id and token.
 */
package com.zalsaza.upload.response;

public class FileUrlResponse extends UploadResponse {

	String url;
	String fileId;
	String token;
	
	public String getFileId() {
		return fileId;
	}

	protected void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getToken() {
		return token;
	}

	protected void setToken(String token) {
		this.token = token;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
