/*
 * Shows the result page after a PK game and routes data to six widgets. initViews reads the
 * current result from the view model, sets the popup flags and builds the widgets. initBeforeView
 * then wires each view-model and service stream (point rank, replay invites and cancels, IM join
 * info, steal-money notices, opponent chat status) to one widget, so it relies on the fields that
 * initViews sets. Enter-animation end, the level-up dialog and the season-inherit dialog run as a
 * chain. Each step sets a flag that tryShowWinPopup checks. Exiting, including after an accepted
 * IM rematch, or an abandon notice sets abandoned, which keeps notifications off if the page
 * becomes visible again.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.common.provider.feedback.IFeedback;
import com.duowan.makefriends.common.provider.feedback.IFeedbackCalblack;
import com.duowan.makefriends.common.provider.game.GameEntryConfig;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.pkgameresult.IResultPageAbandonNotify;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.InChatStatus;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.YYImageUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamegrade.view.PersonSegmentInheritDialog;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi;
import com.duowan.makefriends.game.gameresult.callback.IGameResultCallback;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultAnimWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultExitWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultGradeWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultRedPacketsWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultReplayWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultUIWidget;
import com.duowan.makefriends.game.impk.PKGameTransitionDialog;
import com.duowan.makefriends.game.nvngame.proto.data.DataConvertExtKt;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PKGameResultFragment extends BaseSupportFragment implements
        IFeedbackCalblack.IFeedbackSubmitCallback,
        IResultPageAbandonNotify, PersonSegmentInheritDialog.PKInheritDialogCallback,
        IGameResultCallback, PKGradeLevelUpDialog.PKGradeLevelUpDialogCallback ,
        PKGameResultExitWidget.IGameResultExitCallback, PKGameResultReplayWidget.IGameResultReplayCallback {

    private static final String TAG = "PKGameResultFragment";
    /**
     * Visible only when the result API enables reporting; hidden again once feedback is submitted.
     */
    @BindView(R.id.pk_result_report_tv)
    TextView reportEntranceView;
    /**
     * Receives the blurred, quarter-size snapshot of the previous page built in setBlockClickArg.
     */
    @BindView(R.id.pk_result_root_bg)
    ImageView resultBgIV;

    private IPersonal personalApi = Transfer.getImpl(IPersonal.class);
    private IPKGameLogicApi pkGameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
    /**
     * First read synchronously in initViews, then replaced by each non-null emission through
     * updateResult.
     */
    private PKGameResultVO resultVO;
    /**
     * Local wall-clock time at the end of setup; the report calls send server time minus this
     * value as a decimal string.
     */
    private long openTime;
    /**
     * Saved and restored under key_is_abandon; onSupportVisible checks it before turning
     * notifications back on.
     */
    private boolean abandoned =false;
    /**
     * Read from arguments with default 0; the value 1 skips in-chat status updates, the link-mic
     * quit and invite cancellation.
     */
    private int fromType = 0;

    private PKGameResultUIWidget uiWidget;
    private PKGameResultGradeWidget gradeWidget;
    private PKGameResultExitWidget exitWidget;
    private PKGameResultAnimWidget animWidget;
    private PKGameResultReplayWidget replayWidget;
    private PKGameResultRedPacketsWidget redPacketsWidget;

    // gates for showing the win popup
    private boolean enterAnimEnded = false;
    /**
     * True when no level-up dialog is due (no grade change) or once that dialog has been dismissed
     * without an inherit step following.
     */
    private boolean levelUpPending = true;
    /**
     * True when there is no valid grade info to inherit, or once the inherit dialog has been
     * dismissed.
     */
    private boolean inheritPending = true;

    private PKGameResultViewModel viewModel;

    /**
     * Kept so onDestroyView can dispose the snapshot pipeline while the background view still
     * exists.
     */
    private Disposable blurDisposable;

    public PKGameResultFragment() {

    }

    /**
     * initViews reads the value back from key_result_from_type, with 0 when arguments are missing.
     */
    public static PKGameResultFragment newInstance(int fromType) {
        PKGameResultFragment fragment = new PKGameResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_result_from_type", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the page only when the data provider holds a result, and consumes that result before
     * starting. A null host returns false without consuming. With popType, the true flag also pops
     * the popType fragment itself.
     */
    public static boolean startResultIfReady(IFragmentSupport host, Class<? extends ISupportFragment> popType, int fromType) {
        IPKGameLogicApi pkApi = Transfer.getImpl(IPKGameLogicApi.class);
        PKGameDataProvider gameApi = pkApi.getGameDataProvider();
        if (host != null && gameApi.hasResult()) {
            gameApi.consumeResult();
            if (popType == null) {
                host.start(newInstance(fromType));
            } else {
                host.startWithPopTo(newInstance(fromType), popType, true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips the hasResult check and always opens with fromType 0, after calling enableDebug on the
     * result VO.
     */
    public static void startResult(IFragmentSupport host) {
        PKGameResultVO.enableDebug();
        host.start(newInstance(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_game_result;
    }

    @Override
    protected void initViews(View view) {
        // Balanced by unSubscribe in onDestroyView and onResultPageAbandon.
        Transfer.subscribe(this);

        Bundle bundle = getArguments();

        if (bundle != null) {
            fromType = bundle.getInt("key_result_from_type", 0);
        }

        // fromType is passed to the view model before any of its LiveData is read.
        viewModel = ModelProvider.getModel(this, PKGameResultViewModel.class);
        viewModel.setFromType(fromType);
        LiveData<PKGameResultVO> resultVOLiveData = viewModel.getResultVOLiveData();
        // The read is synchronous because initFlags and every widget constructor below need a
        // result now; the observer will also receive this same value once the fragment starts, so
        // updateResult can run for it too.
        resultVO = resultVOLiveData.getValue();
        // Requires a non-null initial result, since initFlags calls methods on resultVO.
        initFlags();
        SLog.info(TAG, "[afterViewCreated] data: %s", resultVO);
        resultVOLiveData.observe(this, new Observer<PKGameResultVO>() {
            @Override
            public void onChanged(@Nullable PKGameResultVO pkGameResultVO) {
                if (pkGameResultVO != null) {
                    updateResult(pkGameResultVO);
                }
            }
        });
        reportEntranceView.setVisibility(Transfer.getImpl(IPKGameResultApi.class).isReportEnable() ? View.VISIBLE : View.GONE);

        // Widgets get the initial result; later results reach gradeWidget only through
        // updateResult.
        uiWidget = new PKGameResultUIWidget(this, view, resultVO);
        gradeWidget = new PKGameResultGradeWidget(view, resultVO);
        exitWidget = new PKGameResultExitWidget(this, view, resultVO, this, this);
        animWidget = new PKGameResultAnimWidget(view, resultVO);
        replayWidget = new PKGameResultReplayWidget(this, view, resultVO, this, this);
        // The cast needs the layout root to be a ViewGroup.
        redPacketsWidget = new PKGameResultRedPacketsWidget(this, (ViewGroup)view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored here so that a recreated page that had already been left keeps notifications
        // off in onSupportVisible.
        if (savedInstanceState != null) {
            abandoned = savedInstanceState.getBoolean("key_is_abandon", false);
        }

        // Runs once the view exists, so the previous page's view can be captured for the
        // background.
        setBlockClickArg();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_is_abandon", abandoned);
    }


    @Override
    protected void initBeforeView() {
        LiveData<XhPkInfo.PKGetPointRankRes> pointRankLiveData = viewModel.getPointRankLiveData();
        // The value held now is applied near the end of this method; the observer covers later
        // changes.
        XhPkInfo.PKGetPointRankRes lastPointRank = pointRankLiveData.getValue();
        pointRankLiveData.observe(this, new Observer<XhPkInfo.PKGetPointRankRes>() {
            @Override
            public void onChanged(@Nullable XhPkInfo.PKGetPointRankRes pkGetPointRankRes) {
                if (animWidget != null) {
                    animWidget.setWinPointRank(pkGetPointRankRes);
                }
            }
        });

        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                // While the opponent is in a chat, the portrait, replay and exit actions are
                // turned off. They come back when the opponent leaves the chat. Status updates for
                // any other uid are ignored.
                Transfer.getImpl(IUserOnlineStatus.class).getInChatStatus(resultVO.getOpponentUid()).observe(PKGameResultFragment.this, new Observer<InChatStatus>() {
                    @Override
                    public void onChanged(@Nullable InChatStatus inChatStatus) {
                        if (inChatStatus != null && inChatStatus.uid == resultVO.getOpponentUid()) {
                            setActionsEnabled(!inChatStatus.inChat);
                        }
                    }
                });
            }
        }, 1000);

        viewModel.getImPkMsgLiveData().observe(this, new Observer<FP.Tuple<Long, String, String>>() {
            @Override
            public void onChanged(@Nullable FP.Tuple<Long, String, String> tuple) {
                // Tuple order is sender uid, message id, app id; showAcceptReplay reorders them
                // for the widget.
                if (tuple != null) {
                    showAcceptReplay(tuple.first, tuple.second, tuple.third);
                }
            }
        });

        viewModel.getCancelMsgLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String messageId) {
                // Empty ids are dropped in showReplayMessage.
                showReplayMessage(messageId);
            }
        });

        SafeLiveData<PKGameResultRecord> pkGameResultRecordCache = Transfer.getImpl(IPKGameResultApi.class).getPKGameResultRecordCache(resultVO.getOpponentUid());
        // Shows the record cached for this opponent at once, before the observer reports changes.
        uiWidget.updateScoreText(pkGameResultRecordCache.getValue());
        pkGameResultRecordCache.observe(this, new Observer<PKGameResultRecord>() {
            @Override
            public void onChanged(@Nullable PKGameResultRecord record) {
                showRecord(record);
            }
        });


        // Each PK-win task value shows the reward and retries the win popup.
        Transfer.getImpl(IPTask.class).getPkWinListener().observe(this, new Observer<KxdPTask>() {
            @Override
            public void onChanged(@Nullable KxdPTask ptask) {
                onKxdPTaskGot(ptask);
            }
        });

        viewModel.imJoinInfoLiveData.observe(this, new Observer<PGameIMJoinInfo>() {
            @Override
            public void onChanged(@Nullable PGameIMJoinInfo imJoinInfo) {
                // Acts only on an accepted, still active join for a game the IM path can join. It
                // reports the click, shows the previous page and hides this one, and puts up the
                // transition dialog there. It then leaves this page and joins from the previous
                // page.
                if (imJoinInfo != null && imJoinInfo.isAccept && imJoinInfo.isActive() && Transfer.getImpl(IGame.class).canJoinGameFromIM(imJoinInfo.gameId)) {
                    PKGameStatics.getInstance().getResultReport().reportOneMoreGameClick((ServerTime.instance.getServerTime() - openTime) + "");

                    showHideFragment(PKGameResultFragment.this.getPreFragment(), PKGameResultFragment.this);
                    PKGameTransitionDialog.showDialog((BaseSupportFragment) getPreFragment(), imJoinInfo.gameId, imJoinInfo.targetUid);
                    onExitGameResult();
                    // 再来一局
                    Transfer.getImpl(IGame.class).joinGameFromIM((IFragmentSupport)getPreFragment(), imJoinInfo, false);
                }
            }
        });

        viewModel.imPkAcceptLiveData.observe(this, new Observer<Pair<String, Boolean>>() {
            @Override
            public void onChanged(@Nullable Pair<String, Boolean> pair) {
                if (pair != null) {
                    replayWidget.onRefuseReplayInvite(pair.first, pair.second);
                }
            }
        });

        viewModel.inviteMsgIdLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                replayWidget.sendReplayInvite(s);
            }
        });

        viewModel.stealMoneyLiveData.observe(this, new Observer<StealMoneyNotifyData>() {
            @Override
            public void onChanged(@Nullable StealMoneyNotifyData data) {
                redPacketsWidget.onStealMoney(data);
            }
        });

        // Applies the rank read at the top of this method.
        animWidget.setWinPointRank(lastPointRank);

        // 加载玩家资料
        loadUserInfo(resultVO.getPlayerUids());

        openTime = System.currentTimeMillis();

        // Skipped for fromType 1. onSupportVisible sets the status again and onSupportInvisible
        // clears it.
        if (fromType != 1) {
            viewModel.setInChatStatus(true);
        }
    }

    @Nullable
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Zero enter and exit animations, so the page switches without a transition.
        return new FragmentAnimator(0, 0);
    }

    // blurred snapshot of the previous page as background
    private void setBlockClickArg() {

        // Only a previous page that is a Fragment with a view is captured; otherwise the layout's
        // own background stays.
        ISupportFragment iSupportFragment = getPreFragment();
        if (iSupportFragment instanceof Fragment) {
            final View fragmentView = ((Fragment) iSupportFragment).getView();
            if (fragmentView == null) {
                return;
            }
            // Capture draws the view, so it runs on the main thread; scaling runs on io, and
            // loading goes back to main. Example: a 1080x1920 view is scaled to 270x480 before the
            // blur of 10 is applied.
            blurDisposable =
            Observable.create(new ObservableOnSubscribe<Bitmap>() {

                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap viewBitmap =  YYImageUtils.getViewBitmap(fragmentView);
                    // A null capture emits nothing, and the stream just completes.
                    if (viewBitmap != null) {
                        emitter.onNext(viewBitmap);
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                    .map(new Function<Bitmap, Bitmap>() {
                        @Override
                        public Bitmap apply(Bitmap bitmap) throws Exception {
                                // Integer division, so a dimension under 4 pixels scales to 0.
                                return YYImageUtils.zoomBitmap(bitmap, fragmentView.getWidth() / 4, fragmentView.getHeight() / 4);
                        }
                    }).filter(new Predicate<Bitmap>() {
                        @Override
                        public boolean test(Bitmap bitmap) throws Exception {
                            return bitmap != null;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    Images.with(PKGameResultFragment.this).load(bitmap).skipCaChe().transformBlur(10).into(resultBgIV);
                }
            });
        }
    }

    private void updateResult(PKGameResultVO onResult) {
        resultVO = onResult;
        SLog.info(TAG, "[onPKGameResultVOChange] changeType: %d, result: %s", resultVO.getChangeType(), resultVO);
        // changeType 1 refreshes only the win points. 2 refreshes the grade and shows the level-up
        // dialog when the grade changed. Other values leave the grade widget alone.
        switch (resultVO.getChangeType()) {
        case 1:
            gradeWidget.updateWinPoint(resultVO);
            break;
        case 2:
            gradeWidget.updateResult(resultVO);
            if (resultVO.hasGradeChange()) {
                PKGradeLevelUpDialog.show(getContext(),
                        DataConvertExtKt.convert(resultVO.getGradeSummary()),
                        this);
            }
            break;
        default:
            break;
        }
        // Runs for every emission, whatever the change type.
        animWidget.tryPlayResultAnim();
    }

    private void loadUserInfo(final List<Long> playerUids) {
        // Null or empty uid lists load nothing.
        if (FP.isEmpty(playerUids)) {
            return;
        }

        LiveData<List<UserInfo>> userInfos = personalApi.getListUserInfo(playerUids, true);
        if (userInfos != null) {
            // Binds whatever info is already present. If fewer entries than uids came back, it
            // keeps observing. Example: two uids with one cached entry bind one now; the observer
            // then binds the whole list on each change, so a user may be bound again.
            addUserInfos(userInfos.getValue());
            if (FP.size(userInfos.getValue()) < FP.size(playerUids)) {
                userInfos.observe(this, new Observer<List<UserInfo>>() {
                    @Override
                    public void onChanged(@Nullable List<UserInfo> userInfos) {
                        addUserInfos(userInfos);
                    }
                });
            }
        }
    }

    private void addUserInfos(List<UserInfo> userInfos) {
        // Null or empty lists bind nothing.
        if (FP.isEmpty(userInfos)) {
            return;
        }
        for (UserInfo info : userInfos) {
            uiWidget.bindUserInfo(info);
        }
    }


    /**
     * Called with the inverse of the opponent's in-chat flag.
     */
    private void setActionsEnabled(boolean enabled) {
        uiWidget.setOtherPortraitState(enabled);
        replayWidget.setReplayReady(enabled);
        exitWidget.setButtonsVisible(enabled);
    }


    private void showReplayMessage(String messageId) {
        // Empty or null ids are ignored.
        if (!TextUtils.isEmpty(messageId)){
            replayWidget.onCancelReceivedInvite(messageId);
        }
    }


    private void showAcceptReplay(long uid, String messageId, String appId) {
        // Widget takes message id and app id before the uid.
        replayWidget.onReceiveReplayInvite(messageId, appId, uid);
    }

    private void showRecord(PKGameResultRecord record) {
        uiWidget.updateScoreText(record);
    }

    private void initFlags() {
        // Steps with nothing to show start as done. A result without a grade change needs no
        // level-up, and one without valid grade info needs no inherit. Only the enter animation
        // always starts pending.
        enterAnimEnded = false;
        levelUpPending = !resultVO.hasGradeChange();
        inheritPending = !resultVO.hasValidGradeInfo();
    }

    private void  onKxdPTaskGot(KxdPTask task) {
        if (task == null) {
            return;
        }
        uiWidget.showHappyBeanReward(task);
        tryShowWinPopup();
    }

    private void tryShowWinPopup() {
        // Called after the task arrives, the enter animation ends and each dialog closes, so
        // whichever comes last gets past this gate. It also needs a task value. Example: 2 of 3
        // finished and not at max stops the flowers; 3 of 3 still does if isTaskMaxTimes is false.
        if(enterAnimEnded && levelUpPending && inheritPending) {
            KxdPTask ptask = Transfer.getImpl(IPTask.class).getPkWinListener().getValue();
            if (ptask == null) {
                return;
            }
            if (ptask.hasFinishedTimes <= ptask.totalTimes && !ptask.isTaskMaxTimes()) {
                animWidget.stopFlowers();
            }
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        enterAnimEnded = true;
        tryShowWinPopup();
        animWidget.tryPlayResultAnim();
        // Level-up comes first; its dismissal chains to the inherit dialog. Without a grade
        // change, the inherit dialog opens directly when valid info exists.
        if (resultVO.hasGradeChange()) {
            PKGradeLevelUpDialog.show(getContext(),
                    DataConvertExtKt.convert(resultVO.getGradeSummary()),
                    this);
        } else {
            if (resultVO.hasValidGradeInfo()) {
                GradeSeasonInheritInfo inheritInfo = GradeSeasonInheritInfo.fromInheritInfo(Transfer.getImpl(ILogin.class).getMyUid(), resultVO.getGradeSeasonInheritInfo());
                // The inherit grade is stored before the dialog shows it.
                Transfer.getImpl(IGame.class).setInheritGrade(inheritInfo);
                PersonSegmentInheritDialog.show(getContext(), Transfer.getImpl(ILogin.class).getMyUid(), inheritInfo, this);
            }
        }
    }

    private void quitLinkMicIfNeeded() {
        // fromType 1 keeps the link mic.
        if (fromType != 1) {
            Transfer.getImpl(IGame.class).quitLinkMic();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Widget work and the blur pipeline stop before the views go away, then the Transfer
        // subscription is dropped.
        redPacketsWidget.hide();
        animWidget.cancelAnim();
        replayWidget.resetReplayState();
        if(blurDisposable != null) {
            blurDisposable.dispose();
            blurDisposable = null;
        }
        Transfer.unSubscribe(this);
    }

    @Override
    protected List<String> createToastTags() {
        return Collections.singletonList("all");
    }


    // --------------------------- callback of widgets


    @Override
    public void onSendReplayClick(long opponentUid, String messageId) {
        // A non-positive uid falls back to the provider's common uid. If that is not positive
        // either, no invite is sent.
        if (opponentUid <= 0) {
            long uid = pkGameLogicApi.getGameDataProvider().getCommonUid();
            SLog.info(TAG, "[onSendReplayClick] wrong uid: %d, try commonUid: %d", opponentUid, uid);
            opponentUid = uid;
        }

        if (opponentUid > 0) {
            viewModel.sendInviteMsg(opponentUid, messageId);
        }
    }

    @Override
    public void onAcceptReplayClick(long opponentUid, String messageId, String appId) {
        viewModel.acceptGameInvite(messageId, appId, opponentUid);
    }


    @Override
    public void onExitGameResult() {
        // Link mic is quit before abandoned is set and the page is popped. The IM join path also
        // runs this.
        quitLinkMicIfNeeded();
        abandoned = true;
        popSelf();
    }


    @Override
    public void onClose() {
        // Only reports the close click with the elapsed time.
        PKGameStatics.getInstance().getResultReport().reportCloseClick((ServerTime.instance.getServerTime() - openTime) + "");
    }

    @Override
    public void onRematch() {
        redPacketsWidget.hide();
        PKGameDataProvider gameDataProvider = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider();
        // Notifications stop before leaving for the new match.
        viewModel.setSubscriptNotifyAbility(false);
        quitLinkMicIfNeeded();
        PKGameStatics.getInstance().getResultReport().reportRematchClick((ServerTime.instance.getServerTime() - openTime) + "");
        String gameId = gameDataProvider.getGameId();
        int matchMode = gameDataProvider.getMatchMode();
        // This local shadows the field, so the entry config gets the provider's fromType, not this
        // page's.
        int fromType = gameDataProvider.getFromType();
        SLog.info(TAG, "[onRematch] gameId: %s, matchMode: %d, fromType: %d", gameId, matchMode, fromType);
        GameEntryConfig entryConfig = new GameEntryConfig();
        entryConfig.setMatchMode(matchMode);
        entryConfig.setFromType(fromType);
        entryConfig.setRematch(true);
        Transfer.getImpl(IGame.class).toGame(this, gameId, entryConfig);
    }

    @Override
    public void onGradeLevelUpDialogDismiss() {
        // With valid inherit info, the chain goes on to the inherit dialog, whose dismissal
        // finishes it. Otherwise the chain ends here, so the level-up step is marked done and the
        // win-point animation plays.
        if (resultVO.hasValidGradeInfo()) {
            GradeSeasonInheritInfo inheritInfo = GradeSeasonInheritInfo.fromInheritInfo(Transfer.getImpl(ILogin.class).getMyUid(), resultVO.getGradeSeasonInheritInfo());
            Transfer.getImpl(IGame.class).setInheritGrade(inheritInfo);
            PersonSegmentInheritDialog.show(getContext(), Transfer.getImpl(ILogin.class).getMyUid(), inheritInfo, this);
        } else {
            levelUpPending = true;
            tryShowWinPopup();
            animWidget.playWinPointAnim(true);
        }
    }

    @Override
    public void onGradeInheritDialogDismiss() {
        // Marks the last dialog step done.
        inheritPending = true;
        tryShowWinPopup();
        animWidget.playWinPointAnim(true);
    }

    @OnClick(R.id.pk_result_report_tv)
    public void onReportClick() {
        // Falls back to an empty game id without a view model. Tags are the category "play game",
        // the reason "result incorrect" and a line with game id and name.
        String gameId = viewModel == null ? "" : viewModel.getResultPkId();
        String msg;
        String gameName = Transfer.getImpl(IPKGameData.class).getGameNameById(gameId);
        msg = String.format("[gameId: %s, gameName: %s]", gameId, gameName);
        ArrayList<String> tag = new ArrayList<>();
        tag.add("玩游戏");
        tag.add("结果不正确");
        tag.add(msg);
        Transfer.getImpl(IFeedback.class).showFeedback(this, tag);
    }

    @Override
    public void onFeedbackSubmit() {
        // Hidden after a submit, so the same result is not reported again from this page.
        reportEntranceView.setVisibility(View.GONE);
    }

    public boolean getTargetDelegate() {
        // onSupportVisible reads this to decide whether to resume notifications.
        return abandoned;
    }

    @Override
    public void onResultPageAbandon() {
        // Marks the page abandoned from outside. Notifications and the Transfer subscription stop,
        // and onSupportVisible will not restart them.
        abandoned = true;
        viewModel.setSubscriptNotifyAbility(false);
        Transfer.unSubscribe(this);
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Notifications and in-chat status resume only if the page has not been abandoned.
        if (!getTargetDelegate()) {
            viewModel.setSubscriptNotifyAbility(true);
            if (fromType != 1) {
                viewModel.setInChatStatus(true);
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        viewModel.setSubscriptNotifyAbility(false);
        viewModel.setSubscriptNotifyAbility(false);
        // Unless fromType is 1, leaving view clears in-chat status and cancels pending invite
        // messages, including the one this page sent.
        if (fromType != 1) {
            viewModel.setInChatStatus(false);
            Transfer.getImpl(IImGame.class).cancelAllInviteMsg();
            replayWidget.cancelSentInvite();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back presses, so the back key does not pop this page.
        return true;
    }
}
