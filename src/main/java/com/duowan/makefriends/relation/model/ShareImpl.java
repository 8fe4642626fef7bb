/*
 * Shares an invitation link to QQ or WeChat using a remotely fetched share configuration.
 * sendGetShareThirdAddFriend downloads the JSON config once over Retrofit and RxJava, parses it
 * into shareConfig on the main thread, then loads its icon into a Bitmap on a background task.
 * share(direct) needs both a PK code from IUserRelation and the loaded config. It fills the
 * config's URL and text templates with the PK code, the login uid and the nickname, then hands a
 * parameter map to IShare. The order matters: calling share before either prerequisite is ready
 * returns without sharing.
 */
package com.duowan.makefriends.relation.model;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.share.api.IShare;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.api.IRelationShare;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.data.CommonShareConfig;
import com.duowan.makefriends.relation.service.ShareService;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@HubInject(api = IRelationShare.class)
public class ShareImpl implements IRelationShare {

    /**
     * Stays null until a response parses successfully. It is assigned on the main thread, while
     * its iconBitmap is filled later by a background task. A WeChat share started before that task
     * ends passes whatever iconBitmap holds at that moment.
     */
    private CommonShareConfig shareConfig;

    /**
     * Scans every installed package, queried with flags 0, comparing the lowercased package name
     * to WeChat's. Returns false when the package list is null.
     */
    public static boolean isWeChatInstalled() {
        List<PackageInfo> packageInfos = AppContext.INSTANCE.getContext().getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if ("com.tencent.mm".equals(pn.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void sendGetShareThirdAddFriend() {
        // The fetch runs only while no config is held. A second call made before the first
        // response arrives starts another request.
        if (shareConfig == null) {
            new Retrofit.Builder()
                    .baseUrl("https://share-config.example/xconfig/json/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ShareService.class)
                    .getShareConfig(getShareThirdAddFriendUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object obj) throws Exception {
                            onShareConfigResponse((Response) obj);
                        }

                        public void onShareConfigResponse(Response<ResponseBody> response) throws Exception {
                            SLog.info("ShareImpl", "accept");
                            String responseString = null;

                            // If reading the body fails or the body is null, responseString stays
                            // null and goes to JsonHelper as is.
                            try {
                                if (response.body() != null) {
                                    responseString = response.body().string();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            SLog.debug("ShareImpl", "banner onResponse:%s", responseString);
                            // If parsing yields null, shareConfig stays null, so the next
                            // sendGetShareThirdAddFriend call fetches again.
                            shareConfig = JsonHelper.fromJson(responseString, CommonShareConfig.class);
                            // Image loading is moved off the main thread. The null check covers a
                            // response that did not parse.
                            TaskScheduler.a(new Runnable() {
                                @Override
                                public void run() {
                                    if (shareConfig == null) {
                                        return;
                                    }
                                    shareConfig.iconBitmap = Images.with(AppContext.INSTANCE.getContext())
                                            .asBitmap()
                                            .load(shareConfig.icon)
                                            .getBitmap();
                                }
                            });
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object obj) throws Exception {
                            onShareConfigError((Throwable) obj);
                        }

                        // Errors are only logged. shareConfig stays null, so a later call retries.
                        public void onShareConfigError(Throwable throwable) throws Exception {
                            SLog.info("ShareImpl", "throwable");
                        }
                    });

        }
    }
    private CommonShareConfig getShareConfig2() {
        return shareConfig;
    }

    public String getShareThirdAddFriendUrl() {
        return buildShareUrl("Share_Third_Add_Friend");
    }

    public String buildShareUrl(String shareModuleName) {
        String url = String.format("https://share-config.example/xconfig/json?id=%s&p=xh", shareModuleName);
        StringBuilder sb = new StringBuilder(url);
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            sb.append("&debug=true");
        }
        return sb.toString();
    }

    @Override
    public void share(int direct) {
        // An empty code triggers a fetch and returns without sharing. UserRelationImp stores the
        // code when it arrives, so share must be called again afterwards.
        String pkCode = Transfer.getImpl(IUserRelation.class).getPKCode();
        if (TextUtils.isEmpty(pkCode)){
            Transfer.getImpl(IUserRelation.class).sendPKGetPKCode();
            return;
        }

        // If the config has not loaded yet, nothing happens and no fetch is started here.
        if (getShareConfig2() != null){
            CommonShareConfig shareConfig2 = getShareConfig2();
            // targetUrl is used as a format string whose first two %s slots take the PK code and
            // the login uid. For example, "…?c=%s&u=%s" with code "AB12" and uid 1001 gives
            // "…?c=AB12&u=1001".
            String shareUrl = String.format(shareConfig2.targetUrl, String.valueOf(pkCode), String.valueOf(Transfer.getImpl(ILogin.class).getMyUid()));


            // A value of 1 means QQ and 2 means WeChat. Any other value does nothing. Only the QQ
            // branch checks that the URL is non-empty.
            if (direct == 1){
                String content = String.format(shareConfig2.qqContent, getMyNickname());
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareToQQ(shareConfig2.qqTitle, content,
                            shareConfig2.icon, shareUrl);
                }

            }else if(direct == 2){
                String content = String.format(shareConfig2.wxContent, getMyNickname());
                shareToWeChat(shareConfig2.wxTitle, content,
                        shareConfig2.iconBitmap , shareUrl);
            }

        }
    }

    /**
     * Builds the QQ parameter map with shareType 4 and the icon passed as an image URL, then sends
     * it through IShare channel 1. Of the listener callbacks, only errors are logged.
     */
    private void shareToQQ(String title, String content, String icon, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shareType", 4);
        map.put("text", content);
        map.put("title", title);
        map.put("titleUrl", url);
        map.put("imageUrl", icon);
        Transfer.getImpl(IShare.class).share(1, map, new OnShareListener() {
            @Override
            public void onCancel(int i, int i1) {

            }

            @Override
            public void onComplete(int i, int i1) {

            }

            @Override
            public void onError(int i, int i1, Throwable throwable) {
                SLog.info("ShareImpl","type:%d,i:%d",i,i1);
            }
        });
    }

    /**
     * Returns after a toast when WeChat is missing. Otherwise it sends the icon as a Bitmap under
     * "imageData" and the link under "url", through IShare channel 2.
     */
    private void shareToWeChat(String title, String content, Bitmap bitmap, String url) {
        if (!isWeChatInstalled()) {
            ToastUtil.show6("未安装微信");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("shareType", 4);
        map.put("text", content);
        map.put("title", title);
        map.put("url", url);
        map.put("imageData", bitmap);
        Transfer.getImpl(IShare.class).share(2, map, new OnShareListener() {
            @Override
            public void onCancel(int i, int i1) {

            }

            @Override
            public void onComplete(int i, int i1) {

            }

            @Override
            public void onError(int i, int i1, Throwable throwable) {
                SLog.info("ShareImpl","type:%d,i:%d",i,i1);
            }
        });
    }


    /**
     * 获取个人昵称
     */
    private String getMyNickname(){

        // Returns "" when either the LiveData or its value is null, so the share text is formatted
        // with an empty nickname.
        SafeLiveData<UserInfo> userInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo();
        if (userInfo != null){
            if (userInfo.getSafeValue() != null ){
                return userInfo.getSafeValue().nickname;
            }
        }
            return "" ;


    }
}
