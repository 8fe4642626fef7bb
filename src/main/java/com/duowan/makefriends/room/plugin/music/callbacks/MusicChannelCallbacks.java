/*
 * Groups listener interfaces for online songs: starting, failing or updating playback from a
 * downloading file, moving to the next song, and the result of checking a song.
 */
package com.duowan.makefriends.room.plugin.music.callbacks;

import com.duowan.makefriends.room.plugin.music.download.DownloadInfo;

public interface MusicChannelCallbacks {
    public interface onDownloadOnlineSongListener{

        public void onStartOnlineSong(String path);

        public void onStartOnlineSongFail(String failMessage);

        public void onUpdateOnlineSong(String path);

    }

	public interface OnPlayNextListener {

		public void onPlayNext();
	}

	public interface CheckOnlineSongCallback {
		public void checkOnlineSongSuccess(DownloadInfo task);
		public void checkOnlineSongFail(String uri);
	}
}
