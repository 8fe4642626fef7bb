/*
 * Connects a web page's script to native handler objects by two routes that reach the same
 * inherited handlers. In the first, the page calls the public methods marked @JavascriptInterface
 * directly. In the second, onJsToBridge and onJsToBridgeSync match a signature string such as
 * "saveConfig(key, value)" and read named arguments from a map. getInjectSendMessageJs emits the
 * script that sends those strings, so its strings and the switch keys must match exactly. Replies
 * travel through callback objects, one per kind, each built once on demand and cached.
 * getInjectOnReceiveMessageJs emits the page-side router that hands replies to window functions.
 */
package com.duowan.makefriends.common.web.jbridge;

import android.webkit.JavascriptInterface;

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUploadImgCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUploadImgCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUploadImgCallback_CommonJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback_CommonJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback_CommonJBridge_SendMessage_Impl;

import java.util.Map;

import net.jbridge.common.JBridgeCallback;
import net.jbridge.runtime.TypeConvertUtil;

/**
 * Declares no handler or context fields of its own: bridgeContext, jBridgeCallback and the handler
 * fields (settingJBridge, shareJBridge and the rest) are inherited. Most methods here only forward
 * their arguments to one of those handlers, adding bridgeContext or a cached callback where the
 * handler takes one.
 */
public class CommonJBridge_Impl extends CommonJBridge {

    /**
     * Cached reply channels, one per kind. Each is assigned only inside its own getter's
     * synchronized block, and only while it is still null, so an instance holds at most one of
     * each. The fields are volatile so that the getter's unlocked first read sees a fully
     * constructed object even when another thread stored it.
     */
    private volatile IJBridgeLBSCallback _iJBridgeLBSCallback;
    /**
     * Reply channel shared by every settings query that answers later: clipboard text, IMEI, HDID,
     * app version, MAC, YYID and push state.
     */
    private volatile IJBridgeSettingCallback _iJBridgeSettingCallback;
    /**
     * Reply channel passed to personalJBridge.getUserNickname on both routes.
     */
    private volatile IJBridgePersonalCallback _iJBridgePersonalCallback;
    /**
     * Reply channel shared by all three nativeShare forms, shareOnlyImage and shareWXMiniProgram,
     * on both routes.
     */
    private volatile IJBridgeShareCallback _iJBridgeShareCallback;
    /**
     * Built on demand by getUploadImgCallback, using the same double-checked pattern as the other
     * callback fields.
     */
    private volatile IJBridgeUploadImgCallback _iJBridgeUploadImgCallback;
    /**
     * Built on demand by getPageStatusCallback, using the same double-checked pattern as the other
     * callback fields.
     */
    private volatile IJBridgePageStatusCallback _iJBridgePageStatusCallback;
    /**
     * Reply channel passed to voiceRoomJBridge.getCurrentRoomInfo on both routes.
     */
    private volatile IJBridgeVoiceRoomCallback _iJBridgeVoiceRoomCallback;

    /**
     * Direct entry from page script. On the message route the same call arrives as "getLbs(grant)"
     * in onJsToBridge. The method returns nothing, so any location result reaches the page only
     * through the LBS callback, which is built on the first call.
     */
    @JavascriptInterface
    public void getLbs(boolean grant) {
        lbsJBridge.getLbs(bridgeContext, getLBSCallback(), grant);
    }

    /**
     * Passes the URL and bridgeContext to the settings handler. No callback is involved, so this
     * call sends no result back to the page.
     */
    @JavascriptInterface
    public void nativeOpenUrl(String url) {
        settingJBridge.nativeOpenUrl(bridgeContext, url);
    }

    /**
     * Hands the text to the settings handler with no reply channel. Reading the clipboard is the
     * separate getClipboardText, which answers through a callback.
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        settingJBridge.copyToClipboard(bridgeContext, text);
    }

    /**
     * Returns nothing itself. The clipboard text can reach the page only through the shared
     * settings callback, so page code must wait for that reply rather than read a return value.
     */
    @JavascriptInterface
    public void getClipboardText() {
        settingJBridge.getClipboardText(bridgeContext, getSettingCallback());
    }

    /**
     * Follows the same pattern as getClipboardText: the handler gets bridgeContext and the
     * settings callback, and any value travels back through the callback.
     */
    @JavascriptInterface
    public void getIMEI() {
        settingJBridge.getIMEI(bridgeContext, getSettingCallback());
    }

    /**
     * Unlike getIMEI, this call gives the handler no bridgeContext, only the settings callback
     * through which the value is sent.
     */
    @JavascriptInterface
    public void getHDID() {
        settingJBridge.getHDID(getSettingCallback());
    }

    /**
     * Passes only the settings callback. The version reaches the page through that callback, not
     * through a return value.
     */
    @JavascriptInterface
    public void getAppVersion() {
        settingJBridge.getAppVersion(getSettingCallback());
    }

    /**
     * Passes only the settings callback, with no context, just like getHDID.
     */
    @JavascriptInterface
    public void getMac() {
        settingJBridge.getMac(getSettingCallback());
    }

    /**
     * Passes only the settings callback, with no context, just like getHDID.
     */
    @JavascriptInterface
    public void getYYID() {
        settingJBridge.getYYID(getSettingCallback());
    }

    /**
     * Stores the pair with neither context nor callback, so the page gets no confirmation.
     * getConfig reads a value back synchronously by key.
     */
    @JavascriptInterface
    public void saveConfig(String key, String value) {
        settingJBridge.saveConfig(key, value);
    }

    /**
     * One of only two direct methods that return a value to the caller; invoke is the other. On
     * the message route this call goes through onJsToBridgeSync, and the injected script uses
     * sendMessageToAppSync for it.
     */
    @JavascriptInterface
    public String getConfig(String key) {
        return settingJBridge.getConfig(key);
    }

    /**
     * Push state comes back through the settings callback. The handler also gets bridgeContext.
     */
    @JavascriptInterface
    public void getSystemPush() {
        settingJBridge.getSystemPush(bridgeContext, getSettingCallback());
    }

    /**
     * Passes only bridgeContext, and no result is sent back to the page.
     */
    @JavascriptInterface
    public void toSysAuthorizationPage() {
        settingJBridge.toSysAuthorizationPage(bridgeContext);
    }

