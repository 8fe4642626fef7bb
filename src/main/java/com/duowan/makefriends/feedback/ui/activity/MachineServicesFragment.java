/*
 * Hosts a customer-service web page inside a fragment and bridges it to the app. The page URL
 * comes from the arguments bundle, and uid and ticket query parameters are appended to it when a
 * user is logged in. Page script calls JsCallBack.invoke with a module, a name, JSON params and a
 * callback function name. Replies go back by loading a "javascript:" URL that buildJsCommand
 * builds and callJs loads. Callback names and button ids that the page registers are kept in
 * fields, which the title bar buttons, the system back key and the image picker result read later.
 */
package com.duowan.makefriends.feedback.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.web.KxdWebView;
import com.duowan.makefriends.feedback.R;
import com.duowan.makefriends.feedback.data.DeviceInfo;
import com.duowan.makefriends.feedback.viewmodel.MachineServiceViewModel;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.AndroidBug5497Workaround;
import com.duowan.makefriends.framework.util.Bitmap2Base64Utils;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.YYImageUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.silencedut.taskscheduler.TaskScheduler;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineServicesFragment extends BaseSupportFragment {
    private static final String TAG = "MachineServicesFragment";
    private static final String PARAM_KEY_URL = "url";
    private KxdWebView webView;

    /**
     * Opens the fragment on the default service page. launchWithUrl stores a custom URL under
     * PARAM_KEY_URL, and initView reads it back from there.
     */
    public static void launch(IFragmentSupport support) {
        launchWithUrl(support, "https://service.example/app/im.html?ft=app&appid=YOUR_APP_ID");
    }
    public static void launchWithUrl(IFragmentSupport support, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_KEY_URL, url);
        startWithBundle(support, bundle);
    }
    private static void startWithBundle(IFragmentSupport support, Bundle bundle) {
        MachineServicesFragment fragment = new MachineServicesFragment();
        fragment.setArguments(bundle);
        support.start(fragment);
    }
    /**
     * Wraps a string in single quotes so it reaches script as a string literal; for example,
     * quote("abc") gives 'abc'. Without the quotes, buildJsCommand would emit a bare token.
     */
    private static String quote(String s) {
        return '\'' + s + '\'';
    }

    /**
     * Maps the network type to a code for the page: Wifi gives 1, 2G, 3G or 4G give 2, and any
     * other type gives 0.
     */
    private static int getNetworkStatus() {
        NetworkUtils.TNetworkType type = NetworkUtils.getNetworkType();
        if(type == NetworkUtils.TNetworkType.Wifi) {
            return 1;
        } else if(type == NetworkUtils.TNetworkType.Mobile2G|| type == NetworkUtils.TNetworkType.Mobile3G|| type == NetworkUtils.TNetworkType.Mobile4G) {
            return 2;
        }
        return 0;
    }
    /**
     * initView overwrites this default with the argument value, and buildUrlWithAuth and
     * isTrustedPage both read the value set there.
     */
    private String url = "https://service.example/app/im.html?ft=app&appid=YOUR_APP_ID";
    /**
     * Fields are filled in the order later steps rely on: url and viewModel are set before the
     * first load. That load appends uid and ticket only when getUid is nonzero.
     */
    private void initView(@Nullable View view) {
        AndroidBug5497Workaround.assist(view.findViewById(android.R.id.content));
        url = getArguments().getString(PARAM_KEY_URL);
        viewModel = ModelProvider.getModel(this, MachineServiceViewModel.class);
        webView = view.findViewById(R.id.feedback_webview);
        titleBar = view.findViewById(R.id.mf_title);

        titleBar.setTitle(R.string.fe_im_ask);
        titleBar.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the id the page registered through setNavigationBar; if no id was
                // registered, onBackClicked pops the fragment.
                MachineServicesFragment.this.onBackClicked(leftItemId);
            }
        });

        titleBar.setRightTextBtn(R.string.fe_im_feedback, R.color.fe_werewolf_in_advice_blue, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the tap to the page when an id and a callback are registered, then opens
                // the feedback screen in every case.
                MachineServicesFragment.this.invokeBackCallback(rightItemId);
                FeedBackFragment.start2(MachineServicesFragment.this);
            }
        });

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Page script reaches invoke through the name AndroidJSInterfaceV2.
        webView.addJavascriptInterface(new MachineServicesFragment.JsCallBack(), "AndroidJSInterfaceV2");
        // The app's own page counts from its load on; onPageStarted follows later navigations.
        currentPageUrl = url;
        webView.loadUrl(viewModel.getUid() == 0 ? getUrl() : buildUrlWithAuth());
        webView.setX5WebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String pageUrl, Bitmap favicon) {
                currentPageUrl = pageUrl;
                super.onPageStarted(view, pageUrl, favicon);
            }
        });
        Transfer.getImpl(IRelation.class).sendQueryMyImid();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null) {
            webView.resumeWebView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ww_activity_machine_services;
    }

    @Override
    protected void initViews(View view) {
        initView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only removal drops the view. An ordinary pause keeps webView so onResume can resume it,
        // and the null makes later deferred JS calls skip.
        if(isRemoving() && webView != null) {
            webView.pauseWebView();
            webView = null;
        }
    }


    private String getUrl() {
        return url;
    }


    /**
     * Parameters start with '&', so url must already carry a query string. For example, uid 42
     * appends &uid=42, then &ticket= followed by the web token.
     */
    private String buildUrlWithAuth() {
        StringBuilder builder = new StringBuilder(url);
        builder.append("&uid=").append(viewModel.getUid()).append("&ticket=").append(getTicket());
        return builder.toString();
    }

    private String getTicket() {
        return viewModel.getWebToken();
    }

    private long myImid = 0;

    /**
     * Written by the page-start callback and read by the JS bridge, so volatile makes the latest
     * write visible to the reading thread.
     */
    private volatile String currentPageUrl;

    /**
     * Compares only the host of the page now shown with the host of url; scheme, port and path are
     * ignored. A null on either side fails, and the local copy keeps the null check and the parse
     * on the same value.
     */
    private boolean isTrustedPage() {
        String page = currentPageUrl;
        return page != null && url != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(url).getHost());
    }

    private class JsCallBack {
        @JavascriptInterface
        public void invoke(String module, String name, final String params, final String callbackName) {
            SLog.info(TAG, "module:" + module + " name:" + name + " params:" + params + " cbName:" + callbackName);
            if (!isTrustedPage()) {
                return;
            }

            if (module.equals("data")) {
                if (name.equals("isLogined")) { //是否登陆
                    // Booleans and numbers are appended as they are, so the page receives, for
                    // example, cb(true) or cb(42).
                    callJs(callbackName, viewModel.getUid() != 0);
                } else if (name.equals("myUid")) { //已登录用户uid,未登录返回0
                    callJs(callbackName, viewModel.getUid());
                } else if (name.equals("myImid")) { //当前用户imuid
                    callJs(callbackName, myImid);
                } else if (name.equals("webTicket")) {
                    // The ticket is the only string reply in this group, so it is quoted to arrive
                    // as a JS string.
                    callJs(callbackName, quote(getTicket()));
                }
            } else if (module.equals("device")) {
                if (name.equals("deviceInfo")) { //设备信息
                    // Device info is built inside the runnable, and webView is checked when the
                    // runnable runs, since it may be nulled by then.
                    TaskScheduler.b(new Runnable() {
                        public void run() {
                            if(webView != null) {
                                String js = buildJsCommand(callbackName, DeviceInfo.toJson());
                                webView.loadUrl(js);
                            }
                        }
                    });

                } else if (name.equals("networkStatus")) { //网络状态
                    callJs(callbackName, getNetworkStatus());
                }
            } else if (module.equals("ui")) {
                if (name.equals("showLoginDialog")) { //显示登录框
                    TaskScheduler.b(new Runnable() {
                        public void run() {
                            Transfer.getImpl(ILogin.class).showLoginActivity(getContext());
                        }
                    });
                } else if (name.equals("openCameraOrAlbum")) { //打开相册or拍照
                    try {
                        // params must be JSON with an int type field, such as {"type":1}. A parse
                        // failure is only logged, and the page gets no callback.
                        JSONObject jobId = new JSONObject(params);
                        final int type = jobId.getInt("type");
                        TaskScheduler.b(new Runnable() {
                            public void run() {
                                // Saves the callback name for the picker result, which arrives
                                // later in onActivityResult. A second request before that result
                                // replaces the name.
                                pickerCallbackName = callbackName;
                                openGallery3(type);
                            }
                        });

                    } catch (JSONException e) {
                        SLog.error(TAG, e.toString());
                    } catch (Exception e) {
                        SLog.error(TAG, e.toString());
                    }

                } else if (name.equals("setNavigationBar")) { //设置顶部nav
                    try {
                        JSONObject root = new JSONObject(params);

                        JSONObject jsonTitle = root.optJSONObject("title");
                        String title = "";
                        if(jsonTitle != null) {
                            title = jsonTitle.optString("title", "");
                        }

                        JSONObject jsonLeft = root.optJSONObject("leftItem");
                        // A missing leftItem keeps the button enabled with a null id, so a tap
                        // pops the fragment. A leftItem without an id gives 0, so taps go to the
                        // page instead.
                        boolean enabled = true;
                        Integer id = null;
                        if(jsonLeft != null) {
                            enabled = jsonLeft.optBoolean("enabled", true);
                            id = jsonLeft.optInt("id", 0);
                        }
                        JSONObject jsonRight = root.optJSONObject("rightItem");
                        Integer rightItemId = null;
                        if(jsonRight != null) {
                            rightItemId = jsonRight.optInt("id", 0);
                        }

                        JSONObject jsonAndroidBack = root.optJSONObject("androidBackBtn");
                        Integer androidBack = null;
                        if(jsonAndroidBack != null) {
                            androidBack = jsonAndroidBack.optInt("id", 0);
                        }

                        // Copied into finals for the runnable. Each call overwrites all three ids,
                        // so a later call that omits an item clears that item's earlier id.
                        final String titleF = title;
                        final boolean enableLeftBtn = enabled;
                        final Integer leftItemIdF = id;
                        final Integer rightItemIdF = rightItemId;
                        final Integer androidBackF = androidBack;
                        TaskScheduler.b(new Runnable() {
                            public void run() {
                                backCallbackName = callbackName;
                                leftItemId = leftItemIdF;
                                MachineServicesFragment.this.rightItemId = rightItemIdF;
                                androidBackItemId = androidBackF;
                                // An empty title leaves the current title in place.
                                if(!TextUtils.isEmpty(titleF)) {
                                    titleBar.setTitle(titleF);
                                }
                                titleBar.setEnableLeftBtn(enableLeftBtn);
                            }
                        });
                    } catch (JSONException e) {
                        SLog.error(TAG, e.toString());
                    } catch (Exception e) {
                        SLog.error(TAG, e.toString());
                    }


                } else if (name.equals("popViewController")) { //返回上一个页面
                    TaskScheduler.b(new Runnable() {
                        @Override
                        public void run() {
                            if(webView != null) {
                                // Destroyed and nulled before popping, so callJs runs still queued
                                // find null and skip.
                                webView.destroyWebView();
                                webView = null;
                            }
                            popSelf();
                        }
                    });
                } else if(name.equals("showBackBtn")) {
                    TaskScheduler.b(new Runnable() {
                        @Override
                        public void run() {
                            titleBar.setLeftAreaVisible(true);
                        }
                    });

                } else if(name.equals("hideBackBtn")) {
                    TaskScheduler.b(new Runnable() {
                        @Override
                        public void run() {
                            titleBar.setLeftAreaVisible(false);
                        }
                    });
                } else if(name.equals("setPullRefreshEnable")) {

                }
            }
        }
    }

    /**
     * Sends an object literal as the argument; for example, id 3 gives backCallbackName({id:3}).
     * Nothing is sent unless both an id and a callback name are set.
     */
    private void invokeBackCallback(Integer rightItemId) {
        if(rightItemId != null && !TextUtils.isEmpty(backCallbackName)) {
            String param = String.format("{id:%d}", rightItemId);
            callJs(backCallbackName, param);
        }
    }

    /**
     * With an id and a callback registered, the tap goes to the page and the fragment stays.
     * Otherwise the web view is destroyed and the fragment pops.
     */
    private void onBackClicked(Integer leftItemId) {
        SLog.info(TAG, "onClickBntBack");
        if(leftItemId != null && !TextUtils.isEmpty(backCallbackName)) {
            String param = String.format("{id:%d}", leftItemId);
            callJs(backCallbackName, param);
        } else {
            if(webView != null) {
                webView.destroyWebView();
            }
            popSelf();
        }
    }

    /**
     * Defers building and loading the script through TaskScheduler.b, and checks webView at run
     * time because removal or popViewController may have nulled it.
     */
    private void callJs(final String functionName, final Object... args) {
        TaskScheduler.b(new Runnable() {
            public void run() {
                if(webView != null) {
                    String js = buildJsCommand(functionName, args);
                    webView.loadUrl(js);
                }
            }
        });
    }

    /**
     * Each argument is appended through its toString and joined by commas, so ("cb", 1, "x")
     * yields javascript:cb(1,x). Strings meant as JS strings must be quoted first, and a null args
     * array gives cb().
     */
    private String buildJsCommand(String functionName, Object... args) {
        StringBuilder js = new StringBuilder();
        js.append("javascript:");
        js.append(functionName);
        js.append("(");
        if (args != null) {
            int arg_length = args.length;
            for (int i = 0; i < arg_length; i++) {
                if (i != 0) {
                    js.append(',');
                }
                js.append(args[i]);
            }
        }
        js.append(")");
        return js.toString();
    }


    /**
     * Ids set by setNavigationBar; null means the page registered nothing for that control.
     */
    private Integer androidBackItemId; //activity返回  id
    private Integer leftItemId; //左上角back按钮   id
    private Integer rightItemId;
    /**
     * Set when the page asks to pick an image, and read by sendImageToJs when the result comes
     * back.
     */
    private String pickerCallbackName;
    /**
     * Registered by setNavigationBar and shared by the left, right and system back paths.
     */
    private String backCallbackName;
    private Integer pickerType;


    private MFTitle titleBar;
    MachineServiceViewModel viewModel;


    /**
     * Opens a gallery with a camera option, picking one image with a square crop and compression.
     * Request code 188 must match the check in onActivityResult. When the fragment has no activity
     * nothing opens, and the page gets no reply.
     */
    private void openGallery3(int type) {
        this.pickerType = type;

        if (getActivity()!= null) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(1)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .enableCrop(true)
                    .rotateEnabled(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(null)
                    .forResult(188);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // 图片选择
            try {
                // The compressed path is used because compress is on in openGallery3. An empty
                // result list throws, and the catch below handles it.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);

                String path = media.getCompressPath();
                if (!YYImageUtils.isImageFile(path)) {
                    SLog.error(TAG, "%s is not a valid image file ", path);
                    return;
                }

                File file = new File(path);
                Bitmap bitmap;
                // Files of 5 MB or more are decoded downsampled, with inSampleSize set to the file
                // size in whole MB. For example, a 6,291,456-byte file gives 6,291,456 / 1,048,576
                // = 6.
                if (file.length() >= 5 * 1024 * 1024) {
                    SLog.error(TAG, "%s can not larger than 5M", path);
                    ToastUtil.showStringResToast(R.string.fe_feedback_no_big_5M);

                    int maxFileSize100MB = 1 * 1024 * 1024;
                    SLog.info(TAG, "%s selected image file size must more than 1.5M, try to compress", path);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int rato = (int) file.length() / maxFileSize100MB;
                    options.inSampleSize = rato;
                    bitmap = BitmapFactory.decodeFile(path, options);
                } else {
                    bitmap = BitmapFactory.decodeFile(path);
                }

                // The image is still sent after the size toast, using the reduced bitmap in that
                // case.
                sendImageToJs(bitmap, path);
            } catch (Exception e) {
                SLog.logException(TAG, "onChooseFileResult error", e);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back uses the androidBackBtn id, and returning true consumes the event whichever
        // branch runs.
        onBackClicked(androidBackItemId);
        return true;
    }

    /**
     * Builds the text of a one-element JSON array holding the base64 thumbnail and the local path.
     * Each field is left as an empty string when the bitmap is null or the path is empty. The page
     * receives pickerCallbackName(pickerType,[{...}]), with the array passed as a literal.
     */
    private void sendImageToJs(Bitmap bitmap, String imagePath) {
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("[{\"thumbnail\":\"");
        if (bitmap != null) {
            String thumbnail = Bitmap2Base64Utils.bitmapToBase64(bitmap);
            jsonBuilder.append(thumbnail);
        }
        jsonBuilder.append("\",\"localFileName\":\"");
        if (!TextUtils.isEmpty(imagePath)) {
            jsonBuilder.append(imagePath);
        }
        jsonBuilder.append("\"}]");

        callJs(pickerCallbackName, pickerType, jsonBuilder.toString());
    }

}
