/*
 * Backs a list view with a short song history, newest first and capped at three entries, and
 * tracks which row is playing so that only one row's checkbox is checked. Songs are added either
 * as ready SongInfo objects or by id. For an id, the details are looked up on a background task
 * and the song is added on the UI thread. Tapping a row toggles playback through the shared
 * MusicModel, and onCompletion clears the playing state. saveHistory stores the list under a key
 * built from the SONGS key name and the current user's uid.
 */
package com.duowan.makefriends.room.plugin.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;

import java.util.LinkedList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Ordered newest first: index 0 is the most recent song, and the list never holds two entries
     * with the same song id.
     */
    private LinkedList<SongInfo> songs;
    private Context context;
    private MusicModel mMusicModel;
    /**
     * The checkbox currently shown as playing. It is tied to a recycled row view, so getView
     * re-points or clears it as rows are rebound.
     */
    private CheckBox playing = null;
    /**
     * The playing song itself. Unlike the checkbox, it survives view recycling and drives each
     * row's checked state.
     */
    private SongInfo playingSong = null;

    public HistoryAdapter(Context context) {
        this.songs = new LinkedList<SongInfo>();
        this.context = context;
        mMusicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
    }

    public void refresh(List<SongInfo> songs) {
        // The caller's list is kept by reference. Any non-null argument must be a LinkedList or
        // the cast throws ClassCastException.
        this.songs = (LinkedList<SongInfo>) (songs == null ? new LinkedList<SongInfo>() : songs);
        notifyDataSetChanged();
    }

    /**
     * Moves an existing entry with the same id to the front instead of duplicating it, then trims
     * to three. Example: [A,B,C] plus B gives [B,A,C]; adding D gives [D,B,A,C], trimmed to
     * [D,B,A]. It does not notify the view, so callers must call notifyDataSetChanged.
     */
    public void addSong(SongInfo songInfo) {
        for (int i = 0; i < songs.size(); i++) {
            if (songInfo.getSongID() == songs.get(i).getSongID()) {
                songs.remove(i);
                break;
            }
        }

        songs.addFirst(songInfo);

        if (songs.size() > 3) {
            songs.removeLast();
        }
    }

    public void addSong(final long songID) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. If the lookup returns null, nothing is added.
                XiamiOnlineSong song = MusicSDKHelper.findSongByIdSync(songID, XiamiOnlineSong.Quality.h);
                if (song != null) {
                    SongInfo info = new SongInfo();
                    info.setSongID(song.song_id);
                    info.setSongName(song.song_name);
                    info.setSinger(song.singers);
                    info.setAlbum(song.album_name);
                    info.setPicUrl(song.album_logo);
                    final SongInfo added = info;
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list change and the notify both run on the UI thread, where the
                            // adapter's data is read.
                            addSong(added);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    public void getHistory() {
        return;
    }

    public void saveHistory() {
        if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(context);
        }
        VLApplication.instance().getModelManager();
        PersonModel personModel = VLModelManager.getModel(PersonModel.class);
        long uid = personModel.myUid();
        // Example: for uid 42 the key is "SONGS42", so each user has a separate history.
        JsonPreference.save(JsonPreference.Key.SONGS.name() + uid, songs);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < songs.size() && position >= 0) {
            return songs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever addSong reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ww_item_search_songs, null);
            viewHolder = new ViewHolder();
            viewHolder.songIconIV = (ImageView) convertView.findViewById(R.id.iv_song_icon);
            viewHolder.songNameTV = (TextView) convertView.findViewById(R.id.tv_songName);
            viewHolder.singerTV = (TextView) convertView.findViewById(R.id.tv_singer);
            viewHolder.playState = (CheckBox) convertView.findViewById(R.id.cb_play_state);
            viewHolder.addToList = (Button) convertView.findViewById(R.id.cb_add);
            viewHolder.div = convertView.findViewById(R.id.v_div);
            viewHolder.songContent = (RelativeLayout) convertView.findViewById(R.id.rl_song_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SongInfo info = songs.get(position);
        // Matched by song id, not by view, so a recycled row shows the state of the song it now
        // holds.
        boolean isPlaying = playingSong != null && playingSong.getSongID() == info.getSongID();
        viewHolder.playState.setChecked(isPlaying);
        if (isPlaying) {
            playing = viewHolder.playState;
        } else if (playing == viewHolder.playState) {
            playing = null;
        }
        Image.loadMusicPic(info.getPicUrl(), viewHolder.songIconIV);
        viewHolder.songContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click lands on the row content, not the checkbox, so the checkbox is toggled
                // by hand.
                viewHolder.playState.setChecked(!viewHolder.playState.isChecked());
                if (viewHolder.playState.isChecked()) {
                    // Playback is paused before the previous row is unchecked and the new song
                    // started.
                    mMusicModel.pauseMusicBySDK();
                    // only one item shows the playing state at a time
                    if (playing != null) {
                        playing.setChecked(false);
                    }
                    playing = viewHolder.playState;
                    playingSong = info;
                    mMusicModel.playMusicBySDK(info.getSongID());
                } else {
                    playing = null;
                    playingSong = null;
                    mMusicModel.pauseMusicBySDK();
                }
            }
        });
        viewHolder.songNameTV.setText(info.getSongName());
        viewHolder.singerTV.setText(info.getSinger() + "-" + info.getAlbum());
        // The search-result layout is reused, so its add button and divider are hidden here.
        viewHolder.addToList.setVisibility(View.GONE);
        viewHolder.div.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * The songId argument is not used; the current playing state is cleared whatever song ended.
     */
    public void onCompletion(int songId) {
        if (null != playing) playing.setChecked(false);
        playing = null;
        playingSong = null;
    }

    private static class ViewHolder {
        public ImageView songIconIV;
        public TextView songNameTV;
        public TextView singerTV;
        public CheckBox playState;
        public Button addToList;
        public View div;
        public RelativeLayout songContent;
    }

}
