/*
 * Plays a staged engagement effect over two anchor views: two heart badges with avatars and
 * numbers, an arrow and a name card slide in over a dimming shade, and flower animations follow.
 * Callers store the data with setShowParams and then call startAnimation, which builds fresh views
 * through initView, reads both anchors' coordinates from their ViewHelpers, and merges timed
 * animators from the heart, arrow and card builders into one AnimatorSet played together. Every
 * overlay view is added to, and later removed from, the man helper's container; the woman helper
 * only supplies coordinates. heartAnimation must run before arrowAnimation because it writes
 * heartTranslateX. When the set ends, a block scheduled 5800 ms later tears the overlay down and
 * clears the data.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚礼灯光
 */
public class ExplosionLights {

    /**
     * Anchor views; each is wrapped in a ViewHelper on the first startAnimation and used to find
     * where the hearts are placed.
     */
    private View mWomanView;
    private View mManView;
    /**
     * Cast to Activity when the flower animations start, so it must be an Activity or that cast
     * throws.
     */
    private Context mContext;
    private View mManHeart, mWomanHeart;
    private Avatar mManAvatar, mWomanAvatar;
    private TextView mManNum, mWomanNum;
    private ImageView mArrowHead, mArrowTail;
    private TextView mCardFront, mCardBehind;
    private View mShadeView;
    /**
     * Created lazily in startAnimation and kept across runs; every overlay view goes into the man
     * helper's container.
     */
    private ViewHelper mManViewHelper, mWomanViewHelper;
    /**
     * Set after the set starts and cleared only in removeAllView, so repeated startAnimation calls
     * are ignored until the teardown block has run.
     */
    private boolean isAnimation = false;
    private String womanAvatar, manAvatar;
    private int womanNum, manNum;
    private String womanName, manName;
    /**
     * A third of the horizontal gap between the anchors, written by heartAnimation and read by
     * arrowAnimation.
     */
    private int heartTranslateX;
    private int mActionBarHigh;

    /**
     * Only stores references; no view is built until startAnimation.
     */
    public ExplosionLights(Context context, View womanView, View manView, int actionBarHigh) {
        this.mContext = context;
        this.mManView = manView;
        this.mWomanView = womanView;
        mActionBarHigh = actionBarHigh;
    }

    /**
     * Builds a new set of overlay views on every call, so each run of startAnimation works on
     * fresh instances that replace the previous ones in the fields. Both hearts come from one
     * layout and differ only in the backgrounds of the heart and number views. The shade is a
     * colour fill at half opacity.
     */
    public void initView() {
        mManHeart = LayoutInflater.from(mContext).inflate(R.layout.engagement_explosion_heart, null);
        mManHeart.findViewById(R.id.engagement_explosion_heart).setBackgroundResource(R.drawable.engagement_heart_man);
        mManAvatar = (Avatar) mManHeart.findViewById(R.id.engagement_explosion_avatar);
        mManNum = (TextView) mManHeart.findViewById(R.id.engagement_explosion_num);
        mManNum.setBackgroundResource(R.drawable.engagement_num_man);

        mWomanHeart = LayoutInflater.from(mContext).inflate(R.layout.engagement_explosion_heart, null);
        mWomanHeart.findViewById(R.id.engagement_explosion_heart).setBackgroundResource(R.drawable.engagement_heart_woman);
        mWomanAvatar = (Avatar) mWomanHeart.findViewById(R.id.engagement_explosion_avatar);
        mWomanNum = (TextView) mWomanHeart.findViewById(R.id.engagement_explosion_num);
        mWomanNum.setBackgroundResource(R.drawable.engagement_num_woman);

        mArrowHead = new ImageView(mContext);
        mArrowHead.setBackgroundResource(R.drawable.engagement_arrow_head);
        mArrowTail = new ImageView(mContext);
        mArrowTail.setBackgroundResource(R.drawable.engagement_arrow_tail);
        mCardFront = new TextView(mContext);
        mCardFront.setBackgroundResource(R.drawable.engagement_card_front);
        mCardBehind = new TextView(mContext);
        mCardBehind.setBackgroundResource(R.drawable.engagement_card_behind);
        mShadeView = new View(mContext);
        mShadeView.setBackgroundColor(mContext.getResources().getColor(R.color.shadeColor));
        mShadeView.setAlpha(0.5f);
    }

    /**
     * Only stores values; they are bound to the views in startAnimation, and cleanData wipes them
     * after each run, so this must be called again before every run.
     */
    public void setShowParams(String womanAvatar, int womanNum, String manAvatar, int manNum, String womanName, String manName) {
        this.womanAvatar = womanAvatar;
        this.womanNum = womanNum;
        this.manAvatar = manAvatar;
        this.manNum = manNum;
        this.womanName = womanName;
        this.manName = manName;
    }

