/*
 * Keeps the room's song list and playback state, drives local playback through the music channel
 * helper, and reports each play action to the room server. Starting a song either plays a finished
 * local file or asks the SDK to check the online song; that check queues a download whose listener
 * callbacks start and then update playback from the growing file. The play mode decides the next
 * song when the helper reports completion, when the caller skips, or when the playing song is
 * deleted. Server replies and pushed music actions overwrite currentSong and currentAction, and
 * listeners hear of changes through the notification center. onCreate must run first, since it
 * sets the singleton, the preferences, the cached list and the helper.
 */
package com.duowan.makefriends.room.plugin.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.BasicFileUtils;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.plugin.music.callbacks.MusicChannelCallbacks;
import com.duowan.makefriends.room.plugin.music.download.DownloadInfo;
import com.duowan.makefriends.room.plugin.music.download.DownloadPool;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.Types.SMusicActionInfo;
import nativemap.java.Types.SSongInfo;
import nativemap.java.Types.TRoomMusicAction;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendAddSongReqCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendGetCurrentMusicReqCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendGetSongListReqCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendMusicPlayActionCallback;

public class MusicModel extends VLModel implements RoomCallbacks.VolumeChangedNotification, MusicChannelCallbacks.CheckOnlineSongCallback,
		MusicChannelCallbacks.OnPlayNextListener, MusicChannelCallbacks.onDownloadOnlineSongListener, NativeMapModelCallback.MusicActionNotification {

	public static final int MAX_VOLUME = 100;
	private static final String TAG = "RoomMusic_MusicModel";

	/**
	 * The cache key is this prefix plus the current user's uid, so each account keeps its own
	 * cached list.
	 */
	static final String SONGLIST_CACHE = "SONGLIST_CACHE";
	static final int MAX_PROGRESS = 200;

	/**
	 * Filled from the cache on create and login, and replaced by the server's list on a successful
	 * fetch; its order gives the CIRCLE sequence.
	 */
	ArrayList<SSongInfo> songList = new ArrayList<>();
	/**
	 * Songs still to be played in RANDOM mode; each pick polls one off, and the queue is rebuilt
	 * by initRandomSongList once it is empty.
	 */
	LinkedList<SSongInfo> songRandomList = new LinkedList<>();
	/**
	 * Lets sendGetSongListReq run only from UNINITIALIZED or FAIL, so a fetch in flight or already
	 * done is not repeated; logout resets it.
	 */
	GetSongListState getSongListState = GetSongListState.UNINITIALIZED;
	PlayMode playMode = PlayMode.CIRCLE;

	Types.TRoomMusicAction currentAction = Types.TRoomMusicAction.kRoomMusicStop;

	SSongInfo currentSong;

	SharedPreferences sharedPreferences;
	RoomModel roomModel;

	MusicChannelHelper mMusicHelper;

	/**
	 * One-shot flag consumed by isNeedShowNoHeadsetToast and set again on room quit and logout.
	 */
	boolean needShowNoHeadsetToast = true;

	/**
	 * Assigned in onCreate, so instance() returns null before then.
	 */
	static MusicModel thisMusicModel;

	/** The model created by the model manager (as RoomModel.instance()). */
	public static MusicModel instance() {
		return thisMusicModel;
	}

	@Override
	protected void onCreate() {
		thisMusicModel = this;
		sharedPreferences = MakeFriendsApplication.getApplication().getSharedPreferences(
				"RoomModel", Context.MODE_PRIVATE);

		getCacheSongList();
		NotificationCenter.INSTANCE.addObserver(this);
		roomModel = RoomModel.instance();
		mMusicHelper = MusicChannelHelper.newInstance();
		mMusicHelper.setPlayNextListener(this);

		initMusicVolume();
	}

	/**
	 * Any running playing download is cancelled first. For a song that is not downloaded, the
	 * helper is paused and real playback begins later in onStartOnlineSong. The start state is
	 * broadcast and sent to the server at once, before online playback has begun.
	 */
	public void startMusic(SSongInfo songInfo) {
		LogFacade.info(TAG, "[startMusic],start music id:%d name:%s", songInfo.songId, songInfo.songName);

		DownloadPool.instance().cancelPlayingTask();
		currentSong = songInfo;
		if (isDownloaded(songInfo.songId)) {
			String path = YYFileUtils.tryGetYYMusicFilePathArr(songInfo.songId, false);
			mMusicHelper.playMusic(path,  true);
		} else {
			mMusicHelper.pauseMusic();
			MusicSDKHelper.checkOnlineSong(songInfo.songId, this);
		}

		// A headset state other than 1 triggers the tip, but at most once, because
		// isNeedShowNoHeadsetToast clears its flag when it returns true.
		if (MakeFriendsApplication.instance().getModel(RoomModel.class).getHeadsetPlugState() != 1 && isNeedShowNoHeadsetToast()) {
			ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_no_song_tip);
		}

		currentAction = Types.TRoomMusicAction.kRoomMusicStart;
		NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongPlayStateChangeListener.class).onSongPlayStateChange(songInfo, Types.TRoomMusicAction.kRoomMusicStart);
		sendMusicPlayAction(Types.TRoomMusicAction.kRoomMusicStart);
	}

	@Override
	public void checkOnlineSongFail(final String msg) {
		// Posted to the UI thread with no delay, so the toast and stopMusic run there.
		roomModel.postUiThread(new Runnable() {
			@Override
			public void run() {
				MFToast.showError(MakeFriendsApplication.getApplication(), msg);
				stopMusic();
			}
		}, 0);
	}

	@Override
	public void checkOnlineSongSuccess(DownloadInfo downloadInfo) {
		// Marks the task for playback and makes this model its listener, so the start, update and
		// fail callbacks below come back here.
		downloadInfo.playMusic = true;
		downloadInfo.setDownloadOnlineSongListener(MusicModel.this);
		DownloadPool.instance().addTask(downloadInfo);
	}

	@Override
	public void onStartOnlineSong(String path) {
		LogFacade.info(TAG, "[onStartOnlineSong], path: %s", path);
		// Passes false where startMusic passes true for a complete local file.
		mMusicHelper.playMusic(path, false);
	}

	@Override
	public void onUpdateOnlineSong(String path) {
		LogFacade.info(TAG, "[onUpdateOnlineSong], path: %s", path);
		mMusicHelper.updateOnlineMusic(path);
	}

	@Override
	public void onStartOnlineSongFail(String msg) {
		stopMusic();
		MFToast.showError(MakeFriendsApplication.getApplication(), msg);
	}

	/**
	 * Matches by songId, not object identity, and returns -1 when absent; ids [7, 9, 12] with
	 * songInfo id 9 give 1.
	 */
	public int indexOfSong(SSongInfo songInfo) {
		if (songList != null) {
			int size = songList.size();
			for (int i = 0; i < size; i++) {
				SSongInfo song = songList.get(i);
				if (song.songId == songInfo.songId) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public void onPlayNext() {
		// False keeps SINGLE mode on the same song when the helper finishes a track.
		playNext(false);
	}

	/**
	 * With no current song, RANDOM starts from a fresh shuffled queue and the other modes start at
	 * index 0. Otherwise RANDOM polls the queue, CIRCLE moves to the next index and wraps, and
	 * SINGLE repeats the song unless ignoreSingleMode makes it act like CIRCLE. Three songs with
	 * the current one at index 2 in CIRCLE give index 0.
	 */
	public void playNext(boolean ignoreSingleMode) {

		if (songList == null || songList.size() == 0) {
			stopMusic();
			return;
		}

		SSongInfo songInfo = getCurrentSong();

		if (songInfo == null) {
			if (songList.size() > 0) {
				if (playMode == PlayMode.RANDOM) {
					initRandomSongList();
					songInfo = songRandomList.poll();
					startMusic(songInfo);
				} else {
					songInfo = songList.get(0);
					startMusic(songInfo);
				}
			}
		} else {
			// A current song missing from the list gives -1, so CIRCLE picks index -1 + 1 = 0.
			int index = indexOfSong(songInfo);
			switch (playMode) {
				case RANDOM:
					if (songRandomList.size() < 1) {
						initRandomSongList();
					}
					songInfo = songRandomList.poll();
					break;
				case SINGLE:
					if (ignoreSingleMode) {
						if (index < songList.size() - 1) {
							songInfo = songList.get(index + 1);
						} else {
							songInfo = songList.get(0);
						}
					} else {
						break;
					}
					break;
				case CIRCLE:
					if (index < songList.size() - 1) {
						songInfo = songList.get(index + 1);
					} else {
						songInfo = songList.get(0);
					}
					break;
			}

			startMusic(songInfo);
		}
	}

	/**
	 * Copies the whole list; with more than one song it removes the current song so the first
	 * random pick differs from it, then shuffles. With one song the queue just holds that song.
	 */
	public void initRandomSongList() {
		songRandomList.clear();
		songRandomList.addAll(songList);

		if (songList.size() > 1) {
			songRandomList.remove(currentSong);
			Collections.shuffle(songRandomList);
		}
	}

	/** Pauses the song; true once paused (the song page then stops its progress refresh). */
	public boolean pauseMusic() {
		// Always returns true; the state is changed, broadcast and sent only after the helper
		// pause.
		mMusicHelper.pauseMusic();

		currentAction = Types.TRoomMusicAction.kRoomMusicPause;
		NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongPlayStateChangeListener.class).onSongPlayStateChange(currentSong, Types.TRoomMusicAction.kRoomMusicPause);
		sendMusicPlayAction(Types.TRoomMusicAction.kRoomMusicPause);
		return true;
	}

	public void resumeMusic() {
		// If the helper throws, the exception is only logged and the state is neither changed nor
		// sent.
		try {
			mMusicHelper.resumeMusic();
			currentAction = Types.TRoomMusicAction.kRoomMusicResume;
			NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongPlayStateChangeListener.class).onSongPlayStateChange(currentSong, Types.TRoomMusicAction.kRoomMusicResume);
			sendMusicPlayAction(Types.TRoomMusicAction.kRoomMusicResume);
		} catch (Exception e) {
			LogFacade.warn(TAG, "[resumeMusic], exception: %s", e);
		}
	}

	public void stopMusic() {
		LogFacade.info(TAG, "stopMusic");
		DownloadPool.instance().cancelPlayingTask();

		mMusicHelper.stopMusic();
		// Cleared before sendMusicPlayAction, so the server receives the stop with a null song.
		currentSong = null;
		currentAction = Types.TRoomMusicAction.kRoomMusicStop;
		NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongPlayStateChangeListener.class).onSongPlayStateChange(null, Types.TRoomMusicAction.kRoomMusicStop);
		sendMusicPlayAction(Types.TRoomMusicAction.kRoomMusicStop);
	}


	/**
	 * Unmutes the local audio player before SDK playback; pauseMusicBySDK mirrors this, muting
	 * after the SDK pause.
	 */
	public void playMusicBySDK(long seqId){
		mMusicHelper.muteAudioPlayer(false);
		MusicSDKHelper.playMusic(seqId);
	}

	public void pauseMusicBySDK(){
		MusicSDKHelper.pauseMusic();
		mMusicHelper.muteAudioPlayer(true);
	}

	public boolean openMic(boolean openOnly, boolean usePCMType) {
		boolean micOpen = mMusicHelper.muteMic(openOnly, usePCMType);

		return micOpen;
	}

	/**
	 * While playing, the answer is the helper's push type; paused outside push type counts as
	 * closed; in any other state the SDK's mic state is used.
	 */
	public boolean isMicOpen() {
		boolean isPlaying = mMusicHelper.isPlaying();

		boolean isMicOpen = false;

		if (isPlaying) {
			isMicOpen = mMusicHelper.isMicOpenPushType();
		} else if (mMusicHelper.isPausing() && !mMusicHelper.isMicOpenPushType()) {
			// Paused without push type: the mic counts as closed
			isMicOpen = false;
		} else {
			isMicOpen = SdkWrapper.instance().isMicOpened();
		}

		return isMicOpen;
	}

	/**
	 * A song counts as downloaded when its final file exists and, if a temp file with the same
	 * suffix also exists, the final file is at least as long. A 3 MB final file beside a 5 MB temp
	 * file gives false. A zero-length final file is deleted on the IO thread and reported as not
	 * downloaded.
	 */
	public static boolean isDownloaded(long songId) {
		String downloadPath = YYFileUtils.tryGetYYMusicFilePathArr(songId, false);

		File downloadFile = new File(downloadPath);
		String tmpDownLoadPath = "";
		boolean isDownloaded = downloadFile.exists();
		if (isDownloaded) {
			File tmpDownloadFile = new File(YYFileUtils.getYYMusicFilePath(true, songId, YYFileUtils.getMusicFileSuffixByPath(downloadFile.getAbsolutePath())));
			if (tmpDownloadFile.exists()) {
				tmpDownLoadPath = tmpDownloadFile.getAbsolutePath();
				isDownloaded = downloadFile.length() >= tmpDownloadFile.length();
			}
		}

		if (isDownloaded) {
			if (downloadFile.length() == 0) {
				LogFacade.error(TAG, "Empty song file, songId: %d", songId);
				removeMusicFile(downloadPath);
				isDownloaded = false;
			}
			removeMusicFile(tmpDownLoadPath);
		}

		return isDownloaded;
	}

	public static void removeMusicFile(final String path) {
		// The delete is queued on the IO thread with no delay, so this returns before the file is
		// gone.
		RoomModel.instance().postIoThread(new Runnable() {
			@Override
			public void run() {
				BasicFileUtils.removeFile(path);
			}
		}, 0);
	}

	public SSongInfo getCurrentSong() {
		return currentSong;
	}

	/**
	 * Returns the live list itself, so changes made by this model show up in it.
	 */
	public ArrayList<SSongInfo> getSongList() {
		return songList;
	}

	public boolean isInList(long songId) {
		for (SSongInfo song : songList) {
			if (song.songId == songId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Changes only the local list and cache, with no server request; a song whose id is already
	 * present is ignored.
	 */
	public void addSongInfo(SSongInfo songInfo) {
		int index = indexOfSong(songInfo);
		if (index < 0) {
			songList.add(songInfo);
			saveSongListCache();
		}
	}

	public void sendGetSongListReq() {
		// The check and the switch to GETTING share one synchronized block, so two concurrent
		// callers cannot both send the request.
		synchronized (this) {
			if (getSongListState == GetSongListState.UNINITIALIZED || getSongListState == GetSongListState.FAIL) {
				getSongListState = GetSongListState.GETTING;
			} else {
				return;
			}
		}

		SmallRoomPluginModel.sendGetSongListReq(new SendGetSongListReqCallback() {
			@Override
			public void sendGetSongListReq(TRoomResultType roomResultType, List<SSongInfo> list) {
				// On success the list is replaced wholesale, cached and passed live to listeners;
				// any other result or a null list sets FAIL, allowing a retry.
				if (TRoomResultType.kRoomResultTypeOk == roomResultType && list != null) {
					songList.clear();
					songList.addAll(list);
					saveSongListCache();
					getSongListState = GetSongListState.GETTED;

					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongListUpdateListener.class).onSongListUpdate(songList);
				} else {
					getSongListState = GetSongListState.FAIL;
				}
				// Each one-shot native callback here unregisters itself once its reply arrives.
				NativeMapModel.removeCallback(this);
			}
		});
	}

	public void sendMusicPlayAction(Types.TRoomMusicAction action) {
		// Sends whatever currentSong holds at call time together with the action.
		SmallRoomPluginModel.sendMusicPlayAction(currentSong, action, new SendMusicPlayActionCallback() {
			@Override
			public void sendMusicPlayAction(TRoomResultType roomResultType) {
				NativeMapModel.removeCallback(this);
			}
		});
	}

	/**
	 * On success the song is added to both the list and the random queue. If a song with that id
	 * is already in the list, it returns at once, with no toast and no AddSongActionNotification.
	 */
	public void sendAddSongReq(final SSongInfo songInfo) {
		SmallRoomPluginModel.sendAddSongReq(songInfo, new SendAddSongReqCallback() {
			@Override
			public void sendAddSongReq(TRoomResultType roomResultType, long songId) {
				boolean isSuccess = false;

				if (roomResultType == TRoomResultType.kRoomResultTypeOk) {
					isSuccess = true;

					int index = indexOfSong(songInfo);
					if (index >= 0) {
						return;
					}
					songList.add(songInfo);
					songRandomList.add(songInfo);
					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongListUpdateListener.class).onSongListUpdate(songList);
					// The song name is formatted into the success string resource.
					ToastUtil.show(MakeFriendsApplication.getApplication(), String.format(MakeFriendsApplication.getApplication().getString(R.string.ww_song_add_success), songInfo.songName));
				} else if(roomResultType == TRoomResultType.kRoomResultTypeSongListLimit) {
					isSuccess = false;
					ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_song_add_limit);
				} else {
					isSuccess = false;
					ToastUtil.show(MakeFriendsApplication.getApplication(), String.format(MakeFriendsApplication.getApplication().getString(R.string.ww_song_add_fail), songInfo.songName));
				}
				NotificationCenter.INSTANCE.getObserver(RoomCallbacks.AddSongActionNotification.class).onAddSong(isSuccess, songId);
				NativeMapModel.removeCallback(this);
			}
		});
	}

	public void sendGetCurrentMusicReq() {
		// On success a stop clears currentSong and any other action adopts the server's song;
		// listeners receive the server's song info even for a stop. On failure the state is left
		// unchanged.
		SmallRoomPluginModel.sendGetCurrentMusicReq(new SendGetCurrentMusicReqCallback() {
			@Override
			public void sendGetCurrentMusicReq(TRoomResultType roomResultType, SSongInfo ssongInfo, TRoomMusicAction tRoomMusicAction) {
				if (roomResultType == TRoomResultType.kRoomResultTypeOk) {
					if(tRoomMusicAction == TRoomMusicAction.kRoomMusicStop) {
						currentSong = null;
					} else {
						currentSong = ssongInfo;
					}
					currentAction = tRoomMusicAction;
					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.MusicActionNotification.class).onMusicActionNotification(ssongInfo, currentAction);
				}
				NativeMapModel.removeCallback(this);
			}
		});
	}

	@Override
	public void onMusicActionNotification(SMusicActionInfo musicActionInfo) {
		if (musicActionInfo != null) {
			currentAction = musicActionInfo.action;
			if(currentAction == TRoomMusicAction.kRoomMusicStop) {
				currentSong = null;
			} else {
				currentSong = musicActionInfo.info;
			}
			NotificationCenter.INSTANCE.getObserver(RoomCallbacks.MusicActionNotification.class).onMusicActionNotification(currentSong, currentAction);
		}
	}

	private void getCacheSongList() {
		// Appends to songList without clearing it; parse errors are logged and leave the list as
		// it was.
		String listStr = sharedPreferences.getString(SONGLIST_CACHE + NativeMapModel.myUid(), "");

		if (!TextUtils.isEmpty(listStr)) {
			try {
				ArrayList<SSongInfo> cacheSongList = JsonPreference.toObject(listStr, new TypeToken<ArrayList<SSongInfo>>() {}.getType());
				if (cacheSongList != null) {
					songList.addAll(cacheSongList);
				}
			} catch (Exception e) {
				LogFacade.exception(this, e);
			}
		}
	}

	private void saveSongListCache() {
		// Writes the whole list as JSON under the user's key; apply() saves asynchronously.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			String listStr = JsonPreference.toJson(songList);
			editor.putString(SONGLIST_CACHE + NativeMapModel.myUid(), listStr);
			editor.apply();
		} catch (Exception e) {
			LogFacade.exception(this, e);
		}
	}

	public TRoomMusicAction getPlayState() {
		return currentAction;
	}

	public PlayMode getPlayMode() {
		return playMode;
	}

	public void setPlayMode(PlayMode playMode) {
		// The queue is rebuilt before the mode changes, so the first random pick excludes the
		// current song.
		if (playMode == PlayMode.RANDOM) {
			initRandomSongList();
		}
		this.playMode = playMode;
	}

	public int getPlayProgress() {
		return mMusicHelper.getPlayProgress();
	}

	public void sendDeleteSongReq(final SSongInfo songInfo) {
		// Acts only on success: cancels that song's download and removes it from the list and the
		// queue. When the deleted song is the current one, the helper stops and either the next
		// song plays or, if the list is now empty, the stop is broadcast and sent. The file is
		// then deleted on the IO thread, after 500 ms if the current song was affected and at once
		// otherwise.
		SmallRoomPluginModel.sendDelSongReq(songInfo, new SmallRoomPluginModelCallback.SendDelSongReqCallback() {
			@Override
			public void sendDelSongReq(TRoomResultType roomResultType) {
				if (TRoomResultType.kRoomResultTypeOk == roomResultType) {
					DownloadPool.instance().cancelPlayingTask(songInfo.songId);
					songList.remove(songInfo);
					songRandomList.remove(songInfo);

					long delay = 0;
					if (currentSong != null && currentSong.songId == songInfo.songId) {

						// 正在播放从列表中删除该歌曲时，停止播放并播放下一首
						mMusicHelper.stopMusic();
						if (songList.size() > 0) {
							// currentSong still points to the deleted song here, so indexOfSong
							// returns -1 and CIRCLE or SINGLE restarts at index 0.
							playNextAfterDelete();
							delay = 500;
						} else {
							currentSong = null;
							currentAction = Types.TRoomMusicAction.kRoomMusicStop;
							NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongPlayStateChangeListener.class).onSongPlayStateChange(null, Types.TRoomMusicAction.kRoomMusicStop);
							sendMusicPlayAction(Types.TRoomMusicAction.kRoomMusicStop);

							delay = 500;
						}
					}
					saveSongListCache();

					roomModel.postIoThread(new Runnable() {
						@Override
						public void run() {
							deleteMusicFile(songInfo.songId);
						}
					}, delay);

					ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_del_song_tip);
					NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnSongListUpdateListener.class).onSongListUpdate(songList);
				}
				NativeMapModel.removeCallback(this);
			}
		});
	}

	/**
	 * Re-posts itself on the IO thread every 500 ms while the SDK mic is open; once it closes, it
	 * hops to the UI thread and calls playNext(false).
	 */
	Runnable mPlayNextUntilMicCloseRunnable = new Runnable() {
		@Override
		public void run() {
			if (SdkWrapper.instance().isMicOpened()) {
				roomModel.postIoThread(this, 500);
			} else {
				roomModel.postUiThread(new Runnable() {
					@Override
					public void run() {
						playNext(false);
					}
				}, 0);

			}
		}
	};
	private void playNextAfterDelete() {
		// Push type is read before stopMusic, so it reflects the state during playback. Push type
		// or a closed mic plays the next song at once; otherwise playback waits for the mic to
		// close.
		boolean isPushType = mMusicHelper.isMicOpenPushType();

		mMusicHelper.stopMusic();

		if (isPushType) {
			playNext(true);
		} else {
			if (!SdkWrapper.instance().isMicOpened()) {
				playNext(true);
			} else {
				roomModel.postIoThread(mPlayNextUntilMicCloseRunnable, 500);
			}
		}
	}

	private void deleteMusicFile(final long songId) {
		// Runs on the IO thread from sendDeleteSongReq and removes the file only if it exists.
		String path = YYFileUtils.tryGetYYMusicFilePathArr(songId, false);
		File file = new File(path);
		if (file.exists()) {
			BasicFileUtils.removeFile(path);
		}
	}

	public boolean isPlayingSong() {
		// True only for start or resume with a non-null song; pause and stop give false.
		return (getPlayState() == TRoomMusicAction.kRoomMusicStart
				|| getPlayState() == TRoomMusicAction.kRoomMusicResume)
				&& currentSong != null;
	}

	@Override
	public void onVolumeChanged(int volume, int maxVolume) {
		// Scales the system volume to a percentage; 7 of 15 gives (int) 46.67 = 46.
		mMusicHelper.updateVolumeFactor((int) (100.0f * volume / maxVolume));
	}

	public void onRoomQuit() {
		currentSong = null;
		currentAction = Types.TRoomMusicAction.kRoomMusicStop;
		needShowNoHeadsetToast = true;
		mMusicHelper.resetPushType();
		stopMusic();
	}

	public void onLogout() {
		currentSong = null;
		songList.clear();
		songRandomList.clear();
		playMode = PlayMode.CIRCLE;
		getSongListState = GetSongListState.UNINITIALIZED;
		currentAction = Types.TRoomMusicAction.kRoomMusicStop;
		needShowNoHeadsetToast = true;
	}

	public boolean isNeedShowNoHeadsetToast() {
		if (needShowNoHeadsetToast) {
			needShowNoHeadsetToast = false;
			return true;
		}
		return false;
	}

	public void onLogin() {
		getCacheSongList();
	}

	public int getMusicVolume() {
		return mMusicHelper.getVolume();
	}

	public void updateMusicVolume(int progress) {
		// progress is taken as a 0–100 percentage. With audio enabled the system music stream is
		// set to the rounded share of its maximum: 50 with a maximum of 15 gives rint(7.5) = 8.
		// Otherwise it is broadcast as a volume change out of 100.
		int volume = progress;
		mMusicHelper.updateVolumeFactor(volume);
		if (mMusicHelper.isEnableAudio()) {
			AudioManager audioManager = (AudioManager) VLApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int value = (int) Math.rint((maxVolume * volume) * 1.0f / 100);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		} else {
			NotificationCenter.INSTANCE.getObserver(RoomCallbacks.VolumeChangedNotification.class).onVolumeChanged(volume, 100);
		}
	}

	public void initMusicVolume() {
		// Seeds the helper's factor from the current music stream; 10 of 15 gives 66.
		AudioManager audioManager = (AudioManager) MakeFriendsApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
		int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mMusicHelper.updateVolumeFactor((int) ((1.0f * currentMusicVolume / maxVolume) * 100));
	}

	/**
	 * CIRCLE walks the list in order and wraps, RANDOM draws from the shuffled queue, SINGLE
	 * repeats unless the caller skips.
	 */
	public enum PlayMode {
		CIRCLE, RANDOM, SINGLE
	}

	public enum GetSongListState {
		UNINITIALIZED,
		GETTING,
		GETTED,
		FAIL,
	}

	/**
	 * Set by silenceForNightLure and consumed by resumeForNightLure; null means nothing to
	 * restore, so resuming without a prior silence does nothing.
	 */
	private LastMicStatus mLastMicStatus = null;
	/**
	 * Records CLOSE if the mic is closed. Otherwise it records OPEN, refined to MIX or PCM from
	 * the helper's push type when a song is playing, in which case the song is paused; it then
	 * closes the mic. In the CLOSE case openMic is not called.
	 */
	public void silenceForNightLure() {
		if (!SdkWrapper.instance().isMicOpened()) {
			mLastMicStatus = LastMicStatus.CLOSE;
		} else {
			mLastMicStatus = LastMicStatus.OPEN;
			if (isPlayingSong()) {
				if (mMusicHelper.isMicOpenPushType()) {
					mLastMicStatus = LastMicStatus.MIX;
				} else {
					mLastMicStatus = LastMicStatus.PCM;
				}

				pauseMusic();
			}

			SmallRoomModel.openMic(false, false);
		}
	}

	public void resumeForNightLure() {
		// Restores the recorded state and clears it, so each silence is undone once. MIX and PCM
		// switch the helper's mic type and resume the music only if a song is playing or paused;
		// otherwise they set the mic open or closed directly.
		if (mLastMicStatus != null) {
			switch (mLastMicStatus) {
				case CLOSE:
					SmallRoomModel.openMic(false, false);
					break;
				case OPEN:
					SmallRoomModel.openMic(true, false);
					break;
				case MIX:
					if (isPlayingSong() || getPlayState() == TRoomMusicAction.kRoomMusicPause) {
						mMusicHelper.changeToMicOpenType();
						resumeMusic();
					} else {
						SmallRoomModel.openMic(true, false);
					}
					break;
				case PCM:
					if (isPlayingSong() || getPlayState() == TRoomMusicAction.kRoomMusicPause) {
						mMusicHelper.changeToMicCloseType();
						resumeMusic();
					} else {
						SmallRoomModel.openMic(false, false);
					}
					break;
			}
			mLastMicStatus = null;
		}
	}

	enum LastMicStatus {
		PCM, // PCM模式
		MIX, // 混音模式
		CLOSE,
		OPEN
	}

}
