/*
 * Exposes native services to a game page in a WebView over two routes that reach the same
 * handlers. In the direct route, page script calls the @JavascriptInterface methods, and each
 * forwards its arguments to a helper object inherited from GameJBridge, such as jsGame,
 * jsGameData, shareJBridge or jBridgeSetting. In the message route, the script from
 * getInjectSendMessageJs builds window.nativeApp, whose functions send a key and an argument map
 * through yyrt. onJsToBridge or onJsToBridgeSync then match that key and make the same call.
 * Replies go through lazily built callbacks, and the getInjectOnReceiveMessageJs script routes
 * incoming types to window functions.
 */
package com.duowan.makefriends.jbridge;

import android.webkit.JavascriptInterface;

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameStatusCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameStatusCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameStatusCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_GameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUlinkCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUlinkCallback_GameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUlinkCallback_GameJBridge_SendMessage_Impl;

import java.util.Map;

import net.jbridge.common.JBridgeCallback;
import net.jbridge.runtime.TypeConvertUtil;

public class GameJBridge_Impl extends GameJBridge{

    /**
     * Each callback starts null and is set once by its getter below, under the instance lock;
     * nothing in this class resets it. The fields are volatile so that the getter's unlocked first
     * read sees a fully constructed object, even when another thread created it.
     */
    private volatile GameDataCallback _gameDataCallback;
    private volatile GameSdkCallback _gameSdkCallback;
    private volatile IJBridgeShareCallback _iJBridgeShareCallback;
    private volatile IJBridgeUlinkCallback _iJBridgeUlinkCallback;
    private volatile IJBridgeSettingCallback _iJBridgeSettingCallback;
    private volatile IJBridgeGameStatusCallback _iJBridgeGameStatusCallback;
    private volatile IJBridgePageStatusCallback _iJBridgePageStatusCallback;

    @JavascriptInterface
    public void onPKLoading(String arg0) {
        jsGame.onPKLoading(arg0);
    }

    @JavascriptInterface
    public void onPKFinishLoading(String arg0) {
        jsGame.onPKFinishLoading(arg0);
    }

    @JavascriptInterface
    public void onPKLoadFail(String arg0) {
        jsGame.onPKLoadFail(arg0);
    }

    @JavascriptInterface
    public void onPKStart(String arg0) {
        jsGame.onPKStart(arg0);
    }

    @JavascriptInterface
    public void onPKFinish(String arg0) {
        jsGame.onPKFinish(arg0);
    }

    @JavascriptInterface
    public void onPKExceptionFinish(String arg0) {
        jsGame.onPKExceptionFinish(arg0);
    }

    @JavascriptInterface
    public void onPKLoadingProgress(String arg0) {
        jsGame.onPKLoadingProgress(arg0);
    }

    @JavascriptInterface
    public void onPKLoadingTips(String arg0) {
        jsGame.onPKLoadingTips(arg0);
    }

    /**
     * Despite its name, this returns nothing to the page; the string is handed to jsGame in the
     * same way as the PK lifecycle events above.
     */
    @JavascriptInterface
    public void getResult(String arg0) {
        jsGame.getResult(arg0);
    }

    /**
     * This is one of four calls that return a value straight to the page. On the message route the
     * same value comes back through onJsToBridgeSync and sendMessageToAppSync.
     */
    @JavascriptInterface
    public String getMatchTeamList() {
        return jsGame.getMatchTeamList();
    }

    /**
     * The parameter is named teamId here, but the message route carries it under the key arg0, and
     * both the injected script and onJsToBridgeSync use that name.
     */
    @JavascriptInterface
    public String getTeamUserList(String teamId) {
        return jsGame.getTeamUserList(teamId);
    }

    /**
     * The callback getter runs on every call, so the first config query creates the shared
     * GameDataCallback and later calls reuse it. The method itself returns nothing to the page.
     */
    @JavascriptInterface
    public void pkGameQueryConfig(String arg2) {
        jsGameData.pkGameQueryConfig(bridgeContext, getGameDataCallback(), arg2);
    }

    /**
     * Unlike the two query calls, this passes neither bridgeContext nor a callback along, only the
     * two strings.
     */
    @JavascriptInterface
    public void pkGameTransmitData(String arg0, String arg1) {
        jsGameData.pkGameTransmitData(arg0, arg1);
    }

    @JavascriptInterface
    public void pkGameSendReq(String arg0, String arg1) {
        jsGameData.pkGameSendReq(arg0, arg1);
    }

    /**
     * Shares the single GameDataCallback with pkGameQueryConfig, so both queries use one reply
     * object even though their arguments differ.
     */
    @JavascriptInterface
    public void queryGameExtraInfo(String arg2, String arg3) {
        jsGameData.queryGameExtraInfo(bridgeContext, getGameDataCallback(), arg2, arg3);
    }

