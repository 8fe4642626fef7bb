package com.yy.mobile.ui.shenqu.videoplayer;

import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreClient;
import com.garvato.core.CoreManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoManager;

/**
 * Serves one lookup at a time. It registers for core events on creation and unregisters after the
 * first answer, whether that comes from the cache or from a server event. A single instance
 * therefore gets no further events after answering once.
 */
public class ShenquPersonInfoHandler implements ICoreClient {

    private long mUid;
    private ShenquPersonInfoHandlerApi.EntInfoListener mEntInfoListener;
    private ShenquPersonInfoHandlerApi.UserInfoListener mUserInfoListener;
    private DialogLinkManager mDialogManager;
    private EntUserInfo mEntInfo;
    private UserInfo mUserInfo;

    public static ShenquPersonInfoHandler newInstance() {
        return new ShenquPersonInfoHandler();
    }

    private ShenquPersonInfoHandler() {
        // Registration starts in the constructor, so events can arrive before any request is made.
        // Until a request sets mUid it is 0.
        CoreManager.registerClient(this);
    }

    public void requestEntUserInfo(BaseActivity2 activity, boolean refresh, long uid,
            ShenquPersonInfoHandlerApi.EntInfoListener listener) {
        Logger.info(this, "requestEntUserInfo() called , uid : " + uid);
        if (refresh) {
            mDialogManager = activity.getDialogLinkManager();
            mDialogManager.showProgressDialog("");
        }
        mUid = uid;
        mEntInfoListener = listener;
        // check if data in cache
        mEntInfo = CoreManager.getClient(EntProfileClient.class).getEntUserInfo(uid);
        // On a cache hit the listener is called before this method returns, and the handler
        // unregisters at once.
        if (mEntInfo == null) {
            // EntUserInfo not in cache, try to fetch from server
            CoreManager.getClient(EntProfileClient.class).requestEntUserInfo(uid);
        } else {
            // Data exists in the cache, notify the listener
            mEntInfoListener.onRetrieve(mEntInfo);
            CoreManager.unregisterClient(this);
            mEntInfoListener = null;
            if (mDialogManager != null) {
                mDialogManager.dismissDialog();
            }
        }
    }

    /**
     * Shows no loading dialog. A dialog manager kept from an earlier refreshing call is still
     * dismissed on a cache hit.
     */
    public void requestEntUserInfo(long uid, ShenquPersonInfoHandlerApi.EntInfoListener listener) {
        Logger.info(this, "requestEntUserInfo() called , uid : " + uid);
        mUid = uid;
        mEntInfoListener = listener;
        // check if data in cache
        mEntInfo = CoreManager.getClient(EntProfileClient.class).getEntUserInfo(uid);
        if (mEntInfo == null) {
            // EntUserInfo not in cache, try to fetch from server
            CoreManager.getClient(EntProfileClient.class).requestEntUserInfo(uid);
        } else {
            // Data exists in the cache, notify the listener
            mEntInfoListener.onRetrieve(mEntInfo);
            CoreManager.unregisterClient(this);
            mEntInfoListener = null;
            if (mDialogManager != null) {
                mDialogManager.dismissDialog();
            }
        }
    }

    public void requestUserInfo(long uid, ShenquPersonInfoHandlerApi.UserInfoListener listener) {
        Logger.info(this, "requestUserInfo() called , uid : " + uid);
        mUid = uid;
        mUserInfoListener = listener;
        // check if data in cache
        UserInfoManager userClient = CoreManager.getCore(UserInfoManager.class);
        // When there is no user client, nothing is called back from here. The listener stays
        // stored and the handler stays registered.
        if (userClient == null)
            return;
        mUserInfo = userClient.getCacheUserInfoByUid(uid);
        if (mUserInfo == null) {
            // UserInfo not in cache, try to fetch from server
            Logger.info(this, "requestUserInfo() getDataFromCache");
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(uid, true);
        } else {
            // Data exists in the cache, notify the listener
            mUserInfoListener.onRetrieve(mUserInfo);
            CoreManager.unregisterClient(this);
            mUserInfoListener = null;
        }
    }

    /**
     * Only an error-free reply for mUid reaches the listener. The handler unregisters only after
     * that reply, and only when no ent info lookup is pending.
     */
    @CoreEvent(IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean success, CoreError coreError) {
        if (coreError == null && info != null && info.userId == mUid && mUserInfoListener != null) {
            Logger.info(this, "onRequestDetailUserInfo() : " + info.toString());
            if (mUserInfoListener != null) {
                mUserInfoListener.onRetrieve(info);
            }
            mUserInfoListener = null;
            if (mEntInfoListener == null) {
                CoreManager.unregisterClient(this);
            }
        } else {
            Logger.info(this, "onRequestDetailUserInfo() : CoreError or uid not matches or info==null or mUserInfoListener == null");
        }
    }

    @CoreEvent(IProfileClient.class)
    public void onRequestProfile(EntUserInfo info) {
        // info is read before any null check, so the event must carry a non-null EntUserInfo.
        if (info.uid == mUid && mEntInfoListener != null) {
            Logger.info(this, "onRequestProfile() : " + info.toString());
            mEntInfoListener.onRetrieve(info);
            mEntInfoListener = null;
            // Unregistering and dismissing the dialog happen only when the uid matched.
            if (mUserInfoListener == null) {
                CoreManager.unregisterClient(this);
            }
            if (mDialogManager != null) {
                mDialogManager.dismissDialog();
            }
        } else {
            Logger.info(this, "onRequestProfile() : uid not matches or info==null");
        }
    }

    /**
     * Same as the refreshing variant, but the dialog manager is passed in. A null manager means no
     * loading dialog is shown.
     */
    public void requestEntUserInfoToShenqu(DialogLinkManager dialogManager,
            boolean refresh, long uid, ShenquPersonInfoHandlerApi.EntInfoListener listener) {
        Logger.info(this, "requestEntUserInfo() called , uid : " + uid);
        if (refresh == true) {
            mDialogManager = dialogManager;
            if (mDialogManager != null) {
                mDialogManager.showProgressDialog("");
            }
        }

        mUid = uid;
        mEntInfoListener = listener;
        // check if data in cache
        mEntInfo = CoreManager.getClient(EntProfileClient.class).getEntUserInfo(uid);
        if (mEntInfo == null) {
            // EntUserInfo not in cache, try to fetch from server
            CoreManager.getClient(EntProfileClient.class).requestEntUserInfo(uid);
        } else {
            // Data exists in the cache, notify the listener
            mEntInfoListener.onRetrieve(mEntInfo);
            CoreManager.unregisterClient(this);
            mEntInfoListener = null;
            if (mDialogManager != null) {
                mDialogManager.dismissDialog();
            }
        }
    }
}
