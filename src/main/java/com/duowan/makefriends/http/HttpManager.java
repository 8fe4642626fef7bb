/*
 * Queue-based HTTP task dispatcher, created lazily as one shared instance that starts its worker
 * threads on first use. Each public request method wraps its arguments in a TaskInfo and appends
 * it to an unbounded blocking deque. getTask takes tasks from the head in FIFO order and blocks
 * while the deque is empty. getCache reads a URL's cache file directly, and one downloadToFile
 * overload serves that cache before queueing anything.
 */
package com.duowan.makefriends.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import com.duowan.makefriends.http.ThreadPoolTask.TaskInfo;

@Deprecated
public class HttpManager {

	private final static int MIN_POOL_SIZE = 2; // 线程池最小线程数

	private final static int MAX_POOL_SIZE = 10; // 线程池最大线程数
	private List<Thread> mThreads = new LinkedList<Thread>();
	private LinkedBlockingDeque<TaskInfo> mTasks = new LinkedBlockingDeque<TaskInfo>();
	/**
	 * Created and started on the first call to getManager.
	 */
	private static HttpManager manager = null;

	private HttpManager() {

	}

	public static HttpManager getManager() {
		if (null == manager) {
			manager = new HttpManager();
			manager.start();
		}
		return manager;
	}

	private void start() {
		int numCpus = Runtime.getRuntime().availableProcessors();
		int poolSize = 2 * numCpus;
		// Twice the CPU count, capped at 3: one CPU gives 2 threads, four CPUs give 3.
		poolSize = (poolSize > 3) ? 3 : poolSize;
		for (int i = 0; i < poolSize; i++) {
			Thread t = new Thread(new ThreadPoolTask());
			mThreads.add(t);
			t.start();
		}
	}
	
	public void download(String webpageUrl, HttpResponse callBackFun) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, "", callBackFun);
		try {
			// The deque is unbounded, so put does not wait for space and fails only when
			// interrupted.
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}
	
	public void downloadJson(String webpageUrl, HttpJsonResponse callBackFun) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, callBackFun);
		try {
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}

	/*
	 * bForce为true时强制从服务器下载,否则先检测缓存,没有缓存再从服务器下载
	 */
	public ByteBuffer downloadToFile(String webpageUrl, boolean bForce, HttpResponse callBackFun) {
		String cacheFileName = ThreadPoolTask.getCacheFileByUrl(webpageUrl);
		ByteBuffer bytes = getCache(webpageUrl);
		// Non-empty cached bytes are returned without any network request unless bForce is set.
		if (bytes != null && bytes.capacity() > 0 && bForce == false) {
			return bytes;
		} else {
			TaskInfo t = TaskInfo.getInfo(webpageUrl, cacheFileName, callBackFun);
			try {
				mTasks.put(t);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			// The caller gets the current cache, possibly an empty buffer, while the queued task
			// refreshes the cache file.
			return bytes;
		}
	}

	public void downloadToFile(String webpageUrl, HttpResponse callBackFun, String pathIsFile) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, pathIsFile, callBackFun);
		try {
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}

	public void downloadToFile(String webpageUrl, HttpResponse callBackFun, String encryptFileNameSendToServer, String pathIsFile) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, encryptFileNameSendToServer, pathIsFile, callBackFun);
		try {
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}

	/* 返回本地缓存内容 */
	public ByteBuffer getCache(String webpageUrl) {
		// Returns an empty buffer, not null, when the cache file is missing or cannot be opened or
		// read.
		String cacheFile = ThreadPoolTask.getCacheFileByUrl(webpageUrl);
		File file = new File(cacheFile);
		ByteBuffer rBuffer = null;
		FileInputStream fileInputStream = null;
		byte[] b;
		if (file.exists()) {
			try {
				b = new byte[(int) file.length()];
				fileInputStream = new FileInputStream(file);
				fileInputStream.read(b);
				rBuffer = ByteBuffer.wrap(b);
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e3) {
				e3.printStackTrace();
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e3) {
						e3.printStackTrace();
					}
				}
			}
		}
		if (rBuffer == null) {
			rBuffer = ByteBuffer.allocate(0);
		}
		return rBuffer;
	}
	
	/**
	 * Queues a POST with a per-call boundary from System.nanoTime; the download target is "", so
	 * the response is not written to a file.
	 */
	public void postData(String webpageUrl, String localFile, String fileNameSendToServer, HashMap<String, String>parameter, HttpResponse callBackFun) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, "", callBackFun);
		t.isPost = true;
		t.localFile = localFile;
		t.parameter = parameter;
		t.fileNameSendToServer = fileNameSendToServer;
		t.boundary = "--------------------------" + System.nanoTime();
		try {
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}
	
	/**
	 * Same as the overload above, but the result goes to a JSON callback.
	 */
	public void postData(String webpageUrl, String localFile, String fileNameSendToServer, HashMap<String, String>parameter, HttpJsonResponse callBackFun) {
		TaskInfo t = TaskInfo.getInfo(webpageUrl, callBackFun);
		t.isPost = true;
		t.localFile = localFile;
		t.parameter = parameter;
		t.fileNameSendToServer = fileNameSendToServer;
		t.boundary = "--------------------------" + System.nanoTime();
		try {
			mTasks.put(t);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Blocks until a task is queued and returns null if the waiting thread is interrupted.
	 */
	public TaskInfo getTask() {
		TaskInfo t = null;
		try {
			t = mTasks.take();
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
		return t;
	}

	public void stop() {

	}
}
