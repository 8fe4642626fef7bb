/*
 * Room title bar with a left button, a clickable title and an ID/online line, all inflated from
 * one layout. Callers set icons, colours, text and click listeners through thin setters, and no
 * state is kept beyond the child views.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.duowan.voiceroom.R;

public class RoomTitle extends FrameLayout{
    private ImageView leftBtn;
    private TextView titleView;
    private TextView roomIdOnline;

    public RoomTitle(@NonNull Context context) {
        this(context, null);
    }

    public RoomTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_room_title_layout, this, true);
        leftBtn = (ImageView) findViewById(R.id.left_btn);
        titleView = (TextView) findViewById(R.id.title);
        roomIdOnline = (TextView) findViewById(R.id.room_id_online);
    }

    /**
     * Sets the background rather than the image source, so the drawable is stretched to the
     * button's bounds.
     */
    public void setLeftBtnBackgroud(@DrawableRes int resId){
        leftBtn.setBackgroundResource(resId);
    }

    public void setOnLeftBtnClickListener(View.OnClickListener listener){
        leftBtn.setOnClickListener(listener);
    }

    public void setOnTitleClickListener(View.OnClickListener listener){
        titleView.setOnClickListener(listener);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setTitleTextColor(int color){
        titleView.setTextColor(color);
    }

    /**
     * Formats both numbers with %d; for example, roomId 1234 and online 56 give "ID: 1234, 在线:
     * 56". String.format uses the default locale, so the digits follow that locale's formatting.
     */
    public void setRoomIdAndOnline(long roomId, long online){
        String text = String.format("ID: %d, 在线: %d", roomId, online);
        roomIdOnline.setText(text);
    }

    public void setRoomIdOnlineTextColor(int color){
        roomIdOnline.setTextColor(color);
    }
}
