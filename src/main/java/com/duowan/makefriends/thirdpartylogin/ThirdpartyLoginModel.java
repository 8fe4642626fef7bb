/*
 * Signs a user in through a third-party platform (login types 5, 6 and 7, started by the Weixin,
 * QQ and Sina entry points) and, for a newly registered account, copies that platform's nickname,
 * gender and portrait into the user's own profile. The share SDK returns a token first and is
 * announced to OnThirdpartyLogin observers. loginWithToken then swaps that token at an auth
 * endpoint for credentials, hands them to NativeMapModel.login3rdParty and records loginType,
 * tokenInfo, partnerInfo and firstLogin. getThirdpartyPersonInfo later reads that shared state to
 * pick one profile source, and each source writes its result back through PersonModel.
 */
package com.duowan.makefriends.thirdpartylogin;

import android.app.Activity;
import android.os.Environment;

import com.duowan.makefriends.IThirdparty;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.android.sharesdk.AbsSdkController;
import com.yy.android.sharesdk.ShareSdk;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.weixin.WeXinSdkController;
import com.yy.androidlib.util.http.AsyncHttp;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONObject;

/**
 * Also registered as the SendUpdatePersonInfoReq callback, which only flips updatePersonInfo; the
 * profile updates sent from here go out through PersonModel.sendUpdatePersonInfoReq.
 */
public class ThirdpartyLoginModel extends IThirdparty implements NativeMapModelCallback.SendUpdatePersonInfoReqCallback {
    // 新注册用户，需要自动拉取第三方用户信息
    public boolean firstLogin;
    /**
     * Set true by the sendUpdatePersonInfoReq callback below and cleared again only by reset.
     */
    public boolean updatePersonInfo;
    /**
     * 0 after reset, otherwise the type (5, 6 or 7) of the last token login the auth server
     * accepted; it selects the profile source and every async callback re-checks it.
     */
    private int loginType;
    /**
     * Stored only on a successful token exchange; getSinaPersonInfo reads its access token and sns
     * uid.
     */
    private TokenInfo tokenInfo;
    /**
     * Copied from the "parnerInfo" key of the login reply and passed unchanged in the
     * getWXPersonInfo URL; reset does not clear it.
     */
    private String partnerInfo; // 解码用码

    /**
     * Static and keyed by login type; loginWithToken does nothing for a type without an entry, so
     * it needs onAfterCreate to have run first.
     */
    private static final Map<Integer, LoginSource> loginSourceMap = new HashMap<Integer, LoginSource>();

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

