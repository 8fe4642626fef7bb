/*
 * Asks the share API for the current account's third-party profile so the nickname, gender and
 * portrait can be refreshed from it. It looks up the logged-in account, maps its third-party type
 * to a share platform and raises the shared updatePortrait flag. It then hands a
 * ThirdPartyUserInfoListener to showUser, and that listener reads the flag through INSTANCE to
 * decide whether to upload the avatar.
 */
package com.garvato.core.auth;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.CoreApiManager;

public class FixThirdNickNameUtils {
    public static final String TAG = "FixThirdNickNameEmptyUtils";

    public static FixThirdNickNameUtils INSTANCE = new FixThirdNickNameUtils();
    /**
     * Stays true once a fetch starts until setUpdatePortrait(false) is called, so later listener
     * completions upload the avatar even for users who are not new.
     */
    private boolean updatePortrait = false;

    public boolean getUpdatePortrait() {
        return updatePortrait;
    }

    public void setUpdatePortrait(boolean updatePortrait) {
        this.updatePortrait = updatePortrait;
    }


    private FixThirdNickNameUtils() {

    }

    public void fetchThirdPartyUserInfo() {
        LoginAccount curLoginAccount = HostStateStore.INSTANCE.getState().getCurrentAccount();
        if (curLoginAccount == null) {
            LogFacade.error(TAG, "getThirdPartyUserInfo, current account is null");
            return;
        }

        ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if (shareApi == null) {
            LogFacade.error("share", "shareapi is null");
            return;
        }

        SharePlatform sharePlatform;
        switch (curLoginAccount.thirdPartyType) {
            case SINA:
                sharePlatform = SharePlatform.Sina_Weibo;
                break;
            case WECHAT:
                sharePlatform = SharePlatform.Wechat;
                break;
            case QQ:
                sharePlatform = SharePlatform.QQ;
                break;
            // Only SINA, WECHAT and QQ are handled. Any other type returns before the flag is set
            // or a request is made.
            default:
                Logger.info(TAG, "getThirdPartyUserInfo, wrong thirdType = " + curLoginAccount.thirdPartyType);
                return;
        }
        // Set before showUser so the flag is already true when the listener's onComplete checks
        // it.
        updatePortrait = true;
        LogFacade.info(TAG, "getThirdPartyUserInfo updatePortrait = " + updatePortrait);
        shareApi.showUser(AppConfig.getInstance().getContext(), sharePlatform, new ThirdPartyUserInfoListener(AppConfig.getInstance().getContext(), curLoginAccount.userId, curLoginAccount.thirdPartyType));
    }
}
