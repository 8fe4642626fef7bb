/*
 * Builds the win screen shown after a competition. It inflates its layout, fills rank, notice,
 * coin and reward cards from a CompetitionResultData, and plays a staged entrance animation from a
 * posted runnable. When the coin row finishes fading in, it notifies observers and, half a second
 * later, fades in the share row and close button. Share buttons turn the photo view's generated
 * image into a share request, the save button writes that image to the album, and the close button
 * asks observers to close the dialog and quit the game. Detaching releases the animations, the
 * pending runnable and the observer registration.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.widget.FlowersFallAnimation;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CompetitionResultData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

public class WerewolfCompetitionWinView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "WerewolfCompetitionWinView";
    /**
     * Time in milliseconds for one full 0 to 360 degree turn of the light view; the turn restarts
     * forever.
     */
    static final int ANIM_DURATION = 2000;

    @NonNull
    Context mContext;

    @NonNull
    FlowersFallAnimation flowersFallAnimation;

    /**
     * Starts the share and close fade. It is kept as a field so onDetachedFromWindow can remove it
     * if it is still queued on the UI thread.
     */
    Runnable mCloseRunnable;

    View mRootView;
    View mRootBGView;
    View mContentBGView;
    View mTopLayout;
    View mRewardCoinLayout;
    View mRewardLabLayout;
    View mClose;


    TextView mNoticeView;

    View mShareDivView;
    View mShareContent;

    View mNormalRankLayout;
    ImageView mRankTopView;
    TextView mNormalRankTitleTextView;
    TextView mRankTextView;
    View mLightView;
    LinearLayout mCardLayout;
    TextView mCoinTextView;

    View mWXZone;
    View mWXFriend;
    View mSina;
    View mQQFriend;
    View mQQZone;

    View mSaveLocal;
    WerewolfCompetitionWinPhotoView mWerewolfCompetitionWinPhotoView;

    /**
     * Null until setData is called. While it is null, showData does nothing and the coin counter
     * animates from 0 to 0.
     */
    @Nullable
    CompetitionResultData mData;

    /**
     * Endless rotation of mLightView. It is held here so it can be cancelled on detach, because it
     * never ends by itself.
     */
    ObjectAnimator rotationAnim;

    public WerewolfCompetitionWinView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCompetitionWinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCompetitionWinView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_competition_result_win,this,true);
        // The context must be a VLActivity, or this cast throws ClassCastException. The falling
        // flowers are drawn into their own container inside the inflated layout.
        flowersFallAnimation = new FlowersFallAnimation((VLActivity)context, (FrameLayout) mRootView.findViewById(R.id.ww_competition_result_flowers_content));
        findView(mRootView);
        loadImage();
        WerewolfModel.instance.reportShareEvent(7,1,0);
        // Registered here and removed again in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findView(View view) {
        mNormalRankLayout = view.findViewById(R.id.ww_competition_result_normal_layout);
        mRankTopView = view.findViewById(R.id.ww_competition_result_rank_top);
        mNormalRankTitleTextView = view.findViewById(R.id.ww_competition_result_rank_normal);
        mRankTextView = view.findViewById(R.id.ww_competition_win_rank_text);
        mLightView = view.findViewById(R.id.ww_competition_result_award_light);

        mWXZone = view.findViewById(R.id.share_wx_zone);
        mWXFriend = view.findViewById(R.id.share_wx_friend);
        mSina = view.findViewById(R.id.share_weibo);
        mQQFriend = view.findViewById(R.id.share_qq_friend);
        mQQZone = view.findViewById(R.id.share_qq_zone);

        mSaveLocal = view.findViewById(R.id.save_local);
        // Unlike its neighbours, this lookup uses the view's own findViewById. It reaches the same
        // tree because the layout was inflated with this view as its attached parent.
        mWerewolfCompetitionWinPhotoView = findViewById(R.id.ww_competition_photo_view);
        mCardLayout = view.findViewById(R.id.ww_competition_result_rewards_card_layout);
        mCoinTextView = view.findViewById(R.id.ww_competition_result_rewards_coin);
        mRootBGView = view.findViewById(R.id.ww_competition_result_background);
        mContentBGView = view.findViewById(R.id.ww_competition_result_content_bg_layout);
        mTopLayout = view.findViewById(R.id.ww_competition_result_top_layout);
        mNoticeView = view.findViewById(R.id.ww_competition_win_lab);
        mRewardLabLayout = view.findViewById(R.id.ww_competition_result_rewards_lab_layout);
        mRewardCoinLayout = view.findViewById(R.id.ww_competition_result_rewards_coin_layout);
        mShareDivView = view.findViewById(R.id.ww_competition_share_div);
        mShareContent = view.findViewById(R.id.share_container);
        mClose = view.findViewById(R.id.ww_competition_result_win_close);
        // A close click fires two notifications in this order: the dialog-close observer first,
        // then the quit-game observer.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICompetitonDialogCloseCallback.class).onCompetitionDialogCloseCallback();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
            }
        });
        // initAnim is posted rather than called, so it runs after the constructor returns. A
        // caller that calls setData right after construction will therefore have mData set before
        // initAnim reads it for the coin counter's end value.
        mClose.post(new Runnable() {
            @Override
            public void run() {
                initAnim();
            }
        });
        mSaveLocal.setOnClickListener(this);
        mWXZone.setOnClickListener(this);
        mWXFriend.setOnClickListener(this);
        mSina.setOnClickListener(this);
        mQQFriend.setOnClickListener(this);
        mQQZone.setOnClickListener(this);
    }


    private void loadImage() {
        // Any Throwable raised while setting the two backgrounds, errors included, is logged and
        // swallowed, so the view still builds without them.
        try {
            mRootBGView.setBackgroundResource(R.drawable.ww_competition_win_bg);
            mContentBGView.setBackgroundResource(R.drawable.ww_competition_result_content_win_bg);
        }catch (Throwable ignored) {
            Logger.info(TAG,"loadImage throwable");
        }
    }

    /**
     * The photo view gets the same result, because it produces the image used by the share and
     * save actions.
     */
    public void setData(final CompetitionResultData data) {
        mData = data;
        mWerewolfCompetitionWinPhotoView.setData(mData);
        showData();
    }

    public void showData() {
        if (mData != null) {
            // Ranks 1 to 3 show a medal image. Any other value, including 0 or a negative number,
            // hides the medal and shows the plain layout with the number; for example, rank 7
            // shows "7".
            switch (mData.rank) {
                case 1:
                    mRankTopView.setImageResource(R.drawable.ww_competition_first);
                    break;
                case 2:
                    mRankTopView.setImageResource(R.drawable.ww_competition_second);
                    break;
                case 3:
                    mRankTopView.setImageResource(R.drawable.ww_competition_third);
                    break;
                default:
                    mRankTopView.setVisibility(GONE);
                    mNormalRankLayout.setVisibility(VISIBLE);
                    mNormalRankTitleTextView.setText(String.valueOf(mData.rank));
                    break;
            }
            // A null or empty notice leaves whatever text the layout already holds.
            if (!StringUtils.isNullOrEmpty(mData.notice)) {
                mNoticeView.setText(mData.notice);
            }

            mRankTextView.setText(MakeFriendsApplication.getApplication().getString(R.string.ww_competition_rank_text,mData.rank));
            // The final coin amount is written here first. The counting animator in initAnim
            // overwrites it once that animator runs.
            mCoinTextView.setText(MakeFriendsApplication.getApplication().getString(R.string.ww_competition_rewards_coin,mData.coin));
            // Cards are appended without clearing mCardLayout, so each call to showData adds
            // another full set of reward views.
            if (mData.mRewardCards != null) {
                WerewolfCompetitionRewardView cardView;
                for (WerewolfCompetitionRewardView.RewardCardData item : mData.mRewardCards) {
                    cardView = new WerewolfCompetitionRewardView(getContext());
                    cardView.setData(item);
                    mCardLayout.addView(cardView);
                }
            }
        }
    }

    /**
     * Builds one AnimatorSet with this timing, in milliseconds from its start. The background
     * fades and the content scales and fades over 0 to 300, while the content rises 0 to 600 and
     * settles 600 to 800. The top block fades 300 to 500, grows and rises 300 to 600, and settles
     * 600 to 800. The light fades in from 300 while it rotates. The notice and rank fade 600 to
     * 1000. The reward rows fade 800 to 1000 while the coin count runs 800 to 1400.
     */
    private void initAnim() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotationAnim = ObjectAnimator.ofFloat(mLightView, "rotation", 0f, 360f);
        rotationAnim.setDuration(ANIM_DURATION);
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnim.setInterpolator(linearInterpolator);
        ObjectAnimator rootAlphaAnim = ObjectAnimator.ofFloat(mRootBGView,"alpha",0f,1f);
        rootAlphaAnim.setDuration(300);
        ObjectAnimator contentScaleYAnim = ObjectAnimator.ofFloat(mContentBGView,"scaleY",0f,1f);
        ObjectAnimator contentScaleXAnim = ObjectAnimator.ofFloat(mContentBGView,"scaleX",0f,1f);
        contentScaleYAnim.setDuration(300);
        contentScaleXAnim.setDuration(300);
        ObjectAnimator contentAlphaAnim = ObjectAnimator.ofFloat(mContentBGView,"alpha",0f,1f);
        contentAlphaAnim.setDuration(300);
        // The content rises 20 pixels past its rest position, then contentTranslateSettleAnim
        // brings it back to 0, giving a small overshoot.
        ObjectAnimator contentTranslateUpAnim = ObjectAnimator.ofFloat(mContentBGView,"translationY",100,-20);
        contentTranslateUpAnim.setDuration(600);
        ObjectAnimator contentTranslateSettleAnim = ObjectAnimator.ofFloat(mContentBGView,"translationY",-20,0);
        contentTranslateSettleAnim.setDuration(200);
        ObjectAnimator topAlphaAnim = ObjectAnimator.ofFloat(mTopLayout,"alpha",0f,1f);
        topAlphaAnim.setDuration(200);
        // Visibility is switched on only when the fade actually starts, after its delay inside the
        // set. The light, notice, rank and reward views use the same pattern.
        topAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTopLayout.setVisibility(View.VISIBLE);
            }
        });
        // Grows from 30% to 110%, then the settle animators shrink it to 100%, giving a bounce.
        ObjectAnimator topScaleYUpAnim = ObjectAnimator.ofFloat(mTopLayout,"scaleY",0.3f,1.1f);
        topScaleYUpAnim.setDuration(300);
        ObjectAnimator topScaleXUpAnim = ObjectAnimator.ofFloat(mTopLayout,"scaleX",0.3f,1.1f);
        topScaleXUpAnim.setDuration(300);
        ObjectAnimator topScaleYSettleAnim = ObjectAnimator.ofFloat(mTopLayout,"scaleY",1.1f,1f);
        topScaleYSettleAnim.setDuration(200);
        ObjectAnimator topScaleXSettleAnim = ObjectAnimator.ofFloat(mTopLayout,"scaleX",1.1f,1f);
        topScaleXSettleAnim.setDuration(200);
        ObjectAnimator topTranslateUpAnim = ObjectAnimator.ofFloat(mTopLayout,"translationY",60,-20);
        topTranslateUpAnim.setDuration(300);
        ObjectAnimator topTranslateSettleAnim = ObjectAnimator.ofFloat(mTopLayout,"translationY",-20,0);
        topTranslateSettleAnim.setDuration(200);
        ObjectAnimator lightAlphaAnim = ObjectAnimator.ofFloat(mLightView,"alpha",0f,1f);
        lightAlphaAnim.setDuration(500);
        lightAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLightView.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator noticeAlphaAnim = ObjectAnimator.ofFloat(mNoticeView, "alpha", 0f, 1f);
        noticeAlphaAnim.setDuration(400);
        noticeAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mNoticeView.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator rankAlphaAnim = ObjectAnimator.ofFloat(mRankTextView, "alpha", 0f, 1f);
        rankAlphaAnim.setDuration(400);
        rankAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRankTextView.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator rewardLabAlphaAnim = ObjectAnimator.ofFloat(mRewardLabLayout,"alpha",0f,1f);
        rewardLabAlphaAnim.setDuration(200);
        rewardLabAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRewardLabLayout.setVisibility(View.VISIBLE);
            }
        });

        final AnimatorSet shareAnimatorSet = new AnimatorSet();
        shareAnimatorSet.playTogether(ObjectAnimator.ofFloat(mShareDivView,"alpha",0f,1f),
                ObjectAnimator.ofFloat(mShareContent,"alpha",0f,1f),
                ObjectAnimator.ofFloat(mClose,"alpha",0f,1f));
        shareAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mShareDivView.setVisibility(VISIBLE);
                mShareContent.setVisibility(VISIBLE);
                mClose.setVisibility(VISIBLE);
            }
        });
        shareAnimatorSet.setDuration(300);
        // The share row and close button appear only through this runnable, which the coin fade's
        // end listener queues.
        mCloseRunnable = new Runnable() {
            @Override
            public void run() {
                shareAnimatorSet.start();
            }
        };

        ObjectAnimator rewardCoinAlphaAnim = ObjectAnimator.ofFloat(mRewardCoinLayout,"alpha",0f,1f);
        rewardCoinAlphaAnim.setDuration(200);
        rewardCoinAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRewardCoinLayout.setVisibility(View.VISIBLE);
            }

            // Fires once the coin row has faded in, about 1000 ms in. Observers are notified, and
            // the share fade is queued for 500 ms later, around 1500 ms.
            @Override
            public void onAnimationEnd(Animator animation) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICompetitorRewardAnimCallback.class).onCompetitionRewardAnimCallback();
                TaskScheduler.runOnUIThread(mCloseRunnable, 500);
            }
        });

        // Counts from 0 to the reward coin amount over 600 ms with the default
        // accelerate-decelerate interpolator. For example, 200 coins ends showing 200; with no
        // data the count stays at 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,mData !=null? mData.coin :0);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoinTextView.setText(MakeFriendsApplication.getApplication().getString(R.string.ww_competition_rewards_coin, animation.getAnimatedValue()));
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rootAlphaAnim)
                .with(contentScaleXAnim)
                .with(contentScaleYAnim)
                .with(contentAlphaAnim)
                .with(contentTranslateUpAnim);
        // Each after(...) ties a stage to the end of the named animator, not to a whole earlier
        // group. This is what produces the overlapping timeline described above initAnim.
        animatorSet.play(contentTranslateSettleAnim).after(contentTranslateUpAnim);

        animatorSet.play(topAlphaAnim)
                .with(topScaleYUpAnim)
                .with(topScaleXUpAnim)
                .with(topTranslateUpAnim)
                .after(rootAlphaAnim);
        // The settle stage follows topScaleXUpAnim, which ends at 600 ms, so the bounce back to
        // 100% runs 600 to 800.
        animatorSet.play(topScaleYSettleAnim)
                .with(topScaleXSettleAnim)
                .with(topTranslateSettleAnim)
                .after(topScaleXUpAnim);

        animatorSet.play(lightAlphaAnim)
                .with(rotationAnim)
                .after(rootAlphaAnim);

        animatorSet.play(noticeAlphaAnim)
                .with(rankAlphaAnim)
                .after(topTranslateUpAnim);

        animatorSet.play(rewardLabAlphaAnim)
                .with(rewardCoinAlphaAnim)
                .with(valueAnimator)
                .after(contentTranslateSettleAnim);

        animatorSet.start();
        rotationAnim.start();
        if (flowersFallAnimation != null) {
            flowersFallAnimation.startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flowersFallAnimation != null) {
            flowersFallAnimation.clear();
        }
        if (rotationAnim != null) {
            rotationAnim.cancel();
        }
        if (mCloseRunnable != null) {
            TaskScheduler.removeUICallback(mCloseRunnable);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onClick(View v) {
        // All five share buttons go to onShareClick. The save button hands its work to
        // TaskScheduler.execute instead of running it inline; that work reports the event and
        // saves the photo view's bitmap to the album.
        switch (v.getId()) {
            case R.id.share_weibo:
            case R.id.share_qq_zone:
            case R.id.share_qq_friend:
            case R.id.share_wx_friend:
            case R.id.share_wx_zone:
                onShareClick(v);
                break;
            case R.id.save_local:
                TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        WerewolfModel.instance.reportShareEvent(7, 1 ,7);
                        YYImageUtils.saveImgToAlbum(mWerewolfCompetitionWinPhotoView.getViewBitmap(),mWerewolfCompetitionWinPhotoView.getFileName(),null,true);
                    }
                });
                break;
        }
    }

    /**
     * Maps the clicked button to a share target and reports that button's event before sharing. An
     * unknown id logs an error and returns without reporting.
     */
    public void onShareClick(View v) {
        final ShareModel.ShareType type;
        final int id = v.getId();
        if (id == R.id.share_wx_friend) {
            type = ShareModel.ShareType.WXFriends;
            WerewolfModel.instance.reportShareEvent(7, 2, 4);
        } else if (id == R.id.share_weibo) {
            type = ShareModel.ShareType.SinaWB;
            WerewolfModel.instance.reportShareEvent(7, 2, 5);
        } else if (id == R.id.share_qq_friend) {
            type = ShareModel.ShareType.QQFriends;
            WerewolfModel.instance.reportShareEvent(7, 2, 1);
        } else if (id == R.id.share_qq_zone) {
            type = ShareModel.ShareType.QQZone;
            WerewolfModel.instance.reportShareEvent(7, 2, 2);
        } else if (id == R.id.share_wx_zone) {
            type = ShareModel.ShareType.WXZone;
            WerewolfModel.instance.reportShareEvent(7, 2, 3);
        }else{
            type = null;
        }

        if (type == null) {
            Logger.error(TAG,"[onShareClick] null type");
            return;
        }
        final String imagePath = mWerewolfCompetitionWinPhotoView.getImagePath();
        // Sharing needs an image file the photo view has already generated. If there is none yet,
        // generation starts, and after 300 ms a warning toast asks the user to retry; this click
        // shares nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            MakeFriendsApplication.instance().getModel(ShareModel.class).shareOnlyImage(imagePath, type, 7);
        } else {
            Logger.error(TAG,"[onShareClick] empty path");
            mWerewolfCompetitionWinPhotoView.generateImage();
            VLScheduler.instance.schedule(300, 0, new VLBlock() {
                @Override
                protected void process(boolean timeout) {
                    MFToast.showWarning("分享内容生成中，请重试");
                }
            });
        }
    }
}
