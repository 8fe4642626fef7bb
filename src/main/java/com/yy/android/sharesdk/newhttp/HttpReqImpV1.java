/*
 * Request type that reads the whole response body as text and returns it as a String for every
 * result type, because the switch has only a default branch. The constructor stores url, callback
 * and method into fields inherited from HttpReqV1.
 */
package com.yy.android.sharesdk.newhttp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HttpReqImpV1 extends HttpReqV1 {
	@SuppressWarnings("unused")
	private static final String TAG = HttpReqImpV1.class.getClass().getSimpleName();
	
	private Integer mResultType = 0;

	public HttpReqImpV1(String url, String method, Integer resultType, HttpCallbackV1 callBack) {
		this.url = url;
		this.callBack = callBack;
		mResultType = resultType;
		this.method = method;
	}

	@Override
	protected Object processResponse(InputStream is) throws Exception {
		Object respObj = null;
		if (is != null) {
			InputStreamReader in = new InputStreamReader(is);
			BufferedReader bd = new BufferedReader(in);
			StringBuffer sb = new StringBuffer();
			String retData = null;
			// readLine drops line breaks, so a multi-line body comes back joined into one line; a
			// null stream yields null.
			while ((retData = bd.readLine()) != null) {
				sb.append(retData);
			}
			bd.close();
			in.close();
			switch (mResultType) {
				default:
					respObj = sb.toString();
			}
		}
		return respObj;
	}

}
