/*
 * Keeps at most one song download as playingTask and holds back restarting a song whose previous
 * task is still cancelling. addTask forwards playable songs to playMusic. playMusic cancels the
 * current task, records its info in cancellingLis, and either starts the new song at once or parks
 * it as candidateTaskInfo. When AsyncTask reports a task cancelled, onTaskCancelled removes it
 * from the list and starts the parked candidate if it is the same song. Entry points synchronize
 * on the pool because cancelByException arrives from the download's background thread.
 */
package com.duowan.makefriends.room.plugin.music.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.vl.VLApplication;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理歌曲下载任务，同一时间只执行一个正在播放的下载任务
 */
public class DownloadPool {
    private Context context;

	public static final String TAG = "RoomMusic_DownloadPool";
	
	private static volatile DownloadPool pool;

	/**
	 * Double-checked lazy creation; pool is volatile, so other threads see a fully constructed
	 * instance.
	 */
	public static DownloadPool instance() {
		if (pool != null)
			return pool;

		synchronized (DownloadPool.class) {
			if (pool != null)
				return pool;
			pool = new DownloadPool(VLApplication.getApplication());
			return pool;
		}
	}

	private boolean isPlaying = false;
	private DownloadAsynctask playingTask = null;
	private DownloadInfo candidateTaskInfo = null; // 潜在的歌曲,只会存放一首歌
	// 当此candidate变更时，代表放弃了上一次的candidate，及时上次candidate取消了
	private List<DownloadInfo> cancellingLis = null;

	private DownloadPool(Context context) {
		this.context = context;
		this.cancellingLis = new LinkedList<DownloadInfo>();
	}
	
	/**
	 * Called on the main thread from DownloadAsynctask.onCancelled once a cancelled task has
	 * stopped.
	 */
	public synchronized void onTaskCancelled(DownloadInfo info) {
		if (info != null) {
			Log.e(TAG, "onTaskCancelled:" + info.songName);
			removeFromCancellingList(info);
			startCandidateIfNeeded(info);
		}
	}
	

