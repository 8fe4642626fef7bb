/*
 * Shows a one-off dialog for a newly obtained achievement, with its name, the condition text for
 * the user's current level, a reward line and a medal image that then plays an SVGA animation. The
 * creation steps must run in a fixed order: window features first, then content, view binding,
 * listeners and data. The dialog also registers with NotificationCenter for screenshot callbacks
 * while it is open. Dismissing it unregisters it, stops the animation and asks
 * AchieveObtainManager to show the next pending dialog.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;

public class AchievementObtainDialog extends SafeDialog implements ScreenShotUtil.ScreenShotReceiver, DialogInterface.OnDismissListener {
    public static final String TAG = "AchievementObtainDialog";

    @BindView(R.id.dialog_achievement_obtian_img)
    public SVGAImageView mAchievementIcon;

    @BindView(R.id.dialog_achievement_obtian_name)
    public TextView mAchievementName;//成就称号

    @BindView(R.id.dialog_achievement_obtian_condition)
    public TextView mAchievementCondition;//成就获取条件描述

    @BindView(R.id.dialog_achievement_obtian_next_condition)
    public TextView mAchievementNextConfition;//下一级成就描述

    @BindView(R.id.dialog_achievement_obtian_reward)
    public TextView mAchievementReward;//成就奖励描述

    @BindView(R.id.dialog_close)
    public ImageView mClose;//关闭按钮

    /**
     * Source data passed in by the caller; initData reads it without a null check.
     */
    private UserAchievementVo.UserAchievement mUserAchievement;
    /**
     * Level taken from the user model in initData; 2 picks the high animation, any other value the
     * low one.
     */
    private int mAchieveLevel;
    private UserAchievementVo.UserAchievement.LevelInfo mLevelInfo;

    /**
     * Kept in a field so the SVGA load callback stays referenced while the load is in flight.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener achieveLoadListener;

    /**
     * Null context only logs and returns, so no dialog appears and no error reaches the caller.
     */
    public static void showDialog(Context context, UserAchievementVo.UserAchievement achieveStatus) {
        if (context == null) {
            MLog.info(TAG, "show dialog with a null context");
            return;
        }
        AchievementObtainDialog achievementObtainDialog = new AchievementObtainDialog(context, achieveStatus);
        achievementObtainDialog.show();
    }

    public AchievementObtainDialog(@NonNull Context context, UserAchievementVo.UserAchievement achieveStatus) {
        super(context);
        mUserAchievement = achieveStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        setContentView(R.layout.dialog_achievement_obtain);
        initView();
        ButterKnife.bind(this);
        initEvent();
        initData();
        setDialogSize();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
    }

    private void initEvent() {
        setOnDismissListener(this);
    }

    /**
     * If WerewolfModel or the level info is missing, it returns early and leaves the texts empty
     * with no medal loaded, but the dialog still shows.
     */
    private void initData() {
        if (WerewolfModel.instance == null) {
            MLog.info(TAG, "WerewolfModel is null");
            return;
        }
        mAchievementName.setText(mUserAchievement.name);
        mAchieveLevel = WerewolfModel.instance.userModel().getAchieveLevel(mUserAchievement);
        mLevelInfo = WerewolfModel.instance.userModel().getLevelInfoByLevel(mUserAchievement, mAchieveLevel);
        if (mLevelInfo == null) {
            MLog.info(TAG, "mLevelInfo is null");
            return;
        }
        // Level 1 also shows the text for the next level, and level 2 hides it; any other level
        // leaves the condition text unset, yet the medal and reward below still load.
        switch (mAchieveLevel) {
            case 1:
                mAchievementCondition.setText(mLevelInfo.desc);
                mAchievementNextConfition.setVisibility(View.VISIBLE);
                mAchievementNextConfition.setText(mLevelInfo.upDesc);
                break;
            case 2:
                mAchievementCondition.setText(mLevelInfo.desc);
                mAchievementNextConfition.setVisibility(View.GONE);
                break;
        }
        loadMedalImg();
        // The string resource takes the bonus amount and the bonus label as its two format
        // arguments, and Html.fromHtml renders any markup in the result.
        mAchievementReward.setText(Html.fromHtml(String.format(getContext().getString(R.string.werewolf_achievement_obtain_reward), mLevelInfo.bonus
                , UserAchievementVo.UserAchievement.getBonusString(mLevelInfo.bonusType))));
    }

    /**
     * Clearing the decor padding lets the width from the rhythm_310 dimension apply in full; the
     * height wraps the content and the window stays centred.
     */
    private void setDialogSize() {
        Window win = getWindow();
        if (win == null) {
            return;
        }
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = getContext().getResources().getDimensionPixelOffset(R.dimen.rhythm_310);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.dialog_close)
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * On success the bitmap becomes the view's background, and the SVGA animation is then played
     * over it as the foreground drawable.
     */
    private void loadMedalImg() {

        Image.loadWerewolfAchieve(mLevelInfo.medalUrl, mAchievementIcon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                MLog.error(TAG, "high medal img load fail");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(bitmap);
                view.setBackgroundDrawable(drawable);
                // The field is cleared by stopSVGAAnim on dismiss, so an image that arrives late
                // does not start an animation on a closed dialog.
                if (mAchievementIcon == null) {
                    return;
                }
                if (mAchieveLevel == 2) {
                    initAchieveAnimation(mAchievementIcon, R.raw.werewolf_achieve_high);
                } else {
                    initAchieveAnimation(mAchievementIcon, R.raw.werewolf_achieve_low);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });


    }


    /**
     * Cache key is the prefix plus the raw resource id, so the high and low animations are cached
     * apart; a null entity leaves only the static medal background.
     */
    private void initAchieveAnimation(final SVGAImageView mAchieveIconIV, int resourse) {
        achieveLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String cacheKey) {
                if (videoItem != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    mAchieveIconIV.setImageDrawable(drawable);
                    mAchieveIconIV.startAnimation();
                }
            }
        };
        SvgaHelper.loadSVGAVideoEntity(resourse, "werewolf_achieve" + resourse, achieveLoadListener);
    }

    /**
     * Setting the field to null is what the late image callback checks; any exception while
     * stopping is logged rather than allowed to break the dismiss.
     */
    private void stopSVGAAnim() {
        try {
            if (mAchievementIcon != null) {
                mAchievementIcon.stopAnimation();
                mAchievementIcon.clearAnimation();
                mAchievementIcon = null;
            }
        } catch (Exception e) {
            MLog.error(TAG, "stopSVGAAnim error, msg:%s", e, e.getMessage());
        }
    }


    @Override
    public void onScreenShotted(String path, long currentTimeSecond) {
        MFToast.showOK("获取成就");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NotificationCenter.INSTANCE.removeObserver(this);
        stopSVGAAnim();
        AchieveObtainManager.instance().showPendingDialog();
    }
}
