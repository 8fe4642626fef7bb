/*
 * Connects a web page's JavaScript bridge to native app features in both directions. The
 * constructor registers named handlers on a JsBridgeClient. Each handler reads the page's payload,
 * usually a JSONObject or a String, and then navigates, shows dialogs, reads shared storage,
 * follows users or answers through a ResponseCallback. Navigation-bar, share and file-selector
 * requests are wrapped in SharpGirlsInfo and posted on the main thread to ISharpTabsClient
 * listeners. In the other direction, core login and subscribe events and native button clicks
 * become JSON sent to the page through the weakly held client. Callers construct it, call
 * regsiterNotification to receive core events, and call release when done.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.garvato.core.user.UserInfoManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.sdkwrapper.login.LoginSdk;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.photopicker.AlbumPickActivity;
import com.yy.mobile.ui.widget.photopicker.PhotoPickParamsBuilder;
import com.yy.mobile.util.DeviceCapabilityUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.sharpgirl.SharpGirlsCore;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.user.UserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the bridge client, the UI delegate and a main-thread handler for one hosting activity. It
 * receives core events only between regsiterNotification and release.
 */
public class ApiChannel extends AbstractBaseCore {

    /**
     * Value returned to the page by the getAPILevel handler, so page scripts can tell which set of
     * calls this side answers.
     */
    public static final int JS_API_LEVEL = 2;

    /**
     * Key read from the JSONObject payload of the REST navigation handler.
     */
    private static final String PARAM_URI = "uri";
    /**
     * Key read from the payload of the gotoBrowser handler.
     */
    private static final String PARAM_URL = "url";

    // javascript bridge method.
    private static final String API_REST_CHANNEL = "yyuigoto";
    private static final String API_POP_CHANNEL = "yyuipop";
    private static final String API_CHECK_LOGIN = "isLoggedInWithUserPassword";
    private static final String API_REQ_WEBTOKEN = "requestWebToken";
    private static final String API_FOLLOW_USER = "followUser";
    private static final String API_UNFOLLOW_USER = "unFollowUser";
    private static final String API_GET_APP_INFO = "getAppInfo";
    private static final String API_SHOW_ALERT_MESSAGE = "showAlertMessage";
    private static final String API_SHOW_PROGRESS_WINDOW = "showProgressWindow";
    private static final String API_HIDE_PROGRESS_WINDOW = "hideProgressWindow";
    private static final String API_SET_COMMON_STORAGE_VALUE_FOR_KEY = "setCommonStorageValueForKey";
    private static final String API_GET_COMMON_STORAGE_VALUE_FOR_KEY = "getCommonStorageValueForKey";
    private static final String API_POSET_NOTIFICATION = "postNotification";
    private static final String API_DELETE_SHARED_COOKIE = "deleteSharedCookie";
    private static final String API_HIDE_BACK_BTN = "hideBackBtn";
    private static final String API_SHOW_BACK_BTN = "showBackBtn";
    private static final String API_CLOSE_ALL_WINDOW = "closeAllWindow";
    private static final String API_GOTO_BROWSER = "gotoBrowser";
    private static final String API_SET_PHONE_NUMBER = "setPhoneNumber";
    private static final String API_GET_API_LEVEL = "getAPILevel";
    private static final String API_VOTE_TICKET = "voteTicket";
    private static final String API_GIRLS_SHARE = "share";
    private static final String API_UPDATE_MSG_STATUS = "updateNavigationBarItemBadge";
    private static final String API_SET_NAV_RIGHT_ITEMS = "setNavigationRightItems";
    private static final String API_SET_NAV_LEFT_ITEMS = "setNavigationLeftItems";
    private static final String API_SET_NAV_TITLE = "setNavigationTitle";
    private static final String API_FILE_SELECTOR = "fileSelector";
    private static final String API_RESHOW_BACK_BUTTON = "reshowBackButton";


