/*
 * Drives the guide login screen: it checks which third-party apps are installed, starts
 * third-party authorization, and turns authorization and login outcomes into LiveData for the
 * screen. A successful authorization records the platform name, sets needReport and hands the open
 * id and token to the login model. The later success, failure or timeout callback sends one result
 * report and clears the flag, so login results not started here are not reported. Failure events
 * reach the screen only while the inherited shouldNotifyFail flag is set.
 */
package com.duowan.makefriends.login.viewmodel;

import android.content.Context;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.login.callback.LoginUiCallback;
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.common.provider.share.api.IThirdPartLogin;
import com.duowan.makefriends.common.provider.share.data.OnAuthorizeListener;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.login.api.ILoginLogic;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.login.report.LoginResultReport;
import com.duowan.makefriends.login.report.LoginStatis;
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent;

import org.jetbrains.annotations.NotNull;

public class GuideLoginActivityViewModel extends LoginBaseViewModel implements LoginCallback.LoginFail, LoginCallback.LoginSuccess,
        LoginCallback.LoginTimeOut {

    private LoginResultReport loginReport;
    /**
     * Set on successful authorization and cleared by the first login outcome that reports, which
     * keeps it to one result report per authorization.
     */
    private boolean needReport;
    /**
     * Platform name from the last successful authorization, read by the later login callbacks; it
     * is empty until then.
     */
    private String platformName;
    /**
     * Receives 0 after authorization completes, 1 on authorization error and 2 on cancel.
     */
    private SafeLiveData<Integer> authStateLive;
    private SafeLiveData<Long> uidLive;
    private SafeLiveData<LoginFailEvent> loginFailLive;

    public GuideLoginActivityViewModel() {
        loginReport = LoginStatis.getInstance().getResultReport();
        needReport = false;
        platformName = "";
        authStateLive = new SafeLiveData<>();
        uidLive = new SafeLiveData<>();
        loginFailLive = new SafeLiveData<>();
    }

    @Override
    protected void onCreate() {

    }

    public SafeLiveData<Integer> getAuthStateLive() {
        return authStateLive;
    }

    public SafeLiveData<Long> getUidLive() {
        return uidLive;
    }

    public SafeLiveData<LoginFailEvent> getLoginFailLive() {
        return loginFailLive;
    }

    public boolean isLogin2() {
        return Transfer.getImpl(ILogin.class).isLogin();
    }

    public boolean isWeChatInstalled() {
        return Transfer.getImpl(IThirdPartAppInstall.class).isWeChatInstall();
    }

    public boolean isSinaInstalled() {
        return Transfer.getImpl(IThirdPartAppInstall.class).isSinaInstall();
    }

    public boolean isQQOrTimInstalled() {
        IThirdPartAppInstall install = Transfer.getImpl(IThirdPartAppInstall.class);
        return install.isQQInstall() || install.isTIMInstall();
    }

    public void thirdPartyAuthorize(final int loginWay) {
        SLog.info("GuideLoginActivityViewModel", "thirdPartyAuthorize");
        Transfer.getImpl(IThirdPartLogin.class).authorize(loginWay, new OnAuthorizeListener() {
            @Override
            public void onComplete(int flag, int action, String openId, final String token) {
                // The flag and the name must be set before thirdPartyLogin is called, because the
                // login outcome callbacks read them to build the report.
                needReport = true;
                platformName = platformName(flag);
                SLog.info("GuideLoginActivityViewModel", "onComplete %d %d %s", flag, action, openId);
                authStateLive.postValue(0);
                Transfer.getImpl(ILoginModel.class).thirdPartyLogin(flag, openId, token);
            }

            @Override
            public void onError(int flag, int action, Throwable t) {
                SLog.info("GuideLoginActivityViewModel", "onError %d %d", flag, action);
                authStateLive.postValue(1);
                // Authorization errors are reported at once, with the platform taken from the
                // callback flag. They do not set needReport, so no second report follows.
                loginReport.report(platformName(flag), "failed", t.getMessage());
            }

            @Override
            public void onCancel(int flag, int action) {
                SLog.info("GuideLoginActivityViewModel", "onCancel %d %d", flag, action);
                authStateLive.postValue(2);
            }
        });
    }

    @Override
    public void onLoginSuccess(long newUid) {
        if (needReport) {
            loginReport.report(platformName, "success", "");
            needReport = false;
        }

        uidLive.setValue(newUid);
        Transfer.getImpl(ILoginLogic.class).tryAutoUploadUserInfoByThirdPartyLogin();
    }

    @Override
    public void onLoginFail(boolean isCancel, int errorCode, @NotNull String message) {
        if (needReport) {
            loginReport.report(platformName, "failed", message);
            needReport = false;
        }

        // A failure is always reported when needReport is set, but it reaches the screen only
        // while shouldNotifyFail is true.
        if (shouldNotifyFail()) {
            loginFailLive.setValue(new LoginFailEvent(errorCode, message));
        }
    }

    public void openUserAgreement(Context context) {
        // A context that does not implement IFragmentSupport gets no page and no feedback.
        if (context instanceof IFragmentSupport) {
            String url = "https://page.example/webs/agreement/user_agreement.html";
            Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context, url, "用户协议");
        }
    }

    public void openPrivacyPolicy(Context context) {
        if (context instanceof IFragmentSupport) {
            String url = "https://page.example/webs/agreement/privacy_policy.html";
            Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context, url, "隐私协议");
        }
    }

    @Override
    public void onTimeout(@NotNull String msg) {
        if (needReport) {
            loginReport.report(platformName, "failed", msg);
            needReport = false;
        }

        if (shouldNotifyFail()) {
            // A timeout has no error code, so the event uses -1.
            loginFailLive.setValue(new LoginFailEvent(-1, msg));
        }
    }

    public void dispatchBackPress() {
        Transfer.getDispatcher(LoginUiCallback.LoginBackPress.class).onPress();
    }

    private String platformName(int value) {
        // Maps the authorization flag to the name used in reports; for example, flag 2 gives
        // "wechat", and an unmapped flag such as 4 gives an empty string.
        switch (value) {
            case 1:
                return "qq";
            case 2:
                return "wechat";
            case 3:
                return "weibo";
        }
        return "";
    }
}
