/*
 * Lets a binder client read and drive the host's PK game state through an IPKGameHostModel stub:
 * connect wraps a received binder in that interface, and bind builds a fresh stub whose methods
 * forward mostly to host singletons such as PKModel.instance, PKMetaStoneModel, PKExcepLogic and
 * PKPlayerLogic. Almost every void call is wrapped in a Runnable and handed to
 * TaskScheduler.runOnUIThread; onForcePKQuit is the one exception. Every query calls its model
 * directly on the thread the binder call arrives on and returns the answer. Object results come
 * back either as JSON strings from JsonHelper or as Parcelable wrappers, and the rest as
 * primitives or strings.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.gameweb.JsMatchData;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoItemParcelable;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoParcelable;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;

/**
 * Has no fields and only creates stubs and proxies, so one instance can serve any number of
 * connect and bind calls.
 */
@DontProguard
public class PKGameHostModelConnect implements IConnect {

    @Override
    public IInterface connect(IBinder binder) {
        // The generated asInterface returns the local stub when the binder lives in this process
        // and a proxy otherwise, so callers use the same interface in both cases.
        return IPKGameHostModel.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        // A new anonymous stub is built on every bind call, but all of them forward to the same
        // host singletons, so no state is kept per stub.
        return new IPKGameHostModel.Stub() {


            @Override
            public void stopCheck() throws RemoteException {
                // The stop is queued through the scheduler and the method returns nothing, so the
                // caller gets no confirmation that PKExcepLogic has stopped checking.
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKExcepLogic.getInstance().stopCheck();
                    }
                });

            }

            @Override
            public boolean isH5PackageLoadGameModeByGameId(String gameId) throws RemoteException {


                // The game-id variant calls the overload of isH5PackageLoadGameMode that takes an
                // id; the no-argument query further down calls the overload without one.
                return PKMetaStoneModel.getInstance().isH5PackageLoadGameMode(gameId);
            }

            @Override
            public boolean inSameScreenGame() throws RemoteException {

                // The ISameScreen service is looked up from CoreContext on each call rather than
                // kept in a field.
                return CoreContext.getService(ISameScreen.class).inSameScreenGame();
            }

            @Override
            public void setPKGameRealStart(final boolean b) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKExcepLogic.getInstance().setPKGameRealStart(b);
                    }
                });

            }

            @Override
            public boolean hasGameResult() throws RemoteException {

                // Reads PKModel directly instead of going through the scheduler, so it may see
                // state from before a queued change such as sendPKResultReportReq has run.
                return PKModel.instance.hasFinishNotify();
            }

            @Override
            public void sendPKResultReportReq(final String result) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.sendPKResultReportReq(result);
                    }
                });

            }

            @Override
            public String getPkEmotionConfig(long uid) throws RemoteException {


                // The config object is turned into a JSON string so the interface only needs a
                // String return type; the other JSON getters below follow the same pattern.
                return JsonHelper.toJson(PluginModel.getInstance().getPkEmotionConfig(uid));
            }

            @Override
            public String getGameInfoById(String gameId) throws RemoteException {

                return JsonHelper.toJson(PKModel.instance.getGameInfoItemById(gameId));
            }

            @Override
            public void startIMPage(final long uid) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.startIMPage(uid);
                    }
                });

            }

            @Override
            public boolean is2v2() throws RemoteException {


                return PKModel.instance.is2v2();
            }

            @Override
            public void sendPKCallReq(final int callType) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Forwards to sendPKCallReqFromPK, not to a PKModel method with the
                        // interface's own name.
                        PKModel.instance.sendPKCallReqFromPK(callType);
                    }
                });

            }

            @Override
            public String getPKGiftData() throws RemoteException {
                return JsonHelper.toJson(PKModel.instance.getPKGiftData());
            }

            @Override
            public String getPKEmotionData() throws RemoteException {
                return JsonHelper.toJson(PKModel.instance.getPKEmotionData());

            }

            @Override
            public int getPkSpoofLimitTime(long uid) throws RemoteException {

                return PKModel.instance.getPkSpoofLimitTime(uid);
            }

            @Override
            public String getPKSpoofGiftData(long uid) throws RemoteException {
                return JsonHelper.toJson(PKModel.instance.getPKSpoofGiftData(uid));
            }

            @Override
            public boolean isTeamworkPKGame() throws RemoteException {

                return PKModel.instance.isTeamworkPKGame();
            }

            @Override
            public void checkPendingMathingGame() throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.checkPendingMathingGame();
                    }
                });
            }

            @Override
            public PKGameInfoParcelable getGameInfo() throws RemoteException {


                // Unlike the JSON getters, game info is converted by gameInfoToParcelable into a
                // Parcelable that the AIDL layer marshals itself.
                return PKGameInfoParcelable.gameInfoToParcelable(PKModel.instance.getGameInfo());
            }

            @Override
            public int getCurrentFromType() throws RemoteException {

                return PKModel.instance.getCurrentFromType();
            }

            @Override
            public void savePKPlayer(final long uid) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.savePKPlayer(uid);
                    }
                });


            }

            @Override
            public void gameStatusReq(final String gameId, final int gameStatus) throws RemoteException {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // gameId and gameStatus go through to PKLivingModel unchanged; the
                        // JavaScript host's onPKStart sends status 1 through the same
                        // gameStatusReq directly, without the scheduler.
                        PKLivingModel.getInstance().gameStatusReq(gameId, gameStatus);
                    }
                });

            }

            @Override
            public void sortCacheGameList() throws RemoteException {

                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.sortCacheGameList();
                    }
                });
            }

            @Override
            public boolean isH5PackageLoadGameMode() throws RemoteException {

                return PKMetaStoneModel.getInstance().isH5PackageLoadGameMode();
            }

            @Override
            public String getH5Path(String userId) throws RemoteException {


                // Nothing is computed here: the path is whatever the map from getH5PathMap holds
                // under userId.
                return PKMetaStoneModel.getInstance().getH5PathMap().get(userId);
            }

            @Override
            public String getFileName(String gameId, String s) throws RemoteException {
                return PKMetaStoneModel.getInstance().getFileName(gameId, s);

            }

            @Override
            public PKGameInfoItemParcelable getGameInfoItemById(String id) throws RemoteException {


                // Looks the item up the same way as getGameInfoById, but returns a Parcelable
                // instead of a JSON string.
                return PKGameInfoItemParcelable.gameInfoItemToParcelable(PKModel.instance.getGameInfoItemById(id));
            }

            @Override
            public boolean isModulerLoadGameMode() throws RemoteException {
                return PKMetaStoneModel.getInstance().isModulerLoadGameMode();
            }

            @Override
            public String getModulerPath(String userId) throws RemoteException {
                // getModulerPath and getModulerDirByGameId read the same map from
                // getModulerPathMap, one keyed by a user id and the other by a game id, so a user
                // id and a game id with the same text return the same entry.
                return PKMetaStoneModel.getInstance().getModulerPathMap().get(userId);
            }

            @Override
            public String getModulerDirByGameId(String gameId) throws RemoteException {
                return PKMetaStoneModel.getInstance().getModulerPathMap().get(gameId);
            }

            @Override
            public JsMatchData getMatchConfigData(String userId) throws RemoteException {
                return PKModel.instance.getMatchConfigData(userId);
            }

            @Override
            public String getGameId() throws RemoteException {
                return PKModel.instance.getGameId();
            }

            @Override
            public String getGameUrl() throws RemoteException {
                return PKModel.instance.getGameUrl();
            }

            @Override
            public void setInterruptAutoDownload() throws RemoteException {
                // From here on, each method logs its name under the tag IPKGameHostModel.Stub
                // before acting. The level is debug, except for quitGame and onForcePKQuit, which
                // log at info. The log is written on the calling thread before any Runnable is
                // queued, so log order follows call order, not the order in which the queued work
                // runs.
                LogFacade.debug("IPKGameHostModel.Stub", "setInterruptAutoDownload");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKMetaStoneModel.getInstance().setInterruptAutoDownload();
                    }
                });
            }

            @Override
            public void setIsForceQuit(final boolean ifForceQuit) throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "setIsForceQuit");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.setIsForceQuit(ifForceQuit);
                    }
                });
            }

            @Override
            public long get1V1TargetUid() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "get1V1TargetUid");
                return PKPlayerLogic.getInstance().get1V1TargetUid();
            }

            @Override
            public boolean isXiaoXiaoLe() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "isXiaoXiaoLe");
                return PKModel.instance.isXiaoXiaoLe();
            }

            @Override
            public boolean isFaceDanceFinish() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "isFaceDanceFinish");
                return FacedanceLogic.getInstance().isFaceDanceFinish();
            }

            @Override
            public void stopAllAudio() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "stopAllAudio");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKGameAudioManager.getInstance().stopAllAudio();
                    }
                });
            }

            @Override
            public boolean isGameFinished() throws RemoteException {

                LogFacade.debug("IPKGameHostModel.Stub", "isGameFinished");
                return PKModel.instance.isGameFinished();
            }

            @Override
            public void quitGame(final boolean isForce) throws RemoteException {
                LogFacade.info("IPKGameHostModel.Stub", "quitGame invoke");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // isForce is passed to quitGame unchanged; the log line above is written
                        // when the call arrives, before the queued quit runs.
                        PKModel.instance.quitGame(isForce);
                    }
                });
            }

            @Override
            public boolean isPKGameRealStart() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "isPKGameRealStart");

                // Reads the flag that setPKGameRealStart writes; because the setter is queued
                // through the scheduler, a read made right after a set may still return the old
                // value.
                return PKExcepLogic.getInstance().isPKGameRealStart();
            }

            @Override
            public void setNeedFakePKResult(final boolean isNeed) throws RemoteException {

                LogFacade.debug("IPKGameHostModel.Stub", "setNeedFakePKResult");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.setNeedFakePKResult(isNeed);
                    }
                });
            }

            @Override
            public int getGameMode() throws RemoteException {

                LogFacade.debug("IPKGameHostModel.Stub", "getGameMode");
                return PKModel.instance.getGameMode();
            }

            @Override
            public void setPkGameResultType(final String PkGameResultType) throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "setPkGameResultType");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value goes into a static field of MsgModel, so it is shared by every
                        // reader of that class and stays until the next assignment.
                        MsgModel.PkGameResultType = PkGameResultType;
                    }
                });

            }

            @Override
            public void onForcePKQuit(int code, String msg) throws RemoteException {
                LogFacade.info("IPKGameHostModel.Stub", "onForcePKQuit");

                // Unlike the other void calls, the quit notice reaches IPKForceQuitCallback
                // observers directly on the calling thread, with code and msg passed through
                // unchanged.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(code, msg);

            }

            @Override
            public void savePKPlayRecord(final String gameId) throws RemoteException {

                LogFacade.debug("IPKGameHostModel.Stub", "savePKPlayRecord");
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.savePKPlayRecord(gameId);
                    }
                });
            }

            @Override
            public long getMyUid() throws RemoteException {
                LogFacade.debug("IPKGameHostModel.Stub", "getMyUid");

                // The uid is served by NativeMapModel.myUid and not by any PK model.
                return NativeMapModel.myUid();
            }

            @Override
            public String getWebToken() throws RemoteException {

                LogFacade.debug("IPKGameHostModel.Stub", "getWebToken");
                // Only the method name is logged, never the token itself, which is returned as
                // SdkWrapper produces it.
                return SdkWrapper.instance().getWebToken();
            }
        };
    }



}
