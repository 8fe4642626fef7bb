/*
 * Toggle button for blocking or allowing a user's speech. The status flag chooses the icon and
 * label: true shows the allow state and false the block state. A click passes the state before the
 * toggle to the listener, then flips the flag and redraws. setStatus changes the state without
 * notifying the listener.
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

import com.yy.duowan.voiceroom.R;

/**
 *
 * 禁言 允许操控 按钮
 */
public class BanSpeakButton extends FrameLayout {
    private TextView text;
    private ImageView  icon;
    private boolean status;
    private OnButtonClickListener  listener;

    public BanSpeakButton(@NonNull Context context) {
        this(context, null);
    }

    public BanSpeakButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public BanSpeakButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this frame puts the child views inside it before findViewById looks them
        // up.
        LayoutInflater.from(context).inflate(R.layout.vr_ban_speak_btn_view_layout, this, true);
        icon = findViewById(R.id.ban_icon);
        text = findViewById(R.id.ban_text);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the old state. For example, with status false it gets
                // false, then status becomes true and the allow label is shown.
                if(listener != null){
                    listener.onClick(status);
                }
                status = !status;
                updateView();
            }
        });
    }

    /**
     * Sets the shown state from outside without calling the listener.
     */
    public void setStatus( boolean status){
        this.status = status;
        updateView();
    }

    private void updateView(){
        if(status){
            icon.setBackgroundResource(R.drawable.vr_allow_speak_icon);
            text.setText("允许发言");
        }else{
            icon.setBackgroundResource(R.drawable.vr_ban_speak_icon);
            text.setText("屏蔽发言");
        }
    }

    public void setBanBtnClick(OnButtonClickListener listener){
        this.listener = listener;
    }

    /**
     * nowState is the state as it was before the click flipped it.
     */
    public interface OnButtonClickListener{
        void onClick(boolean nowState);
    }

}
