/*
 * Callback base class that receives a download's URL, success flag, bytes and file path.
 */
package com.duowan.makefriends.http;

import java.nio.ByteBuffer;

public abstract class HttpResponse {
	
	abstract public void onDownload(String webpageUrl, boolean success, ByteBuffer content, String filePath);
	
}
