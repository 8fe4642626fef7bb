/*
 * Reads where a multipart upload stands (part number, current size, upload id and zone) from the
 * JSON body of a 200 reply, after UploadResponse has stored the status.
 */
package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;
import com.zalsaza.bs2.util.log.Bs2Log;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPartResponse extends UploadResponse {
    String bucket;
	String uploadId;
	String zone;
	String fileName;
	int    currentSize;
	int    partNumber ;
	
	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(int partNumber) {
		this.partNumber = partNumber;
	}

	public QueryPartResponse(){}
	
	public QueryPartResponse(HttpResponse2 response) {		
		parse(response);
	}

	@Override
	public void parse(HttpResponse2 response) {	
		super.parse(response);
		// On other statuses the counts stay 0 and the strings null.
		if(this.getStatusCode()==200) {
		
			DocumentBuilderFactory domfac=DocumentBuilderFactory.newInstance();

    			String xmlStr=response.getBodyAsString();
    			Bs2Log.log("QueryFileLastPartRet:"+xmlStr);
    			
    			try {
                    JSONObject obj = new JSONObject(xmlStr);
                    
                    // opt gives null for a missing key, which becomes "0". Otherwise the value's
                    // text is parsed, so {"partnumber":3,"currentsize":"1048576"} gives 3 and
                    // 1048576. Non-numeric text throws NumberFormatException, which the
                    // JSONException handler does not catch.
                    partNumber = Integer.parseInt(((obj.opt("partnumber")==null)?"0":obj.opt("partnumber").toString()));
                    currentSize = Integer.parseInt(((obj.opt("currentsize")==null)?"0":obj.opt("currentsize").toString()));
                    // Missing strings become "" here, not null as on a non-200 reply.
                    uploadId = (obj.opt("uploadid")==null)?"":obj.opt("uploadid").toString();
                    zone = (obj.opt("zone")==null)?"":obj.opt("zone").toString();
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, since opt does not. On bad
                    // JSON the fields keep their defaults.
                    e.printStackTrace();
                }
		}

        
	}

}
