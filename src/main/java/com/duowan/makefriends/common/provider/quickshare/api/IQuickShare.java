/*
 * Declares share operations: share panels for an image, for text with or without a url, and for an
 * image with a title; a save dialog for a bitmap; and sharing an image or a web page for a given
 * share type. Share outcomes are reported through OnShareListener.
 */
package com.duowan.makefriends.common.provider.quickshare.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.quickshare.api.data.QuickShareInterceptor;
import com.duowan.makefriends.common.provider.share.data.OnShareItemClickListener;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;

import java.util.List;

public interface IQuickShare extends ICoreApi {
    // 只需要照片
    void showOnlyImageShareUI(FragmentActivity fragmentActivity, String imagePath, OnShareItemClickListener onShareItemClickListener);

    /**
     * Two overloads; the second also takes a url alongside the content and the list of share items
     * to show.
     */
    void showCommonShareUI(Context context, String content, List<ShareItemData> shareItemDataList);

    void showCommonShareUI(Context context, String content, String url, List<ShareItemData> shareItemDataList);

    void showImageAndTextShareUI(FragmentActivity fragmentActivity, String title,
                                 String imagePath, OnShareItemClickListener onShareItemClickListener);

    void showSaveImageDialog(@NonNull Context context, @Nullable Bitmap imgBitmap);

    /**
     * The second overload adds a showResult flag, which the first does not take.
     */
    void shareImageOnly(int type, String thumbPath, OnShareListener onShareListener);

    void shareImageOnly(int type, String thumbPath, OnShareListener onShareListener, boolean showResult);


    /**
     * The fullest web page form, taking a bitmap and an image path besides the text fields; the
     * interceptor receives the share type and a data map through onShare.
     */
    void shareWebPage(int type, String title, String desc, String url, Bitmap bm, String imagePath, OnShareListener onShareListener, QuickShareInterceptor interceptor);

    /**
     * These shorter forms take no image inputs; the second one also takes an interceptor.
     */
    void shareWebPage(int type, String title, String desc, String url, OnShareListener onShareListener);

    void shareWebPage(int type, String title, String desc, String url, OnShareListener onShareListener, QuickShareInterceptor interceptor);
}
