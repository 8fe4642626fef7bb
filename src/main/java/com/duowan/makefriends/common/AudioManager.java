/*
 * Downloads audio files over HTTP into cache directories, resuming a partial download from a temp
 * file and reporting the result to a per-request listener. Requests enter through getAudioFile,
 * which runs on TaskScheduler and saves to the general cache directory, or through
 * downloadWerewolfAudio, which runs on a single-thread pool, and both end in downloadAudio. Each
 * download first nulls the listener of every earlier DownloadInfo, so a callback still pending for
 * an earlier request is dropped. The singleton is created lazily, and creating it schedules
 * creation of both cache directories.
 */
package com.duowan.makefriends.common;

import android.os.Handler;
import android.os.Looper;

import com.duowan.makefriends.common.util.BasicFileUtils;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

 public class AudioManager {

    public static final String TAG = "AudioManager";

	/**
	 * volatile is what makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile AudioManager mInstance;
	private Handler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());
	/**
	 * Holds every DownloadInfo passed to downloadAudio and also serves as its own lock;
	 * removeCallbacks walks it to null the listeners.
	 */
	private List<DownloadInfo> downloadInfos = new ArrayList<>();

	private static final String TEMP_FILE_SUFFIX = "tmp";

	/**
	 * 狼人杀语音下载专用线程池
	 */
	private Executor fixedThreadPool;


    private AudioManager() {
	    // A pool of one thread, so werewolf downloads queue up and run strictly one after another.
	    fixedThreadPool = Executors.newFixedThreadPool(1, creatDefaultThreadFactory());
	}

	/**
	 * Runs off the calling thread; downloadAudio creates a missing target directory itself, so a
	 * download does not depend on this having finished.
	 */
	private static void init() {
		TaskScheduler.execute(new Runnable() {
			@Override
			public void run() {
				StorageManager.makeDir(new File(AUDIO_CACHE_DIR));
				StorageManager.makeDir(new File(WEREWOLF_AUDIO_CACHE_DIR));
			}
		});
	}

	public static AudioManager getInstance() {
		if (mInstance == null) {
			synchronized (AudioManager.class) {
				if (mInstance == null) {
					mInstance = new AudioManager();
					init();
				}
			}
		}
		return mInstance;
	}

    public void downloadWerewolfAudio(DownloadInfo downloadInfo) {
        downloadWerewolfAudio(downloadInfo, AudioManager.WEREWOLF_AUDIO_CACHE_DIR);
    }

    public void downloadWerewolfAudio(final DownloadInfo downloadInfo, final String fileDir) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                downloadAudio(downloadInfo, fileDir);
            }
        });
    }

	private boolean downloadAudio(DownloadInfo downloadInfo) {

		return downloadAudio(downloadInfo, AUDIO_CACHE_DIR);
	}

	/**
	 * 下播放语音文件,如果指定的文件夹不存在，这生成该文件目录
	 * @param downloadInfo    下载参数信息
	 * @param fileDir        下载需要保存的文件目录
	 */
    private boolean downloadAudio(final DownloadInfo downloadInfo, final String fileDir) {
        // True when the file was already cached or the download finished; false on any response
        // other than 200/206 and on any exception.
        boolean success;
		synchronized (downloadInfos) {
			// Clearing comes before the add, so earlier requests lose their listeners and this
			// request keeps its own.
			removeCallbacks();
			downloadInfos.add(downloadInfo);
		}
		// 下载之前先检测文件目录是否存在，不存在，应该需要生成
		if(!FileHelper.exists(new File(fileDir))) {
			if(!FileHelper.makeDir(new File(fileDir))) {
				LogFacade.error(TAG, "makeDir fail, dir:%s", fileDir);
			}
		}
        String fileName = getFileNameByAudioUrl(downloadInfo.audioUrl, fileDir);
		// One download of a file at a time, so two requests never write the same temp file.
		synchronized (String.valueOf(fileName).intern()) {
		// A file under its final name is only ever created by the rename below, so it counts as
		// complete and no network request is made.
		if (StorageManager.isFileExist(fileName)) {
			success = true;
			invokeSuccessCallback(downloadInfo, fileName);
		}else {
			// For example, "/root/werewolf_audio/b.mp3" gives "/root/werewolf_audio/b.tmp".
			String tempName = getTempFileNameByFile(fileName);
			RandomAccessFile randomAccessFile = null;
			InputStream is=null;
			long total = 0;
			try {
				// The length of a leftover temp file becomes the resume offset.
				if(StorageManager.isFileExist(tempName)) {
					total = new File(tempName).length();
				}
				LogFacade.debug(this, "start download file from " + downloadInfo.audioUrl);
				URL url = new URL(downloadInfo.audioUrl);
				HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setConnectTimeout(10000);
				// With 4096 bytes already on disk this sends "bytes=4096-", and a server that
				// answers 206 sends only the remaining bytes.
				httpConnection.setRequestProperty("Range", "bytes=" + total + "-");
				httpConnection.connect();
				int code = httpConnection.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK || code== HttpURLConnection.HTTP_PARTIAL) {
					LogFacade.debug(this, "file length:" + httpConnection.getContentLength());
					is = new BufferedInputStream(httpConnection.getInputStream());
					byte[] buffer = new byte[1024];
					int bytes;
					// Mode "rwd" makes each write reach storage synchronously.
					randomAccessFile = new RandomAccessFile(tempName, "rwd");
					// A 200 carries the whole file, so it is written from the start.
					if (code == HttpURLConnection.HTTP_OK) {
						total = 0;
					}
					// After a 206 the bytes are appended at the old temp length; after a 200 they
					// are written from offset zero.
					randomAccessFile.seek(total);
					while ((bytes = is.read(buffer)) != -1) {
						total += bytes;
						randomAccessFile.write(buffer, 0, bytes);
					}
				} else {
					// Returns from inside the lock; the temp file is left as it is, and the
					// finally block still runs.
					invokeFailedCallback(downloadInfo);
					return false;
				}
				// The final name appears only after the whole body has been read.
				BasicFileUtils.renameFile(tempName, fileName);
				invokeSuccessCallback(downloadInfo, fileName);
				LogFacade.debug(this, "end download file from " + downloadInfo.audioUrl);
                success = true;
			} catch (Exception e) {
                success = false;
				invokeFailedCallback(downloadInfo);
				e.printStackTrace();
			} finally {
				try {
					if (randomAccessFile != null) {
						randomAccessFile.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		}
        return success;
	}


	/**
	 * The listener is read up front only to skip the null case; the main-thread path reads the
	 * field again when it runs, so a removeCallbacks in between suppresses the callback. Without
	 * isCallbackInMainThread the listener runs on the download thread.
	 */
	private void invokeFailedCallback(final DownloadInfo downloadInfo) {
		final OnFileDownloadListener listener = downloadInfo.onFileDownloadListener;
		if (listener == null) {
			return;
		}
		
		if (downloadInfo.isCallbackInMainThread) {
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					OnFileDownloadListener current = downloadInfo.onFileDownloadListener;
					if (current != null) {
						current.onFileDownloadFailed();
					}
				}
			});
		} else {
			listener.onFileDownloadFailed();
		}
	}

	/**
	 * Follows the same threading and late-null rules as invokeFailedCallback.
	 */
	private void invokeSuccessCallback(final DownloadInfo downloadInfo, final String filePath) {
		final OnFileDownloadListener listener = downloadInfo.onFileDownloadListener;
		if (listener == null) {
			return;
		}
		
		if (downloadInfo.isCallbackInMainThread) {
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					OnFileDownloadListener current = downloadInfo.onFileDownloadListener;
					if (current != null) {
						current.onFileDownloadSuccess(filePath);
					}
				}
			});
		} else {
			listener.onFileDownloadSuccess(filePath);
		}
	}

	/**
	 * 获取一个播放语音文件
	 */
	public void getAudioFile(final DownloadInfo downloadInfo) {
		// TaskScheduler may run several of these downloads at once; the per-file lock in
		// downloadAudio still serializes downloads of the same file.
		TaskScheduler.execute(new Runnable() {
			
			@Override
			public void run() {
				downloadAudio(downloadInfo);
			}
		});
	}

    /**
     * Removes only the general cache directory; the werewolf directories are left alone.
     */
    public void deleteCacheDir() {
        File file = new File(AUDIO_CACHE_DIR);
        StorageManager.deleteFileOrDir(file);
    }

	private static final String AUDIO_CACHE_DIR = YYFileUtils.getRootDir()
			+ File.separator + "night_tease_list_audio";

    public static final String WEREWOLF_AUDIO_DIALECT = "werewolf_audio_dialect";

	/**
	 * 狼人杀使用的语音根目录
	 */
	public static final String WEREWOLF_AUDIO_CACHE_DIR = YYFileUtils.getRootDir()
			+ File.separator + "werewolf_audio";

	/**
	 * 狼人杀方言语音目录
	 */
	public static final String WEREWOLF_AUDIO_DIALECT_CACHE_DIR = YYFileUtils.getRootDir()
			+ File.separator + "werewolf_audio_dialect%d";

	/**
	 * 根目录下的音频目录，%s 为目录名
	 */
	public static final String WEREWOLF_AUDIO_CACHE_BT_CONFIG_ID = YYFileUtils.getRootDir()
			+ File.separator  + "%s";


    /**
     * Keeps everything after the last '/', so a query string becomes part of the name; a url with
     * no '/' is used whole. Returns null for a null or empty url.
     */
    public String getFileNameByAudioUrl(String url, String audioDir) {
		String fileName = null;
		if(!StringUtils.isNullOrEmpty(url)) {
			try {
				fileName = audioDir + File.separator + url.substring(url.lastIndexOf('/') + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileName;
	}

	/**
	 * 获取下载中的文件名称
	 */
	public String getTempFileNameByFile(String file) {
		String fileName = null;
		if(StringUtils.isNullOrEmpty(file)) {
			return fileName;
		}
		int last = file.lastIndexOf(".");
		if(last == -1) {
			fileName = "";
		} else {
			fileName = file.substring(0, last + 1) + TEMP_FILE_SUFFIX;

		}
		return fileName;
	}

	public static interface OnFileDownloadListener{
		/**
		 * 下载成功
		 */
		public void onFileDownloadSuccess(String fileName);
		/**
		 * 下载失败
		 */
		public void onFileDownloadFailed();
	}
	
	public static OnFileDownloadListener DEFAULE_PLAY_AUDIO_AFTER_DOWNLOAD = new OnFileDownloadListener() {
		
		@Override
		public void onFileDownloadSuccess(String fileName) {
			//Nothing to do;
		}
		
		@Override
		public void onFileDownloadFailed() {
			//Nothing to do;
		}
	};

	public static class DownloadInfo {
		public String audioUrl;
		/**
		 * Defaults to the shared no-op listener; removeCallbacks sets this field to null.
		 */
		public OnFileDownloadListener onFileDownloadListener = DEFAULE_PLAY_AUDIO_AFTER_DOWNLOAD;
		/**
		 * With false, callbacks run on whichever thread performed the download.
		 */
		public boolean isCallbackInMainThread = false;
        
    }

	/**
	 * Because the posted callbacks reread this field, nulling it also cancels main-thread
	 * callbacks that are already queued.
	 */
	public void removeCallbacks() {
		synchronized (downloadInfos) {
			if(downloadInfos != null) {
				int size = downloadInfos.size();
				for(int i = 0; i < size; i++) {
					if(downloadInfos.get(i) != null) {
						(downloadInfos.get(i)).onFileDownloadListener = null;
					}
				}
			}
		}
	}

	private static DefaultThreadFactory creatDefaultThreadFactory(){
		// Threads are named like "downfile-1-thread-1".
		return new DefaultThreadFactory(Thread.NORM_PRIORITY, "downfile-");
	}

	private static class DefaultThreadFactory implements ThreadFactory {
		/**
		 * Static, so each factory instance gets its own pool number.
		 */
		private static final AtomicInteger poolNumber = new AtomicInteger(1);
		private final ThreadGroup group;
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final String namePrefix;
		private final int threadPriority;

		DefaultThreadFactory(int threadPriority, String prefix) {
			this.threadPriority = threadPriority;
			SecurityManager securityManager = System.getSecurityManager();
			this.group =
					(securityManager != null) ? securityManager.getThreadGroup()
							: Thread.currentThread().getThreadGroup();
			this.namePrefix = prefix + poolNumber.getAndIncrement()
					+ "-thread-";
		}


		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(group, r,
					namePrefix + threadNumber.getAndIncrement(),
					0);
			// A new thread inherits daemon status from its creator, so this forces it to
			// non-daemon.
			if (t.isDaemon())
				t.setDaemon(false);
			//不考虑错误，直接设置优先级
			t.setPriority(this.threadPriority);
			return t;
		}
	}
}
