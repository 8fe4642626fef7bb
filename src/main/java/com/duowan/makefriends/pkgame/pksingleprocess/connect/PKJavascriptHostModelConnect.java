/*
 * Receives load, start, finish and web-page events from the PK game's JavaScript side through an
 * IJavascriptHostModel stub, and turns them into statistics reports, DataMonitorUtil timings and
 * host state changes. The timings depend on call order. onPKLoading begins the load measure that
 * onPKFinishLoading or onPKLoadFail reports, and onWebClientPageStarted begins the page measure
 * that onWebClientPageFinished reports. onPKStart begins the game-process measure that onPKFinish
 * reports, and each of these is passed PKModel's current game id. No method goes through a
 * scheduler, so all of them run on the thread the binder call arrives on. The three pkGame methods
 * at the end forward game data to the web side or the server, or return a stored value.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.game.dispather.KxdAppWebSvcDispatcher;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGamePrepareModel;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IJavascriptHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameCallback;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class PKJavascriptHostModelConnect implements IConnect {
    private static final String TAG = "PKJavascriptHostModelConnect";


    @Override
    public IInterface connect(IBinder binder) {
        return IJavascriptHostModel.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        return new IJavascriptHostModel.Stub() {

            @Override
            public void onPKLoading(String s) throws RemoteException {

                PKStaticsHelper.reportPkGameLoadEvent("load");
                DataMonitorUtil.beginPKGameLoad(PKModel.instance.getGameId());

            }

            @Override
            public void onPKFinishLoading(String s) throws RemoteException {

                PKStaticsHelper.reportPkGameLoadEvent("load_success");

                DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), true);
            }

            @Override
            public void onPKStart(String s) throws RemoteException {

                //游戏开始才报上来一个状态为1的数据
                PKStaticsHelper.reportPKGameStartEndEvent("star_game").report();

                DataMonitorUtil.beginGameProcess(PKModel.instance.getGameId());

                // The real start is marked and status 1 is sent to PKLivingModel before
                // cancelLoadFail, which pairs with the starLoadFail call made by startLoadFail.
                PKExcepLogic.getInstance().setPKGameRealStart(true);

                PKLivingModel.getInstance().gameStatusReq(PKModel.instance.getGameId(), 1);
                PKGamePrepareModel.getInstance().cancelLoadFail();

            }

            @Override
            public void startLoadFail() throws RemoteException {
                PKGamePrepareModel.getInstance().starLoadFail();
            }

            @Override
            public void onPKFinish(String s, long uid, long gameRate) throws RemoteException {

                PKStaticsHelper pkStaticsHelper = PKStaticsHelper.reportPKGameStartEndEvent("end_game");
                // match_time is added only for a nonzero uid. For example, uid 0 with gameRate 30
                // reports end_game without match_time, while uid 5 with the same rate adds
                // match_time "30".
                if (uid != 0) {
                    pkStaticsHelper.appendKeyValue("match_time", "" + gameRate);
                }
                pkStaticsHelper.report();

                DataMonitorUtil.reportPKGameProcess(PKModel.instance.getGameId());

            }

            @Override
            public void onPKLoadFail(String s) throws RemoteException {

                PKExcepLogic.uploadLoadExceptionLog("onPKLoadFail");
                PKStaticsHelper.reportPkGameLoadEvent("load_fail");

                DataMonitorUtil.reportPKGameLoad(PKModel.instance.getGameId(), false);
                // After the failure is reported as false, it becomes a forced quit with code 3 and
                // the localized load-fail message. This reaches IPKForceQuitCallback observers the
                // same way the host model's onForcePKQuit does.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, CommonUtils.getString(R.string.ww_fd_normal_load_fail_tip));
            }

            @Override
            public void onPKExceptionFinish(String s) throws RemoteException {

                PKExcepLogic.uploadLoadExceptionLog("onPKExceptionFinish");

            }

            @Override
            public void onWebClientPageStarted() throws RemoteException {
                DataMonitorUtil.beginPKGamePageLoad(PKModel.instance.getGameId());
            }

            @Override
            public void onWebClientReceivedError() throws RemoteException {
                // Both error callbacks report fail_load_url only while a matching session is set.
                // A session of 0 reports nothing, and a session of 12 is sent as the string "12".
                if (PKModel.instance.getMatchingSession() != 0) {
                    PKStaticsHelper.reportGameMatchingSuccessEvent("fail_load_url", PKModel.instance.getMatchingSession() + "").report();
                }
            }

            @Override
            public void onWebClientReceivedHttpError() throws RemoteException {
                if (PKModel.instance.getMatchingSession() != 0) {
                    PKStaticsHelper.reportGameMatchingSuccessEvent("fail_load_url", PKModel.instance.getMatchingSession() + "").report();
                }
            }


            @Override
            public void onWebClientPageFinished(boolean isError) throws RemoteException {
                // The page-load result is the negation of isError, so an error finish reports
                // false. The success_load_url event is still sent whenever a matching session
                // exists, even when isError is true.
                DataMonitorUtil.reportPKGamePageLoad(PKModel.instance.getGameId(), !isError);

                if (PKModel.instance.getMatchingSession() != 0) {
                    PKStaticsHelper.reportGameMatchingSuccessEvent("success_load_url", PKModel.instance.getMatchingSession() + "").report();
                }
            }

            //pk游戏传递数据给web
            @Override
            public void pkGameTransmitData(String ob, String data) throws RemoteException {

                List<Long> friendsList = new ArrayList<>();
                // The list always holds exactly one uid, the common target from PKPlayerLogic, so
                // only that uid is passed as the recipient.
                friendsList.add(PKPlayerLogic.getInstance().getCommonTargetUid());
                SvcDispatcher.INSTANCE.getDispatcher(KxdAppWebSvcDispatcher.class).sendPKxdTransMsgToWebReq(friendsList, ob, data);
            }

            @Override
            public void pkGameQueryConfig(String key) throws RemoteException {
                String jsonString = PreferenceUtil.getPKxdGetGameKV(key);
                // The stored value is not returned from this void call; it goes back through
                // onPKxdGetGameKV on the IPKGameCallback interface obtained from BinderHelper.
                BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameCallback.class).onPKxdGetGameKV(jsonString);
            }

            @Override
            public void pkGameSendReq(String ob, String data) throws RemoteException {
                LogFacade.info("PKJavascriptHostModelConnect", "pkGameSendReq type=%s, jsonString=%s", ob, data);

                // Unlike pkGameTransmitData, no recipient list is built; type and payload are
                // logged and then sent to the server request as given.
                SvcDispatcher.INSTANCE.getDispatcher(KxdAppWebSvcDispatcher.class).sendPKxdTransMsgToServerReq(ob, data);
            }

        };
    }
}
