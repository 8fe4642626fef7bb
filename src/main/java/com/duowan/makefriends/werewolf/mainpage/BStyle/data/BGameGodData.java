/*
 * Holds one ranked player's stats and current game state for display. makeData fills uid, play
 * count and win rate from a ranking entry, setGameInfo later copies room and game fields from an
 * online status, and the text getters derive labels from these fields.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;

import nativemap.java.Types;

public class BGameGodData {
    public Types.SPersonBaseInfo info;
    public Types.SUserOnlineStatus gameInfo;

    public boolean isPlayingGame;
    public boolean isCanEnterGame;
    public float winRate;
    public long gameCount;

    public long sid;
    public long ssid;
    public long uid;
    public int gameMode;
    public int gameType;
    public long region;


    /**
     * Returns the game name from gameMode and gameType only when setGameInfo judged the game
     * joinable; before that call, or when it is not joinable, it returns the fixed chat prompt.
     */
    public String getConnectText(){
        if (isCanEnterGame){
            return BStyleHelper.getGameName(gameMode, gameType);
        }else {
            return "找TA聊";
        }
    }

    public String getWinPercent(){
        // winRate is a fraction, so 0.62 is passed to the format string as 62.
        return MakeFriendsApplication.getApplication().getString(R.string.ww_game_god_win_rate, winRate * 100);
    }

    public void setGameInfo(Types.SUserOnlineStatus gameInfo) {
        if (gameInfo == null){
            return;
        }
        this.gameInfo = gameInfo;
        isPlayingGame = this.gameInfo.inGame;
        sid = this.gameInfo.ssid;
        ssid = this.gameInfo.ssid;
        gameMode = this.gameInfo.gameMode;
        gameType = this.gameInfo.gameType;
        region = this.gameInfo.region;
        isCanEnterGame = BStyleHelper.isCanEnterGame(isPlayingGame, region);
    }


    public static BGameGodData makeData(Types.SGodPlayerPersionInfo inner){
        BGameGodData gameGodData = new BGameGodData();
        gameGodData.gameCount = inner.playCounts;
        gameGodData.winRate = inner.winRate;
        gameGodData.uid = inner.uid;
        return gameGodData;
    }

}
