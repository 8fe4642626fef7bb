/*
 * Drives the room's song-list panel, keeping a list view, an empty placeholder and a mini player
 * in step with MusicModel. The constructor copies the model's song list into songInfoList, which
 * the adapter reads by reference. show registers for NotificationCenter callbacks, and dissmiss
 * unregisters them and stops progress polling; list and play-state callbacks then refresh the list
 * and the player. Clicks on items and player buttons are first gated on the user being the room
 * owner or a seated manager. A self-rescheduling handler message polls play progress into the seek
 * bar every 500 ms while a song is active.
 */
package com.duowan.makefriends.room.plugin.music;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.plugin.music.search.SearchSongsActivity;
import com.duowan.makefriends.room.widget.VolumeView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.SSongInfo;
import nativemap.java.Types.TRoomMusicAction;

/**
 * 房间歌曲列表界面
 */
public class RoomSongPage implements OnClickListener, OnItemClickListener, OnItemLongClickListener,
        RoomCallbacks.OnSongListUpdateListener, RoomCallbacks.OnSongPlayStateChangeListener,
        VolumeView.OnVolumeChangeListener, RoomCallbacks.VolumeChangedNotification {

    /**
     * Delay in milliseconds between seek-bar progress refreshes.
     */
    static final int REFRESH_PROGRESS_GAP = 500;
    static final int MSG_REFRESH_PROGRESS = 1;

    ViewGroup songLayout;
    Context context;
    EmptyView emptyView;
    View searchView;
    ListView songList;
    BaseAdapter adapter;
    /**
     * Local copy of the model's song list, shared by reference with the adapter; it is refilled in
     * place so the adapter never needs a new list.
     */
    ArrayList<SSongInfo> songInfoList = new ArrayList<SSongInfo>();
    MusicModel mMusicModel;

    View musicPlayView;
    SeekBar musicSeek;
    ImageView musicIcon;
    ImageView modeImage;
    ImageView nextImage;
    ImageView stateImage;
    TextView songNameTxt;
    VolumeView volumeView;

    /**
     * Each MSG_REFRESH_PROGRESS reads progress and posts itself again, forming a loop. Callers
     * remove pending messages before sending a new one, so only one loop runs. Pausing and
     * dissmiss stop the loop.
     */
    Handler handler = new SafeDispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_PROGRESS:
                    musicSeek.setProgress(mMusicModel.getPlayProgress());
                    sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
                    break;
                default:
                    break;
            }
        }
    };

    public RoomSongPage(ViewGroup layout) {
        songLayout = layout;
        context = layout.getContext();
        // The list is seeded before initView because initView builds the adapter over
        // songInfoList.
        mMusicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
        // 初始化列表
        songInfoList.addAll(mMusicModel.getSongList());
        initView();
    }

    private void initView() {
        MFTitle title = (MFTitle) songLayout.findViewById(R.id.room_page_title);
        // Back does nothing unless a listener was set through setOnLeftClickListener.
        title.setLeftBtn(R.drawable.ww_common_back_white, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });
        // Stops playback, refreshes the player and list, then closes the panel through the same
        // listener as back.
        title.setRightImageBtn(R.drawable.ww_room_song_stop, new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_4_CloseMusicPlayer_RoomMusic");
                mMusicModel.stopMusic();
                updateMusicPlayer();
                updateSongInfoList();
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });
        title.setTitle(R.string.ww_room_song_list_title);

        // 无歌曲空页面
        emptyView = (EmptyView) songLayout.findViewById(R.id.room_view_empty);
        // Shown by default; updateSongInfoList later swaps it with the list according to the song
        // count.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setButtonVisible(true);
        emptyView.setButtonText(R.string.ww_room_add_song);
        emptyView.setAction(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchSongsActivity.navigateFrom(songLayout.getContext());
            }
        });
        emptyView.setTip(R.string.ww_room_no_song_tip);
        emptyView.setIcon(R.drawable.ww_room_headset_icon);
        emptyView.setBackgroundColor(context.getResources().getColor(R.color.ww_transparent));

        searchView = songLayout.findViewById(R.id.room_search_song);
        searchView.setOnClickListener(this);
        songList = (ListView) songLayout.findViewById(R.id.room_song_list);
        adapter = new RoomSongAdapter(context, songInfoList);
        songList.setAdapter(adapter);
        songList.setOnItemClickListener(this);
        songList.setOnItemLongClickListener(this);

        musicPlayView = songLayout.findViewById(R.id.room_music_player);
        musicSeek = (SeekBar) musicPlayView.findViewById(R.id.room_music_seekBar);
        // Progress values are shown against a maximum of 200; disabling the bar keeps it
        // display-only, so users cannot seek.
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
        // The volume widget works on a 0–100 scale, matching the percentage computed in
        // onVolumeChanged.
        volumeView.initVolume(100);
        volumeView.setOnVolumeChangeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Owners pass straight through; managerInSeat is evaluated only for non-owners and shows a
        // toast when it fails.
        if (!RoomModel.isRoomOwner() && !managerInSeat()) {
            return;
        }
        SSongInfo currentSong = mMusicModel.getCurrentSong();
        SSongInfo songInfo = songInfoList.get(position);
        // Tapping the song that is already current toggles pause/resume instead of restarting it.
        if (currentSong != null && currentSong.songId == songInfo.songId) {
            updatePlayState();
        } else {
            mMusicModel.startMusic(songInfo);
            // 随机播放列表需要随之改变
            if (mMusicModel.getPlayMode() == MusicModel.PlayMode.RANDOM) {
                mMusicModel.initRandomSongList();
            }
        }
    }

    /**
     * 更新播放状态
     */
    private void updatePlayState() {
        // Start and Resume both pause, but only Resume reports the pause event. Pause resumes and
        // restarts the progress loop, removing any pending message first so the loop is not
        // doubled. Any other state changes nothing here, but the icons and list are still
        // refreshed below.
        switch (mMusicModel.getPlayState()) {
            case kRoomMusicStart:
                mMusicModel.pauseMusic();
                handler.removeMessages(MSG_REFRESH_PROGRESS);
                break;
            case kRoomMusicResume:
                StatisticsLogic.getInstance().reportEvent("v2_4_PauseMusic_RoomMusic");
                mMusicModel.pauseMusic();
                handler.removeMessages(MSG_REFRESH_PROGRESS);
                break;
            case kRoomMusicPause:
                StatisticsLogic.getInstance().reportEvent("v2_4_PlayMusic_RoomMusic");
                mMusicModel.resumeMusic();
                handler.removeMessages(MSG_REFRESH_PROGRESS);
                handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
                break;
            default:
                break;
        }
        updateMusicState();
        updateSongInfoList();
    }

    /**
     * 显示歌曲列表
     */
    public void show() {
        // Callbacks arrive only between show and dissmiss, so the panel refreshes itself on
        // opening to catch up.
        songLayout.setVisibility(View.VISIBLE);
        NotificationCenter.INSTANCE.addObserver(this);
        updateSongInfoList();
        updateMusicPlayer();
    }

    /**
     * 隐藏歌曲列表
     */
    public void dissmiss() {
        songLayout.setVisibility(View.GONE);
        NotificationCenter.INSTANCE.removeObserver(this);
        handler.removeMessages(MSG_REFRESH_PROGRESS);
    }

    public boolean isShowing() {
        if (songLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Empty state follows the local songInfoList, while updateMusicPlayer enables buttons from the
     * model's list.
     */
    private void updateSongInfoList() {
        // 更新列表
        adapter.notifyDataSetChanged();

        // 空状态
        if (songInfoList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            songList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            songList.setVisibility(View.GONE);
        }
    }

    /**
     * The play, mode and next buttons are enabled only when the model has at least one song.
     */
    private void updateMusicPlayer() {
        if (mMusicModel.getSongList().size() > 0) {
            stateImage.setEnabled(true);
            modeImage.setEnabled(true);
            nextImage.setEnabled(true);
        } else {
            stateImage.setEnabled(false);
            modeImage.setEnabled(false);
            nextImage.setEnabled(false);
        }
        SSongInfo songInfo = mMusicModel.getCurrentSong();
        // 正在播放
        if (songInfo != null) {
            // With a current song, the cover, name and volume are shown and the progress loop is
            // restarted.
            Image.loadMusicPic(songInfo.picUrl, musicIcon);
            songNameTxt.setText(songInfo.songName);
            volumeView.setEnabled(true);
            handler.removeMessages(MSG_REFRESH_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, REFRESH_PROGRESS_GAP);
            updateMusicState();
        } else { // 无音乐播放中
            // Cancelling any pending image load before setting the default icon keeps a late load
            // from overwriting it.
            Image.cancelDisplayTask(musicIcon);
            musicIcon.setImageResource(R.drawable.ww_default_song_icon);
            volumeView.setEnabled(false);
            songNameTxt.setText(R.string.ww_room_no_song_playing);
            musicSeek.setProgress(0);
            stateImage.setImageResource(R.drawable.ww_room_song_play);
        }
        volumeView.setCurrentVolume(mMusicModel.getMusicVolume());
        updateMusicMode();
    }

    private void updateMusicMode() {
        // Any mode other than these three leaves the icon unchanged.
        switch (mMusicModel.getPlayMode()) {
            case SINGLE:
                modeImage.setImageResource(R.drawable.ww_room_song_mode_single);
                break;
            case RANDOM:
                modeImage.setImageResource(R.drawable.ww_room_song_mode_random);
                break;
            case CIRCLE:
                modeImage.setImageResource(R.drawable.ww_room_song_mode_circle);
                break;
            default:
                break;
        }
    }

    private void updateMusicState() {
        // Start and Resume show the pause icon; Stop and Pause show the play icon.
        switch (mMusicModel.getPlayState()) {
            case kRoomMusicStart:
                stateImage.setImageResource(R.drawable.ww_room_song_pause);
                break;
            case kRoomMusicResume:
                stateImage.setImageResource(R.drawable.ww_room_song_pause);
                break;
            case kRoomMusicStop:
                stateImage.setImageResource(R.drawable.ww_room_song_play);
                break;
            case kRoomMusicPause:
                stateImage.setImageResource(R.drawable.ww_room_song_play);
                break;
            default:
                break;
        }
    }

    private boolean managerInSeat() {
        // Passes only if the user is a room manager and the current uid is seated. Any other user,
        // including an ordinary member, gets the toast and false.
        if (!RoomModel.isRoomManager() || !RoomModel.instance().isUserInSeat(NativeMapModel.myUid())) {
            ToastUtil.show(context, R.string.ww_room_manager_forbid_operate_music_tip);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!RoomModel.isRoomOwner() && !managerInSeat()) {
            return;
        }
        // Called after the permission check, so denied taps do not start the click interval.
        ViewUtils.setClickInterval(v);
        switch (v.getId()) {
            case R.id.room_search_song:
                SearchSongsActivity.navigateFrom(songLayout.getContext());
                break;
            case R.id.room_song_play_mode:
                // Each tap cycles the mode CIRCLE → RANDOM → SINGLE → CIRCLE, reporting an event
                // chosen by the mode before the change.
                switch (mMusicModel.getPlayMode()) {
                    case CIRCLE:
                        StatisticsLogic.getInstance().reportEvent("v2_4_ContiueStyle_RoomMusic");
                        mMusicModel.setPlayMode(MusicModel.PlayMode.RANDOM);
                        break;
                    case RANDOM:
                        StatisticsLogic.getInstance().reportEvent("v2_4_RandomStyle_RoomMusic");
                        mMusicModel.setPlayMode(MusicModel.PlayMode.SINGLE);
                        break;
                    case SINGLE:
                        StatisticsLogic.getInstance().reportEvent("v2_4_OneSongStyle_RoomMusic");
                        mMusicModel.setPlayMode(MusicModel.PlayMode.CIRCLE);
                        break;
                    default:
                        break;
                }
                updateMusicMode();
                break;
            case R.id.room_song_play_state:
                // With no current song, the state button starts playback through playNext(true)
                // instead of toggling.
                if (mMusicModel.getCurrentSong() == null) {
                    mMusicModel.playNext(true);
                } else {
                    updatePlayState();
                }
                break;
            case R.id.room_song_play_next:
                StatisticsLogic.getInstance().reportEvent("v2_4_NextMusic_RoomMusic");
                mMusicModel.playNext(true);
                break;
            default:
                break;
        }
    }

    /**
     * Re-syncs both views, since model changes could be missed while callbacks were not being
     * delivered.
     */
    public void onResume() {
        updateSongInfoList();
        updateMusicPlayer();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Always returns true so the long press is consumed and onItemClick does not also fire,
        // even when permission is denied.
        if (!RoomModel.isRoomOwner() && !managerInSeat()) {
            return true;
        }
        final SSongInfo songInfo = songInfoList.get(position);
        // Deletion happens only after confirmation; the delete button hides the box and sends a
        // delete request to the model.
        final MessageBox msgbox = new MessageBox(context);
        msgbox.setText(context.getString(R.string.ww_room_delete) + " " + songInfo.songName);
        msgbox.setButtonText(context.getResources().getString(R.string.ww_room_delete),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgbox.hideMsgBox();
                        mMusicModel.sendDeleteSongReq(songInfo);
                        StatisticsLogic.getInstance().reportEvent("v2_4_DeleteMusic_RoomMusic");
                    }
                },
                context.getResources().getString(R.string.ww_common_cancel), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgbox.hideMsgBox();
                    }
                });
        msgbox.showMsgBox();
        return true;
    }

    @Override
    public void onSongListUpdate(List<SSongInfo> songList) {
        // Clearing and refilling in place keeps the adapter's list reference valid.
        songInfoList.clear();
        songInfoList.addAll(songList);
        updateSongInfoList();
        updateMusicPlayer();
    }

    /**
     * Reads rows straight from the shared list and marks the model's current song.
     */
    static class RoomSongAdapter extends BaseAdapter {
        List<SSongInfo> songList;
        Context mContext;
        MusicModel mModel;

        public RoomSongAdapter(Context context, List<SSongInfo> songList) {
            this.mContext = context;
            this.songList = songList;
            mModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.ww_room_song_item, null);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_song);
                holder.imgPlayIcon = (ImageView) convertView.findViewById(R.id.img_song_play);
                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txtAlbum = (TextView) convertView.findViewById(R.id.txt_album);
                holder.viewMark = convertView.findViewById(R.id.view_mark);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SSongInfo info = songList.get(position);
            // The icon's tag holds the last loaded picture URL, so a recycled row showing the same
            // URL is not reloaded. A null URL leaves the tag null and reloads every time.
            if (holder.imgIcon.getTag() == null || !holder.imgIcon.getTag().equals(info.picUrl)) {
                Image.loadMusicPic(info.picUrl, holder.imgIcon);
                holder.imgIcon.setTag(info.picUrl);
            }
            holder.txtName.setText(info.songName);
            holder.txtAlbum.setText(info.singer + "-《" + info.album + "》");

            SSongInfo mInfo = mModel.getCurrentSong();
            // The current song is matched by songId. It shows a play icon when paused or stopped
            // and a pause icon otherwise, plus the visible mark; every other row resets the
            // background, icon and mark, since row views are reused.
            if (mInfo != null && mInfo.songId == info.songId) {
                convertView.setBackgroundResource(R.drawable.ww_room_song_playing_selector);
                // 播放状态，播放或暂停
                if (mModel.getPlayState() == TRoomMusicAction.kRoomMusicPause || mModel
                        .getPlayState() == TRoomMusicAction.kRoomMusicStop) {
                    holder.imgPlayIcon.setImageResource(R.drawable.ww_room_song_item_play_state);
                } else {
                    holder.imgPlayIcon.setImageResource(R.drawable.ww_room_song_item_pause_state);
                }
                holder.viewMark.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundResource(R.drawable.ww_room_song_item_selector);
                holder.imgPlayIcon.setImageResource(R.drawable.ww_room_song_item_play);
                holder.viewMark.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Caches a row's child views in its tag so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        ImageView imgIcon;
        ImageView imgPlayIcon;
        TextView txtName;
        TextView txtAlbum;
        View viewMark;
    }

    public interface OnLeftClickListener {
        public void onLeftClick();
    }

    /**
     * Optional; when null, back and stop-and-close still act but the panel is not closed.
     */
    OnLeftClickListener onLeftClickListener;

    public void setOnLeftClickListener(
            OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    @Override
    public void onVolumeChange(int volume) {
        // Forwards the user's 0–100 volume choice to the model.
        mMusicModel.updateMusicVolume(volume);
    }

    @Override
    public void onVolumeChanged(int current, int Max) {
        // Converts an absolute volume to a percentage; current 3 with Max 15 gives 3*100/15 = 20.
        // With Max 0, float division yields NaN (cast to 0) or infinity (cast to
        // Integer.MAX_VALUE).
        volumeView.setCurrentVolume((int) ((float) current * 100 / Max));
    }

    @Override
    public void onSongPlayStateChange(SSongInfo info, TRoomMusicAction action) {
        // The list is refreshed as well as the player because rows show the current song's play or
        // pause icon.
        updateSongInfoList();
        updateMusicPlayer();

    }
}
