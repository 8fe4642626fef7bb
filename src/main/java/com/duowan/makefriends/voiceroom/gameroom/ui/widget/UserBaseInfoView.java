/*
 * Shows a user's constellation, city, sex and age, inflated from one layout that nests a
 * RoomSexAndAgeView. setUserInfo derives the constellation and the age from the birthday through
 * PersonUtils, then passes sex and age on to the nested view.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.yy.duowan.voiceroom.R;

public class UserBaseInfoView extends FrameLayout{
    private RoomSexAndAgeView sexAndAge;
    private TextView constellation;
    private TextView location;

    public UserBaseInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserBaseInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserBaseInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_user_base_info_view_layout, this, true);
        sexAndAge = (RoomSexAndAgeView) findViewById(R.id.sex_and_age);
        constellation = (TextView) findViewById(R.id.constellation);
        location = (TextView) findViewById(R.id.location);
    }


    public void setUserInfo(UserInfo userInfo){
        // A null user leaves whatever was shown before in place.
        if (userInfo == null){
            return;
        }
        constellation.setText(PersonUtils.getConstellation(userInfo.birthday));
        // An empty city falls back to a fixed placeholder string instead of a blank label.
        if (FP.empty(userInfo.lbsCity)) {
            location.setText("火星");
        } else {
            location.setText(userInfo.lbsCity);
        }
        // Sex is passed to RoomSexAndAgeView, where any value other than EMale shows the girl
        // icon.
        sexAndAge.setSexAndAge(userInfo.sex, PersonUtils.getAge(userInfo.birthday));
    }
}
