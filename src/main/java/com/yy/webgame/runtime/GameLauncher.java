/*
 * Bridges a host Activity to a GameContext runtime. startGame creates the runtime and registers
 * this object as its listener; the runtime's events come back through the RuntimeListener methods,
 * which pass them to the caller's callbacks. The start and exit callbacks are one-shot and are
 * cleared after their success or failure fires, while the message callback stays until exit or
 * destroy. Only one runtime is held at a time: startGame refuses while one exists, so destroy or
 * exitGame's cleanup must run before starting again. evalString works only while onRuntimeReady is
 * running, guarded by the runtimeReady flag.
 */
package com.yy.webgame.runtime;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.yy.webgame.runtime.none.GameContext;
import com.yy.webgame.runtime.none.GameRuntime;
import com.yy.webgame.runtime.none.RuntimeListener;
import com.yy.webgame.runtime.none.RuntimeLog;

import java.util.Map;

public class GameLauncher implements RuntimeListener {
    private static final String TAG = "GameLauncher";

    /**
     * onRuntimeReady is the only window in which evalString takes effect; success or failure ends
     * the start.
     */
    public interface IStartGameCallback {
        void onStartGameSuccess();
        void onStartGameFailure(int code, String desc);
        void onRuntimeReady();
    }

    public interface IExitGameCallback {
        void onExitGameSuccess();
        void onExitGameFailure(int code, String desc);
    }

    /**
     * The callback is cleared after delivery, so a duplicate event is logged instead of reaching
     * the caller twice.
     */
    @Override
    public void onStartGameSuccess() {
        if (null != startGameCallback) {
            startGameCallback.onStartGameSuccess();
            startGameCallback = null;
        } else {
            RuntimeLog.error(TAG, "onStartGameSuccess: mStartGameCallback is null!");
        }
    }

    @Override
    public void onStartGameFailure(int errCode, String desc) {
        if (null != startGameCallback) {
            startGameCallback.onStartGameFailure(errCode, desc);
            startGameCallback = null;
        } else {
            RuntimeLog.error(TAG, "onStartGameFailure: mStartGameCallback is null!");
        }
    }

    //运行时已就绪，evalString只能在该回调中调用
    @Override
    public void onRuntimeReady() {
        if (null != startGameCallback) {
            // The flag is true only while the callback runs, so evalString called synchronously
            // inside it goes through and is logged and dropped anywhere else. The start callback
            // is kept, not cleared, so its success or failure can still be delivered.
            runtimeReady = true;
            startGameCallback.onRuntimeReady();
            runtimeReady = false;
        } else {
            RuntimeLog.error(TAG, "onRuntimeReady: mStartGameCallback is null!");
        }
    }

    @Override
    public void onExitGameSuccess() {
        if (null != exitGameCallback) {
            exitGameCallback.onExitGameSuccess();
            RuntimeLog.debug(TAG, "Set mExitGameCallback to null!");
            exitGameCallback = null;
            // The start callback is expected to be gone by now, so a leftover one is only logged.
            if (startGameCallback != null) {
                RuntimeLog.error(TAG, "mStartGameCallback isn't null!");
            }
        } else {
            RuntimeLog.error(TAG, "onExitGameSuccess: mExitGameCallback is null!");
        }
    }

    @Override
    public void onExitGameFailure(int errCode, String desc) {
        if (null != exitGameCallback) {
            exitGameCallback.onExitGameFailure(errCode, desc);
            exitGameCallback = null;
        } else {
            RuntimeLog.error(TAG, "onExitGameFailure: mExitGameCallback is null!");
        }
    }

    @Override
    public void onReceiveMessage(String message, Map<String, Object> params, int hidden) {
        if (messageCallback != null) {
            messageCallback.onReceiveMessage(message, params, hidden);
        }
    }

    @Override
    public Object onReceiveMessageSync(String message, Map<String, Object> params, int hidden) {
        // Null is returned both when no handler is set and when the handler itself returns null.
        if (messageCallback != null) {
            return messageCallback.onReceiveMessageSync(message, params, hidden);
        }
        else
            return null;
    }

    @Override
    public void onReportScriptException(String productId, String launcherId, String err) {
        if (messageCallback != null) {
            messageCallback.onReportScriptException(productId, launcherId, err);
        }
    }

    @Override
    public void onLogMessage(int type, String module, String msg) {
        if (messageCallback != null)
            messageCallback.onLogMessage(type, module, msg);
    }

    @Override
    public void onLogMessage(int type, String module, String msg, Throwable t) {
        if (messageCallback != null)
            messageCallback.onLogMessage(type, module, msg, t);
    }

    @Override
    public void onStatisticEvent(String uid, String params) {
        if (messageCallback != null)
            messageCallback.onStatisticEvent(uid, params);
    }

    /**
     * Can be set before or after startGame; exitGame and destroy clear it, so it must be set again
     * for the next game.
     */
    public void setMessageCallback(IGameLauncherCallback callback) {
        messageCallback = callback;
    }

