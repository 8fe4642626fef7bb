/*
 * Full-screen dialog for a newly reached achievement level: it shows the medal, name, description,
 * an animated reward count and a share card whose rendered image can be shared to social platforms
 * or saved to the album. showDialog sets the achievement before show, and onCreate's initData
 * reads it. The medal image load then updates the share card and starts the SVGA effect, whose
 * load in turn starts the two light animators. Dismissal unregisters from NotificationCenter,
 * stops the animations and asks GameDialogManager to show its first queued dialog; this dialog
 * also displays how many remain.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.dialog.SafeManagerBaseDialog;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.SvgaController;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Locale;

/**
 * 成就弹窗界面
 */
public class WerewolfAchievementDialog extends SafeManagerBaseDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, ScreenShotUtil.ScreenShotReceiver, IWWCallback.IUpdateGameDialogCountCallback {
    private static final String TAG = "WerewolfAchievementDialog";

    @BindView(R.id.icon)
    ImageView mAchieveIcon;
    @BindView(R.id.light_bg)
    ImageView mLightBg;
    @BindView(R.id.light_view)
    ImageView mLightView;
    @BindView(R.id.share_view)
    AchievementShareView mShareView;
    @BindView(R.id.achieve_name)
    TextView mAchieveNameTV;
    @BindView(R.id.achieve_desc)
    TextView mAchieveDescTV;
    @BindView(R.id.achieve_next_desc)
    TextView mAchieveNextDescTV;
    @BindView(R.id.achieve_reward)
    TextView mAchieveRewardTV;
    @BindView(R.id.achieve_reward_type)
    TextView mAchieveRewardTypeTV;
    @BindView(R.id.svga_anim)
    SVGAImageView mSvgaView;
    @BindView(R.id.all_skip_container)
    PercentLinearLayout allSkipContainer;
    @BindView(R.id.tv_count_message)
    TextView tvCountMessage;

    /**
     * Must be set before show(), because onCreate calls initData, which reads it without a null
     * check.
     */
    UserAchievementVo.UserAchievement mUserAchievement;
    UserAchievementVo.UserAchievement.LevelInfo mLevelInfo;
    /**
     * Level computed by the user model. It chooses the texts and the animation, and it is sent
     * with every statistics event.
     */
    int mAchieveLevel;
    /**
     * Created in initAchieveAnimation, started only after the SVGA entity loads, and cancelled and
     * nulled in stopSVGAAnim.
     */
    ObjectAnimator mLightBgAnimator;
    ObjectAnimator mLightViewAnimator;

    SvgaHelper.SVGAVideoEntityLoadListener achieveLoadListener;

