/*
 * Runs an H5 game in an X5 web view and bridges it to native code. Native game events become
 * "javascript:" calls into page functions, with string arguments escaped for single-quoted
 * literals. addToParent attaches the view and installs the JS bridge and a GameWebClient built
 * from the current match data and load callback, so setJsMatchData and setLoadCallback have to
 * come first. onGameVisible and onPkLoading must both occur, in either order, before onPKGameReady
 * is sent. onDestroy undoes the ServiceManager registration, detaches the client, closes the zip
 * and releases the view.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.common.debug.WebConsole;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.web.JsBridge;
import com.duowan.makefriends.common.web.KxdWebView;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.log.Logger;
import com.duowan.makefriends.framework.service.ServiceManager;
import com.duowan.makefriends.framework.util.ScreenUtil;
import com.duowan.makefriends.game.dispather.callback.GameDispatchCallback;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.PkGameApi;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.Locale;

public class KxdWebGameView extends KxdWebView implements GameDispatchCallback, PkGameApi.PkGameCallback, PkGameApi.PkGameWebCallback, GameWebClient.GameWebClientListener, GameView<String> {
    private boolean initialized = false;
    private GameWebClient webClient;
    private JsMatchData jsMatchData;
    private boolean pkLoadingDone = false;
    private boolean gameVisible = false;

    private LoadCallback loadCallback;
    private JsBridge jsBridge;

    /**
     * The fragment argument is unused and the app context is used instead. The ServiceManager
     * registration made here is undone in onDestroy.
     */
    public KxdWebGameView(BaseSupportFragment fragment) {
        super(AppContext.instance.getContext(), null, 0);
        setupConsoleLog();
        ServiceManager.register(this);
    }

    private void setupConsoleLog() {
        // Page console output is mirrored only when WebConsole is enabled, and the message is
        // still passed on to the default handling.
        if (WebConsole.isEnabled()) {
            setX5WebChromeClient(new WebChromeClient(){
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    WebConsole.log(consoleMessage.messageLevel().name(),
                            consoleMessage.message(),
                            consoleMessage.sourceId(),
                            Integer.toString(consoleMessage.lineNumber()));
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        }
    }

    public void setJsMatchData(JsMatchData jsMatchData) {
        this.jsMatchData = jsMatchData;
    }

    @Override
    public void addToParent(ViewGroup parent, ViewGroup.LayoutParams params, int index) {
        setLayoutParams(params);
        parent.addView(KxdWebGameView.this, index);
        // The same bridge object is exposed under both "TzOpen" and "nativeApp", so page scripts
        // may call either name.
        jsBridge = new JsBridge(this);
        addJsInterface(jsBridge, "TzOpen");
        addJsInterface(jsBridge, "nativeApp");
        webClient = new GameWebClient();
        // The client takes the match data and load callback held at this moment. Calling
        // setLoadCallback on the view afterwards does not reach the client.
        webClient.setJsMatchData(jsMatchData);
        webClient.setListener(this);
        webClient.setLoadCallback(loadCallback);
        setX5WebViewClient(webClient);
        // Sends the page its foreground notifications as soon as the view is attached.
        onResume();
    }

    @Override
    public void onResume() {
        try {
            loadWebUrl("javascript:appEnterActive()");
            loadWebUrl("javascript:appEnterForeground()");
            loadWebUrl("javascript:webViewWillAppear()");
            // The page notifications are queued before the web view itself resumes. Any Throwable
            // is logged and swallowed.
            super.onResume();
        } catch (Throwable throwable) {
            Logger.error("KxdWebGameView", "onResume error = " + throwable);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        try {
            // Background notifications and pausing the web view happen here in onStop, while
            // onPause does nothing.
            loadWebUrl("javascript:appEnterBackground()");
            loadWebUrl("javascript:webViewWillDisappear()");
            super.onPause();
        } catch (Throwable throwable) {
            Logger.error("KxdWebGameView", "onPause error " + throwable);
        }
    }

    @Deprecated
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        Logger.info("KxdWebGameView", "[onDestroy]");
        // The page is told it is being destroyed while the client is still attached, before
        // release.
        loadWebUrl("javascript:webViewWillDestroy()");
        ServiceManager.unregister(this);

        loadCallback = null;
        // Clearing the client's listener and load callback stops late page events from reaching
        // this view or its caller after destroy.
        if(webClient != null) {
            webClient.setLoadCallback(null);
            webClient.setListener(null);
            webClient = null;
        }
        if(jsMatchData != null) {
            jsMatchData.closeZipFile();
        }
        setX5WebViewClient(null);
        setTag(null);
        release();
    }

    @Override
    public void setData(String data) {
        loadWebUrl(data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onFinish() {
        if (jsBridge != null) {
            jsBridge.setFinished(true);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onGameVisible() {
        gameVisible = true;
        // Together with onPkLoading, this forms a handshake: each method sets its own flag and
        // sends onPKGameReady only if the other flag is already set. Example: onPkLoading first
        // sets its flag only, then onGameVisible sends the call.
        if (pkLoadingDone) {
            loadWebUrl("javascript:onPKGameReady()");
        }
    }

    @Override
    public void onPkLoading() {
        pkLoadingDone = true;
        if (gameVisible) {
            loadWebUrl("javascript:onPKGameReady()");
        }
    }

    @Override
    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPKxdTransMsgToWebNotify(String type, String data) {
        Logger.info("KxdWebGameView", "onPKxdTransMsgToWebNotify type=%s, data=%s", type, data);
        try {
            loadWebUrl("javascript:onPKGameTransmitDataNotify('"+ escapeJsString(type) + "', '" + escapeJsString(data) + "')");
        } catch (Exception e) {
            Logger.error("KxdWebGameView", "onPKxdTransMsgToWebNotify error"+e.toString());
        }
    }

    @Override
    public void onGetGameExtraInfo(String gameId, String opt) {
        Logger.info("KxdWebGameView", "onGetGameExtraInfo : gameId :%s , opt%s ", gameId, opt);
        if(jsMatchData != null) {
            // Extra info is delivered only for the game this view was given. The escaped opt is
            // parsed by JSON.parse in the page, so the page receives an object.
            if(gameId.equals(jsMatchData.gameId)) {
                loadWebUrl("javascript:"+"onGameExtraInfo( JSON.parse('" + escapeJsString(opt) + "'))");
            }else{
                Logger.info("KxdWebGameView", "onGetGameExtraInfo : jsMatchData.gameId :%s ", jsMatchData.gameId);
            }
        }
    }

    @Override
    public void onPKxdGetGameKV(String value) {
        Logger.info("KxdWebGameView", "onPKxdGetGameKV value=" + value);
        try {
            loadWebUrl("javascript:onPKGameQueryConfigRes('"+ escapeJsString(value) + "')");
        } catch (Exception e) {
            Logger.error("KxdWebGameView", "onPKxdGetGameKV error"+e.toString());
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public void addJs() {
        try {
            boolean inSameScreen = ServiceManager.getService(ISameScreen.class).inSameScreenGame();
            // Outside same-screen play, the safe area leaves 60dp at the top and 60dp at the
            // bottom.
            int top = inSameScreen ? 0 : ScreenUtil.dp2px(60.0F);
            int left = 0;
            int bottom = inSameScreen ? 0 : ScreenUtil.dp2px(60.0F);
            int height = ScreenUtil.getScreenHeight(AppContext.instance.getContext());
            int screenHeight = ScreenUtil.getScreenHeight(AppContext.instance.getContext());
            int width = ScreenUtil.getScreenWidth(AppContext.instance.getContext());
            int portraitHeight;
            if (inSameScreen) {
                portraitHeight = screenHeight;
            } else {
                // Example: screen 2000px with 60dp equal to 180px gives a portrait height of 2000
                // - 180 - 180 = 1640.
                portraitHeight = screenHeight - top - bottom;
            }
            boolean isLandScapeH5 = ServiceManager.getService(IOrientation.class).isLandScapeGame();
            if (isLandScapeH5) {
                // In landscape and not same-screen, the height becomes screen height minus top
                // minus screen width, for example 2000 - 180 - 1080 = 740. The width is then set
                // to the screen height.
                if (!inSameScreen) {
                    height = height - top - width;
                }
                width = ScreenUtil.getScreenHeight(AppContext.instance.getContext());
            } else {
                height = portraitHeight;
            }
            Logger.info("KxdWebGameView", "inSameScreen %s,top %s , width %s,screenHeight %s,height %s",inSameScreen, top, width, screenHeight, height);
            // Publishes the safe area as window.nativeApp.safeArea for the page to read.
            loadWebUrl(String.format(Locale.getDefault(),
                    "javascript:(function(){window.nativeApp.safeArea={\"top\":%d,\"left\":%d,\"height\":%d,\"width\":%d};})()",
                    top, left, height, width));
            // Passes the page the names of the functions that native code calls into it.
            loadWebUrl("javascript:invokeMethodList([\n" +
                    "\t\"onPKGameReady\",\n" +
                    "\t\"onPKGameTransmitDataNotify\",\n" +
                    "\t\"onPKGameExit\",\n" +
                    "\t\"onGameExtraInfo\",\n" +
                    "\t\"onPKGameQueryConfigRes\"\n" +
                    "])");
        } catch (Throwable throwable) {
            // Any failure while computing or sending the safe area is logged at info level and
            // swallowed.
            Logger.info("KxdWebGameView", "add js error " + throwable);
        }

    }

    public void enableSoftLayer() {
        setWebViewSoftLayer();
    }

    /**
     * The string is loaded unchanged, so the caller must build and escape the whole script.
     */
    public void evaluateJavaScript(String javaScript) {
        Logger.info("KxdWebGameView", "loadJavaScriptFun fun:%s", javaScript);
        try {
            loadWebUrl(javaScript);
        } catch (Exception e) {
            Logger.error("KxdWebGameView", "loadJavaScriptFun error"+e.toString());
        }
    }
}
