/*
 * Keeps a shared instance that loads the activity entrance config once init info is ready and
 * caches it in actEntranceList. It then tells each ActEntranceCallback observer through
 * NotificationCenter, and may ask PKModel for the remaining share count. The entrance getters look
 * up entries 1, 2 and 4 in the cached list and return null until the first successful response. It
 * also passes the PK waiting barrage request straight to HttpClient.
 */
package com.duowan.makefriends.act;

import com.duowan.makefriends.act.bean.ActEntranceListBean;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.callback.NativeMapModelCallback;

public class ActModel implements NativeMapModelCallback.QueryInitInfoNotificationCallback {
    /**
     * Returns the holder's instance, which is built lazily the first time this is called.
     */
    public static final ActModel instance() {
        return SingletonHandler.INSTANCE;
    }

    /**
     * Registering here is what lets onQueryInitInfoNotification reach this object.
     */
    public ActModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private static final String TAG = "ActModel";

    /**
     * Stays null until the first successful query, and each later success replaces it.
     */
    public ActEntranceListBean actEntranceList;

    @Override
    public void onQueryInitInfoNotification() {
        LogFacade.debug(TAG, "onQueryInitInfoNotification");
        sendQueryActEntranceList();
    }

    public void getBarragePkWait(HttpClient.CallBack<String> callback){
        HttpClient.getAsync(HttpConfigUrlProvider.getBarragePkWait(), callback);
    }

    private void sendQueryActEntranceList() {
        LogFacade.info(TAG, "sendQueryActEntranceList");
        // The cached list must be stored before observers are told, because their handlers read it
        // back through the getters.
        AppConfigManager.queryAndSaveCache("Act_Entrance", new TaskCallback.Callback<ActEntranceListBean>() {
            @Override
            public void onSuccess(ActEntranceListBean response) {
                LogFacade.verbose(TAG, "sendQueryActEntranceList response %s", JsonHelper.toJson(response));
                actEntranceList = response;
                NotificationCenter.INSTANCE.getObserver(ActEntranceCallback.class).onUpdateActEntrance();

                // The remaining-share request is sent only when the invite reward entrance, entry
                // 1, reports that it can be shown.
                if(getInviteRewardEntrance().canShow()) {
                    PKModel.instance.sendShareRemainTimeReq();
                }
            }

            // Failures are ignored, so any earlier list stays in place and observers are not told.
            @Override public void onError(ErrorBundle error) { }
        });
    }

    public ActEntranceListBean.ActEntrance getInviteRewardEntrance() {
        return actEntranceList != null ? actEntranceList.getEntrance(1) : null;
    }

    public ActEntranceListBean.ActEntrance getSignEntrance() {
        return actEntranceList != null ? actEntranceList.getEntrance(2) : null;
    }

    public ActEntranceListBean.ActEntrance getHomeActEntrance() {
        return actEntranceList != null ? actEntranceList.getEntrance(4) : null;
    }


    /**
     * Holder class for lazy singleton creation: the JVM builds INSTANCE when this class is first
     * used.
     */
    private static class SingletonHandler {
        private static final ActModel INSTANCE = new ActModel();
    }

}
