/*
 * Shows a sex icon and an age number, both inflated from one layout; setSexAndAge is the only way
 * to update them.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.yy.duowan.voiceroom.R;

public class RoomSexAndAgeView extends RelativeLayout {
    private ImageView sexIcon;
    private TextView ageText;

    public RoomSexAndAgeView(@NonNull Context context) {
        this(context, null);
    }

    public RoomSexAndAgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSexAndAgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached directly to this RelativeLayout, so the layout's children become this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.vr_room_sex_age_view_layout, this, true);
        sexIcon = (ImageView) findViewById(R.id.sex);
        ageText = (TextView) findViewById(R.id.age);
    }


    /**
     * Only TSex.EMale gets the boy icon; every other value, including null, gets the girl icon.
     * The age is printed exactly as given, so 0 or a negative number shows literally; for example,
     * age 23 gives "23".
     */
    public void setSexAndAge(TSex tSex, int age){
        String ageStr = String.valueOf(age);
        if (tSex == TSex.EMale){
            sexIcon.setBackgroundResource(R.drawable.vr_room_boy_icon);
        } else {
            sexIcon.setBackgroundResource(R.drawable.vr_room_girl_icon);
        }
        ageText.setText(ageStr);
    }

}
