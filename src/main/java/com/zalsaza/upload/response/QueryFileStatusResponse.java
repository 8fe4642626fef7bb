/*
 * Turns a file-status reply into the isUploaded flag. After UploadResponse records the status, the
 * JSON body of a 200 reply is read for filestatus, and non-200 replies leave the flag false.
 */
package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;
import com.zalsaza.bs2.util.log.Bs2Log;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryFileStatusResponse extends UploadResponse {
	String bucket;
	String fileName;
	String zone;
	/**
	 * Starts false, and only a filestatus of "2" sets it true.
	 */
	boolean fileUploaded=false;
	
	public QueryFileStatusResponse(){}
	
	public QueryFileStatusResponse(HttpResponse2 response) {		
		parse(response);
	}

	public boolean isUploaded() {
		return fileUploaded;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String originKey) {
		this.fileName = originKey;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	@Override
	public void parse(HttpResponse2 response) {
		super.parse(response);
		
		if(this.getStatusCode()==200) {
			DocumentBuilderFactory domfac=DocumentBuilderFactory.newInstance();

    			String xmlStr=response.getBodyAsString();
    			Bs2Log.log("QueryFileUploadStatusRet:"+xmlStr);

    			try {
                    JSONObject obj = new JSONObject(xmlStr);
                    // get throws JSONException when filestatus is absent, and the handler below
                    // catches it, so the flag keeps its value.
                    String fileStatus = (String) obj.get("filestatus");

                    // Trimming makes " 2 " count the same as "2". Any value other than "0" or "2"
                    // leaves the flag unchanged.
                    if (fileStatus != null) 
                        fileStatus = fileStatus.trim();  
                    
                    // "0": 未上传完成, "2": 已上传完成
                    if ("0".equals(fileStatus)) {
                        this.fileUploaded = false;
                    } else if ("2".equals(fileStatus)) {
                        this.fileUploaded = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
    			
		}

	}

}