    /**
     * Takes an int and a long. On the direct route the WebView converts the JavaScript numbers to
     * these types, while the message route reads them from the map through TypeConvertUtil.a and
     * TypeConvertUtil.b.
     */
    @JavascriptInterface
    public void reportMetricsReturnCode(int arg0, String arg1, long arg2, String arg3) {
        hiidoJBridge.reportMetricsReturnCode(arg0, arg1, arg2, arg3);
    }

    /**
     * The reporting calls forward straight to hiidoJBridge with no callback and no bridgeContext.
     */
    @JavascriptInterface
    public void reportMetricsReturnCodeWithUri(String arg0, long arg1, String arg2) {
        hiidoJBridge.reportMetricsReturnCodeWithUri(arg0, arg1, arg2);
    }

    @JavascriptInterface
    public void reportHiido(String arg0, String arg1) {
        hiidoJBridge.reportHiido(arg0, arg1);
    }

    @JavascriptInterface
    public void logInfo(String arg0) {
        jsLog.logInfo(arg0);
    }

    @JavascriptInterface
    public void logError(String arg0) {
        jsLog.logError(arg0);
    }

    /**
     * Synchronous: the int goes straight back to the page on this route. On the message route it
     * travels back as the Object result of onJsToBridgeSync.
     */
    @JavascriptInterface
    public int getProxyState() {
        return jBridgeUlink.getProxyState();
    }

    /**
     * Takes two byte arrays. On the message route these are cast out of the map rather than
     * converted; see the proxySend case below.
     */
    @JavascriptInterface
    public void proxySend(String arg0, byte[] arg1, byte[] arg2) {
        jBridgeUlink.proxySend(arg0, arg1, arg2);
    }

    /**
     * Three overloads share this name and differ in argument count. This shortest form passes no
     * bridgeContext to shareJBridge, and the injected script maps calls with up to three arguments
     * to it.
     */
    @JavascriptInterface
    public void nativeShare(int arg1, String arg2, String arg3) {
        shareJBridge.nativeShare(getShareCallback(), arg1, arg2, arg3);
    }

