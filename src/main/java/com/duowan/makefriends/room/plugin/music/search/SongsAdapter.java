/*
 * Renders searched online songs as list rows that let the user preview a song and request adding
 * it to the room's song list. Rows are bound through ViewHolder, whose click handlers drive
 * MusicModel playback and add requests. The adapter tracks the one checked play box and its song
 * id, so recycled rows show the right state and a completion or phone call can reset it. Add
 * requests wait in addingSongs with their button; onAddSong matches each result by song id,
 * updates the button and records the id in addedList so later renders show the song as added.
 */
package com.duowan.makefriends.room.plugin.music.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ChannelPcmPushHelper;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.XiamiOnlineSong;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.Types;

public class SongsAdapter extends SearchSongAdapter implements RoomCallbacks.AddSongActionNotification, RoomCallbacks.OnPhoneCallStopNotification {
    private Context context;
    /**
     * Song ids confirmed added while this adapter lives; render checks this together with
     * MusicModel.isInList to disable the add button.
     */
    private List<Long> addedList;
    /**
     * Check box of the row now previewing, or null; starting a new preview unchecks the previous
     * box, so only one row stays checked.
     */
    private CheckBox playing;
    /**
     * Id of the previewed song, set to -1 when the preview stops; render compares each row's
     * song_id with it because recycled rows reuse their check boxes.
     */
    private long playingSong;
    private OnAddSongListener listener;
    /**
     * Pending add requests in the order sent; each map holds the pressed button, song id, name and
     * SSongInfo under the key constants below, and is removed once onAddSong reports on that id.
     */
    private LinkedList<HashMap<String, Object>> addingSongs;
    private final String ADDING_BTN = "ADDING_BTN";
    private final String ADDING_SONG_ID = "ADDING_SONG_ID";
    private final String ADDING_SONG_NAME = "ADDING_SONG_NAME";
    private final String ADDING_SONG_INFO = "ADDING_SONG_INFO";

    MusicModel mMusicModel;

    public SongsAdapter(Activity context) {
        super(context);
        this.context = context;
        addingSongs = new LinkedList<>();
        addedList = new ArrayList<>();
        // Looks up the shared MusicModel once; every preview and add call goes through it.
        mMusicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
    }

    @Override
    public View onCreateView(Activity context, int type) {
        LayoutInflater factory = context.getLayoutInflater();
        // Inflated with a null parent; init caches the row's child views in a ViewHolder stored as
        // the view tag, so onUpdateView can reuse them.
        View childView = factory.inflate(R.layout.ww_item_search_songs, null);
        new ViewHolder().init(childView);
        return childView;
    }

