/*
 * Declares listener contracts for WAN address, link and login state, DKey and image-code
 * verification, kick-off, login results and forced upgrade. Every method returns void. Results
 * come as TypeInfo types, with accounts and messages as strings.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

import java.util.List;

public interface LoginCallback {
    public interface WanIpInfo {
        /**
         * Both the WAN IP and the port are passed as long values.
         */
        public void onWanIpInfo(long wanIp, long wanPort);
    }

    public interface CurLinkState {
        public void onLinkStatusChanged(TypeInfo.LinkState state);
    }

    public interface OnlineStatus {
        public void onLoginStatus(TypeInfo.LoginState state);

        public void onLoginStatusChange(boolean isLogined);
    }

    public interface DKeyVerify {
        public void onDkeyVerifyFailure(TypeInfo.DKeyErrType errType, String errMsg);

        public void onDkeyVerify(String verfiedAccount, List<TypeInfo.DynamicTokenInfo> tokenArray);
    }

    public interface ImageCodeVerify {
        /**
         * The image arrives as raw bytes, together with a separate captcha id byte array and a
         * captcha URL string.
         */
        public void onImageCodeVerify(String id, byte[] imageData, byte[] captcha_id, String captcha_url);
    }

    public interface KickOff {
        public void onKickOff(TypeInfo.KickOffReason reason, String reasonMsg);
    }

    public interface Login1 {
        /**
         * Unlike Login.onLogin, this result also carries an error message string.
         */
        public void onLogin1(String account, TypeInfo.LoginResult result, String errMsg);
    }

    public interface Login {
        public void onGuestLogin(TypeInfo.LoginResult result);

        public void onLogin(String account, TypeInfo.LoginResult result);

        public void onLoginBroken(String account, TypeInfo.LoginResult result);
    }

    public interface Upgrade {
        public void onNeedForceUpgrade();
    }
}
