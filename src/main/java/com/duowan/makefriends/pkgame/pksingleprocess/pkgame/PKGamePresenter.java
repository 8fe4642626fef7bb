/*
 * Gives the PK game code one set of calls for game state, player lookups, gifts, result reporting
 * and quitting, and decides on each call where that call runs. Every method except isCocos2dxMode
 * reads IPCSwitchConfig.instance.isPKGameIPCOpen() afresh. When the switch is off, the call goes
 * straight to an in-process model or logic singleton, and exceptions there reach the caller. When
 * it is on, the call goes through an IPCInterfaceHelper host interface and runs on the caller's
 * thread. Several in-process writes are posted to the main handler, so they return before the
 * model acts. On the IPC side any exception is caught, and getters return a fixed default such as
 * null, "", 0, -1, false or an empty list.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.gameweb.JsMatchData;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoItemParcelable;
import com.duowan.makefriends.pkgame.pksingleprocess.data.PKGameInfoParcelable;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * An enum with a single constant, serving as the process-wide IPKGameLogic singleton. It holds no
 * fields, so all state lives in the models it forwards to or in the host.
 */
public enum PKGamePresenter implements com.duowan.makefriends.pkgame.pksingleprocess.pkgame.IPKGameLogic {
    /**
     * The only instance; callers reach every method through PKGamePresenter.instance.
     */
    instance;

