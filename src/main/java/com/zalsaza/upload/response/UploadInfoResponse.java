package com.zalsaza.upload.response;

import com.zalsaza.bs2.util.HttpResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInfoResponse extends UploadResponse {
	String bucket;
	String fileName;
	String uploadId;
	long partNumber;
	long currentSize;
	String zone;
	/**
	 * @return the bucket
	 */
	public String getBucket() {
		return bucket;
	}
	/**
	 * @param bucket the bucket to set
	 */
	public void setBucket(String bucket) {
		this.bucket = bucket;
	}
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return the uploadId
	 */
	public String getUploadId() {
		return uploadId;
	}
	/**
	 * @param uploadId the uploadId to set
	 */
	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}
	/**
	 * @return the partNumber
	 */
	public long getPartNumber() {
		return partNumber;
	}
	/**
	 * @param partNumber the partNumber to set
	 */
	public void setPartNumber(long partNumber) {
		this.partNumber = partNumber;
	}
	/**
	 * @return the currentSize
	 */
	public long getCurrentSize() {
		return currentSize;
	}
	/**
	 * @param currentSize the currentSize to set
	 */
	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}
	
	public String getZone() {
		return zone;
	}
	
	public void setZone(String zone) {
		this.zone = zone;
	}
	
	
	public UploadInfoResponse(){}
	
	public UploadInfoResponse(HttpResponse2 response) {		
		parse(response);
	}

	@Override
	public void parse(HttpResponse2 response) {
		super.parse(response);
		
		// On a non-200 status the strings stay null and the counts stay 0.
		if(this.getStatusCode()==200) {
		
            String json = response.getBodyAsString();

            JSONObject obj;
            try {
                // The body is trimmed before parsing. Keys are read in order, so a failure partway
                // leaves the later fields unset.
                obj = new JSONObject(json.trim());
                bucket=(String) obj.get("bucket");
                fileName=(String) obj.get("filename");
                zone=(String)obj.get("zone");
                uploadId=(String) obj.get("uploadid");
                // getLong accepts a JSON number or a numeric string, and keeps sizes past the int
                // range that QueryPartResponse would reject.
                partNumber=obj.getLong("partnumber");
                currentSize=obj.getLong("currentsize");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

	}

}
