/*
 * Resolves a uid to its yyId and hands it to the view. It checks the PreLoginModel cache first,
 * otherwise requests user info asynchronously and writes the answer back into that cache. The
 * constructor registers the presenter with the view, start performs the lookup and stop does
 * nothing.
 */
package com.duowan.makefriends.person.info;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.user.UserInfo;

public class PersonInfoPresenter implements IPersonInfo.IPresenter {

    private final long mUid;
    private final IPersonInfo.IView mView;

    private static final String TAG = "PersonInfoPresenter";

    public PersonInfoPresenter(long uid, IPersonInfo.IView view) {
        mUid = uid;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // A uid of zero or below is only logged, and the view never receives an id.
        if (mUid > 0) {
            long cachedYyId = MakeFriendsApplication.instance().getModel(PreLoginModel.class).getYYIdFromCache(mUid);
            // A cached value of zero or less counts as a miss and triggers the remote request.
            if (cachedYyId > 0) {
                mView.setId(cachedYyId);
            } else {
                ShenquPersonInfoHandler.newInstance().requestUserInfo(
                        mUid, new ShenquPersonInfoHandlerApi.UserInfoListener() {
                            @Override
                            public void onRetrieve(UserInfo info) {
                                // A null response is dropped without any log, and the view is not
                                // updated.
                                if (info != null) {
                                    Logger.info(TAG, "on yy person info, uid: %d, yyId: %d",
                                            info.userId, info.yyId);
                                    // The cache is keyed by mUid, not info.userId, so a later
                                    // start for the same uid skips the request; the write happens
                                    // before setId.
                                    MakeFriendsApplication.instance().getModel(PreLoginModel.class)
                                            .setYyId(mUid, info.yyId);
                                    mView.setId(info.yyId);
                                }
                            }
                        });
            }
        } else {
            Logger.error(TAG, "start uid <= 0");
        }
    }

    @Override
    public void stop() {

    }
}
