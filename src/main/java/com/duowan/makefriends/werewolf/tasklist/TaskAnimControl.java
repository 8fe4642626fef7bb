/*
 * Plays two reward animations inside a caller-supplied RelativeLayout: a small coin that flies
 * from one on-screen view to another, and a full-screen box-opening scene. The constructor creates
 * both animation views once and adds them to the parent. startCoinTranslateAnim reads the two
 * views' screen positions, hands them to CoinTranslateView and plays a sound at once.
 * startOpenBoxAnim binds the box data and then starts OpenBoxView's timed sequence: box animation,
 * staggered skill items, then the coin count, falling flowers and a confirm button. That scene
 * stays up until the confirm button is tapped, and its root view's visibility serves as the busy
 * flag.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.FlowersFallAnimation;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.duowan.makefriends.werewolf.WerewolfTypes;
import com.duowan.makefriends.werewolf.tasklist.bean.OpenedBoxInfo;
import com.duowan.makefriends.werewolf.tasklist.bean.SkillInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class TaskAnimControl {


    /**
     * Used by OpenBoxView's out-of-memory log; other log calls in this class pass the instance
     * instead.
     */
    private static final String TAG = TaskAnimControl.class.getSimpleName();
    /**
     * Both views are created in the constructor and never replaced; the later null checks only
     * guard their use.
     */
    private CoinTranslateView mCoinTranslateView;
    private OpenBoxView mOpenBoxView;

    /**
     * The parent must be a RelativeLayout because CoinTranslateView casts its own layout params to
     * RelativeLayout.LayoutParams. The context must be a VLActivity, because OpenBoxView casts it
     * for FlowersFallAnimation and would throw ClassCastException otherwise.
     */
    public TaskAnimControl(Context context, RelativeLayout parent) {
        mCoinTranslateView = new CoinTranslateView(context);
        int coinSize = context.getResources().getDimensionPixelSize(R.dimen.ww_coin_translate_size);
        // The coin view is added first, so the full-size box view added next is drawn above it.
        parent.addView(mCoinTranslateView.getView(), new RelativeLayout.LayoutParams(coinSize, coinSize));

        mOpenBoxView = new OpenBoxView(context);
        parent.addView(mOpenBoxView.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /***
     *  Moves a coin from the start view's screen position to the end view's screen position
     * @param startView
     * @param endView
     * @param listener
     */
    public void startCoinTranslateAnim(View startView, View endView, final OnAnimFinishedListener listener) {
        // Returns without calling the listener, so a caller waiting on onFinish gets no callback
        // in this case.
        if (mCoinTranslateView == null || mCoinTranslateView.getView() == null || startView == null || endView == null) {
            return;
        }

        // getLocationOnScreen fills index 0 with x and index 1 with y of the view's top-left
        // corner.
        int[] startLocation = new int[2];
        startView.getLocationOnScreen(startLocation);

        int[] endLocation = new int[2];
        endView.getLocationOnScreen(endLocation);

        // The flight itself starts on a later message, but the sound below plays immediately.
        mCoinTranslateView.startAnim(startLocation, endLocation, listener);

        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GET_GOLD_COIN);
    }

    public void startOpenBoxAnim(OpenedBoxInfo openedBoxInfo) {
        if (mOpenBoxView == null || openedBoxInfo == null) {
            LogFacade.debug(this, "startOpenBoxAnim box view null");
            return;
        }

        // Only one box scene runs at a time; a second request while it is visible is dropped, not
        // queued.
        if (showingOpenAnim()) {
            return;
        }

        // Binding must come first: setOpenedBoxInfo fills the skill items, and startAnim returns
        // early when no info is set.
        mOpenBoxView.setOpenedBoxInfo(openedBoxInfo);
        mOpenBoxView.startAnim();

    }

    /**
     * True from the moment startAnim shows the overlay until the confirm button hides it again.
     */
    public boolean showingOpenAnim() {
        return mOpenBoxView != null && mOpenBoxView.getView() != null
                && mOpenBoxView.getView().getVisibility() == View.VISIBLE;
    }

    /**
     * callback
     */
    public interface OnAnimFinishedListener {
        /**
         * Called on the UI thread when the coin flight ends. It is not called if the animation is
         * cancelled.
         */
        void onFinish();
    }

    /**
     * Lets TaskAnimControl reach each animation's root view so it can add it to the parent.
     */
    private abstract static class WerewolfAnimView {
        public abstract View getView();
    }

    /**
     * animation for coin translation
     */
    private static class CoinTranslateView extends WerewolfAnimView {

        /**
         * Context used to inflate the coin layout and read dimensions.
         */
        private Context mContext;
        private View coinImage1, coinImage2;
        private View mRootView;
        /**
         * Extra pixel offsets that each coin image moves by during the flight, on top of the whole
         * view's movement.
         */
        private int marginLeftMove;
        private int marginBottomMove;
        /**
         * Same dimension the outer view is sized with, so start and end corrections are measured
         * in whole coins.
         */
        int coinSize;

        public CoinTranslateView(Context context) {
            mContext = context;
            // Inflated with no parent, so its layout params come from addView in the outer
            // constructor; the cast in startAnim depends on that.
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.ww_werewolf_coin_translate, null);
            coinImage1 = mRootView.findViewById(R.id.iv_coin_1);
            coinImage2 = mRootView.findViewById(R.id.iv_coin_2);

            marginLeftMove = context.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_18);
            marginBottomMove = context.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_10);

            coinSize = context.getResources().getDimensionPixelSize(R.dimen.ww_coin_translate_size);

            // Hidden until an animation actually starts.
            mRootView.setVisibility(View.GONE);
        }

        /**
         * The work is posted to the view's queue so it runs on the UI thread. Calling this twice
         * before the first flight ends restarts the shared view from the new start position.
         */
        public void startAnim(final int[] start, final int[] end, final OnAnimFinishedListener listener) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    int startX = start[0];
                    int startY = start[1];
                    int endX = end[0];
                    int endY = end[1];
                    // The view starts one coin height above the start view's top and ends half a
                    // coin above the end view's top. Example with coinSize 60, start (100,500),
                    // end (300,80): topMargin 440, translationY runs to 80+30-500 = -390, so the
                    // final top is 50, which is 80 minus 30.
                    int correctEndY = endY + coinSize / 2;


                    // Margins place the view at the start point; the translations below are
                    // measured from there.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRootView.getLayoutParams();
                    layoutParams.leftMargin = startX;
                    layoutParams.topMargin = startY - coinSize;

                    mRootView.setLayoutParams(layoutParams);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // Each animator starts explicitly at 0, so earlier translations are
                    // overwritten when the flight runs again.
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(mRootView, "translationX", 0, endX - startX);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(mRootView, "translationY", 0, correctEndY - startY);
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0.8f);
                    ObjectAnimator coinImage2TransX = ObjectAnimator.ofFloat(coinImage2, "translationX", 0, marginLeftMove);
                    ObjectAnimator coinImage2TransY = ObjectAnimator.ofFloat(coinImage2, "translationY", 0, marginBottomMove);
                    ObjectAnimator coinImage1TransY = ObjectAnimator.ofFloat(coinImage1, "translationY", 0, marginBottomMove);
                    ObjectAnimator coinImage1TransX = ObjectAnimator.ofFloat(coinImage1, "translationX", 0, marginLeftMove);

                    // The whole set runs for 600 ms and speeds up toward the target.
                    animatorSet.setDuration(600);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.playTogether(translationX, translationY, alphaAnim, coinImage1TransY, coinImage2TransX, coinImage1TransX, coinImage2TransY);

                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The view becomes visible only once the animator begins, after the
                            // new margins and start values apply.
                            mRootView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The view is hidden before the listener runs, so the listener may
                            // start another flight at once.
                            mRootView.setVisibility(View.GONE);
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    animatorSet.start();
                }
            });

        }

        @Override
        public View getView() {
            return mRootView;
        }
    }

    /**
     * Skill and coin rewards shown after opening a box
     */
    private static class OpenBoxView extends WerewolfAnimView {


        /**
         * Context for inflation, SVGA parsing and the flower animation.
         */
        private Context mContext;

        private View mRoomView;

        /**
         * SVGA view for the current run. It is recreated on each startAnim and used by onStep and
         * stopAllAnim.
         */
        private SVGAImageView boxOpenSvge;

        private View mCoinCountView;
        private TurnCoinView mTurnCoinView;
        private FrameLayout svgaContent;

        /**
         * Frame reported by the previous onStep call; onStep compares against it to detect the
         * first time a frame is reached.
         */
        private int lastFrame;

        /**
         * Duration in milliseconds of one skill item's flight.
         */
        private static int NORMAL_TIME = 250;


        /**
         * Gap in milliseconds between successive skill item flights.
         */
        private static int NEXT_DELAY = 450;

        /**
         * Delay in milliseconds from startAnim until the skill items begin to fly.
         */
        private static int OPEN_BOX_DELAY = 1600;

        private ImageView confirmBtn;

        private int screenWidth;

        private int marginTop;

        /**
         * Frame count of the parsed box animation. A value of 0, set by reset, disables the loop
         * jump in onStep.
         */
        private int currentBoxFrames;

        /**
         * Width of one of three equal columns after four margins. Example: screenWidth 1080 and
         * mMargin 45 give (1080-180)/3 = 300.
         */
        private int itemRealWidth;

        private int mMargin;

        private SkillItem realItem1, realItem2, realItem3;

        /**
         * Used as both pivot coordinates when skill items scale.
         */
        private int skillItemWidth;

        private int svgaSize;

        /**
         * Slot order matches the skill list index in setOpenedBoxInfo, so at most three skills are
         * shown as separate items.
         */
        private List<SkillItem> skillItemList;

        private OpenedBoxInfo openedBoxInfo;


        private FlowersFallAnimation flowersFallAnimation;

        public OpenBoxView(Context context) {
            mContext = context;

            screenWidth = DimensionUtil.getScreenWidth(mContext);
            mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15);
            // Four margins: one on each edge and one between each pair of the three columns.
            itemRealWidth = ((screenWidth - (mMargin + mMargin + mMargin  +  mMargin)) / 3);
            skillItemWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_width_180);
            marginTop = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_reward_margin_top);

            svgaSize = mContext.getResources().getDimensionPixelSize(R.dimen.ww_box_size_svga);

            mRoomView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_open_box, null);

            // If setting the background throws OutOfMemoryError, the resource background is
            // cleared, another color is set and the error is logged.
            try {
                mRoomView.setBackgroundColor(0xf1000000);
            }catch (OutOfMemoryError e) {
                mRoomView.setBackgroundResource(0);
                mRoomView.setBackgroundColor(0x80000000);
                LogFacade.error(TAG, "catch oom for background image");
            }

            mCoinCountView = mRoomView.findViewById(R.id.ll_coin_count);

            svgaContent = (FrameLayout) mRoomView.findViewById(R.id.fl_box_content);

            mTurnCoinView = (TurnCoinView) mRoomView.findViewById(R.id.turn_coin_view);

            skillItemList = new ArrayList<>();
            realItem1 = (SkillItem) mRoomView.findViewById(R.id.werewolf_get_reward_real_1);
            realItem2 = (SkillItem) mRoomView.findViewById(R.id.werewolf_get_reward_real_2);
            realItem3 = (SkillItem) mRoomView.findViewById(R.id.werewolf_get_reward_real_3);

            skillItemList.add(realItem1);
            skillItemList.add(realItem2);
            skillItemList.add(realItem3);

            mRoomView.setVisibility(View.GONE);

            // Consumes every touch on the overlay while it is visible.
            mRoomView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // make items under this view not clickable
                    return true;
                }
            });

            confirmBtn = (ImageView) mRoomView.findViewById(R.id.btn_box_confirm);
            // The confirm button is the only way to dismiss the scene. It stops the animations and
            // removes the SVGA view so the next run adds a fresh one. Hiding the root clears
            // showingOpenAnim.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopAllAnim();

                    if (svgaContent != null) {
                        svgaContent.removeAllViews();
                    }

                    if (mRoomView != null) {
                        mRoomView.setVisibility(View.GONE);
                    }

                }
            });
            YYImageUtils.setPublicImageButtonPressDownStyle(confirmBtn);

            // The flowers are drawn into their own container inside the overlay.
            flowersFallAnimation = new FlowersFallAnimation((VLActivity) context, (FrameLayout) mRoomView.findViewById(R.id.fl_fall_flowers_content));
        }

        /**
         * Stops the falling flowers and the box animation; the true argument to stopAnimation also
         * clears the SVGA drawing.
         */
        private void stopAllAnim() {
            if (flowersFallAnimation != null) {
                flowersFallAnimation.clear();
            }

            if (boxOpenSvge != null) {
                boxOpenSvge.stopAnimation(true);
            }
        }


        private int[] getLocationByView(View view) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            return location;
        }

        /**
         * Parses the raw SVGA resource under a cache key built from "open_box_", the box type and
         * key, so openedBoxInfo must already be set. Any Throwable during parsing is caught, a
         * garbage collection is requested and null is returned. On success it also stores the
         * frame count in currentBoxFrames, which onStep reads.
         */
        private SVGAImageView getSvgaImage(int svgaResourceId, String key) {
            SVGAParser parser = new SVGAParser(mContext);

            SVGAVideoEntity videoItem = null;
            try {
                videoItem = parser.parse(mContext.getResources().openRawResource(svgaResourceId), "open_box_" + openedBoxInfo.getBoxType() + key);

            } catch (Throwable e) {
                e.printStackTrace();
                System.gc();
            }

            if (videoItem != null) {
                currentBoxFrames = videoItem.getFrames();

                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                SVGAImageView svgaImageView = new SVGAImageView(mContext);

                svgaImageView.setImageDrawable(drawable);
                // Not clickable, so touches on the box still reach the overlay's consuming
                // listener.
                svgaImageView.setClickable(false);
                // Keeps the last drawn frame on screen after playback stops, instead of clearing
                // it.
                svgaImageView.setClearsAfterStop(false);

                return svgaImageView;
            }

            return null;
        }

        /**
         * Hides every result element so each run reveals them again in order. It runs before the
         * null check in startAnim, so the elements are hidden even when that check fails.
         */
        private void reset() {
            currentBoxFrames = 0;

            realItem1.setVisibility(View.GONE);
            realItem2.setVisibility(View.GONE);
            realItem3.setVisibility(View.GONE);
            mCoinCountView.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
            mTurnCoinView.setVisibility(View.GONE);

        }

        public void startAnim() {
            reset();

            if (openedBoxInfo == null) {
                LogFacade.error(this, "open box startAnim openedBoxInfo null");
                return;
            }

            // From here showingOpenAnim reports true.
            mRoomView.setVisibility(View.VISIBLE);

            // All three steps are timed from this call on the main handler and do not wait for the
            // SVGA: box playback on the next message, the sound at 1200 ms, and the skill items at
            // OPEN_BOX_DELAY, 1600 ms.
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // coin
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_OPEN_GOLD_BOX);
                }
            }, 1200l);

            // skill
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLocalAnim();
                }
            }, OPEN_BOX_DELAY);

            // Parsing and playback run on the main thread in a later message, after this method
            // returns.
            VLApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    int normalRes = openedBoxInfo.getOpenSvgaId();

                    boxOpenSvge = getSvgaImage(normalRes, "open_box");

                    if (boxOpenSvge == null) {
                        LogFacade.error(this,"open box startAnim svgaImageView null");
                        return;
                    }

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(svgaSize, svgaSize);
                    params.gravity = Gravity.CENTER_HORIZONTAL;

                    // Added to svgaContent, which the confirm button empties, so views do not pile
                    // up across runs.
                    svgaContent.addView(boxOpenSvge, params);

                    // Starting at 0 makes the onStep guard skip the jump until a nonzero frame has
                    // been seen.
                    lastFrame = 0;

                    // Only one pass is requested; the jump in onStep keeps the tail of the
                    // animation playing.
                    boxOpenSvge.setLoops(1);

                    boxOpenSvge.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {
                            // after reaching the last frame, jump back to the continue frame
                            if (i >= (currentBoxFrames - 1) && currentBoxFrames > 0 && lastFrame > 0 && i != lastFrame) {
                                boxOpenSvge.stepToFrame(openedBoxInfo.getContinueFrame(), true);
                            }

                            lastFrame = i;
                        }
                    });

                    // Starts from frame 0; the true argument begins playback from that frame.
                    boxOpenSvge.stepToFrame(0, true);
                }
            });
        }

        /**
         * The button slides up by a distance of screenWidth pixels into its laid-out place over
         * 300 ms, and becomes visible when the slide begins.
         */
        private void startConfirmAnim() {
            if (confirmBtn != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(confirmBtn, "translationY", screenWidth, 0);
                animator.setDuration(300);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        confirmBtn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                animator.start();
            }

        }

        /**
         * Posted to svgaContent so its on-screen location and height are available. Each item
         * moves by the end point minus the start point, measured from its laid-out position.
         */
        private void startLocalAnim() {
            svgaContent.post(new Runnable() {
                @Override
                public void run() {
                    if (openedBoxInfo == null || realItem1 == null) {
                        return;
                    }

                    int[] startLocation = getLocationByView(svgaContent);
                    // The start point is the horizontal center of the screen, one quarter of the
                    // way down the box container.
                    startLocation[0] = screenWidth / 2;
                    startLocation[1] += svgaContent.getHeight() / 4;

                    int[] endLocation1 = new int[2];
                    int[] endLocation2 = new int[2];
                    int[] endLocation3 = new int[2];

                    switch (FP.size(openedBoxInfo.getSkillList())) {
                        case 1:
                            endLocation1[0] = screenWidth / 2;
                            endLocation1[1] = marginTop;
                            startOneAnim(realItem1, startLocation, endLocation1);
                            break;
                        case 2:
                            // Two items: three equal gaps around two columns. Example with width
                            // 1080 and column 300: gap 160, so the ends are at x 310 and 770,
                            // which is 230 on each side of 540.
                            int margin = (screenWidth - (itemRealWidth + itemRealWidth))/ 3;

                            endLocation1[0] = margin + itemRealWidth / 2;
                            endLocation1[1] = marginTop;

                            endLocation2[0] = margin/2 + screenWidth/2 + itemRealWidth / 2;
                            endLocation2[1] = marginTop;

                            startOneAnim(realItem1, startLocation, endLocation1);

                            // The second item starts NEXT_DELAY (450 ms) after the first.
                            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startOneAnim(realItem2, startLocation, endLocation2);

                                }
                            }, NEXT_DELAY);

                            break;
                        case 3:
                             // Three items: four gaps around three columns. Example with width
                             // 1080 and column 300: gap 45, so the ends are at x 195, 540 and
                             // 45+540+300 = 885, which is 345 on each side of the center.
                             margin = (screenWidth -(itemRealWidth + itemRealWidth + itemRealWidth))/ 4;

                            endLocation1[0] = margin + itemRealWidth / 2;
                            endLocation1[1] = marginTop;

                            endLocation2[0] = screenWidth / 2;
                            endLocation2[1] = marginTop;

                            endLocation3[0] = margin + (screenWidth / 2 + itemRealWidth);
                            endLocation3[1] = marginTop;

                            startOneAnim(realItem1, startLocation, endLocation1);

                            // The second and third items start 450 ms and 900 ms after the first.
                            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startOneAnim(realItem2, startLocation, endLocation2);

                                }
                            }, NEXT_DELAY);
                            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startOneAnim(realItem3, startLocation, endLocation3);

                                }
                            }, NEXT_DELAY * 2);

                            break;
                        default:
                            // Any other skill count, including zero or more than three, shows only
                            // the first item, switched to its special display.
                            endLocation1[0] = screenWidth / 2;
                            endLocation1[1] = marginTop;

                            realItem1.setSpecialInfo();
                            startOneAnim(realItem1, startLocation, endLocation1);
                            break;
                    }

                    // Called right after the flights are scheduled, so the coin count, flowers and
                    // confirm button start with the first item, not after the last.
                    startEndFlower();
                }
            });

        }

        /**
         * Does nothing when there are no coins. Otherwise the count view grows from a tenth of its
         * size while rising from half the box container's height below its place, over 400 ms.
         */
        private void startCoinAnim() {
            if (openedBoxInfo == null || openedBoxInfo.getCoinCount() <= 0 || mCoinCountView == null || mTurnCoinView == null) {
                return;
            }

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mCoinCountView, "translationY", svgaContent.getHeight() / 2, 0);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mCoinCountView, "scaleX", 0.1f, 1.0f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mCoinCountView, "scaleY", 0.1f, 1.0f);

            animatorSet.setDuration(400);
            animatorSet.playTogether(translationY, scaleXAnim, scaleYAnim);
            animatorSet.setInterpolator(new AccelerateInterpolator());

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mCoinCountView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The rolling coin display appears only after the count view has finished
                    // growing.
                    mTurnCoinView.setVisibility(View.VISIBLE);
                    mTurnCoinView.setCoinCount(openedBoxInfo.getCoinCount());
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animatorSet.start();
        }

        /**
         * Starts the closing effects together: coin count, falling flowers and confirm button.
         */
        private void startEndFlower() {
            startCoinAnim();

            if (flowersFallAnimation != null) {
                flowersFallAnimation.startAnimation();
            }

            startConfirmAnim();
        }

        /**
         * Flies one item over NORMAL_TIME (250 ms) in a straight linear path. It is shrunk and
         * half transparent while it travels, then snaps to full size and opacity and starts its
         * own animation.
         */
        private void startOneAnim(final SkillItem item, int[] start, int[] end) {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(item, "translationX", 0, end[0] - start[0]);
            ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(item, "translationY", 0, end[1] - start[1]);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(item, "scaleX", 0.1f, 0.2f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(item, "scaleY", 0.4f, 0.5f);

            // Both pivots use half the item width, so the scaling is centered for a square item of
            // that width.
            item.setPivotX(skillItemWidth / 2);
            item.setPivotY(skillItemWidth / 2);

            animatorSet.setDuration(NORMAL_TIME);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    item.setVisibility(View.VISIBLE);
                    item.setAlpha(0.5f);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    item.setScaleX(1.0f);
                    item.setScaleY(1.0f);
                    item.setAlpha(1.0f);
                    item.startAnim();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animatorSet.playTogether(translateXAnim, translateYAnim, scaleXAnim, scaleYAnim);

            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();

        }

        @Override
        public View getView() {
            return mRoomView;
        }

        /**
         * Binds skills to slots by index, up to the smaller of the skill count and three. Slots
         * beyond the skill count keep their older data, but reset hides them and startLocalAnim
         * never shows them.
         */
        public void setOpenedBoxInfo(OpenedBoxInfo openedBoxInfo) {
            this.openedBoxInfo = openedBoxInfo;

            if (this.openedBoxInfo != null) {
                int showSkillSize = Math.min(FP.size(this.openedBoxInfo.getSkillList()), FP.size(skillItemList));
                for (int i = 0; i < showSkillSize; i++) {
                    skillItemList.get(i).setItemInfo(this.openedBoxInfo.getSkillList().get(i));
                }
            }
        }
    }
}
