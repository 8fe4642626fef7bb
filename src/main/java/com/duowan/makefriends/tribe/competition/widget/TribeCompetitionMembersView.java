package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;

import java.util.List;

import nativemap.java.Types;

/**
 * The row of team member portraits shown on the werewolf entrance while a tribe race team is
 * forming: one portrait per member uid, in the team's order (empty while a member's base info is
 * not loaded yet).
 */
public class TribeCompetitionMembersView extends LinearLayout {

    public TribeCompetitionMembersView(Context context) {
        this(context, null);
    }

    public TribeCompetitionMembersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<Long> members) {
        removeAllViews();
        if (members == null) {
            return;
        }
        int size = DimensionUtil.dipToPx(36);
        int margin = DimensionUtil.dipToPx(4);
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        for (Long uid : members) {
            if (uid == null) {
                continue;
            }
            ImageView portrait = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(portrait, params);
            Types.SPersonBaseInfo info = personModel == null ? null : personModel.getPersonBaseInfo(uid);
            if (info != null) {
                Image.loadPortrait(info.portrait, portrait);
            }
        }
    }
}