    /**
     * In IPC mode the host returns a PKGameInfoParcelable, which is turned back into a
     * Types.SPKGameInfo. An exception from either the remote call or that conversion is caught
     * here.
     */
    public Types.SPKGameInfo getGameInfo() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getGameInfo();
        } else {
            try {
                PKGameInfoParcelable result = IPCInterfaceHelper.getHostPKH5GameInterface().getGameInfo();
                return PKGameInfoParcelable.gameInfoFromParcelable(result);
            } catch (Exception e) {
                //ignore
            }
            // Reached only after the IPC path threw.
            return null;
        }
    }

    /**
     * Stops the check in PKExcepLogic locally, or asks the host to do so. A failed IPC call is
     * dropped without any signal to the caller.
     */
    public void stopCheck() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKExcepLogic.getInstance().stopCheck();
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().stopCheck();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * This overload takes a game id; the no-argument overload further down asks the same models
     * without one. An IPC failure also yields false, so false cannot tell "not package mode" apart
     * from a failed call.
     */
    public boolean isH5PackageLoadGameMode(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().isH5PackageLoadGameMode(gameId);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isH5PackageLoadGameModeByGameId(gameId);
            } catch (Exception e) {
                //ignore
            }
        }
        // Reached only when the IPC call threw; the local branch always returns above.
        return false;
    }

    /**
     * In local mode the ISameScreen service is looked up through CoreContext on each call rather
     * than held in a field.
     */
    public boolean inSameScreenGame() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return CoreContext.getService(ISameScreen.class).inSameScreenGame();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().inSameScreenGame();
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }

    /**
     * True when the game page reported a cocos2dx engine version, i.e. the game runs on the
     * cocos2dx runtime rather than as a plain H5 page. A null or blank version means H5.
     */
    @Override
    public boolean isCocos2dxMode(String cocos2dxVersion) {
        // A plain string check with no IPC, and the only method here that ignores the switch. For
        // example, null or "   " (which trims to length 0) gives false, and any text that is not
        // blank gives true.
        return cocos2dxVersion != null && cocos2dxVersion.trim().length() > 0;
    }

    /**
     * Answered by PKModel locally or by the host over IPC; false after an IPC failure.
     */
    @Override
    public boolean is2v2() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.is2v2();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().is2v2();
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }

    /**
     * The host returns the member uids as a JSON string, so the IPC path rebuilds a List<Long>
     * with a Gson TypeToken. The TypeToken's anonymous subclass keeps the generic element type
     * that erasure would otherwise lose.
     */
    @Override
    public List<Long> getOtherTeamMember(long myUid) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKPlayerLogic.getInstance().getOtherTeamMember(myUid);
        } else {
            List<Long> result = null;
            try {
                String jsonStr = IPCInterfaceHelper.getHostPKPlayer().getOtherTeamMember(myUid);
                // Unchecked cast of the parsed result to List<Long>; the element type comes from
                // the TypeToken.
                result = (List<Long>) JsonHelper.fromJson(jsonStr, new TypeToken<List<Long>>() {}.getType());
            } catch (Exception e) {
                // Any failure, including a malformed JSON reply, gives an empty list rather than
                // null.
                result = new ArrayList<>();
            }
            return result;
        }
    }

    /**
     * The local path posts the send to the main handler, so this method returns before the gift
     * model runs. The anonymous Runnable can capture the arguments only because they are
     * effectively final. The IPC path calls the host gift interface synchronously instead.
     */
    @Override
    public void sendPKGameGift(long emotionId, long toUid, int channel, String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    WerewolfModel.instance.giftModel().sendPKGameGift(emotionId, toUid, channel, gameId);
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostGiftInterface().sendPKGameGift(emotionId, toUid, channel, gameId);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Same split as sendPKGameGift: locally the result string reaches PKModel later on the main
     * thread, while over IPC the host gets it during this call.
     */
    @Override
    public void sendPKResultReportReq(String result) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.sendPKResultReportReq(result);
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().sendPKResultReportReq(result);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Over IPC the emotion arrives as JSON and is parsed into MagicEmotion. A remote or parse
     * failure returns null from inside the catch.
     */
    public MagicEmotion getMagicEmotionById(long id) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return WerewolfModel.instance.userModel().getMagicEmotionById(id);
        } else {
            try {
                String result = IPCInterfaceHelper.getHostGiftInterface().getMagicEmotionById(id);
                return JsonHelper.fromJson(result, MagicEmotion.class);
            } catch (Exception e) {
                //ignore
                return null;
            }
        }
    }

    /**
     * The channel's emotion config, read from PluginModel locally or parsed from the host's JSON
     * reply; null after an IPC failure.
     */
    public Types.SRoomEmotionConfig getPkEmotionConfig(long channelId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PluginModel.getInstance().getPkEmotionConfig(channelId);
        } else {
            try {
                String result = IPCInterfaceHelper.getHostPKH5GameInterface().getPkEmotionConfig(channelId);
                return JsonHelper.fromJson(result, Types.SRoomEmotionConfig.class);
            } catch (Exception e) {
                //ignore
            }
            return null;
        }
    }

    /**
     * The IM target uid from PKPlayerLogic or the host. An IPC failure gives 0, which callers
     * cannot tell apart from a real 0.
     */
    public long getImTargetUid() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKPlayerLogic.getInstance().getImTargetUid();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKPlayer().getImTargetUid();
            } catch (Exception e) {
                //ignore
            }
            return 0;
        }
    }

    /**
     * Returns 0 after an IPC failure, the same value as a from-type of 0.
     */
    public int getCurrentFromType() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getCurrentFromType();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getCurrentFromType();
            } catch (Exception e) {
                //ignore
            }
            return 0;
        }
    }

    /**
     * Runs PKModel.startIMPage directly on the caller's thread in local mode, unlike posted writes
     * such as savePKPlayer.
     */
    public void startIMPage(long uid) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKModel.instance.startIMPage(uid);
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().startIMPage(uid);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Posted to the main handler in local mode, so the player is saved after this method returns.
     */
    public void savePKPlayer(long uid) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.savePKPlayer(uid);
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().savePKPlayer(uid);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Passes the game id and status to PKLivingModel synchronously in local mode.
     */
    public void gameStatusReq(String gameId, int status) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKLivingModel.getInstance().gameStatusReq(gameId, status);
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().gameStatusReq(gameId, status);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Posted to the main handler locally; in IPC mode the host is asked to sort the list.
     */
    public void sortCacheGameList() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.sortCacheGameList();
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().sortCacheGameList();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * The no-argument form of the package-load check; see the game-id overload above.
     */
    public boolean isH5PackageLoadGameMode() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().isH5PackageLoadGameMode();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isH5PackageLoadGameMode();
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }

    /**
     * Local mode reads the H5 path map directly, which can give null for a gameId with no entry,
     * while an IPC failure gives "". Callers should check for both.
     */
    public String getH5Path(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().getH5PathMap().get(gameId);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getH5Path(gameId);
            } catch (Exception e) {
                //ignore
            }
        }
        return "";
    }

    /**
     * Posted to the main handler locally; the pending check is done by PKModel or the host.
     */
    public void checkPendingMathingGame() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.checkPendingMathingGame();
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().checkPendingMathingGame();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Resolves the file name for a game's H5 file URL through PKMetaStoneModel or the host; ""
     * after an IPC failure.
     */
    public String getFileName(String gameId, String h5FileUrl) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().getFileName(gameId, h5FileUrl);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getFileName(gameId, h5FileUrl);
            } catch (Exception e) {
                //ignore
            }
        }
        return "";
    }

    /**
     * The host's parcelable is null-checked before conversion, so a null reply and an IPC failure
     * both end in null.
     */
    public Types.SPKGameInfoItem getGameInfoItemById(String id) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getGameInfoItemById(id);
        } else {
            try {
                PKGameInfoItemParcelable result = IPCInterfaceHelper.getHostPKH5GameInterface().getGameInfoItemById(id);
                if (result != null) {
                    return PKGameInfoItemParcelable.gameInfoItemFromParcelable(result);
                }
            } catch (Exception e) {
                //ignore
            }
            return null;
        }
    }

    /**
     * Local mode gets PersonModel from the application on each call; IPC mode parses the host's
     * JSON reply into SPersonBaseInfo.
     */
    public Types.SPersonBaseInfo getPersonBaseInfo(long id) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(id);
        } else {
            try {
                return JsonHelper.fromJson(IPCInterfaceHelper.getHostBaseInterface().getPersonBaseInfo(id), Types.SPersonBaseInfo.class);
            } catch (Exception e) {
                //ignore
            }
            return null;
        }
    }

    /**
     * Posted to the main handler locally. IPC failures here are logged with Log.d, unlike the
     * silent catches earlier in the enum.
     */
    public void savePKPlayRecord(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.savePKPlayRecord(gameId);
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().savePKPlayRecord(gameId);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "savePKPlayRecord:" + e);
            }
        }
    }

    /**
     * Reads the module load mode flag from PKMetaStoneModel or the host; false after an IPC
     * failure.
     */
    public boolean isModulerLoadGameMode() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().isModulerLoadGameMode();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isModulerLoadGameMode();
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }

    /**
     * Works like getH5Path: the local map lookup can give null for an id with no entry, while an
     * IPC failure gives "".
     */
    public String getModulerPath(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().getModulerPathMap().get(gameId);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getModulerPath(gameId);
            } catch (Exception e) {
                //ignore
            }
        }
        return "";
    }

    /**
     * The module directory for a game, from PKMetaStoneModel or the host; "" after an IPC failure.
     */
    public String getModulerDirByGameId(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKMetaStoneModel.getInstance().getModulerDirByGameId(gameId);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getModulerDirByGameId(gameId);
            } catch (Exception e) {
                //ignore
            }
        }
        return "";
    }

    /**
     * Over IPC the host returns a JsMatchData directly, with no JSON step; null after a failure.
     */
    public JsMatchData getMatchConfigData(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getMatchConfigData(gameId);
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getMatchConfigData(gameId);
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    /**
     * Locally the quit is delivered on the main thread to the IPKForceQuitCallback observer
     * obtained from NotificationCenter. Over IPC the result code is logged first and then passed
     * to the host together with the tip.
     */
    public void onForcePKQuit(int result, String tip) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(result, tip);
                }
            });
        } else {
            Log.d("onForcePKQuit", "onForcePKQuit result:" + result);
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().onForcePKQuit(result, tip);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "onForcePKQuit:" + e);
            }
        }
    }

    /**
     * An IPC failure is logged through LogFacade under "ipc_interface" and gives "".
     */
    public String getGameId() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getGameId();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getGameId();
            } catch (Exception e) {
                // ignore
                LogFacade.debug("ipc_interface", "getGameId:" + e.toString());
            }
        }
        return "";
    }

    /**
     * The current game URL from PKModel or the host; "" after an IPC failure.
     */
    public String getGameUrl() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getGameUrl();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getGameUrl();
            } catch (Exception e) {
                // ignore
            }
            return "";
        }
    }

    /**
     * Locally the value is written straight into the static MsgModel.PkGameResultType field, with
     * no posting. In IPC mode the value is logged and then sent to the host.
     */
    public void setPkGameResultType(String pkGameResultType) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            MsgModel.PkGameResultType = pkGameResultType;
        } else {
            LogFacade.info(this, "PkGameResultType:" + pkGameResultType);
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().setPkGameResultType(pkGameResultType);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setPkGameResultType:" + e);
            }
        }
    }

    /**
     * Returns -1 after an IPC failure, unlike the 0 used by the other numeric getters here.
     */
    public int getGameMode() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.getGameMode();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getGameMode();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "getGameMode:" + e);
            }
        }
        return -1;
    }

    /**
     * Set on PKModel synchronously in local mode, with no posting.
     */
    public void setNeedFakePKResult(boolean needFakePKResult) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKModel.instance.setNeedFakePKResult(needFakePKResult);
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().setNeedFakePKResult(needFakePKResult);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setNeedFakePKResult:" + e);
            }
        }
    }

    /**
     * Reads the real-start flag kept by PKExcepLogic, which setPKGameRealStart writes; false after
     * an IPC failure.
     */
    public boolean isPKGameRealStart() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKExcepLogic.getInstance().isPKGameRealStart();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isPKGameRealStart();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "isPKGameRealStart:" + e);
            }
        }
        return false;
    }

    /**
     * Locally, the call is posted to the main handler, which logs it and then runs
     * PKModel.quitGame; realQuit is passed through unchanged in both modes.
     */
    public void quitGame(boolean realQuit) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    LogFacade.info("PKGamePresenter", "[quitGame] quitGame invoke");
                    PKModel.instance.quitGame(realQuit);
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().quitGame(realQuit);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "quitGame:" + e);
            }
        }
    }

    /**
     * The finished flag from PKModel or the host; false after an IPC failure.
     */
    public boolean isGameFinished() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.isGameFinished();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isGameFinished();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "isGameFinished:" + e);
            }
        }
        return false;
    }

    /**
     * Local audio stop is posted to the main handler, so the stop happens after this method
     * returns.
     */
    public void stopAllAudio() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKGameAudioManager.getInstance().stopAllAudio();
                }
            });
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().stopAllAudio();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "stopAllAudio:" + e);
            }
        }
    }

    /**
     * The face dance finished flag from FacedanceLogic or the host; false after an IPC failure.
     */
    public boolean isFaceDanceFinish() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return FacedanceLogic.getInstance().isFaceDanceFinish();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isFaceDanceFinish();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "isFaceDanceFinish:" + e);
            }
        }
        return false;
    }

    /**
     * Answered by PKModel or the host; false after an IPC failure.
     */
    public boolean isXiaoXiaoLe() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.isXiaoXiaoLe();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isXiaoXiaoLe();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "isXiaoXiaoLe:" + e);
            }
        }
        return false;
    }

    /**
     * The one-on-one target uid from PKPlayerLogic or the host; 0 after an IPC failure.
     */
    @Override
    public long get1V1TargetUid() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKPlayerLogic.getInstance().get1V1TargetUid();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().get1V1TargetUid();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "get1V1TargetUid:" + e);
            }
        }
        return 0;
    }

    /**
     * Own uid from NativeMapModel locally, or from the host base interface; 0 after an IPC
     * failure.
     */
    @Override
    public long getMyUid() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return NativeMapModel.myUid();
        } else {
            try {
                return IPCInterfaceHelper.getHostBaseInterface().getMyUid();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "getMyUid:" + e);
            }
        }
        return 0;
    }

    /**
     * The web token from SdkWrapper locally. An IPC failure gives null, not "".
     */
    public String getWebToken() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return SdkWrapper.instance().getWebToken();
        } else {
            try {
                return IPCInterfaceHelper.getHostBaseInterface().getWebToken();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "getWebToken:" + e);
            }
        }
        return null;
    }

    /**
     * Sets the interrupt on automatic download in PKMetaStoneModel or the host, synchronously in
     * both modes.
     */
    public void setInterruptAutoDownload() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKMetaStoneModel.getInstance().setInterruptAutoDownload();
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().setInterruptAutoDownload();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setInterruptAutoDownload:" + e);
            }
        }
    }

    /**
     * Stores the force-quit flag on PKModel synchronously in local mode.
     */
    public void setIsForceQuit(boolean isForceQuit) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKModel.instance.setIsForceQuit(isForceQuit);
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().setIsForceQuit(isForceQuit);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setIsForceQuit:" + e);
            }
        }
    }

    /**
     * Writes the flag that isPKGameRealStart reads; synchronous in both modes.
     */
    public void setPKGameRealStart(boolean isRealStart) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            PKExcepLogic.getInstance().setPKGameRealStart(isRealStart);
        } else {
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().setPKGameRealStart(isRealStart);
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setIsForceQuit:" + e);
            }
        }
    }

    /**
     * Locally this is answered by PKModel.hasFinishNotify rather than a method of the same name;
     * false after an IPC failure.
     */
    public boolean hasGameResult() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return PKModel.instance.hasFinishNotify();
        } else {
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().hasGameResult();
            } catch (Exception e) {
                // ignore
                Log.d("IPKGameHostModel", "setIsForceQuit:" + e);
            }
        }
        return false;
    }
}
