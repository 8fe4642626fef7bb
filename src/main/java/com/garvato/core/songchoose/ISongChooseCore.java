/*
 * Declares a deprecated core service for choosing songs. It holds a keyword, a song type, a count
 * and a limit, a play mode and a display mode, an anchor, and flags for showing, enabled, loading,
 * refreshing and only-followed. It also keeps a SongChooseInfo record and a back-press listener.
 */
package com.garvato.core.songchoose;

import com.yy.mobile.ui.basicchanneltemplate.BackPressedListener;
import com.garvato.core.CoreApi;

@Deprecated
public interface ISongChooseCore extends CoreApi {
	void setSongType(int songType);

	void setKeyword(String keyword);

	void resetSongChoose();

	void setSongCount(int songCount);

	void setPlayMode(int mode);

	void setSelectedPosition(int position);

	void setAnchorName(String anchorName);

	boolean hasAnchor(long uid);

	SongChooseInfo getSongChooseInfo();

	void setSongChooseInfo(SongChooseInfo songChooseInfo);

	boolean isSongChooseShowing();

	void setSongChooseVisible(boolean isVisible);

	void setSongChooseEnabled(boolean isEnabled);

	boolean isSongChooseEnabled();

	void setBackPressedListener(BackPressedListener backPressedListener);

	void clearSongChoose();

	void refreshSongChoose();

	void hideSongChoose();

	void setMode(int modeLandscape);

	boolean isLoading();

	void setLoading(boolean isLoading);

	boolean hasSongs();

	void setRefreshing(boolean isRefreshing);

	int getSongCount();

	void setSongLimit(int songLimit);

	String getKeyword();

	void setOnlyFollowed(boolean isOnlyFollowed);

	void setAnchorId(long anchorId);
}