    /**
     * Four-argument form. Its parameters are numbered arg2 to arg5, and the message route uses
     * those same names as its map keys.
     */
    @JavascriptInterface
    public void nativeShare(int arg2, String arg3, String arg4, String arg5) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5);
    }

    /**
     * Six-argument form ending in a boolean. The injected script selects it for any call with five
     * or more arguments.
     */
    @JavascriptInterface
    public void nativeShare(int arg2, String arg3, String arg4, String arg5, String arg6, boolean arg7) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7);
    }

    /**
     * Reuses the one share callback, so a reply from any share call passes through the same
     * object.
     */
    @JavascriptInterface
    public void shareOnlyImage(int arg2, String arg3, boolean arg4) {
        shareJBridge.shareOnlyImage(bridgeContext, getShareCallback(), arg2, arg3, arg4);
    }

    /**
     * Passes the share callback but, unlike most share calls, no bridgeContext.
     */
    @JavascriptInterface
    public void shareWXMiniProgram(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        shareJBridge.shareWXMiniProgram(getShareCallback(), arg1, arg2, arg3, arg4, arg5, arg6);
    }

    /**
     * This call and its matching message case are the only places in this class that build the
     * GameSdkCallback.
     */
    @JavascriptInterface
    public void checkRealNameCertification(boolean arg2) {
        jBridgeGameSdk.checkRealNameCertification(bridgeContext, getGameSdkCallback(), arg2);
    }

    /**
     * Although the call goes to jBridgeGameSdk, it passes the share callback rather than the game
     * SDK callback, so its replies use the same channel as the other share calls.
     */
    @JavascriptInterface
    public void nativeShareByShowType(int arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
        jBridgeGameSdk.nativeShareByShowType(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }

    @JavascriptInterface
    public void nativeOpenUrl(String arg1) {
        jBridgeSetting.nativeOpenUrl(bridgeContext, arg1);
    }

    @JavascriptInterface
    public void copyToClipboard(String arg1) {
        jBridgeSetting.copyToClipboard(bridgeContext, arg1);
    }

    /**
     * Returns void, so the clipboard text does not come back from this call. jBridgeSetting
     * receives the setting callback, and the receive script routes a
     * getClipboardTextCallback(arg0) message to window.getClipboardTextCallback.
     */
    @JavascriptInterface
    public void getClipboardText() {
        jBridgeSetting.getClipboardText(bridgeContext, getSettingCallback());
    }

    /**
     * The device and app queries follow the same pattern: each hands over the one shared setting
     * callback. The receive script has a matching handler for each, for example
     * getIMEICallback(arg0) for this call and getYYIDCallback(arg0) for getYYID.
     */
    @JavascriptInterface
    public void getIMEI() {
        jBridgeSetting.getIMEI(bridgeContext, getSettingCallback());
    }

    /**
     * Unlike getIMEI, this passes no bridgeContext, only the callback.
     */
    @JavascriptInterface
    public void getHDID() {
        jBridgeSetting.getHDID(getSettingCallback());
    }

    @JavascriptInterface
    public void getAppVersion() {
        jBridgeSetting.getAppVersion(getSettingCallback());
    }

    @JavascriptInterface
    public void getMac() {
        jBridgeSetting.getMac(getSettingCallback());
    }

    @JavascriptInterface
    public void getYYID() {
        jBridgeSetting.getYYID(getSettingCallback());
    }

    /**
     * Pairs with getConfig. saveConfig returns nothing, while getConfig is synchronous and hands
     * jBridgeSetting's string straight back to the page.
     */
    @JavascriptInterface
    public void saveConfig(String arg0, String arg1) {
        jBridgeSetting.saveConfig(arg0, arg1);
    }

    @JavascriptInterface
    public String getConfig(String arg0) {
        return jBridgeSetting.getConfig(arg0);
    }

    /**
     * Its answer is routed by the receive script as a getSystemPushCallback(arg0) message.
     */
    @JavascriptInterface
    public void getSystemPush() {
        jBridgeSetting.getSystemPush(bridgeContext, getSettingCallback());
    }

    @JavascriptInterface
    public void toSysAuthorizationPage() {
        jBridgeSetting.toSysAuthorizationPage(bridgeContext);
    }

    /**
     * Takes no arguments and no callback. Both this call and sendGetMyPriv pass nothing from the
     * page to jBridgeSetting.
     */
    @JavascriptInterface
    public void reqSignAward() {
        jBridgeSetting.reqSignAward();
    }

    @JavascriptInterface
    public void sendGetMyPriv() {
        jBridgeSetting.sendGetMyPriv();
    }

    /**
     * Double-checked lazy creation. The unlocked read returns quickly once the field is set, and
     * the locked re-check stops two threads that both saw null from each building an instance.
     * jBridgeCallback.invokeType() is read only when the object is first built; the cached
     * instance is never rebuilt here, even if that type changes later.
     */
    @Override
    public GameDataCallback getGameDataCallback() {
        // This fast path works without the lock because the field is volatile and, once set, is
        // never cleared.
        if (_gameDataCallback != null) {
            return _gameDataCallback;
        }
        // Locks on this, which all seven getters share, so building one callback briefly holds up
        // the slow path of the others.
        synchronized (this) {
            if (_gameDataCallback == null) {
                // SendMessage selects the variant for the message route; any other invoke type
                // gets the plain variant. Both variants are given the same jBridgeCallback.
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _gameDataCallback = new GameDataCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _gameDataCallback = new GameDataCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _gameDataCallback;
        }
    }

    /**
     * Same pattern as getGameDataCallback, here for the GameSdkCallback used by
     * checkRealNameCertification.
     */
    @Override
    public GameSdkCallback getGameSdkCallback() {
        if (_gameSdkCallback != null) {
            return _gameSdkCallback;
        }
        synchronized (this) {
            if (_gameSdkCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _gameSdkCallback = new GameSdkCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _gameSdkCallback = new GameSdkCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _gameSdkCallback;
        }
    }

    /**
     * Same pattern. This one object serves every share call, including nativeShareByShowType.
     */
    @Override
    public IJBridgeShareCallback getShareCallback() {
        if (_iJBridgeShareCallback != null) {
            return _iJBridgeShareCallback;
        }
        synchronized (this) {
            if (_iJBridgeShareCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeShareCallback = new IJBridgeShareCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeShareCallback = new IJBridgeShareCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeShareCallback;
        }
    }

    /**
     * Same pattern, here for the IJBridgeUlinkCallback.
     */
    @Override
    public IJBridgeUlinkCallback getUlinkCallback() {
        if (_iJBridgeUlinkCallback != null) {
            return _iJBridgeUlinkCallback;
        }
        synchronized (this) {
            if (_iJBridgeUlinkCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeUlinkCallback = new IJBridgeUlinkCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeUlinkCallback = new IJBridgeUlinkCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeUlinkCallback;
        }
    }

    /**
     * Same pattern. The clipboard, device id, app version and system push calls all use this
     * callback.
     */
    @Override
    public IJBridgeSettingCallback getSettingCallback() {
        if (_iJBridgeSettingCallback != null) {
            return _iJBridgeSettingCallback;
        }
        synchronized (this) {
            if (_iJBridgeSettingCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeSettingCallback = new IJBridgeSettingCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeSettingCallback = new IJBridgeSettingCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeSettingCallback;
        }
    }

    /**
     * Same pattern, here for the game status callback.
     */
    @Override
    public IJBridgeGameStatusCallback getGameStatusCallback() {
        if (_iJBridgeGameStatusCallback != null) {
            return _iJBridgeGameStatusCallback;
        }
        synchronized (this) {
            if (_iJBridgeGameStatusCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeGameStatusCallback = new IJBridgeGameStatusCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeGameStatusCallback = new IJBridgeGameStatusCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeGameStatusCallback;
        }
    }

    /**
     * Same pattern, here for the page status callback.
     */
    @Override
    public IJBridgePageStatusCallback getPageStatusCallback() {
        if (_iJBridgePageStatusCallback != null) {
            return _iJBridgePageStatusCallback;
        }
        synchronized (this) {
            if (_iJBridgePageStatusCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_GameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_GameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgePageStatusCallback;
        }
    }

    /**
     * Dispatches message-route calls that return nothing. method is the exact key the injected
     * script sends, and data holds the arguments under the names inside that key; each case reads
     * them, converts them to the parameter types and makes the same call as the matching direct
     * method. Keys must match character for character, including the space after each comma. An
     * unknown key matches no case and is dropped, and a null method throws NullPointerException in
     * the string switch.
     */
    @Override
    protected void onJsToBridge(String method, Map<String, Object> data, Integer callbackId) {
        switch (method) {
            // PK lifecycle events: each case reads only the arg0 entry. If that key is absent,
            // data.get yields null, and null is what reaches TypeConvertUtil.d.
            case "onPKLoading(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKLoading(arg0);
                break;
            }
            case "onPKFinishLoading(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKFinishLoading(arg0);
                break;
            }
            case "onPKLoadFail(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKLoadFail(arg0);
                break;
            }
            case "onPKStart(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKStart(arg0);
                break;
            }
            case "onPKFinish(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKFinish(arg0);
                break;
            }
            case "onPKExceptionFinish(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKExceptionFinish(arg0);
                break;
            }
            case "onPKLoadingProgress(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKLoadingProgress(arg0);
                break;
            }
            case "onPKLoadingTips(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.onPKLoadingTips(arg0);
                break;
            }
            case "getResult(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsGame.getResult(arg0);
                break;
            }
            // The key starts at arg2 because the script sends {arg2:arg2}; reading arg0 here would
            // get null.
            case "pkGameQueryConfig(arg2)": {
                    String arg2 = TypeConvertUtil.d(data.get("arg2"));
                    jsGameData.pkGameQueryConfig(bridgeContext, getGameDataCallback(), arg2);
                break;
            }
            case "pkGameTransmitData(arg0, arg1)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    jsGameData.pkGameTransmitData(arg0, arg1);
                break;
            }
            case "pkGameSendReq(arg0, arg1)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    jsGameData.pkGameSendReq(arg0, arg1);
                break;
            }
            case "queryGameExtraInfo(arg2, arg3)": {
                    String arg2 = TypeConvertUtil.d(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    jsGameData.queryGameExtraInfo(bridgeContext, getGameDataCallback(), arg2, arg3);
                break;
            }
            // Mixed types: arg0 goes through TypeConvertUtil.a into an int, arg2 goes through
            // TypeConvertUtil.b into a long, and the rest become Strings. The order must match the
            // parameters of reportMetricsReturnCode.
            case "reportMetricsReturnCode(arg0, arg1, arg2, arg3)": {
                    int arg0 = TypeConvertUtil.a(data.get("arg0"));
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    long arg2 = TypeConvertUtil.b(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    hiidoJBridge.reportMetricsReturnCode(arg0, arg1, arg2, arg3);
                break;
            }
            case "reportMetricsReturnCodeWithUri(arg0, arg1, arg2)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    long arg1 = TypeConvertUtil.b(data.get("arg1"));
                    String arg2 = TypeConvertUtil.d(data.get("arg2"));
                    hiidoJBridge.reportMetricsReturnCodeWithUri(arg0, arg1, arg2);
                break;
            }
            case "reportHiido(arg0, arg1)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    hiidoJBridge.reportHiido(arg0, arg1);
                break;
            }
            case "logInfo(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsLog.logInfo(arg0);
                break;
            }
            case "logError(arg0)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    jsLog.logError(arg0);
                break;
            }
            // The byte arrays are cast, not converted. Each map entry must already be a byte[] or
            // null, otherwise a ClassCastException is thrown here.
            case "proxySend(arg0, arg1, arg2)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    byte[] arg1 = (byte[]) data.get("arg1");
                    byte[] arg2 = (byte[]) data.get("arg2");
                    jBridgeUlink.proxySend(arg0, arg1, arg2);
                break;
            }
            // These three cases come from one script function that picks the key by argument
            // count. For example, nativeShare(5,'a','b','c') has four arguments, so the script
            // sends the four-argument key with {arg2:5, arg3:'a', arg4:'b', arg5:'c'}, and the
            // message lands in the next case.
            case "nativeShare(arg1, arg2, arg3)": {
                    int arg1 = TypeConvertUtil.a(data.get("arg1"));
                    String arg2 = TypeConvertUtil.d(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    shareJBridge.nativeShare(getShareCallback(), arg1, arg2, arg3);
                break;
            }
            case "nativeShare(arg2, arg3, arg4, arg5)": {
                    int arg2 = TypeConvertUtil.a(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    String arg4 = TypeConvertUtil.d(data.get("arg4"));
                    String arg5 = TypeConvertUtil.d(data.get("arg5"));
                    shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5);
                break;
            }
            // Reached for five or more script arguments. With exactly five, the script's sixth
            // parameter is undefined and is sent under arg7, which this case reads through
            // TypeConvertUtil.c into the boolean.
            case "nativeShare(arg2, arg3, arg4, arg5, arg6, arg7)": {
                    int arg2 = TypeConvertUtil.a(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    String arg4 = TypeConvertUtil.d(data.get("arg4"));
                    String arg5 = TypeConvertUtil.d(data.get("arg5"));
                    String arg6 = TypeConvertUtil.d(data.get("arg6"));
                    boolean arg7 = TypeConvertUtil.c(data.get("arg7"));
                    shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7);
                break;
            }
            case "shareOnlyImage(arg2, arg3, arg4)": {
                    int arg2 = TypeConvertUtil.a(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    boolean arg4 = TypeConvertUtil.c(data.get("arg4"));
                    shareJBridge.shareOnlyImage(bridgeContext, getShareCallback(), arg2, arg3, arg4);
                break;
            }
            case "shareWXMiniProgram(arg1, arg2, arg3, arg4, arg5, arg6)": {
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    String arg2 = TypeConvertUtil.d(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    String arg4 = TypeConvertUtil.d(data.get("arg4"));
                    String arg5 = TypeConvertUtil.d(data.get("arg5"));
                    String arg6 = TypeConvertUtil.d(data.get("arg6"));
                    shareJBridge.shareWXMiniProgram(getShareCallback(), arg1, arg2, arg3, arg4, arg5, arg6);
                break;
            }
            // Reads a single boolean through TypeConvertUtil.c. On this route the case builds the
            // GameSdkCallback on first use.
            case "checkRealNameCertification(arg2)": {
                    boolean arg2 = TypeConvertUtil.c(data.get("arg2"));
                    jBridgeGameSdk.checkRealNameCertification(bridgeContext, getGameSdkCallback(), arg2);
                break;
            }
            // Reads eight values in order: one int, then seven strings.
            case "nativeShareByShowType(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)": {
                    int arg2 = TypeConvertUtil.a(data.get("arg2"));
                    String arg3 = TypeConvertUtil.d(data.get("arg3"));
                    String arg4 = TypeConvertUtil.d(data.get("arg4"));
                    String arg5 = TypeConvertUtil.d(data.get("arg5"));
                    String arg6 = TypeConvertUtil.d(data.get("arg6"));
                    String arg7 = TypeConvertUtil.d(data.get("arg7"));
                    String arg8 = TypeConvertUtil.d(data.get("arg8"));
                    String arg9 = TypeConvertUtil.d(data.get("arg9"));
                    jBridgeGameSdk.nativeShareByShowType(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
                break;
            }
            case "nativeOpenUrl(arg1)": {
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    jBridgeSetting.nativeOpenUrl(bridgeContext, arg1);
                break;
            }
            case "copyToClipboard(arg1)": {
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    jBridgeSetting.copyToClipboard(bridgeContext, arg1);
                break;
            }
            // The no-argument cases never read data, so the empty object {} the script sends is
            // enough.
            case "getClipboardText()": {
                    jBridgeSetting.getClipboardText(bridgeContext, getSettingCallback());
                break;
            }
            case "getIMEI()": {
                    jBridgeSetting.getIMEI(bridgeContext, getSettingCallback());
                break;
            }
            case "getHDID()": {
                    jBridgeSetting.getHDID(getSettingCallback());
                break;
            }
            case "getAppVersion()": {
                    jBridgeSetting.getAppVersion(getSettingCallback());
                break;
            }
            case "getMac()": {
                    jBridgeSetting.getMac(getSettingCallback());
                break;
            }
            case "getYYID()": {
                    jBridgeSetting.getYYID(getSettingCallback());
                break;
            }
            case "saveConfig(arg0, arg1)": {
                    String arg0 = TypeConvertUtil.d(data.get("arg0"));
                    String arg1 = TypeConvertUtil.d(data.get("arg1"));
                    jBridgeSetting.saveConfig(arg0, arg1);
                break;
            }
            case "getSystemPush()": {
                    jBridgeSetting.getSystemPush(bridgeContext, getSettingCallback());
                break;
            }
            case "toSysAuthorizationPage()": {
                    jBridgeSetting.toSysAuthorizationPage(bridgeContext);
                break;
            }
            case "reqSignAward()": {
                    jBridgeSetting.reqSignAward();
                break;
            }
            case "sendGetMyPriv()": {
                    jBridgeSetting.sendGetMyPriv();
                break;
            }
        }
    }

    /**
     * Dispatches the four message-route calls that return a value; the script uses
     * sendMessageToAppSync for these and expects this result back. Returns the helper's String or
     * int as an Object, or null for an unknown key. The page cannot tell that null apart from a
     * helper that returned null.
     */
    @Override
    protected Object onJsToBridgeSync(String method, Map<String, Object> data, Integer callbackId) {
        switch (method) {
            case "getMatchTeamList()": {
                java.lang.String ret = jsGame.getMatchTeamList();
                return ret;
            }
            case "getTeamUserList(arg0)": {
                String arg0 = TypeConvertUtil.d(data.get("arg0"));
                java.lang.String ret = jsGame.getTeamUserList(arg0);
                return ret;
            }
            // The int is boxed to Integer here because the method returns Object.
            case "getProxyState()": {
                int ret = jBridgeUlink.getProxyState();
                return ret;
            }
            case "getConfig(arg0)": {
                String arg0 = TypeConvertUtil.d(data.get("arg0"));
                java.lang.String ret = jBridgeSetting.getConfig(arg0);
                return ret;
            }
        }
        // Reached only when no case matched the key.
        return null;
    }

    /**
     * Builds the script that defines window.nativeApp for the message route, one function per
     * direct method. Each function names its key as 'name(args)', exactly as the switches expect,
     * and wraps its arguments in an object under the same names. Async calls use
     * yyrt.sendMessageToApp and return nothing; getMatchTeamList, getTeamUserList, getProxyState
     * and getConfig use sendMessageToAppSync and return its result. Assigning window.nativeApp
     * replaces any earlier object, so injecting the script twice leaves one set of functions.
     */
    @Override
    public String getInjectSendMessageJs() {
        // Members are separated by their own ',\n' entries. A new function needs its own comma
        // entry, otherwise the object literal fails to parse in the page and none of the functions
        // are defined.
        return ("window.nativeApp = {\n" +
                "onPKLoading:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKLoading(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKFinishLoading:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKFinishLoading(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKLoadFail:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKLoadFail(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKStart:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKStart(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKFinish:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKFinish(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKExceptionFinish:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKExceptionFinish(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKLoadingProgress:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKLoadingProgress(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "onPKLoadingTips:function(arg0) {\n" +
                "yyrt.sendMessageToApp('onPKLoadingTips(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "getResult:function(arg0) {\n" +
                "yyrt.sendMessageToApp('getResult(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "getMatchTeamList:function() {\n" +
                "return yyrt.sendMessageToAppSync('getMatchTeamList()', {});\n" +
                "}\n" +
                ",\n" +
                "getTeamUserList:function(arg0) {\n" +
                "return yyrt.sendMessageToAppSync('getTeamUserList(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "pkGameQueryConfig:function(arg2) {\n" +
                "yyrt.sendMessageToApp('pkGameQueryConfig(arg2)', {arg2:arg2});\n" +
                "}\n" +
                ",\n" +
                "pkGameTransmitData:function(arg0, arg1) {\n" +
                "yyrt.sendMessageToApp('pkGameTransmitData(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "pkGameSendReq:function(arg0, arg1) {\n" +
                "yyrt.sendMessageToApp('pkGameSendReq(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "queryGameExtraInfo:function(arg2, arg3) {\n" +
                "yyrt.sendMessageToApp('queryGameExtraInfo(arg2, arg3)', {arg2:arg2, arg3:arg3});\n" +
                "}\n" +
                ",\n" +
                "reportMetricsReturnCode:function(arg0, arg1, arg2, arg3) {\n" +
                "yyrt.sendMessageToApp('reportMetricsReturnCode(arg0, arg1, arg2, arg3)', {arg0:arg0, arg1:arg1, arg2:arg2, arg3:arg3});\n" +
                "}\n" +
                ",\n" +
                "reportMetricsReturnCodeWithUri:function(arg0, arg1, arg2) {\n" +
                "yyrt.sendMessageToApp('reportMetricsReturnCodeWithUri(arg0, arg1, arg2)', {arg0:arg0, arg1:arg1, arg2:arg2});\n" +
                "}\n" +
                ",\n" +
                "reportHiido:function(arg0, arg1) {\n" +
                "yyrt.sendMessageToApp('reportHiido(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "logInfo:function(arg0) {\n" +
                "yyrt.sendMessageToApp('logInfo(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "logError:function(arg0) {\n" +
                "yyrt.sendMessageToApp('logError(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "getProxyState:function() {\n" +
                "return yyrt.sendMessageToAppSync('getProxyState()', {});\n" +
                "}\n" +
                ",\n" +
                "proxySend:function(arg0, arg1, arg2) {\n" +
                "yyrt.sendMessageToApp('proxySend(arg0, arg1, arg2)', {arg0:arg0, arg1:arg1, arg2:arg2});\n" +
                "}\n" +
                ",\n" +
                "nativeShare:function(arg1, arg2, arg3, arg4, arg5, arg6) {\n" +
                "if (arguments.length <= 3) {\n" +
                "yyrt.sendMessageToApp('nativeShare(arg1, arg2, arg3)', {arg1:arg1, arg2:arg2, arg3:arg3});\n" +
                "} else if (arguments.length == 4) {\n" +
                "yyrt.sendMessageToApp('nativeShare(arg2, arg3, arg4, arg5)', {arg2:arg1, arg3:arg2, arg4:arg3, arg5:arg4});\n" +
                "} else {\n" +
                "yyrt.sendMessageToApp('nativeShare(arg2, arg3, arg4, arg5, arg6, arg7)', {arg2:arg1, arg3:arg2, arg4:arg3, arg5:arg4, arg6:arg5, arg7:arg6});\n" +
                "}\n" +
                "}\n" +
                ",\n" +
                "shareOnlyImage:function(arg2, arg3, arg4) {\n" +
                "yyrt.sendMessageToApp('shareOnlyImage(arg2, arg3, arg4)', {arg2:arg2, arg3:arg3, arg4:arg4});\n" +
                "}\n" +
                ",\n" +
                "shareWXMiniProgram:function(arg1, arg2, arg3, arg4, arg5, arg6) {\n" +
                "yyrt.sendMessageToApp('shareWXMiniProgram(arg1, arg2, arg3, arg4, arg5, arg6)', {arg1:arg1, arg2:arg2, arg3:arg3, arg4:arg4, arg5:arg5, arg6:arg6});\n" +
                "}\n" +
                ",\n" +
                "checkRealNameCertification:function(arg2) {\n" +
                "yyrt.sendMessageToApp('checkRealNameCertification(arg2)', {arg2:arg2});\n" +
                "}\n" +
                ",\n" +
                "nativeShareByShowType:function(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9) {\n" +
                "yyrt.sendMessageToApp('nativeShareByShowType(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)', {arg2:arg2, arg3:arg3, arg4:arg4, arg5:arg5, arg6:arg6, arg7:arg7, arg8:arg8, arg9:arg9});\n" +
                "}\n" +
                ",\n" +
                "nativeOpenUrl:function(arg1) {\n" +
                "yyrt.sendMessageToApp('nativeOpenUrl(arg1)', {arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "copyToClipboard:function(arg1) {\n" +
                "yyrt.sendMessageToApp('copyToClipboard(arg1)', {arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "getClipboardText:function() {\n" +
                "yyrt.sendMessageToApp('getClipboardText()', {});\n" +
                "}\n" +
                ",\n" +
                "getIMEI:function() {\n" +
                "yyrt.sendMessageToApp('getIMEI()', {});\n" +
                "}\n" +
                ",\n" +
                "getHDID:function() {\n" +
                "yyrt.sendMessageToApp('getHDID()', {});\n" +
                "}\n" +
                ",\n" +
                "getAppVersion:function() {\n" +
                "yyrt.sendMessageToApp('getAppVersion()', {});\n" +
                "}\n" +
                ",\n" +
                "getMac:function() {\n" +
                "yyrt.sendMessageToApp('getMac()', {});\n" +
                "}\n" +
                ",\n" +
                "getYYID:function() {\n" +
                "yyrt.sendMessageToApp('getYYID()', {});\n" +
                "}\n" +
                ",\n" +
                "saveConfig:function(arg0, arg1) {\n" +
                "yyrt.sendMessageToApp('saveConfig(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" +
                "}\n" +
                ",\n" +
                "getConfig:function(arg0) {\n" +
                "return yyrt.sendMessageToAppSync('getConfig(arg0)', {arg0:arg0});\n" +
                "}\n" +
                ",\n" +
                "getSystemPush:function() {\n" +
                "yyrt.sendMessageToApp('getSystemPush()', {});\n" +
                "}\n" +
                ",\n" +
                "toSysAuthorizationPage:function() {\n" +
                "yyrt.sendMessageToApp('toSysAuthorizationPage()', {});\n" +
                "}\n" +
                ",\n" +
                "reqSignAward:function() {\n" +
                "yyrt.sendMessageToApp('reqSignAward()', {});\n" +
                "}\n" +
                ",\n" +
                "sendGetMyPriv:function() {\n" +
                "yyrt.sendMessageToApp('sendGetMyPriv()', {});\n" +
                "}\n" +
                "};\n");
    }

    /**
     * Builds the script that installs yyrt.onReceiveMessageFromApp, the page-side entry point for
     * messages from native code. It compares type with each known 'name(args)' string and calls
     * the window function of that name with msg.arg0, msg.arg1 and so on, but only if the page
     * defined it; an unknown type or an absent handler is ignored. The type strings must match
     * what the native side sends, including spaces. For example, 'proxyReceiveHook(arg0, arg1,
     * arg2)' becomes window.proxyReceiveHook(msg.arg0, msg.arg1, msg.arg2).
     */
    @Override
    public String getInjectOnReceiveMessageJs() {
        // The if/else chain checks the types in order and stops at the first match. Lifecycle
        // events such as appEnterBackground and webViewWillDestroy carry no arguments, so their
        // handlers are called with none.
        return ("\n" +
                "yyrt.onReceiveMessageFromApp = function(type, msg, tag) {\n" +
                "if (type == \"onPKGameQueryConfigRes(arg0)\") {\n" +
                "if (window.onPKGameQueryConfigRes) window.onPKGameQueryConfigRes(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"onGameExtraInfo(arg0)\") {\n" +
                "if (window.onGameExtraInfo) window.onGameExtraInfo(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"realNameCertificationCallback(arg0)\") {\n" +
                "if (window.realNameCertificationCallback) window.realNameCertificationCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"shareSuccess()\") {\n" +
                "if (window.shareSuccess) window.shareSuccess()\n" +
                "}\n" +
                "else if (type == \"proxyReceiveHook(arg0, arg1, arg2)\") {\n" +
                "if (window.proxyReceiveHook) window.proxyReceiveHook(msg.arg0, msg.arg1, msg.arg2)\n" +
                "}\n" +
                "else if (type == \"proxyStateHook(arg0)\") {\n" +
                "if (window.proxyStateHook) window.proxyStateHook(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getClipboardTextCallback(arg0)\") {\n" +
                "if (window.getClipboardTextCallback) window.getClipboardTextCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getIMEICallback(arg0)\") {\n" +
                "if (window.getIMEICallback) window.getIMEICallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getHDIDCallback(arg0)\") {\n" +
                "if (window.getHDIDCallback) window.getHDIDCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getAppVersionCallback(arg0)\") {\n" +
                "if (window.getAppVersionCallback) window.getAppVersionCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getMacCallback(arg0)\") {\n" +
                "if (window.getMacCallback) window.getMacCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getYYIDCallback(arg0)\") {\n" +
                "if (window.getYYIDCallback) window.getYYIDCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"getSystemPushCallback(arg0)\") {\n" +
                "if (window.getSystemPushCallback) window.getSystemPushCallback(msg.arg0)\n" +
                "}\n" +
                "else if (type == \"onPKGameExit()\") {\n" +
                "if (window.onPKGameExit) window.onPKGameExit()\n" +
                "}\n" +
                "else if (type == \"onPKGameReady()\") {\n" +
                "if (window.onPKGameReady) window.onPKGameReady()\n" +
                "}\n" +
                "else if (type == \"appEnterActive()\") {\n" +
                "if (window.appEnterActive) window.appEnterActive()\n" +
                "}\n" +
                "else if (type == \"appEnterForeground()\") {\n" +
                "if (window.appEnterForeground) window.appEnterForeground()\n" +
                "}\n" +
                "else if (type == \"webViewWillAppear()\") {\n" +
                "if (window.webViewWillAppear) window.webViewWillAppear()\n" +
                "}\n" +
                "else if (type == \"appEnterBackground()\") {\n" +
                "if (window.appEnterBackground) window.appEnterBackground()\n" +
                "}\n" +
                "else if (type == \"webViewWillDisappear()\") {\n" +
                "if (window.webViewWillDisappear) window.webViewWillDisappear()\n" +
                "}\n" +
                "else if (type == \"webViewWillDestroy()\") {\n" +
                "if (window.webViewWillDestroy) window.webViewWillDestroy()\n" +
                "}\n" +
                "};\n");
    }
}
