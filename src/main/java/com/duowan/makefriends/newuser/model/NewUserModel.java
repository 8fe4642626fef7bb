/*
 * Drives the new-user game flow by gathering three independent inputs: the boss-config A/B
 * percent, login status and the server's game list. Each arrival re-runs the check that may flag
 * the new-user page for display. The game list is converted once into NewUserGameInfo and then
 * shared for downloading, id lookup and exit reporting. LiveData fields carry the show and
 * finished signals to observers, while a static flag keeps the page from starting twice. onCreate
 * registers the model with Transfer and requests the config.
 */
package com.duowan.makefriends.newuser.model;

import android.arch.lifecycle.LiveData;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadCallback;
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback;
import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.newuser.INewUser;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.newuser.HttpUrlProvider;
import com.duowan.makefriends.newuser.api.INewUserInnerApi;
import com.duowan.makefriends.newuser.data.ABTestPercentBean;
import com.duowan.makefriends.newuser.data.NewUserGameInfo;
import com.duowan.makefriends.newuser.statics.NewUserStatics;
import com.duowan.makefriends.newuser.ui.NewUserGameFragment;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@HubInject(api = {INewUserInnerApi.class, INewUser.class})
public class NewUserModel implements IDownloadCallback, ISingleGameCallback.ISingGameExit, LoginCallback.LoginSuccess, INewUser, INewUserInnerApi {

    public static final SLogger logger = SLoggerFactory.getLogger("NewUserModel");
    // Null until the first non-null game-list response arrives. downloadNewUserGame reads it
    // without a check, so it must be filled first.
    NewUserGameInfo gameInfo;
    ABTestPercentBean abTestPercent;
    IDownload downloader;
    // Lazily filled cache of game ids, built from gameInfo by getNewUserGameIdList.
    List<String> newUserGameIds = new ArrayList<>();
    private boolean forceNewUser = false;
    private SafeLiveData<Boolean> gameFinishData = new SafeLiveData<>();
    // Only ever set to true in this class; nothing here resets it.
    private SafeLiveData<Boolean> showFragmentData = new SafeLiveData<>();

    @Override
    public void onCreate() {
        Transfer.register(this);
        // The config can arrive before or after login and the game list, so the show check runs
        // again when it arrives.
        Transfer.getImpl(IBossConfig.class)
                .getConfig("newUserABTest", ABTestPercentBean.class)
                .subscribe(new SafeConsumer<ABTestPercentBean>() {
                    @Override
                    public void safeAccept(ABTestPercentBean config) throws Exception {
                        abTestPercent = config;
                        notifyShowNewUserFragment();
                    }
                });
    }

    // All five conditions must hold: new user (or forced), game list and percent present, positive
    // uid, and uid bucket below the percent. Example: uid 1234567 with percent 50 gives 67, which
    // is not below 50, so the result is false; with percent 70 it is true. A percent of 0 excludes
    // everyone, and 100 or more includes every new user with a positive uid.
    private boolean isNewUserForAbTest() {
        boolean isNew =Transfer.getImpl(ILogin.class).isNewUser();
        if (forceNewUser){
            isNew = true;
        }
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        boolean isInAbTest = false;
        // a uid falls into the test group when its last two digits are below the configured percent
        if (isNew && gameInfo != null && abTestPercent != null && uid > 0 && uid % 100 < abTestPercent.getPercent()) {
            isInAbTest = true;
        }
        logger.info("uid:%s isNewUserForABTest:%b  isNewUser:%b percent:%s", uid, isInAbTest, isNew, abTestPercent == null ? "null" : abTestPercent.getPercent());

        return isInAbTest;
    }

    @Override
    public void onLoginSuccess(long uid) {
        notifyShowNewUserFragment();
    }

    // Called from the config callback, onLoginSuccess and onGerNewUserGameInfo. Whichever input
    // arrives last lets the check pass, and any later pass just sets true again.
    private void notifyShowNewUserFragment() {
        if (isNewUserForAbTest()) {
            logger.info("toNewUserGamePage");
            showFragmentData.safeSetValue(true);
        }
    }

    @Override
    public void onGerNewUserGameInfo(@Nullable KxdHome.PNewUserABGameListRes res) {
        logger.info("onGerNewUserGameInfo");
        transferGameInfo(res);
        notifyShowNewUserFragment();
    }

