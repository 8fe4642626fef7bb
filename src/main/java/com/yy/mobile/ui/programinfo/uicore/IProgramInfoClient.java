/*
 * Declares callbacks, extending ICoreClient, through which a receiver gets display values for a
 * program-info area: images and text as Bitmap, Drawable and String, visibility and clickability
 * as boolean flags, and counts, uids and a LiveBroadcastSchedule as values. The views for the
 * contribution list, noble grade and real-love entries are handed over through add methods that
 * each take a View, and each has a matching no-argument remove method. Being an interface with no
 * default bodies, every implementer must define all of its methods.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yy.mobile.ui.programinfo.data.LiveBroadcastSchedule;
import com.garvato.core.ICoreClient;

/**
 * Extends ICoreClient, so implementers share the client type used for core event delivery.
 */
public interface IProgramInfoClient extends ICoreClient {
    /**
     * 节目信息创建完成的回调
     */
    public void onProgramInfoCreated();

    /**
     * 设置频道号的隐藏与否
     *
     * @param isVisibility
     */
    public void onSetChannelIDHidden(boolean isVisibility);

    /**
     * 设置头像的图片地址
     *
     * @param url
     */
    public void setAnchorHeadIconUrl(String url);

    /**
     * 设置昵称
     *
     * @param nickName
     */
    public void onSetNickName(String nickName);

    /**
     * 设置昵称前面的标示
     *
     * @param bitmap
     */
    public void onSetNickNameIcon(Bitmap bitmap);

    /**
     * 设置昵称前面的背景图片
     *
     * @param drawable
     */
    public void onSetNickNameIconBackground(Drawable drawable);

    /**
     * 设置昵称前面的标示的隐藏
     *
     * @param isVisibility
     */
    public void onSetNickNameIconHidden(boolean isVisibility);

    /**
     * 设置认证图标的图片
     *
     * @param bitmap
     */
    public void onSetAuthV(Bitmap bitmap);

    /**
     * 设置认证图标后面的蒙层
     *
     * @param drawable
     */
    public void onSetAuthVBackground(Drawable drawable);

    /**
     * 设置认证图标的隐藏与否
     *
     * @param isVisibility
     */
    public void onSetAuthVImgHidden(boolean isVisibility);

    /**
     * 设置认证图标的点击事件
     */
    public void onSetAuthVListener();

    /**
     * 提供加入贡献榜VIEW
     *
     * @param view
     */
    public void onAddContributionListView(View view);

    /**
     * 移除贡献榜VIEW
     */
    public void onRemoveContributionListView();

    /**
     * 提供加入贵族VIEW
     *
     * @param view
     */
    public void onAddNobleGradeView(View view);

    /**
     * 移除加入贵族VIEW
     */
    public void onRemoveNobleGradeView();

    /**
     * 提供加入真爱团VIEW
     *
     * @param view
     */
    public void onAddRealLoveView(View view);

    /**
     * 移除加入真爱团VIEW
     */
    public void onRemoveRealLoveView();

    /**
     * 设置节目信息是否可点击
     */
    public void onSetProgramInfoClickable(boolean isLoading);

    /**
     * 从IM中获取到的昵称
     */
    public void onRequestUserNickNameByIM(long uid, String nickName);

    /**
     * 设置节目单的隐藏
     *
     * @param visible
     */
    public void onSetProfileLayoutHidden(boolean visible);

    /**
     * 设置冠名广告图片的隐藏
     */
    public void onAdNamingImageHidden(boolean isAdValid);

    /**
     * 通知UI更新下一场直播的节目单
     */
    void onScheduleNextLiveBroadcast(LiveBroadcastSchedule schedule);

    /***
     * 设置粉丝数
     */
    void setFansCount(int count);

    /***
     * 关注返回
     */
    void onFollowResult(long anchorUid, String nickName, boolean success, boolean isBusy);

    /***
     * 设置粉丝数是否隐藏
     */
     void onSetFansCountHidden(boolean isFollow);

    /**
     * Has no javadoc; it only carries the program's uid as a long.
     */
    void onSetProgramUid(long uid);
}
