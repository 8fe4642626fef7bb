/*
 * Reads the zone, upload id and chunk of a multipart-upload start reply from its JSON body, after
 * UploadResponse has recorded the status.
 */
package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;
import com.zalsaza.bs2.util.log.Bs2Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class InitMultipartResponse extends UploadResponse {
	String zone;
	String uploadId;
	String chunk;
	
	public InitMultipartResponse(){}
	
	public InitMultipartResponse(HttpResponse2 response) throws UnsupportedEncodingException {
		parse(response);
	
	}
	
	@Override
	public void parse(HttpResponse2 response) {
		super.parse(response);
		// On any other status the three fields stay null.
		if(this.getStatusCode()==200) {
		    try {
                    String json = response.getBodyAsString();
                    Bs2Log.log("json:" + json);

                    JSONObject obj = new JSONObject(json.trim());
                    Bs2Log.log("obj:" + obj);
                    // get throws on a missing key, so parsing stops at the first absent field and
                    // the fields after it stay null. The casts need string values.
                    zone = (String) obj.get("zone");
                    uploadId=(String) obj.get("uploadid");
                    chunk=(String) obj.get("chunk");
                } catch (JSONException e) {
                    // The error is only printed, and the caller gets the partly filled object with
                    // its status code.
                    e.printStackTrace();
                }
		}
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getChunk() {
		return chunk;
	}

	protected void setChunk(String chunk) {
		this.chunk = chunk;
	}

}
