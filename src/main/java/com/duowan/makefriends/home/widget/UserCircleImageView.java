/*
 * Circular portrait for one user that never settles on a default portrait. update reads cached
 * base info from PersonModel, and doUpdateHeader loads that portrait. When CommonModel reports the
 * portrait as the default one, doUpdateHeader asks HomeModel for another random user id and starts
 * over with it. If base info is not cached yet, nothing loads until a base-info-fetched
 * notification for the current uid arrives through NotificationCenter and takes the same path.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class UserCircleImageView extends PersonCircleImageView implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * Uid currently shown; doUpdateHeader may replace it with a substitute user's id.
     */
    long uid;
    PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);

    public UserCircleImageView(Context context) {
        super(context);
        init(context);
    }

    public UserCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registered at construction and again on attach, and removed on detach.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void update(long uid) {
        this.uid = uid;
        LogFacade.debug(this, "update user wall header");
        // A null result means the info is not cached yet; the fetched notification finishes the
        // job later.
        Types.SPersonBaseInfo baseInfo = personModel.getPersonBaseInfo(uid);
        if (baseInfo != null) {
            doUpdateHeader(baseInfo.portrait);
        }
    }

    private void doUpdateHeader(String portrait) {
        if ( MakeFriendsApplication.instance().getModel(CommonModel.class).isDefaultPortrait(portrait) ) {
            long noDefaultUid = HomeModel.instance.nextRandomUserId();
            LogFacade.debug(UserCircleImageView.this, "default header uid:"+uid + ",new uid:" + noDefaultUid);
            // A non-positive id means no substitute is available, so the view keeps whatever image
            // it had. Each substitute goes through update again, so a run of default portraits
            // keeps drawing new ids.
            if (noDefaultUid > 0) {
                update(noDefaultUid);
            }
        } else {
            LogFacade.debug(this, portrait);
            Image.loadPortrait(portrait, this);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // The uid > 0 test keeps a view that was never given a user from reacting to notifications
        // for id 0.
        if (baseInfo.uid == uid && uid > 0) {
            doUpdateHeader(baseInfo.portrait);
        }
    }
}
