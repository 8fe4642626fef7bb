/*
 * Forwards the game-dispatch callbacks and the view's start and exit requests straight to static
 * GameApi calls, and holds no state of its own.
 */
package com.duowan.makefriends.pkgame.cocos2dx;

import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.game.dispather.callback.GameDispatchCallback;
import com.duowan.makefriends.pkgame.PkGameApi;

public class Cocos2dxViewModel extends BaseViewModel implements GameDispatchCallback, PkGameApi.PkGameCallback, PkGameApi.PkGameWebCallback {


    @Override
    protected void onCreate() {
    }

    @Override
    public void onGetGameExtraInfo(String gameId, String opt) {
        // Only opt is forwarded; the gameId argument is ignored.
        GameApi.setGameExtraInfo(opt);
    }

    @Override
    public void onPKxdGetGameKV(String value) {
        GameApi.notifyGameKV(value);
    }

    @Override
    public void onPKxdTransMsgToWebNotify(String type, String data) {
        GameApi.transMsgToWeb(type, data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void exitGame() {
        // Reached from Cocos2dxGameView.doGameExit, which runs both on a forced clean at init and
        // on explicit exit.
        GameApi.exitGame();
    }

    public void startGame() {
        GameApi.startGame();
    }

}
