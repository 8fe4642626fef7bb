/*
 * Contract for login state: the current uid and login result as LiveData, service readiness,
 * kicked-off and logout flags, tokens, login screens, and an auto-login that emits its outcome
 * through an RxJava Observable.
 */
package com.duowan.makefriends.common.provider.login.api;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.ui.BaseActivity;

import io.reactivex.Observable;

public interface ILogin extends ICoreApi {
    void logout();

    /**
     * LiveData lets observers react to uid changes instead of polling getMyUid.
     */
    LiveData<Long> getLoginUid();

    boolean isLogin();

    LiveData<Boolean> getLoginResultListener();

    String getLoginAccount();

    void markKickedOffProcess();

    boolean isExplicitLogout();

    LiveData<Long> getLoginUidSvc();

    boolean getKickedOffState();

    LiveData<Integer> getSvcReady();

    void showLoginActivity(Context context);

    void showKickedOffLoginActivity(Context context, String reason);

    boolean isGuideLoginInstance(BaseActivity baseActivity);

    boolean isNewUser();

    boolean isThirdPartyLogin();

    String getOTP();

    String getWebToken();

    long getMyUid();

    boolean isSvcReady();

    Observable<Boolean> autoLogin();

    boolean autoLoginFail();
}
