package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.duowan.mobile.R;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.onepiece.ImageCompressor;
import com.yy.mobile.ui.sharpgirls.WebViewUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.webview.IWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiModule implements IApiModule {

    /**
     * Held weakly so this module does not keep the activity or page alive. Every use must cope
     * with get() returning null.
     */
    private WeakReference<Activity> contextHolder = null;
    private WeakReference<IJsSupportWebApi> mIJsSupportWebApiHolder = null;
    /**
     * Each pending callback serves a single request and is set to null once answered.
     */
    private IApiModule.JsCallback mOnePieceSelectPhotoCallback;
    private IApiModule.JsCallback mOnePieceAlbumForUrlCallback;
    private IApiModule.JsCallback closeGiftPkJsCallback;
    /**
     * The prefix to which the credit-check result is appended. It stays null until a request sets
     * it.
     */
    private String zhimaCreditRedirectUrl = null;
    private String redirectUrl = null;

    /**
     * Shows a native alert described by dialogData (title, message, buttons) and reports the
     * tapped index through callback. Failures are signalled by setting resultData.code to -1,
     * which the caller reads after this returns.
     */
    private void handleShowAlertDialog(String dialogData, ResultData resultData, IApiModule.JsCallback callback) {
        final Activity curContext = contextHolder.get();
        if (curContext != null) {
            try {
                JSONObject jsonObject = new JSONObject(dialogData);
                String title = jsonObject.optString("title", "");
                String msg = jsonObject.optString("message", "");
                JSONArray jsonArray = jsonObject.optJSONArray("buttons");

                // A non-empty message is the only requirement. An empty or missing message reports
                // index -1 instead of showing a dialog.
                if (msg.length() > 0) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(curContext);
                    dialog.setTitle(title);
                    dialog.setMessage(msg);

                    if (jsonArray != null) {
                        int btnCount = jsonArray.length();
                        // At most two buttons are used and any extra entries are ignored. The
                        // first is always the negative button (index 0) and the second the
                        // positive one (index 1). Without a "buttons" array the dialog shows no
                        // buttons.
                        if (btnCount > 2) {
                            btnCount = 2;
                        }

                        for (int i = 0; i < btnCount; i ++) {
                            if (i == 0) {
                                dialog.setNegativeButton(jsonArray.optString(i), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject objectData = new JSONObject();
                                            objectData.put("index", 0);
                                            objectData.put("error", "");
                                            if (callback != null) {
                                                // JSONObject.quote turns the JSON text into a
                                                // quoted, escaped string literal, so the page
                                                // receives a string it has to parse, not an object.
                                                callback.call(JSONObject.quote(objectData.toString()));
                                            }
                                        } catch (Exception e) {
                                            Logger.e(this, e);
                                            resultData.code = -1;
                                            if (callback != null) {
                                                callback.call(JsonResults.toJson(resultData));
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                dialog.setPositiveButton(jsonArray.optString(i), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject objectData = new JSONObject();
                                            objectData.put("index", 1);
                                            objectData.put("error", "");
                                            if (callback != null) {
                                                callback.call(JSONObject.quote(objectData.toString()));
                                            }
                                        } catch (Exception e) {
                                            Logger.e(this, e);
                                            resultData.code = -1;
                                            if (callback != null) {
                                                callback.call(JsonResults.toJson(resultData));
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                    dialog.create().show();
                } else if (callback != null) {
                    JSONObject objectData = new JSONObject();
                    objectData.put("index", -1);
                    objectData.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = objectData;
                    callback.call(JsonResults.toJson(resultData));
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }
        } else {
            Logger.w(this, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * Same contract as the two-button dialog, but uses a custom layout so that three buttons can
     * be shown. They report indexes 0, 1 and 2.
     */
    private void handleShowThreeButtonDialog(String dialogData, ResultData resultData, final IApiModule.JsCallback callback) {
        final Activity curContext = contextHolder.get();
        if (curContext != null) {
            try {
                JSONObject jsonObject = new JSONObject(dialogData);
                String title = jsonObject.optString("title", "");
                String msg = jsonObject.optString("message", "");
                JSONArray jsonArray = jsonObject.optJSONArray("buttons");

                if (msg.length() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(curContext);
                    View customeContentView = LayoutInflater.from(curContext).inflate(R.layout.layout_uimodule_morebutton_dialog, null);
                    builder.setView(customeContentView);
                    // The dialog is created before the handlers are set, because each handler has
                    // to dismiss this instance.
                    final AlertDialog dialog = builder.create();

                    TextView tvTitle = (TextView) customeContentView.findViewById(R.id.tv_title);
                    TextView tvMsg = (TextView) customeContentView.findViewById(R.id.tv_msg);

                    tvTitle.setText(title);
                    tvMsg.setText(msg);

                    // Click handlers are wired only when exactly three buttons are given. With any
                    // other count the dialog still shows, but its buttons report nothing.
                    if (jsonArray != null && jsonArray.length() == 3) {
                        TextView btnFirst = (TextView) customeContentView.findViewById(R.id.btn_0);
                        TextView btnSecond = (TextView) customeContentView.findViewById(R.id.btn_1);
                        TextView btnThird = (TextView) customeContentView.findViewById(R.id.btn_2);
                        btnFirst.setText(jsonArray.optString(0));
                        btnSecond.setText(jsonArray.optString(1));
                        btnThird.setText(jsonArray.optString(2));

                        btnFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 0);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.call(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.call(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        btnSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 1);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.call(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.call(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        btnThird.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 2);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.call(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.call(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.show();
                } else if (callback != null) {
                    JSONObject objectData = new JSONObject();
                    objectData.put("index", -1);
                    objectData.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = objectData;
                    callback.call(JsonResults.toJson(resultData));
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }
        } else {
            Logger.w(this, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * 芝麻信用回调
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onJsCallBackZhiMaCredit(boolean isCanceled, boolean isPassed, int errorCode) {
        Logger.d("UiModule", "[onJsCallBackZhiMaCredit] isCanceled=" + isCanceled + ", isPassed=" + isPassed + ", errorCode=" + errorCode);
        String result = "0";
        if (isPassed) {
            result = "1";
        }
        if (!StringUtils2.isEmpty(zhimaCreditRedirectUrl)) {
            // The result is appended directly to the stored URL: "1" when passed, otherwise "0",
            // so a URL ending in "ok=" opens as "ok=1". Canceled and failed runs both give "0".
            String openUrl = zhimaCreditRedirectUrl + result;
            try {
                if (contextHolder != null && contextHolder.get() != null) {
                    Logger.d("UiModule", "[onJsCallBackZhiMaCredit] op ok, nav to zhimaCreditRedirectUrl");
                    NavigationUtils.toJSSupportedWebView(contextHolder.get(), openUrl);
                    // The current page is finished after the web view is opened, so the redirect
                    // replaces it.
                    contextHolder.get().finish();
                } else {
                    Logger.d("UiModule", "[onJsCallBackZhiMaCredit] invalid context");
                }
            } catch (Throwable throwable) {
                Logger.w("UiModule", "[onJsCallBackZhiMaCredit] throwable=" + throwable);
            }
            // Cleared even when navigation fails, so each stored URL is used for at most one
            // event.
            zhimaCreditRedirectUrl = null;
        }
    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCallStopGiftPkRsp(int result) {
        if (result == 0) {
            if (closeGiftPkJsCallback != null)
                closeGiftPkJsCallback.call(JsonResults.toJson("0"));
        } else {
            if (closeGiftPkJsCallback != null)
                closeGiftPkJsCallback.call(JsonResults.toJson("-1"));
        }
        // The callback is one-shot. A later response with no new request set is ignored.
        closeGiftPkJsCallback = null;
    }

    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onJsCallBackPhoneBindState(String code, String msg) {
        Logger.d("UiModule", "[onJsCallBackPhoneBindState openBindPhone] code=" + code + ", uid=" + msg);
        String data = "0";
        // Only code "0" counts as bound and appends "1". Anything else, including empty, appends
        // "0".
        if (!StringUtils2.isEmpty(code) && code.equals("0")) {
            data = "1";
        }

        if (!StringUtils2.isEmpty(redirectUrl)) {
            String openUrl = redirectUrl + data;
            try {
                if (contextHolder != null && contextHolder.get() != null) {
                    NavigationUtils.toJSSupportedWebView(contextHolder.get(), openUrl);
                    contextHolder.get().finish();
                } else {
                    Logger.d("UiModule", "[openBindPhone] contextHolder reference activity is invalid!");
                }
            } catch (Throwable throwable) {
                Logger.w("UiModule", "[onJsCallBackPhoneBindState] throwable=" + throwable);
            }
            // One-shot, like the credit redirect. Events after this do nothing until a new URL is
            // stored.
            redirectUrl = null;
        }
    }


    @CoreEvent(coreClientClass = IWebViewClient.class)
    public void onUploadEnd(List<String> fileList) {
        this.onCallBackWrap(fileList, mOnePieceAlbumForUrlCallback);
        // Cleared after one delivery, so a second upload-end event reaches no page.
        mOnePieceAlbumForUrlCallback = null;
    }


    public void onCallBackWrap(List<String> data, JsCallback callback) {
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                // Code is 1 for a non-empty list and -1 for an empty one.
                object.put("code", (CollectionUtils.isEmpty(data)) ? -1 : 1);
                if (data == null) {
                    object.put("data", new JSONArray(""));
                } else {
                    object.put("data", new JSONArray(data));
                }
                object.put("message", "");
                // The JSON is wrapped in single quotes so the page receives it as a string
                // literal. The text inside is not escaped, unlike JSONObject.quote.
                callback.call("'" + object.toString() + "'");
                Logger.i("UiModule", "return data:" + object.toString());
            } catch (Exception e) {
                Logger.e(this, e);
            }
        }
    }


    @CoreEvent(coreClientClass = IWebViewClient.class)
    public void onOnePieceSelectPhotoResult(final List<String> list) {
        new ArrayList<>();
        final List<String> compressFilePaths = new ArrayList<>();
        // A null or empty selection produces no callback at all.
        if (list != null && list.size() > 0) {
            for (final String path : list) {
                File file = new File(path);
                // Each photo is compressed to fit 720x1280 at quality 80, on a background
                // scheduler, with the result delivered on the main thread. The output goes next to
                // the source with every dot stripped from the name, so "a.jpg" becomes
                // "compress_ajpg".
                new ImageCompressor.Builder(contextHolder.get())
                        .setMaxHeight(1280.0f)
                        .setMaxWidth(720.0f)
                        .setQuality(80)
                        .setDestinationDirectoryPath(file.getParent())
                        .setFileName(("compress_" + file.getName()).replace(".", ""))
                        .build()
                        .compressToFileAsObservable(new File(path))
                        .awti(Schedulers.bbvb())
                        .awqg(AndroidSchedulers.mainThread())
                        .awtd(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) throws Exception {
                                Logger.d("UiModule", "compressToFileAsObservable :" + path + " file:" + file.getAbsolutePath());
                                // Paths arrive in completion order, not selection order, so the
                                // reported list can be ordered differently from the input.
                                compressFilePaths.add(file.getAbsolutePath());
                                // Report once every selected photo has been compressed
                                if (compressFilePaths.size() == list.size()) {
                                    // Fires once, when the count reaches the input size. If any
                                    // photo never produces a file, nothing is reported. The
                                    // compressed files are encoded to base64 at 200x200 before
                                    // being returned.
                                    onOnePieceSelectResultCallback(1, WebViewUtils.handleImageToBase64JsonStrWithCompress(
                                            compressFilePaths, 200, 200));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Delivers a photo-selection result to the waiting page and then releases the callback.
     */
    private void onOnePieceSelectResultCallback(int code, String data) {
        if (mOnePieceSelectPhotoCallback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", code);
                if (TextUtils.isEmpty(data)) {
                    object.put("data", new JSONArray(""));
                } else {
                    object.put("data", new JSONArray(data));
                }
                object.put("message", "");
                mOnePieceSelectPhotoCallback.call("'" + object.toString() + "'");
                // Cleared only after a successful call. If building the result throws, the
                // callback stays set and nothing is reported.
                mOnePieceSelectPhotoCallback = null;
                Logger.i("UiModule", "return data:" + object.toString());
            } catch (Exception e) {
            }
        }
    }

    @DontProguardClass
    private class CreditUserInfo {
        public String zmxyAppId = "";
        public String zmxyBizNo = "";
        public String zmxyMerchantNo = "";
        public String appOrderId;
    }


    private boolean isJsSupportWebApiAvaliabel() {
        return mIJsSupportWebApiHolder != null && mIJsSupportWebApiHolder.get() != null && mIJsSupportWebApiHolder.get() instanceof IJsSupportWebApi;
    }

    /**
     * When the page reference is gone, a do-nothing implementation is returned so callers never
     * need a null check. Their calls are then silently dropped.
     */
    private IJsSupportWebApi getJsSupportWebApi() {
        return isJsSupportWebApiAvaliabel() ? mIJsSupportWebApiHolder.get() : new IJsSupportWebApi() {

            @Override
            public void setNavigationBarTitle(String title) {

            }

            @Override
            public void showBackBtn() {

            }

            @Override
            public void hideBackBtn() {

            }

            @Override
            public void setNavigationBar(String json, JsCallback jsCallback) {

            }

            @Override
            public void showNobleRightButtonMore() {
            }

            @Override
            public void hideNobleRightButtonMore() {
            }

            @Override
            public void setTitleWithBackground(String json, JsCallback jsCallback) {
            }

            @Override
            public void onShortCutPayDialog(String payData, JsCallback callback) {

            }
        };
    }

}
