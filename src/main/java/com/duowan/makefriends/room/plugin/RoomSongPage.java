/*
 * Drives a room's song panel: a list of the room's songs plus a small player bar, both redrawn
 * from the MusicModel singleton. The page keeps its own copy of the song list, refilled in
 * onSongListUpdate and shown by RoomSongAdapter, and reads the current song, play state, mode and
 * volume from the model on each redraw. show() registers the page with NotificationCenter and
 * dissmiss() removes it and stops the progress loop. A self-rescheduling Handler message moves the
 * seek bar every 500 ms while a song is current. Taps change the model (start, pause, resume,
 * next, mode, delete) and then redraw from it.
 */
package com.duowan.makefriends.room.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.EmptyView;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.SearchSongsActivity;
import com.duowan.makefriends.room.widget.VolumeView;
import com.duowan.makefriends.util.Image;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class RoomSongPage implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RoomCallbacks.OnSongListUpdateListener,
		RoomCallbacks.OnSongPlayStateChangeListener, RoomCallbacks.VolumeChangedNotification,
		VolumeView.OnVolumeChangeListener {
	EmptyView emptyView;
	Context context;
	ListView songList;
	BaseAdapter adapter;
	/**
	 * The adapter holds this same list object, so it must be changed in place (clear/addAll) and
	 * followed by notifyDataSetChanged, never reassigned.
	 */
	ArrayList<Types.SSongInfo> songInfoList = new ArrayList<Types.SSongInfo>();
	View searchView;
	View musicPlayView;
	OnLeftClickListener onLeftClickListener;
	SeekBar musicSeek;
	ImageView modeImage;
	ImageView nextImage;
	ImageView stateImage;
	TextView songNameTxt;
	ViewGroup songLayout;
	ImageView musicIcon;
	VolumeView volumeView;
	
	static final int MSG_REFRESH_PROGRESS = 1;
	static final int REFRESH_PROGRESS_GAP = 500;
	/**
	 * Each MSG_REFRESH_PROGRESS copies the model's progress to the seek bar and queues the next
	 * one 500 ms later, so one queued message keeps the loop running until removeMessages cancels
	 * it; callers remove before sending so that only one loop runs.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_PROGRESS:
				musicSeek.setProgress(MusicModel.instance().getPlayProgress());
				sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
				break;
			}
		}
	};

	/**
	 * Takes a snapshot of the model's song list and wires the views; no notifications arrive until
	 * show() registers the page.
	 */
	public RoomSongPage(ViewGroup songLayout) {
		this.songLayout = songLayout;
		context = songLayout.getContext();
		songInfoList.addAll(MusicModel.instance().getSongList());
		initView();
	}

	private void initView() {
		MFTitle title = (MFTitle) songLayout.findViewById(R.id.room_page_title);
		title.setLeftBtn(R.drawable.common_back_blue_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onLeftClickListener != null)
					onLeftClickListener.onLeftClick();
			}
		});
		// Stop: halts playback, redraws the player and list, then closes the panel the same way
		// the back button does.
		title.setRightImageBtn(R.drawable.room_song_stop, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsLogic.getInstance().reportEvent("v2_4_CloseMusicPlayer_RoomMusic");
				MusicModel.instance().stopMusic();
				updateMusicPlayer();
				updateSongInfoList(); // 隐藏 歌曲为空
				if (onLeftClickListener != null)
					onLeftClickListener.onLeftClick();
			}
		});
		title.setTitle(R.string.room_song_list_title, R.color.white);

		// Starts visible; updateSongInfoList later swaps it with the list depending on whether
		// songInfoList is empty.
		emptyView = (EmptyView) songLayout.findViewById(R.id.room_view_empty);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setButtonVisible(true);
		emptyView.setButtonText(R.string.room_add_song);
		emptyView.setAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchSongsActivity.navigateFrom(songLayout.getContext());
			}
		});
		emptyView.setTip(R.string.room_no_song_tip);
		emptyView.setIcon(R.drawable.room_headset_icon);
		emptyView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

		searchView = songLayout.findViewById(R.id.room_search_song);
		searchView.setOnClickListener(this);
		songList = (ListView) songLayout.findViewById(R.id.room_song_list);
		adapter = new RoomSongAdapter(context, songInfoList);
		songList.setAdapter(adapter);
		songList.setOnItemClickListener(this);
		songList.setOnItemLongClickListener(this);

		musicPlayView = songLayout.findViewById(R.id.room_music_player);
		musicSeek = (SeekBar) musicPlayView.findViewById(R.id.room_music_seekBar);
		// Display only: the bar is disabled so the user cannot drag it, and model progress is
		// shown against a max of 200.
		musicSeek.setMax(200);
		musicSeek.setEnabled(false);
		musicIcon = (ImageView) musicPlayView.findViewById(R.id.room_song_icon);
		modeImage = (ImageView) musicPlayView.findViewById(R.id.room_song_play_mode);
		modeImage.setOnClickListener(this);
		nextImage = (ImageView) musicPlayView.findViewById(R.id.room_song_play_next);
		nextImage.setOnClickListener(this);
		stateImage = (ImageView) musicPlayView.findViewById(R.id.room_song_play_state);
		stateImage.setOnClickListener(this);
		songNameTxt = (TextView) musicPlayView.findViewById(R.id.room_song_name);
		volumeView = (VolumeView) musicPlayView.findViewById(R.id.room_song_volume);
		// 100 matches the 0..100 scale that onVolumeChanged converts system volume into.
		volumeView.initVolume(100);
		volumeView.setOnVolumeChangeListener(this);
	}

	/**
	 * Songs are matched by songId, not by object identity. Tapping the current song toggles
	 * pause/resume; any other song starts, and in RANDOM mode the random order is rebuilt after
	 * the start.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Types.SSongInfo currentSong = MusicModel.instance().getCurrentSong();
		Types.SSongInfo songInfo = songInfoList.get(position);

		if (currentSong != null && currentSong.songId == songInfo.songId) {
			updatePlayState();
		} else {
			MusicModel.instance().startMusic(songInfo);
			if (MusicModel.instance().getPlayMode() == MusicModel.PlayMode.RANDOM)
				MusicModel.instance().initRandomSongList();
		}
	}

	/**
	 * Toggles playback from the model's state: Start or Resume pause it, and the progress loop
	 * stops only if pauseMusic returns true; Pause resumes and restarts the loop, removing first
	 * so it is not doubled. Stop changes nothing and only redraws.
	 */
	private void updatePlayState() {
		switch (MusicModel.instance().getPlayState()) {
		case kRoomMusicStart:
		    if (MusicModel.instance().pauseMusic())
		        handler.removeMessages(MSG_REFRESH_PROGRESS);
		    break;
		case kRoomMusicPause:
			StatisticsLogic.getInstance().reportEvent("v2_4_PlayMusic_RoomMusic");
			MusicModel.instance().resumeMusic();
			handler.removeMessages(MSG_REFRESH_PROGRESS);
			handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
			break;
		case kRoomMusicResume:
			StatisticsLogic.getInstance().reportEvent("v2_4_PauseMusic_RoomMusic");
			if (MusicModel.instance().pauseMusic())
				handler.removeMessages(MSG_REFRESH_PROGRESS);
			break;
		}
		updateMusicState();
		updateSongInfoList();
	}

	public void show() {
		songLayout.setVisibility(View.VISIBLE);
		NotificationCenter.INSTANCE.addObserver(this);
		updateSongInfoList();
		updateMusicPlayer();
	}

	/**
	 * Also cancels the progress loop so the Handler stops touching the seek bar while hidden.
	 */
	public void dissmiss() {
		songLayout.setVisibility(View.GONE);
		NotificationCenter.INSTANCE.removeObserver(this);
		handler.removeMessages(MSG_REFRESH_PROGRESS);
	}

	public boolean isShowing() {
		return songLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Example: with 0 songs the adapter shows no rows, the empty view with its add-song button
	 * appears and the list is hidden.
	 */
	private void updateSongInfoList() {
		adapter.notifyDataSetChanged();
		if (songInfoList.size() > 0) {
		    emptyView.setVisibility(View.GONE);
		    songList.setVisibility(View.VISIBLE);
		} else {
		    emptyView.setVisibility(View.VISIBLE);
		    songList.setVisibility(View.GONE);
		}
	}

	/**
	 * Controls are enabled from the model's list, not the local copy. With a current song, it
	 * shows art, name and volume and restarts the progress loop. With none, it resets to the
	 * default icon, zero progress and the play icon.
	 */
	private void updateMusicPlayer() {
		if (MusicModel.instance().getSongList().size() > 0) {
			stateImage.setEnabled(true);
			modeImage.setEnabled(true);
			nextImage.setEnabled(true);
		} else {
			stateImage.setEnabled(false);
			modeImage.setEnabled(false);
			nextImage.setEnabled(false);
		}
		Types.SSongInfo currentSong = MusicModel.instance().getCurrentSong();
		if (currentSong != null) {
			Image.loadMusicPic(currentSong.picUrl, musicIcon);
			songNameTxt.setText(currentSong.songName);
			volumeView.setEnabled(true);

			// 先移除已排队的刷新消息，避免多次调用时进度刷新叠加
			handler.removeMessages(MSG_REFRESH_PROGRESS);
			handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
			updateMusicState();
		} else {
			Image.cancelDisplayTask(musicIcon);
			musicIcon.setImageResource(R.drawable.default_song_icon);
			volumeView.setEnabled(false);
			songNameTxt.setText(R.string.room_no_song_playing);
			musicSeek.setProgress(0);
			stateImage.setImageResource(R.drawable.room_song_play);
		}
		volumeView.setCurrentVolume(MusicModel.instance().getMusicVolume());
		updateMusicMode();
	}

	private void updateMusicMode() {
		switch (MusicModel.instance().getPlayMode()) {
		case CIRCLE:
			modeImage.setImageResource(R.drawable.room_song_mode_circle);
			break;
		case RANDOM:
			modeImage.setImageResource(R.drawable.room_song_mode_random);
			break;
		case SINGLE:
			modeImage.setImageResource(R.drawable.room_song_mode_single);
			break;
		}
	}

	/**
	 * The icon shows the action a tap will take: pause while Start or Resume, play while Pause or
	 * Stop.
	 */
	private void updateMusicState() {
		switch (MusicModel.instance().getPlayState()) {
		case kRoomMusicStart:
			stateImage.setImageResource(R.drawable.room_song_pause);
			break;
		case kRoomMusicPause:
			stateImage.setImageResource(R.drawable.room_song_play);
			break;
		case kRoomMusicResume:
			stateImage.setImageResource(R.drawable.room_song_pause);
			break;
		case kRoomMusicStop:
			stateImage.setImageResource(R.drawable.room_song_play);
			break;
		}
	}
	
	/**
	 * Disables the view for 400 ms through the shared Handler. Posted runnables are not
	 * MSG_REFRESH_PROGRESS messages, so removeMessages in dissmiss does not cancel the re-enable.
	 */
	private void setClickInterval(final View view) {
		view.setEnabled(false);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, 400);
	}

	@Override
	public void onClick(final View view) {
		// Runs first for every click, so repeat taps on the same view within 400 ms are dropped.
		setClickInterval(view);
		switch (view.getId()) {
		case R.id.room_search_song:
			SearchSongsActivity.navigateFrom(songLayout.getContext());
			break;
		case R.id.room_song_play_mode:
			// Cycles CIRCLE to RANDOM to SINGLE and back to CIRCLE; the event reported is named
			// after the mode being left.
			switch (MusicModel.instance().getPlayMode()) {
			case CIRCLE:
				StatisticsLogic.getInstance().reportEvent("v2_4_ContiueStyle_RoomMusic");
				MusicModel.instance().setPlayMode(MusicModel.PlayMode.RANDOM);
				break;
			case RANDOM:
				StatisticsLogic.getInstance().reportEvent("v2_4_RandomStyle_RoomMusic");
				MusicModel.instance().setPlayMode(MusicModel.PlayMode.SINGLE);
				break;
			case SINGLE:
				StatisticsLogic.getInstance().reportEvent("v2_4_OneSongStyle_RoomMusic");
				MusicModel.instance().setPlayMode(MusicModel.PlayMode.CIRCLE);
				break;
			}
			updateMusicMode();
			break;
		case R.id.room_song_play_next:
			StatisticsLogic.getInstance().reportEvent("v2_4_NextMusic_RoomMusic");
			MusicModel.instance().playNext(true);
			break;
		case R.id.room_song_play_state:
			// With nothing current, the play button starts playback by advancing to the next song.
			if (MusicModel.instance().getCurrentSong() == null) {
				MusicModel.instance().playNext(true);
			} else {
				updatePlayState();
			}
			break;
		}

	}

	/**
	 * Re-reads everything from the model, for example after returning from SearchSongsActivity.
	 */
	public void onResume() {
		updateSongInfoList();
		updateMusicPlayer();
	}

	/**
	 * Asks for confirmation, then sends a delete request to the model; the local list is not
	 * edited here and changes only when onSongListUpdate delivers a new list. Returning true
	 * consumes the long press so onItemClick does not also fire.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Types.SSongInfo songInfo = songInfoList.get(position);
		final MessageBox msgbox = new MessageBox(context);

		msgbox.setText(context.getString(R.string.room_delete) + " " + songInfo.songName);
		msgbox.setButtonText(context.getResources().getString(R.string.room_delete), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msgbox.hideMsgBox();
				MusicModel.instance().sendDeleteSongReq(songInfo);
				StatisticsLogic.getInstance().reportEvent("v2_4_DeleteMusic_RoomMusic");
			}
		}, context.getResources().getString(R.string.common_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msgbox.hideMsgBox();
			}
		});
		msgbox.showMsgBox();
		return true;
	}

	/**
	 * Reads the page's shared list by reference; getItem and getItemId return fixed values, so
	 * rows are found by position only.
	 */
	static class RoomSongAdapter extends BaseAdapter {
		Context mContext;
		List<Types.SSongInfo> songList;

		public RoomSongAdapter(Context context, List<Types.SSongInfo> songList) {
			mContext = context;
			this.songList = songList;
		}

		@Override
		public int getCount() {
			return songList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row caches its child views in a ViewHolder stored as the
			// tag, and a reused row reads them back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.room_song_item, null);
				holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_song);
				holder.imgPlayIcon = (ImageView) convertView.findViewById(R.id.img_song_play);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				holder.txtAlbum = (TextView) convertView.findViewById(R.id.txt_album);
				holder.viewMark = convertView.findViewById(R.id.view_mark);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Types.SSongInfo songInfo = songList.get(position);
			Image.loadMusicPic(songInfo.picUrl, holder.imgIcon);
			holder.txtName.setText(songInfo.songName);
			holder.txtAlbum.setText(songInfo.singer + "-《" + songInfo.album + "》");

			Types.SSongInfo currentSong = MusicModel.instance().getCurrentSong();
			// The current song gets the playing background and mark; its icon shows play while
			// paused or stopped, otherwise pause.
			if (currentSong != null && currentSong.songId == songInfo.songId) {
				convertView.setBackgroundResource(R.drawable.room_song_playing_selector);
				if (MusicModel.instance().getPlayState() == Types.TRoomMusicAction.kRoomMusicPause
						|| MusicModel.instance().getPlayState() == Types.TRoomMusicAction.kRoomMusicStop) {
					holder.imgPlayIcon.setImageResource(R.drawable.room_song_item_play_state);
				} else {
					holder.imgPlayIcon.setImageResource(R.drawable.room_song_item_pause_state);
				}
				holder.viewMark.setVisibility(View.VISIBLE);
			} else {
				// Every attribute is reset on other rows because a recycled row may still carry
				// the highlighting of the song it showed before.
				convertView.setBackgroundResource(R.drawable.room_song_item_selector);
				holder.imgPlayIcon.setImageResource(R.drawable.room_song_item_play);
				holder.viewMark.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Child views of one row, cached to avoid repeated findViewById calls on recycling.
	 */
	static class ViewHolder {
		TextView txtName;
		ImageView imgIcon;
		TextView txtAlbum;
		ImageView imgPlayIcon;
		View viewMark;
	}

	/**
	 * Replaces the contents in place so the adapter keeps seeing the same list, then redraws both
	 * list and player.
	 */
	@Override
	public void onSongListUpdate(List<Types.SSongInfo> songList) {
		songInfoList.clear();
		songInfoList.addAll(songList);
		updateSongInfoList();
		updateMusicPlayer();
	}

	/**
	 * Forwards the volume the user picked in VolumeView to the model.
	 */
	@Override
	public void onVolumeChange(int volume) {
		MusicModel.instance();
		MusicModel.instance().updateMusicVolume(volume);
	}

	/**
	 * Arguments are ignored; both views re-read the current song and state from the model.
	 */
	@Override
	public void onSongPlayStateChange(Types.SSongInfo currentSong, Types.TRoomMusicAction state) {
		updateSongInfoList();
		updateMusicPlayer();
	}

	/**
	 * Invoked by both the back and the stop title buttons to close the panel.
	 */
	public static interface OnLeftClickListener {
		void onLeftClick();
	}

	public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
		this.onLeftClickListener = onLeftClickListener;
	}

	@Override
	public void onVolumeChanged(int currentVolume, int maxVolume) {
		// Scales system volume to 0..100 in float before truncating: 7 of 15 gives 700 / 15 =
		// 46.67, shown as 46.
		int setVolume = (int) (currentVolume * 100f / maxVolume);
		volumeView.setCurrentVolume(setVolume);
	}

}
