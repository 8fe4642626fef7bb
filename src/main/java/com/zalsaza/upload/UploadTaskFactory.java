/*
 * The three task classes have protected constructors, so code outside this package gets them here.
 * Each call returns a new instance with its own transfer object.
 */
package com.zalsaza.upload;

/**
 * 上传任务的工厂类
 *
 */
public class UploadTaskFactory {

	/**
	 * 创建上传类
	 */
	public static FileUploader createUploader(UploadConfig config,UploadListener listener){
		return new FileUploader(config, listener);
	}
	
	/**
	 * 创建下载类
	 */
	public static FileDownloader createDownloader(UploadConfig config,UploadListener listener){
		return new FileDownloader(config, listener);
	}
	
	/**
	 * 创建删除类
	 */
	public static FileDeleter createDeleter(UploadConfig config,UploadListener listener){
		return new FileDeleter(config, listener);
	}

}
