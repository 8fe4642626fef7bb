/*
 * Plays big-gift animations one at a time. showBigGift takes the next waiting gift from
 * WWSendGiftModel and builds its SVGA drawable in a TaskScheduler task, then playGiftAnimator
 * fills in the sender and receiver panel, scales it in and plays the SVGA once. mPlaying is the
 * shared guard: it is set when a gift is taken and cleared on SVGA finish, on a load failure, when
 * the view goes GONE, on detach, on the timeout and on leaving the gift stage. onFinished calls
 * showBigGift again, so waiting gifts play back to back. Stage changes arrive as a
 * NotificationCenter observer, added in the constructor and removed on detach.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

import nativemap.java.Types;

/**
 *
 * 发大礼物
 */
public class SendGiftView extends RelativeLayout implements IWWCallback.StageChange {

    private static final String TAG = SendGiftView.class.getSimpleName();

    /**
     * Milliseconds before CheckRunnable hides the view and clears mPlaying, so a stuck animation
     * cannot make later showBigGift calls return early forever; 10000 ms is 10 s.
     */
    private static final int AUTO_CLOSE_TIME = 10000;

    @BindView(R.id.ww_gift_sender_portrait)
    CircleImageView mWwGiftSenderPortrait;
    @BindView(R.id.ww_gift_sender_number)
    ImageView mWwGiftSenderNumber;
    @BindView(R.id.ww_game_sender_info)
    FrameLayout mWwGameSenderInfo;
    @BindView(R.id.ww_game_send)
    ImageView mWwGameSend;
    @BindView(R.id.ww_gift_receiver_portrait)
    CircleImageView mWwGiftReceiverPortrait;
    @BindView(R.id.ww_gift_receiver_number)
    ImageView mWwGiftReceiverNumber;
    @BindView(R.id.ww_game_gift_info_container)
    RelativeLayout mWwGameGiftInfoContainer;
    @BindView(R.id.ww_game_big_gift)
    SVGAImageView mWwGameBigGift;
    @BindView(R.id.ww_game_gift_top_light)
    ImageView mWwGameGiftTopLight;
    @BindView(R.id.ww_game_gift_bottom_light)
    ImageView mWwGameGiftBottomLight;
    @BindView(R.id.ww_big_gift_combo)
    WWGiftComboNumber mWwBigGiftCombo;
    @BindView(R.id.iv_gift_num_one)
    ImageView ivGiftNumOne;
    @BindView(R.id.iv_gift_num_two)
    ImageView ivGiftNumTwo;
    @BindView(R.id.iv_gift_num_three)
    ImageView ivGiftNumThree;
    @BindView(R.id.ll_gift_coin)
    LinearLayout llGiftCoin;

    /**
     * Source of waiting gifts: getWaitingBigGift hands out the next one and clearWaitingBigGift
     * drops them on a stage change.
     */
    private WWSendGiftModel mWWSendGiftModel;
    /**
     * Built drawables keyed by gift type, created lazily inside the background task on first use.
     */
    private Map<Integer, SVGADrawable> mSVGADrawableCache;
    private IWWModelInterface mIWWModelInterface;
    /**
     * True from the moment a gift is taken until it finishes or is abandoned; while true,
     * showBigGift does nothing.
     */
    private boolean mPlaying;
    /**
     * The gift being shown; background results are compared against it by identity to drop work
     * for a gift that is no longer current.
     */
    private WerewolfGiftModel.ReceiveGift mReceiveGift;

    private ObjectAnimator mScaleAnimator; // 放大动画
    private ObjectAnimator mTopLightAnimator;
    private ObjectAnimator mBottomLightAnimator;
    /**
     * At most one timeout is pending: showBigGift removes the previous runnable before posting a
     * new one.
     */
    private CheckRunnable mCheckRunnable;
    /**
     * Parsed once for the special type 250011 and reused, with a new drawable and text built
     * around it on each play.
     */
    private SVGAVideoEntity wishSvgaVideoEntity;

    public SendGiftView(Context context) {
        this(context, null);
    }

    public SendGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, or the required views are not yet in the
        // hierarchy.
        inflate(context, R.layout.ww_game_gift_animator_view, this);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        mWWSendGiftModel = VLModelManager.getModel(WWSendGiftModel.class);
        mIWWModelInterface = WerewolfModel.getCurrentModel();

