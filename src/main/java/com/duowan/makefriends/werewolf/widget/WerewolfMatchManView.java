/*
 * Shows one matched player's round avatar. setData stores a uid and refreshes the view: a uid of
 * zero or less hides it, otherwise the portrait comes from the person model's cached base info,
 * with a default drawable when nothing is cached. The cache may not hold the info yet, so the view
 * registers with the NotificationCenter when it is built. When base info for the same uid arrives
 * later, the handler loads that portrait. The view unregisters when it is detached from the
 * window.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfMatchManView extends FrameLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    Context mContext;
    View mRootView;
    CircledAvatarImageView mAvatarImageView;
    /**
     * Uid currently shown. It is 0 until setData runs, and updateView treats that as hidden.
     */
    long mUid;

    public WerewolfMatchManView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfMatchManView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfMatchManView(@NonNull Context context,@Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_match_man_layou,this,true);
        mAvatarImageView = (CircledAvatarImageView) mRootView.findViewById(R.id.ww_match_avatar);

        // Registered at construction, so fetch notifications reach the view even before setData is
        // called. Removal happens only in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void setData(long uid) {
        mUid = uid;
        updateView();
    }

    private void updateView() {
        if (mUid <= 0) {
            setVisibility(GONE);
        } else {
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid);
            if (personBaseInfo != null) {
                Image.loadPortrait(personBaseInfo.portrait, mAvatarImageView);
            } else {
                // Base info is not cached yet, so the default portrait stays until the
                // notification handler below loads the real one.
                mAvatarImageView.setImageResource(R.drawable.ww_default_portrait);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userInfo) {
        // Notifications arrive for any user. Only one whose uid matches the uid from setData
        // replaces the avatar, and a fetch for another player is ignored.
        if (userInfo != null && userInfo.uid == mUid) {
            Image.loadPortrait(userInfo.portrait, mAvatarImageView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