    public WerewolfAchievementDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    /**
     * The dialog needs a live activity as its context. If there is no current activity or it is
     * finishing, the achievement is dropped and only a null achievement is logged.
     */
    public static void showDialog(UserAchievementVo.UserAchievement achievement) {
        if (achievement == null) {
            LogFacade.error(TAG, "[showDialog] null achievement");
            return;
        }
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            WerewolfAchievementDialog achievementDialog = new WerewolfAchievementDialog(activity);
            achievementDialog.mUserAchievement = achievement;
            achievementDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);
        setOnShowListener(this);
        setContentView(R.layout.ww_werewolf_achievement_dialog);
        // bind must follow setContentView so the @BindView ids exist, and initData must follow
        // bind because it writes into the bound views.
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        initData();
    }

    private void initData() {
        // Returning here leaves the dialog showing with none of its texts, medal, reward or
        // counter filled.
        if (WerewolfModel.instance == null) {
            LogFacade.info(TAG, "WerewolfModel is null");
            return;
        }
        mAchieveNameTV.setText(mUserAchievement.name);
        mAchieveLevel = WerewolfModel.instance.userModel().getAchieveLevel(mUserAchievement);
        mLevelInfo = WerewolfModel.instance.userModel().getLevelInfoByLevel(mUserAchievement, mAchieveLevel);
        // Without level info, setup stops before the medal, reward, share card and counter are
        // set, so the dialog shows only the name.
        if (mLevelInfo == null) {
            LogFacade.info(TAG, "mLevelInfo is null");
            return;
        }
        // At level 1 the upgrade hint appears only when upDesc is non-empty. At level 2 the hint
        // is always hidden. Any other level leaves both description views as the layout defines
        // them.
        switch (mAchieveLevel) {
            case 1:
                mAchieveDescTV.setText(mLevelInfo.desc);
                if (StringUtils.isNullOrEmpty(mLevelInfo.upDesc)) {
                    mAchieveNextDescTV.setVisibility(View.GONE);
                } else {
                    mAchieveNextDescTV.setText(mLevelInfo.upDesc);
                    mAchieveNextDescTV.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mAchieveDescTV.setText(mLevelInfo.desc);
                mAchieveNextDescTV.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        loadMedalImg();
        setAchieveReward();
        // The card gets its text now; its image is generated again once the medal bitmap arrives.
        mShareView.setData(mUserAchievement.name, mLevelInfo.desc);
        // Fills the remaining-count row immediately rather than waiting for the first count
        // callback.
        onUpdateCount();
    }

    private void setAchieveReward() {
        mAchieveRewardTypeTV.setText(UserAchievementVo.UserAchievement.getBonusString(mLevelInfo.bonusType));
        // Counts from 0 to the bonus over 1500 ms. %+d always prints a sign, so a bonus of 100
        // ends at +100 and a bonus of 0 shows +0.
        ValueAnimator animator = ValueAnimator.ofInt(0, mLevelInfo.bonus);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mAchieveRewardTV.setText(String.format("%+d", (int) animator.getAnimatedValue()));
            }
        });
        animator.start();
    }

    private void loadMedalImg() {
        // When the image loads, the bitmap goes to the share card and the card image is
        // regenerated. The bitmap is then set as the icon's background, and finally the SVGA
        // effect for the level starts.
        Image.loadWerewolfAchieve(mLevelInfo.medalUrl, mAchieveIcon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                LogFacade.error(TAG, "high medal img load fail");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                LogFacade.info(TAG, "[onLoadingComplete] url: %s", s);
                if (mShareView != null) {
                    mShareView.setMedal(bitmap);
                    mShareView.generateImage();
                }
                view.setBackgroundDrawable(new BitmapDrawable(bitmap));
                // stopSVGAAnim nulls mSvgaView, so an image load that finishes after dismissal
                // starts no animation.
                if (mSvgaView == null) {
                    return;
                }
                // Only level 2 plays the high effect; every other level, level 1 included, plays
                // the low one.
                if (mAchieveLevel == 2) {
                    initAchieveAnimation(mSvgaView, R.raw.werewolf_achieve_high);
                } else {
                    initAchieveAnimation(mSvgaView, R.raw.werewolf_achieve_low);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void initAchieveAnimation(SVGAImageView iconView, int rawId) {
        // The light animators start only when the SVGA entity loads. If the entity is null, the
        // icon and lights stay still.
        achieveLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String name) {
                if (videoItem != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    iconView.setImageDrawable(drawable);
                    iconView.startAnimation();
                    if (mLightBgAnimator != null) {
                        mLightBgAnimator.start();
                    }
                    if (mLightViewAnimator != null) {
                        mLightViewAnimator.start();
                    }
                }
            }
        };


        // Pulses the light background from 1x to 1.1x and back once. With a repeat count of 1 and
        // REVERSE mode, there is one forward pass and one reverse pass of 500 ms each.
        final PropertyValuesHolder x = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f);
        final PropertyValuesHolder y = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f);
        mLightBgAnimator = ObjectAnimator.ofPropertyValuesHolder(mLightBg, x, y);
        mLightBgAnimator.setRepeatCount(1);
        mLightBgAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mLightBgAnimator.setDuration(500);

        // Spins the light view one full turn every 600 ms, repeating until stopSVGAAnim cancels
        // it.
        mLightViewAnimator = ObjectAnimator.ofFloat(mLightView, "rotation", 0f, 360f);
        mLightViewAnimator.setDuration(600);
        mLightViewAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The animators are built before loading starts, so they already exist even if the loader
        // calls back at once.
        SvgaHelper.loadSVGAVideoEntity(rawId, SvgaController.getResourceKey(rawId), achieveLoadListener);
    }

    /**
     * Runs on dismissal. The try/catch logs any error from stopping the animations so the rest of
     * onDismiss still runs.
     */
    private void stopSVGAAnim() {
        try {
            if (mSvgaView != null) {
                mSvgaView.stopAnimation();
                mSvgaView.clearAnimation();
                mSvgaView = null;
            }
            if (mLightBgAnimator != null) {
                mLightBgAnimator.cancel();
                mLightBgAnimator = null;
            }
            if (mLightViewAnimator != null) {
                mLightViewAnimator.cancel();
                mLightViewAnimator = null;
            }
        } catch (Exception ex) {
            LogFacade.exception(TAG, "stopSVGAAnim error", ex);
        }
    }

    /**
     * Each button maps to a share type and to the numeric choice sent to statistics. Weibo reports
     * 5, which the code list below does not include.
     */
    @OnClick({R.id.share_wx_friend, R.id.share_weibo, R.id.share_qq_friend, R.id.share_qq_zone, R.id.share_wx_zone})
    public void onShareClick(View view) {
        //具体分享类型，用户点击类型，0-未知，1-QQ，2-QQ空间，3-微信，4-微信朋友圈， 7-保存
        ShareModel.ShareType type;
        int choice = 0;
        if (view.getId() == R.id.share_wx_friend) {
            type = ShareModel.ShareType.WXFriends;
            choice = 3;
        } else if (view.getId() == R.id.share_weibo) {
            type = ShareModel.ShareType.SinaWB;
            choice = 5;
        } else if (view.getId() == R.id.share_qq_friend) {
            type = ShareModel.ShareType.QQFriends;
            choice = 1;
        } else if (view.getId() == R.id.share_qq_zone) {
            type = ShareModel.ShareType.QQZone;
            choice = 2;
        } else if (view.getId() == R.id.share_wx_zone) {
            type = ShareModel.ShareType.WXZone;
            choice = 4;
        } else {
            type = null;
        }
        if (type == null) {
            LogFacade.error(TAG, "[onShareClick] null type");
            return;
        }
        // Sharing uses the pre-rendered card image. An empty path means it is not ready yet, so
        // generation is requested again and a retry toast appears after 300 ms.
        String path = mShareView.getImagePath();
        if (!TextUtils.isEmpty(path)) {
            if (mUserAchievement != null) {
                WereWolfStatistics.reportObtainAchievementShareEvent(2,
                        choice, mUserAchievement.aid, mAchieveLevel);
            } else {
                LogFacade.error(TAG, "[onShareClick] null achievement");
            }
            // The statistics report is skipped when the achievement is null, but the image is
            // still shared.
            MakeFriendsApplication.instance().getModel(ShareModel.class).shareOnlyImage(path, type, 6);
        } else {
            LogFacade.error(TAG, "[onShareClick] empty path");
            mShareView.generateImage();
            VLScheduler.instance.schedule(300, 0, new VLBlock() {
                @Override
                protected void process(boolean b) {
                    MFToast.showWarning("分享内容生成中，请重试");
                }
            });
        }
    }

    @OnClick(R.id.save)
    public void onSaveClick() {
        // Reports choice 7, the save code, before saving.
        if (mUserAchievement != null) {
            WereWolfStatistics.reportObtainAchievementShareEvent(2,
                    7, mUserAchievement.aid, mAchieveLevel);
        }
        // Saving is handed to VLScheduler rather than done inline. The card bitmap is read from
        // the share view when the block runs.
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean b) {
                YYImageUtils.saveImgToAlbum(mShareView.getViewBitmap(), mShareView.getFileName(), null, true);
            }
        });
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering here pairs with the addObserver in onCreate. Showing the next queued
        // dialog comes last, so the queue continues however this dialog was dismissed.
        NotificationCenter.INSTANCE.removeObserver(this);
        stopSVGAAnim();
        GameDialogManager.instance().showFirstDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // The back key is consumed, so pressing it never dismisses this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The card image is generated at show time, before the medal has loaded, and generated
        // again when the medal arrives.
        if (mShareView != null) {
            mShareView.generateImage();
        }
        // onShow reports event type 1 with choice 0, while share and save clicks report type 2
        // with their choice codes.
        if (mUserAchievement != null) {
            WereWolfStatistics.reportObtainAchievementShareEvent(1,
                    0, mUserAchievement.aid, mAchieveLevel);
        }
    }

    /**
     * Shows the dialog with a fixed sample achievement that has two levels, parsed from inline
     * JSON, so the full display path can be run without server data.
     */
    public static void test() {
        showDialog(JsonHelper.fromJson("{\n" +
                "    \"aid\":2,\n" +
                "    \"name\":\"连胜大师\",\n" +
                "    \"currentCValue\":0,\n" +
                "    \"popupTiming\":\"GAME_END\",\n" +
                "    \"levelInfos\":[\n" +
                "        {\n" +
                "            \"level\":1,\n" +
                "            \"date\":1498052666,\n" +
                "            \"status\":\"INPROGRESS\",\n" +
                "            \"differCValueToNext\":10,\n" +
                "            \"desc\":\"连续胜利4局\",\n" +
                "            \"upDesc\":\"再多连胜10局即可升级成就\",\n" +
                "            \"medalUrl\":\"https://images.example/zbase_1463591930097391338.png\",\n" +
                "            \"bonusType\":\"HLB\",\n" +
                "            \"bonus\":100,\n" +
                "            \"cvalue\":4\n" +
                "        },\n" +
                "        {\n" +
                "            \"level\":2,\n" +
                "            \"date\":1498052666,\n" +
                "            \"status\":\"INPROGRESS\",\n" +
                "            \"differCValueToNext\":-1,\n" +
                "            \"desc\":\"连续胜利10局\",\n" +
                "            \"upDesc\":\"\",\n" +
                "            \"medalUrl\":\"https://images.example/zbase_-7449698828984700765.png\",\n" +
                "            \"bonusType\":\"HLB\",\n" +
                "            \"bonus\":300,\n" +
                "            \"cvalue\":10\n" +
                "        }\n" +
                "    ]\n" +
                "}", UserAchievementVo.UserAchievement.class));
    }

    @Override
    public void onScreenShotted(String path, long id) {
        if (mUserAchievement != null) {
            // The detail string joins aid, level and a flag: a level of -1 gives flag 0 and any
            // other level gives 1. For example, aid 2 at level 1 gives "2_1_1".
            WereWolfStatistics.reportScreenShotEvent("cj",
                    mUserAchievement.aid + "_" + mAchieveLevel + "_" + (mAchieveLevel == -1 ? 0 : 1));
        }
    }

    @OnClick(R.id.all_skip)
    public void allSkipClick() {
        // The manager is cleared before dismiss, so the showFirstDialog call in onDismiss runs
        // after the clear.
        GameDialogManager.instance().clearAll();
        dismiss();
    }

    @Override
    public void onUpdateCount() {
        // The skip-all row appears only when two or more dialogs are queued. For example, a size
        // of 1 hides it, and a size of 3 shows it with the count text reading 3.
        if (allSkipContainer != null && tvCountMessage != null) {
            int size = GameDialogManager.instance().size();
            allSkipContainer.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            tvCountMessage.setText(String.format(Locale.getDefault(), "剩余%d条信息", size));
        }
    }
}
