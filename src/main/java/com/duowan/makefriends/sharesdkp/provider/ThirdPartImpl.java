/*
 * Bridges the app's share and third-party login interfaces onto ShareSDK, registered through
 * HubInject for both IShare and IThirdPartLogin. MobSDK is initialized in onCreate. Share and
 * authorize each retry that initialization first and fail straight to the listener if it still has
 * not succeeded. Both resolve an integer platform type into a ShareSDK platform through
 * ThirdPartUtils, install a PlatformActionListener, then start the action; SDK callbacks are
 * logged, handed to TaskScheduler.b and converted back to an integer type. Share results are also
 * broadcast to other modules through Transfer dispatchers, while authorize results go only to the
 * given listener.
 */
package com.duowan.makefriends.sharesdkp.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.duowan.makefriends.common.provider.share.api.IShare;
import com.duowan.makefriends.common.provider.share.api.IThirdPartLogin;
import com.duowan.makefriends.common.provider.share.callback.ShareCallback;
import com.duowan.makefriends.common.provider.share.data.OnAuthorizeListener;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.sharesdkp.utils.ExceptionWrapUtils;
import com.duowan.makefriends.sharesdkp.utils.ThirdPartUtils;
import com.mob.MobSDK;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.HashMap;

@HubInject(api = {
        IThirdPartLogin.class,
        IShare.class
})
public class ThirdPartImpl implements IShare, IThirdPartLogin {

    // Set only after MobSDK.init returns without throwing and reset to false when it throws, so
    // later share or authorize calls try again.
    private boolean initialized = false;

    @Override
    public void onCreate() {
        SLog.info("ThirdPartImpl", "onCreate");
        initShareSdk();
    }

    // Does nothing once initialization has succeeded; any Exception from MobSDK.init is logged
    // instead of propagating, which leaves the flag false.
    private void initShareSdk() {
        try {
            if (initialized) {
                return;
            }
            //启动应用，做个初始化
            MobSDK.init(AppContext.instance.getContext());
            initialized = true;
        } catch (Exception e) {
            SLog.error("ThirdPartImpl", "init error:", e);
            initialized = false;
        }
    }