    /**
     * 爱心动画
     */
    private List<Animator> heartAnimation(Point womanPoint, Point manPoint) {
        // Timeline for both hearts, in ms from the set's start: grow from scale 0 during 0-500,
        // pulse during 500-2100, tilt during 1400-1700, slide toward each other during 1700-1900.
        // heartTranslateX is a third of the x gap: woman.x 100 and man.x 700 give 200, so the man
        // heart ends at 500 and the woman heart at 300, still a third of the gap apart.
        List<Animator> animatorList = new ArrayList<Animator>();
        //心的X轴平移
        heartTranslateX = (manPoint.x - womanPoint.x) / 3;
        //初始化心
        FrameLayout.LayoutParams mManHeartParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_heart_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_heart_high)));
        // Places the heart by its top-left margin at the anchor point; the scale of 0 set below
        // keeps it invisible until its first animator runs.
        mManHeartParams.setMargins(manPoint.x, manPoint.y, 0, 0);
        mManViewHelper.addViewToCurrentContainer(mManHeart, mManHeartParams);
        mManHeart.setScaleX(0);
        mManHeart.setScaleY(0);
        FrameLayout.LayoutParams mWomanHeartParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_heart_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_heart_high)));
        mWomanHeartParams.setMargins(womanPoint.x, womanPoint.y, 0, 0);
        // The woman heart is also added through the man helper, the same helper removeAllView uses
        // to take it out again.
        mManViewHelper.addViewToCurrentContainer(mWomanHeart, mWomanHeartParams);
        mWomanHeart.setScaleX(0);
        mWomanHeart.setScaleY(0);

        //放大1.0
        PropertyValuesHolder manHeartSX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder manHeartSY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        // The woman heart peaks at 0.9 and pulses down to 0.7, slightly smaller than the man
        // heart's 1.0 and 0.8.
        PropertyValuesHolder womanHeartSX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f);
        PropertyValuesHolder womanHeartSY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f);
        ObjectAnimator manHeartSAnimation = ObjectAnimator.ofPropertyValuesHolder(mManHeart, manHeartSX, manHeartSY);
        manHeartSAnimation.setDuration(500);
        manHeartSAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        animatorList.add(manHeartSAnimation);
        ObjectAnimator womanHeartSAnimation = ObjectAnimator.ofPropertyValuesHolder(mWomanHeart, womanHeartSX, womanHeartSY);
        womanHeartSAnimation.setDuration(500);
        womanHeartSAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        animatorList.add(womanHeartSAnimation);

        //缩小0.8
        PropertyValuesHolder manHeartSX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f);
        PropertyValuesHolder manHeartSY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f);
        PropertyValuesHolder womanHeartSX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f);
        PropertyValuesHolder womanHeartSY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f);
        ObjectAnimator manHeartSAnimation1 = ObjectAnimator.ofPropertyValuesHolder(mManHeart, manHeartSX1, manHeartSY1);
        manHeartSAnimation1.setDuration(400);
        // Repeat count 3 with REVERSE gives four 400 ms passes in alternating direction, so the
        // pulse lasts 1600 ms, from 500 to 2100 ms.
        manHeartSAnimation1.setRepeatCount(3);
        manHeartSAnimation1.setRepeatMode(ValueAnimator.REVERSE);
        manHeartSAnimation1.setStartDelay(500);
        manHeartSAnimation1.setInterpolator(new LinearInterpolator());
        animatorList.add(manHeartSAnimation1);
        ObjectAnimator womanHeartSAnimation1 = ObjectAnimator.ofPropertyValuesHolder(mWomanHeart, womanHeartSX1, womanHeartSY1);
        womanHeartSAnimation1.setDuration(400);
        womanHeartSAnimation1.setRepeatCount(3);
        womanHeartSAnimation1.setRepeatMode(ValueAnimator.REVERSE);
        womanHeartSAnimation1.setStartDelay(500);
        womanHeartSAnimation1.setInterpolator(new LinearInterpolator());
        animatorList.add(womanHeartSAnimation1);

        //旋转
        PropertyValuesHolder manHeartR = PropertyValuesHolder.ofFloat(View.ROTATION, 10);
        // The hearts tilt in opposite directions, 10 and -10 degrees, while they are still
        // pulsing.
        PropertyValuesHolder womanHeartR = PropertyValuesHolder.ofFloat(View.ROTATION, -10);
        ObjectAnimator manHeartRAnimation = ObjectAnimator.ofPropertyValuesHolder(mManHeart, manHeartR);
        manHeartRAnimation.setDuration(300);
        manHeartRAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        manHeartRAnimation.setStartDelay(1400);
        animatorList.add(manHeartRAnimation);
        ObjectAnimator womanHeartRAnimation = ObjectAnimator.ofPropertyValuesHolder(mWomanHeart, womanHeartR);
        womanHeartRAnimation.setDuration(300);
        womanHeartRAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        womanHeartRAnimation.setStartDelay(1400);
        animatorList.add(womanHeartRAnimation);

        //心平移
        PropertyValuesHolder manHeartTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -heartTranslateX);
        // Opposite signs move the hearts toward each other by the same amount; starting at 1700
        // ms, this overlaps the end of the pulse.
        PropertyValuesHolder womanHeartTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, heartTranslateX);
        ObjectAnimator manHeartTAnimation = ObjectAnimator.ofPropertyValuesHolder(mManHeart, manHeartTX);
        manHeartTAnimation.setDuration(200);
        manHeartTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        manHeartTAnimation.setStartDelay(1700);
        animatorList.add(manHeartTAnimation);
        ObjectAnimator womanHeartTAnimation = ObjectAnimator.ofPropertyValuesHolder(mWomanHeart, womanHeartTX);
        womanHeartTAnimation.setDuration(200);
        womanHeartTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        womanHeartTAnimation.setStartDelay(1700);
        animatorList.add(womanHeartTAnimation);
        return animatorList;
    }

    /**
     * 箭动画
     */
    private List<Animator> arrowAnimation(Point womanPoint, Point manPoint) {
        // Both arrow parts start just off the left edge (left margin of minus their width), 200 px
        // below the woman's point, tilt to -6 degrees at 1900 ms and then fly right and up, the
        // tail 100 ms after the head. Reads heartTranslateX, so heartAnimation must run first.
        List<Animator> animatorList = new ArrayList<Animator>();
        //箭的移动距离
        int arrowHeadTranslateX = manPoint.x - heartTranslateX + (int) (mContext.getResources().getDimension(R.dimen.engagement_heart_width));
        // Each translation counts from a start of minus the part's width. The head therefore ends
        // at left = man.x - heartTranslateX + heartWidth - headWidth, so its right edge meets the
        // moved man heart's right edge: man.x 700, heartTranslateX 200, heart width 150 and head
        // width 60 give translation 650, left 590, right 650. The tail ends with its left edge
        // about one sixth of its width (integer division) left of the moved woman heart.
        int arrowTailTranslateX = womanPoint.x + heartTranslateX + (int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_tail_width)) * 5 / 6;

        //箭头初始位置
        FrameLayout.LayoutParams mArrowHeadParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_head_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_head_high)));
        mArrowHeadParams.setMargins(-(int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_head_width)), womanPoint.y + 200, 0, 0);
        mArrowHead.setLayoutParams(mArrowHeadParams);
        mManViewHelper.addViewToCurrentContainer(mArrowHead, mArrowHeadParams);
        //箭尾初始位置
        FrameLayout.LayoutParams mArrowTailParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_tail_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_tail_high)));
        mArrowTailParams.setMargins(-(int) (mContext.getResources().getDimension(R.dimen.engagement_arrow_tail_width)), womanPoint.y + 200, 0, 0);
        mArrowTail.setLayoutParams(mArrowTailParams);
        mManViewHelper.addViewToCurrentContainer(mArrowTail, 1, mArrowTailParams);

        //箭头旋转
        PropertyValuesHolder arrowHeadR = PropertyValuesHolder.ofFloat(View.ROTATION, -6);
        ObjectAnimator arrowHeadRAnimation = ObjectAnimator.ofPropertyValuesHolder(mArrowHead, arrowHeadR);
        arrowHeadRAnimation.setDuration(100);
        arrowHeadRAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        arrowHeadRAnimation.setStartDelay(1900);
        animatorList.add(arrowHeadRAnimation);
        PropertyValuesHolder arrowTailR = PropertyValuesHolder.ofFloat(View.ROTATION, -6);
        ObjectAnimator arrowTailAnimation = ObjectAnimator.ofPropertyValuesHolder(mArrowTail, arrowTailR);
        arrowTailAnimation.setDuration(100);
        arrowTailAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        arrowTailAnimation.setStartDelay(1900);
        animatorList.add(arrowTailAnimation);

        //箭头移动
        PropertyValuesHolder arrowHeadTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, arrowHeadTranslateX);
        // These Y offsets, like the 200 and 320 margins, are raw pixel values that are not scaled
        // by screen density.
        PropertyValuesHolder arrowHeadTY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -110);
        ObjectAnimator arrowHeadTAnimation = ObjectAnimator.ofPropertyValuesHolder(mArrowHead, arrowHeadTX, arrowHeadTY);
        arrowHeadTAnimation.setDuration(200);
        arrowHeadTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        arrowHeadTAnimation.setStartDelay(2000);
        animatorList.add(arrowHeadTAnimation);
        PropertyValuesHolder arrowTailTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, arrowTailTranslateX);
        PropertyValuesHolder arrowTailTY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -70);
        ObjectAnimator arrowTailTAnimation = ObjectAnimator.ofPropertyValuesHolder(mArrowTail, arrowTailTX, arrowTailTY);
        arrowTailTAnimation.setDuration(200);
        arrowTailTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        // Starts 100 ms after the head and ends at 2300 ms, later than any other animator, so it
        // decides when onAnimationEnd fires.
        arrowTailTAnimation.setStartDelay(2100);
        animatorList.add(arrowTailTAnimation);
        return animatorList;
    }

    /**
     * 卡片动画
     */
    private List<Animator> cardAnimation(Point womanPoint, Point manPoint) {
        // The behind card enters from just off the left edge, 320 px below the woman's point. The
        // front card carries the two names and enters from just past the right edge, 320 px below
        // the man's point. Both tilt to -5 degrees at 1900 ms and slide to the horizontal centre
        // of the screen from 2000 to 2200 ms.
        List<Animator> animatorList = new ArrayList<Animator>();
        //初始化卡片
        FrameLayout.LayoutParams mCardBehindParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_high)));
        mCardBehindParams.setMargins(-(int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_width)), womanPoint.y + 320, 0, 0);
        mCardBehind.setLayoutParams(mCardBehindParams);
        mManViewHelper.addViewToCurrentContainer(mCardBehind, mCardBehindParams);
        FrameLayout.LayoutParams mCardFrontParams = new FrameLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen.engagement_card_front_width)),
                (int) (mContext.getResources().getDimension(R.dimen.engagement_card_front_high)));
        // A left margin equal to the screen width puts the front card just past the right edge.
        mCardFrontParams.setMargins(mManViewHelper.getScreenSize().x, manPoint.y + 320, 0, 0);
        mCardFront.setLayoutParams(mCardFrontParams);
        mCardFront.setTextColor(mContext.getResources().getColor(R.color.engagement_textColor_white));
        mCardFront.setTextSize(14);
        mCardFront.setGravity(Gravity.CENTER);
        mCardFront.setSingleLine(true);
        // Single line with an end ellipsis keeps long name pairs inside the card's fixed width.
        mCardFront.setEllipsize(TextUtils.TruncateAt.END);
        mManViewHelper.addViewToCurrentContainer(mCardFront, mCardFrontParams);

        //卡片旋转
        PropertyValuesHolder cardFrontR = PropertyValuesHolder.ofFloat(View.ROTATION, -5);
        ObjectAnimator cardFrontRAnimation = ObjectAnimator.ofPropertyValuesHolder(mCardFront, cardFrontR);
        cardFrontRAnimation.setDuration(100);
        cardFrontRAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        cardFrontRAnimation.setStartDelay(1900);
        animatorList.add(cardFrontRAnimation);
        PropertyValuesHolder cardBehindR = PropertyValuesHolder.ofFloat(View.ROTATION, -5);
        ObjectAnimator cardBehindRAnimation = ObjectAnimator.ofPropertyValuesHolder(mCardBehind, cardBehindR);
        cardBehindRAnimation.setDuration(100);
        cardBehindRAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        cardBehindRAnimation.setStartDelay(1900);
        animatorList.add(cardBehindRAnimation);

        //卡片移动
        PropertyValuesHolder cardFrontTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -(mManViewHelper.getScreenSize().x +
                (int) (mContext.getResources().getDimension(R.dimen.engagement_card_front_width))) / 2);
        // The card starts at left = screen width, so the translation -(width + cardWidth) / 2
        // above ends it at left (screenWidth - cardWidth) / 2. A 1080 screen and a 600 card give a
        // translation of -840 and a left of 240, which is centred.
        PropertyValuesHolder cardFrontTY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -100);
        ObjectAnimator cardFrontTAnimation = ObjectAnimator.ofPropertyValuesHolder(mCardFront, cardFrontTX, cardFrontTY);
        cardFrontTAnimation.setDuration(200);
        cardFrontTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        cardFrontTAnimation.setStartDelay(2000);
        animatorList.add(cardFrontTAnimation);
        // The behind card starts at minus its width, so adding (screen - width) / 2 + width ends
        // it at the same centred left, (screen - width) / 2.
        PropertyValuesHolder cardBehindTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                (mManViewHelper.getScreenSize().x - (int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_width))) / 2 +
                        (int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_width)));
        // Besides rising 70 px, the behind card moves up by half of the front card's height minus
        // its own height.
        PropertyValuesHolder cardBehindTY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                -70 - ((int) (mContext.getResources().getDimension(R.dimen.engagement_card_front_high)) -
                        (int) (mContext.getResources().getDimension(R.dimen.engagement_card_behind_high))) / 2);
        ObjectAnimator cardBehindTAnimation = ObjectAnimator.ofPropertyValuesHolder(mCardBehind, cardBehindTX, cardBehindTY);
        cardBehindTAnimation.setDuration(200);
        cardBehindTAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        cardBehindTAnimation.setStartDelay(2000);
        animatorList.add(cardBehindTAnimation);
        return animatorList;
    }

    /**
     * Runs at most one effect at a time. Each run rebuilds the views, binds the stored data, adds
     * the shade and starts every animator at once; their own start delays form the timeline.
     */
    public void startAnimation() {
        if (isAnimation) {
            return;
        }

        // Helpers are created once and reused, so later runs keep the anchor views they were first
        // built with.
        if (mManViewHelper == null) {
            mManViewHelper = new ViewHelper(mManView);
        }
        if (mWomanViewHelper == null) {
            mWomanViewHelper = new ViewHelper(mWomanView);
        }
        initView();
        mManAvatar.setAvatarUrl(manAvatar);
        mManNum.setText(String.valueOf(manNum));
        mWomanAvatar.setAvatarUrl(womanAvatar);
        mWomanNum.setText(String.valueOf(womanNum));
        mCardFront.setText(womanName + "&" + manName);
        // The shade is added before the builders below add the hearts, arrow and cards.
        mManViewHelper.addViewToCurrentContainer(mShadeView, 1, null);

        final AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<Animator>();
        // Coordinates are read at each start, so they follow the anchors' current positions.
        final Point manPoint = mManViewHelper.getAttachViewCoordinates(mActionBarHigh);
        final Point womanPoint = mWomanViewHelper.getAttachViewCoordinates(mActionBarHigh);
        animatorList.addAll(heartAnimation(womanPoint, manPoint));//爱心
        animatorList.addAll(arrowAnimation(womanPoint, manPoint));//箭
        animatorList.addAll(cardAnimation(womanPoint, manPoint));//卡片
        // playTogether starts every animator at once; only the per-animator start delays sequence
        // the hearts, arrow and card.
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Fires once the arrow tail finishes at 2300 ms. The flowers start at that point, and
            // the overlay stays on screen until the scheduled block runs.
            @Override
            public void onAnimationEnd(Animator animation) {
                //开始动花飞舞
                new FlowersFallAnimation((Activity) mContext).startAnimation();
                //5.8秒后动花炸开
                VLScheduler.instance.schedule(5800, 0, new VLBlock() {
                    @Override
                    protected void process(boolean isTimeOut) {
                        // Teardown happens only when the block runs without the time-out flag;
                        // otherwise the views stay and isAnimation stays true, which blocks later
                        // runs.
                        if (!isTimeOut) {
                            animatorSet.end();
                            new FlowersSpreadAnimation((Activity) mContext).startAnimation();
                            // Clears isAnimation, which lets a new startAnimation get past the
                            // guard.
                            removeAllView();
                            cleanData();
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
        // Set after start(); the guard at the top reads it and ignores calls while this run is
        // live.
        isAnimation = true;
    }

    /**
     * Removes every view that startAnimation and the builders added, all through the man helper,
     * then clears the flag so startAnimation can run again.
     */
    private void removeAllView() {
        mManViewHelper.removeViewFromCurrentContainer(mManHeart);
        mManViewHelper.removeViewFromCurrentContainer(mWomanHeart);
        mManViewHelper.removeViewFromCurrentContainer(mArrowHead);
        mManViewHelper.removeViewFromCurrentContainer(mArrowTail);
        mManViewHelper.removeViewFromCurrentContainer(mCardFront);
        mManViewHelper.removeViewFromCurrentContainer(mCardBehind);
        mManViewHelper.removeViewFromCurrentContainer(mShadeView);
        isAnimation = false;
    }

    /**
     * Resets the values bound in startAnimation, so a run without a new setShowParams call shows
     * zero counts, empty avatars and empty names.
     */
    private void cleanData() {
        womanAvatar = "";
        womanNum = 0;
        manAvatar = "";
        manNum = 0;
        womanName = "";
        manName = "";
    }
}
