package com.yy.mobile.ui.messagenotifycenter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.BaseAdapter;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.rest.INavHandlerCallBack;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.download.DownloadFileInfo;
import com.garvato.core.download.DownloadCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessageBase;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表适配器的基类
 */
public abstract class MessageBaseAdapter extends BaseAdapter {
    private final String LOG_TAG = "MessageBaseAdapter";

    public final static int MES_LIST_TYPE = 1;
    public final static int MES_HOSTORY_TYPE = 2;

    protected HashMap<Long, ArrayList<CircleImageView>> headIconMap = new HashMap<>();

    protected INavHandlerCallBack universalCallback;


    //版本过低时提示更新并下载最新安装包
    public MessageBaseAdapter() {
        universalCallback = new INavHandlerCallBack() {
            @Override
            public void onCallback(Activity context, String message, Object object) {
                Logger.info(LOG_TAG, "[MessageCenter].[onCallback]");
                String vt = CoreManager2.getCore(MessageNotifyCore.class).queryLatestYYVersion();
                if (!CollectionUtils.isNullOrEmpty(vt)) {
                    try {
                        String sv = AppEnvironment.getInstance().getAppVersion();

                        boolean b = AppVersionUtils.parseVersion(vt).isNewerThan(
                                AppVersionUtils.parseAppVersion(sv));

                        if (b) {
                            DialogLinkManager link = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
                            if (link != null) {
                                link.showOkCancelColorDialogCore(
                                        "当前版本过低\n\n不支持此功能请更新至" + vt + "版本",
                                        "马上更新", 0, "暂不下载", Color.parseColor("#FF808080"),
                                        true, true,
                                        new DialogLinkManager.OkCancelDialogListener() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onOk() {
                                                String url = CoreManager2.getCore(MessageNotifyCore.class)
                                                        .queryDownLoadYYUrl();
                                                Logger.info(LOG_TAG, "[MessageCenter].[onCallback].url=" + url);
                                                if (!CollectionUtils.isNullOrEmpty(url)) {
                                                    int i = url.lastIndexOf(File.separatorChar);
                                                    String fName;
                                                    if (i != -1) {
                                                        fName = url.substring(1 + i);
                                                    } else {
                                                        fName = System.currentTimeMillis() + "";
                                                    }
                                                    DownloadFileInfo d = new DownloadFileInfo("手机YY " + vt, fName, url, fName, fName, "application/vnd.android.package-archive");
                                                    CoreManager2.getCore(DownloadCore.class).addFileToDownLoadList(d, -1);
                                                }
                                            }
                                        });
                            }
                        } else {
                            DialogLinkManager link = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
                            if (link != null) {
                                link.showOkDialogWithColor(
                                        "当前版本不支持\n\n稍后请留意版本更新信息", "我知道了", 0,true, null);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.error(LOG_TAG, "[MessageCenter] convert to Ver error");
                    }
                }
            }
        };

        CoreManager.addClient(this);
    }


    public void loadImageSet(List<RecycleImageView> recycleImageViews, List<String> imageUrlValues) {
        if (recycleImageViews != null && recycleImageViews.size() > 0
                && imageUrlValues != null && imageUrlValues.size() > 0) {
            int k = recycleImageViews.size() > imageUrlValues.size() ? imageUrlValues.size() : recycleImageViews.size();
            for (int i = 0; i < k; i++) {
                String url = imageUrlValues.get(i);
                RecycleImageView v = recycleImageViews.get(i);
                ImageLoader.displayImage(v, url, R.drawable.default_live_drawable);
            }
        }
    }

    /**
     * 刷新用户信息, 目前主要是头像, 目前本列表用户信息有回调, 监听在此处
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean result, CoreError error) {
        if (error == null && userInfo != null) {
            Logger.info(LOG_TAG, "onRequestDetailUserInfo:UserInfo:" + userInfo.iconUrl);

            ArrayList<CircleImageView> list = headIconMap.get(userId);

            if (list != null) {
                for (CircleImageView il : list) {
                    if (il != null) {
                        try {
                            Long uid = (Long) il.getTag();
                            if (uid == userId) {
                                ImageLoader.loadImage(userInfo.iconUrl, il, ImageOptions.defaultOptions(), R.drawable.default_portrait);
                            }
                        } catch (Throwable e) {
                            Logger.logThrowable(LOG_TAG, e);
                        }
                    }
                }
            }
        } else {
            Logger.info(LOG_TAG, "onRequestDetailUserInfo:error");
        }
    }


    /**
     * 删除数据
     */
    public abstract void deleteOneData(TemplateMessageBase message);


}
