/*
 * Serves two game SDK calls made through JBridge: a real-name status check and a native share
 * picker. checkRealNameCertification asks CertificationLannoVo for the status, then either answers
 * the callback directly or opens RealNameCertificationDialog. nativeShareByShowType picks one of
 * three share UIs by type, and an item click in any of them lands in shareByPlatform. That method
 * stops with a toast if the target app is missing; otherwise it hands TaskScheduler.a a Runnable
 * that fetches a bitmap when needed and calls IQuickShare.shareWebPage. Each step reads the
 * Activity from context.getActivityRef() when it runs.
 */
package com.duowan.makefriends.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.gamesdk.IGameSdk;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.common.provider.share.data.OnShareItemClickListener;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.gamesdk.dispatcher.CertificationLannoVo;
import com.duowan.makefriends.gamesdk.ui.RealNameCertificationDialog;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.jbridge.runtime.JBridgeContext;

@HubInject(api = {IGameSdk.class})
public class GameSdkImpl implements IGameSdk {

    @Override
    public void checkRealNameCertification(JBridgeContext context, GameSdkCallback callback, boolean certFlag) {
        CertificationLannoVo.Companion.getInstance().requestGetStatus(new Function2<Integer, Boolean, Unit>() {
            @Override
            public Unit invoke(Integer status, Boolean type) {
                // Any non-zero status is reported as 3 without looking at the Boolean.
                if(status != 0){
                    callback.realNameCertificationCallback(3);
                }else{
                    // True is the already-certified case (see its toast). False opens the dialog
                    // with certFlag and gives the callback no answer from here; the cast needs the
                    // page's Activity to be a FragmentActivity.
                    if(!type){
                        RealNameCertificationDialog.show((FragmentActivity) context.getActivityRef().get(),certFlag);
                    }else{
                        // Code 1 is reported only on this branch.
                        callback.realNameCertificationCallback(1);
                        ToastUtil.show6("开心斗账户已实名认证");
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void nativeShareByShowType(JBridgeContext context, IJBridgeShareCallback callback, int type, String title, String content, String playType, String pkId, String roomId, String shareImage, String h5ShareUrl) {
        // If the Activity behind the context is gone, no share UI is shown and the callback is
        // never invoked.
        Activity activity = context.getActivityRef().get();
        if (activity==null) {
            return;
        }

        // Type 1 passes content and playType into shareWithItems' title and content slots. Type 2
        // passes title and playType, and type 3 passes title as the image. Any other type does
        // nothing.
        switch (type) {
            case 1: //通用分享
                shareWithItems(callback,context, content, playType, pkId, roomId, shareImage, h5ShareUrl);
                break;
            case 2: //只有图片和文本的分享
                shareImageAndText(callback,context, title, playType, pkId, roomId, shareImage, h5ShareUrl);
                break;
            case 3: //仅分享图片
                shareOnlyImage(callback,context, title, pkId, roomId, shareImage, h5ShareUrl);
                break;
            default:
        }
    }



    // Builds four ShareItemData entries in the fixed order 1, 5, 4, 2. Each click ignores the
    // shareType it receives and calls shareByPlatform with its own fixed code, capturing pkId,
    // roomId, shareImage and h5ShareUrl.
    private void shareWithItems(IJBridgeShareCallback callback, JBridgeContext context, String title, String content, String pkId, String roomId, String shareImage, String h5ShareUrl){
        List<ShareItemData> items = new ArrayList<>();

        ShareItemData qqItem = new ShareItemData(1, true, new ShareItemData.OnClickListener() {
            @Override
            public void onClick(int shareType) {
                shareByPlatform(context,callback,1, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
        items.add(qqItem);

        ShareItemData qzoneItem = new ShareItemData(5, true, new ShareItemData.OnClickListener() {
            @Override
            public void onClick(int shareType) {
                shareByPlatform(context,callback,5, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
        items.add(qzoneItem);

        ShareItemData wechatTimelineItem = new ShareItemData(4, true, new ShareItemData.OnClickListener() {
            @Override
            public void onClick(int shareType) {
                shareByPlatform(context,callback,4, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
        items.add(wechatTimelineItem);

        ShareItemData wechatItem = new ShareItemData(2, true, new ShareItemData.OnClickListener() {
            @Override
            public void onClick(int shareType) {
                shareByPlatform(context,callback,2, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
        items.add(wechatItem);

        // The list is shown through IQuickShare with the Activity cast to Context; the item
        // listeners run later, when the user picks one.
        Transfer.getImpl(IQuickShare.class).showCommonShareUI((Context) context.getActivityRef().get(), title, content, items);
    }



    private void shareImageAndText(IJBridgeShareCallback callback, JBridgeContext context, String title, String content, String pkId, String roomId, String shareImage, String h5ShareUrl){
        // Unlike shareWithItems, the platform code here comes from the picked item's type, so
        // whatever code the UI reports reaches shareByPlatform.
        Transfer.getImpl(IQuickShare.class).showImageAndTextShareUI((FragmentActivity) context.getActivityRef().get(), title, content, new OnShareItemClickListener() {
            @Override
            public void onClick(int type) {
                shareByPlatform(context,callback,type, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
    }

    private void shareOnlyImage(IJBridgeShareCallback callback, JBridgeContext context, String image, String pkId, String roomId, String shareImage, String h5ShareUrl){
        // Same flow as shareImageAndText, but the UI receives only the image string.
        Transfer.getImpl(IQuickShare.class).showOnlyImageShareUI((FragmentActivity) context.getActivityRef().get(), image, new OnShareItemClickListener() {
            @Override
            public void onClick(int type) {
                shareByPlatform(context,callback,type, pkId, roomId, shareImage, h5ShareUrl);
            }
        });
    }


    // The share methods pass their four trailing strings as pkId, roomId, shareImage and
    // h5ShareUrl, in that order. They land here as content, summary, pkId and shareImage.
    private void shareByPlatform(JBridgeContext context, IJBridgeShareCallback callback, final int platform, String content, String summary, String pkId, String shareImage) {
        String result = "";
        // Codes 1 and 5 need QQ, 2 and 4 need WeChat, and 3 needs Weibo. Any other code skips the
        // check and goes straight to sharing.
        switch (platform) {
            case 1:
            case 5:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isQQInstall()) {
                    result = "请先安装QQ";
                }
                break;
            case 2:
            case 4:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isWeChatInstall()) {
                    result = "请先安装微信";
                }
                break;
            case 3:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isSinaInstall()) {
                    result = "请先安装微博";
                }
                break;
        }
        // A non-empty result means the app is missing: the toast shows, and neither sharing nor
        // the callback happens.
        if (!FP.isEmpty(result)) {
            MFToast.show(result);
            return;
        }

        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Only codes 2 and 4 can load a bitmap, using the Fragment from the context; every
                // other code shares with a null bitmap.
                if (platform == 2
                        || platform == 4 && !TextUtils.isEmpty(shareImage)) {
                    bitmap = Images.with(context.getFragmentRef().get()).asBitmap().load(shareImage).getBitmap();
                }

                // shareImage is used both as the bitmap source above and as its own argument here;
                // the final argument is null.
                Transfer.getImpl(IQuickShare.class).shareWebPage(platform, content, summary, pkId, bitmap, shareImage,
                        new OnShareListener() {
                            // Only success reaches the JBridge callback; errors and cancels just
                            // log and toast.
                            @Override
                            public void onComplete(int platform, int action) {
                                SLog.info("GameSdkImpl", "onComplete");
                                MFToast.showSuccess("分享成功");
                                callback.shareSuccess();
                            }

                            @Override
                            public void onError(int platform, int action, Throwable t) {
                                SLog.error("GameSdkImpl", "onError", t);
                                MFToast.showError("分享失败");
                            }

                            @Override
                            public void onCancel(int platform, int action) {
                                SLog.info("GameSdkImpl", "onCancel");
                                MFToast.showWarning("分享取消");
                            }
                        }, null);


            }
        });

    }
}