        loginSourceMap.put(5, new LoginSource("qq", "wechat5699"));
        loginSourceMap.put(6, new LoginSource("newqq", "weibo"));
        loginSourceMap.put(7, new LoginSource("sina", "weibo"));
    }

    public void loginToWeixin(Activity activity) {
        // The install check comes before the network check, so a device with neither gets only the
        // install warning.
        if (!isWXInstalled()) {
            MFToast.showWarning(context, context.getString(R.string.not_install_weixin));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MFToast.showWarning(context, context.getString(R.string.network_not_available));
            return;
        }
        loginInner(5, activity);
    }

    public void loginToQQ(Activity activity) {
        if (!isQQInstalled()) {
            MFToast.showWarning(context, R.string.not_install_qq);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MFToast.showWarning(context, context.getString(R.string.network_not_available));
            return;
        }
        loginInner(6, activity);
    }

    /**
     * Sina has no install check, only the network check.
     */
    public void loginToSina(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MFToast.showWarning(context, context.getString(R.string.network_not_available));
            return;
        }
        loginInner(7, activity);
    }

    /**
     * Adds nothing to login; both entry checks have already passed when it is reached.
     */
    private void loginInner(int type, Activity activity) {
        login(type, activity);
    }

    /**
     * Returns silently, with no failure notification, when tokenInfo is null or the type has no
     * LoginSource; every other outcome ends in login3rdParty or onLoginFailedNotification.
     */
    public void loginWithToken(final int type, final TokenInfo tokenInfo) {
        if (tokenInfo != null && loginSourceMap.containsKey(type)) {
            LoginSource loginSource = loginSourceMap.get(type);
            // The default URL carries the access token; the QQ branch only appends its app key.
            String url = String.format("https://auth.example/open/otplogin.do?source=%s&third_sub_sys=%s&udb_appid=YOUR_UDB_APPID&ticket_flag=1&callbackurl=app.example&tokenid=%s",
                    loginSource.source, loginSource.subSource, tokenInfo.getAccess());

            // qq
            if (type == 6){
                url += "&third_appkey=YOUR_QQ_APPKEY";
            }
            // wx
            else if (type == 5){
                // Weixin replaces the whole URL and sends the authorization code instead of the
                // access token, which matches login asking the SDK for a code (isGetCode true).
                url = String.format("https://auth.example/open/xtokenlogin.do?source=%s&third_sub_sys=%s&udb_appid=YOUR_UDB_APPID&ticket_flag=1&callbackurl=app.example&oauth_url=app.example&oauth_type=0&third_appkey=%s&tokenid=%s",
                        loginSource.source, loginSource.subSource, "YOUR_WX_APPID", tokenInfo.getCode());
            }
            AsyncHttp.get(url, new AsyncHttp.ResultCallback() {
                @Override
                public void onSuccess(String requestUrl, int code, String response) {
                    try {
                        Logger.info("ThirdpartyLoginModel", "loginWithToken json received");
                        JSONObject json = new JSONObject(response);
                        // Only rcode "1" counts as success, and any other value is reported as a
                        // failed login; getString throws on a missing key, which the catch below
                        // also turns into a failure.
                        if (json.getString("rcode").equals("1")) {
                            String passport = json.getString("username");
                            String password = json.getString("accountinfo");
                            String token = json.getString("account_token");
                            // These fields are written only on this path, so a rejected attempt
                            // leaves the state from the previous login untouched.
                            partnerInfo = json.getString("parnerInfo");
                            // uc_states "0" marks a newly registered account, and that is what
                            // lets getThirdpartyPersonInfo fetch profile data.
                            firstLogin = json.getString("uc_states").equals("0");
                            loginType = type;
                            ThirdpartyLoginModel.this.tokenInfo = tokenInfo;
                            NativeMapModel.login3rdParty(passport, password, token);
                        }
                        else {
                            Types.LoginResultData loginResultData = new Types.LoginResultData();
                            loginResultData.loginResult = Types.TLoginResult.ELoginResultFailed;
                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginFailedNotification(loginResultData);
                        }
                    } catch (Exception e) {
                        Logger.error("ThirdpartyLoginModel", "loginWithToken json parse error, " + e.getMessage());
                        Types.LoginResultData loginResultData = new Types.LoginResultData();
                        loginResultData.loginResult = Types.TLoginResult.ELoginResultFailed;
                        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginFailedNotification(loginResultData);
                    }
                }
                @Override
                public void onFailure(String requestUrl, int code, int errorType, Throwable throwable) {
                    // A network failure posts the same ELoginResultFailed result as a server
                    // rejection, so observers cannot tell the two apart.
                    Logger.error("ThirdpartyLoginModel", "loginWithToken failed, code:" + code + " ,errorType" + errorType);
                    Types.LoginResultData loginResultData = new Types.LoginResultData();
                    loginResultData.loginResult = Types.TLoginResult.ELoginResultFailed;
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginFailedNotification(loginResultData);
                }
            });
        }
    }

    /**
     * Clearing firstLogin and loginType also makes any profile callback still in flight return
     * without changing the profile.
     */
    public void reset() {
        firstLogin = false;
        updatePersonInfo = false;
        loginType = 0;
        tokenInfo = null;
    }

    /**
     * Picks the profile source from loginType: 5 goes through getWXPersonInfo, 7 through
     * getSinaPersonInfo, 6 straight to getSnsInfo, and any other value does nothing.
     */
    public void getThirdpartyPersonInfo() {
        // 只有新注册用户，才需要拉取第三方接口
        if (!firstLogin) {
            return;
        }
        if (loginType == 5 || loginType == 6 || loginType == 7) {
            if (loginType == 5) {
                getWXPersonInfo();
            }
            else if (loginType == 7){
                getSinaPersonInfo();
            }
            else {
                getSnsInfo();
            }
        }
    }

    /**
     * Public and unguarded before the request; the firstLogin and loginType checks only run when
     * the reply arrives.
     */
    public void getWXPersonInfo() {
        String url = String.format("https://profile.example/decription/parner_info?uid=%s&parner_content=%s",
                            NativeMapModel.myUid(), partnerInfo);
        AsyncHttp.get(url, new AsyncHttp.ResultCallback() {
            @Override
            public void onSuccess(String url, int code, String response) {
                Logger.info("ThirdpartyLoginModel", "getWXPersonInfo json received");
                // Checked again because reset or another profile fetch may have cleared the state
                // while the request was pending.
                if (!firstLogin || (loginType != 5 && loginType != 6 && loginType != 7)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // The value is ignored; the read only makes a reply without "status" throw
                    // into the catch.
                    json.getString("status");
                    // Splits on "##" into access token and user id, e.g. "a##b" gives access "a"
                    // and userid "b"; fewer than two parts throws and is only logged.
                    String[] contentlist = json.getString("decript_parner_info").split("##");
                    String access = contentlist[0];
                    String userid = contentlist[1];
                    // If the controller for type 5 is not a WeXinSdkController nothing happens,
                    // and firstLogin stays true.
                    AbsSdkController sdkController = ShareSdk.INSTANCE.getSdkController(5);
                    if (sdkController instanceof WeXinSdkController) {
                        WeXinSdkController controller = (WeXinSdkController) sdkController;
                        controller.setTokenInfo(access, userid);
                        // getSnsInfo reads loginType (5 here) and relies on the token just set on
                        // the controller.
                        getSnsInfo();
                    }
                } catch (Exception e) {
                    Logger.error("ThirdpartyLoginModel", "getWXPersonInfo json parse error, " + e.getMessage());
                }
            }
            @Override
            public void onFailure(String url, int code, int errorType, Throwable throwable) {
                Logger.error("ThirdpartyLoginModel", "getWXPersonInfo failed, code:" + code + " ,errorType" + errorType);
            }
        });
    }

    private void getSinaPersonInfo() {
        // Also guards the direct call from getThirdpartyPersonInfo, since tokenInfo supplies both
        // URL parameters.
        if (loginType != 7 || tokenInfo == null) {
            return;
        }
        String url = "https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s";
        url = String.format(url, tokenInfo.getAccess(), tokenInfo.getSnsUid());
        AsyncHttp.get(url, new AsyncHttp.ResultCallback() {
            @Override
            public void onSuccess(String url, int code, String response) {
                Logger.info("ThirdpartyLoginModel", "getSinaPersonInfo json: " + response);
                if (!firstLogin || (loginType != 5 && loginType != 6 && loginType != 7)) {
                    return;
                }
                // Cleared before parsing, so a malformed reply ends the one-time import and does
                // not leave it pending.
                firstLogin = false;
                try {
                    JSONObject json = new JSONObject(response);
                    String nickname = json.getString("name");
                    // Prefers avatar_hd and falls back to avatar_large only when it is empty; a
                    // missing key throws and skips the whole update.
                    String logo = json.getString("avatar_hd");
                    if (StringUtils.isNullOrEmpty(logo)) {
                        logo = json.getString("avatar_large");
                    }
                    String gender = json.getString("gender");
                    // The cached profile object is edited in place and then sent one field per
                    // request: nickname, then sex, then the portrait once its upload finishes.
                    Types.SPersonInfo personInfo = getModel(PersonModel.class).getMyPersonInfo();
                    if (personInfo != null && personInfo.baseInfo != null) {
                        personInfo.baseInfo.nickname = nickname;
                        //更新昵称
                        updateNickname(personInfo);
                        //更新性别
                        personInfo.baseInfo.sex = !StringUtils.isNullOrEmpty(gender) && gender.equals("m") ? Types.TSex.EMale : Types.TSex.EFemale;
                        updateSex(personInfo);
                        //更新头像
                        updatePortrait(logo);
                    }
                } catch (Exception e) {
                    Logger.error("ThirdpartyLoginModel", "getWXPersonInfo json parse error, " + e.getMessage());
                }
            }
            @Override
            public void onFailure(String url, int code, int errorType, Throwable throwable) {
                Logger.error("ThirdpartyLoginModel", "getSinaPersonInfo failed, code:" + code + " ,errorType" + errorType);
            }
        });
    }

    private void getSnsInfo() {
        // Without a foreground activity it returns and leaves firstLogin true, so a later call can
        // still import.
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        ShareSdk.INSTANCE.getSnsInfo(loginType, activity, new OnActionResultListener() {
            @Override
            public boolean isGetCode() {
                // Asks the SDK for user info rather than an authorization code, unlike login.
                return false;
            }

            @Override
            public void onCompleteSuc(TokenInfo tokenInfo, BindInfo bindInfo, String response) {
                if (!firstLogin || (loginType != 5 && loginType != 6 && loginType != 7)) {
                    return;
                }
                // Cleared before bindInfo is checked, so a null bindInfo also ends the one-time
                // import.
                firstLogin = false;
                if (bindInfo != null) {
                    Types.SPersonInfo personInfo = getModel(PersonModel.class).getMyPersonInfo();
                    if (personInfo != null && personInfo.baseInfo != null) {
                        // Falls back to the account name when the nick is null or empty.
                        String nickName = !StringUtils.isNullOrEmpty(bindInfo.getNick()) ? bindInfo.getNick() : bindInfo.getName();
                        personInfo.baseInfo.nickname = nickName;
                        //更新昵称
                        updateNickname(personInfo);
                        //更新性别
                        personInfo.baseInfo.sex = bindInfo.getGender() == 1 ? Types.TSex.EMale : Types.TSex.EFemale;
                        updateSex(personInfo);
                        //更新头像
                        updatePortrait(bindInfo.getPortraitUrl());
                    }
                }
                else {
                    Logger.warn("ThirdpartyLoginModel", "getThirdpartyPersonInfo failed, bindInfo null");
                }
            }

            @Override
            public void onFail(int errNo) {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Posts thirdpartyLogining even when tokenInfo is null, and loginWithToken then ignores that
     * null token; a cancelled login posts nothing at all.
     */
    private void login(final int type, Activity activity) {
        ShareSdk.INSTANCE.login(type, activity, new OnActionResultListener() {

            @Override
            public boolean isGetCode() {
                return true;
            }

            @Override
            public void onFail(int errNo) {
                // Only the SDK failure path tells observers the login did not start; the error
                // number is dropped.
                NotificationCenter.INSTANCE.getObserver(Callback.OnThirdpartyLogin.class).thirdpartyLoginFail();
            }

            @Override
            public void onCompleteSuc(final TokenInfo tokenInfo, BindInfo bindInfo, String response) {
                if (tokenInfo != null) {
                    Logger.info(ThirdpartyLoginModel.this, "login success, sndUid：%s", tokenInfo.getSnsUid());
                }
                NotificationCenter.INSTANCE.getObserver(Callback.OnThirdpartyLogin.class).thirdpartyLogining(type, tokenInfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Skips the request when the nickname is null or empty, so an empty third-party name leaves
     * the server nickname unchanged.
     */
    private void updateNickname(Types.SPersonInfo personInfo) {
        if (personInfo != null && personInfo.baseInfo != null && !StringUtils.isNullOrEmpty(personInfo.baseInfo.nickname)) {
            getModel(PersonModel.class).sendUpdatePersonInfoReq(personInfo, Types.TPersonField.EPersonFieldNickname.getValue());
        }
    }

    /**
     * Sent without checks; both callers have already confirmed personInfo and baseInfo are
     * non-null.
     */
    private void updateSex(Types.SPersonInfo personInfo) {
        getModel(PersonModel.class).sendUpdatePersonInfoReq(personInfo, Types.TPersonField.EPersonFieldSex.getValue());
    }

    /**
     * Chains a download, a write to external storage, an upload through CommonModel and finally a
     * portrait field update; nothing happens for a null or empty URL, and a failed download stops
     * the chain.
     */
    private void updatePortrait(String portraitUrl){
        if (!StringUtils.isNullOrEmpty(portraitUrl)) {
            HttpManager.getManager().downloadToFile(portraitUrl, true, new HttpResponse() {
                @Override
                public void onDownload(String url, boolean result, ByteBuffer bytes, String filePath) {
                    Logger.info("ThirdpartyLoginModel", "download thirdparty portrait, result:" + result);
                    if (result) {
                        File file;
                        try {
                            // Images go under the external storage root, and the directory is
                            // created on first use.
                            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/image/";
                            String portraitName = "thirdparty_portrait_" + System.currentTimeMillis();
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // createTempFile inserts a generated part between prefix and suffix,
                            // so repeated imports in the same millisecond still get distinct
                            // files.
                            file = File.createTempFile(portraitName, ".jpg", dir);
                            FileOutputStream fos = new FileOutputStream(file);
                            // Writes the buffer's whole backing array; a buffer without an
                            // accessible array throws and lands in the catch below.
                            fos.write(bytes.array());
                            fos.close();
                        } catch (Exception e) {
                            Logger.error("ThirdpartyLoginModel", "copy thirdparty portrait file error");
                            return;
                        }
                        // file is always assigned here, because every exception path above
                        // returns.
                        CommonModel commonModel = getModel(CommonModel.class);
                        commonModel.uploadPicture(file.getAbsolutePath(), new CommonModel.UploadPictureListener() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                Logger.info("ThirdpartyLoginModel", "upload thirdparty portrait, imageUrl:" + imageUrl);
                                // An empty image URL means nothing is sent, and the profile keeps
                                // its old portrait.
                                if (!StringUtils.isNullOrEmpty(imageUrl)) {
                                    Types.SPersonInfo personInfo = getModel(PersonModel.class).getMyPersonInfo();
                                    if (personInfo != null && personInfo.baseInfo != null) {
                                        personInfo.baseInfo.portrait = imageUrl;
                                        // The profile is read again at this point because the
                                        // upload finishes later than the nickname and sex updates.
                                        getModel(PersonModel.class).sendUpdatePersonInfoReq(personInfo, Types.TPersonField.EPersonFieldPortrait.getValue());
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                            }

                            @Override
                            public void onTimeOut() {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Any reply sets the flag, whatever the response code says.
     */
    @Override
    public void sendUpdatePersonInfoReq(Types.TResponseCode responseCode, String info, Types.TModifySexType sexType){
        updatePersonInfo = true;
    }

}