    // Takes the same integer type as ThirdPartUtils.getPlatformName, e.g. 4 resolves to the
    // WechatMoments platform; a null params map is replaced by an empty one before sharing.
    @Override
    public void share(final int type, HashMap<String, Object> params,
                      final OnShareListener listener) {
        if (!initialized) {
            initShareSdk();
        }

        // This second check catches a retry that also failed; the listener then gets error code 0
        // with a RuntimeException, and no SDK call is made.
        if (!initialized) {
            if (listener != null) {
                listener.onError(type, 0, new RuntimeException("shareSdk init Error"));
            }
            return;
        }

        Platform sharePlatform = ShareSDK.getPlatform(ThirdPartUtils.getPlatformName(type));
        if (sharePlatform == null) {
            sharePlatform = ShareSDK.getPlatform(ThirdPartUtils.getPlatformName(type));
        }
        if (sharePlatform == null) {
            return;
        }
        //回调信息，可以在这里获取详细的分享参数和状态信息
        final Platform platform = sharePlatform;
        // The listener is set on the platform before share is called, so the SDK's callbacks for
        // this share reach these handlers. The type reported back comes from the callback's
        // Platform, not the requested type, so a request with type 6 is reported as 2.
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, final int action, final HashMap<String, Object> hashMap) {
                SLog.info("ThirdPartImpl", "share onComplete %s %d %s", platform, action, hashMap);
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        int type = ThirdPartUtils.getPlatformType(platform);
                        if (listener != null) {
                            listener.onComplete(type, action);
                        }
                        // After the direct listener, every module registered for OnShareComplete
                        // is told the platform type, even when listener is null.
                        Transfer.getDispatcher(ShareCallback.OnShareComplete.class).onComplete(type);
                    }
                });
            }

            @Override
            public void onError(final Platform platform, final int action, final Throwable throwable) {
                SLog.info("ThirdPartImpl", "share onError %s %d %s", platform, action, throwable);
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        int type = ThirdPartUtils.getPlatformType(platform);
                        if (listener != null) {
                            // Only the error given to the direct listener is wrapped, so
                            // missing-client failures arrive as ClientNotExistException; the
                            // broadcast OnShareError carries just the type.
                            listener.onError(type, action, ExceptionWrapUtils.wrapClientNotExist(throwable));
                        }
                        Transfer.getDispatcher(ShareCallback.OnShareError.class).onError(type);
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, final int action) {
                SLog.info("ThirdPartImpl", "share onCancel %s %d", platform, action);
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        int type = ThirdPartUtils.getPlatformType(platform);
                        if (listener != null) {
                            listener.onCancel(type, action);
                        }
                        Transfer.getDispatcher(ShareCallback.OnShareCancel.class).onCancel(type);
                    }
                });
            }
        });

        if (params == null) {
            params = new HashMap<>();
        }
        // Copied into a final local so the anonymous Runnable can capture it, since params may
        // have been reassigned above.
        final HashMap<String, Object> finalParams = params;
        // The share call itself is handed to TaskScheduler.a rather than run directly; its outcome
        // arrives only through the listener set above.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                // 执行图文分享
                platform.share(new Platform.ShareParams(finalParams));
            }
        });
    }

    // Builds a deep-link intent with groupKey appended as the last query value. True means
    // startActivity returned normally; false means it threw, e.g. when no installed app handles
    // the link.
    @Override
    public boolean joinQQGroup(Context context, String groupKey, boolean startWithNewTask) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        if (!startWithNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    // Starts third-party login for loginType, using the same integer types as share; success
    // reports the user id and token stored by the SDK.
    @Override
    public void authorize(final int loginType, final OnAuthorizeListener listener) {
        SLog.info("ThirdPartImpl", "authorize");
        if (!initialized) {
            initShareSdk();
        }

        if (!initialized) {
            if (listener != null) {
                listener.onError(loginType, 0, new RuntimeException("shareSdk init Error"));
            }
            return;
        }
        final Platform authorizePlatform = ShareSDK.getPlatform(ThirdPartUtils.getPlatformName(loginType));
        // When no platform is returned the call ends after logging, without invoking the listener.
        if (authorizePlatform == null) {
            SLog.e("ThirdPartImpl", "authorize error : loginType %d platform is null", loginType);
            return;
        }
        // Types 2 and 3 map to Wechat and SinaWeibo. For them any still-valid stored authorization
        // is removed and cookie removal on authorize is enabled, so the user goes through a new
        // login instead of reusing the old session.
        if (loginType == 2 || loginType == 3) {
            SLog.info("ThirdPartImpl", "authorize remove account and remove cookie on authorize");
            if (authorizePlatform.isAuthValid()) {
                authorizePlatform.removeAccount(true);
            }
            ShareSDK.removeCookieOnAuthorize(true);
        }
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
        authorizePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, final int action, final HashMap<String, Object> hashMap) {
                SLog.info("ThirdPartImpl", "authorize onComplete %s %d %s", platform, action, hashMap);

                // User id and token are read from the platform's PlatformDb once the SDK reports
                // completion, not from the callback map.
                PlatformDb db = platform.getDb();
                final String userId = db.getUserId();
                final String token = db.getToken();

                // A missing id or token is routed into this listener's own onError, so the caller
                // sees a failure with a RuntimeException instead of a success with empty
                // credentials.
                if (FP.isEmpty(userId) || FP.isEmpty(token)) {
                    onError(platform, action, new RuntimeException("userId or token null"));
                    return;
                }
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(ThirdPartUtils.getPlatformType(platform), action, userId, token);
                        }
                    }
                });
            }

            @Override
            public void onError(final Platform platform, final int action, final Throwable throwable) {
                SLog.info("ThirdPartImpl", "authorize onError %s %d %s", platform, action, throwable);
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Unlike share, the throwable is passed through without
                            // ExceptionWrapUtils wrapping.
                            listener.onError(ThirdPartUtils.getPlatformType(platform), action, throwable);
                        }
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, final int action) {
                SLog.info("ThirdPartImpl", "authorize onCancel %s %d", platform, action);
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCancel(ThirdPartUtils.getPlatformType(platform), action);
                        }
                    }
                });
            }
        });
        // Called last, after the listener is in place, so callbacks of this authorization reach
        // the handlers above.
        authorizePlatform.authorize();
    }

}
