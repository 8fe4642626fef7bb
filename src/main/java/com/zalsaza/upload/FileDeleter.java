/*
 * Deletes a stored file by passing its name to a delete task of the Bs2Transfer that this instance
 * builds from the given config and listener.
 */
package com.zalsaza.upload;

import com.zalsaza.bs2.task.Bs2Transfer;
import com.zalsaza.bs2.task.TaskParams;

/**
 * 删除文件类
 *
 */
public class FileDeleter {

	private Bs2Transfer transfer =null;
	
	protected FileDeleter(UploadConfig config, UploadListener listener) {
		if(transfer==null){
			transfer =new Bs2Transfer(config, listener);
		}
	}
	
	/**
	 * 删除文件
	 * @param fileName 需要删除文件的id
	 */
	public void deleteFile(String fileName) {
        // Each call makes a new task bound to this instance's transfer.
        Bs2Transfer.DeleteFileTask downloadTask = transfer.new DeleteFileTask();

        TaskParams params = new TaskParams();
        params.put("fileName", fileName);
		
        downloadTask.execute(params);
	}

}
