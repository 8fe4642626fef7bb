/*
 * Runs the top-rush game screen, which hosts a game web view under a set of overlay widgets and
 * picks which of them are visible through a five-value State in setVisibleState. The screen starts
 * in WAITING with a countdown to the start time. When the countdown completes, the game URL from
 * the game logic service is loaded into the web view and the screen moves to PLAYING. Callbacks
 * then deliver the player's result, revive-card and user counts, and the final winners, moving the
 * screen on to GAME_WIN, WATCHING or GAME_END. Back presses ask for confirmation while playing or
 * watching, and finish also tells the game logic the UI has closed.
 */
package com.duowan.makefriends.toprush;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.common.web.proxy.TopRushJavascriptProxy;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.dialog.ConfirmDialog;
import com.duowan.makefriends.dialog.DialogInterface;
import com.duowan.makefriends.pkgame.gameweb.GameBeanFactory;
import com.duowan.makefriends.pkgame.gameweb.GameViewFactory;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.pkgame.gameweb.X5WebView;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapperCallback;
import com.duowan.makefriends.toprush.widget.TRShareInviteCodeDialog;
import com.duowan.makefriends.toprush.widget.TopRushAliveCountTitleBar;
import com.duowan.makefriends.toprush.widget.TopRushBackground;
import com.duowan.makefriends.toprush.widget.TopRushMessageAreaView;
import com.duowan.makefriends.toprush.widget.TopRushMyResultDialog;
import com.duowan.makefriends.toprush.widget.TopRushPlayingTitleBar;
import com.duowan.makefriends.toprush.widget.TopRushResultView;
import com.duowan.makefriends.toprush.widget.TopRushReviveCardConsumeAnimView;
import com.duowan.makefriends.toprush.widget.TopRushWaitingTitleBar;
import com.duowan.makefriends.toprush.widget.TopRushWaitingView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.statiscs.TopRushStatisticHelper;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

/**
 * Toprush activity.
 */
