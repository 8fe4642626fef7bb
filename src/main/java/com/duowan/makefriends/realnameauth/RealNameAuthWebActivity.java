/*
 * Hosts the real-name verification page in a WebView and acts as its native side. onCreate builds
 * the start URL from the web token and user id, adds face-verification parameters when asked, and
 * registers JsCallBack as AndroidJSInterfaceV2. The page then calls invoke to open the camera or
 * album, to set up the title bar's left and back buttons, or to start ZhiMaSDKLoadActivity. Those
 * activities answer through onActivityResult, which hands photos back to the page as JavaScript
 * calls and turns the SDK result into a load of the result URL. The bridge acts only while
 * mCurrentPageUrl is an https page on the auth host.
 */
package com.duowan.makefriends.realnameauth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nativemap.java.NativeMapModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthWebActivity extends MakeFriendsActivity {

    /**
     * Base of the start URL; its host also decides which pages the bridge answers, see
     * isAuthHostUrl.
     */
    private final static String URL_REAL_NAME_AUTH = "https://security.example/p/realnameMix/m/index.do?";
    /**
     * Loaded by returnZhiMaAuth with the same ticket and user parameters plus the stored order id.
     */
    private final static String URL_RETURN_ZHIMA_AUTH_RESULT = "https://security.example/p/realnameResult/m/index.do?";

    // 开启刷脸认证（这是个boolean类型的值）
    public final static String EXTRA_DATA_FACEAUTH = "faceAuth";

    // 拍照/选择图片请求码
    public static final int REQUEST_CODE_UPLOAD_PHOTO = 101;
    // 芝麻SDK请求码
    public static final int REQUEST_CODE_ZHIMA_SDK = 102;

    // 取消结果码
    public static final int RESULT_CODE_CANCEL = 501;
    // 成功结果码
    public static final int RESULT_CODE_SUCCESS = 502;

    /**
     * Timeout in milliseconds handed to LoadingTipBox.showDialog.
     */
    private static final int LOAD_TIME_OUT = 5 * 1000;  // 加载提示框超时时间

    private MFTitle mTitleLayout;

    // 页面左上角按钮的id值
    private Integer mLeftBtnCallJsId;
    /**
     * Id the page gave for the hardware back key through setNavigationBar; while null, back sends
     * nothing to the page.
     */
    private Integer mBackBtnCallJsId;
    // The page shown; the bridge answers only pages of the auth host.
    private String mCurrentPageUrl;

    // 最后一次选择照片的类型（1 拍照，2 从相册选择）
    private Integer mLastChoosePhotoType;

    /**
     * Order id from the last zmCerticate call, URL-encoded into the result URL; empty until the
     * page sends one.
     */
    private String mAppOrderId = "";

    private WebView mWebView;
    private LinearLayout webViewContainer;
    private LoadingTipBox mLoadingTipBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 是否开启刷脸认证
        boolean faceAuth = getIntent().getBooleanExtra(EXTRA_DATA_FACEAUTH, true);

        setContentView(R.layout.ww_activity_zhi_ma_auth_web);

        // If creating or attaching the WebView throws, the activity logs and finishes before any
        // other setup, so the rest of onCreate never runs with a null mWebView.
        try {
            webViewContainer = (LinearLayout) findViewById(R.id.zhi_ma_auth_web_view_container);

            mWebView = new WebView(getApplicationContext());
            mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 这个put到LinearLayout里面
            webViewContainer.addView(mWebView, webViewContainer.getChildCount());
        } catch (Throwable e) {

            LogFacade.error(this, "web view throw");
            finish();
            return;

        }
        mTitleLayout = (MFTitle) findViewById(R.id.mf_title);
        mTitleLayout.setTitle(R.string.ww_real_name_auth, R.color.white);
        mTitleLayout.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page hears about the click through resp(id) before the activity closes with
                // RESULT_CODE_CANCEL; without an id from setNavigationBar it just closes.
                if (mLeftBtnCallJsId != null) {
                    mWebView.loadUrl(String.format("javascript:resp(%d)", mLeftBtnCallJsId));
                }
                setResult(RESULT_CODE_CANCEL);
                finish();
            }
        });

        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        StringBuilder url = new StringBuilder(URL_REAL_NAME_AUTH);
        url.append("appid=");
        url.append("YOUR_APP_ID");
        url.append("&ticket=");
        url.append(SdkWrapper.instance().getWebToken());
        url.append("&ticketAppid=YOUR_TICKET_APP_ID&ticketType=0&deviceId=&yyuid=");
        url.append(NativeMapModel.myUid());
        // 开启刷脸认证
        if (faceAuth) {
            url.append("&faceCertAllowed=1");
            url.append("&useNewZmxy=true");
            url.append("&sourceType=sdk");
        }

        // Registered before the first loadUrl so the start page can already reach the bridge.
        mWebView.addJavascriptInterface(new JsCallBack(), "AndroidJSInterfaceV2");

        // Set before loading so bridge calls from the start page pass isAuthHostUrl before
        // onPageStarted has run.
        mCurrentPageUrl = url.toString();
        mWebView.loadUrl(url.toString());
        LogFacade.info(this, "realname web url loaded, faceAuth: " + faceAuth);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and reported as handled; an
                // empty URL is consumed without loading anything.
                if (!url.isEmpty()) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keeps the host check in invoke tied to the page now loading rather than the
                // start URL.
                mCurrentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * True only for an https URL whose host equals, ignoring case, the host parsed from
     * URL_REAL_NAME_AUTH; an http URL on that host, another host, or a URL with no host gives
     * false.
     */
    private static boolean isAuthHostUrl(String url) {
        Uri target = Uri.parse(url);
        String authHost = Uri.parse(URL_REAL_NAME_AUTH).getHost();
        return "https".equalsIgnoreCase(target.getScheme()) && authHost != null && authHost.equalsIgnoreCase(target.getHost());
    }

    @Override
    protected void onDestroy() {
        // mWebView stays null when its creation failed in onCreate, and then the whole teardown is
        // skipped; otherwise it is detached from its container before destroy.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 打开相机或者图库
     * @param type 1 打开相机，2 打开图库
     * @param crop 是否裁切
     */
    private void choosePhoto(int type, boolean crop, int requestCode) {
        // Stored before the range check, so even an unsupported type replaces the type later
        // reported to the page, while nothing is launched for it.
        mLastChoosePhotoType = type;
        if (type != 1 && type != 2) {
            return;
        }
        Intent intent;
        if (type == 1) {
            intent = new Intent(this, TakePhotoActivity.class);
        } else {
            intent = new Intent(this, SelectPhotoActivity.class);
        }
        intent.putExtra("crop", crop);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Stops a photo result from being reported when no page request ever set a
                    // type.
                    if (mLastChoosePhotoType == null) {
                        LogFacade.error(this, "js not call upload photo");
                        return;
                    }

                    // The checks below run in order, and each failure returns without telling the
                    // page anything.
                    final String path = data.getStringExtra("selectedImages");
                    // (1) 图片格式校验
                    if (!YYImageUtils.isImage(path)) {
                        LogFacade.error(this, "%s is not a valid image file, do not upload", path);
                        return;
                    }
                    // (2) 宽度和高度都不能小于800
                    Rect rect = YYImageUtils.decodeBmpSize(path);
                    // Both sides must reach 800 pixels; e.g. 1080x720 is rejected because its
                    // height is 720.
                    if (rect.width() < 800 || rect.height() < 800) {
                        LogFacade.error(this, "%s selected image file width & height must more than 800", path);
                        Toast.makeText(this, R.string.ww_real_name_image_width_less_than_800, Toast.LENGTH_LONG).show();
                        return;
                    }

                    File file = new File(path);
                    Bitmap bitmap;
                    // Files over 1,572,864 bytes are subsampled by their size in whole megabytes:
                    // 3,670,016 bytes gives 3670016 / 1048576 = 3, which BitmapFactory rounds down
                    // to the power of two 2, halving each side.
                    if (file.length() > 1024 * 1024 * 1.5) {
                        LogFacade.info(this, "%s selected image file size must more than 1.5M, try to compress", path);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = (int) file.length() / (1024 * 1024);
                        bitmap = BitmapFactory.decodeFile(path, options);
                    } else {
                        bitmap = BitmapFactory.decodeFile(path);
                    }

                    String photoType = String.valueOf(mLastChoosePhotoType);
                    String base64 = CommonUtils.bitmap2Base64(bitmap);
                    // Success goes to the page as code 1 with the base64 thumbnail and local path,
                    // under the type from choosePhoto, all inside one single-quoted JavaScript
                    // string.
                    mWebView.loadUrl("javascript:unifiedResultToWeb(" + photoType + ",'{\"code\":1,\"data\":[{\"thumbnail\":\"" + base64 + "\",\"localFileName\":\"" + path + "\"}]}')");
                } else {
                    // Cancel or failure is reported as code 2 with empty fields, under the last
                    // stored type.
                    String photoType = String.valueOf(mLastChoosePhotoType);
                    mWebView.loadUrl("javascript:unifiedResultToWeb(" + photoType + ",'{\"code\":2,\"data\":[{\"thumbnail\":\"\",\"localFileName\":\"\"}]}')");
                }
                break;
            case REQUEST_CODE_ZHIMA_SDK:
                switch (resultCode) {
                    // Only the SDK activity's own result code is handled; its success extra counts
                    // as true when absent, and any other code leaves the page untouched.
                    case ZhiMaSDKLoadActivity.RESULT_CODE:
                        returnZhiMaAuth(data.getBooleanExtra(ZhiMaSDKLoadActivity.EXTRA_RESULT_SUC, true));
                        return;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page's back handler id is sent first, and the default key handling still runs after
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackBtnCallJsId != null) {
            mWebView.loadUrl(String.format("javascript:resp(%d)", mBackBtnCallJsId));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将信息返回给web侧
     */
    public void returnZhiMaAuth(boolean result) {
        LogFacade.info(this, "[returnZhiMaAuth] result: %b, params: %s", result, mAppOrderId);
        // Example: a failed verification adds "&authResult=-1" after "&resultType=1"; a success
        // sends no authResult.
        StringBuilder url = new StringBuilder(URL_RETURN_ZHIMA_AUTH_RESULT);
        try {
            url.append("appid=");
            url.append("YOUR_APP_ID");
            url.append("&ticket=");
            url.append(SdkWrapper.instance().getWebToken());
            url.append("&ticketAppid=YOUR_TICKET_APP_ID&ticketType=0&deviceId=&yyuid=");
            url.append(NativeMapModel.myUid());
            url.append("&params=");
            // The order id becomes one query value, so it is URL-encoded; on the encoding
            // exception a failure message shows and nothing loads.
            String encodeStr = URLEncoder.encode(mAppOrderId, "UTF-8");
            url.append(encodeStr);
            url.append("&useNewZmxy=true");
            url.append("&sourceType=sdk");
            url.append("&resultType=1");
            if (!result) {
                url.append("&authResult=-1");
            }
        } catch (UnsupportedEncodingException e) {
            LogFacade.error(this, "returnZhiMaAuth " + e.toString());
            MessageBox.showOkMessageBox(this, getString(R.string.ww_real_name_auth_fail), null);
            return;
        }
        LogFacade.info(this, "[returnZhiMaAuth] url loaded, result: %b", result);
        mWebView.loadUrl(url.toString());
    }
    private class JsCallBack {
        @JavascriptInterface
        public void invoke(String mode, final String name, final String params, String cName) {
            LogFacade.info(RealNameAuthWebActivity.this, "[invoke] mode: %s, name: %s, params: %s, cName: %s", mode, name, params, cName);
            if (!isAuthHostUrl(mCurrentPageUrl)) {
                return;
            }
            if (mode.equals("ui")) {
                if (name.equals("openCameraOrAlbumCommon")) {
                    try {
                        JSONObject paramsJson = new JSONObject(params);
                        // Type 1 opens the camera, 2 the album; cropping is always requested.
                        final int type = paramsJson.getInt("type");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 是否裁切图片
                                boolean crop = true;
                                choosePhoto(type, crop, REQUEST_CODE_UPLOAD_PHOTO);
                            }
                        });
                    } catch (JSONException e) {
                        LogFacade.error(RealNameAuthWebActivity.this, e.toString());
                    }
                } else if (name.equals("setNavigationBar")) {
                    // 根据是否有返回按钮判定状况
                    LogFacade.info(RealNameAuthWebActivity.this, params);
                    try {
                        JSONObject paramsJson = new JSONObject(params);
                        // All five values are read before posting, so a payload missing any one of
                        // them changes nothing on the title bar.
                        JSONObject leftItemJson = paramsJson.getJSONObject("leftItem");
                        final String title = leftItemJson.getString("title");
                        final int id = leftItemJson.getInt("id");
                        final boolean enabled = leftItemJson.getBoolean("enabled");
                        final boolean hidden = leftItemJson.getBoolean("hidden");
                        final int backBtnId = paramsJson.getJSONObject("androidBackBtn").getInt("id");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 点击事件
                                mLeftBtnCallJsId = id;
                                mBackBtnCallJsId = backBtnId;
                                // 标题
                                if (!FP.empty(title)) {
                                    mTitleLayout.setTitle(title);
                                }
                                // 是否有效
                                mTitleLayout.setEnableLeftBtn(enabled);
                                // 是否显示
                                mTitleLayout.setLeftAreaVisible(!hidden);
                            }
                        });
                    } catch (JSONException e) {
                        LogFacade.error(RealNameAuthWebActivity.this, e.toString());
                    }
                } else if (name.equals("zmCerticate")) {
                    try {
                        JSONObject paramsJson = new JSONObject(params);

                        // certifyUrl is itself a JSON string parsed a second time; a missing
                        // merchant or biz number becomes an empty string rather than an error.
                        final String certifyUrl = paramsJson.getString("certifyUrl");
                        JSONObject certifyUrlJson = new JSONObject(certifyUrl);

                        final String merchantId = certifyUrlJson.optString("zmxyMerchantNo");
                        final String bizNo = certifyUrlJson.optString("zmxyBizNo");
                        // Kept for returnZhiMaAuth, which sends it back once the SDK activity
                        // returns.
                        mAppOrderId = paramsJson.optString("appOrderId");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 跳转到芝麻信用认证页面
                                ZhiMaSDKLoadActivity.navigateWithZMCertify(RealNameAuthWebActivity.this, REQUEST_CODE_ZHIMA_SDK, bizNo, merchantId);
                                // 再向web侧发一发
                                mWebView.loadUrl("javascript:initZmCerticateCallback()");
                            }
                        });
                    } catch (JSONException e) {
                        LogFacade.error(RealNameAuthWebActivity.this, e.toString());
                    }
                }
            }
        }
    }

    /**
     * Creates the tip box on first use and shows it only when not already showing, always with the
     * generic loading text; on timeout it shows tipResId as a toast and hides the box.
     */
    private void showLoading(int loadingType, final int tipResId) {
        if (mLoadingTipBox == null) {
            mLoadingTipBox = new LoadingTipBox(this);
        }
        if (!mLoadingTipBox.isShowing()) {
            mLoadingTipBox.setText(getString(R.string.ww_person_loading));
            mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    Toast.makeText(RealNameAuthWebActivity.this, tipResId, Toast.LENGTH_LONG).show();
                    hideLoading();
                }
            });
            mLoadingTipBox.showDialog(LOAD_TIME_OUT);
        }
    }

    private void hideLoading() {
        // Does nothing when the box was never created or is already hidden.
        if (mLoadingTipBox != null && mLoadingTipBox.isShowing()) {
            mLoadingTipBox.hideDialog();
        }
    }
}
