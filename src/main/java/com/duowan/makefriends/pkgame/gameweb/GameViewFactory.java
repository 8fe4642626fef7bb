/*
 * Turns the view class name stored in a GameBean into a live IGameViewApi by plain string
 * comparison. It covers the three names GameBeanFactory can produce, and it returns null for any
 * other name, including null, and when X5 setup fails.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.cocos2dx.Cocos2dxGameView;
import com.duowan.makefriends.cocos2dx.GameBean;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.FaceDanceGameView;
import com.yy.mobile.util.log.LogFacade;

public class GameViewFactory {
    private static final String TAG = "GameViewFactory";

    public static IGameViewApi getGameView(Context context, GameBean gameBean) {
        IGameViewApi api = null;

        // Calling equals on the constant string keeps a null class name from throwing; such a name
        // simply matches nothing.
        if (FaceDanceGameView.class.getName().equals(gameBean.getGameViewClass())) {
            LogFacade.info(TAG, "create xiaoxiaole ");
            api = new FaceDanceGameView(context);
        } else if (Cocos2dxGameView.class.getName().equals(gameBean.getGameViewClass())) {
            LogFacade.info(TAG, "create isModulerLoadGameMode view ");
            api = new Cocos2dxGameView(context, gameBean);

            // Only snapshot builds on a non-formal server show this toast.
            if (VersionUtils.isSnapShot()) {
                if (!HttpConfigUrlProvider.mIsFormalServer) {
                    ToastUtil.showCenter("当前游戏使用 Cocos2dx 加载");
                }
            }

        } else if (X5WebView.class.getName().equals(gameBean.getGameViewClass())) {
            LogFacade.info(TAG, "create normal X5WebView  ");
            // X5 initialisation and construction are wrapped in a catch of Throwable. A failure is
            // logged, and api stays null when the constructor did not finish.
            try {
                PKModel.instance.initX5();
                // The web view is built on the application context instead of the context that was
                // passed in.
                api = new X5WebView(MakeFriendsApplication.getApplication().getApplicationContext());
                ((X5WebView) api).setJsMatchData(gameBean.getJsMatchData());
            } catch (Throwable e) {
                LogFacade.error(TAG, "load x5 webView error " + e);
            }


        }

        // Callers must handle null here.
        return api;
    }

}