    /**
     * Passes neither context, arguments nor callback, so the page learns nothing from this call
     * itself.
     */
    @JavascriptInterface
    public void reqSignAward() {
        settingJBridge.reqSignAward();
    }

    /**
     * Like reqSignAward, this forwards with no context, arguments or callback.
     */
    @JavascriptInterface
    public void sendGetMyPriv() {
        settingJBridge.sendGetMyPriv();
    }

    /**
     * The web UI handler gets only bridgeContext. None of the webUIJBridge calls except invoke
     * send anything back.
     */
    @JavascriptInterface
    public void hideCloseButton() {
        webUIJBridge.hideCloseButton(bridgeContext);
    }

    /**
     * The three arguments keep this order on both routes. The message key is "openUrl(url,
     * openType, closeWebUrl)", and openType reaches the handler as an int.
     */
    @JavascriptInterface
    public void openUrl(String url, int openType, String closeWebUrl) {
        webUIJBridge.openUrl(bridgeContext, url, openType, closeWebUrl);
    }

    /**
     * Forwards only bridgeContext. The closeWindowWithUrl overload below adds a URL.
     */
    @JavascriptInterface
    public void closeWindow() {
        webUIJBridge.closeWindow(bridgeContext);
    }

    /**
     * Passes the URL with bridgeContext. Its message key is "closeWindowWithUrl(url)", distinct
     * from "closeWindow()".
     */
    @JavascriptInterface
    public void closeWindowWithUrl(String url) {
        webUIJBridge.closeWindowWithUrl(bridgeContext, url);
    }

    /**
     * jsCmd is forwarded as a single opaque string; this class does not look inside it.
     */
    @JavascriptInterface
    public void call(String jsCmd) {
        webUIJBridge.call(bridgeContext, jsCmd);
    }

    /**
     * Passes the URL with bridgeContext to the web UI handler.
     */
    @JavascriptInterface
    public void openNoTitleWebPage(String url) {
        webUIJBridge.openNoTitleWebPage(bridgeContext, url);
    }

    /**
     * Passes only bridgeContext. The page calls this itself; it is not one of the lifecycle
     * notices that getInjectOnReceiveMessageJs routes from native code to the page.
     */
    @JavascriptInterface
    public void onPageReady() {
        webUIJBridge.onPageReady(bridgeContext);
    }

    /**
     * Generic call into webUIJBridge by module and name, with parameters as one string and a
     * callback name. The handler's string result is returned directly to the page. The
     * message-route twin is the second case in onJsToBridgeSync.
     */
    @JavascriptInterface
    public String invoke(String module, String name, String parameters, String callback) {
        return webUIJBridge.invoke(bridgeContext, module, name, parameters, callback);
    }

    /**
     * Passes only bridgeContext to the money handler.
     */
    @JavascriptInterface
    public void toRecharge() {
        moneyJBridge.toRecharge(bridgeContext);
    }

    /**
     * This and the two refresh calls below take no context or arguments; they only forward to the
     * gift handler.
     */
    @JavascriptInterface
    public void refreshMyProps() {
        giftJBridge.refreshMyProps();
    }

    @JavascriptInterface
    public void refreshCoin() {
        giftJBridge.refreshCoin();
    }

    @JavascriptInterface
    public void refreshCoupon() {
        giftJBridge.refreshCoupon();
    }

    /**
     * fromType is an int here but a String in toIm(long, String). Each route hands the handler the
     * type that the matching signature declares.
     */
    @JavascriptInterface
    public void quickStartPk(String gameId, int fromType) {
        gamePageJBridge.quickStartPk(bridgeContext, gameId, fromType);
    }

    /**
     * The argument order is gameId, gameMode, fromType on both routes. gameMode and fromType are
     * ints.
     */
    @JavascriptInterface
    public void toGameMiddleView(String gameId, int gameMode, int fromType) {
        gamePageJBridge.toGameMiddleView(bridgeContext, gameId, gameMode, fromType);
    }

    /**
     * Passes the game id with bridgeContext.
     */
    @JavascriptInterface
    public void toOneScreenGame(String gameId) {
        gamePageJBridge.toOneScreenGame(bridgeContext, gameId);
    }

    /**
     * Passes the game id with bridgeContext, in the same shape as toOneScreenGame.
     */
    @JavascriptInterface
    public void toSingleGame(String gameId) {
        gamePageJBridge.toSingleGame(bridgeContext, gameId);
    }

    /**
     * params is one string passed whole to the bind-phone handler. On the message route it is read
     * from a map entry that is also keyed "params".
     */
    @JavascriptInterface
    public void sendCommand(String params) {
        bindPhoneJBridge.sendCommand(bridgeContext, params);
    }

    /**
     * Passes only bridgeContext to the bind-phone handler.
     */
    @JavascriptInterface
    public void toBindPhone() {
        bindPhoneJBridge.toBindPhone(bridgeContext);
    }

    /**
     * uid is a long, and the handler gets no context or callback.
     */
    @JavascriptInterface
    public void addFriend(long uid) {
        relationJBridge.addFriend(uid);
    }

    /**
     * Passes bridgeContext, unlike jumpToFriendListView, which passes nothing.
     */
    @JavascriptInterface
    public void jumpToAddFriendView() {
        relationJBridge.jumpToAddFriendView(bridgeContext);
    }

    @JavascriptInterface
    public void jumpToFriendListView() {
        relationJBridge.jumpToFriendListView();
    }

    /**
     * Two overloads share the name toIm. The injected script chooses between them by argument
     * count and sends "toIm(uid)" when given one argument or none.
     */
    @JavascriptInterface
    public void toIm(long uid) {
        imJBridge.toIm(bridgeContext, uid);
    }

    /**
     * The second toIm form. In the injected script the first argument is still named uid, but it
     * is sent under the key targetUid, which the matching switch case reads.
     */
    @JavascriptInterface
    public void toIm(long targetUid, String fromType) {
        imJBridge.toIm(bridgeContext, targetUid, fromType);
    }

    /**
     * Forwards the message string to the log handler unchanged.
     */
    @JavascriptInterface
    public void logInfo(String msg) {
        logJBridge.logInfo(msg);
    }

    /**
     * Forwards the message string to the log handler unchanged, like logInfo.
     */
    @JavascriptInterface
    public void logError(String msg) {
        logJBridge.logError(msg);
    }

