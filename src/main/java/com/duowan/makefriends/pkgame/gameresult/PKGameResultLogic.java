/*
 * Tracks per-opponent daily PK result records and picks a variant of the result display.
 * updatePKGameResultRecord finds the opponent in a finished game and writes win, loss or draw to
 * the database repository and to a matching in-memory record. The in-memory list is filled through
 * onPKGameResultRecordUpdate and is emptied when a login succeeds. getPKGameResultType combines a
 * server A/B flag, loaded by fetchABTestConfig, with the source type passed to setFromType. The
 * static checkGameResultDialog builds a wrapper from the pending finish notify, grade summary and
 * win-point notify, fills in fake values where data is missing, and shows the result dialog.
 */
package com.duowan.makefriends.pkgame.gameresult;

import android.support.annotation.Nullable;

import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkgame.dialog.PKGameResultDialog;
import com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecord;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.silencedut.hub_annotation.HubInject;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

@HubInject(api = IPKGameResultLogic.class)
public class PKGameResultLogic implements IPKGameResultCallback.IPKGameResultRecordUpdateCallback, IPKGameResultLogic, NativeMapModelCallback.LoginNotificationCallback {

    private static final String TAG = "PKGameResultLogic";
    /**
     * Stays false until fetchABTestConfig gets a response containing a boolean bTestEnable.
     */
    private boolean bTestEnable = false;//服务端AB测试开关
    private int gameFromType;//游戏来源，匹配还是排位

    /**
     * Holds at most one record per isSame key, because saving a record first removes every match.
     */
    private List<PKGameResultRecord> gameResultRecordCache = new ArrayList<>();

