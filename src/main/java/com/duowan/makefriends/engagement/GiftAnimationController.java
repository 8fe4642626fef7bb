/*
 * Queues gift notifications and plays them one at a time as on-screen animations.
 * addGiftNotification looks up the gift in EngagementModel, works out a display level from the
 * gift's total value, pushes a GiftAnimationInfo onto mInfos and starts playback if nothing is
 * running. checkAnimateGift pops the next entry, and every animation's end or cancel listener
 * calls it again, so the queue drains one entry at a time until pop returns null and mIsRunning is
 * cleared. Gift 20024 plays a YueAnimation chosen by level. Other gifts slide one of two reusable
 * banner views across the screen. onPause stops the chain and onResume restarts it.
 */
package com.duowan.makefriends.engagement;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.engagement.adapter.LoopList;
import com.duowan.makefriends.engagement.view.Yue1Animation;
import com.duowan.makefriends.engagement.view.Yue2Animation;
import com.duowan.makefriends.engagement.view.Yue3Animation;
import com.duowan.makefriends.engagement.view.YueAnimation;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 礼物显示
 */
public class GiftAnimationController {

    private static final String TAG = "GiftAnimation";

    /**
     * Gift id that takes the YueAnimation path in animateGift instead of the sliding banner.
     */
    private static final int YUE_GIFT_ID = 20024;

    private Activity mActivity;

    /**
     * Each banner is created once and added to the root layout, then reused for every gift. This
     * works because only one animation plays at a time.
     */
    private GiftView mSmallAmountGiftView;
    private GiftView mBigAmountGiftView;

    /**
     * Cleared by onPause. While false, new notifications are dropped and checkAnimateGift does
     * nothing, so a finishing animation does not start the next one.
     */
    private boolean mNeedAnimation;
    /**
     * True from the moment an entry is popped for playback until checkAnimateGift finds the queue
     * empty. addGiftNotification checks it so it does not start a second, overlapping animation.
     */
    private boolean mIsRunning;

    /**
     * Pending gift animations. Entries are pushed by addGiftNotification and popped one at a time
     * by checkAnimateGift.
     */
    private LoopList<GiftAnimationInfo> mInfos = new LoopList<>(null, 50);

    public GiftAnimationController(Activity activity, RelativeLayout root) {
        this.mActivity = activity;
        mSmallAmountGiftView = new SmallAmountGift(activity);
        root.addView(mSmallAmountGiftView.getView());
        mBigAmountGiftView = new BigAmountGift(activity);
        root.addView(mBigAmountGiftView.getView());
        mNeedAnimation = true;
        mIsRunning = false;
    }

    /**
     * Pops and plays the next pending gift. It is the single step that advances the queue and is
     * reached from addGiftNotification, onResume and every animation's end or cancel callback. A
     * null pop means the queue is empty, so mIsRunning goes false and the next push can restart
     * playback.
     */
    private void checkAnimateGift() {
        if (mNeedAnimation) {
            MLog.info(TAG, "checkAnimateGift, size: %d", mInfos.size());
            GiftAnimationInfo animationInfo = mInfos.pop();
            if (animationInfo != null) {
                mIsRunning = true;
                animateGift(animationInfo);
            } else {
                mIsRunning = false;
            }
        }
    }

    /**
     * Re-enables playback and pops immediately, so entries still in mInfos start playing without
     * waiting for a new notification.
     */
    public void onResume() {
        mNeedAnimation = true;
        checkAnimateGift();
    }

    /**
     * Blocks further playback and calls reset on the pending list. An animation already in
     * progress still runs to its end, but its end callback then does nothing.
     */
    public void onPause() {
        mNeedAnimation = false;
        mInfos.reset();
    }

    private void animateGift(GiftAnimationInfo giftSendInfo) {
        if (giftSendInfo.giftId == YUE_GIFT_ID) {
            playYueAnimation(giftSendInfo);
        } else {
            playNormalAnimation(giftSendInfo);
        }
    }

