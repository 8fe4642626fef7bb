/*
 * Receives the result of a third-party profile request, turns the platform's raw key-value map
 * into a nickname, gender and avatar URL, and asks UserInfoManager to update the user. When the
 * user is new or FixThirdNickNameUtils has raised its updatePortrait flag, a background thread
 * downloads the avatar over HTTP. It then uploads the bytes as the portrait for the userId given
 * at construction. The avatarUrl field carries the URL from onComplete to that thread.
 */
package com.garvato.core.auth;

import android.content.Context;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import com.ixnofen.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 第三方登录信息获取回调.
 */
public class ThirdPartyUserInfoListener implements BasePlatformActionListener {

    private Context context;

    private long userId;

    private ThirdType thirdType;

    private String avatarUrl;

    public ThirdPartyUserInfoListener(Context context, long userId, ThirdType thirdType) {
        this.context = context;
        this.userId = userId;
        this.thirdType = thirdType;
    }

    @Override
    public void onComplete(BasePlatform basePlatform, int i, HashMap<String, Object> hashMap) {
        LogFacade.info(this, "ThirdPartyUserInfoListener onComplete %s %d %s", basePlatform, i, hashMap);

        // Any exception while reading the map, such as from a missing gender entry, is caught
        // below, so no edit request is sent and no avatar is fetched.
        try {
            String nickName = "";
            Gender gender = Gender.Unknown;
            if (thirdType.equals(ThirdType.QQ)) {
                nickName = (String) hashMap.get("nickname");
                avatarUrl = (String) hashMap.get("figureurl_qq_2");
                // QQ gender is compared with a localized string resource, and any value that does
                // not match counts as female.
                if (((String) hashMap.get("gender")).equals(context.getString(R.string.str_male))) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            } else if (thirdType.equals(ThirdType.WECHAT)) {
                nickName =  (String) hashMap.get("nickname");
                // Concatenating with "" accepts sex as either a number or a string. Only "1" is
                // male, so "2", "0" or a missing entry (which becomes "null") all count as female.
                String genderStr =  "" + hashMap.get("sex");
                avatarUrl =  (String) hashMap.get("headimgurl");
                if (genderStr.equals("1")) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            } else if (thirdType.equals(ThirdType.SINA)) {
                nickName = (String) hashMap.get("name");
                avatarUrl = (String) hashMap.get("avatar_large");
                if (((String) hashMap.get("gender")).equals("m")) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            }

            // A type other than QQ, WeChat or Sina reaches here with an empty nickname, gender
            // Unknown and a null avatarUrl.
            LogFacade.info(this, "userinfo: %s %s %s", nickName, gender, avatarUrl);
            UserInfo userInfo = new UserInfo();
            userInfo.nickName = nickName;
            userInfo.gender = gender;
            //Update nickname
            CoreManager2.getCore(UserInfoManager.class).requestEditUser(userInfo);

            if (CoreManager2.getCore(IAuthCore.class).isNewUser() || FixThirdNickNameUtils.INSTANCE.getUpdatePortrait()) {
                new Thread(loadAvatarTask).start(); //更新头像
            }
        } catch (Exception ex) {
            LogFacade.exception(ThirdPartyUserInfoListener.this, "onComplete exception!", ex);
        }
    }

    @Override
    public void onError(BasePlatform basePlatform, int i, Throwable throwable) {
        LogFacade.error(this, "ThirdPartyUserInfoListener onError %s %d %s", basePlatform, i, throwable);
    }

    @Override
    public void onCancel(BasePlatform basePlatform, int i) {
        LogFacade.info(this, "ThirdPartyUserInfoListener onCancel %s %d", basePlatform, i);
    }


    private Runnable loadAvatarTask = new Runnable() {

        @Override
        public void run() {
            try {
                if (avatarUrl != null) {
                    byte[] avatarBytes = loadAvatarBytes(avatarUrl);
                    LogFacade.info(this, "ThirdPartyUserInfoListener connectNet data length:%d", avatarBytes.length);

                    // The upload carries only the userId captured when this listener was built,
                    // not the account current at upload time.
                    UserInfo userInfo = new UserInfo();
                    userInfo.userId = userId;
                    CoreManager2.getCore(UserInfoManager.class).uploadPortraitByData(avatarBytes, userInfo);
                }
                LogFacade.info(this, "ThirdPartyUserInfoListener connectNet loadImage:%s", avatarUrl);
            } catch (Exception ex) {
                LogFacade.error(this, "ThirdPartyUserInfoListener connectNet exception! %s", avatarUrl, ex);
            }
        }
    };


    private byte[] loadAvatarBytes(String imagePath) throws Exception {
        URL url = new URL(imagePath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect wait is capped, at 5 seconds (5 * 1000 ms). No read timeout is set.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // getInputStream runs before the status check, so an HTTP status of 400 or higher throws
        // here. A success status other than 200 returns null.
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }

        return null;
    }

    private byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // Copies the body in 1024-byte chunks until read returns -1, then closes both streams. An
        // empty body gives an empty array.
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

}
