/*
 * Asks PKModel for game-mode unlock info and passes the reply to a single callback. The
 * constructor registers the presenter with NotificationCenter, which is how onGameModeUnlockInfo
 * is reached. onDestroy must be called to unregister it.
 */
package com.duowan.makefriends.home.presenter;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class GameModeUnLockPresenter implements IPKCallback.ITWGameModeUnlockInfoReq{

    private ICallBackTemplate.IP1<Types.SGameModeUnlockInfo> mCb;
    /**
     * Only this factory sets the callback. An instance made with the public constructor receives
     * replies but drops them.
     */
    public static GameModeUnLockPresenter createInstance(ICallBackTemplate.IP1<Types.SGameModeUnlockInfo> cb) {
        GameModeUnLockPresenter psn = new GameModeUnLockPresenter();
        psn.mCb = cb;
        return psn;
    }
    public GameModeUnLockPresenter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Sends the request only. The result arrives later through onGameModeUnlockInfo.
     */
    public void start() {
        PKModel.instance.sendGetGameModeUnlockInfoReq();
    }

    @Override
    public void onGameModeUnlockInfo(Types.SGameModeUnlockInfo info) {
        if (mCb != null) {
            mCb.onCallBack(info);
        }
    }
}
