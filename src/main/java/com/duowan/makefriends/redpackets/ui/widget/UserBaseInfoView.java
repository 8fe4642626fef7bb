/*
 * Row view that inflates its layout into itself and fills it from a UserInfo. The constellation
 * and the age are both derived from the birthday through PersonUtils. The city comes from lbsCity,
 * and sex with age is handed to the nested RoomSexAndAgeView.
 */
package com.duowan.makefriends.redpackets.ui.widget;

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
import com.duowan.makefriends.redpackets.R;

/**
 * Description : 用户基本信息（性别，年龄，星座，城市）
 */

public class UserBaseInfoView extends FrameLayout{

    private RoomSexAndAgeView sexAndAgeView;
    private TextView constellationText;
    private TextView locationText;
    public UserBaseInfoView(@NonNull Context context) {
        this(context,null);
    }

    public UserBaseInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserBaseInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.rp_user_base_info_view_layout,this,true);
        sexAndAgeView = (RoomSexAndAgeView) findViewById(R.id.sex_and_age);
        constellationText = (TextView) findViewById(R.id.constellation);
        locationText = (TextView) findViewById(R.id.location);
    }

    public void setUserInfo(UserInfo userInfo){
        // A null user changes nothing, so the views keep whatever they showed before.
        if(userInfo == null) return;
        constellationText.setText(PersonUtils.getConstellation(userInfo.birthday));
        // When FP.empty reports the city empty, a fixed fallback text is shown instead of a blank.
        if(FP.empty(userInfo.lbsCity)){
            locationText.setText("火星");
        }else {
            locationText.setText(userInfo.lbsCity);
        }
        sexAndAgeView.setSexAndAge(userInfo.sex,PersonUtils.getAge(userInfo.birthday));
    }
}