    /**
     * The uid is a long, passed with bridgeContext.
     */
    @JavascriptInterface
    public void toPersonInfo(long uid) {
        personalJBridge.toPersonInfo(bridgeContext, uid);
    }

    /**
     * Passes only bridgeContext to the personal handler.
     */
    @JavascriptInterface
    public void editPersonalInfo() {
        personalJBridge.editPersonalInfo(bridgeContext);
    }

    /**
     * The nickname is sent back through the personal callback, which is created on its first use.
     */
    @JavascriptInterface
    public void getUserNickname() {
        personalJBridge.getUserNickname(bridgeContext, getPersonalCallback());
    }

    /**
     * Passes neither context nor arguments to the personal handler.
     */
    @JavascriptInterface
    public void refreshSignStatus() {
        personalJBridge.refreshSignStatus();
    }

    /**
     * scode reaches the handler as an int and time as a long. The message route reads them by name
     * and passes them in the same order.
     */
    @JavascriptInterface
    public void reportMetricsReturnCode(int scode, String uri, long time, String returnCode) {
        hiidoJBridge.reportMetricsReturnCode(scode, uri, time, returnCode);
    }

    /**
     * The same report as reportMetricsReturnCode, without scode.
     */
    @JavascriptInterface
    public void reportMetricsReturnCodeWithUri(String uri, long time, String returnCode) {
        hiidoJBridge.reportMetricsReturnCodeWithUri(uri, time, returnCode);
    }

    /**
     * map arrives as a single string, not a structured map, and the handler receives it as given.
     */
    @JavascriptInterface
    public void reportHiido(String act, String map) {
        hiidoJBridge.reportHiido(act, map);
    }

    /**
     * Three nativeShare overloads differ by argument count. This shortest one passes no
     * bridgeContext; the other two do. All three share one share callback.
     */
    @JavascriptInterface
    public void nativeShare(int type, String title, String content) {
        shareJBridge.nativeShare(getShareCallback(), type, title, content);
    }