        // Only onFinished acts. Since setLoops(1) is used, it fires once per gift.
        mWwGameBigGift.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hides the view, frees the guard and pulls the next waiting gift. If none is
                // waiting, getWaitingBigGift returns null and nothing plays.
                setVisibility(GONE);
                mPlaying = false;
                showBigGift();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Returns at once while a gift is playing. Otherwise it takes a gift, arms the timeout and
     * schedules the drawable load. Any exception here, including from the config lookup, resets
     * mPlaying in the catch.
     */
    public void showBigGift() {
        LogFacade.info(TAG,"showBigGift %s ", mPlaying);
        if (!mPlaying) {
            mReceiveGift = mWWSendGiftModel.getWaitingBigGift();
            if (mReceiveGift != null) {
                mPlaying = true;
                // An older timeout still pending would otherwise hide the new gift before its full
                // 10 s.
                if(mCheckRunnable != null) {
                    TaskScheduler.getMainHandler().removeCallbacks(mCheckRunnable);
                }
                mCheckRunnable = new CheckRunnable();
                TaskScheduler.getMainHandler().postDelayed(mCheckRunnable, AUTO_CLOSE_TIME);
                try {
                    // The config is read on the calling thread. The task captures it as value, and
                    // gift is captured as a final copy for the identity checks later.
                    final WerewolfGiftModel.WerewolfEmotionInfo value = WerewolfModel.instance.giftModel().getEmotionConfig(mReceiveGift.type);
                    final WerewolfGiftModel.ReceiveGift gift = mReceiveGift;
                    TaskScheduler.execute(new TaskScheduler.Task<SVGADrawable>() {
                        @Override
                        public SVGADrawable doInBackground() {
                            SVGADrawable svgaVideoEntity = null;
                            if(mSVGADrawableCache == null) {
                                mSVGADrawableCache = new HashMap<>();
                            }
                            // A cached drawable is reused for every type except 250011. That type
                            // is always rebuilt, so its dynamic text is applied fresh on each
                            // play.
                            if(mSVGADrawableCache.containsKey(gift.type) && gift.type != 250011) {// 特殊处理心愿道具
                                LogFacade.info(TAG, "showBigGift  doInBackground use cache , giftId %s", gift.type);
                                svgaVideoEntity = mSVGADrawableCache.get(gift.type);
                            } else {
                                try {
                                    // With no config or no actionUrl, the drawable stays null.
                                    // onSuccess then clears mPlaying instead of playing.
                                    if (value != null && value.desc.actionUrl != null) {
                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        if (value.propsId == 250011) {
                                            //请求svg合成语，并显示文案
                                            if(wishSvgaVideoEntity == null) {
                                                // Loads synchronously inside doInBackground;
                                                // wishSvgaVideoEntity keeps the parsed result for
                                                // later plays.
                                                wishSvgaVideoEntity = SvgaHelper.loadSVGAVideoEntitySync(value.desc.actionUrl);
                                            }
                                            TextPaint textPaint = new TextPaint();
                                            textPaint.setTextSize(22.f);
                                            textPaint.setARGB(255, 255, 230, 140);
                                            // Puts receiveWishTip, drawn with this 22-unit,
                                            // light-gold, opaque paint, into the animation slot
                                            // keyed "wenan".
                                            dynamicEntity.setDynamicText(WerewolfGiftModel.receiveWishTip, textPaint, "wenan");
                                            svgaVideoEntity = new SVGADrawable(wishSvgaVideoEntity, dynamicEntity);
                                        } else {
                                            SVGAVideoEntity videoEntity = SvgaHelper.loadSVGAVideoEntitySync(value.desc.actionUrl);
                                            svgaVideoEntity = new SVGADrawable(videoEntity, dynamicEntity);
                                        }
                                        // Stored even for 250011, but that entry is never read
                                        // back because of the check above.
                                        mSVGADrawableCache.put(gift.type, svgaVideoEntity);
                                        LogFacade.info(TAG, "showBigGift  doInBackground use parser , giftId %s", gift.type);
                                    }
                                } catch (Throwable error) {
                                    svgaVideoEntity = null;
                                    // mPlaying is cleared only if this gift is still current, so a
                                    // failure for an old gift cannot unlock a newer one.
                                    if (gift == mReceiveGift) {
                                        mPlaying = false;
                                    }
                                    LogFacade.info(TAG,"showBigGift  Throwable error %s ", error);
                                }

                            }
                            return svgaVideoEntity;
                        }

                        @Override
                        public void onSuccess(SVGADrawable svgaVideoEntity) {
                           // Drops the result if another gift replaced this one or playback was
                           // cancelled meanwhile. Examples are the timeout, becoming GONE, a stage
                           // change or detach.
                           if (gift != mReceiveGift || !mPlaying) {
                               return;
                           }
                           if(svgaVideoEntity != null) {
                               playGiftAnimator(svgaVideoEntity);
                           } else {
                               mPlaying = false;
                               LogFacade.info(TAG, "showBigGift  SVGAVideoEntity null ");
                           }
                        }
                    });
                } catch (Exception error) {
                    mPlaying = false;
                    LogFacade.info(TAG, "showBigGift  load error ");
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the panel, scales it in over 500 ms and starts the SVGA right away. The coin and combo
     * badges appear only when the scale ends, followed by the light sweep.
     */
    private void playGiftAnimator(SVGADrawable svgaVideoEntity) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        mScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mWwGameGiftInfoContainer, scaleX, scaleY).setDuration(500);
        WerewolfGiftModel.WerewolfEmotionInfo info = WerewolfModel.instance.giftModel().getEmotionConfig(mReceiveGift.type);
        // The coin bonus is the diamondBonus of the first pricing entry. It stays 0 when the
        // config or its list is missing or empty.
        int diamondBonus = 0;
        if(info != null) {
            if(info.pricingList != null && info.pricingList.size() > 0) {
                diamondBonus = info.pricingList.get(0).diamondBonus;
            }
        }
        // With no comboInfo, comboHits stays 0 and no combo badge is shown.
        int comboHits = 0;
        if (mReceiveGift.comboInfo != null ) {
            comboHits = mReceiveGift.comboInfo.comboHits;
        }
        // Both values go into the adapter's fields. The locals are reassigned above, so the
        // listener body cannot capture them and reads the fields instead.
        mScaleAnimator.addListener(new ScaleListenerAdapter(diamondBonus, comboHits) {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
                // The combo number stays hidden through the scale-in and appears only at the end,
                // if at all.
                mWwBigGiftCombo.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playLightAnimator();
                if (mReceiveGift != null ) {
                    llGiftCoin.setVisibility(VISIBLE);
                    // A positive bonus is written into the three digit views and pops 0 → 1.5 → 1
                    // over 200 ms. With a bonus of 0, the coin row is hidden again.
                    if (diamondBonus > 0) {
                        CoinGiftNumUpdateUtil.updateCoinGiftNum(diamondBonus, llGiftCoin, ivGiftNumOne, ivGiftNumTwo, ivGiftNumThree);
                        PropertyValuesHolder giftCoinScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.5f, 1f);
                        PropertyValuesHolder giftCoinScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.5f, 1f);
                        ObjectAnimator giftCoinScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(llGiftCoin, giftCoinScaleX, giftCoinScaleY).setDuration(200);
                        giftCoinScaleAnimator.start();
                    } else {
                        llGiftCoin.setVisibility(GONE);
                    }
                    // A single hit shows no combo; for example, comboHits 3 shows the number 3.
                    if (comboHits > 1) {
                        mWwBigGiftCombo.setVisibility(VISIBLE);
                        mWwBigGiftCombo.showComboNumber(mReceiveGift.comboInfo.comboHits);
                    }
                }
            }
        });
        // sender information.
        Types.SPersonBaseInfo giftSenderInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mReceiveGift.fromUid);
        if (giftSenderInfo != null) {
            Image.loadPortrait(giftSenderInfo.portrait, mWwGiftSenderPortrait);
        }
        // The seat index picks the seat-number image via WerewolfUtils.getWerewolfSeatIndexImage.
        int seatIndex = mIWWModelInterface.getSeatIndexByUid(mReceiveGift.fromUid);
        mWwGiftSenderNumber.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, false));

        // receiver
        Types.SPersonBaseInfo receiverInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mReceiveGift.toUid);
        if (receiverInfo != null) {
            Image.loadPortrait(receiverInfo.portrait, mWwGiftReceiverPortrait);
        }
        int receiverSeatIndex = mIWWModelInterface.getSeatIndexByUid(mReceiveGift.toUid);
        mWwGiftReceiverNumber.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(receiverSeatIndex, false));
        // Hidden here so the coin row only shows once the panel has finished scaling in.
        llGiftCoin.setVisibility(GONE);
        mScaleAnimator.start();
        mWwGameBigGift.setImageDrawable(svgaVideoEntity);
        // With one loop and clear-after-stop, the SVGA plays once, leaves no last frame and then
        // triggers onFinished.
        mWwGameBigGift.setClearsAfterStop(true);
        mWwGameBigGift.setLoops(1);
        mWwGameBigGift.startAnimation();
        // Parks the top light just off the left edge and the bottom light at the container's right
        // edge, ready for the first sweep in playLightAnimator.
        mWwGameGiftTopLight.setTranslationX(-mWwGameGiftTopLight.getMeasuredWidth());
        mWwGameGiftBottomLight.setTranslationX(mWwGameGiftInfoContainer.getMeasuredWidth());
    }

    /**
     * Two-phase sweep. First the top light moves right to the container width and the bottom light
     * moves left past its own width, in 600 ms. When the top animator ends, both swap images and
     * sweep back the other way in 400 ms.
     */
    private void playLightAnimator() {
        mTopLightAnimator = ObjectAnimator.ofFloat(mWwGameGiftTopLight, "translationX",
                mWwGameGiftInfoContainer.getMeasuredWidth()).setDuration(600);
        mBottomLightAnimator = ObjectAnimator.ofFloat(mWwGameGiftBottomLight, "translationX",
                -(mWwGameGiftBottomLight.getMeasuredWidth())).setDuration(600);
        mTopLightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Detaches from the finished animator before mTopLightAnimator is replaced with
                // the return sweep.
                mTopLightAnimator.removeListener(this);
                // Snaps both lights to their first-phase end points so the return sweep starts
                // from known positions.
                mWwGameGiftTopLight.setTranslationX(mWwGameGiftInfoContainer.getMeasuredWidth());
                mWwGameGiftBottomLight.setTranslationX(-(mWwGameGiftBottomLight.getMeasuredWidth()));

                mWwGameGiftTopLight.setImageResource(R.drawable.ww_gift_light_right);
                mWwGameGiftBottomLight.setImageResource(R.drawable.ww_gift_light_left);

                mTopLightAnimator = ObjectAnimator.ofFloat(mWwGameGiftTopLight, "translationX",
                        -(mWwGameGiftTopLight.getMeasuredWidth())).setDuration(400);
                mBottomLightAnimator = ObjectAnimator.ofFloat(mWwGameGiftBottomLight, "translationX",
                        mWwGameGiftInfoContainer.getMeasuredWidth()).setDuration(400);

                mTopLightAnimator.start();
                mBottomLightAnimator.start();

            }
        });
        mTopLightAnimator.start();
        mBottomLightAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogFacade.info(TAG,"showBigGift onDetachedFromWindow");
        NotificationCenter.INSTANCE.removeObserver(this);
        if(mCheckRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(mCheckRunnable);
        }
        mPlaying = false;
        if (mScaleAnimator != null) {
            if (mTopLightAnimator != null) {
                mScaleAnimator.cancel();
                mTopLightAnimator.cancel();
                mBottomLightAnimator.cancel();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogFacade.info(TAG,"showBigGift onVisibilityChanged %s", visibility);
        // Any path that hides the view, such as onFinished, CheckRunnable or a stage change,
        // clears mPlaying here as well.
        if(visibility == GONE) {
            mPlaying = false;
        }
    }

    @Override
    public void onStageChanged(int stage) {
        LogFacade.info(TAG,"showBigGift onStageChanged %s", stage);
        // Outside the gift stage, all waiting gifts are dropped and the current SVGA is stopped,
        // so nothing plays until gifts are queued again.
        if (!mIWWModelInterface.isGiftStage()) {
            mWWSendGiftModel.clearWaitingBigGift();
            mWwGameBigGift.stopAnimation();
            setVisibility(GONE);
            mPlaying = false;
        }
    }

    /**
     * Holds diamondBonus and comboHits as fields so the anonymous listener in playGiftAnimator can
     * read values computed in reassigned locals.
     */
    private static abstract class ScaleListenerAdapter extends AnimatorListenerAdapter {
        int diamondBonus;
        int comboHits;
        ScaleListenerAdapter (int diamondBonus,  int comboHits) {
            this.diamondBonus = diamondBonus;
            this.comboHits = comboHits;
        }
    }

    /**
     * Timeout posted by showBigGift. It hides the view and frees the guard but does not call
     * showBigGift, so the next gift waits for another call.
     */
    private class CheckRunnable implements Runnable {
        @Override
        public void run() {
            LogFacade.info(TAG, "showBigGift CheckRunnable");
            SendGiftView.this.setVisibility(View.GONE);
            SendGiftView.this.mPlaying = false;
        }
    }
}
