/*
 * Decides whether the signed-in user is an old werewolf account and whether they chose to jump
 * straight to the werewolf main page. It combines the server's first-login time with flags kept in
 * per-user storage. The singleton registers with NotificationCenter when it is built, so werewolf
 * user-info replies reach onGetGameUserInfo. That method loads the stored settings once per uid
 * and then notifies showGuideCallBack observers. isJumpToWerewolfMainPage returns true only when
 * both the old-account flag and the saved jump choice are true.
 */
package com.duowan.makefriends.oldaccountguide;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class OldAccountGuideLogic implements IWWCallback.IWWWolfUserInfo {

    private static final String TAG = OldAccountGuideLogic.class.getSimpleName();
    private static final String KEY_WEREWOLF_ACCOUNT = "oldaccount_guide_werewolf_account";
    // 狼人杀账号base 时间 2017年11月22日00:00:00
    private static final long WEREWOLF_ACCOUNT_SEP_UTC_SECOND = 1511280000L;
    private static final String KEY_JUMP_WEREWOLF_MAINPAGE = "oldaccount_guide_jump_werewolfmainpage";

    public static OldAccountGuideLogic getInstance() {
        if (sInstance == null) {
            sInstance = new OldAccountGuideLogic();
        }
        return sInstance;
    }

    private OldAccountGuideLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private static OldAccountGuideLogic sInstance;
    /**
     * Uid whose settings were last loaded; 0 until the first matching user-info reply arrives.
     */
    private long mReadUserId = 0L;
    private boolean mShowingHomeGuide = false;
    private boolean mWerewolfOldAccount = false;
    private boolean mJumpWerewolfMainPageCache = false;


    @Override
    public void onGetGameUserInfo(Types.TRoomResultType type, Types.SWerewolfUserInfo info) {
        // Only a successful reply about the current user is handled, and only once per uid, so
        // repeated replies for the same account do not reload storage.
        if (type == Types.TRoomResultType.kRoomResultTypeOk && info.uid == SdkWrapper.instance().getMyUid()
                && mReadUserId != SdkWrapper.instance().getMyUid()) {
            mReadUserId = SdkWrapper.instance().getMyUid();

            CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage configStorage) {
                    // A stored value takes priority; the first-login time is consulted only when
                    // the key has never been stored.
                    boolean firstGetMessage = !configStorage.hasKey(KEY_WEREWOLF_ACCOUNT);
                    if (!firstGetMessage) {
                        mWerewolfOldAccount = configStorage.getBoolean(KEY_WEREWOLF_ACCOUNT, false);
                    } else if (info.firstLoginTime > 0) {
                        // 狼人杀账号,时间小于 分界线的为老用户
                        mWerewolfOldAccount = info.firstLoginTime > WEREWOLF_ACCOUNT_SEP_UTC_SECOND ? false : true;
                    } else {
                        mWerewolfOldAccount = false;
                    }
                    // The jump choice is reloaded for every new uid, so a previous user's
                    // in-memory value does not carry over.
                    mJumpWerewolfMainPageCache = configStorage.getBoolean(KEY_JUMP_WEREWOLF_MAINPAGE, false);
                    // Runs after both flags are set, so observers reading isJumpToWerewolfMainPage
                    // see the new user's values.
                    NotificationCenter.INSTANCE.getObserver(IOldAccountGuide.showGuideCallBack.class).onGuideConfigUpdate();
                }
            });

        }
    }

    public void saveJumpWerewolfMainPage(boolean jump) {
        // 防止重复写入
        if (NativeMapModel.myUid() != 0 && mJumpWerewolfMainPageCache != jump) {
            mJumpWerewolfMainPageCache = jump;
            CommonModel.getCurrentUserStorage().putBoolean(KEY_JUMP_WEREWOLF_MAINPAGE, jump);
            LogFacade.debug(TAG, "saveJumpWerewolfMainPage " + jump);
        }
    }

    /**
     * True only for the uid whose guide settings were loaded last.
     */
    public boolean isUser(long uid) {
        return mReadUserId == uid;
    }

    public boolean isJumpToWerewolfMainPage() {
        return mWerewolfOldAccount && mJumpWerewolfMainPageCache;
    }

    public boolean isShowingHomeGuide() {
        return mShowingHomeGuide;
    }

}
