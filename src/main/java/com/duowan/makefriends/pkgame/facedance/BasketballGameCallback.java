/*
 * Implements the ElbeDex basketball listener by only logging each incoming game event id at debug
 * level; the event data is not read.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.util.Log;

import com.elbedex.ElbeDex;

public class BasketballGameCallback implements ElbeDex.BasketBallGameListener {
    //接收事件的回调函数
    @Override
    public void basketBallGameCallbackFunc(int gameEventId, ElbeDex.BasketballGameEventData gameEventData){
        Log.d("game_callback12", String.format("game event: %d", gameEventId));
    }
}
