package com.zalsaza.upload;

import com.zalsaza.bs2.Result;

/**
 * 上传事件的监听器，可进行上传进度（大文件上传）,结果和错误通知
 *
 */
public interface UploadListener {
	
		/**
		 * 任务开始
		 */
		public void onBeginOfTask();
		
		/**
		 * 上传任务结束
		 */
		public void onEndOfTask();
		
		/**
		 * 结果通知
		 */
		public void onResult(Object results);
		
		/**
		 * 错误通知
		 */
		public void OnError(Result message); 
		
		
		/**
		 * 任务的进度 
		 * @param percent 完成进度百分比
		 */
		public void onProgress(int percent);
	
}
