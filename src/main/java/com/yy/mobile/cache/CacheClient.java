/*
 * An asynchronous string cache built on CacheStore. Reads, puts and removes are posted to one
 * background HandlerThread, and read results are handed back through a Handler on the thread that
 * created the client. Each read adds a request to a per-key queue in a shared map. The first
 * worker task for that key reads the store once and answers every request queued so far. Values
 * are stored as JSON of a wrapper holding a header (key, lifetime, creation time) and the content;
 * clear bypasses the worker.
 */
package com.yy.mobile.cache;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("HandlerLeak")
public class CacheClient implements CacheApi{
	/**
	 * Single worker thread, so reads, puts and removes run in the order they were called.
	 */
	private TaskThread asyncTask = new TaskThread("CacheClient");
	private String uri;
	private long defaultExpire;
	private CacheStore cacheManager;
	/**
	 * Pending read requests per key; one worker task drains a whole queue, so reads issued before
	 * it runs share one store lookup.
	 */
	private Map<String, BlockingQueue<CacheRequest>> manager = new ConcurrentHashMap<String, BlockingQueue<CacheRequest>>();
	/**
	 * Created without a Looper argument, so it binds to the thread constructing the client;
	 * callbacks run there, and that thread needs a Looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CacheRequest req = (CacheRequest) msg.obj;
			// A read that succeeded answers the result callback only, and one that failed the
			// error callback only.
			if (req.getError() == null && req.getReturnCallback() != null) {
				try {
					req.getReturnCallback().onResult(req.getData());
				} catch (Exception e) {
					// A throwing callback is logged and not rethrown, so the handler's thread
					// keeps running.
					LogFacade.error(this, e);
				}
			}
			if (req.getError() != null && req.getErrorCallback() != null) {
				try {
					req.getErrorCallback().onError(req.getError());
				} catch (Exception e) {
					LogFacade.error(this, e);
				}
			}
		}
	};
	
	protected CacheClient(String uri){
		// 1*60*60*1000 = 3,600,000 ms, one hour.
		this(uri, 1*60*60*1000);	// 默认缓存过期时间是1小时
	}

	protected CacheClient(String uri, long defaultExpire){
		this.defaultExpire = defaultExpire;
		this.uri = uri;
		cacheManager = new CacheStore(uri);
	}
	
	public void getAsync(String key, ResultCallback callback) {
		this.getAsyncWithError(key, callback, null);
	}

	public void getAsyncWithError(final String key, ResultCallback callback, ErrorCallback errorCallback) {
		// An empty key returns without calling either callback.
		if (EmptyCheckUtil.isEmpty(key)) {
			return;
		}
		BlockingQueue<CacheRequest> requests = manager.get(key);
		// The first request for a key creates its queue; the map entry is put before the task is
		// posted, so the worker finds it.
		if (requests == null) {
			requests = new LinkedBlockingQueue<CacheRequest>();
		}
		CacheRequest req = new CacheRequest();
		req.setReturnCallback(callback);
		req.setErrorCallback(errorCallback);
		requests.add(req);
		manager.put(key, requests);
		
		asyncTask.post(new Runnable() {
			public void run() {
				// On failure data stays the empty string with error set, so the handler calls only
				// the error callback.
				String data = "";
				CacheException error = null;
				BlockingQueue<CacheRequest> requests = manager.get(key);
				// A later task for the same key finds the queue already drained by an earlier task
				// and does nothing.
				if (!requests.isEmpty()) {
					try {
						// The caller receives the wrapper content's toString, not the header.
						CacheWrapper wrapper = JsonHelper2.fromJson(cacheManager.get(key), CacheWrapper.class);
						data = wrapper.getContent().toString();
					} catch (NoSuchKeyException e) {
						LogFacade.error(this, e);
						error = e;
					} catch (Exception e) {
						// Any other failure, such as unparsable JSON or null content, is wrapped
						// with the key so error callbacks still get a CacheException.
						error = new CacheException(key, "Wrap otherwise exceptions", e);
						LogFacade.error(this, error);
					}
					// Every request drained here gets the same data and error, each in its own
					// message.
					while (true) {
						CacheRequest req = requests.poll();
						if (req == null) {
							break;
						}
						req.setData(data);
						req.setError(error);
						Message msg = Message.obtain();
						msg.obj = req;
						handler.sendMessage(msg);
					}
				}
			}
		});
	}

	public void put(String key, String data) {
		this.putWithExpire(key, data, defaultExpire);
	}

	public void putWithExpire(final String key, final String data, final long expire) {
		if (EmptyCheckUtil.isEmpty(key)) {
			return;
		}
		// The creation time is taken on the caller's thread at call time, not when the worker
		// writes.
		CacheHeader header = new CacheHeader(key, expire, System.currentTimeMillis());
		CacheWrapper wrapper = new CacheWrapper(header, data);
		// Serialized on the caller's thread; only the store write is deferred to the worker.
		final String rawData = JsonHelper2.toJson(wrapper);
		asyncTask.post(new Runnable() {
			public void run() {
				cacheManager.put(key, rawData, expire);
			}
		});
	}

	/**
	 * Remove goes through the worker queue so it runs after earlier puts; clear reaches the store
	 * directly on the caller's thread.
	 */
	public void remove(final String key) {
		asyncTask.post(new Runnable() {
			public void run() {
				cacheManager.remove(key);
			}
		});
	}

