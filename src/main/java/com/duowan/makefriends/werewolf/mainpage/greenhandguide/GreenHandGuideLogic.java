/*
 * Decides which newcomer guide, if any, the main page should show, using the user's game count and
 * two per-user preference values. Those values are read from the user's SharedPreferences through
 * TaskScheduler.execute and assigned on the UI thread. updateShowGuide then computes mShowGuide
 * and notifies IShowGuide observers when it changes. Game-history results, game-type clicks and
 * login events all re-enter through updateShowGuide, and clicks persist the changed values with
 * saveCache.
 */
package com.duowan.makefriends.werewolf.mainpage.greenhandguide;

import android.content.SharedPreferences;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GreenHandGuideLogic implements IWWCallback.IWWWolfUserInfo, NativeMapModelCallback.LoginNotificationCallback {
    private static String TAG = "GreenHandGuideLogic";

    /**
     * Preference keys shared by the load in mLoadCacheCb and by saveCache; renaming one orphans
     * the stored value.
     */
    private static String SHOWED_10HAPPY = "Showed10Happy";
    private static String NOT_6_GAME_10_HAPPY_COUNT = "Not6Game10HappyCount";

    /**
     * Starts as true, and the loaded value replaces it; the stored default is false when the key
     * is absent.
     */
    private boolean mShowed10Happy = true;
    private int mNot6Game10HappyCount = 0;
    /**
     * Gate for updateShowGuide: until a load completes, it leaves mShowGuide untouched and
     * notifies nobody.
     */
    private boolean mLoadedCache = false;
    /**
     * Holds 0 for no guide, 1 for a history of at most two games, and 2 for the case chosen in
     * updateShowGuide's else branch.
     */
    private int mShowGuide = 0;

    public interface IShowGuide{
        void onShowGuide(int type);
    }

    public static final GreenHandGuideLogic getInstance(){
        return GreenHandGuideLogic.SingletonHandler.instance;
    }

    private static class SingletonHandler {
        private static final GreenHandGuideLogic instance = new GreenHandGuideLogic();
    }

    /**
     * Loading is skipped while myUid() is 0; in that case the login-success notification starts it
     * later.
     */
    private GreenHandGuideLogic(){
        if(NativeMapModel.myUid() != 0){
            loadCacheAsyn();
        }
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * The preferences are read inside this task and copied into finals, then posted to the UI
     * thread. The fields and updateShowGuide are changed only in the posted runnable.
     */
    private Runnable mLoadCacheCb = new Runnable() {
        @Override
        public void run() {
            {
                final CommonModel model =
                        MakeFriendsApplication.instance().getModel(CommonModel.class);
                SharedPreferences pref = model.getUserPreference();

                // With no user preferences, the posted step never runs and mLoadedCache stays
                // false, so no guide is computed.
                if (pref == null) {
                    return;
                }
                final boolean showed10Happy = pref.getBoolean(SHOWED_10HAPPY, false);
                final int not6Game10HappyCount = pref.getInt(NOT_6_GAME_10_HAPPY_COUNT, 0);

                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mShowed10Happy = showed10Happy;
                        mNot6Game10HappyCount = not6Game10HappyCount;
                        mLoadedCache = true;
                        updateShowGuide();
                    }
                });
            }
        }
    };

    private void loadCacheAsyn() {
        TaskScheduler.execute(MemoryHelper.weakPoxy(mLoadCacheCb));
    }

    private void saveCache() {
        final CommonModel model =
                MakeFriendsApplication.instance().getModel(CommonModel.class);
        SharedPreferences pref = model.getUserPreference();

        if (pref == null) {
            return;
        }
        SharedPreferences.Editor editor = pref.edit();
        if(editor == null){
            return;
        }
        editor.putBoolean(SHOWED_10HAPPY, mShowed10Happy);
        editor.putInt(NOT_6_GAME_10_HAPPY_COUNT, mNot6Game10HappyCount);
        // apply returns without waiting for the write to reach storage.
        editor.apply();
    }

    public int getShowGuide(){
        return mShowGuide;
    }

    /**
     * Worked example: totalCount 5, mShowed10Happy false and count 1 gives 2. With totalCount 2,
     * the result is 1 whatever the flags are. Observers hear only a change, such as 0 to 2. A null
     * history or an unloaded cache leaves everything as it was.
     */
    private void updateShowGuide(){
        int last = mShowGuide;
        Types.SWerewolfUserInfo info = WerewolfModel.instance.getMyFightHistory(false);

        if(info != null && mLoadedCache){
            if(info.totalCount <= 2) {
                mShowGuide = 1;
            }else{
                if(!mShowed10Happy && mNot6Game10HappyCount >= 1){
                    mShowGuide = 2;
                }else{
                    mShowGuide = 0;
                }
            }

            if(last != mShowGuide) {
                NotificationCenter.INSTANCE.getObserver(IShowGuide.class).onShowGuide(mShowGuide);
            }
            LogFacade.info(TAG, "updateShowGuide not6,10game count:" + mNot6Game10HappyCount
                    + " showed10happy:" + mShowed10Happy + " showguide:" + mShowGuide);
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType eRoomResultCode, Types.SWerewolfUserInfo info) {
        // Only a successful result for the logged-in uid triggers a recompute, since other users'
        // histories arrive here too.
        if (eRoomResultCode == Types.TRoomResultType.kRoomResultTypeOk
                && info.uid == NativeMapModel.myUid()) {
            updateShowGuide();
        }
    }

    /**
     * Play type 7 marks the guide as acknowledged when guide 2 is already showing or the history
     * has two or more games, then persists and recomputes. Any type other than 2 or 7 bumps the
     * counter instead.
     */
    public void onClickGameType(int playType){
        if(!mShowed10Happy && playType == 7) {
            Types.SWerewolfUserInfo info = WerewolfModel.instance.getMyFightHistory(false);

            if(mShowGuide == 2 || (info != null && info.totalCount >= 2)){
                // 如果已经在显示引导，再次点击表明已经知道引导功能，或者记录已经超过两次，隐藏引导
                mShowed10Happy = true;
                saveCache();
                updateShowGuide();
            }
        }

        if(!mShowed10Happy && !is6Game(playType) && playType != 7){
            // 非6人和十人场
            mNot6Game10HappyCount++;
            // The cap keeps the counter at 0 or 1, which is all the >= 1 check in updateShowGuide
            // needs.
            mNot6Game10HappyCount = Math.min(mNot6Game10HappyCount, 1);
            saveCache();
            updateShowGuide();
        }
    }

    private static boolean is6Game(int playType){
        return  playType == 2;
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Reset without notifying, so when the reload finishes, observers hear only a non-zero
        // result.
        mShowGuide = 0;
        mLoadedCache = false;
        loadCacheAsyn();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        // There is no reload here, so no guide is computed until a later login success.
        mShowGuide = 0;
        mLoadedCache = false;
    }
}
