package com.yy.mobile.bizmodel.login;

import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.log.LogFacade;

/**
 * Utilities of Login module
 *
 */
public class LoginUtil {

    private static final String TAG = "LoginUtil";


    // get current user id
    public static long getCurrentUserId() {
        LoginAccount loginAccount = getCurrentAccount();
        // Returns a user id only when logged in with a valid account; otherwise 0.
        return loginAccount != null && isLogined() ? loginAccount.userId : 0;
    }

    public static boolean isLogined() {
        // Requires both the Logined state type and an account with a positive userId and a
        // loginType other than None.
        return getLoginStateType() == LoginStateType.Logined && hasValidAccount();
    }

    public static LoginStateType getLoginStateType() {
        // A missing login state counts as NotLogin.
        return HostStateStore.INSTANCE.getState().getLoginState() != null
                ? HostStateStore.INSTANCE.getState().getLoginState().getLoginState() : LoginStateType.NotLogin;
    }


    public static boolean hasValidAccount() {
        LoginAccount ac = getCurrentAccount();
        return ac != null && ac.userId > 0 && ac.loginType != LoginType.None;
    }


    /**
     * get current user name
     * @return String : user name
     */
    public static String getCurrentUserName() {
        LoginAccount loginAccount = getCurrentAccount();
        // Only a missing account gives ""; an account's own name may still be null.
        return loginAccount == null ? "" : loginAccount.name;
    }

    /**
     * is current anonymous
     *
     * @return true is anonymous
     */
    public static boolean isCurrentAnonymous() {
        LoginState loginState = HostStateStore.INSTANCE.getState().getLoginState();
        // With no login state the user counts as anonymous.
        return loginState == null ? true : loginState.isAnonymous();
    }

    //  get current third type if login third account
    public static ThirdType getCurrentThirdType() {
        LoginAccount loginAccount = getCurrentAccount();
        // thirdPartyType is never null on a built account, so None covers both no account and a
        // non-third-party login.
        return loginAccount == null ? ThirdType.None : loginAccount.thirdPartyType;
    }

    /**
     * get the currentAcount
     * @return LoginAccount : currentAcount
     */
    private static LoginAccount getCurrentAccount() {
        // A missing store state is logged and treated as having no account.
        if (HostStateStore.INSTANCE.getState() == null) {
            LogFacade.error(TAG,"HostStore.INSTANCE.getState() getCurrentAccount return null just for stack");
            return null;
        }
        return HostStateStore.INSTANCE.getState().getCurrentAccount();
    }

    /**
     * get the lastLoginAcount
     * @return LoginAccount : lastLoginAcount
     */
    public static LoginAccount getLastLoginAccount() {
        if (HostStateStore.INSTANCE.getState() == null) {
            LogFacade.error(TAG,"HostStore.INSTANCE.getState() getLastLoginAccount return null just for stack");
            return null;
        }
        return HostStateStore.INSTANCE.getState().getLastLoginAccount();
    }

    // The same values under the other names that callers use.

    public static long getUid() {
        return getCurrentUserId();
    }

    public static long getUserId() {
        return getCurrentUserId();
    }

    public static long getLoginUid() {
        return getCurrentUserId();
    }

    public static long getCurrentUid() {
        return getCurrentUserId();
    }

    public static long getMyUid() {
        return getCurrentUserId();
    }

    public static boolean isLogin() {
        return isLogined();
    }

    public static boolean isLoggedIn() {
        return isLogined();
    }

    /** Logged in with an own account (passport or phone), not through a third party. */
    public static boolean isAccountLogin() {
        return isLogined() && getCurrentThirdType() == ThirdType.None;
    }

    public static boolean hasLoginAccount() {
        return hasValidAccount();
    }

    /** Some account has logged in on this device before. */
    public static boolean hasLastLogin() {
        LoginAccount last = getLastLoginAccount();
        return last != null && last.userId > 0;
    }

    public static ThirdType getThirdType() {
        return getCurrentThirdType();
    }

    public static ThirdType getThirdPartyLoginType() {
        return getCurrentThirdType();
    }

    public static String getAccountName() {
        return getCurrentUserName();
    }
}
