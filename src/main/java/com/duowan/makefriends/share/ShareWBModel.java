package com.duowan.makefriends.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.duowan.makefriends.thirdparty.IThirdparty;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.yy.android.sharesdk.ShareSdk;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.sina.SinaTokenInfo;
import com.yy.android.sharesdk.weixin.Util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public class ShareWBModel extends IThirdparty {


    private static final int THUMB_SIZE = 250;
    private static final double THUMB_LENGTH_LIMIT = 32 * 1024;

    private static OnActionResultListener onShareResultListener;
    private static HashMap<String, String> shortUrlMap = new HashMap<String, String>();

    public static void registerWBResponse(Intent data, IWeiboHandler.Response response) {
        if (weiboShareAPI != null) {
            weiboShareAPI.handleWeiboResponse(data, response);
        } else {
            ShareSdk.INSTANCE.registerWBResponse(data, response);
        }
    }

    public static void shareLocalImage(Activity act, String imgUrl,
                                       final OnActionResultListener listener) {
        ShareWBModel.onShareResultListener = listener;
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(act, "YOUR_WEIBO_APP_KEY");
        if (!weiboShareAPI.isWeiboAppSupportAPI()) {
            if (listener != null) {
                listener.onFail(34);
            }
            return;
        }

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                if (weiboShareAPI != null && params != null && params.length > 0) {
                    ShareSnsContent shareSnsContent = new ShareSnsContent(7, "", "", imgUrl);
                    shareSnsContent.shareStyle = 1;
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                    if (weiboShareAPI.getWeiboAppSupportAPI() > 10351) {
                        // 2. 初始化一个WeiboMessage对象
                        weiboMessage.imageObject = getImageObject(shareSnsContent);
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        // 用transaction唯一标识一个请求
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;

                        // 3. 发送请求消息到微博，唤起微博分享界面
                        boolean ret = weiboShareAPI.sendRequest(act, request);
                        if (!ret && listener != null) {
                            listener.onFail(0);
                        }
                    } else {
                        // 2. 初始化一个WeiboMessage对象
                        WeiboMessage weiboSinMessage = new WeiboMessage();
                        weiboSinMessage.mediaObject = getImageObject(shareSnsContent);

                        // 3. 发送请求消息到微博，唤起微博分享界面
                        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.message = weiboSinMessage;
                        weiboShareAPI.sendRequest(act, request);

                    }

                }
                return null;
            }

        }.execute(imgUrl);
    }

    public static void shareText(final Activity act, final ShareSnsContent shareSnsContent,
                                 final OnActionResultListener listener) {
        ShareWBModel.onShareResultListener = listener;
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(act, "YOUR_WEIBO_APP_KEY");
        if (!weiboShareAPI.isWeiboAppSupportAPI()) {
            if (listener != null) {
                listener.onFail(34);
            }
            return;
        }

        new AsyncTask<ShareSnsContent, Void, Void>() {
            @Override
            protected Void doInBackground(ShareSnsContent... params) {
                if (weiboShareAPI != null && params != null && params.length > 0) {
                    ShareSnsContent mShareSnsContent = params[0];
                    if (weiboShareAPI.getWeiboAppSupportAPI() > 10351) {
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.textObject = getTextObject(mShareSnsContent);
                        switch (mShareSnsContent.shareStyle) {
                            case 1:
                                weiboMessage.imageObject = getImageObject(mShareSnsContent);
                                break;
                            case 2:
                                weiboMessage.imageObject = getImageObject(mShareSnsContent);
                                weiboMessage.mediaObject = getWebPageObject(mShareSnsContent);
                                weiboMessage.mediaObject.thumbData = weiboMessage.imageObject.imageData;
                                break;
                        }
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        // 唯一标识一个请求
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;

                        // 3. 发送请求消息到微博，唤起微博分享界面
                        boolean ret = weiboShareAPI.sendRequest(act, request);
                        if (!ret && listener != null) {
                            listener.onFail(0);
                        }
                    } else {
                        // 2. 初始化一个WeiboMessage对象
                        WeiboMessage weiboSinMessage = new WeiboMessage();
                        switch (mShareSnsContent.shareStyle) {
                            case 0:
                                weiboSinMessage.mediaObject = getTextObject(mShareSnsContent);
                                break;
                            case 1:
                                weiboSinMessage.mediaObject = getImageObject(mShareSnsContent);
                                break;
                            case 2:
                                weiboSinMessage.mediaObject = getWebPageObject(mShareSnsContent);
                                break;
                        }
                        // 3. 发送请求消息到微博，唤起微博分享界面
                        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.message = weiboSinMessage;
                        weiboShareAPI.sendRequest(act, request);
                    }
                }
                return null;
            }

        }.execute(shareSnsContent);
    }

    /**
     * 处理微博发送结果
     */
    public static void handleWbOnResp(BaseResponse resp) {
        switch (resp.errCode) {
            case 0:
                if (onShareResultListener != null) {
                    onShareResultListener.onCompleteSuc(new SinaTokenInfo(), null, null);
                }
                break;
            case 1:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(25);
                }
                break;
            case 2:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(10);
                }
                break;
            default:
                if (onShareResultListener != null) {
                    onShareResultListener.onFail(10);
                }
                break;
        }
    }

    private static WebpageObject getWebPageObject(ShareSnsContent shareSnsContent) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareSnsContent.getTitle();
        mediaObject.description = shareSnsContent.getTextContext();
        mediaObject.actionUrl = shareSnsContent.targetUrl;
        mediaObject.defaultText = shareSnsContent.getTitle();
        return mediaObject;
    }

    private static TextObject getTextObject(ShareSnsContent shareSnsContent) {
        TextObject textObject = new TextObject();
        textObject.text = shareSnsContent.getTextContext();
        return textObject;
    }


    private static ImageObject getImageObject(ShareSnsContent shareSnsContent) {
        ImageObject imageObject = new ImageObject();
        String imgUri = shareSnsContent.imgContext;
        Bitmap bmp = null;
        if (isLocalFile(imgUri)) {
            bmp = BitmapFactory.decodeFile(imgUri);
        } else if (isNetUrl(imgUri)) {
            try {
                bmp = BitmapFactory.decodeStream(new URL(shareSnsContent.imgContext).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bmp != null) {
            Bitmap thumpImg = getFitThumb(bmp, shareSnsContent.compressFormat);
            imageObject.setThumbImage(thumpImg);
            imageObject.setImageObject(bmp);
        }
        return imageObject;
    }


    public static boolean isLocalFile(String fileContent) {
        if (TextUtils.isEmpty(fileContent)) {
            return false;
        }
        File tempFile = new File(fileContent);
        return tempFile.exists();
    }

    /**
     * 根据地址匹配是否为网络地址
     */
    public static boolean isNetUrl(String fileContent) {
        if (TextUtils.isEmpty(fileContent)) {
            return false;
        }
        return (fileContent.startsWith("http"));
    }


    private static Bitmap getFitThumb(Bitmap image, Bitmap.CompressFormat compressFormat) {
        Bitmap thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
        if (thumb == null) {
            return null;
        } else {
            byte[] data = Util.bmpToByteArray(thumb, false, compressFormat);
            if (data.length > THUMB_LENGTH_LIMIT) {
                double minus = data.length - THUMB_LENGTH_LIMIT;
                double percent = minus / THUMB_LENGTH_LIMIT;
                double scale = Math.sqrt(1 + percent);
                double retWidth = (thumb.getWidth() - 1) / scale;
                double retHeight = (thumb.getHeight() - 1) / scale;
                thumb = Util.zoomImage(thumb, retWidth, retHeight);
            }
        }
        return thumb;
    }


    public static void requestShortUrlFromNet(final String longUrl) {
    }

    public static String shortUrl(String url){
        return url;
    }
}