    /**
     * Adds link and bridgeContext. On the message route the injected script selects this form when
     * it gets exactly four arguments.
     */
    @JavascriptInterface
    public void nativeShare(int type, String title, String content, String link) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), type, title, content, link);
    }

    /**
     * The longest form. On the message route the script selects it for five or more arguments, so
     * a five-argument call leaves showToast undefined on the script side.
     */
    @JavascriptInterface
    public void nativeShare(int type, String title, String content, String link, String logoUrl, boolean showToast) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), type, title, content, link, logoUrl, showToast);
    }

    /**
     * image and the base64 flag are passed through unchanged with bridgeContext. Any reply goes
     * through the shared share callback.
     */
    @JavascriptInterface
    public void shareOnlyImage(int type, String image, boolean base64) {
        shareJBridge.shareOnlyImage(bridgeContext, getShareCallback(), type, image, base64);
    }

    /**
     * Takes no bridgeContext, only the share callback and six strings. The message route repeats
     * that fixed order.
     */
    @JavascriptInterface
    public void shareWXMiniProgram(String wxUserName, String wxPath, String title, String desc, String imgUrl, String url) {
        shareJBridge.shareWXMiniProgram(getShareCallback(), wxUserName, wxPath, title, desc, imgUrl, url);
    }

    /**
     * Passes only bridgeContext to the mall handler.
     */
    @JavascriptInterface
    public void toMallPage() {
        mallJBridge.toMallPage(bridgeContext);
    }

    /**
     * Overloaded with the needPop form. The injected script sends "toRoomPage(roomId)" when it
     * gets at most one argument.
     */
    @JavascriptInterface
    public void toRoomPage(String roomId) {
        voiceRoomJBridge.toRoomPage(bridgeContext, roomId);
    }

    /**
     * The second toRoomPage form, which adds the needPop flag.
     */
    @JavascriptInterface
    public void toRoomPage(String roomId, boolean needPop) {
        voiceRoomJBridge.toRoomPage(bridgeContext, roomId, needPop);
    }

    /**
     * Room details come back through the voice-room callback, not through a return value.
     */
    @JavascriptInterface
    public void getCurrentRoomInfo() {
        voiceRoomJBridge.getCurrentRoomInfo(bridgeContext, getVoiceRoomCallback());
    }

    /**
     * Double-checked lazy creation. Once the field is set, the unlocked read returns the cached
     * object without locking. The second null check inside the lock stops two threads that both
     * saw null from each building an object. Methods the page calls through the script interface
     * may run off the main thread, which is why the field is volatile and creation is locked.
     * Every getter below locks on this, so creating one kind briefly blocks creating another, but
     * cached reads never lock.
     */
    @Override
    public IJBridgeLBSCallback getLBSCallback() {
        if (_iJBridgeLBSCallback != null) {
            return _iJBridgeLBSCallback;
        }
        synchronized(this) {
           if (_iJBridgeLBSCallback == null) {
               // Checked only when the object is first created. SendMessage selects the
               // SendMessage variant and any other type selects the plain one, and that choice
               // holds for the life of this object. If jBridgeCallback is null, this line throws
               // before anything is cached, so the next call tries again.
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgeLBSCallback = new IJBridgeLBSCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgeLBSCallback = new IJBridgeLBSCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            // Returned while still holding the lock, so a thread that lost the race gets the
            // object the winning thread stored.
            return _iJBridgeLBSCallback;
        }
    }

    /**
     * Same double-checked pattern as getLBSCallback, guarding the settings field. Every settings
     * query above that replies shares this one object.
     */
    @Override
    public IJBridgeSettingCallback getSettingCallback() {
        if (_iJBridgeSettingCallback != null) {
            return _iJBridgeSettingCallback;
        }
        synchronized(this) {
           if (_iJBridgeSettingCallback == null) {
               // The variant is chosen from the invoke type once; later changes to that type do
               // not replace the cached object.
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgeSettingCallback = new IJBridgeSettingCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgeSettingCallback = new IJBridgeSettingCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgeSettingCallback;
        }
    }

    /**
     * Same double-checked pattern, guarding the personal callback that getUserNickname uses.
     */
    @Override
    public IJBridgePersonalCallback getPersonalCallback() {
        if (_iJBridgePersonalCallback != null) {
            return _iJBridgePersonalCallback;
        }
        synchronized(this) {
           if (_iJBridgePersonalCallback == null) {
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgePersonalCallback = new IJBridgePersonalCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgePersonalCallback = new IJBridgePersonalCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgePersonalCallback;
        }
    }

    /**
     * Same double-checked pattern. All five share entry points, on both routes, receive this same
     * instance.
     */
    @Override
    public IJBridgeShareCallback getShareCallback() {
        if (_iJBridgeShareCallback != null) {
            return _iJBridgeShareCallback;
        }
        synchronized(this) {
           if (_iJBridgeShareCallback == null) {
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgeShareCallback = new IJBridgeShareCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgeShareCallback = new IJBridgeShareCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgeShareCallback;
        }
    }

    /**
     * Same double-checked pattern, guarding the upload-image callback field.
     */
    @Override
    public IJBridgeUploadImgCallback getUploadImgCallback() {
        if (_iJBridgeUploadImgCallback != null) {
            return _iJBridgeUploadImgCallback;
        }
        synchronized(this) {
           if (_iJBridgeUploadImgCallback == null) {
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgeUploadImgCallback = new IJBridgeUploadImgCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgeUploadImgCallback = new IJBridgeUploadImgCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgeUploadImgCallback;
        }
    }

    /**
     * Same double-checked pattern, guarding the page-status callback field.
     */
    @Override
    public IJBridgePageStatusCallback getPageStatusCallback() {
        if (_iJBridgePageStatusCallback != null) {
            return _iJBridgePageStatusCallback;
        }
        synchronized(this) {
           if (_iJBridgePageStatusCallback == null) {
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgePageStatusCallback;
        }
    }

    /**
     * Same double-checked pattern, guarding the voice-room callback that getCurrentRoomInfo uses.
     */
    @Override
    public IJBridgeVoiceRoomCallback getVoiceRoomCallback() {
        if (_iJBridgeVoiceRoomCallback != null) {
            return _iJBridgeVoiceRoomCallback;
        }
        synchronized(this) {
           if (_iJBridgeVoiceRoomCallback == null) {
               if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                   _iJBridgeVoiceRoomCallback = new IJBridgeVoiceRoomCallback_CommonJBridge_SendMessage_Impl(jBridgeCallback);
               } else {
                   _iJBridgeVoiceRoomCallback = new IJBridgeVoiceRoomCallback_CommonJBridge_Impl(jBridgeCallback);
               }
           }
            return _iJBridgeVoiceRoomCallback;
        }
    }

    /**
     * Message-route dispatcher for every call that returns no value. method must equal a case
     * string exactly, including the space after each comma. An unknown string falls out of the
     * switch and does nothing. A null method throws NullPointerException, as any Java switch on a
     * null String does. Each case reads its arguments from params by name, passes each one through
     * a TypeConvertUtil helper, and calls the same handler, in the same argument order, as the
     * matching direct method.
     */
    @Override
    protected void onJsToBridge(String method, Map<String, Object> params, Integer callId) {
        // Cases with no arguments never read params, so a null map fails only in the cases that
        // take arguments.
        switch (method) {
            // Reads the key "grant", the same name the injected getLbs uses in its message object.
            // Example: nativeApp.getLbs(true) sends {grant:true}, and the value arrives here.
            case "getLbs(grant)": {
                lbsJBridge.getLbs(bridgeContext
                        , getLBSCallback()
                        , TypeConvertUtil.c(params.get("grant")));
                return;
            }
            case "nativeOpenUrl(url)": {
                settingJBridge.nativeOpenUrl(bridgeContext
                        , TypeConvertUtil.d(params.get("url")));
                return;
            }
            case "copyToClipboard(text)": {
                settingJBridge.copyToClipboard(bridgeContext
                        , TypeConvertUtil.d(params.get("text")));
                return;
            }
            // Like the other getter cases, this builds or reuses the settings callback before the
            // handler runs, so the reply channel exists by the time the handler can answer.
            case "getClipboardText()": {
                settingJBridge.getClipboardText(bridgeContext
                        , getSettingCallback());
                return;
            }
            case "getIMEI()": {
                settingJBridge.getIMEI(bridgeContext
                        , getSettingCallback());
                return;
            }
            case "getHDID()": {
                settingJBridge.getHDID(getSettingCallback());
                return;
            }
            case "getAppVersion()": {
                settingJBridge.getAppVersion(getSettingCallback());
                return;
            }
            case "getMac()": {
                settingJBridge.getMac(getSettingCallback());
                return;
            }
            case "getYYID()": {
                settingJBridge.getYYID(getSettingCallback());
                return;
            }
            // Both values are looked up by name, so the order of keys in the page's object does
            // not matter. Only their names must be "key" and "value".
            case "saveConfig(key, value)": {
                settingJBridge.saveConfig(TypeConvertUtil.d(params.get("key")),
                        TypeConvertUtil.d(params.get("value")));
                return;
            }
            case "getSystemPush()": {
                settingJBridge.getSystemPush(bridgeContext
                        , getSettingCallback());
                return;
            }
            case "toSysAuthorizationPage()": {
                settingJBridge.toSysAuthorizationPage(bridgeContext);
                return;
            }
            case "reqSignAward()": {
                settingJBridge.reqSignAward();
                return;
            }
            case "sendGetMyPriv()": {
                settingJBridge.sendGetMyPriv();
                return;
            }
            case "hideCloseButton()": {
                webUIJBridge.hideCloseButton(bridgeContext);
                return;
            }
            // Example: nativeApp.openUrl('u', 2, 'c') sends {url:'u', openType:2,
            // closeWebUrl:'c'}. This case reads each key back out for the same three-argument
            // handler call.
            case "openUrl(url, openType, closeWebUrl)": {
                webUIJBridge.openUrl(bridgeContext
                        , TypeConvertUtil.d(params.get("url"))
                        , TypeConvertUtil.a(params.get("openType"))
                        , TypeConvertUtil.d(params.get("closeWebUrl")));
                return;
            }
            case "closeWindow()": {
                webUIJBridge.closeWindow(bridgeContext);
                return;
            }
            case "closeWindowWithUrl(url)": {
                webUIJBridge.closeWindowWithUrl(bridgeContext
                        , TypeConvertUtil.d(params.get("url")));
                return;
            }
            case "call(jsCmd)": {
                webUIJBridge.call(bridgeContext
                        , TypeConvertUtil.d(params.get("jsCmd")));
                return;
            }
            case "openNoTitleWebPage(url)": {
                webUIJBridge.openNoTitleWebPage(bridgeContext
                        , TypeConvertUtil.d(params.get("url")));
                return;
            }
            case "onPageReady()": {
                webUIJBridge.onPageReady(bridgeContext);
                return;
            }
            case "toRecharge()": {
                moneyJBridge.toRecharge(bridgeContext);
                return;
            }
            case "refreshMyProps()": {
                giftJBridge.refreshMyProps();
                return;
            }
            case "refreshCoin()": {
                giftJBridge.refreshCoin();
                return;
            }
            case "refreshCoupon()": {
                giftJBridge.refreshCoupon();
                return;
            }
            // gameId goes to a String parameter and fromType to an int parameter, just as in the
            // direct quickStartPk.
            case "quickStartPk(gameId, fromType)": {
                gamePageJBridge.quickStartPk(bridgeContext
                        , TypeConvertUtil.d(params.get("gameId"))
                        , TypeConvertUtil.a(params.get("fromType")));
                return;
            }
            case "toGameMiddleView(gameId, gameMode, fromType)": {
                gamePageJBridge.toGameMiddleView(bridgeContext
                        , TypeConvertUtil.d(params.get("gameId"))
                        , TypeConvertUtil.a(params.get("gameMode"))
                        , TypeConvertUtil.a(params.get("fromType")));
                return;
            }
            case "toOneScreenGame(gameId)": {
                gamePageJBridge.toOneScreenGame(bridgeContext
                        , TypeConvertUtil.d(params.get("gameId")));
                return;
            }
            case "toSingleGame(gameId)": {
                gamePageJBridge.toSingleGame(bridgeContext
                        , TypeConvertUtil.d(params.get("gameId")));
                return;
            }
            // Here "params" names one entry inside the params map; it is the key the injected
            // sendCommand uses.
            case "sendCommand(params)": {
                bindPhoneJBridge.sendCommand(bridgeContext
                        , TypeConvertUtil.d(params.get("params")));
                return;
            }
            case "toBindPhone()": {
                bindPhoneJBridge.toBindPhone(bridgeContext);
                return;
            }
            // uid goes to the long parameter of addFriend. No context is passed, just as on the
            // direct route.
            case "addFriend(uid)": {
                relationJBridge.addFriend(TypeConvertUtil.b(params.get("uid")));
                return;
            }
            case "jumpToAddFriendView()": {
                relationJBridge.jumpToAddFriendView(bridgeContext);
                return;
            }
            case "jumpToFriendListView()": {
                relationJBridge.jumpToFriendListView();
                return;
            }
            // Selected when the script called toIm with one argument or none. The map then holds
            // only uid.
            case "toIm(uid)": {
                imJBridge.toIm(bridgeContext
                        , TypeConvertUtil.b(params.get("uid")));
                return;
            }
            // Reads targetUid, the key under which the injected script sends its first argument
            // for two-argument calls. The map holds no "uid" entry in this form.
            case "toIm(targetUid, fromType)": {
                imJBridge.toIm(bridgeContext
                        , TypeConvertUtil.b(params.get("targetUid"))
                        , TypeConvertUtil.d(params.get("fromType")));
                return;
            }
            case "logInfo(msg)": {
                logJBridge.logInfo(TypeConvertUtil.d(params.get("msg")));
                return;
            }
            case "logError(msg)": {
                logJBridge.logError(TypeConvertUtil.d(params.get("msg")));
                return;
            }
            case "toPersonInfo(uid)": {
                personalJBridge.toPersonInfo(bridgeContext
                        , TypeConvertUtil.b(params.get("uid")));
                return;
            }
            case "editPersonalInfo()": {
                personalJBridge.editPersonalInfo(bridgeContext);
                return;
            }
            case "getUserNickname()": {
                personalJBridge.getUserNickname(bridgeContext
                        , getPersonalCallback());
                return;
            }
            case "refreshSignStatus()": {
                personalJBridge.refreshSignStatus();
                return;
            }
            // The four values go to the handler in the order scode, uri, time, returnCode. scode
            // is an int and time is a long, as in the direct method.
            case "reportMetricsReturnCode(scode, uri, time, returnCode)": {
                hiidoJBridge.reportMetricsReturnCode(TypeConvertUtil.a(params.get("scode")),
                        TypeConvertUtil.d(params.get("uri")),
                        TypeConvertUtil.b(params.get("time")),
                        TypeConvertUtil.d(params.get("returnCode")));
                return;
            }
            case "reportMetricsReturnCodeWithUri(uri, time, returnCode)": {
                hiidoJBridge.reportMetricsReturnCodeWithUri(TypeConvertUtil.d(params.get("uri")),
                        TypeConvertUtil.b(params.get("time")),
                        TypeConvertUtil.d(params.get("returnCode")));
                return;
            }
            // map is read as a single string entry, matching the direct reportHiido.
            case "reportHiido(act, map)": {
                hiidoJBridge.reportHiido(TypeConvertUtil.d(params.get("act")),
                        TypeConvertUtil.d(params.get("map")));
                return;
            }
            // Selected when the script's nativeShare gets three or fewer arguments. With fewer
            // than three, the missing values are undefined on the script side.
            case "nativeShare(type, title, content)": {
                shareJBridge.nativeShare(getShareCallback()
                        , TypeConvertUtil.a(params.get("type"))
                        , TypeConvertUtil.d(params.get("title"))
                        , TypeConvertUtil.d(params.get("content")));
                return;
            }
            // Selected for exactly four script arguments. Like its direct twin, it adds
            // bridgeContext.
            case "nativeShare(type, title, content, link)": {
                shareJBridge.nativeShare(bridgeContext
                        , getShareCallback()
                        , TypeConvertUtil.a(params.get("type"))
                        , TypeConvertUtil.d(params.get("title"))
                        , TypeConvertUtil.d(params.get("content"))
                        , TypeConvertUtil.d(params.get("link")));
                return;
            }
            // Selected for five or more script arguments. Six keys are read, and showToast goes to
            // a boolean parameter.
            case "nativeShare(type, title, content, link, logoUrl, showToast)": {
                shareJBridge.nativeShare(bridgeContext
                        , getShareCallback()
                        , TypeConvertUtil.a(params.get("type"))
                        , TypeConvertUtil.d(params.get("title"))
                        , TypeConvertUtil.d(params.get("content"))
                        , TypeConvertUtil.d(params.get("link"))
                        , TypeConvertUtil.d(params.get("logoUrl"))
                        , TypeConvertUtil.c(params.get("showToast")));
                return;
            }
            // Three keys are read. base64 goes to a boolean parameter, as in the direct
            // shareOnlyImage.
            case "shareOnlyImage(type, image, base64)": {
                shareJBridge.shareOnlyImage(bridgeContext
                        , getShareCallback()
                        , TypeConvertUtil.a(params.get("type"))
                        , TypeConvertUtil.d(params.get("image"))
                        , TypeConvertUtil.c(params.get("base64")));
                return;
            }
            // Six keys are read in the fixed order the handler expects. No bridgeContext is
            // passed.
            case "shareWXMiniProgram(wxUserName, wxPath, title, desc, imgUrl, url)": {
                shareJBridge.shareWXMiniProgram(getShareCallback()
                        , TypeConvertUtil.d(params.get("wxUserName"))
                        , TypeConvertUtil.d(params.get("wxPath"))
                        , TypeConvertUtil.d(params.get("title"))
                        , TypeConvertUtil.d(params.get("desc"))
                        , TypeConvertUtil.d(params.get("imgUrl"))
                        , TypeConvertUtil.d(params.get("url")));
                return;
            }
            case "toMallPage()": {
                mallJBridge.toMallPage(bridgeContext);
                return;
            }
            // Selected when the script's toRoomPage gets at most one argument.
            case "toRoomPage(roomId)": {
                voiceRoomJBridge.toRoomPage(bridgeContext
                        , TypeConvertUtil.d(params.get("roomId")));
                return;
            }
            // Selected for two or more script arguments. needPop goes to a boolean parameter.
            case "toRoomPage(roomId, needPop)": {
                voiceRoomJBridge.toRoomPage(bridgeContext
                        , TypeConvertUtil.d(params.get("roomId"))
                        , TypeConvertUtil.c(params.get("needPop")));
                return;
            }
            // Uses the cached voice-room callback, so the reply goes through the same object on
            // both routes.
            case "getCurrentRoomInfo()": {
                voiceRoomJBridge.getCurrentRoomInfo(bridgeContext
                        , getVoiceRoomCallback());
                return;
            }
        }
    }

    /**
     * Synchronous twin of onJsToBridge for the two calls that return a value, getConfig and
     * invoke. The handler's result is returned to the caller. Any other method string returns
     * null, including strings that onJsToBridge handles, so sending an asynchronous call here
     * yields null and runs nothing.
     */
    @Override
    protected Object onJsToBridgeSync(String method, Map<String, Object> params, Integer callId) {
        switch (method) {
            // Reads "key" and returns the stored value that the settings handler looks up.
            case "getConfig(key)": {
                return settingJBridge.getConfig(TypeConvertUtil.d(params.get("key")));
            }
            // Four strings are read by name and passed in the order module, name, parameters,
            // callback. The handler's result is returned as is.
            case "invoke(module, name, parameters, callback)": {
                return webUIJBridge.invoke(bridgeContext
                        , TypeConvertUtil.d(params.get("module"))
                        , TypeConvertUtil.d(params.get("name"))
                        , TypeConvertUtil.d(params.get("parameters"))
                        , TypeConvertUtil.d(params.get("callback")));
            }
        }
        // Reached for any method string that matches neither case.
        return null;
    }

    /**
     * Builds the page-side half of the message route: a window.nativeApp object whose functions
     * mirror the direct methods. Each function sends a signature string and an object of named
     * arguments through yyrt.sendMessageToApp. getConfig and invoke instead use
     * sendMessageToAppSync and return its result. Assigning window.nativeApp replaces any object
     * the page already had under that name.
     */
    @Override
    public String getInjectSendMessageJs() {
        StringBuilder builder = new StringBuilder();
        builder.append("window.nativeApp = {\n");
        // Each entry ends with "}" and then ",\n". The last entry instead ends with "};\n", so any
        // new entry must keep that separator or the script will not parse.
        builder.append("getLbs:function(grant) {\n");
        // The signature string sent here is the exact key of the first onJsToBridge case, and the
        // object's key "grant" is the name that case reads.
        builder.append("yyrt.sendMessageToApp('getLbs(grant)', {grant:grant});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("nativeOpenUrl:function(url) {\n");
        builder.append("yyrt.sendMessageToApp('nativeOpenUrl(url)', {url:url});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("copyToClipboard:function(text) {\n");
        builder.append("yyrt.sendMessageToApp('copyToClipboard(text)', {text:text});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getClipboardText:function() {\n");
        builder.append("yyrt.sendMessageToApp('getClipboardText()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getIMEI:function() {\n");
        builder.append("yyrt.sendMessageToApp('getIMEI()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getHDID:function() {\n");
        builder.append("yyrt.sendMessageToApp('getHDID()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getAppVersion:function() {\n");
        builder.append("yyrt.sendMessageToApp('getAppVersion()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getMac:function() {\n");
        builder.append("yyrt.sendMessageToApp('getMac()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getYYID:function() {\n");
        builder.append("yyrt.sendMessageToApp('getYYID()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("saveConfig:function(key, value) {\n");
        builder.append("yyrt.sendMessageToApp('saveConfig(key, value)', {key:key, value:value});\n");
        builder.append("}\n"); builder.append(",\n");
        // Uses the synchronous sender and returns its result, matching the getConfig case in
        // onJsToBridgeSync.
        builder.append("getConfig:function(key) {\n");
        builder.append("return yyrt.sendMessageToAppSync('getConfig(key)', {key:key});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getSystemPush:function() {\n");
        builder.append("yyrt.sendMessageToApp('getSystemPush()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toSysAuthorizationPage:function() {\n");
        builder.append("yyrt.sendMessageToApp('toSysAuthorizationPage()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("reqSignAward:function() {\n");
        builder.append("yyrt.sendMessageToApp('reqSignAward()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("sendGetMyPriv:function() {\n");
        builder.append("yyrt.sendMessageToApp('sendGetMyPriv()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("hideCloseButton:function() {\n");
        builder.append("yyrt.sendMessageToApp('hideCloseButton()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("openUrl:function(url, openType, closeWebUrl) {\n");
        builder.append("yyrt.sendMessageToApp('openUrl(url, openType, closeWebUrl)', {url:url, openType:openType, closeWebUrl:closeWebUrl});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("closeWindow:function() {\n");
        builder.append("yyrt.sendMessageToApp('closeWindow()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("closeWindowWithUrl:function(url) {\n");
        builder.append("yyrt.sendMessageToApp('closeWindowWithUrl(url)', {url:url});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("call:function(jsCmd) {\n");
        builder.append("yyrt.sendMessageToApp('call(jsCmd)', {jsCmd:jsCmd});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("openNoTitleWebPage:function(url) {\n");
        builder.append("yyrt.sendMessageToApp('openNoTitleWebPage(url)', {url:url});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("onPageReady:function() {\n");
        builder.append("yyrt.sendMessageToApp('onPageReady()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        // Also synchronous, matching the invoke case in onJsToBridgeSync. All four arguments are
        // sent under their own names.
        builder.append("invoke:function(module, name, parameters, callback) {\n");
        builder.append("return yyrt.sendMessageToAppSync('invoke(module, name, parameters, callback)', {module:module, name:name, parameters:parameters, callback:callback});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toRecharge:function() {\n");
        builder.append("yyrt.sendMessageToApp('toRecharge()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("refreshMyProps:function() {\n");
        builder.append("yyrt.sendMessageToApp('refreshMyProps()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("refreshCoin:function() {\n");
        builder.append("yyrt.sendMessageToApp('refreshCoin()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("refreshCoupon:function() {\n");
        builder.append("yyrt.sendMessageToApp('refreshCoupon()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("quickStartPk:function(gameId, fromType) {\n");
        builder.append("yyrt.sendMessageToApp('quickStartPk(gameId, fromType)', {gameId:gameId, fromType:fromType});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toGameMiddleView:function(gameId, gameMode, fromType) {\n");
        builder.append("yyrt.sendMessageToApp('toGameMiddleView(gameId, gameMode, fromType)', {gameId:gameId, gameMode:gameMode, fromType:fromType});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toOneScreenGame:function(gameId) {\n");
        builder.append("yyrt.sendMessageToApp('toOneScreenGame(gameId)', {gameId:gameId});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toSingleGame:function(gameId) {\n");
        builder.append("yyrt.sendMessageToApp('toSingleGame(gameId)', {gameId:gameId});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("sendCommand:function(params) {\n");
        builder.append("yyrt.sendMessageToApp('sendCommand(params)', {params:params});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toBindPhone:function() {\n");
        builder.append("yyrt.sendMessageToApp('toBindPhone()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("addFriend:function(uid) {\n");
        builder.append("yyrt.sendMessageToApp('addFriend(uid)', {uid:uid});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("jumpToAddFriendView:function() {\n");
        builder.append("yyrt.sendMessageToApp('jumpToAddFriendView()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("jumpToFriendListView:function() {\n");
        builder.append("yyrt.sendMessageToApp('jumpToFriendListView()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        // One script function covers both Java overloads. Example: toIm(42) has arguments.length 1
        // and sends 'toIm(uid)' with {uid:42}. toIm(42, 'x') sends 'toIm(targetUid, fromType)'
        // with {targetUid:42, fromType:'x'}. A call with no arguments also takes the first branch,
        // with uid undefined.
        builder.append("toIm:function(uid, fromType) {\n");
        builder.append("if (arguments.length <= 1) {\n");
        builder.append("yyrt.sendMessageToApp('toIm(uid)', {uid:uid});\n");
        builder.append("} else {\n");
        builder.append("yyrt.sendMessageToApp('toIm(targetUid, fromType)', {targetUid:uid, fromType:fromType});\n");
        builder.append("}\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("logInfo:function(msg) {\n");
        builder.append("yyrt.sendMessageToApp('logInfo(msg)', {msg:msg});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("logError:function(msg) {\n");
        builder.append("yyrt.sendMessageToApp('logError(msg)', {msg:msg});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toPersonInfo:function(uid) {\n");
        builder.append("yyrt.sendMessageToApp('toPersonInfo(uid)', {uid:uid});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("editPersonalInfo:function() {\n");
        builder.append("yyrt.sendMessageToApp('editPersonalInfo()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getUserNickname:function() {\n");
        builder.append("yyrt.sendMessageToApp('getUserNickname()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("refreshSignStatus:function() {\n");
        builder.append("yyrt.sendMessageToApp('refreshSignStatus()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("reportMetricsReturnCode:function(scode, uri, time, returnCode) {\n");
        builder.append("yyrt.sendMessageToApp('reportMetricsReturnCode(scode, uri, time, returnCode)', {scode:scode, uri:uri, time:time, returnCode:returnCode});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("reportMetricsReturnCodeWithUri:function(uri, time, returnCode) {\n");
        builder.append("yyrt.sendMessageToApp('reportMetricsReturnCodeWithUri(uri, time, returnCode)', {uri:uri, time:time, returnCode:returnCode});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("reportHiido:function(act, map) {\n");
        builder.append("yyrt.sendMessageToApp('reportHiido(act, map)', {act:act, map:map});\n");
        builder.append("}\n"); builder.append(",\n");
        // Chooses the form by argument count: three or fewer selects the three-argument key,
        // exactly four selects the link form, and five or more selects the six-argument form.
        // Example: nativeShare(1, 't', 'c', 'l', 'p') has length 5, so it sends the long form with
        // showToast undefined.
        builder.append("nativeShare:function(type, title, content, link, logoUrl, showToast) {\n");
        builder.append("if (arguments.length <= 3) {\n");
        builder.append("yyrt.sendMessageToApp('nativeShare(type, title, content)', {type:type, title:title, content:content});\n");
        builder.append("} else if (arguments.length == 4) {\n");
        builder.append("yyrt.sendMessageToApp('nativeShare(type, title, content, link)', {type:type, title:title, content:content, link:link});\n");
        builder.append("} else {\n");
        builder.append("yyrt.sendMessageToApp('nativeShare(type, title, content, link, logoUrl, showToast)', {type:type, title:title, content:content, link:link, logoUrl:logoUrl, showToast:showToast});\n");
        builder.append("}\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("shareOnlyImage:function(type, image, base64) {\n");
        builder.append("yyrt.sendMessageToApp('shareOnlyImage(type, image, base64)', {type:type, image:image, base64:base64});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("shareWXMiniProgram:function(wxUserName, wxPath, title, desc, imgUrl, url) {\n");
        builder.append("yyrt.sendMessageToApp('shareWXMiniProgram(wxUserName, wxPath, title, desc, imgUrl, url)', {wxUserName:wxUserName, wxPath:wxPath, title:title, desc:desc, imgUrl:imgUrl, url:url});\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("toMallPage:function() {\n");
        builder.append("yyrt.sendMessageToApp('toMallPage()', {});\n");
        builder.append("}\n"); builder.append(",\n");
        // Chooses the form the same way as toIm: one argument or none sends 'toRoomPage(roomId)',
        // and two or more send the needPop form.
        builder.append("toRoomPage:function(roomId, needPop) {\n");
        builder.append("if (arguments.length <= 1) {\n");
        builder.append("yyrt.sendMessageToApp('toRoomPage(roomId)', {roomId:roomId});\n");
        builder.append("} else {\n");
        builder.append("yyrt.sendMessageToApp('toRoomPage(roomId, needPop)', {roomId:roomId, needPop:needPop});\n");
        builder.append("}\n");
        builder.append("}\n"); builder.append(",\n");
        builder.append("getCurrentRoomInfo:function() {\n");
        builder.append("yyrt.sendMessageToApp('getCurrentRoomInfo()', {});\n");
        // The last entry closes the object literal with no trailing comma.
        builder.append("}\n"); builder.append("};\n");
        return builder.toString();
    }

    /**
     * Builds the page-side router for replies. It sets yyrt.onReceiveMessageFromApp to a function
     * that compares type against fixed signature strings and calls the window function of the same
     * name with fields taken from msg. Each branch first checks that the window function exists,
     * so a page that defines no handler drops the message. A type that matches no branch is
     * ignored too. Native senders must use these type strings exactly.
     */
    @Override
    public String getInjectOnReceiveMessageJs() {
        StringBuilder builder = new StringBuilder();
        // The leading newline keeps this assignment on a fresh line when the text follows other
        // script.
        builder.append("\nyyrt.onReceiveMessageFromApp = function(type, msg, tag) {\n");
        // Example: type "lbsCallback(city, province)" with msg {city:'A', province:'B'} calls
        // window.lbsCallback('A', 'B').
        builder.append("if (type == \"lbsCallback(city, province)\") {\n");
        builder.append("if (window.lbsCallback) window.lbsCallback(msg.city, msg.province)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getClipboardTextCallback(text)\") {\n");
        builder.append("if (window.getClipboardTextCallback) window.getClipboardTextCallback(msg.text)\n");
        builder.append("}\n");
        // Each single-value reply reads one named field from msg. Here that field is imei, and the
        // branches below follow the same shape.
        builder.append("else if (type == \"getIMEICallback(imei)\") {\n");
        builder.append("if (window.getIMEICallback) window.getIMEICallback(msg.imei)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getHDIDCallback(hdid)\") {\n");
        builder.append("if (window.getHDIDCallback) window.getHDIDCallback(msg.hdid)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getAppVersionCallback(version)\") {\n");
        builder.append("if (window.getAppVersionCallback) window.getAppVersionCallback(msg.version)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getMacCallback(mac)\") {\n");
        builder.append("if (window.getMacCallback) window.getMacCallback(msg.mac)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getYYIDCallback(yyId)\") {\n");
        builder.append("if (window.getYYIDCallback) window.getYYIDCallback(msg.yyId)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getSystemPushCallback(notificationEnable)\") {\n");
        builder.append("if (window.getSystemPushCallback) window.getSystemPushCallback(msg.notificationEnable)\n");
        builder.append("}\n");
        builder.append("else if (type == \"getUserNicknameCallback(nick)\") {\n");
        builder.append("if (window.getUserNicknameCallback) window.getUserNicknameCallback(msg.nick)\n");
        builder.append("}\n");
        // This reply carries no payload, so msg is not read.
        builder.append("else if (type == \"shareSuccess()\") {\n");
        builder.append("if (window.shareSuccess) window.shareSuccess()\n");
        builder.append("}\n");
        // Reads msg.type and msg.msg, which are fields inside the payload. They are separate from
        // the outer type argument that selected this branch.
        builder.append("else if (type == \"unifiedResultToWeb(type, msg)\") {\n");
        builder.append("if (window.unifiedResultToWeb) window.unifiedResultToWeb(msg.type, msg.msg)\n");
        builder.append("}\n");
        // The lifecycle notices from here through webViewWillDestroy take no arguments. Each one
        // only calls its window function if the page has defined it.
        builder.append("else if (type == \"appEnterActive()\") {\n");
        builder.append("if (window.appEnterActive) window.appEnterActive()\n");
        builder.append("}\n");
        builder.append("else if (type == \"appEnterForeground()\") {\n");
        builder.append("if (window.appEnterForeground) window.appEnterForeground()\n");
        builder.append("}\n");
        builder.append("else if (type == \"webViewWillAppear()\") {\n");
        builder.append("if (window.webViewWillAppear) window.webViewWillAppear()\n");
        builder.append("}\n");
        builder.append("else if (type == \"appEnterBackground()\") {\n");
        builder.append("if (window.appEnterBackground) window.appEnterBackground()\n");
        builder.append("}\n");
        builder.append("else if (type == \"webViewWillDisappear()\") {\n");
        builder.append("if (window.webViewWillDisappear) window.webViewWillDisappear()\n");
        builder.append("}\n");
        builder.append("else if (type == \"webViewWillDestroy()\") {\n");
        builder.append("if (window.webViewWillDestroy) window.webViewWillDestroy()\n");
        builder.append("}\n");
        // Passes msg.roomInfo on as one value, without looking at its fields.
        builder.append("else if (type == \"getCurrentRoomInfoCallback(roomInfo)\") {\n");
        builder.append("if (window.getCurrentRoomInfoCallback) window.getCurrentRoomInfoCallback(msg.roomInfo)\n");
        builder.append("}\n");
        // Ends the function. The else-if chain has no final else, which is why unmatched types do
        // nothing.
        builder.append("};\n");
        return builder.toString();
    }
}