public class TopRushActivity extends MakeFriendsActivity
        implements SdkWrapperCallback.SendChannelTextBindPhoneLimitCallback,
        ITopRushCallback.TopRushJsDialogNotify, ITopRushCallback.TopRushJsResultNotify,
        ITopRushCallback.TopRushResultCallback, ITopRushCallback.TopRushReviveCardChangeCallback,
        ITopRushCallback.TopRushReviveCardConsumeCallback, ITopRushCallback.TopRushUserCountChangeCallback {
    private static final String TAG = "TopRushActivity";

    /**
     * WAITING is the countdown, PLAYING follows it, GAME_WIN and WATCHING follow a reported win or
     * loss, and GAME_END follows the final result; each value maps to one fixed visibility set in
     * setVisibleState.
     */
    private enum State {
        WAITING, PLAYING, GAME_WIN, WATCHING, GAME_END
    }

    /**
     * Game logic service, set in onCreate; it supplies sid, counts, money, start time and URLs,
     * and is told through quitTopRushUI whenever finish runs.
     */
    private ITopRushGameLogic gameLogic;

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, TopRushActivity.class));
    }

    /**
     * Current screen state, null until setVisibleState first runs; if onCreate returns early it
     * stays null, so every state check in onResume and onPause is false.
     */
    private State state;
    /**
     * Builder of the most recent confirm dialog from either showAlertDialog overload;
     * finishOrDismissDialoglistener and the bind-phone negative action reach the dialog through
     * it.
     */
    private ConfirmDialog.Builder builder;
    /**
     * Non-null once an error dialog has been built, after which showTopRushErrorAlert drops
     * further errors; nothing in this class sets it back to null.
     */
    private ConfirmDialog.Builder errBuilder;

    private IGameViewApi mGameView;
    private FrameLayout mRootView;
    private FrameLayout mTopRushResultContainer;
    private TopRushResultView mTopRushResultContent;

    private TopRushBackground topRushBackground;
    private TopRushMessageAreaView topRushMessageAreaView;
    private TopRushWaitingView topRushWaitingView;
    private TopRushWaitingTitleBar topRushWaitingTitleBar;
    private TopRushPlayingTitleBar topRushPlayingTitleBar;
    private TopRushAliveCountTitleBar topRushAliveCountTitleBar;
    private View topRushGrayBackground;
    private TopRushReviveCardConsumeAnimView mReviveCardConsumeAnimView;

    private Typeface typeface;

    /**
     * Error text held while the activity is not resumed so onResume can show it; set to empty once
     * an error dialog is shown.
     */
    private String pendingErr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and turns it on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.ww_layout_top_rush);

        // Must be assigned before initGameView, because a failed game view calls finish, which
        // calls gameLogic.quitTopRushUI.
        gameLogic = CoreContext.getService(ITopRushGameLogic.class);

        GameJavascriptProxy.initTestPkMethod();
        PKMetaStoneModel.getInstance().setInterruptAutoDownload();

        mRootView = (FrameLayout) findViewById(R.id.top_rush_root);

        topRushBackground = (TopRushBackground) findViewById(R.id.top_rush_background);
        topRushMessageAreaView = (TopRushMessageAreaView) findViewById(R.id.top_rush_message_area);
        topRushWaitingView = (TopRushWaitingView) findViewById(R.id.top_rush_waiting_view);
        topRushWaitingTitleBar = (TopRushWaitingTitleBar) findViewById(R.id.top_rush_waiting_title_bar);
        topRushPlayingTitleBar = (TopRushPlayingTitleBar) findViewById(R.id.top_rush_playing_title_bar);
        topRushAliveCountTitleBar = (TopRushAliveCountTitleBar) findViewById(R.id.top_rush_alive_count_title_bar);
        topRushGrayBackground = findViewById(R.id.top_rush_gray_background);
        mTopRushResultContainer = (FrameLayout) findViewById(R.id.top_rush_result_view);
        mReviveCardConsumeAnimView = (TopRushReviveCardConsumeAnimView) findViewById(R.id.top_rush_revive_consume);

        // When no game view can be made, initGameView has already finished the activity; returning
        // here skips setVisibleState, which dereferences mGameView in every branch it runs.
        initGameView();
        if (mGameView == null) {
            return;
        }

        topRushBackground.setSvgaUrl(gameLogic.getSVGAUrl());

        topRushWaitingTitleBar.setOnBackClickListener(onBackClickListener);
        topRushPlayingTitleBar.setOnBackClickListener(onBackClickListener);
        topRushWaitingTitleBar.setShareOnClickListener(onAliveCardShareClickListener);
        topRushWaitingView.setShareOnClickListener(onCountDownShareClickListener);
        // Only in WAITING, the countdown view is hidden while the message input is shown and
        // restored when it closes; other states ignore input changes.
        topRushMessageAreaView.setOnInputStateChangeListener(new TopRushMessageAreaView.OnInputStateChangeListener() {
            @Override
            public void onShowInput(boolean showed) {
                if (state == State.WAITING) {
                    topRushWaitingView.setVisibility(showed ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Font loaded from the app's assets and shared by the waiting title bar, the waiting view
        // and the online-count text.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Black.otf");

        topRushWaitingTitleBar.setTypeface(typeface);
        topRushWaitingView.setTypeface(typeface);
        topRushMessageAreaView.setOnlineUserTypeFace(typeface);

        // Entering WAITING reads money and start time from the game logic and starts the
        // countdown.
        setVisibleState(State.WAITING);

        initTestView();
    }

    /**
     * Only when HttpConfigUrlProvider reports a non-formal server, shows the game channel sid in a
     * test label.
     */
    private void initTestView() {
        // just for test.
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            TextView sidText = (TextView) findViewById(R.id.top_rush_test_sid);
            sidText.setVisibility(View.VISIBLE);
            sidText.setText(String.valueOf(gameLogic.getSid()));
        }
    }

    private void initGameView() {
        // The game bean is built from a fixed game id and an empty second argument; a null view
        // aborts the screen below.
        mGameView = GameViewFactory.getGameView(this, GameBeanFactory.createGameBean("chongdingdahui_cdrk", ""));

        if (mGameView == null) {
            LogFacade.error(TAG, "[initGameView] null game view");
            finish();
            return;
        }

        // The game view fills the root.
        mGameView.addToParent(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 0);

        // Only an X5WebView gets TopRushJavascriptProxy exposed to page script under the name
        // nativeApp; other game view types run without it.
        if (mGameView instanceof X5WebView) {
            LogFacade.info(TAG, "[initGameView] change javascript interface");
            ((X5WebView) mGameView).addJavascriptInterface(new TopRushJavascriptProxy(), "nativeApp");
        }

        // A bundled preload page is loaded first; the real game URL replaces it only when the
        // WAITING countdown completes.
        mGameView.setData("file:///android_asset/html/preload.html");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null check because onCreate may have returned early with no game view.
        if (mGameView != null) {
            mGameView.onResume();
        }
        // The countdown loop runs only while resumed and waiting; onPause stops it, and entering
        // PLAYING stops it too.
        if (state == State.WAITING) {
            topRushWaitingView.startLoop();
        }

        if (state == State.WAITING || state == State.WATCHING) {
            topRushMessageAreaView.onActivityResume();
        }

        // show pending error.
        if (!TextUtils.isEmpty(pendingErr)) {
            // TextUtils.isEmpty treats both the initial null and the cleared empty string as
            // nothing pending.
            showTopRushErrorAlert(pendingErr);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Leaving the screen while watching ends spectating through the error dialog, whose button
        // finishes the activity; if the activity is not resumed at this point,
        // showTopRushErrorAlert keeps the text in pendingErr and onResume shows it.
        if (state == State.WATCHING) {
            showTopRushErrorAlert("因为你离开了观战页面，无法继续观看");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mGameView != null) {
            mGameView.onPause();
        }
        if (state == State.WAITING) {
            topRushWaitingView.stopLoop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mGameView != null) {
            mGameView.onStop();
        }
    }

    @Override
    public void finish() {
        // Each explicit exit here, whether from back buttons, dialog buttons, the error dialog or
        // a failed game view, passes through this method, so the game logic is told the UI closed
        // after the activity finishes.
        LogFacade.info(TAG, "[finish]");
        super.finish();
        gameLogic.quitTopRushUI();
    }

    @Override
    public void onTopRushReviveCardCount(int newReviveCardCount) {
        // Only the waiting title bar is updated here; the playing title bar copies the count from
        // the game logic when the countdown completes.
        if (topRushWaitingTitleBar != null) {
            topRushWaitingTitleBar.setResurgenceCardCount(newReviveCardCount);
        }
    }

    @Override
    public void onTopRushResult(Types.TopRushResultNotify topRushResultNotify) {
        LogFacade.debug(TAG, "onTopRushResult");
        // A null notify is ignored; otherwise the screen switches to GAME_END before the result
        // view is attached.
        if (topRushResultNotify != null) {
            setVisibleState(State.GAME_END);
            // A new result view is created and appended to the container on each call; earlier
            // ones are not removed here.
            mTopRushResultContent = new TopRushResultView(this);
            // A null or empty winners list shows the no-winner layout instead of winner items.
            if (topRushResultNotify.winners == null || topRushResultNotify.winners.size() == 0) {
                mTopRushResultContent.setTopRushNoWinners();
            } else {
                mTopRushResultContent.setTopRushWinnerItems(
                        topRushResultNotify.winners,
                        topRushResultNotify.victoryUserCount,
                        topRushResultNotify.money);
            }
            mTopRushResultContent.setOnBackClickListener(onBackClickListener);
            mTopRushResultContainer.addView(mTopRushResultContent);
        }
    }

    @Override
    public void onTopRushJsResult(boolean isWin) {
        LogFacade.info(TAG, "onTopRushJsResult isWin:%b", isWin);
        // On a loss the screen switches to WATCHING and a fail dialog shows how many players are
        // out, for example 1000 total and 300 alive gives 700; the dialog is skipped when the
        // total is 0.
        if (!isWin) {
            setVisibleState(State.WATCHING);

            int allUserCount = gameLogic.getAllCount();
            int aliveUserCount = gameLogic.getAliveCount();
            LogFacade.info(TAG, "onTopRushJsResult allUserCount:%d aliveUserCount:%d", allUserCount, aliveUserCount);
            if (allUserCount != 0) {
                new TopRushMyResultDialog().showMyResultFail(allUserCount - aliveUserCount);
            }
        } else {
            setVisibleState(State.GAME_WIN);
        }
    }

    @Override
    public void onTopRushReviveCardConsume() {
        if (topRushPlayingTitleBar == null) {
            return;
        }

        // The int array returned when the playing title bar uses a card is passed unchanged to the
        // consume animation.
        int[] positions = topRushPlayingTitleBar.useResurgenceCard();
        mReviveCardConsumeAnimView.startAnim(positions);
    }

    @Override
    public void onTopRushUserCount(Types.TopRushUserCountNotify topRushUserCountNotify) {
        // A null notify is ignored; the alive count goes to the alive-count bar and the online
        // count to the message area.
        if (topRushUserCountNotify != null) {
            topRushAliveCountTitleBar.setAliveUserCount(topRushUserCountNotify.aliveCount);
            topRushMessageAreaView.setOnlineCount(topRushUserCountNotify.onlineCount);
        }
    }

    @Override
    public void onSendChannelTextBindPhoneLimit(long sid) {
        LogFacade.info(TAG, "[onSendChannelTextBindPhoneLimit] sid: %d, gameSid: %d, bindPhoneState: %d",
                sid, CoreContext.getService(ITopRushGameLogic.class).getSid(), PersonAccountManager.getInstance().getBindPhoneState());
        // The prompt appears only for the game's own channel and only when the bind-phone state is
        // nonzero.
        if (sid == CoreContext.getService(ITopRushGameLogic.class).getSid()
                && PersonAccountManager.getInstance().getBindPhoneState() != 0) {
            showAlertDialog("绑定手机号", "应国家规定，发送公屏消息需绑定手机号哦",
                    "去绑定", "暂不绑定", new DialogInterface.ConfirmDialogListener() {
                        @Override
                        public void onPositiveButtonClicked(int requestCode) {
                            // Navigation uses the application's current activity rather than this
                            // one; with no current activity the click does nothing, and the bind
                            // state is marked for refresh just before leaving.
                            VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
                            if (activity != null) {
                                markPhoneBindStateRefresh();
                                PersonAccountManager.navBindPhoneNumberWeb(activity);
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked(int requestCode) {
                            builder.build().dismiss();
                        }
                    });
        }
    }

    /**
     * The field is set before any view changes so listeners reading state see the new value;
     * mGameView must be non-null, which onCreate ensures by returning early.
     */
    private void setVisibleState(State state) {
        LogFacade.info(TAG, "new state: " + state);
        this.state = state;
        switch (state) {
            case WAITING:
                topRushBackground.show();
                topRushMessageAreaView.showBackground(false);
                topRushMessageAreaView.setVisibility(View.VISIBLE);
                topRushWaitingView.setVisibility(View.VISIBLE);
                topRushWaitingTitleBar.setVisibility(View.VISIBLE);
                topRushWaitingTitleBar.setResurgenceCardCount(gameLogic.getReviveCardCount());
                topRushPlayingTitleBar.setVisibility(View.GONE);
                topRushAliveCountTitleBar.setVisibility(View.GONE);
                mGameView.setVisible(false);
                topRushGrayBackground.setVisibility(View.VISIBLE);

                // Money and start time are read once on entering WAITING and handed to the
                // countdown view.
                int money = gameLogic.getMoney();
                long startTimeStamp = gameLogic.getStartTimeStamp();
                LogFacade.info(TAG, "state WAITING: " + money + ", " + startTimeStamp);
                topRushWaitingView.setMoney(money);
                // When the countdown ends, the playing bars take fresh card and alive counts, a
                // load event is reported, the game URL is loaded, and the screen moves to PLAYING.
                topRushWaitingView.setStartTime(startTimeStamp, new TopRushWaitingView.WaitingStateListener() {
                    @Override
                    public void onCompleted() {
                        topRushPlayingTitleBar.setResurgenceCardCount(gameLogic.getReviveCardCount());
                        topRushAliveCountTitleBar.setAliveUserCount(gameLogic.getAliveCount());
                        TopRushStatisticHelper.startFuncReport().addFuncId("load").endFuncReport();
                        mGameView.setData(gameLogic.getGameUrl());
                        setVisibleState(State.PLAYING);
                    }
                });
                break;
            case PLAYING:
                // Stopped here as well because the countdown can complete while resumed, and
                // onPause stops the loop only in WAITING.
                topRushWaitingView.stopLoop();
                topRushBackground.hide();
                topRushMessageAreaView.setVisibility(View.GONE);
                topRushWaitingView.setVisibility(View.GONE);
                topRushWaitingTitleBar.setVisibility(View.GONE);
                topRushPlayingTitleBar.setVisibility(View.VISIBLE);
                topRushAliveCountTitleBar.setVisibility(View.VISIBLE);
                mGameView.setVisible(true);
                topRushGrayBackground.setVisibility(View.GONE);
                break;
            // Same as PLAYING except the gray background stays visible over the game view.
            case GAME_WIN:
                topRushBackground.hide();
                topRushMessageAreaView.setVisibility(View.GONE);
                topRushWaitingView.setVisibility(View.GONE);
                topRushWaitingTitleBar.setVisibility(View.GONE);
                topRushPlayingTitleBar.setVisibility(View.VISIBLE);
                topRushAliveCountTitleBar.setVisibility(View.VISIBLE);
                mGameView.setVisible(true);
                topRushGrayBackground.setVisibility(View.VISIBLE);
                break;
            case WATCHING:
                topRushBackground.hide();
                // The message area returns with its own background, and the waiting title bar
                // shows a refreshed revive-card count while the game view stays visible.
                topRushMessageAreaView.showBackground(true);
                topRushMessageAreaView.setVisibility(View.VISIBLE);
                topRushWaitingView.setVisibility(View.GONE);
                topRushWaitingTitleBar.setResurgenceCardCount(gameLogic.getReviveCardCount());
                topRushWaitingTitleBar.setVisibility(View.VISIBLE);
                topRushPlayingTitleBar.setVisibility(View.GONE);
                topRushAliveCountTitleBar.setVisibility(View.VISIBLE);
                mGameView.setVisible(true);
                topRushGrayBackground.setVisibility(View.GONE);
                break;
            case GAME_END:
                // The waiting title bar and alive count stay visible; the results themselves sit
                // in the separate container filled by onTopRushResult.
                topRushBackground.hide();
                topRushMessageAreaView.setVisibility(View.GONE);
                topRushWaitingView.setVisibility(View.GONE);
                topRushWaitingTitleBar.setVisibility(View.VISIBLE);
                topRushPlayingTitleBar.setVisibility(View.GONE);
                topRushAliveCountTitleBar.setVisibility(View.VISIBLE);
                mGameView.setVisible(true);
                topRushGrayBackground.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAlertDialog(String title, String message, int positiveRes, int negativeRes, DialogInterface.ConfirmDialogListener dialogListener) {
        // Replaces the shared builder field; the dialog cannot be cancelled by an outside touch,
        // so one of its buttons must be used.
        builder = new ConfirmDialog.Builder();
        builder.setTitle(title);
        builder.setTitleSize(16);
        builder.setMessage(message);
        builder.setTextSize(14);

        builder.setPositiveText(positiveRes);
        builder.setPositiveTextSize(16);
        builder.setPositiveTextColor(Color.parseColor("#f1c343"));
        builder.setNegativeText(negativeRes);
        builder.setNegativeTextSize(16);
        builder.setNegativeTextColor(Color.parseColor("#666666"));
        builder.setCanceledOnTouchOutside(false);
        builder.setDialogListener(dialogListener);
        builder.build().show(this);
    }

    @Override
    public void showAlertDialog(String title, String message, String positiveStr, String negativeStr, DialogInterface.ConfirmDialogListener dialogListener) {
        // Same styling as the resource-id overload, but it takes literal button text.
        builder = new ConfirmDialog.Builder();
        builder.setTitle(title);
        builder.setTitleSize(16);
        builder.setMessage(message);
        builder.setTextSize(14);

        builder.setPositiveText(positiveStr);
        builder.setPositiveTextSize(16);
        builder.setPositiveTextColor(Color.parseColor("#f1c343"));

        builder.setNegativeText(negativeStr);
        builder.setNegativeTextSize(16);
        builder.setCanceledOnTouchOutside(false);
        builder.setNegativeTextColor(Color.parseColor("#666666"));
        builder.setDialogListener(dialogListener);
        builder.build().show(this);
    }

    @Override
    public void showTopRushErrorAlert(String error) {
        // The existing-dialog check runs before the resume check, so once an error dialog has been
        // built, errors are neither shown nor stored as pending.
        if (errBuilder != null) {
            LogFacade.info(TAG, "[showTopRushErrorAlert] has err showing, do not replace");
            return;
        }

        // When not resumed, the newest error overwrites any earlier pending one.
        if (!isResume()) {
            pendingErr = error;
            return;
        }

        errBuilder = new ConfirmDialog.Builder();
        errBuilder.setTitle("抱歉");
        errBuilder.setTitleSize(16);
        errBuilder.setMessage(error);
        errBuilder.setTextSize(14);
        errBuilder.setPositiveText("我知道了");
        errBuilder.setPositiveTextSize(16);
        errBuilder.setCanceledOnTouchOutside(false);
        errBuilder.setPositiveTextColor(Color.parseColor("#f1c343"));
        // Its only button finishes the activity, so every error ends the screen.
        errBuilder.setDialogListener(finishConfirmDialogListener);
        errBuilder.build().show(this);
        pendingErr = "";
    }

    /**
     * Used by error dialogs, which set only a positive button; the negative handler does nothing.
     */
    DialogInterface.ConfirmDialogListener finishConfirmDialogListener = new DialogInterface.ConfirmDialogListener() {
        @Override
        public void onPositiveButtonClicked(int requestCode) {
            finish();
        }

        @Override
        public void onNegativeButtonClicked(int requestCode) {
        }
    };

    /**
     * Used by the exit prompts, whose positive label is a keep-playing or keep-watching string and
     * whose negative label is quit, so only the negative button finishes.
     */
    DialogInterface.ConfirmDialogListener finishOrDismissDialoglistener = new DialogInterface.ConfirmDialogListener() {
        @Override
        public void onPositiveButtonClicked(int requestCode) {
            builder.build().dismiss();
        }

        @Override
        public void onNegativeButtonClicked(int requestCode) {
            finish();
        }
    };

    /**
     * Back handler for the title bars and result view: PLAYING and WATCHING ask first, every other
     * state finishes at once; unlike onBackPressed, the result view gets no first chance.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (state == State.PLAYING) {
                showAlertDialog("退出活动", "要退出比赛放弃大奖吗", R.string.ww_top_rush_keep_playing, R.string.ww_common_quit, finishOrDismissDialoglistener);
            } else if (state == State.WATCHING) {
                showAlertDialog("退出活动", "退出后将不能返回观战哦，确认退出？", R.string.ww_top_rush_watch_game, R.string.ww_common_quit, finishOrDismissDialoglistener);
            } else {
                finish();
            }
        }
    };

    /**
     * Hides the soft keyboard before showing the invite-code dialog, with the code taken from the
     * business logic service.
     */
    private View.OnClickListener onAliveCardShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            topRushMessageAreaView.hideSoftInput();
            TRShareInviteCodeDialog shareDialog = new TRShareInviteCodeDialog();
            String inviteCode = CoreContext.getService(ITopRushBusinessLogic.class).getInviteCode();
            shareDialog.showInviteDialog(inviteCode, 20);
        }
    };

    /**
     * Same as the alive-card share handler except for the int passed to showInviteDialog.
     */
    private View.OnClickListener onCountDownShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            topRushMessageAreaView.hideSoftInput();
            TRShareInviteCodeDialog shareDialog = new TRShareInviteCodeDialog();
            String inviteCode = CoreContext.getService(ITopRushBusinessLogic.class).getInviteCode();
            shareDialog.showInviteDialog(inviteCode, 19);
        }
    };

    @Override
    public void onBackPressed() {
        // The result view gets the press first; a true return means it consumed the press.
        if (mTopRushResultContent != null) {
            if (mTopRushResultContent.onBackPressed()) {
                return;
            }
        }

        // PLAYING and WATCHING show the same exit prompts as onBackClickListener; other states
        // fall through to the superclass.
        if (state == State.PLAYING) {
            showAlertDialog("退出活动", "要退出比赛放弃大奖吗", R.string.ww_top_rush_keep_playing, R.string.ww_common_quit, finishOrDismissDialoglistener);
        } else if (state == State.WATCHING) {
            showAlertDialog("退出活动", "退出后将不能返回观战哦，确认退出？", R.string.ww_top_rush_watch_game, R.string.ww_common_quit, finishOrDismissDialoglistener);
        } else {
            super.onBackPressed();
        }
    }
}