    private void transferGameInfo(KxdHome.PNewUserABGameListRes res) {
        // Converted only on the first non-null response. Later responses are only logged, and the
        // old data is kept.
        if (gameInfo == null && res != null) {
            gameInfo = new NewUserGameInfo();
            List<NewUserGameInfo.SingleGameInfoBean> singleGameInfoBeans = new ArrayList<>();
            List<KxdHome.NewUserABGameInfo> abGameListInfos = Arrays.asList(res.gameInfos);
            // Each response entry becomes a new bean with its own new mock-user list, so the
            // converted data does not hold the response arrays themselves.
            for (KxdHome.NewUserABGameInfo abGameListInfo : abGameListInfos) {
                NewUserGameInfo.SingleGameInfoBean newUserAbGameInfo = new NewUserGameInfo.SingleGameInfoBean();
                newUserAbGameInfo.setBackUrl(abGameListInfo.getBackUrl());
                newUserAbGameInfo.setGameCount(abGameListInfo.getGameCount());
                newUserAbGameInfo.setGameId(abGameListInfo.getGameId());
                newUserAbGameInfo.setGameName(abGameListInfo.getGameName());
                newUserAbGameInfo.setGameType(abGameListInfo.getGameType());
                newUserAbGameInfo.setIconUrl(abGameListInfo.getIconUrl());
                newUserAbGameInfo.setSvgUrl(abGameListInfo.getSvgUrl());

                List<KxdHome.NewUserABMockUserInfo> mockUserInfos = Arrays.asList(abGameListInfo.mockUserInfos);
                List<NewUserGameInfo.SingleGameInfoBean.MockUserBean> mockUserBeans = new ArrayList<>();
                for (KxdHome.NewUserABMockUserInfo mockUserInfo : mockUserInfos) {
                    NewUserGameInfo.SingleGameInfoBean.MockUserBean mockUserBean = new NewUserGameInfo.SingleGameInfoBean.MockUserBean();
                    mockUserBean.setAvatarUrl(mockUserInfo.getAvatarUrl());
                    mockUserBean.setNickName(mockUserInfo.getNickName());
                    mockUserBeans.add(mockUserBean);
                }
                newUserAbGameInfo.setMockUserInfos(mockUserBeans);
                singleGameInfoBeans.add(newUserAbGameInfo);
            }

            List<String> icons = new ArrayList<>();
            for (String url : Arrays.asList(res.iconUrls)) {
                icons.add(url);
            }

            gameInfo.setAbGameInfos(singleGameInfoBeans);
            gameInfo.setIconUrls(icons);

        }

        // Logs the stored gameInfo, which after the first conversion still holds the old data even
        // when a newer response arrived.
        if (SLog.isDebugEnabled()) {
            logger.debug("transferGameInfo:res = [" + this.gameInfo + "]");
        }
    }

    @Override
    public void onSvcReady() {
        // Requests the new-user game list from the home module; this class fills gameInfo only
        // when onGerNewUserGameInfo is called.
        Transfer.getImpl(IHome.class).sendABNewUserGameInfoReq();
    }

    @Override
    public void onGameFinishWithResult() {
        gameFinishData.safeSetValue(true);
    }

    // Static, so it is shared by every NewUserModel instance and lasts for the process.
    // setHasShow(false) is the only way shown here to allow another start.
    private static boolean hasShown = false;

    @Override
    public void startNewUserFragment(IFragmentSupport support) {
        logger.info("startNewUserFragment:support = [" + support + "]");
        // Starts the fragment only while hasShown is false; later calls only log.
        if (!hasShown) {
            support.start(NewUserGameFragment.getTargetDelegate());
            hasShown = true;
        }
    }

    @Override
    public String getSevenDataAwardUrl() {
        return HttpUrlProvider.getSevenDayAwardUrl();
    }

    @Override
    public void downloadNewUserGame() {
        logger.info("downloadNewUserGame");
        // The downloader is looked up on first use and reused afterwards.
        if (downloader == null) {
            downloader = Transfer.getImpl(IDownload.class);
        }
        List<String> gameIds = new ArrayList<>();
        // Reads gameInfo without a null check, so callers such as onModulerDataReady rely on the
        // game list having already been converted.
        for (NewUserGameInfo.SingleGameInfoBean bean : gameInfo.getAbGameInfos()) {
            gameIds.add(bean.getGameId());
        }
        if (logger.isDebugEnable()) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    logger.debug("downloadNewUserGame " + JsonHelper.toJson(gameIds));
                }
            });
        }
        // Hands over all ids at once, in the order the server listed the games.
        downloader.addToNewPlayerHandQueue(gameIds);
    }

    @Override
    public void setHasShow(boolean hasShow) {
        hasShown = hasShow;
    }

    @Override
    public void onModulerDataReady() {
        downloadNewUserGame();
    }

    @Override
    public NewUserGameInfo getNewUserGameInfo() {
        return gameInfo;
    }

    @Override
    public SafeLiveData<Boolean> getIsGameFinishLD() {
        return gameFinishData;
    }

    @Override
    public List<String> getNewUserGameIdList() {
        // Fills the cache once. If gameInfo is still null or holds no games, the cache stays empty
        // and the fill is retried on the next call. The field itself is returned, not a copy, so
        // callers share it.
        if (FP.isEmpty(newUserGameIds) && gameInfo != null) {
            for (NewUserGameInfo.SingleGameInfoBean bean : gameInfo.getAbGameInfos()) {
                newUserGameIds.add(bean.getGameId());
            }
        }
        return newUserGameIds;
    }

    @Override
    public LiveData<Boolean> getShowNewUserFragment() {
        return showFragmentData;
    }

    @Override
    public void onSingleGameExit(@NotNull String gameId) {

        // Only exits from new-user games are reported, with position fixed at -1.
        if (getNewUserGameIdList().contains(gameId)) {
            NewUserStatics.Companion.getInstance().getReport().report("exit_game", gameId, -1);
        }

    }


}