    @Override
    public void onCreate() {
        // Registers with the notification center so that the login callbacks below reach this
        // object.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Drops every cached record after a successful login, so records from an earlier session
        // are not returned.
        if (gameResultRecordCache != null) {
            gameResultRecordCache.clear();
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
    }

    @Override
    public int getPKGameResultType() {
        // Returns 0 while the flag is off; otherwise it returns 1 for source type 11 and 2 for any
        // other type. For example, setFromType(11) with the flag on gives 1.
        if (isBTestEnable()) {
            return isMatchType() ? 1 : 2;
        }
        return 0;
    }

    @Override
    public void setFromType(int fromType) {
        LogFacade.info(TAG, "[setFromType] fromType: %d", fromType);
        gameFromType = fromType;
    }

    private boolean isMatchType() {
        return gameFromType == 11;
    }

    private boolean isBTestEnable() {
        return bTestEnable;
    }

    @Override
    public void fetchABTestConfig() {
        // Asynchronous; a failed request, unparsable JSON or a missing key leaves the flag at its
        // previous value.
        HttpClient.getAsync(HttpConfigUrlProvider.getPkGameResultAbTestConfig(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[fetchABTestConfig] onFailure", e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info(TAG, "[fetchABTestConfig] result: %s", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    bTestEnable = jsonObject.getBoolean("bTestEnable");
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[fetchABTestConfig] onSucceed, json error", e);
                }
            }
        });
    }

    @Override
    public void updatePKGameResultRecord(Types.SPKGameResult result) {
        // Null results and game modes 2 and 3 are not recorded.
        if (result == null || result.gameMode == 2 || result.gameMode == 3) {
            return;
        }
        // Stays -1 if the own uid is not positive or no other player has a positive uid; that case
        // is logged as an error, but the update still runs with -1.
        long targetUid = -1;
        int type = 1;//1-对方失败;2-对方胜利;3-平局
        // The first valid player who is not the local user decides the outcome. For example, with
        // players [me, B with win false], targetUid becomes B and type becomes 1.
        if (result.players != null && NativeMapModel.myUid() > 0) {
            for (Types.SPKPlayer player : result.players) {
                if (player != null && player.uid > 0 && player.uid != NativeMapModel.myUid()) {
                    targetUid = player.uid;
                    type = player.win ? 2 : 1;
                    break;
                }
            }
        }
        // A draw overrides the win or loss taken from the player.
        if (result.draw) {
            type = 3;
        }
        if (targetUid < 0) {
            LogFacade.error(TAG, "[updatePKGameResultRecord] wrong target: %d, mUid: %d, players: %s", targetUid, NativeMapModel.myUid(), JsonHelper.toJson(result.players));
        }
        LogFacade.info(TAG, "[updatePKGameResultRecord] targetUid: %d, gameId: %s, result: %d", targetUid, result.gameId, type);
        // The database is updated on every call, while the in-memory record changes only when one
        // exists for today and this target.
        DBManager.instance().getPkGameResultRecordRepository().updateRecord(targetUid , type);
        PKGameResultRecord cache = getPKGameResultRecordCache(targetUid, result.gameId);
        if (cache != null) {
            cache.updateResult(type);
        }
    }

    //结果记录回调
    @Override
    public void onPKGameResultRecordUpdate(@Nullable PKGameResultRecord record) {
        LogFacade.info(TAG, "[onPKGameResultRecordUpdate] record: %s", JsonHelper.toJson(record));
        savePKGameResultRecordCache(record);
    }

    @Override
    public PKGameResultRecord getPKGameResultRecordCache(long targetUid, String gameId) {
        // A record matches when its timestamp equals the start of the current day and its target
        // uid is equal; if several match, the last one in the list is returned, and null if none.
        long timeStamp = TimeUtil.getDayStartTimeStamp();
        PKGameResultRecord cache = null;
        for (PKGameResultRecord item : gameResultRecordCache) {
            if (item != null && item.getTimeStamp() == timeStamp && item.getTargetUid() == targetUid) {
                cache = item;
            }
        }
        return cache;
    }

    private void savePKGameResultRecordCache(PKGameResultRecord record) {
        if (record != null) {
            // Removes every record that isSame treats as equal before appending, so the newest
            // record replaces older ones.
            for (Iterator<PKGameResultRecord> iterator = gameResultRecordCache.iterator(); iterator.hasNext();) {
                PKGameResultRecord item = iterator.next();
                if (PKGameResultRecord.isSame(item, record)) {
                    iterator.remove();
                }
            }
            gameResultRecordCache.add(record);
        }
    }

    /**
     * Returns false without showing anything when there is no finish notify to show; otherwise it
     * shows the dialog and returns true.
     */
    public static boolean checkGameResultDialog(PKGameResultDialog.DismissListener dismissListener){
        Types.SPKFinishNotify notify = PKModel.instance.getFinishNotifyForShow();
        LogFacade.info("PKGameResultLogic","checkGameResultDialog %s",notify);
        if (notify == null){
            return false;
        }
        final PKGameResultWrapper wrapper = new PKGameResultWrapper();
        wrapper.setGameResult(notify.gameResult);
        Types.SPKUserGradeSummary gameSummary = PKGradeModel.getInstance().getGameSummary();
        wrapper.setGradeSummary(gameSummary);
        // The real and fake summaries are stored separately, and the wrapper's getter prefers the
        // real one.
        if (gameSummary == null) {
            wrapper.setFakeGradeSummary(PKGradeModel.getInstance().fakeGameSummary());
        }

        Types.SPKWinPointNotify winPointNotify = PKRankLogic.getInstance().getWinPointNotify();
        wrapper.setWinPointNotify(winPointNotify);
        // With no win-point notify, a fake one is built for the game id, which is the empty string
        // if gameResult is null; otherwise a city rank request is sent for that game.
        if (winPointNotify == null) {
            wrapper.setFakeWinPointNotify(PKRankLogic.getInstance().fakeWinPointNotify(notify.gameResult != null ? notify.gameResult.gameId : ""));
        } else {
            PKRankLogic.getInstance().sendGetGameWinPointCityRank(notify.gameResult != null ? notify.gameResult.gameId : "");
        }
        PKGameResultDialog.show(wrapper,null,dismissListener);
        return true;
    }
}
