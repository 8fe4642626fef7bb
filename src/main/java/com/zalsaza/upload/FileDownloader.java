/*
 * Downloads a file, whole or by byte range. It puts the name and range into TaskParams and runs a
 * download task of the Bs2Transfer built in the constructor.
 */
package com.zalsaza.upload;

import com.zalsaza.bs2.task.Bs2Transfer;
import com.zalsaza.bs2.task.TaskParams;

/**
 * 文件下载类
 *
 */
public class FileDownloader {

	private Bs2Transfer transfer =null;
	
	protected FileDownloader(UploadConfig config, UploadListener listener) {
		if(transfer==null){
			transfer =new Bs2Transfer(config, listener);
		}
	}
	
	/**
	 * 下载文件(完整下载)
	 * @param fileName  文件id
	 * @throws Exception
	 */
	public void download(String fileName) throws Exception {
	    
		// A full download reuses the range path, with both bounds set to -1.
		downloadRange(fileName, -1, -1);
	}
	
	
	/**
	 * 下载文件(下载部分内容，主要用于断点下载)
	 * @param fileName 文件id
	 * @param rangeBeginPos  下载起始位置
	 * @param rangeEndPos	 下载结束位置
	 * @throws Exception
	 */
	public void downloadRange(String fileName,long rangeBeginPos,long rangeEndPos) throws Exception {
	    
	    // A new task is made per call and bound to this instance's transfer, which was given the
	    // listener.
	    Bs2Transfer.DownloadFileTask downloadTask = transfer.new DownloadFileTask();
        
        TaskParams params = new TaskParams();
        params.put("fileName", fileName);
        params.put("rangeBeginPos", rangeBeginPos);
        params.put("rangeEndPos", rangeEndPos);

        downloadTask.execute(params);
	}

}