	/**
	 * 为什么要在此处开启candidate的任务（取消candidate任务在playMusic方法中）
	 * playMusic方法的调用方式是先取消任务，再调用此，因此playMusic方法不适合执行candidate，但需要设置candidate
	 * candidate真正执行分为两种情形，1.传进来的candidate与当前播放正好一样， 2. 传进来的candidate与上次取消状态下的任务一样
	 */
	private void startCandidateIfNeeded(DownloadInfo info) {
		// Example: if A is still cancelling, playMusic(A) parks A as candidate, and when A's
		// onCancelled arrives a fresh task for A starts here. This method takes no lock itself;
		// its only caller, onTaskCancelled, is synchronized.
		if (candidateTaskInfo != null && candidateTaskInfo.equals(info)) {
            playingTask = new DownloadAsynctask();                
            // 添加到正在运行的任务中去
            playingTask.setDownloadInfo(candidateTaskInfo);
    	    playingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, candidateTaskInfo);
			Log.e(TAG, "startCandidateIfNeeded:" + candidateTaskInfo.songName);
    		candidateTaskInfo = null;
		}
	}
	
	private synchronized void playMusic(DownloadInfo candidateTaskInfo) {
        isPlaying = true;
    	
        if (playingTask != null) {
        	playingTask.cancel(true);
			DownloadInfo info = playingTask.getDownloadInfo();
			if (info != null) {
            	  info.playMusic = false;
            	  // Finished infos are not queued, because their task has already completed and no
            	  // onCancelled will come to remove them.
            	  if (!cancellingLis.contains(info) && !info.isDone()) {
            		  cancellingLis.add(info);
            	  }
					  Log.e(TAG, "playMusic cancel:" + info.songName +
							"  cancelling:" + Arrays.toString(cancellingLis.toArray()));
				} 
        }
		
		// If this song's earlier task is still cancelling, it waits as the candidate instead of
		// starting a second task for the same song. playingTask keeps referencing the cancelled
		// task until then.
		if (cancellingLis.contains(candidateTaskInfo)) {
			this.candidateTaskInfo = candidateTaskInfo;
			Log.e(TAG, "playMusic candidate:" + candidateTaskInfo.songName);
		} else {
			this.candidateTaskInfo = null;
            playingTask = new DownloadAsynctask();            
            playingTask.setDownloadInfo(candidateTaskInfo);
    	    playingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, candidateTaskInfo);
			Log.e(TAG, "playMusic execute:" + candidateTaskInfo.songName);
		}
	 }

	/**
	 * 只有需要播放的歌曲才会开始下载，并取消当前正在下载的任务
	 * @param info
	 */
	public synchronized void addTask(DownloadInfo info) {
		// Requests without a network, or with playMusic false, are dropped with no callback.
		if (info == null || !NetworkUtils.isNetworkAvailable(this.context)) {
			return;
		}
		if (info.playMusic) {
		    playMusic(info);
		} 
	}
	
	/**
	 * 当前下载任务是该歌曲时取消它
	 * 
	 * @param songId
	 */
	public synchronized void cancelPlayingTask(long songId) {
		if (playingTask != null && playingTask.equals(songId)) {
			Log.e(TAG, "cancelPlayingTask delete:" +
					playingTask.getDownloadInfo().songName);
			cancelPlayingTask();
		}
	}
	
	/**
	 * 取消当前下载任务，并加入cancellingLis等待真正取消完成
	 */
 	public synchronized void cancelPlayingTask() {
 		if (playingTask != null) {
 			 DownloadInfo info = playingTask.getDownloadInfo();
 			 if (info != null) {
 				 info.playMusic = false;
 				 if (!cancellingLis.contains(info) && !info.isDone()) {
 					 cancellingLis.add(info);
 				 }
 				 Log.e(TAG, "cancelPlayingTask cancel:" +
 						 info.songName + " cancelling:" +
 						 Arrays.toString(cancellingLis.toArray()));
 			 }
 			 
 			// Clears the candidate as well, so a parked song will not start when its cancellation
 			// completes.
 			playingTask.cancel(true);
 			// 无论playingTask是否为cancelling状态，反正覆盖即可
 			candidateTaskInfo = null;
 			playingTask = null;
 		}
	}
 	
 	public synchronized void onPostExecute(long songId) {
 	}
 	
 	public synchronized boolean removeFromCancellingList(DownloadInfo info) {
 		boolean ret = false;
		Log.e(TAG,"removeFromCancellingList remove:" + info.songName + " before:"
				+ Arrays.toString(cancellingLis.toArray()));
 		if (cancellingLis.contains(info)) {
			ret = true;
			for (int i = 0; i < cancellingLis.size(); i++) {
				if (cancellingLis.get(i).equals(info)) {
					cancellingLis.remove(i);
				}
			}
		}
 		Log.e(TAG, "removeFromCancellingList remove:" + info.songName +
 				"   after:" + Arrays.toString(cancellingLis.toArray()));
 		return ret;
	}
 	
 	/**
 	 * 取消出了问题的该任务，并加入cancellingLis。
 	 * @param info
 	 */
 	public synchronized void cancelByException(DownloadInfo info) {
 		if (info != null) {
 			if (!cancellingLis.contains(info) && !info.isDone()) {
				 cancellingLis.add(info);
			 }
 			// Runs on the download's background thread. If the failing task is the current one, it
 			// is dropped and music is stopped through MusicModel. The info stays in cancellingLis
 			// until onCancelled removes it.
 			if (playingTask != null && playingTask.equals(info)) {
			 	playingTask = null;
 				MakeFriendsApplication.instance().getModel(MusicModel.class).stopMusic();// 停止音乐
			}
 			Log.e(TAG, "cancelByException info:" + info.songName
 					+ "    cancelling:" + Arrays.toString(cancellingLis.toArray()));
		}
 	}
     
}
