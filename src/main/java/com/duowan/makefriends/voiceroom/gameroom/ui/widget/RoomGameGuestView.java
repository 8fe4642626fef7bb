/*
 * Displays one guest seat in a game room: avatar, nickname, mic state, voice-level animation and a
 * leave tip. All of these are inflated from one layout in the three-argument constructor, which
 * the other two delegate to. Image loading is not done here; setPortrait hands the avatar view and
 * URL to an OnImageLoad set beforehand. setMicOpen records the mic state that setVoiceLevel
 * checks, so volume levels only animate after the mic is marked open.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.voiceroom.common.ui.widget.VoiceAnimView;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.callback.OnImageLoad;
import com.yy.duowan.voiceroom.R;

public class RoomGameGuestView extends FrameLayout{
    private PersonCircleImageView headImg;
    private ImageView headMic;
    private TextView  nickName;
    private TextView hostLeaveTip;
    private VoiceAnimView voiceAnim;
    /**
     * Without a listener set, setPortrait does nothing.
     */
    private OnImageLoad imageLoadListener;
    /**
     * Starts false, so voice levels are dropped until setMicOpen(true) is called.
     */
    private boolean micOpen = false;

    public RoomGameGuestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_game_guest_view_layout, this, true);
        headImg = (PersonCircleImageView) findViewById(R.id.head_img);
        headMic = (ImageView) findViewById(R.id.head_mic);
        nickName = (TextView) findViewById(R.id.nick_name);
        hostLeaveTip = (TextView) findViewById(R.id.host_leave_tip);
        voiceAnim = (VoiceAnimView) findViewById(R.id.host_voice_anim);
    }

    public RoomGameGuestView(@NonNull Context context) {
        this(context, null);
    }

    public RoomGameGuestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnImageLoad(OnImageLoad onImageLoad){
        this.imageLoadListener = onImageLoad;
    }

    public void setNickName(String name){
        nickName.setText(name);
    }

    public void setPortrait(String url){
        if (imageLoadListener != null){
            imageLoadListener.onImageLoad(headImg, url);
        }
    }

    public void setMicOpen(boolean open){
        if (open){
            headMic.setBackgroundResource(R.drawable.vr_mic_open_icon);
        } else {
            headMic.setBackgroundResource(R.drawable.vr_mic_close_icon);
        }
        // Stored after the icon swap so that later setVoiceLevel calls see the latest state.
        micOpen = open;
    }

    public void setVoiceLevel(int level){
        if (micOpen){
            voiceAnim.onVolumeLevel(level);
        }
    }

    /**
     * The mic icon and the leave tip are mutually exclusive: showing one always hides the other.
     * micOpen is not touched here, so voice levels keep animating while the host is marked as left
     * if the mic was open.
     */
    public void setHostLeave(boolean leave){
        if (leave){
            headMic.setVisibility(View.GONE);
            hostLeaveTip.setVisibility(View.VISIBLE);
        } else {
            headMic.setVisibility(View.VISIBLE);
            hostLeaveTip.setVisibility(View.GONE);
        }
    }
}