    //webview event.
    private static final String BRIDGE_LOGIN_EVENT = "LoginEvent";
    private static final String BRIDGE_LOGOUT_EVENT = "LogoutEvent";
    private static final String BRIDGE_FOLLOW_EVENT = "FollowEvent";
    private static final String BRIDGE_UNFOLLOW_EVENT = "UnFollowEvent";
    /**
     * Page-side handler that receives every event pushed by dispathBridgeEvent. The page tells
     * events apart by the "type" field, for example LoginEvent or FollowEvent.
     */
    public static final String BRIDGE_EVENT_HANDLER = "brdigeEventHandler";
    /**
     * Page-side handler invoked by dispatchAskForHandlePopActionEvent. Its answer arrives through
     * the callback the caller supplies.
     */
    public static final String ASK_FOR_HANDLER = "askForHandlePopAction";
    public static final String BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent";

    /**
     * Page handler called with no payload by onLeftBackClicked.
     */
    public static final String BLEFT_BUTTON_CLICK = "1931LeftButtonClick";
    /**
     * Page handler called by onRightBtnClicked with the button's identifier and selected flag.
     */
    public static final String BRIDGE_TITLE_RIGHT_CLICK = "1931NavigationBarButtonItemTapped";
    public static final String JS_1931_RECOMMEND_SHORTCUT = "onJS1931RecommendShortCut";
    public static final String JS_1931_CHOICE = "onJS1931Choice";
    public static final String JS_1931_COMMEND = "onJS1931Commend";
    public static final String JS_1931_REPLY = "onJS1931Reply";

    /**
     * Handler name that makes the app leave the current channel, but only while the core reports
     * it is inside one.
     */
    public static final String QUIT_CHANNEL = "quitChannel";

    /**
     * Assigned before the null checks in the constructor, so it is kept even when no handlers get
     * registered. The progress handlers check it for null because release clears it.
     */
    private UIDelegate uiDelegate = null;
    /**
     * Stays null if the constructor returned early, and becomes null again after release. Methods
     * that dereference it without a null check rely on being called between construction and
     * release.
     */
    private WeakReference<JsBridgeClient> bridgeClientHolder; // weak reference, web view or other custom bridge.
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread no matter which
     * thread delivered the bridge message or callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Static, so every ApiChannel instance and every page in the process shares one key/value
     * store. It lives in memory only and keeps values until a page sets them to null. It is a
     * plain HashMap with no locking.
     */
    private static Map<String, String> memStorage = new HashMap<String, String>();
    private static final int NotificationID_CarrierDataTrafficPackageSubscribeStateChanged = 4097;

    /**
     * Message object handed to ISharpTabsClient listeners via onSharpInfos. The listener decides
     * how to use it from type. info holds the raw page payload, either a JSONObject or another
     * value.
     */
    public static class SharpGirlsInfo {
        public enum Type {
            SET_RIGHT_BTN,
            SHARE, // share web page.
            SET_TITLE,
            UPDATE_MSG_STATUS,
            NAV_TITLE_INFO,
            FILE_SELECTOR,
            SET_LEFT_BTN, RESHOW_BACK_BUTTON
        }

        public Object info;
        public Type type;
        /**
         * Lets the listener answer the page later. It stays null for NAV_TITLE_INFO messages built
         * in getNavigationBarInformation.
         */
        public ResponseCallback callback = null;

        @Override
        public String toString() {
            // Assumes type is set, since type.name() throws NullPointerException on a default
            // instance. Every path in this class sets type before logging.
            return "[ info = " + info + ", type = " + type.name() + ", callback = " + callback + "]";
        }
    }

