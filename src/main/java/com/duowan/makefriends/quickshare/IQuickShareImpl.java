/*
 * Exposes the quick-share features. Several methods only open share or save-image dialogs, while
 * shareImageOnly and shareWebPage turn their arguments into a parameter map keyed by share type
 * and hand it to IShare. Share types are small integers; going by the install checks, 1 and 5 need
 * QQ, 2 and 4 need WeChat, and 3 needs Sina. Install state and sharing itself come from other
 * modules through Transfer.get.
 */
package com.duowan.makefriends.quickshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.quickshare.api.data.QuickShareInterceptor;
import com.duowan.makefriends.common.provider.share.api.IShare;
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.common.provider.share.data.OnShareItemClickListener;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.quickshare.ui.dialog.ImageAndTextShareDialog;
import com.duowan.makefriends.quickshare.ui.dialog.OnlyImageShareDialog;
import com.duowan.makefriends.quickshare.ui.dialog.QuickShareDialog;
import com.duowan.makefriends.quickshare.ui.dialog.SaveImgDialog;
import com.silencedut.hub_annotation.HubInject;

import java.util.HashMap;
import java.util.List;

@HubInject(api = IQuickShare.class)
public class IQuickShareImpl implements IQuickShare {


    @Override
    public void onCreate() {

    }
    /**
     * The dialog methods below only forward their arguments to the matching dialog class, with no
     * checks done here.
     */
    @Override
    public void showSaveImageDialog(@NonNull Context context, @Nullable Bitmap bitmap) {
        SaveImgDialog.Companion.show(context, bitmap);
    }

    @Override
    public void showCommonShareUI(Context context, String title, List<ShareItemData> data) {
        QuickShareDialog.showShareDialog(context, title, data);
    }

    @Override
    public void showCommonShareUI(Context context, String title, String message, List<ShareItemData> data) {
        QuickShareDialog.showShareDialog(context, title, message, data);
    }

    @Override
    public void showImageAndTextShareUI(FragmentActivity context, String imagePath, String title, OnShareItemClickListener listener) {
        ImageAndTextShareDialog.show(context, imagePath, title, listener);
    }

    @Override
    public void showOnlyImageShareUI(FragmentActivity context, String imagePath, OnShareItemClickListener listener) {
        OnlyImageShareDialog.show(context, imagePath, listener);
    }

    /**
     * Skips the app-installed check, so only the network check can stop the share.
     */
    @Override
    public void shareImageOnly(int shareItemType, String imagePath, OnShareListener listener) {
        shareImageOnly(shareItemType, imagePath, listener, false);
    }

    @Override
    public void shareImageOnly(int shareItemType, String imagePath, OnShareListener listener, boolean needCheckApp) {

        // An unknown share type leaves msg empty and passes. A missing app shows its prompt and
        // ends the share before the network check.
        if(needCheckApp) {
            String msg = "";
            switch (shareItemType) {
                case 1:
                case 5:
                    if (!Transfer.get(IThirdPartAppInstall.class).isQQInstall()) msg = "请先安装QQ";
                    else msg = "";
                    break;
                case 2:
                case 4:
                    if (!Transfer.get(IThirdPartAppInstall.class).isWeChatInstall()) msg = "请先安装微信";
                    else msg = "";
                    break;
                case 3:
                    if (!Transfer.get(IThirdPartAppInstall.class).isSinaInstall()) msg = "请先安装微博";
                    else msg = "";
                    break;
                default:
                    break;
            }

            if(!FP.isEmpty(msg)) {
                MFToast.show(msg);
                return;
            }
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            MFToast.showLong("当前无网络");
            return;
        }
        HashMap<String, Object> aram = new HashMap<String, Object>();
        aram.put("imagePath", imagePath);
        // Every image share sends shareType 2, whereas shareWebPage sends 4 for types 2 and 4.
        aram.put("shareType", 2);

        //如果分享新浪微博的时候没有安装微博无法分享
        if (shareItemType == 3 && !Transfer.get(IThirdPartAppInstall.class).isSinaInstall()) {
            aram.put("text", "#开心斗#");
            aram.put("url", "http://game.example");
        }

        // Type 5 also gets the site name, as shareWebPage does for the same type.
        if (shareItemType == 5) {
            aram.put("site", "开心斗");
        }
        Transfer.get(IShare.class).share(shareItemType, aram, listener);
    }

    @Override
    public void shareWebPage(int shareItemType, String title, String description, String url, OnShareListener listener) {
        // Passes a null interceptor, so the map goes to IShare untouched.
        shareWebPage(shareItemType, title, description, url, listener, null);
    }

    @Override
    public void shareWebPage(int shareItemType, String title, String description, String url, OnShareListener listener, QuickShareInterceptor shareInterceptor) {
        // Leaves out the bitmap and image URL; for types 2 and 4, a null bitmap means no imageData
        // entry.
        shareWebPage(shareItemType, title, description, url, null, null, listener, shareInterceptor);
    }

    @Override
    public void shareWebPage(int shareItemType, String title, String description, String url, Bitmap bitmap, String imgUrl, OnShareListener listener, QuickShareInterceptor shareInterceptor) {

        HashMap<String, Object> aram = new HashMap<String, Object>();

        // Builds keys per share type. Types 1 and 5 send title, titleUrl and text, and 5 adds the
        // site name; 2 and 4 send shareType 4 with title, text and url; 3 folds everything into
        // text. A type outside 1 to 5 matches no case, and an empty map is still shared.
        switch (shareItemType) {
            case 1:
                aram.put("title", title);
                aram.put("titleUrl", url);
                aram.put("text", description);
                if(!StringUtils.isEmpty(imgUrl)) {
                    aram.put("imageUrl", imgUrl);
                }
                break;
                case 2:
                case 4:
                aram.put("shareType", 4);
                aram.put("title", title);
                aram.put("text", description);
                aram.put("url", url);
                if (bitmap != null) aram.put("imageData", bitmap);
                break;
                case 3:
                // Description and url are joined by one space; for example, description "Join me"
                // and url "u" give the text "Join me u".
                aram.put("text", description + " " + url);
                if(!StringUtils.isEmpty(imgUrl)) {
                    aram.put("imageUrl", imgUrl);
                }
                break;
                case 5:
                aram.put("title", title);
                aram.put("titleUrl", url);
                aram.put("text", description);
                aram.put("site", "开心斗");
                if(!StringUtils.isEmpty(imgUrl)) {
                    aram.put("imageUrl", imgUrl);
                }
                break;
        }
        // The interceptor receives the same map object that is then passed to share, so any
        // entries it adds or changes are sent.
        if(shareInterceptor != null) shareInterceptor.onShare(shareItemType, aram);
        Transfer.get(IShare.class).share(shareItemType, aram, listener);
    }
}
