/*
 * Lists online songs, each row with a preview toggle and a button to add the song to the room
 * list. Tapping a row starts preview playback through MusicModel; the adapter tracks the checked
 * box in playing and the song id in playingSong, and completion or a phone-call stop clears both.
 * Tapping add sends an add request and queues the button, id and song info in addingSongs.
 * onAddSong matches the reply by id, updates the button, and records successful ids in addedList
 * so later renders show them as added.
 */
package com.duowan.makefriends.room.plugin.music;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.selvanix.sdk.entities.OnlineSong;
import com.yy.androidlib.util.logging.Logger;
import com.yy.sdk.ChannelPcmPushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.Types;

public class SongsAdapter extends SearchSongAdapter implements
		RoomCallbacks.AddSongActionNotification,
		RoomCallbacks.OnPhoneCallStopNotification {
	private Context context;
	private OnAddSongListener listener;
	/**
	 * Ids confirmed added while this adapter lives; render checks them together with
	 * MusicModel.isInList.
	 */
	private List<Long> addedList;
	/**
	 * Checkbox of the row now previewing. Rows are recycled, so render decides the checked state
	 * from playingSong instead.
	 */
	private CheckBox playing;

	/**
	 * Audio-player flag read from ChannelPcmPushHelper just before a preview starts, and restored
	 * in onCompletion.
	 */
	private boolean enableAudio = false;

	/**
	 * Id of the song previewing, or -1 after a stop; it starts at 0.
	 */
	private long playingSong;

	/**
	 * Pending add requests in send order, each map keyed by the constants below.
	 */
	private LinkedList<HashMap<String, Object>> addingSongs = new LinkedList<HashMap<String, Object>>();
	private final String ADDING_BTN="ADDING_BTN";
	private final String ADDING_SONG_ID="ADDING_SONG_ID";
	private final String ADDING_SONG_NAME="ADDING_SONG_NAME";
	private final String ADDING_SONG_INFO="ADDING_SONG_INFO";

	public SongsAdapter(Activity context) {
		super(context);
		this.context = context;
		addedList = new ArrayList<Long>();
	}

	@Override
	public View onCreateView(Activity activity, int pos) {
		View convertView = activity.getLayoutInflater().inflate(
				R.layout.item_search_songs, null);
		// Inflating the view and calling init here tags it with a holder, so onUpdateView's init
		// reuses that holder.
		ViewHolder holder = new ViewHolder().init(convertView);
		return convertView;
	}

	public void setOnAddSongListener(OnAddSongListener l) {
		listener = l;
	}

	@Override
	public void onUpdateView(View convertView, int pos) {
		ViewHolder holder = new ViewHolder().init(convertView);
		holder.render(convertView, pos);
	}

	public interface OnAddSongListener {
		public void onAddSong(long songid);
	};

	private class ViewHolder {
		/**
		 * Returns the holder stored in the view's tag. On first use it builds one, finds the child
		 * views and stores it in the tag. The instance called on serves only as a factory.
		 */
		public ViewHolder init(View convertView) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (null == holder) {
				holder = new ViewHolder();
				holder.songIconIV = (ImageView) convertView
						.findViewById(R.id.iv_song_icon);
				holder.songNameTV = (TextView) convertView
						.findViewById(R.id.tv_songName);
				holder.singerTV = (TextView) convertView
						.findViewById(R.id.tv_singer);

				holder.playState = (CheckBox) convertView
						.findViewById(R.id.cb_play_state);
				holder.addToList = (Button) convertView
						.findViewById(R.id.cb_add);
				holder.songContent = (RelativeLayout) convertView
						.findViewById(R.id.rl_song_content);

				convertView.setTag(holder);
			}
			return holder;
		}

		public ImageView songIconIV;
		public TextView songNameTV;
		public TextView singerTV;
		public CheckBox playState;
		public Button addToList;
		public RelativeLayout songContent;

		@SuppressWarnings("deprecation")
		public void render(View convertView, int pos) {
			final OnlineSong song = (OnlineSong) getItem(pos);
			// A missing item is logged with position and count, and the row is left unchanged.
			if (null == song) {
				Logger.error(this, "render null song at position:%d,count:%d",
						pos, getCount());
				return;
			}
			Image.loadMusicPic(song.getImageUrl(80), songIconIV);
			songNameTV.setText(song.getSongName());
			String text=song.getSingers() + "-"
					+ song.getAlbumName();

			singerTV.setText(text);

			// Checked only when this row's id equals playingSong, so a recycled checkbox does not
			// keep a stale check.
			if (song.getSongId() == playingSong) {
				playState.setChecked(true);
				playing = playState;
			} else {
				playState.setChecked(false);
			}

			songContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click lands on the row container, so the checkbox is flipped by hand.
					playState.setChecked(!playState.isChecked());
					// 当前选中的歌曲播放，其它停止
					if (playState.isChecked()) {
						// Pauses whatever is playing before the new song starts.
						MusicModel.pauseMusicByXiami();

						// Unchecks the previous row's box so that at most one row shows as
						// playing.
						if (null != playing && playing != playState) {
							playing.setChecked(false);
						}
						playing = playState;
						// Saved before playback so onCompletion can put the audio-player setting
						// back.
						enableAudio = ChannelPcmPushHelper.instance()
								.isEnableAudioPlayer();
						MusicModel.playMusicByXiami(song.getSongId());
						// Registers this adapter so onCompletion fires when the preview ends.
						MusicModel.playerInstance().setOnCompletionListener(
								SongsAdapter.this);
						playingSong = song.getSongId();
					} else {
						MusicModel.pauseMusicByXiami();
						playingSong = -1;
						playing = null;
					}
				}
			});

			// The song id in the tag lets onAddSong check whether a recycled button still shows
			// this song.
			addToList.setTag(Long.valueOf(song.getSongId()));
			addToList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no network, only a toast is shown and nothing is queued.
					if (!NetworkUtils.isNetworkAvailable(context)) {
						ToastUtil.showNetworkError(context);
						return;
					}
					if (null != song) {
						StatisticsLogic.getInstance().reportEvent(
								"v2_4_AddSong_RoomMusic");

						HashMap<String, Object> adding = new HashMap<String, Object>();
						((Button) v).setText(R.string.song_adding);
						adding.put(ADDING_BTN, v);
						Types.SSongInfo info = new Types.SSongInfo();
						info.songId = song.getSongId();
						info.songName = song.getSongName();
						info.singer = song.getSingers();
						info.album = song.getAlbumName();
						info.picUrl = song.getImageUrl(80);

						// The reply arrives in onAddSong, which finds this entry by
						// ADDING_SONG_ID.
						MusicModel.instance().sendAddSongReq(info);

						adding.put(ADDING_SONG_ID, info.songId);
						adding.put(ADDING_SONG_NAME, info.songName);
						adding.put(ADDING_SONG_INFO, info);
						addingSongs.add(adding);
					}
				}
			});

			// The button state is rebuilt on every render, so a recycled button never keeps
			// another song's "added" look.
			if (addedList.contains(song.getSongId())
					|| MusicModel.instance().isInList(song.getSongId())) {
				addToList.setClickable(false);
				addToList.setText(R.string.song_already_added);
				addToList.setTextColor(context.getResources().getColor(
						R.color.text_song_already_added));
			} else {
				addToList.setClickable(true);
				addToList.setText(R.string.song_add);
				addToList.setTextColor(context.getResources().getColor(
						R.color.text_song_add));
			}

			convertView.setTag(this);
		}
	}

	@Override
	public void onCompletion(int type) {
		if (null != playing) {
			playing.setChecked(false);
			playing = null;
		}
		playingSong = -1;
		try {
			ChannelPcmPushHelper.instance().enableAudioPlayer(enableAudio);
		} catch (IllegalStateException e) {

		}
	}

	@Override
	public void onAddSong(boolean success, long songid) {
		HashMap<String, Object> adding = null;
		for (int i = 0; i < addingSongs.size(); i++) {
			if (((Long) addingSongs.get(i).get(ADDING_SONG_ID)).longValue() == songid) {
				adding = addingSongs.get(i);
				addingSongs.remove(i);
				break;
			}
		}
		if (null != adding) {
			Button b = (Button) adding.get(ADDING_BTN);
			if (null != b && !Long.valueOf(songid).equals(b.getTag())) {
				b = null;
			}

			if (success) {
				if (null != b) {
					b.setClickable(false);
					b.setText(R.string.song_already_added);
					b.setTextColor(context.getResources().getColor(
							R.color.text_song_already_added));
				}

				// Skips recording and notifying when the id is -1.
				if (songid != -1) {
					addedList.add(songid);
					if (null != listener) {
						listener.onAddSong(songid);
					}
				}
			} else if (null != b) {
				b.setText(R.string.song_add);
			}
		}
	}

	@Override
	public void onPhoneCallStop() {
		if (null != playing) {
			MusicModel.pauseMusicByXiami();
			playing.setChecked(false);
			playing = null;
			playingSong = -1;
		}
	}
}