    /**
     * The delegate is stored first. A null activity or null client then returns before the holder
     * is set, which leaves the instance with no handlers and a null holder.
     */
    public ApiChannel(final Activity actSupport, JsBridgeClient bridgeClient, UIDelegate delegate) {
        this.uiDelegate = delegate;
        if (actSupport == null) {
            return;
        }

        if (bridgeClient == null) {
            Logger.e(this, "null bridge client.");
            return;
        }
        bridgeClientHolder = new WeakReference<JsBridgeClient>(bridgeClient);

        // 1931

        bridgeClient.registerHandler(JS_1931_RECOMMEND_SHORTCUT, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Opens the upload chooser on the UI thread. actSupport is cast to BaseActivity without a
        // check, so the hosting activity must be one. Otherwise the ClassCastException is raised
        // inside the Runnable, outside any catch.
        bridgeClient.registerHandler(JS_1931_CHOICE, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((BaseActivity) actSupport).getDialogManager().show1931UploadDialog(actSupport, new DialogManager.YY1931UploadDialogListener() {
                            @Override
                            public void onImage() {
                                // Clears any earlier selection first, so photos picked in a
                                // previous session do not carry into this pick.
                                CoreManager2.getCore(SharpGirlsCore.class).clearSelectedPhotos();
                                PhotoPickParamsBuilder builder = new PhotoPickParamsBuilder();
                                // Limits a single pick to at most 9 images.
                                builder.setAmount(9);
                                builder.setThemeColorResId(R.color.title_1931);
                                builder.setItemCheckboxStyle(R.drawable.selector_photo_pick_sharp_girls_selected);
                                builder.setHideTitleRight(true);
                                builder.setCompleteButtonTextBackgroundResId(0);
                                builder.setCompleteButtonTextColorResId(R.color.color333333);
                                builder.setTitleImage(R.drawable.title_1931_logo);
                                builder.setIsNeedTouchSort(true);
                                AlbumPickActivity.pick(actSupport, 2006, builder.build());
                            }

                            @Override
                            public void onVideo() {
                                Intent videoIntent = new Intent();
                                videoIntent.setType("video/*");
                                videoIntent.setAction(Intent.ACTION_GET_CONTENT);
                                try {
                                    actSupport.startActivityForResult(videoIntent, 2007);
                                } catch (Exception e) {
                                    Logger.e(this, "selectVideo fail, %s", e);
                                }

                            }

                            @Override
                            public void onAudioTake() {

                            }
                        });
                    }
                });
            }
        });

        bridgeClient.registerHandler(JS_1931_COMMEND, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });


            }
        });

        bridgeClient.registerHandler(JS_1931_REPLY, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });

        bridgeClient.registerHandler(QUIT_CHANNEL, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the state first, so a quitChannel call from a page while the user
                        // is outside a channel does nothing.
                        if (CoreManager.getInstance().getChannelState() == ChannelState.In_Channel) {
                            CoreManager.getInstance().leaveChannel();
                        }

                    }
                });
            }
        });

        bridgeClient.registerHandler("hideBackBtn", new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        bridgeClient.registerHandler("showBackBtn", new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callBack) {
                actSupport.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        /**
         * 1931
         * 打开一个系统其他浏览器窗口
         */
        bridgeClient.registerHandler(API_GOTO_BROWSER, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    // getString throws when "url" is absent, and the cast throws when data is not
                    // a JSONObject. Both end in the catch below, which only logs, so the page gets
                    // no reply either way.
                    String url = ((JSONObject) data).getString(PARAM_URL);
                    NavigationUtils.toUrl(actSupport, url);

                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        /**
         * 1931
         * 关闭所有除了首页以外的窗口
         */
        bridgeClient.registerHandler(API_CLOSE_ALL_WINDOW, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                // Returns to the main screen only when this page is hosted somewhere else. Called
                // from MainActivity itself, nothing happens.
                if (!(actSupport instanceof MainActivity))
                    NavigationUtils.toMain(actSupport);
            }
        });

        bridgeClient.registerHandler(API_REST_CHANNEL, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    // The uri is handed to NavRestHandler through handleURI. A
                    // RestAPINotSupportException from there is turned into an ApiUnSupportedEvent
                    // carrying the uri, so the page learns the route was not handled.
                    String uri = ((JSONObject) data).getString(PARAM_URI);
                    if (null != uri) {
                        handleURI(actSupport, uri);
                    } else {
                        Logger.e(this, "Error! null uri string.");
                    }
                } catch (RestAPINotSupportException e) {
                    Logger.e(this, e);
                    dispatcheUnSupportedEvent(e.getUriString());
                } catch (Exception e) {
                    Logger.e(this, e);
                }

            }
        });

        bridgeClient.registerHandler(API_POP_CHANNEL, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                // Pops the hosting screen unless it is the main activity, which would otherwise
                // close the app's root screen.
                if (!(actSupport instanceof MainActivity) && null != actSupport) {
                    actSupport.finish();
                }
            }
        });

        //check login.
        bridgeClient.registerHandler(API_CHECK_LOGIN, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                // Answers with a boolean login flag, calling the callback directly.
                callback.onResponse(LoginUtil.isLoggedIn());
            }
        });

        // request webtoken.
        bridgeClient.registerHandler(API_REQ_WEBTOKEN, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                // A token is requested only for a positive uid. Logged-out users get a null
                // response rather than an error.
                long uid = LoginUtil.getUid();
                String ticket = null;
                if (uid > 0) {
                    ticket = LoginSdk.instance.getLoginManager().getWebToken();
                }
                // the ticket itself is kept out of the log
                Logger.i(this, "webdev, client ticket = " + (ticket == null ? null : "<hidden>") + ", uid = " + uid);
                callback.onResponse(ticket);
            }
        });

        //follow user.
        bridgeClient.registerHandler(API_FOLLOW_USER, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (!LoginUtil.isLoggedIn()) {
                        NavigationUtils.toLogin(actSupport, true, false);
                    } else {
                        // Expects the user id as a decimal string. "0" means the logged-in user,
                        // read from the cached login user info. A non-numeric string fails in
                        // Long.valueOf and is only logged. The outcome reaches the page later as a
                        // FollowEvent from onSubscribeResult. A logged-out user is sent to the
                        // login screen and no event follows.
                        long uid = Long.valueOf((String) data);
                        if (uid == 0) {
                            uid = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo().userId;
                        }
                        CoreManager2.getCore(SubscribeCore.class).subscribe(uid);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        // unfollow user.
        bridgeClient.registerHandler(API_UNFOLLOW_USER, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (!LoginUtil.isLoggedIn()) {
                        NavigationUtils.toLogin(actSupport, true, false);
                    } else {
                        // Same parsing as followUser. The result arrives later as an UnFollowEvent
                        // through onUnSubscribeResult.
                        long uid = Long.valueOf((String) data);
                        if (uid == 0) {
                            uid = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo().userId;
                        }
                        CoreManager2.getCore(SubscribeCore.class).unsubscribe(uid);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }

            }
        });

        // get base app data
        bridgeClient.registerHandler(API_GET_APP_INFO, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (null != callback) {
                        JSONObject info = new JSONObject();
                        long uid = LoginUtil.getUid();
                        // imid stays 0 when the core has no cached UserInfo for this uid, for
                        // example uid 0 while logged out.
                        UserInfo ui = CoreManager.getUserInfoCore().getUserInfo(uid);
                        long imid = 0;
                        if (ui != null) {
                            imid = ui.yyId;
                        }
                        // Built only when the page supplied a callback. A call without one is
                        // logged as a warning and gets no data.
                        info.put("uid", uid);
                        info.put("imid", imid);
                        info.put("system", "Android");
                        info.put("systemVersion", android.os.Build.VERSION.RELEASE);
                        info.put("appVersion", AppVersionUtils.getInstance(AppEnvironment.getInstance().getContext()).getVersionName());
                        info.put("imei", DeviceCapabilityUtils.getImei(AppEnvironment.getInstance().getContext()));
                        info.put("imsi", DeviceCapabilityUtils.getImsi(AppEnvironment.getInstance().getContext()));
                        Logger.i(this, "web get app info:" + info);
                        callback.onResponse(info);
                    } else {
                        Logger.w(this, "on js call getAppInfo. callback is null.");
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        // use native alert dialog for web
        bridgeClient.registerHandler(API_SHOW_ALERT_MESSAGE, new MessageHandler() {
            @Override
            public void handle(Object data, final ResponseCallback callback) {
                try {
                    JSONObject msgObj = (JSONObject) data;
                    String title = msgObj.optString("title", "");
                    String message = msgObj.optString("message", "");
                    final JSONArray buttons = msgObj.optJSONArray("buttons");
                    // A message is required, while the title defaults to "". An empty or missing
                    // message skips the dialog and answers with index -1 instead.
                    if (message.length() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(actSupport);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        if (null != buttons) {
                            int amount = buttons.length();
                            // At most two buttons are used. For ["OK","Cancel","Later"], "OK"
                            // becomes the positive button answering index 0, "Cancel" the negative
                            // answering index 1, and "Later" is dropped.
                            amount = amount > 2 ? 2 : amount;
                            for (int i = 0; i < amount; i++) {
                                if (i == 0)
                                    builder.setPositiveButton(buttons.optString(i), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            try {
                                                JSONObject response = new JSONObject();
                                                response.put("index", 0);
                                                // With org.json, putting a null value removes the
                                                // key. So the page receives only {"index":0},
                                                // without an "error" field.
                                                response.put("error", null);
                                                callback.onResponse(response);
                                            } catch (Exception e) {
                                                Logger.e(this, e);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                else
                                    builder.setNegativeButton(buttons.optString(i), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            try {
                                                JSONObject response = new JSONObject();
                                                response.put("index", 1);
                                                response.put("error", null);
                                                callback.onResponse(response);
                                            } catch (Exception e) {
                                                Logger.e(this, e);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                            }
                        }
                        // The dialog is shown even when "buttons" is missing or empty. It then has
                        // no buttons, and no index is sent back for it.
                        builder.create().show();
                    } else {

                        if (null != callback) {
                            JSONObject json = new JSONObject();
                            json.put("index", -1);
                            json.put("error", "Error: message and buttons is required.");
                            callback.onResponse(json);
                        }

                    }

                } catch (Exception e) {
                    Logger.e(this, e);
                }

            }
        });

        // show progress window
        bridgeClient.registerHandler(API_SHOW_PROGRESS_WINDOW, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (null != uiDelegate) {
                        JSONObject msg = (JSONObject) data;
                        // Adds "show":true to the page's own payload object and passes it on, so
                        // the delegate sees every field the page sent.
                        msg.put("show", true);
                        uiDelegate.delegateProgress(msg);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        //hide progress window
        bridgeClient.registerHandler(API_HIDE_PROGRESS_WINDOW, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (null != uiDelegate) {
                        // Builds a new object here, so any payload the page sent with
                        // hideProgressWindow is ignored.
                        JSONObject msg = new JSONObject();
                        msg.put("show", false);
                        uiDelegate.delegateProgress(msg);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        // set common storage
        bridgeClient.registerHandler(API_SET_COMMON_STORAGE_VALUE_FOR_KEY, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject json = (JSONObject) data;
                    String key = json.getString("key");
                    // isNull is true both for an explicit null and for a missing "value", so both
                    // remove the key. getString turns non-string values into text, so a value of 5
                    // is stored as "5".
                    String valueObj = json.isNull("value") ? null : json.getString("value");
                    if (null != valueObj) {
                        String value = valueObj;
                        memStorage.put(key, value);
                        Logger.i(this, "JS set common storage value for key " + key + ",value:" + value);
                    } else {
                        if (memStorage.containsKey(key)) {
                            Logger.i(this, "JS remove common storage value for key " + key);
                            memStorage.remove(key);
                        }
                    }

                    // Answers with null once the set or remove is done. A missing "key" throws
                    // before this point and the page gets no reply.
                    if (null != callback) {
                        callback.onResponse(null);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        bridgeClient.registerHandler(API_GET_COMMON_STORAGE_VALUE_FOR_KEY, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if (null != data) {
                        // The payload must be the key itself as a String. Any other type fails the
                        // cast, is only logged and gets no reply. An unknown key yields a null
                        // value, which the put leaves out of the JSON.
                        String key = (String) data;
                        JSONObject json = new JSONObject();
                        Logger.i(this, "JS get common storage value for key " + key + ",value:" + memStorage.get(key));
                        json.put("value", memStorage.get(key));
                        json.put("error", null);
                        if (null != callback) {
                            callback.onResponse(json);
                        }
                    } else {
                        JSONObject json = new JSONObject();
                        json.put("value", null);
                        json.put("error", "Error: key不能为空且必须为string类型");
                        if (null != callback) {
                            callback.onResponse(json);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        //post notification
        bridgeClient.registerHandler(API_POSET_NOTIFICATION, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject msg = (JSONObject) data;
                    // both fields are required; a missing one answers with result false
                    msg.getInt("notificationID");
                    msg.getJSONObject("userInfo");
                    if (null != callback) {
                        JSONObject response = new JSONObject();
                        // The reply only confirms that both fields parsed. For example,
                        // {"notificationID":1,"userInfo":{}} answers result true.
                        response.put("result", true);
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                    if (null != callback) {
                        try {
                            JSONObject response = new JSONObject();
                            response.put("result", false);
                            callback.onResponse(response);
                        } catch (Exception ex) {
                            Logger.e(this, ex);
                        }

                    }
                }
            }
        });

        bridgeClient.registerHandler(API_DELETE_SHARED_COOKIE, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    String url = (String) data;
                    // createInstance must run before sync is called further down. The shared
                    // cookie store is then read for the given url.
                    CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(AppEnvironment.getInstance().getContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    String cookiestr = cookieManager.getCookie(url);
                    if (null != cookiestr && cookiestr.length() > 0) {
                        // Each cookie name is rewritten with value 0. For example, "a=1; b=2"
                        // splits into "a=1" and " b=2", and the loop sets "a=0;" and "b=0;" for
                        // the url.
                        String[] cookieArr = cookiestr.split(";");
                        for (int i = 0; i < cookieArr.length; i++) {
                            cookieManager.setCookie(url, cookieArr[i].split("=")[0].trim() + "=0;");
                        }
                    }
                    Logger.i(this, "web delete shared cookie, now is "
                            + cookieManager.getCookie(url));
                    cookieSyncManager.sync();
                    if (null != callback) {
                        JSONObject response = new JSONObject();
                        // count is always 0 whatever the loop did, so the page can only treat the
                        // reply as a completion signal.
                        response.put("count", 0);
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        bridgeClient.registerHandler(API_GET_API_LEVEL, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (null != callback) {
                    // A page that asks for the level also switches a WVJSBridgeClient into
                    // setInsertJs(true) mode. Other client types only get the number back.
                    if (null != bridgeClientHolder
                            && bridgeClientHolder.get() instanceof WVJSBridgeClient) {
                        WVJSBridgeClient client = (WVJSBridgeClient)
                                bridgeClientHolder.get();
                        if (null != client) client.setInsertJs(true);
                    }
                    callback.onResponse(JS_API_LEVEL);
                }
            }
        });

        //投票功能
        bridgeClient.registerHandler(API_VOTE_TICKET, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject json = (JSONObject) data;
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        });

        //分享网页
        bridgeClient.registerHandler(API_GIRLS_SHARE, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_GIRLS_SHARE data = " + data);
                // This and the following navigation, title, badge, file and back-button handlers
                // all defer to postSharpGirlsInfo. The page's callback travels with the message so
                // a listener can reply later.
                postSharpGirlsInfo(SharpGirlsInfo.Type.SHARE, data, callback);
            }
        });

        // set right title button.
        bridgeClient.registerHandler(API_SET_NAV_RIGHT_ITEMS, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_SET_NAV_RIGHT_ITEMS data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.SET_RIGHT_BTN, data, callback);
            }
        });

        // set left back button.
        bridgeClient.registerHandler(API_SET_NAV_LEFT_ITEMS, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_SET_NAV_LEFT_ITEMS data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.SET_LEFT_BTN, data, callback);
            }
        });



        // 切换tab显示的标题。
        bridgeClient.registerHandler(API_SET_NAV_TITLE, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_SET_NAV_TITLE data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.SET_TITLE, data, callback);
            }
        });

        // 更新网页消息提示状态。
        bridgeClient.registerHandler(API_UPDATE_MSG_STATUS, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_UPDATE_MSG_STATUS data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.UPDATE_MSG_STATUS, data, callback);
            }
        });

        //上传获取的文件
        bridgeClient.registerHandler(API_FILE_SELECTOR, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_UPDATE_MSG_STATUS data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.FILE_SELECTOR, data, callback);
            }
        });

        // reshow back button.
        bridgeClient.registerHandler(API_RESHOW_BACK_BUTTON, new MessageHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                Logger.d(this, "webdev, API_RESHOW_BACK_BUTTON data = " + data);
                postSharpGirlsInfo(SharpGirlsInfo.Type.RESHOW_BACK_BUTTON, data, callback);
            }
        });

    }

    /**
     * Delegates routing of the uri string to NavRestHandler. The declared
     * RestAPINotSupportException is what the yyuigoto handler converts into an unsupported-API
     * event.
     */
    public void handleURI(Activity activity, String uri) throws RestAPINotSupportException {
        NavRestHandler.getInstance().handleNavString(activity, uri, true);
    }


    /**
     * Wraps the request and posts it to the main looper, so listeners run on the UI thread.
     * notifyClients targets listeners by the method name "onSharpInfos", so ISharpTabsClient
     * implementations must keep that name and its single SharpGirlsInfo parameter.
     */
    public void postSharpGirlsInfo(final SharpGirlsInfo.Type type, final Object info, final ResponseCallback callback) {
        final SharpGirlsInfo sgi = new SharpGirlsInfo();
        sgi.type = type;
        sgi.info = info;
        sgi.callback = callback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(this, "webdev, postSharpGirlsInfo info = " + sgi);
                notifyClients(ISharpTabsClient.class, "onSharpInfos", sgi);
            }
        });
    }


    /**
     * Reports a REST uri the native side could not route, as
     * {"type":"ApiUnSupportedEvent","apiUri":...} on the shared event handler.
     */
    private void dispatcheUnSupportedEvent(String apiUri) {

        try {
            JSONObject result = new JSONObject();
            result.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            result.put("apiUri", apiUri);
            dispathBridgeEvent(result);
        } catch (Exception e) {
            Logger.e(this, e);
        }

    }



    /**
     * Received only after regsiterNotification. It forwards
     * {"type":"LoginEvent","isSuccess":true,"uid":uid} to the page.
     */
    @CoreEvent(IAuthClient.class)
    public void onLoginSucceed(long uid) {
        try {
            Logger.i(this, "webdev, client dispatch event onLoginSuccess");
            JSONObject result = new JSONObject();
            result.put("type", BRIDGE_LOGIN_EVENT);
            result.put("isSuccess", true);
            result.put("uid", uid);
            dispathBridgeEvent(result);
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }


    /**
     * Forwards a bare {"type":"LogoutEvent"}. Pages should re-query login state through
     * isLoggedInWithUserPassword if they need details.
     */
    @CoreEvent(IAuthClient.class)
    public void onLogout() {
        try {
            Logger.i(this, "webdev, client dispatch event onLogout");
            JSONObject result = new JSONObject();
            result.put("type", BRIDGE_LOGOUT_EVENT);
            dispathBridgeEvent(result);
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Sends the tapped button's identifier and selected flag to the page without expecting a
     * reply. A null holder or null rightBtnInfo throws inside the try and is only logged.
     */
    public void onRightBtnClicked(RightBtnInfo rightBtnInfo) {
        Logger.d(this, "webdev, RightBtnInfo = " + rightBtnInfo  + ", this = " + this);
        try {
            JsBridgeClient bridgeClient = bridgeClientHolder.get();
            if (null != bridgeClient) {
                JSONObject result = new JSONObject();
                result.put("identifier", rightBtnInfo.identifier);
                result.put("selected", rightBtnInfo.selected);
                bridgeClient.callHandler(BRIDGE_TITLE_RIGHT_CLICK, result, null);
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Tells the page its left button was tapped, with no payload. The page decides what happens
     * next.
     */
    public void onLeftBackClicked() {
        Logger.d(this, "onLeftBackClicked" + ", this = " + this);
        try {
            JsBridgeClient bridgeClient = bridgeClientHolder.get();
            if (null != bridgeClient) {
                bridgeClient.callHandler(BLEFT_BUTTON_CLICK);
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Runs when a page finishes loading, skipping about:blank. It asks the page for its
     * navigation-bar data. A null reply or an empty JSONObject is dropped. Any other reply,
     * including non-JSON values, is forwarded unchanged as NAV_TITLE_INFO on the main thread.
     */
    public void getNavigationBarInformation(String url) {
        try {
            if (!"about:blank".equals(url)) {
                Logger.d(this, "webdev, SHARP_GIRLS_REQ_ON_PAGE_FINISHED onPageFinished url = " + url);

                final JsBridgeClient bridgeClient = bridgeClientHolder.get();
                if (null != bridgeClient) {
                    bridgeClient.callHandler("get1931NavigationBarInformation", null, new ResponseCallback() {
                        @Override
                        public void onResponse(final Object data) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.d(this, "webdev, SHARP_GIRLS_REQ_ON_PAGE_FINISHED data = "
                                            + data);
                                    SharpGirlsInfo sgi = null;

                                    if (null != data) {
                                        if (data instanceof JSONObject) {
                                            JSONObject jsonObject = (JSONObject) data;
                                            if (jsonObject.length() == 0){
                                                return;
                                            }

                                        }
                                        sgi = new SharpGirlsInfo();
                                        sgi.type = SharpGirlsInfo.Type.NAV_TITLE_INFO;
                                        sgi.info = data;
                                        notifyClients(ISharpTabsClient.class, "onSharpInfos", sgi);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(String error, String msg) {

                        }
                    });
                }
            }


        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    // dispatch the bridge event to web.
    private void dispathBridgeEvent(JSONObject result) {
        // Dereferences the holder without a null check. Every caller wraps this in a try block, so
        // a call after release only logs the NullPointerException.
        JsBridgeClient bridgeClient = bridgeClientHolder.get();
        if (null != bridgeClient) {
            Logger.i(this, "client dispatch event:" + result.toString());
            bridgeClient.callHandler(BRIDGE_EVENT_HANDLER, result);
        } else {
            Logger.e(this, "fail dispatch bridge event, client is null.");
        }
    }

    // dispatch the pop back screen.
    public void dispatchAskForHandlePopActionEvent(JSONObject data, ResponseCallback callback) {
        // Unlike the other senders there is no try block here, so calling this after release or
        // after an early constructor return throws to the caller.
        JsBridgeClient bridgeClient = bridgeClientHolder.get();
        if (null != bridgeClient) {
            bridgeClient.callHandler(ASK_FOR_HANDLER, data, callback);
        }
    }

    public void regsiterNotification() {
        CoreManager.registerEvents(this);
    }

    public void unregsiternotification() {
        CoreManager.unregisterEvents(this);
    }

    /**
     * Unregisters first, so no core event arrives while the client is being released. It then
     * releases the client and clears and nulls the holder, after which any bridge send fails
     * inside its try block.
     */
    public void release() {
        try {
            unregsiternotification();
            uiDelegate = null;
            if (null != bridgeClientHolder) {
                JsBridgeClient client = bridgeClientHolder.get();
                if (client != null) {
                    client.release();
                }
                bridgeClientHolder.clear();
                bridgeClientHolder = null;
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Returns an empty array for a null or empty array. If any element fails to read, the partly
     * filled result is discarded and an empty array is returned. For example, ["a","b"] gives
     * {"a","b"}.
     */
    private String[] jsArrayToStringArray(JSONArray arr) {
        if (null != arr) {
            try {
                int amount = arr.length();
                if (amount > 0) {
                    String[] result = new String[amount];
                    for (int i = 0; i < amount; i++) {
                        result[i] = arr.getString(i);
                    }
                    return result;
                }
            } catch (Exception e) {
                Logger.e(this, e);
            }

        }
        return new String[0];
    }

    /**
     * Hands the selected file data back to the page's "fileResult" handler as {"data":...}, with
     * no reply expected.
     */
    public void sendSubmitFormData(String data) {
        Logger.d(this, "webdev, sendSubmitFormData data = " + data  + ", this = " + this);
        try {
            JsBridgeClient bridgeClient = bridgeClientHolder.get();
            if (null != bridgeClient) {
                JSONObject result = new JSONObject();
                result.put("data", data);
                bridgeClient.callHandler("fileResult", result, null);
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Forwards only the uid and success flag as a FollowEvent. failMsg is not included in the JSON
     * sent to the page.
     */
    @CoreEvent(ISubscribeClient.class)
    public void onSubscribeResult(long subUid, boolean isSuccess, String failMsg) {
        try {
            JSONObject result = new JSONObject();
            result.put("type", BRIDGE_FOLLOW_EVENT);
            result.put("isSuccess", isSuccess);
            result.put("uid", subUid);
            dispathBridgeEvent(result);
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    @CoreEvent(ISubscribeClient.class)
    public void onUnSubscribeResult(long subUid, boolean isSuccess) {
        try {
            JSONObject result = new JSONObject();
            result.put("type", BRIDGE_UNFOLLOW_EVENT);
            result.put("isSuccess", isSuccess);
            result.put("uid", subUid);
            dispathBridgeEvent(result);
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }
}
