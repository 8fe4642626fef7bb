package com.zalsaza.upload;

import com.zalsaza.bs2.task.MultipartUploader;
import com.zalsaza.bs2.task.TaskParams;

/**
 * 文件上传类
 *
 */
public class FileUploader {
    
    private MultipartUploader uploader = null;
	
	protected FileUploader(UploadConfig config, UploadListener listener) {
	    if(uploader == null){
	        // uploader is always null here, so each FileUploader has its own MultipartUploader and
	        // listener.
	        uploader = new MultipartUploader(config, listener);
        }
	}

	   /**
     * 上传二进制数据
     * @param binaryData   需要上传的二进制数据
     * @param mime         文件MIMEType
     * @param expireDay             保存天数
     * @throws Exception
     */
    public void uploadBytes(byte[] binaryData,String filename, String mime,int expireDay) throws Exception {
        
        // The whole byte array is handed to one task in a single params map; a new task is made
        // per call.
        MultipartUploader.UploadFileTask uploadTask = uploader.new UploadFileTask();
        
        TaskParams params = new TaskParams();
        params.put("binaryData", binaryData);
        params.put("mime", mime);
        params.put("fileName",filename);
        params.put("expireDay", expireDay);
        uploadTask.execute(params);
    }
    
	/**
	 * 以文件形式上传数据
	 * @param path        文件路径
	 * @param buffersize  每次发送大小
	 * @param filename    文件Id
	 * @param mime        文件MIMEType
	 * @param expireDay   保存天数
	 * @throws Exception
	 */
    public void uploadFile(String path,int buffersize,String filename,String mime,int expireDay) throws Exception {
        // The multipart task reads the file at path and sends it buffersize bytes at a time, as
        // the Javadoc says.
        MultipartUploader.MultiUploadFileTask uploadTask = uploader.new MultiUploadFileTask();
        TaskParams params = new TaskParams();
        params.put("path", path);
        params.put("fileName", filename);
        params.put("mime", mime);
        params.put("buffersize", buffersize);
        uploadTask.execute(params);
    }

}