    /**
     * Levels 5 and above use Yue3, levels 3–4 use Yue2 and level 2 uses Yue1. For example, level 4
     * gives Yue2Animation.
     */
    private void playYueAnimation(GiftAnimationInfo giftSendInfo) {
        YueAnimation yueAnimation;
        if (giftSendInfo.level >= 5) {
            yueAnimation = new Yue3Animation(mActivity);
        } else if (giftSendInfo.level >= 3) {
            yueAnimation = new Yue2Animation(mActivity);
        } else if (giftSendInfo.level >= 2) {
            yueAnimation = new Yue1Animation(mActivity);
        } else {
            // Level 1 has no Yue animation. Skipping straight to the next entry keeps the queue
            // moving; without this call, mIsRunning would stay true and nothing further would
            // play.
            checkAnimateGift();
            return;
        }

        yueAnimation.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Both end and cancel advance the queue, so an interrupted animation does not stall
            // later gifts.
            @Override
            public void onAnimationEnd(Animator animation) {
                checkAnimateGift();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                checkAnimateGift();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        yueAnimation.startAnimation();
    }

    /**
     * A gift count of 188 or more uses the big banner, which has four digit slots. Smaller counts
     * use the small banner, which has three.
     */
    private void playNormalAnimation(GiftAnimationInfo giftSendInfo) {
        GiftView view;
        if (giftSendInfo.count >= 188) {
            view = mBigAmountGiftView;
        } else {
            view = mSmallAmountGiftView;
        }

        playNormalAnimation(view, giftSendInfo);
    }

    /**
     * The banner slides in from the left edge over 200 ms and holds for 3000 ms. It then slides
     * out to the right over 200 ms, for about 3.4 s in total.
     */
    private void playNormalAnimation(final GiftView giftView, GiftAnimationInfo giftSendInfo) {
        MLog.info(TAG, "play animation, level: %s", giftSendInfo.level);

        // Fills the shared banner with this gift's data before it is shown. This is safe only
        // because the previous use of the same view has already ended.
        giftView.setSendGiftInfo(giftSendInfo);
        AnimatorSet animatorSet = new AnimatorSet();
        int screenWidth = DimensionUtil.getScreenWidth(mActivity);
        Animator in = ObjectAnimator.ofFloat(giftView.getView(), "translationX", -screenWidth, 0);
        in.setDuration(200);
        Animator out = ObjectAnimator.ofFloat(giftView.getView(), "translationX", 0, screenWidth);
        out.setDuration(200);
        out.setStartDelay(3000);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The banner is created GONE and is made visible only while its animation runs.
                giftView.getView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the banner again, then advances the queue.
                giftView.getView().setVisibility(View.GONE);
                MLog.info(TAG, "end");
                checkAnimateGift();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                giftView.getView().setVisibility(View.GONE);
                MLog.info(TAG, "cancel");
                checkAnimateGift();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // before() makes out start only after in finishes, and out's 3000 ms start delay is
        // counted from that point.
        animatorSet.play(in).before(out);
        animatorSet.start();
    }

    /**
     * Entries are dropped while paused, and also when the gift id has no PropInfo in the model.
     */
    public void addGiftNotification(Types.SSendGiftInfo giftSendInfo) {
        if (mNeedAnimation) {
            EngagementModel model = VLApplication.instance().getModel(EngagementModel.class);
            Types.PropInfo dbInfo = model.getPropInfoById(giftSendInfo.giftId);
            if (dbInfo == null) {
                return;
            }

            // 找到对应的level
            Types.PropLevel level = null;
            // Scans propLevelList from the last entry toward the first and keeps the first level
            // whose levelValue is at most currencyAmount × giftCount. For example, a price of 10
            // and a count of 30 give 300; with levelValues 100 and 500, the 500 entry fails and
            // the 100 entry is kept. If no entry matches, level ends up null.
            for (int i = dbInfo.propLevelList.size() - 1; i >= 0; i--) {
                level = dbInfo.propLevelList.get(i);
                if ((dbInfo.currencyAmount * giftSendInfo.giftCount) >= level.levelValue) {
                    break;
                } else {
                    level = null;
                }
            }

            // When no level threshold is reached, only the current user's own gifts still show, at
            // level 1. Other users' gifts below every threshold, and any level whose value is 0,
            // are not queued.
            boolean isMe = model.getMyUid() == giftSendInfo.senderUid;
            int realLevel = 0;
            if (level != null) {
                realLevel = level.level;
            } else if (isMe) {
                realLevel = 1;
            }
            if (realLevel > 0) {
                GiftAnimationInfo info = new GiftAnimationInfo();
                info.level = realLevel;
                info.giftId = giftSendInfo.giftId;
                info.sender = giftSendInfo.senderName;
                info.receiver = giftSendInfo.receiverName;
                info.giftIcon = dbInfo.staticIcon;
                info.count = giftSendInfo.giftCount;

                mInfos.push(info);
                // Only starts playback when idle. Otherwise the running animation's end callback
                // will pop this entry later.
                if (!mIsRunning) {
                    checkAnimateGift();
                }
            }
        }
    }

    /**
     * Snapshot of one queued gift. The count selects the banner and digit style, and the level
     * selects the background and Yue variant.
     */
    public static class GiftAnimationInfo {
        long giftId;

        /**
         * 礼物等级
         */
        int level;

        /**
         * 赠送者名称
         */
        String sender;

        /**
         * 接收者名称
         */
        String receiver;

        String giftIcon;

        long count;
    }

    /**
     * Base for the two banner views. It maps digits to drawable resources whose style depends on
     * the total count, and maps levels to backgrounds.
     */
    public static abstract class GiftView {

        public abstract View getView();
        public abstract void setSendGiftInfo(GiftAnimationInfo info);

        /**
         * A zero digit is set INVISIBLE rather than GONE, so the digit slot keeps its space in the
         * layout.
         */
        protected void setNotZeroNumImage(ImageView mNumImage, int num, long sendCount) {
            if (num == 0) {
                mNumImage.setVisibility(View.INVISIBLE);
            } else {
                setNumImage(mNumImage, num, sendCount);
            }
        }

        protected void setNumImage(ImageView mNumImage, int num, long sendCount) {
            mNumImage.setVisibility(View.VISIBLE);
            mNumImage.setImageResource(getNumImage(num, sendCount));
        }

        /**
         * The digit style is picked from the whole count, not the digit. Counts of 1314 or more,
         * 520 or more, 188 or more and below 188 each get their own set; for example, count 600
         * draws every digit from the 520 set.
         */
        protected int getNumImage(int num, long sendCount) {
            int imgRes = 0;
            if (sendCount >= 1314) {
                imgRes = get1314NumImage(num);
            } else if (sendCount >= 520) {
                imgRes = get520NumImage(num);
            } else if (sendCount >= 188) {
                imgRes = get188NumImage(num);
            } else {
                imgRes = getNormalNumImage(num);
            }
            return imgRes;
        }

        /**
         * Maps a digit 0–9 to its drawable. Any other value returns 0, meaning no resource.
         */
        private int getNormalNumImage(int num) {
            int imgRes;
            switch (num) {
                // 0-9
                case 0:
                    imgRes = R.drawable.engagement_gift_num_normal_0;
                    break;
                case 1:
                    imgRes = R.drawable.engagement_gift_num_normal_1;
                    break;
                case 2:
                    imgRes = R.drawable.engagement_gift_num_normal_2;
                    break;
                case 3:
                    imgRes = R.drawable.engagement_gift_num_normal_3;
                    break;
                case 4:
                    imgRes = R.drawable.engagement_gift_num_normal_4;
                    break;
                case 5:
                    imgRes = R.drawable.engagement_gift_num_normal_5;
                    break;
                case 6:
                    imgRes = R.drawable.engagement_gift_num_normal_6;
                    break;
                case 7:
                    imgRes = R.drawable.engagement_gift_num_normal_7;
                    break;
                case 8:
                    imgRes = R.drawable.engagement_gift_num_normal_8;
                    break;
                case 9:
                    imgRes = R.drawable.engagement_gift_num_normal_9;
                    break;
                default:
                    imgRes = 0;
                    break;
            }
            return imgRes;
        }

        private int get188NumImage(int num) {
            int imgRes;
            switch (num) {
                // 0-9
                case 0:
                    imgRes = R.drawable.engagement_gift_num_188_0;
                    break;
                case 1:
                    imgRes = R.drawable.engagement_gift_num_188_1;
                    break;
                case 2:
                    imgRes = R.drawable.engagement_gift_num_188_2;
                    break;
                case 3:
                    imgRes = R.drawable.engagement_gift_num_188_3;
                    break;
                case 4:
                    imgRes = R.drawable.engagement_gift_num_188_4;
                    break;
                case 5:
                    imgRes = R.drawable.engagement_gift_num_188_5;
                    break;
                case 6:
                    imgRes = R.drawable.engagement_gift_num_188_6;
                    break;
                case 7:
                    imgRes = R.drawable.engagement_gift_num_188_7;
                    break;
                case 8:
                    imgRes = R.drawable.engagement_gift_num_188_8;
                    break;
                case 9:
                    imgRes = R.drawable.engagement_gift_num_188_9;
                    break;
                default:
                    imgRes = 0;
                    break;
            }
            return imgRes;
        }

        private int get520NumImage(int num) {
            int imgRes;
            switch (num) {
                // 0-9
                case 0:
                    imgRes = R.drawable.engagement_gift_num_520_0;
                    break;
                case 1:
                    imgRes = R.drawable.engagement_gift_num_520_1;
                    break;
                case 2:
                    imgRes = R.drawable.engagement_gift_num_520_2;
                    break;
                case 3:
                    imgRes = R.drawable.engagement_gift_num_520_3;
                    break;
                case 4:
                    imgRes = R.drawable.engagement_gift_num_520_4;
                    break;
                case 5:
                    imgRes = R.drawable.engagement_gift_num_520_5;
                    break;
                case 6:
                    imgRes = R.drawable.engagement_gift_num_520_6;
                    break;
                case 7:
                    imgRes = R.drawable.engagement_gift_num_520_7;
                    break;
                case 8:
                    imgRes = R.drawable.engagement_gift_num_520_8;
                    break;
                case 9:
                    imgRes = R.drawable.engagement_gift_num_520_9;
                    break;
                default:
                    imgRes = 0;
                    break;
            }
            return imgRes;
        }

        private int get1314NumImage(int num) {
            int imgRes;
            switch (num) {
                // 0-9
                case 0:
                    imgRes = R.drawable.engagement_gift_num_1314_0;
                    break;
                case 1:
                    imgRes = R.drawable.engagement_gift_num_1314_1;
                    break;
                case 2:
                    imgRes = R.drawable.engagement_gift_num_1314_2;
                    break;
                case 3:
                    imgRes = R.drawable.engagement_gift_num_1314_3;
                    break;
                case 4:
                    imgRes = R.drawable.engagement_gift_num_1314_4;
                    break;
                case 5:
                    imgRes = R.drawable.engagement_gift_num_1314_5;
                    break;
                case 6:
                    imgRes = R.drawable.engagement_gift_num_1314_6;
                    break;
                case 7:
                    imgRes = R.drawable.engagement_gift_num_1314_7;
                    break;
                case 8:
                    imgRes = R.drawable.engagement_gift_num_1314_8;
                    break;
                case 9:
                    imgRes = R.drawable.engagement_gift_num_1314_9;
                    break;
                default:
                    imgRes = 0;
                    break;
            }
            return imgRes;
        }

        /**
         * Levels 1–6 each have their own background, and any other level falls back to the level 1
         * background.
         */
        protected int getBackground(GiftAnimationInfo sendGiftInfo) {
            int back;
            switch (sendGiftInfo.level) {
                case 1:
                    back = R.drawable.engagement_gift_bg_01;
                    break;

                case 2:
                    back = R.drawable.engagement_gift_bg_02;
                    break;

                case 3:
                    back = R.drawable.engagement_gift_bg_03;
                    break;

                case 4:
                    back = R.drawable.engagement_gift_bg_04;
                    break;

                case 5:
                    back = R.drawable.engagement_gift_bg_05;
                    break;

                case 6:
                    back = R.drawable.engagement_gift_bg_06;
                    break;

                default:
                    back = R.drawable.engagement_gift_bg_01;
            }
            return back;
        }
    }

    /**
     * Three-digit banner (hundreds, tens, ones). playNormalAnimation routes only counts below 188
     * here.
     */
    public static class SmallAmountGift extends GiftView {

        private View mView;
        private TextView mTextView;
        private View mBackground;
        private ImageView mGiftIcon;

        private ImageView mHundred;
        private ImageView mTen;
        private ImageView mOne;

        private Context mContext;

        public SmallAmountGift(Context context) {
            mContext = context;
            // The view is inflated with no parent, so layout params are set by hand below, centred
            // in the RelativeLayout that the controller adds it to.
            mView = LayoutInflater.from(context).inflate(R.layout.engagement_small_gift_animation_item, null, false);
            mTextView = (TextView) mView.findViewById(R.id.engagement_gift_animation_text);
            mBackground = mView.findViewById(R.id.engagement_gift_animation_bg);
            mGiftIcon = (ImageView) mView.findViewById(R.id.engagement_gift_animation_gift_icon);

            mHundred = (ImageView) mView.findViewById(R.id.engagement_gift_animation_count_hundred);
            mTen = (ImageView) mView.findViewById(R.id.engagement_gift_animation_count_ten);
            mOne = (ImageView) mView.findViewById(R.id.engagement_gift_animation_count_one);

            // Starts hidden. The animation listener toggles visibility.
            mView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mView.setLayoutParams(params);
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public void setSendGiftInfo(GiftAnimationInfo sendGiftInfo) {
            mTextView.setText(mContext.getString(R.string.engagement_gift_animation_text_format, sendGiftInfo.sender,
                    sendGiftInfo.receiver));
            mBackground.setBackgroundResource(getBackground(sendGiftInfo));

            // Splits the count into decimal digits. For example, 57 gives 0, 5 and 7, and 105
            // gives 1, 0 and 5.
            int hundred = (int) (sendGiftInfo.count / 100 % 10);
            int ten = (int) (sendGiftInfo.count / 10 % 10);
            int one = (int) (sendGiftInfo.count % 10);

            // Leading zeros are hidden. The tens digit is forced visible when the hundreds digit
            // is non-zero, so 105 shows "105" rather than "1 5". The ones digit always shows.
            setNotZeroNumImage(mHundred, hundred, sendGiftInfo.count);
            if (hundred != 0) {
                setNumImage(mTen, ten, sendGiftInfo.count);
            } else {
                setNotZeroNumImage(mTen, ten, sendGiftInfo.count);
            }
            setNumImage(mOne, one, sendGiftInfo.count);

            Image.loadGift(sendGiftInfo.giftIcon, mGiftIcon);
        }
    }

    /**
     * Four-slot banner for counts of 188 or more. Digits fill slots from the left, and unused
     * trailing slots are hidden.
     */
    public static class BigAmountGift extends GiftView {
        private View mView;
        private TextView mTextView;
        private View mBackground;
        private ImageView mGiftIcon;
        private final List<ImageView> mNumImages;

        private Context mContext;

        public BigAmountGift(Context context) {
            mContext = context;
            mView = LayoutInflater.from(context).inflate(R.layout.engagement_big_gift_animation_item, null, false);
            mTextView = (TextView) mView.findViewById(R.id.engagement_gift_animation_text);
            mBackground = mView.findViewById(R.id.engagement_gift_animation_bg);
            mGiftIcon = (ImageView) mView.findViewById(R.id.engagement_gift_animation_gift_icon);

            mNumImages = new ArrayList<>();
            mNumImages.add((ImageView) mView.findViewById(R.id.engagement_gift_animation_count_1));
            mNumImages.add((ImageView) mView.findViewById(R.id.engagement_gift_animation_count_2));
            mNumImages.add((ImageView) mView.findViewById(R.id.engagement_gift_animation_count_3));
            mNumImages.add((ImageView) mView.findViewById(R.id.engagement_gift_animation_count_4));

            mView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mView.setLayoutParams(params);
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public void setSendGiftInfo(GiftAnimationInfo sendGiftInfo) {
            // The layout has four digit slots, so counts are expected to stay below 10000.
            VLDebug.Assert(sendGiftInfo.count < 10000L);
            mTextView.setText(mContext.getString(R.string.engagement_gift_animation_text_format, sendGiftInfo.sender,
                    sendGiftInfo.receiver));
            mBackground.setBackgroundResource(getBackground(sendGiftInfo));

            Image.loadGift(sendGiftInfo.giftIcon, mGiftIcon);

            // 0-9999
            List<Integer> nums = splitNumber((int) sendGiftInfo.count);

            int i = 0;
            // Fills every slot except the one for the last digit. For example, 520 becomes [5, 2,
            // 0]: slots 0 and 1 get 5 and 2, the line after the loop puts 0 in slot 2, and the
            // final loop hides slot 3.
            for ( ; i < nums.size() - 1 && i < mNumImages.size() - 1; i++) {
                setNumImage(mNumImages.get(i), nums.get(i), sendGiftInfo.count);
            }

            setNumImage(mNumImages.get(i), nums.get(i), sendGiftInfo.count);
            i++;

            for (; i < mNumImages.size(); i++) {
                mNumImages.get(i).setVisibility(View.GONE);
            }
        }

        /**
         * Returns the decimal digits most significant first by inserting each remainder at the
         * front; for example, 1314 gives [1, 3, 1, 4]. A value of 0 or less gives an empty list.
         */
        private List<Integer> splitNumber(int num) {
            List<Integer> list = new ArrayList<>();
            int tmp = num;
            while (tmp > 0) {
                list.add(0, tmp % 10);
                tmp /= 10;
            }
            return list;
        }
    }
}
