/*
 * Opens the two web flows reached from other screens: the real-name verification page in
 * RealNameAuthWebActivity and the withdrawal page in WebActivity. Both static entry points first
 * ask PreLoginModel whether the user is anonymous and, if so, send them to LoginActivity instead.
 * The withdrawal path reads the last logged-in user and the app version, packs them with the user
 * id and web token into a JSON object, and passes it URL-encoded as the data query value. The
 * opened activity reports back to the caller under the given request code.
 */
package com.duowan.makefriends.realnameauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import org.json.JSONObject;

public class RealNameAuthModel {

    private static RealNameAuthModel instance;

    /**
     * Created on the first call; the static methods below do not use this instance.
     */
    public static RealNameAuthModel getInstance() {
        if (instance == null) {
            instance = new RealNameAuthModel();
        }
        return instance;
    }

    /**
     * 打开网页实名认证
     */
    public static void openWebRealNameAuth(VLActivity activity, int requestCode, boolean faceAuth) {

        if (activity.getModel(PreLoginModel.class).isAnonymous()){
            LoginActivity.navigateForm(activity);
        } else {
            // The faceAuth extra makes the web activity add the face-verification parameters to
            // its start URL.
            Intent intent = new Intent(activity, RealNameAuthWebActivity.class);

            // 是否开启刷脸认证
            intent.putExtra(RealNameAuthWebActivity.EXTRA_DATA_FACEAUTH, faceAuth);

            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开提现网页
     */
    public static void openWebWithDraw(VLActivity activity, int requestCode) {

        if (activity.getModel(PreLoginModel.class).isAnonymous()){
            LoginActivity.navigateForm(activity);
        } else {
            Types.LastLoginUserInfo userInfo = NativeMapModel.getLastLoginUserInfo();
            Context context = VLApplication.getApplication();
            // Without a stored last-login record there is no passport for the JSON, so the user is
            // asked to retry and no page opens.
            if (userInfo == null) {
                MessageBox.showOkMessageBox(context, context.getString(R.string.ww_data_load_try_later), null);
            } else {
                String version;
                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(VLApplication.getApplication().getPackageName(), 0);
                    if (pi != null && pi.versionName != null) {
                        // Everything from the first '-' is cut, e.g. "3.2.1-SNAPSHOT" becomes
                        // "3.2.1"; other names pass unchanged, and a missing name gives an empty
                        // appVersion.
                        if (pi.versionName.contains("-SNAPSHOT")) {
                            version = pi.versionName.substring(0, pi.versionName.indexOf('-'));
                        } else {
                            version = pi.versionName;
                        }
                    } else {
                        version = "";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed package lookup ends the method here, so the page is never opened.
                    LogFacade.error(context, "get package name fail " + e.toString());
                    MessageBox.showOkMessageBox(context, context.getString(R.string.ww_room_create_failed_system_error), null);
                    return;
                }

                JSONObject paramJson = new JSONObject();
                // A failing put is only logged; the page still opens with whatever fields were
                // added before it.
                try {
                    paramJson.put("yyUid", NativeMapModel.myUid());
                    paramJson.put("yyPassport", userInfo.acccount);
                    paramJson.put("ticket", SdkWrapper.instance().getWebToken());
                    paramJson.put("function", "commission");
                    paramJson.put("version", "1.0");
                    paramJson.put("platform", "android");
                    paramJson.put("appId", "YOUR_WITHDRAW_APP_ID");
                    paramJson.put("appVersion", version);
                } catch (Exception e){
                    LogFacade.error("realNameModel", "catch json exception %s", e.toString());
                }
                LogFacade.info(context, "WithDraw url, appVersion: " + version);
                WebActivity.navigateToDrawWeb(activity, String.format("https://pay.example/hjb/api/phone/commission/page/login?data=%s", Uri.encode(paramJson.toString())), requestCode);
            }
        }
    }
}
