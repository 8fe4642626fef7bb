/*
 * Drives a room's music widget: for the room owner, a small play icon that opens a full panel with
 * song picture, name, play/pause, song list and volume controls; for other users, the same icon
 * slides out a scrolling song-name strip. Each show or dismiss starts a view animation and sets
 * isPlayAnimation, and the animation-end listeners clear it, so clicks and outside touches are
 * ignored until the animation ends. updateWidget reads the current song and play state from
 * MusicModel and sets visibilities, texts, the state image and the icon's spin. The spin is an
 * ObjectAnimator that is ended and rebuilt, never paused in place.
 */
package com.duowan.makefriends.room.plugin.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.voicepanel.RoomTemplateUIData;
import com.duowan.makefriends.room.widget.MarqueeTextView;
import com.duowan.makefriends.room.widget.VolumeView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RoomSongWidget implements View.OnClickListener, VolumeView.OnVolumeChangeListener{
    /**
     * Milliseconds for each of the four show/dismiss animations.
     */
    static final int ANIM_DURATION = 500;
    /**
     * In dp, added to half the screen width when sizing the song-name strip in showSimpleWidget.
     */
    static final int SIMPLE_WIDGET_LOCATION = 44;
    /**
     * Milliseconds for one full 360° turn of the play icon.
     */
    static final int ROTATE_ANIM_DURATION = 1500;
    Context context;
    ViewGroup songWidget;
    View simpleWidget;
    MarqueeTextView simpleSongName;
    TextView normalSongName;
    ImageView handlerImg;
    View normalWidget;
    ImageView musicIcon;
    ImageView listImage;
    ImageView stateImage;
    VolumeView volumeView;
    SongWidgetVisibilityListener visibilityListener;

    /**
     * Shared by every animation here, so all of them move at constant speed.
     */
    LinearInterpolator interpolator = new LinearInterpolator();
    Animation simpleWidgetComeAnim;
    Animation simpleWidgetBackAnim;
    AnimationSet normalWidgetComeAnim;
    AnimationSet normalWidgetBackAnim;
    ObjectAnimator rotateAnim;
    /**
     * True from the start of a show/dismiss animation until its end listener runs; the touch,
     * click and dismiss paths return early while it is set.
     */
    boolean isPlayAnimation = false;
    MusicModel mMusicModel;
    Handler handler;

    /**
     * The view must already contain the simple and normal panels with the ids looked up in
     * initView, since every lookup result is used without a null check.
     */
    public RoomSongWidget(ViewGroup view) {
        songWidget = view;
        context = view.getContext();
        mMusicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
        initView();
    }


    private void initView() {
        handler = new SafeDispatchHandler();
        simpleWidget = songWidget.findViewById(R.id.simple_widget);
        handlerImg = (ImageView) songWidget.findViewById(R.id.room_song_play_icon);
        handlerImg.setOnClickListener(this);
        simpleSongName = (MarqueeTextView) songWidget.findViewById(R.id.room_song_name_simple);
        // Consuming every touch on the strip keeps it from reaching songWidget's listener, which
        // would otherwise close the strip.
        simpleWidget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        normalWidget = songWidget.findViewById(R.id.normal_widget);
        musicIcon = (ImageView) songWidget.findViewById(R.id.room_song_icon);
        listImage = (ImageView) songWidget.findViewById(R.id.room_song_play_list);
        listImage.setOnClickListener(this);
        stateImage = (ImageView) songWidget.findViewById(R.id.room_song_play_state);
        stateImage.setOnClickListener(this);
        normalSongName  = (TextView)songWidget.findViewById(R.id.room_song_name_normal);
        volumeView = (VolumeView)songWidget.findViewById(R.id.room_song_volume);
        volumeView.initVolume(100);
        volumeView.setOnVolumeChangeListener(this);
        // Same as the strip: touches inside the open panel are consumed so they don't close it.
        normalWidget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        initAnim();

        // Handles touches that the panels did not consume. It swallows them while animating. For
        // the owner it closes an open panel, and for others it closes a shown strip. Otherwise it
        // returns false so the touch passes on.
        songWidget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isPlayAnimation){
                    return true;
                }
                if (RoomModel.isRoomOwner()) {
                    if (normalWidget.getVisibility() == View.VISIBLE) {
                        dismissNormalWidget();
                        return true;
                    }
                } else {
                    if (simpleSongName.getVisibility() == View.VISIBLE) {
                        dismissSimpleWidget();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Call again whenever the song, play state or role changes; it only sets views from the
     * current model state and starts or stops the icon spin to match.
     */
    public void updateWidget() {
        Types.SSongInfo currentSong = mMusicModel.getCurrentSong();
        if (RoomModel.isRoomOwner()) {
            simpleWidget.setVisibility(View.VISIBLE);
            // The icon is hidden while the owner's panel is open; the panel's back-animation end
            // shows it again.
            if (normalWidget.getVisibility() == View.VISIBLE) {
                handlerImg.setVisibility(View.GONE);
            } else {
                handlerImg.setVisibility(View.VISIBLE);
            }

            if (currentSong == null) {
                // Cancelling first stops a pending picture load from overwriting the default icon.
                Image.cancelDisplayTask(musicIcon);
                musicIcon.setImageResource(R.drawable.ww_default_song_icon);
                normalSongName.setText(R.string.ww_room_no_song_playing);
                stopRotate();
            } else {
                Image.loadMusicPic(currentSong.picUrl, musicIcon);
                normalSongName.setText(currentSong.songName + "-" + currentSong.singer);
                // Only stop and pause halt the spin here; every other state spins the icon.
                if (mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicStop || mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicPause) {
                    pauseRotate();
                } else {
                    startRotate();
                }
            }
            volumeView.setCurrentVolume(mMusicModel.getMusicVolume());
            updateMusicState();
        } else {
            normalWidget.setVisibility(View.GONE);
            if(currentSong != null){
                simpleWidget.setVisibility(View.VISIBLE);
                simpleSongName.setText(currentSong.songName + "-" + currentSong.singer);
                // While the strip is out, showSimpleWidget has already paused the spin, so it
                // stays halted. On stop, stopRotate also swaps back the idle image. The strip's
                // back-animation end restarts the spin if music is playing.
                if(simpleSongName.getVisibility() == View.VISIBLE){
                    if(mMusicModel.getPlayState() != Types.TRoomMusicAction.kRoomMusicStop){
                        pauseRotate();
                    }else{
                        stopRotate();
                    }
                }  else {
                    if(mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicResume || mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicStart){
                        startRotate();
                    }else if(mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicPause){
                        pauseRotate();
                    }else {
                        stopRotate();
                    }
                }
            }else {
                // With no song, a shown strip is animated away, and its end listener hides
                // simpleWidget because the song is still null; otherwise the widget is hidden at
                // once.
                if(simpleSongName.getVisibility() == View.VISIBLE){
                    dismissSimpleWidget();
                }else{
                    simpleWidget.setVisibility(View.GONE);
                }
                stopRotate();
            }
        }
    }

    private void initAnim() {
        // Slides in from 80% of its own width to the right to its place, with no vertical move.
        simpleWidgetComeAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        simpleWidgetComeAnim.setDuration(ANIM_DURATION);
        simpleWidgetComeAnim.setInterpolator(interpolator);

        simpleWidgetComeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                isPlayAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // Without fillAfter the view snaps back after this slide, so the end listener hides the
        // song name to keep it out of sight.
        simpleWidgetBackAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        simpleWidgetBackAnim.setDuration(ANIM_DURATION);
        simpleWidgetBackAnim.setInterpolator(interpolator);

        simpleWidgetBackAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isPlayAnimation = false;
                simpleSongName.setVisibility(View.GONE);
                if(visibilityListener != null){
                    visibilityListener.onDissmiss();
                }
                // The spin restarts only for start or resume; with no song left, the whole strip
                // widget is removed instead.
                if(mMusicModel.getCurrentSong() != null){
                    if(mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicResume || mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicStart){
                        startRotate();
                    }
                }else{
                    simpleWidget.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The panel grows from 60% to full size while sliding in from one full width to the right;
        // scaling pivots on its right edge, half-way down. AnimationSet(true) makes both parts use
        // the set's interpolator, and the set's duration applies to both.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        normalWidgetComeAnim = new AnimationSet(true);
        normalWidgetComeAnim.addAnimation(translateAnimation);
        normalWidgetComeAnim.addAnimation(scaleAnim);
        normalWidgetComeAnim.setDuration(ANIM_DURATION);
        normalWidgetComeAnim.setInterpolator(interpolator);

        normalWidgetComeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                isPlayAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnim = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        normalWidgetBackAnim = new AnimationSet(true);
        normalWidgetBackAnim.addAnimation(translateAnimation);
        normalWidgetBackAnim.addAnimation(scaleAnim);
        normalWidgetBackAnim.setDuration(ANIM_DURATION);
        normalWidgetBackAnim.setInterpolator(interpolator);

        normalWidgetBackAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the small widget and icon first, so the spin can restart on a visible
                // icon before the panel is removed.
                isPlayAnimation = false;
                simpleWidget.setVisibility(View.VISIBLE);
                handlerImg.setVisibility(View.VISIBLE);
                if(mMusicModel.getCurrentSong() != null){
                    if(mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicResume || mMusicModel.getPlayState() == Types.TRoomMusicAction.kRoomMusicStart){
                        startRotate();
                    }
                }
                normalWidget.setVisibility(View.GONE);
                if(visibilityListener != null){
                    visibilityListener.onDissmiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * onShow runs before a show animation starts, and onDissmiss runs when a dismiss animation
     * ends.
     */
    public interface SongWidgetVisibilityListener {
        void onDissmiss();
        void onShow();
    }

    /**
     * Returns true only when the user is a room manager and sits in a seat; in every other case it
     * shows a toast and returns false.
     */
    private boolean managerInSeat(){
        if (RoomModel.isRoomManager() && RoomModel.instance().isUserInSeat(NativeMapModel.myUid())) {
            return true;
        } else {
            ToastUtil.show(context, R.string.ww_room_manager_forbid_operate_music_tip);
            return false;
        }
    }

    private void showSimpleWidget() {
        if(visibilityListener != null){
            visibilityListener.onShow();
        }
        // The spin stays halted while the strip is out; the back animation's end listener restarts
        // it.
        pauseRotate();
        // For example, with a 1080 px screen, dipToPx(44) giving 132 and a 120 px icon, the strip
        // is 540 + 132 - 120 = 552 px wide. The icon must already be laid out, or getWidth() is 0.
        int width = DimensionUtil.getScreenWidth(context) / 2 + DimensionUtil.dipToPx(SIMPLE_WIDGET_LOCATION) - handlerImg.getWidth();
        simpleSongName.getLayoutParams().width = width;
        isPlayAnimation = true;
        // The name is made visible before the slide starts so the animation has content to move.
        simpleSongName.setVisibility(View.VISIBLE);
        simpleWidget.startAnimation(simpleWidgetComeAnim);
    }

    private void dismissSimpleWidget(){
        if(isPlayAnimation){
            return;
        }
        isPlayAnimation = true;
        simpleWidget.startAnimation(simpleWidgetBackAnim);
    }

    /**
     * This method has no isPlayAnimation guard of its own; onClick checks it before calling.
     */
    private void showNormalWidget() {
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }
        isPlayAnimation = true;
        // The small widget is hidden during the panel's show animation and only comes back when
        // the panel's dismiss animation ends.
        simpleWidget.setVisibility(View.GONE);
        pauseRotate();
        normalWidget.setVisibility(View.VISIBLE);
        normalWidget.startAnimation(normalWidgetComeAnim);
    }

    private void dismissNormalWidget(){
        if(isPlayAnimation){
            return;
        }
        isPlayAnimation = true;
        normalWidget.startAnimation(normalWidgetBackAnim);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setClickInterval(v);
        final int id = v.getId();
        // The play icon opens the panel for the owner and toggles the strip for everyone else, but
        // only when no animation is running.
        if(id == R.id.room_song_play_icon){
            if(isPlayAnimation){
                return;
            }
            if(RoomModel.isRoomOwner()){
                showNormalWidget();
                StatisticsLogic.getInstance().reportEvent("v2_4_EasyManageMusic_RoomMusic");
            }else{
                if(simpleSongName.getVisibility() == View.VISIBLE){
                    dismissSimpleWidget();
                } else{
                    StatisticsLogic.getInstance().reportEvent("v2_4_VistorSeeMusic_RoomMusic");
                    showSimpleWidget();
                }
            }
        }else if(id == R.id.room_song_play_list){
            ((RoomChatActivity)context).showSongList();
        }else if(id == R.id.room_song_play_state){
            // With no current song, the state button asks for the next song instead of toggling
            // playback.
            if(mMusicModel.getCurrentSong() == null){
                mMusicModel.playNext(true);
                return;
            }
            // Start and resume pause the music, pause resumes it, and stop or any other state does
            // nothing.
            switch (mMusicModel.getPlayState()){
                case kRoomMusicStart:
                    mMusicModel.pauseMusic();
                    break;
                case kRoomMusicPause:
                    StatisticsLogic.getInstance().reportEvent("v2_4_PlayMusic_RoomMusic");
                    mMusicModel.resumeMusic();
                    break;
                case kRoomMusicResume:
                    StatisticsLogic.getInstance().reportEvent("v2_4_PauseMusic_RoomMusic");
                    mMusicModel.pauseMusic();
                    break;
                default:
                break;
            }
        }
    }

    /**
     * Ends and drops the animator, then resets the icon to its idle image.
     */
    public void stopRotate() {
        if(rotateAnim != null){
            rotateAnim.end();
            rotateAnim = null;
        }
        handlerImg.setImageResource(R.drawable.ww_room_song_play_icon);
    }

    /**
     * Like stopRotate but keeps the playing image, so the icon looks active but still.
     */
    private void pauseRotate(){
        if(rotateAnim != null){
            rotateAnim.end();
            rotateAnim = null;
        }
    }


    private void startRotate() {
        // A new animator is built only when none exists or it has not started, so repeated calls
        // while spinning don't restart the turn.
        if (rotateAnim == null || !rotateAnim.isStarted()){
            rotateAnim = ObjectAnimator.ofFloat(handlerImg, "rotation", 0f, 360f);
            rotateAnim.setDuration(ROTATE_ANIM_DURATION);
            rotateAnim.setInterpolator(interpolator);
            rotateAnim.setRepeatMode(ValueAnimator.RESTART);
            rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            handlerImg.setImageResource(R.drawable.ww_room_song_playing_icon);
            rotateAnim.start();
        }
    }

    private void updateMusicState() {
        // Start and resume show the pause image, pause and stop show the play image, and any other
        // state leaves the image as it is.
        switch (mMusicModel.getPlayState()){
            case kRoomMusicStart:
                stateImage.setImageResource(R.drawable.ww_room_song_pause);
                break;
            case kRoomMusicPause:
                stateImage.setImageResource(R.drawable.ww_room_song_play);
                break;
            case kRoomMusicResume:
                stateImage.setImageResource(R.drawable.ww_room_song_pause);
                break;
            case kRoomMusicStop:
                stateImage.setImageResource(R.drawable.ww_room_song_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVolumeChange(int volume) {
        mMusicModel.updateMusicVolume(volume);
    }

    /**
     * Sets only the slider position; the model is updated through onVolumeChange.
     */
    public void setVolume(int volume){
        volumeView.setCurrentVolume(volume);
    }

    public void setVisibilityListener(SongWidgetVisibilityListener listener){
        this.visibilityListener = listener;
    }

    /**
     * Both top margins come from the template type, and one requestLayout afterwards applies them
     * together.
     */
    public void switchTTemplateType(Types.TTemplateType type){
        int simpleSongWidgetMagin = RoomTemplateUIData.getSimpleSongWidgetMagin(type);
        setViewTopMargin(simpleWidget, simpleSongWidgetMagin);

        int normalSongWidgetMagin = RoomTemplateUIData.getNormalSongWidgetMagin(type);
        setViewTopMargin(normalWidget, normalSongWidgetMagin);
        songWidget.requestLayout();
    }

    /**
     * Assumes the view's parent is a RelativeLayout; only the top margin changes, and the other
     * three keep their current values.
     */
    private void setViewTopMargin(View view,int margin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin,margin,layoutParams.rightMargin,layoutParams.bottomMargin);
    }
}
