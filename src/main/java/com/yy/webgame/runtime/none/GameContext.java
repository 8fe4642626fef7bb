package com.yy.webgame.runtime.none;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The game runtime of this build: it keeps the game's root view and lifecycle and hands the
 * game's messages to the listener, but has no script engine, so a game cannot start here:
 * startGame reports the failure (code 2) to the listener; scripts and evalString are not run.
 */
public class GameContext implements GameRuntime {
    /** startGame's failure code: there is no script engine to run the game. */
    public static final int ERROR_NO_ENGINE = 2;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RuntimeListener mListener;
    private FrameLayout mRootView;
    private boolean mPaused;

    @Override
    public void setListener(RuntimeListener listener) {
        mListener = listener;
    }

    @Override
    public RuntimeListener getListener() {
        return mListener;
    }

    @Override
    public boolean launch(Activity context, Map<String, Object> bundle) {
        startGame(context, bundle);
        return false;
    }

    /** Makes the game's root view in the activity and reports that the game cannot start. */
    public void startGame(Activity activity, Map<String, Object> properties) {
        mRootView = new FrameLayout(activity);
        post(new Runnable() {
            @Override
            public void run() {
                RuntimeListener l = mListener;
                if (l != null) {
                    l.onStartGameFailure(ERROR_NO_ENGINE, "no script engine in this runtime");
                }
            }
        });
    }

    @Override
    public void startGame() {
        RuntimeLog.error("GameContext", "startGame: no activity given");
    }

    /** Drops the game's view, tells the listener the game exited, then runs whenDone. */
    public void exitGame(final Runnable whenDone) {
        post(new Runnable() {
            @Override
            public void run() {
                mRootView = null;
                RuntimeListener l = mListener;
                if (l != null) {
                    l.onExitGameSuccess();
                }
                if (whenDone != null) {
                    whenDone.run();
                }
            }
        });
    }

    public void destroy() {
        mRootView = null;
        mListener = null;
    }

    public View getGameView() {
        return mRootView;
    }

    /** No script engine: the script is not run. */
    public void evalString(String script) {
        RuntimeLog.error("GameContext", "evalString: no script engine");
    }

    @Override
    public void loadScript(String scriptFilePath) {
        RuntimeLog.error("GameContext", "loadScript " + scriptFilePath + ": no script engine");
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
    }

    @Override
    public void setPaused(boolean isPause) {
        mPaused = isPause;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** A message from the app to the game: with no game running it goes nowhere. */
    @Override
    public void sendMessage(String messageType, Map<String, Object> messageBody, int receiveType) {
        RuntimeLog.debug("GameContext", "sendMessage " + messageType + ": no game running");
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
