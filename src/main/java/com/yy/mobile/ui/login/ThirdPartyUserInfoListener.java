/*
 * Receives the result of a third-party user-info request and copies it into the local profile.
 * onComplete maps the platform-specific keys of the result map to a nickname, gender and avatar
 * URL according to the ThirdType given at construction, then sends nickname and gender through
 * UserInfoManager.requestEditUser. For a new user only, it starts a thread that downloads the
 * avatar and uploads the bytes as the portrait for the stored userId. The URL reaches that thread
 * through the figureUrl field.
 */
package com.yy.mobile.ui.login;

import android.content.Context;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class ThirdPartyUserInfoListener implements BasePlatformActionListener {

    private Context context;
    private String figureUrl;
    private long userId;
    private ThirdType thirdType;
    /**
     * Runs on its own thread and reads figureUrl and userId set earlier; a null URL only logs, and
     * any download or upload exception is logged instead of ending the thread.
     */
    private Runnable connectNet = new Runnable() {

        @Override
        public void run() {
            try {
                if (figureUrl != null) {
                    byte[] data = getImage(figureUrl);
                    LogFacade.info(this,"ThirdPartyUserInfoListener connectNet data length:%d", data.length);
                    UserInfo userInfo = new UserInfo();
                    userInfo.userId = userId;
                    CoreManager.getCore(UserInfoManager.class)
                      .uploadPortraitByData(data, userInfo);
                }
                LogFacade.info(this,"ThirdPartyUserInfoListener connectNet loadImage:%s", figureUrl);

            } catch (Exception e) {
                LogFacade.error(this,"ThirdPartyUserInfoListener connectNet exception! %s", figureUrl, e);
            }

        }
    };

    public ThirdPartyUserInfoListener(Context context, long userId, ThirdType thirdType) {
        this.context = context;
        this.userId = userId;
        this.thirdType = thirdType;
    }

    @Override
    public void onComplete(BasePlatform plat, int action, HashMap<String, Object> hashMap) {
        LogFacade.info(this,"ThirdPartyUserInfoListener onComplete %s %d %s", plat, action, hashMap);
        String nickname = "";
        // Stays Unknown only when thirdType matches none of the three branches; inside a branch,
        // any value other than the male marker becomes Female.
        Gender gender = Gender.Unknown;
        try {
            if (thirdType.equals(ThirdType.QQ)) {
                nickname = (String) hashMap.get("nickname");
                figureUrl = (String) hashMap.get("figureurl_qq_2");
                // A missing or non-String gender throws here, and the catch below then skips the
                // whole profile update, nickname included.
                if (((String) hashMap.get("gender")).equals(context.getString(R.string.str_male))) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
                
            } else if (thirdType.equals(ThirdType.WECHAT)) {
                nickname = (String) hashMap.get("nickname");
                // Appending an empty string accepts a number or a string: 1 or "1" gives "1" and
                // Male, while a missing value gives "null" and Female.
                String sex = hashMap.get("sex") + "";
                figureUrl = (String) hashMap.get("headimgurl");
                if (sex.equals("1")) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            } else if (thirdType.equals(ThirdType.SINA)) {
                nickname = (String) hashMap.get("name");
                figureUrl = (String) hashMap.get("avatar_large");
                if (((String) hashMap.get("gender")).equals("m")) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            }

            LogFacade.info(this,"userinfo: %s %s %s", nickname, gender, figureUrl);
            UserInfo userInfo = new UserInfo();
            userInfo.nickName = nickname;
            userInfo.gender = gender;
            CoreManager.getCore(UserInfoManager.class)
              .requestEditUser(userInfo);
            // Only a new user gets the avatar fetched and uploaded, and the network work runs off
            // the calling thread.
            if (AuthCoreImpl.get().isNewUser()) {
                new Thread(connectNet).start();
            }

        } catch (Exception e) {
            LogFacade.exception(this,"onComplete exception!", e);
        }
    }

    @Override
    public void onError(BasePlatform plat, int action, Throwable t) {
        LogFacade.error(this,"ThirdPartyUserInfoListener onError %s %d %s", plat, action, t);
    }

    @Override
    public void onCancel(BasePlatform plat, int action) {
        LogFacade.info(this,"ThirdPartyUserInfoListener onCancel %s %d", plat, action);
    }

    /**
     * Opens a GET connection with a 5-second connect timeout and returns the whole body only for
     * HTTP 200; any other status returns null.
     */
    private byte[] getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }
        return null;
    }

    private byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies in chunks of up to 1024 bytes until read returns -1, then closes both streams;
        // closing the ByteArrayOutputStream keeps its collected bytes.
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

}
