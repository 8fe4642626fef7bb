/*
 * Shows a popup with one achievement's junior and senior tiers side by side for a given user. The
 * base dialog calls getContentView, which inflates the layout, binds the views and fills them from
 * the achievement and the level the user model reports. Medal images load asynchronously, and once
 * an earned tier's medal arrives an SVGA animation starts on that icon view. The owner can toggle
 * whether this achievement is the showcased one; a successful request updates the showcased id
 * shared through the user model and notifies observers. Dismissing triggers a red-point refresh
 * and stops and releases both icon views.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.achievement.biz.AchievementBiz;
import com.duowan.makefriends.werewolf.dialog.BaseAchievementDialog;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;

import okhttp3.Call;
import okhttp3.Response;

public class AchievementDetailDialog extends BaseAchievementDialog implements DialogInterface.OnDismissListener{
    public static final String TAG = "AchievementDetailDialog";

    /**
     * The switch in initContentDatas treats any value other than 1 or 2 as not earned, which greys
     * out both tiers.
     */
    private int mAchieveLevel;  // 成就等级 -1是未拿到，1是初级，2是高级
    /**
     * Dates the junior and senior tiers were earned, copied from levelInfos; a value of zero or
     * below means the tier shows progress instead of an earned date.
     */
    private long mLowTime = 0;
    private long mHighTime = 0;
    /**
     * Hold the most recent SVGA load callback for each tier; every init*AchieveAnimation call
     * replaces the stored one.
     */
    private SvgaHelper.SVGAVideoEntityLoadListener highAchieveLoadListener;
    private SvgaHelper.SVGAVideoEntityLoadListener lowAchieveLoadListener;

    /**
     * Does nothing for a null context; the wall-click statistic is sent only when uid is the
     * current user, so viewing someone else's achievement is not reported.
     */
    public static void showDialog(Context context, UserAchievementVo.UserAchievement achievement, long uid){
        if (context != null) {
            if(uid == NativeMapModel.myUid()){
                WereWolfStatistics.reportAchieveWallClickEvent(UserAchievementVo.UserAchievement.parseStatisticsData(achievement));
            }
            new AchievementDetailDialog(context, achievement, uid).show();
        }
    }

    private View mContentView;

    private TextView mSubTitleTv;

    private TextView mLowNameTv;
    private TextView mLowRewardTv;
    private TextView mLowConditionTv;
    private TextView mLowAchieveTimeTv;

    private TextView mHighNameTv;
    private TextView mHighRewardTv;
    private TextView mHighConditionTv;
    private TextView mHighAchieveTimeTv;

    private View mLowFilter;
    private View mHighFilter;

    private SVGAImageView mLowIconIv;
    private SVGAImageView mHighIconIv;

    /**
     * The achievement shown and its owner's uid; comparing the uid with the current user decides
     * whether the showcase toggle appears and sends a request.
     */
    private UserAchievementVo.UserAchievement mUserAchievement;
    private long mUid;

    // 展示成就 start
    private TextView mShowAchieveTv;
    private View mLowAchieveShowing;
    private View mHighAchieveShowing;
    /**
     * True when the user model's showcased aid equals this achievement's aid and the achievement
     * is earned; it is flipped only after a successful toggle request.
     */
    private boolean mAchievementShowing;
    // 展示成就 end

    public AchievementDetailDialog(@NonNull Context context, UserAchievementVo.UserAchievement achievement, long uid) {
        super(context);
        mUserAchievement = achievement;
        mUid = uid;
    }

    /**
     * Registers with NotificationCenter for as long as the window is attached;
     * onDetachedFromWindow removes the registration.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * The dialog is its own dismiss listener, so onDismiss can refresh the red point and stop the
     * animations.
     */
    @Override
    protected void initDialog() {
        super.initDialog();
        setOnDismissListener(this);
    }

    /**
     * Order matters: initContentDatas and the click setup use the view fields that
     * initContentViews assigns from mContentView.
     */
    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_achievement_detail, null);
        initContentViews();
        initContentEvents();
        initContentDatas();
        return mContentView;
    }

    @Override
    public int getDialogWidth() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_310);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initContentViews() {
        mSubTitleTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_subtitle);
        mLowNameTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_low_name);
        mLowRewardTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_low_reward);
        mLowConditionTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_low_condition);
        mLowAchieveTimeTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_low_time);

        mHighNameTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_high_name);
        mHighRewardTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_high_reward);
        mHighConditionTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_high_condition);
        mHighAchieveTimeTv = (TextView)mContentView.findViewById(R.id.dialog_achievement_detail_high_time);

        mLowFilter = mContentView.findViewById(R.id.dialog_achievement_detail_low_filter);
        mHighFilter = mContentView.findViewById(R.id.dialog_achievement_detail_high_filter);

        mLowIconIv = (SVGAImageView)mContentView.findViewById(R.id.dialog_achievement_detail_low_icon);
        mHighIconIv = (SVGAImageView)mContentView.findViewById(R.id.dialog_achievement_detail_high_icon);

        mShowAchieveTv = (TextView)mContentView.findViewById(R.id.ww_show_achievement);
        mLowAchieveShowing = mContentView.findViewById(R.id.ww_low_achieve_showing);
        mHighAchieveShowing = mContentView.findViewById(R.id.ww_high_achieve_showing);
    }

    private void initContentEvents() {

    }

    /**
     * Returns early, leaving the layout unfilled, when the achievement or the WerewolfModel
     * instance is null. Otherwise it reads the level, starts the medal loads, and chooses dates
     * and grey filters: level 1 takes the junior date and greys the senior tier, level 2 takes
     * both dates and greys nothing, and any other level greys both.
     */
    private void initContentDatas() {
        if (mUserAchievement == null) {
            LogFacade.info(TAG, "achieeveStatus is null");
            return;
        }

        if (WerewolfModel.instance == null) {
            LogFacade.info(TAG, "WerewolfModel is null");
            return;
        }

        // The level is stored before loadMedalImg so that the image callbacks, which check
        // mAchieveLevel, see the current value.
        mAchieveLevel = WerewolfModel.instance.userModel().getAchieveLevel(mUserAchievement);
        loadMedalImg();

        // levelInfos: index 0 is the junior level, index 1 the senior level
        switch (mAchieveLevel) {
            case 1: {
                if (mUserAchievement.levelInfos != null) {
                    mLowTime = mUserAchievement.levelInfos.get(0).date;
                }

                showSeniorFilter();

                break;
            }
            case 2: {
                if (mUserAchievement.levelInfos != null) {
                    mHighTime = mUserAchievement.levelInfos.get(1).date;
                    mLowTime = mUserAchievement.levelInfos.get(0).date;
                }

                break;
            }
            // Reached for -1 (not earned) and for any other unexpected level.
            default: {
                showJoniorFilter();
                showSeniorFilter();

                break;
            }
        }

        initJuniorAchievement();
        initSeniorAchievement();
        mTitleTv.setText(mUserAchievement.name);
        mSubTitleTv.setText(mUserAchievement.popSubTitle);

        // 自己和有获得成就才能展示
        mAchievementShowing = WerewolfModel.instance.userModel().mShowingAchievementAid == mUserAchievement.aid &&
                WerewolfModel.instance.userModel().getAchieveLevel(mUserAchievement) != -1;

        // When showcased, level 1 marks the junior tier and any other earned level marks the
        // senior tier.
        if (mAchievementShowing) {
            mLowAchieveShowing.setVisibility(mAchieveLevel == 1 ? View.VISIBLE : View.GONE);
            mHighAchieveShowing.setVisibility(mAchieveLevel == 1 ? View.GONE : View.VISIBLE);
        } else {
            mHighAchieveShowing.setVisibility(View.GONE);
            mLowAchieveShowing.setVisibility(View.GONE);
        }

        // The button reads as dismiss while the achievement is showcased and as show otherwise,
        // and only the owner of an earned achievement sees it.
        mShowAchieveTv.setText(mAchievementShowing ? R.string.ww_dismiss_achievement : R.string.ww_show_achievement);
        mShowAchieveTv.setVisibility(mUid == NativeMapModel.myUid() && mAchieveLevel != -1 ? View.VISIBLE : View.GONE);
        mShowAchieveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUid == NativeMapModel.myUid()) {
                    // Passing !mAchievementShowing asks to add the showcase when it is off and to
                    // remove it when it is on.
                    AchievementBiz.addOrRemoveShowAchievementByUid(!mAchievementShowing, mUid, mUserAchievement.aid, new HttpCallBack<HttpBasicVo>() {
                        @Override
                        public void onFailure(Call request, Exception e) {
                            ToastUtil.show("设置失败");
                        }

                        @Override
                        public void onSuccess(Call call, Response response, HttpBasicVo httpBasicVo) {
                            LogFacade.info(TAG, "设置成就成功");
                            mAchievementShowing = !mAchievementShowing;
                            // Writes 0 when this achievement is no longer showcased, so the next
                            // dialog's comparison with the aid fails.
                            WerewolfModel.instance.userModel().mShowingAchievementAid = mAchievementShowing ? mUserAchievement.aid : 0;

                            if (mAchievementShowing) {
                                mLowAchieveShowing.setVisibility(mAchieveLevel == 1 ? View.VISIBLE : View.GONE);
                                mHighAchieveShowing.setVisibility(mAchieveLevel == 1 ? View.GONE : View.VISIBLE);
                            } else {
                                mLowAchieveShowing.setVisibility(View.GONE);
                                mHighAchieveShowing.setVisibility(View.GONE);
                            }

                            mShowAchieveTv.setText(mAchievementShowing ? R.string.ww_dismiss_achievement : R.string.ww_show_achievement);

                            // Lets other listeners for the current user's achievements react to
                            // the changed showcase.
                            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IAchieveQueried.class).onMyAchieveQueried();
                        }
                    });
                }
                // Runs on every click, before the request returns, so the callbacks above execute
                // after the dialog has already closed.
                AchievementDetailDialog.this.dismiss();
            }
        });
    }

    /**
     * Reads medalUrl from levelInfos index 0 and index 1. When a medal finishes loading, it
     * becomes the icon's background and the matching SVGA animation starts, but only if that tier
     * is earned.
     */
    private void loadMedalImg() {
        Image.loadWerewolfAchieve(mUserAchievement.levelInfos.get(0).medalUrl, mLowIconIv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LogFacade.error(TAG, "low medal img load fail");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The junior tier counts as earned at level 1 or 2; the null check skips callbacks
                // that arrive after stopSVGAAnim cleared the field on dismiss.
                if ((mAchieveLevel == 2 || mAchieveLevel == 1) && mLowIconIv != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    initLowAchieveAnimation(mLowIconIv, R.raw.werewolf_achieve_low);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        Image.loadWerewolfAchieve(mUserAchievement.levelInfos.get(1).medalUrl, mHighIconIv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LogFacade.error(TAG, "high medal img load fail");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The senior medal animates only at level 2.
                if (mAchieveLevel == 2 && mHighIconIv != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    initHighAchieveAnimation(mHighIconIv, R.raw.werewolf_achieve_high);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Loads the SVGA entity for rawId under the key "werewolf_achieve" plus the id, then wraps it
     * in a drawable with an empty dynamic entity and starts it on the given view; a null entity
     * leaves the view unchanged.
     */
    private void initLowAchieveAnimation(final SVGAImageView mAchieveIconIV, int rawId){
        lowAchieveLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener(){
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoEntity, String key) {
                if (videoEntity != null) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity, new SVGADynamicEntity());
                    mAchieveIconIV.setImageDrawable(drawable);
                    mAchieveIconIV.startAnimation();
                }
            }
        };
        SvgaHelper.loadSVGAVideoEntity(rawId, "werewolf_achieve" + rawId, lowAchieveLoadListener);
    }

    /**
     * Same steps as initLowAchieveAnimation, but the callback is kept in highAchieveLoadListener;
     * the two tiers pass different raw resources, so their keys differ.
     */
    private void initHighAchieveAnimation(final SVGAImageView mAchieveIconIV, int rawId){
        highAchieveLoadListener = new SvgaHelper.SVGAVideoEntityLoadListener(){
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoEntity, String key) {
                if (videoEntity != null) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity, new SVGADynamicEntity());
                    mAchieveIconIV.setImageDrawable(drawable);
                    mAchieveIconIV.startAnimation();
                }
            }
        };
        SvgaHelper.loadSVGAVideoEntity(rawId, "werewolf_achieve" + rawId, highAchieveLoadListener);
    }

    /**
     * Grey overlays for unearned tiers; these helpers only ever make a filter visible and never
     * hide one.
     */
    private void showJoniorFilter() {
        mLowFilter.setVisibility(View.VISIBLE);
    }

    private void showSeniorFilter() {
        mHighFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the junior tier from levelInfos index 0. When the level is -1 or no positive date was
     * recorded, it shows progress as currentCValue against this tier's cvalue; otherwise it shows
     * the earned date. For example, level 2 with mLowTime 0 still shows progress.
     */
    private void  initJuniorAchievement() {
        mLowNameTv.setText(mUserAchievement.name);
        mLowConditionTv.setText(mUserAchievement.levelInfos.get(0).popCondition);

        if (mUserAchievement.levelInfos != null) {
            mLowRewardTv.setText(UserAchievementVo.UserAchievement.getRewardDesc(mUserAchievement, 1));
        }

        if (mAchieveLevel == -1 || mLowTime <= 0) {
            mLowAchieveTimeTv.setText(String.format(getContext().getResources().getString(R.string.ww_werewolf_achievement_process),
                    mUserAchievement.currentCValue, mUserAchievement.levelInfos.get(0).cvalue));

        } else {
            mLowAchieveTimeTv.setText(String.format(getContext().getResources().getString(R.string.ww_werewolf_achievement_achieve_time),
                    TimeUtil.getYMD2TimeTip(mLowTime)));
        }
    }

    /**
     * Mirrors the junior method with index 1, tier-2 rewards and mHighTime; at level 1, mHighTime
     * stays 0, so the senior tier shows progress toward its cvalue.
     */
    private void initSeniorAchievement() {
        mHighNameTv.setText(mUserAchievement.name);
        mHighConditionTv.setText(mUserAchievement.levelInfos.get(1).popCondition);

        if (mUserAchievement.levelInfos != null) {
            mHighRewardTv.setText(UserAchievementVo.UserAchievement.getRewardDesc(mUserAchievement, 2));
        }

        if (mAchieveLevel == -1 || mHighTime <= 0){
            mHighAchieveTimeTv.setText(String.format(getContext().getResources().getString(R.string.ww_werewolf_achievement_process),
                    mUserAchievement.currentCValue, mUserAchievement.levelInfos.get(1).cvalue));
        } else {
            mHighAchieveTimeTv.setText(String.format(getContext().getResources().getString(R.string.ww_werewolf_achievement_achieve_time),
                    TimeUtil.getYMD2TimeTip(mHighTime)));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NotificationCenter.INSTANCE.getObserver(IRedPonitRefleshCallback.class)
                .onRedPointReflesh();
        stopSVGAAnim();
    }

    /**
     * Nulling the fields makes later medal callbacks skip their work; any exception is logged
     * instead of escaping the dismiss path.
     */
    private void stopSVGAAnim(){
        try {
            if(mLowIconIv!=null){
                mLowIconIv.stopAnimation();
                mLowIconIv.clearAnimation();
                mLowIconIv = null;
            }

            if(mHighIconIv!=null){
                mHighIconIv.stopAnimation();
                mHighIconIv.clearAnimation();
                mHighIconIv = null;
            }
        }catch (Exception e){
            LogFacade.exception(TAG, "stopSVGAAnim error, msg:%s", e, e.getMessage());
        }
    }

    /**
     * Implemented by observers that NotificationCenter reaches when this dialog is dismissed.
     */
    public interface IRedPonitRefleshCallback{
        void onRedPointReflesh();
    }
}
