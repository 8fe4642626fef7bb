/*
 * Backs the new-user game screen: it loads the new-user game list, tracks download progress and
 * completion for just those games, and starts a chosen game. onCreate must run first. It fetches
 * the inner API, fills gameIds from the list and registers this object with Transfer so download
 * callbacks arrive, and onCleared unregisters it. Each download callback ignores game ids not in
 * gameIds. startGame either says the game cannot load, queues its download ahead of the others, or
 * opens the game page once.
 */
package com.duowan.makefriends.newuser;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.game.singlegame.SingleGameUtil;
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.newuser.api.INewUserInnerApi;
import com.duowan.makefriends.newuser.data.GameProgressBean;
import com.duowan.makefriends.newuser.data.NewUserGameInfo;
import com.duowan.makefriends.newuser.statics.NewUserStatics;
import com.duowan.makefriends.newuser.ui.NewUserGameWebFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewUserViewModel extends BaseViewModel implements IPKMetaStoneCallback.DownloadFileErrorCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {
    public static final SLogger logger = SLoggerFactory.getLogger("NewUserViewModel");

    /**
     * Null until onCreate assigns it, so setHasShow must not be called before then.
     */
    INewUserInnerApi innerApi;
    private SafeLiveData<NewUserGameInfo> gameInfoLive;
    private SafeLiveData<Boolean> isGameFinishLive;
    /**
     * Game ids in list order; each id's position plus one is the rank sent in the start-click
     * report.
     */
    private List<String> gameIds;
    private SafeLiveData<GameProgressBean> progressLive = new SafeLiveData<>();
    private SafeLiveData<String> postResultLive = new SafeLiveData<>();
    /**
     * Set after the first navigation so that repeated taps cannot open the game page twice.
     */
    private boolean hasNavigated;

    public NewUserViewModel() {
        this.gameInfoLive = new SafeLiveData<>();
        this.gameIds = new ArrayList<>();
        this.hasNavigated = false;
    }

    protected void onCreate() {
        this.innerApi = Transfer.getImpl(INewUserInnerApi.class);
        this.isGameFinishLive = this.innerApi.getIsGameFinishLD();
        this.gameInfoLive.setValue(this.innerApi.getNewUserGameInfo());
        Transfer.subscribe(this);
        // A null game info leaves gameIds empty, and every download callback is then ignored.
        if (this.gameInfoLive.getValue() != null) {
            Iterator<NewUserGameInfo.SingleGameInfoBean> iterator = this.gameInfoLive.getValue().getAbGameInfos().iterator();

            while(iterator.hasNext()) {
                NewUserGameInfo.SingleGameInfoBean singleGameInfoBean = iterator.next();
                this.gameIds.add(singleGameInfoBean.getGameId());
            }
        }

    }

    public SafeLiveData<NewUserGameInfo> getGameInfoLive() {
        return this.gameInfoLive;
    }

    public SafeLiveData<GameProgressBean> getProgressLive() {
        return this.progressLive;
    }

    public SafeLiveData<String> getPostResultLive() {
        return this.postResultLive;
    }

    public void onDownloadFileProgress(String gameid, int percent) {
        if (this.gameIds.contains(gameid)) {
            this.progressLive.setValue(new GameProgressBean(gameid, percent));
        }

    }

    public void onDownloadFilePostResult(String gameid) {
        logger.info("onDownloadFilePostResult gameid=" + gameid);
        if (this.gameIds.contains(gameid)) {
            // Once a tracked game's file is ready, downloadNewUserGame is called again before the
            // id is published to the screen.
            Transfer.getImpl(INewUserInnerApi.class).downloadNewUserGame();
            this.postResultLive.setValue(gameid);
        }

    }

    public void onDownloadError(String gameid, Throwable e) {
        logger.info("onDownloadError gameid" + gameid);
        if (this.gameIds.contains(gameid)) {
            // An error cancels the game's hand-queued task and queues it again, so each error on a
            // tracked game leads to another attempt.
            Transfer.getImpl(IDownload.class).cancelHandDownloadTask(gameid);
            Transfer.getImpl(IDownload.class).addToDownloadHandQueue(gameid);
        }

    }

    protected void onCleared() {
        super.onCleared();
        Transfer.unSubscribe(this);
    }

    public void setHasShow(boolean hasShow) {
        this.innerApi.setHasShow(hasShow);
    }

    public void startGame(String gameId, BaseSupportFragment fragment) {
        IDownload download = Transfer.getImpl(IDownload.class);
        // When neither load mode is available the game cannot start yet, so only a toast is shown.
        if (!download.isH5PackageLoadGameMode(gameId) && !download.isModulerLoadGameMode(gameId)) {
            MFToast.showText("网络开小差,请稍后再试");
        } else {
            boolean needDownload = download.checkNeedToDownload(gameId);
            if (needDownload) {
                MFToast.showText("游戏正在下载中,请稍后");
                // Cancels the hand-queued tasks of every other tracked game so they do not compete
                // with this one, then queues this game.
                Iterator<String> iterator = this.gameIds.iterator();

                while(iterator.hasNext()) {
                    String id = iterator.next();
                    if (!id.equals(gameId)) {
                        download.cancelHandDownloadTask(id);
                    }
                }

                download.addToDownloadHandQueue(gameId);
            } else if (fragment != null && !this.hasNavigated) {
                fragment.startWithPop(NewUserGameWebFragment.newInstance(gameId, SingleGameUtil.getGameUrl(gameId), this.isNativeLoadGame(gameId)));
                // indexOf gives a zero-based position, so the second game in the list is reported
                // as 2, and an id missing from the list gives -1 and is reported as 0.
                NewUserStatics.Companion.getInstance().getReport().report("game_start_click", gameId, this.gameIds.indexOf(gameId) + 1);
                this.hasNavigated = true;
            }
        }

    }

    private boolean isNativeLoadGame(String pkGameId) {
        IDownload download = Transfer.getImpl(IDownload.class);
        return !download.isH5PackageLoadGameMode(pkGameId) && !download.isModulerLoadGameMode(pkGameId);
    }
}
