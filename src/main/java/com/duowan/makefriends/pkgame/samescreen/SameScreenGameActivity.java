/*
 * Hosts one same-screen game full screen. It looks up the game's info by the id in the intent,
 * builds a game web view for that URL and loads it. While the activity is open, the shared
 * ISameScreen service is marked in-game, and the flag is cleared on destroy. The activity closes
 * when the service reports a round result through GameStatus, when a CLOSE_ACTION broadcast
 * arrives, or when the player confirms the exit dialog; the back key does nothing.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;
import com.duowan.makefriends.pkgame.gameweb.GameBeanFactory;
import com.duowan.makefriends.pkgame.gameweb.GameViewFactory;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenLoadingView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class SameScreenGameActivity extends VLActivity implements SameScreenCallBack.GameStatus {
    public static final String GAME_ID = "GAME_ID";
    private static final String TAG = "SameScreenGameActivity";
    /**
     * Broadcast action that closes the game; the receiver is registered only after the game view
     * has been created.
     */
    public static final String CLOSE_ACTION = "com.tongzhuo.sdk.CLOSE_GAME";
    @BindView(R.id.loading_view) SameScreenLoadingView mLoadingView;
    private ViewGroup mRootView;
    private IGameViewApi mWebView;
    private String mGameId;
    private String mGameUrl;
    private ISameScreen mISameScreen;

    BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            finish();
        }
    };

    /**
     * The id must match an entry in ISameScreen's current game list; otherwise initGameView finds
     * no info and the activity finishes.
     */
    public static void navigateFrom(Context context, String gameId) {
        Intent intent = new Intent(context, SameScreenGameActivity.class);
        intent.putExtra(GAME_ID, gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags come before super.onCreate and setContentView because
        // requestWindowFeature must precede adding content. The game runs full screen with the
        // screen kept on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_samescreen_game);
        // Registering here lets SameScreenImpl's GameStatus.onFinish call reach this activity.
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        CoreContext.getService(ISameScreen.class).setInGameStatus(true);
        mRootView = (ViewGroup) findViewById(R.id.ww_same_screen_root);
        GameJavascriptProxy.initTestPkMethod();
        mISameScreen = CoreContext.getService(ISameScreen.class);
        mGameId = getIntent().getStringExtra(GAME_ID);
        // initGameView must run first, because loadGame uses the mWebView it creates.
        initGameView();
        loadGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    private void initGameView() {
        // Any failure here is caught, including the null info for an unknown id. It leaves
        // mWebView null, which then finishes the activity.
        try {
            // X5 is initialised before the factory builds the game view.
            PKModel.instance.initX5();
            Types.SMetaGameInfo info = CoreContext.getService(ISameScreen.class).getSameScreenGameById(mGameId);
            mWebView = GameViewFactory.getGameView(this, GameBeanFactory.createGameBean(mGameId, info.gameUrl));
        } catch (Throwable e) {
            LogFacade.error(TAG, "load x5 webView error " + e);
        }

        if (mWebView == null) {
            finish();
            LogFacade.info(TAG, "initGameView gameView null ,so return");
        } else {
            mWebView.setLoadCallback(new TaskCallback.ICallback() {
                @Override
                public void onSuccess(String data) {
                    LogFacade.info(TAG, "onSuccess");
                }

                @Override
                public void onError(ErrorBundle error) {
                    LogFacade.info(TAG, "onError");
                }
            });
            // Inserted at index 0, so the web view sits behind the children already in mRootView.
            mWebView.addToParent(mRootView, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT), 0);

            // Registered only on this branch, paired with the unregister in onDestroy.
            IntentFilter filter = new IntentFilter(CLOSE_ACTION);
            registerReceiver(mCloseReceiver, filter);
        }
    }

    private void loadGame() {
        final Types.SMetaGameInfo mGameInfo = mISameScreen.getSameScreenGameById(mGameId);
        // Only a non-empty URL is taken; otherwise mGameUrl stays null and null is passed to
        // setData.
        if (mGameInfo != null && !StringUtils.isNullOrEmpty(mGameInfo.gameUrl)) {
            mGameUrl = mGameInfo.gameUrl;
        }
        try {
            mWebView.setData(mGameUrl);
            LogFacade.info(TAG, "load game url: %s", mGameUrl);
        } catch (Exception e) {
            LogFacade.error(TAG, "x5 webview load url fail, gameUrl: %s", mGameUrl);
        }

    }

    @Override
    protected void onDestroy() {
        // Exceptions here are only logged, so removing the observer and super.onDestroy still run.
        try {
            unregisterReceiver(mCloseReceiver);
            if (mWebView != null) {
                mWebView.onDestroy();
            }
            mWebView = null;
            CoreContext.getService(ISameScreen.class).setInGameStatus(false);
        } catch (Exception e) {
            LogFacade.info(TAG, "onDestroy " + e.getMessage());
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    /**
     * Left empty so the back key cannot leave a running game; leaving goes through the exit
     * button's confirmation dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reached through NotificationCenter after SameScreenImpl parses a round result, so each round
     * result closes this screen.
     */
    @Override
    public void onFinish() {
        LogFacade.info(TAG, "onFinish");
        finish();
    }

    @OnClick(R.id.exit)
    public void onExit() {
        showExitDialog();
    }

    private void showExitDialog() {
        // On confirm, the mid-game exit event is reported and the activity closes.
        PKOperationDialog.showDialog(0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PKStaticsHelper.reportSameScreenEvent("mid_game_exit").report();
                finish();
            }
        });
    }
}