    public void startGame(Activity activity, Map<String, Object> properties, IStartGameCallback callback) {
        // A held runtime blocks a second start; the new callback is never called in that case.
        if (gameRuntime != null) {
            Log.e(TAG, "GameLauncher was initialized, but destroy method isn't called!");
            return;
        }

        String version = getVersion();
        Log.i(TAG, "GameLauncher version: " + version);
        // The callback is stored before the activity check so that the posted failure below can
        // find it.
        startGameCallback = callback;
        if (activity == null) {
            // The failure is posted to the main thread rather than delivered inline, so the caller
            // receives it after startGame returns; gameRuntime stays null, so a retry is allowed.
            GameLauncherUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (null != startGameCallback) {
                        startGameCallback.onStartGameFailure(0, "startGame activity is null");
                        startGameCallback = null;
                    }
                }
            });
            return;
        }

        gameRuntime = new GameContext();
        // The listener is set before starting so that events raised during startGame already reach
        // this object.
        gameRuntime.setListener(this);
        gameRuntime.startGame(activity, properties);
        RuntimeLog.setRuntime(gameRuntime);
        Runtime runtime = Runtime.getRuntime();
        // Used heap in whole MiB by integer division. For example, 64 MiB total minus 24 MiB free
        // gives 40; with a 256 MiB max, available shows 216.
        long totalMem = (runtime.totalMemory() - runtime.freeMemory())/(1024 * 1024);
        long maxMem = runtime.maxMemory()/(1024 * 1024);
        RuntimeLog.info(TAG, "StartGame: GameLauncher version: " + version);
        RuntimeLog.info(TAG, "[memory] startGame: Used heap: " + totalMem + "MB, max heap size: " + maxMem + "MB, available heap size: " + (maxMem - totalMem) + "MB");
    }

    public void exitGame(IExitGameCallback callback) {
        String version = getVersion();
        RuntimeLog.info(TAG, "exitGame: GameLauncher version: " + version);
        Runtime runtime = Runtime.getRuntime();
        long totalMem = (runtime.totalMemory() - runtime.freeMemory())/(1024 * 1024);
        long maxMem = runtime.maxMemory()/(1024 * 1024);
        RuntimeLog.info(TAG, "[memory] exitGame: Used heap: " + totalMem + "MB, max heap size: " + maxMem + "MB, available heap size: " + (maxMem - totalMem) + "MB");
        // Stored before the runtime is asked to exit so that the exit events can find it.
        exitGameCallback = callback;
        if (gameRuntime != null) {
            // The Runnable clears the message callback, start callback and runtime. The exit
            // callback is left for onExitGameSuccess or onExitGameFailure to clear.
            gameRuntime.exitGame(new Runnable() {
                @Override
                public void run() {
                    messageCallback = null;
                    startGameCallback = null;
                    gameRuntime = null;
                }
            });
        } else {
            // Without a runtime, failure code 4 is delivered synchronously, unlike startGame's
            // posted failure.
            RuntimeLog.error(TAG, "exitGame: mCocos2dxLauncher is null");
            startGameCallback = null;
            if (null != exitGameCallback) {
                exitGameCallback.onExitGameFailure(4, "Cocos2dxLauncher is null");
                exitGameCallback = null;
            }
            messageCallback = null;
        }
    }

    public void pause() {
        RuntimeLog.debug(TAG, "onPause");
        // No-op when no runtime is held; resume behaves the same way.
        if (gameRuntime != null) {
            gameRuntime.pause();
        }
    }

    public void resume() {
        RuntimeLog.debug(TAG, "onResume");
        if (gameRuntime != null) {
            gameRuntime.resume();
        }
    }

    /**
     * Tears down the runtime and drops all three callbacks without calling them, so a pending
     * start or exit gets no result.
     */
    public void destroy() {
        RuntimeLog.debug(TAG, "onDestroy");
        if (gameRuntime != null) {
            gameRuntime.destroy();
            gameRuntime = null;
        }
        startGameCallback = null;
        exitGameCallback = null;
        messageCallback = null;
    }

    /**
     * Null before startGame and after destroy or exitGame's cleanup.
     */
    public View getGameView() {
        if (gameRuntime != null)
            return gameRuntime.getGameView();
        else {
            RuntimeLog.error(TAG, "getGameView return null!");
            return null;
        }
    }

    /**
     * Dropped silently when no runtime is held.
     */
    public void sendMessage(String message, Map<String, Object> params, int hidden) {
        if (gameRuntime != null) {
            gameRuntime.sendMessage(message, params, hidden);
        }
    }

    public void evalString(String string) {
        if (gameRuntime != null) {
            // True only while inside onRuntimeReady; see that method.
            if (runtimeReady) {
                gameRuntime.evalString(string);
            } else {
                RuntimeLog.error(TAG, "Don't evalString outside onRuntimeReady callback!");
            }
        }
    }

    /**
     * Logged on both start and exit.
     */
    public static String getVersion()
    {
        return "1.0.3.1";
    }

    /**
     * Non-null means a game is active, and that blocks startGame.
     */
    private GameContext gameRuntime;
    private IStartGameCallback startGameCallback;
    private IExitGameCallback exitGameCallback;
    private IGameLauncherCallback messageCallback;
    /**
     * Raised only for the duration of onRuntimeReady.
     */
    private boolean runtimeReady = false;
}