    public void setOnAddSongListener(OnAddSongListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdateView(View view, int index) {
        // The throwaway ViewHolder only calls init, which returns the holder cached on the view,
        // creating one if absent, and that holder renders row index.
        new ViewHolder().init(view).render(view, index);
    }


    /**
     * Called when a preview ends: clears the checked box and the playing id, then restores the
     * audio player flag saved when the preview started; an IllegalStateException from the helper
     * is ignored.
     */
    public void onCompletion(int index) {
        if (playing != null) {
            playing.setChecked(false);
            playing = null;
        }
        playingSong = -1;
        try {
            ChannelPcmPushHelper.instance().enableAudioPlayer(enableAudio);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Audio player state read from ChannelPcmPushHelper just before a preview starts, so
     * onCompletion can put it back; false until the first preview.
     */
    private boolean enableAudio = false;

    @Override
    public void onAddSong(boolean success, long songId) {
        HashMap<String, Object> data = null;
        // Finds and removes the first pending entry with this song id; a result with no pending
        // entry changes nothing.
        for (int i = 0; i < addingSongs.size(); i++) {
            if ((Long) addingSongs.get(i).get(ADDING_SONG_ID) == songId) {
                data = addingSongs.get(i);
                addingSongs.remove(i);
                break;
            }
        }

        if (data != null) {
            Button btn = (Button) data.get(ADDING_BTN);
            // The button may since have been recycled into another row; its tag holds the id of
            // the row it now shows, so a mismatch leaves the button alone.
            if (btn != null && !Long.valueOf(songId).equals(btn.getTag())) {
                btn = null;
            }
            if (success) {
                if (btn != null) {
                    btn.setClickable(false);
                    btn.setText(R.string.ww_song_already_added);
                    btn.setTextColor(context.getResources().getColor(R.color.ww_text_song_already_added));
                }
                // An id of -1 is kept out of addedList and not passed to the listener, although a
                // matching button is still marked as added.
                if (songId != -1) {
                    addedList.add(songId);
                    if (listener != null) {
                        listener.onAddSong(songId);
                    }
                }
            } else if (btn != null) {
                // On failure the button returns to the add label and stays clickable, so the user
                // can retry.
                btn.setText(R.string.ww_song_add);
            }
        }
    }

    /**
     * Caches a row's child views; each render rebinds text, image, play state and both click
     * listeners for the row's current song.
     */
    private class ViewHolder {
        public ImageView songIconIV;
        public TextView songNameTV;
        public TextView singerTV;
        public CheckBox playState;
        public Button addToList;
        public RelativeLayout songContent;

        public ViewHolder init(View convertView) {
            // Reuses a holder saved as the view tag, so findViewById runs only once per inflated
            // row.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.songIconIV = (ImageView) convertView.findViewById(R.id.iv_song_icon);
                holder.songNameTV = (TextView) convertView.findViewById(R.id.tv_songName);
                holder.singerTV = (TextView) convertView.findViewById(R.id.tv_singer);
                holder.playState = (CheckBox) convertView.findViewById(R.id.cb_play_state);
                holder.addToList = (Button) convertView.findViewById(R.id.cb_add);
                holder.songContent = (RelativeLayout) convertView.findViewById(R.id.rl_song_content);
                convertView.setTag(holder);
            }
            return holder;
        }

        public void render(View view, int index) {
            final XiamiOnlineSong song = (XiamiOnlineSong) getItem(index);
            if (song == null) {
                // A null item is logged with its index and the count, and the row keeps its
                // previous contents.
                LogFacade.error(this, "render null song at position:%d,count:%d", index, getCount());
                return;
            }
            Image.loadMusicPic(song.album_logo, songIconIV);
            songNameTV.setText(song.song_name);
            final String singer = song.singers + "-" + song.album_name;
            singerTV.setText(singer);

            // Recycled rows re-derive their check state from playingSong; when this row is the
            // playing one, its box becomes the tracked playing box.
            if (song.song_id == playingSong) {
                playState.setChecked(true);
                playing = playState;
            } else {
                playState.setChecked(false);
            }

            songContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles the box first, so its new checked state decides between starting and
                    // stopping the preview.
                    playState.setChecked(!playState.isChecked());

                    if (playState.isChecked()) {
                        // Pauses any current playback before switching, and the previous row's box
                        // is unchecked, so at most one row shows as playing.
                        mMusicModel.pauseMusicBySDK();

                        if (playing != null && playing != playState) {
                            playing.setChecked(false);
                        }
                        playing = playState;

                        // Saves the audio player flag before playMusicBySDK so onCompletion can
                        // restore it.
                        enableAudio = ChannelPcmPushHelper.instance().isEnableAudioPlayer();
                        mMusicModel.playMusicBySDK(song.song_id);
                        playingSong = song.song_id;
                    } else {
                        mMusicModel.pauseMusicBySDK();
                        playingSong = -1;
                        playing = null;
                    }
                }
            });

            // The tag lets onAddSong check that this button still belongs to the same song after
            // recycling.
            addToList.setTag(Long.valueOf(song.song_id));
            addToList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the click does nothing and the label stays unchanged.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        return;
                    }
                    if (song == null) {
                        return;
                    }
                    StatisticsLogic.getInstance().reportEvent("v2_4_AddSong_RoomMusic");

                    HashMap<String, Object> addingSong = new HashMap<>();
                    Button btn = (Button) v;
                    btn.setText(R.string.ww_song_adding);
                    addingSong.put(ADDING_BTN, v);
                    Types.SSongInfo info = new Types.SSongInfo();
                    info.songId = song.song_id;
                    info.songName = song.song_name;
                    info.singer = song.singers;
                    info.album = song.album_name;
                    info.picUrl = song.album_logo;

                    mMusicModel.sendAddSongReq(info);

                    // Keyed by song id, this entry lets onAddSong find the button when the result
                    // arrives; pressing again first queues a second entry, and each result removes
                    // one.
                    addingSong.put(ADDING_SONG_ID, info.songId);
                    addingSong.put(ADDING_SONG_NAME, info.songName);
                    addingSong.put(ADDING_SONG_INFO, info);
                    addingSongs.add(addingSong);
                }
            });

            // Songs added this session or already in the model's list get a disabled already-added
            // button; other rows are reset to clickable because the view may be recycled from an
            // added row.
            if (addedList.contains(song.song_id) || mMusicModel.isInList(song.song_id)) {
                addToList.setClickable(false);
                addToList.setText(R.string.ww_song_already_added);
                addToList.setTextColor(context.getResources().getColor(R.color.ww_text_song_already_added));
            } else {
                addToList.setClickable(true);
                addToList.setText(R.string.ww_song_add);
                addToList.setTextColor(context.getResources().getColor(R.color.ww_text_song_add));
            }

            view.setTag(this);
        }
    }

    @Override
    public void onPhoneCallStop() {
        if (playing != null) {
            mMusicModel.pauseMusicBySDK();
            playing.setChecked(false);
            playing = null;
            playingSong = -1;
        }
    }

    /**
     * Notified each time an add succeeds for an id other than -1.
     */
    public interface OnAddSongListener {
        void onAddSong(long songId);
    }
}