	public void clear() {
		cacheManager.clear();
	}

	public String getUri() {
		return uri;
	}

	class TaskThread {

		private HandlerThread mThread;
		private UiHandler mTaskHandler;

		public TaskThread() {
			this("AsyncTask");
		}

		public TaskThread(String name) {
			mThread = new HandlerThread(name);
			mThread.start();
		}

		public void post(Runnable task) {
			if (mTaskHandler == null) {
				// The handler is created lazily on the first post; getLooper waits until the
				// worker thread's looper is ready.
				mTaskHandler = new UiHandler(mThread.getLooper());
			}

			mTaskHandler.removeCallbacks(task);
			mTaskHandler.post(task);
		}
	}

	/**
	 * Carries a read's callbacks to the worker and its result or error back to the main handler.
	 */
	public class CacheRequest {
		private String data;
		private CacheException error;
		private ResultCallback returnCallback;
		private ErrorCallback errorCallback;

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public ResultCallback getReturnCallback() {
			return returnCallback;
		}

		public void setReturnCallback(ResultCallback returnCallback) {
			this.returnCallback = returnCallback;
		}

		public ErrorCallback getErrorCallback() {
			return errorCallback;
		}

		public void setErrorCallback(ErrorCallback errorCallback) {
			this.errorCallback = errorCallback;
		}

		public CacheException getError() {
			return error;
		}

		public void setError(CacheException error) {
			this.error = error;
		}
	}

	public class CacheWrapper {
		private CacheHeader header;
		private Object content;
		public CacheWrapper(CacheHeader header, Object content) {
			this.header = header;
			this.content = content;
		}
		public CacheHeader getHeader() {
			return header;
		}
		public void setHeader(CacheHeader header) {
			this.header = header;
		}
		public Object getContent() {
			return content;
		}
		public void setContent(Object content) {
			this.content = content;
		}
	}

	public class CacheHeader {
		private String key;
		/**
		 * Holds the lifetime in milliseconds as passed to putWithExpire, not an absolute expiry
		 * time.
		 */
		private long expired;
		private long createTime;
		public CacheHeader(String key, long expired, long createTime) {
			this.key = key;
			this.expired = expired;
			this.createTime = createTime;
		}
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public long getExpired() {
			return expired;
		}
		public void setExpired(long expired) {
			this.expired = expired;
		}
		public long getCreateTime() {
			return createTime;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
	}
	public static void main(String[] args) {
	}
}
