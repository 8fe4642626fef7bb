/*
 * Shows queued text items as rows scrolling right to left on a fixed number of horizontal lines.
 * Each enqueue method offers a GunPowder to mShells and, while the switch mOnOff is on, fireReal
 * starts an animation on every unlocked line. Starting a ShellAnimation locks its line in
 * mLockers. When an animation ends, that line's AnimationListenerImpl polls the next item and runs
 * it on the same line, or unlocks the line if nothing can run. frameDrew, called for drawn frames,
 * also launches a cached item early, either onto a free line or behind the current item. The
 * view's height is computed from a sample item's bitmap height times the line count.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class BarrageTextureView extends IconAnimationTextureView {
    private static final String TAG = "BarrageTextureView";
    /**
     * mAnimationListenerImpl and mLockers are both sized from this count, so it must only change
     * through setLines, which reallocates them together.
     */
    private int KShellLineCount = 8;
    private static final int DEFAULT_TOP_MARGIN = DensityUtil.dip2px(GarvaToApp.gContext, 4);
    private int KTopMargin = DEFAULT_TOP_MARGIN;
    private static final int KShellSpace = DensityUtil.dip2px(GarvaToApp.gContext, 10);
    /**
     * Sentinel y for createShellAnimation meaning "leave y unset"; it is compared by exact float
     * equality.
     */
    private static final float KInValid = -1.0f;
    public static final int SHELL_ORDER_ASC = 1;
    public static final int SHELL_ORDER_DESC = 2;
    /**
     * Pixels between lines; added to a bitmap height it gives the line pitch used for y placement,
     * shellLineIndex and the layout height.
     */
    private int mShellGap;

    /**
     * Limit passed to emoji truncation only; plain text is cut to the shenqu_maxtextlength
     * resource integer instead.
     */
    private static final int KMaxTextLength = 20;

    private Context mContext;
    private int mPowerTextSize = 18;

    private boolean mAvatarMode = false;
    private boolean mGiftMode = false;

    private ShellQueue mShells = null;
    private ShellBuilder mShellBuilder = null;
    /**
     * An item polled from the queue and already built but not yet placed; frameDrew keeps it
     * across frames until a line or a follow-on slot opens, and polls only while this is null, so
     * no built item is overwritten.
     */
    private ShellAnimation mShellCache = null;

    /**
     * One listener per line; the array index is the line index, which ShellAnimation.setListener
     * recovers by identity search.
     */
    private AnimationListenerImpl[] mAnimationListenerImpl = new AnimationListenerImpl[KShellLineCount];

    /**
     * True while a line has a running item; set in ShellAnimation.start, cleared by the line's
     * listener when it has nothing to follow with, or by resetLockers.
     */
    private AtomicBoolean[] mLockers = new AtomicBoolean[KShellLineCount];

    /**
     * While false, offered items stay in mShells and nothing new is started.
     */
    private AtomicBoolean mOnOff = new AtomicBoolean(false);


    public BarrageTextureView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }



    public BarrageTextureView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init(context);
    }

    private int mShellOrder = SHELL_ORDER_ASC;

    public void setCurruntDanmuType(ShellBuilder.DanmuType type) {
        if (mShellBuilder != null) {
            mShellBuilder.setCurruntDanmuType(type);
        }
    }

    /**
     * init then refills both arrays, replaces mShells and mShellBuilder (so items still queued are
     * dropped) and calls fire again.
     */
    public void setLines(int lineCount) {
        KShellLineCount = lineCount;
        mAnimationListenerImpl = new AnimationListenerImpl[KShellLineCount];
        mLockers = new AtomicBoolean[KShellLineCount];
        init(mContext);
    }

    public void setPowerTextSize(int size) {
        mPowerTextSize = size;
    }


    public void setShellGap(int gapDp) {
        mShellGap = DensityUtil.dip2px(getContext(), gapDp);
    }

    /**
     * Values other than the two constants are ignored and the current order is kept.
     */
    public void setShellOrder(int order) {
        if (order == SHELL_ORDER_ASC || order == SHELL_ORDER_DESC) {
            this.mShellOrder = order;
        }
    }

    public void setTopMargin(int topMarginDp) {
        KTopMargin = DensityUtil.dip2px(getContext(), topMarginDp);
    }

    public void setAvatarMode(boolean avatarMode) {
        mAvatarMode = avatarMode;
    }

    public void setGiftMode(boolean giftMode) {
        mGiftMode = giftMode;
    }

    public void clear() {
        if (mShells != null) {
            mShells.clear();
        }
    }

    /**
     * ceaseFire runs first so existing animations end and every line is unlocked; then the switch
     * is turned on and free lines are filled from the queue.
     */
    public void fire() {
        ceaseFire();
        mOnOff.set(true);
        fireReal();
    }

    public void ceaseFire() {
        mOnOff.set(false);
        endAllAnimation();
        resetLockers();
    }

    @Override
    public IconAnimation createAnimation(Bitmap bitmap) {
        return new ShellAnimation(bitmap);
    }

    /**
     * Runs for each drawn frame. For a shell that has not yet launched a follower (mWholeDraw
     * false), once its right edge has moved more than KShellSpace left of the range's right end,
     * it places the next queued item on the first free line, or behind this shell if every line is
     * busy.
     */
    @Override
    protected void frameDrew(IconAnimation animation, IconFrameHolds frames) {
        if (animation instanceof ShellAnimation) {
            final ShellAnimation cr = (ShellAnimation) animation;
            if (cr != null && cr.target != null) {
                // Equivalent to x + width + KShellSpace < range. With range 1080, width 300 and
                // KShellSpace 30, this holds once x drops below 750.
                if (mShellBuilder.getRange() - cr.target.getWidth() > frames.x + KShellSpace && !cr.mWholeDraw) {
                    if (mShellCache == null) {
                        GunPowder powder = mShells.poll();
                        if (powder != null) {
                            ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
                            mShellCache = createShellAnimation(shell, KInValid);
                        }
                    }

                    if (mShellCache != null) {
                        for (int i = 0; i < mLockers.length; i++) {
                            int index;
                            if (mShellOrder == SHELL_ORDER_ASC) {
                                index = i;
                            } else {
                                index = mLockers.length - i - 1;
                            }
                            if (!mLockers[index].get()) {
                                // y = (height + gap) * index + top margin; with height 45, gap 6,
                                // margin 12 and index 2 this is 114.
                                mShellCache.y((mShellCache.target.getHeight() + mShellGap) * index + KTopMargin)
                                        .setListener(mAnimationListenerImpl[index]).start();
                                mShellCache = null;
                                return;
                            }
                        }

                        // All lines busy: follow on this line once the cached shell can no longer catch up
                        float t1 = 1.0f * cr.duration * (cr.frameCount - cr.frameIndex) / cr.frameCount;
                        // t1 is the current shell's remaining time, duration * remaining frames /
                        // frameCount. t2 is how long the cached shell takes to move range -
                        // KShellSpace at its speed (range + width) / duration. With 4000 ms, 100
                        // frames and frameIndex 60, t1 = 1600; with 4000 ms, range 1080, space 30
                        // and width 300, t2 ≈ 3043, so it follows.
                        float t2 = 1.0f * mShellCache.duration * (mShellBuilder.getRange() - KShellSpace)
                                / (mShellBuilder.getRange() + mShellCache.target.getWidth());

                        if (t1 < t2) {
                            // Prefers the line recorded by setListener; without one the line is
                            // derived from y rounded to the nearest pixel.
                            int line = cr.mLineIndex >= 0 ? cr.mLineIndex
                                    : shellLineIndex((int) (frames.y + 0.5), cr.target.getHeight());
                            // The follower takes the same y and the line's listener; mWholeDraw
                            // stops this shell from launching a second follower.
                            mShellCache.y(frames.y).setListener(mAnimationListenerImpl[line]).start();
                            mShellCache = null;
                            cr.mWholeDraw = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after both arrays have been sized to KShellLineCount: it gives each line an
     * unlocked locker and a fresh listener, creates the queue and the builder, then fires.
     */
    private void init(Context context) {
        setUpdateModel(1);


        for (int i = 0; i < KShellLineCount; i++) {
            mLockers[i] = new AtomicBoolean(false);
            mAnimationListenerImpl[i] = new AnimationListenerImpl();
        }

        mShells = new ShellQueue();

        // The range is the display width in pixels, not the view width; onConfigurationChanged
        // refreshes it when the configuration changes.
        mShellBuilder = new ShellBuilder(getResources().getDisplayMetrics().widthPixels);
        initBarrage();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mShellBuilder != null) {
            mShellBuilder.setRange(getResources().getDisplayMetrics().widthPixels);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // While mShellBuilder exists, the caller's height is replaced. A sample item "A" is built
        // with the current text size and mode to measure one line: height = (bitmap height + gap)
        // * lines + top margin. With 45, 6, 8 lines and 12 this gives 420. If the sample has no
        // bitmap, 45 stands in for the bitmap height.
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }

        if (mShellBuilder != null) {
            int textDp = mPowerTextSize;
            GunPowder g;
            if (mAvatarMode) {
                g = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000, textDp, -1, mAvatarMode, null);
            }else if (mGiftMode) {
                g = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000, textDp, -1, mGiftMode, null, null);
            }else
                g = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000, textDp, -1, (Vector<Bitmap>) null);


            ShellBuilder.Shell s = mShellBuilder.gunPowderToShell(g);

            if (s != null && s.mBitmap != null) {
                params.height = (s.mBitmap.getHeight() + mShellGap) * KShellLineCount + KTopMargin;
            } else {
                params.height = (mShellGap + 45) * KShellLineCount + KTopMargin;
            }
        }

        super.setLayoutParams(params);
    }

    /**
     * Passes the params to the parent unchanged, skipping the height computation in
     * setLayoutParams.
     */
    public void setBarrageViewLayoutParams(ViewGroup.LayoutParams params){
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        super.setLayoutParams(params);
    }


    private int shellLineIndex(int top, int height) {
        // Integer division rounds down; with top 114, margin 12, gap 6 and height 45, (114 - 12) /
        // 51 = 2.
        return (top - KTopMargin) / (mShellGap + height);
    }


    /**
     * Visits lines in mShellOrder and gives each unlocked line one polled item. Locked lines are
     * skipped. A line stays free when the queue yields null, and a polled item whose shell has no
     * bitmap is not started.
     */
    private void fireReal() {
        for (int i = 0; i < mLockers.length; i++) {
            int index;
            if (mShellOrder == SHELL_ORDER_ASC) {
                index = i;
            } else {
                index = mLockers.length - i - 1;
            }
            if (!mLockers[index].get()) {
                GunPowder powder = mShells.poll();
                if (powder != null) {
                    ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
                    if (shell.mBitmap != null) {
                        ShellAnimation animation = createShellAnimation(shell,
                                (shell.mBitmap.getHeight() + mShellGap)
                                        * index + KTopMargin);
                        if (animation != null) {
                            animation.setListener(mAnimationListenerImpl[index]).start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the shell has no bitmap. Otherwise x runs from the range (right end) to
     * minus the bitmap width, so the item fully leaves on the left. With KInValid, the caller must
     * set y before start(), because start() derives the line from y when no line listener is set.
     */
    private ShellAnimation createShellAnimation(final ShellBuilder.Shell shell, float y) {
        if (shell.mBitmap == null) {
            return null;
        }

        ShellAnimation animation = (ShellAnimation) createAnimation(shell.mBitmap);
        if (animation == null) {
            return null;
        }

        animation.mIsSelf = shell.mIsMySelf;
        animation.x(mShellBuilder.getRange(), -shell.mBitmap.getWidth()).duration(shell.mDuration);

        if (KInValid != y) {
            animation.y(y);
        }

        return animation;
    }

    /**
     * Only clears the flags; it does not stop any animation.
     */
    private void resetLockers() {
        for (AtomicBoolean a : mLockers) {
            a.set(false);
        }
    }

    /**
     * Called from init, so the switch is on right after construction.
     */
    private void initBarrage() {
        int orientation = getResources().getConfiguration().orientation;

        fire();
    }

    /**
     * One instance per line. It holds a weak reference to the newest animation given this
     * listener, so each ended animation hands its line to the next queued item.
     */
    public class AnimationListenerImpl implements OnAnimationListener {
        private WeakReference<IconAnimation> mTarget = null;

        /**
         * Detaches this listener from the previous target if it is still reachable, so only the
         * newest animation on the line calls back here.
         */
        public void setTarget(IconAnimation target) {
            if (mTarget != null) {
                IconAnimation l = mTarget.get();
                if (l != null) {
                    l.setListener(null);
                }
            }

            mTarget = new WeakReference<IconAnimation>(target);
        }

        @Override
        public void onAnimationEnd(IconAnimation animation) {
            // The ended animation's bitmap is recycled unless already recycled, so that animation
            // must not be drawn again.
            if (animation != null && animation.target != null && !animation.target.isRecycled()) {
                animation.target.recycle();
            }

            // mTarget is set when ShellAnimation.setListener attaches this listener, which in the
            // code shown happens before start.
            final IconAnimation target = mTarget.get();
            if (target != null) {
                int line = ((ShellAnimation) target).mLineIndex >= 0 ? ((ShellAnimation) target).mLineIndex
                        : shellLineIndex((int)(target.getY()[0] + 0.5), target.target.getHeight());

                // The next queued item runs on the same line at the same y. The line is unlocked
                // when the queue is empty or the next item yields no animation.
                GunPowder powder = mShells.poll();
                if (powder != null) {
                    ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
                    ShellAnimation animation1 = createShellAnimation(shell, target.getY()[0]);
                    if (animation1 != null) {
                        animation1.setListener(mAnimationListenerImpl[line]).start();
                    } else {
                        mLockers[line].set(false);
                    }
                } else {
                    mLockers[line].set(false);
                }
            }
        }

    }

    /**
     * mWholeDraw marks that a follower has already been launched behind this shell; mLineIndex
     * stays -1 until a per-line listener is attached.
     */
    public class ShellAnimation extends IconAnimation {
        private boolean mWholeDraw = false;
        private Boolean mIsSelf = false;
        private String mPower = "";
        private int mLineIndex = -1;

        private ShellAnimation(Bitmap next) {
            super(next);
        }

        @Override
        public IconAnimation setListener(OnAnimationListener listener) {
            IconAnimation anim = super.setListener(listener);

            // The line index is found by identity among the per-line listeners; other listener
            // types leave mLineIndex at -1.
            if (listener instanceof AnimationListenerImpl) {
                ((AnimationListenerImpl) listener).setTarget(anim);
                for (int i = 0; i < mAnimationListenerImpl.length; i++) {
                    if (mAnimationListenerImpl[i] == listener) {
                        mLineIndex = i;
                    }
                }
            }

            return anim;
        }

        @Override
        public void start() {
            // The line is that of the listener set before start; without one it is taken from
            // y, so y must be set before start(). The line stays locked until its listener finds
            // the queue empty.
            super.start();
            int line = mLineIndex >= 0 ? mLineIndex : shellLineIndex((int)(getY()[0] + 0.5), target.getHeight());
            mLockers[line].set(true);
        }
    }


    //弹幕服务接口
    public void onPubText(String text, int duration) {
        // Each enqueue method offers first. While the switch is on and isThreadStopped() reports
        // true, running animations are ended and every line unlocked before fireReal refills free
        // lines. While off, items only accumulate.
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    public void onPubText(String text, int duration, int textSize, Bitmap bitmap) {
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration, mPowerTextSize, textSize, bitmap));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();

            }
            fireReal();
        }
    }

    public void onPubText(String text, int duration, int textSize, Bitmap bitmap,  int type) {
        GunPowder gunpowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration, mPowerTextSize, textSize, bitmap);
        gunpowder.mType = type;
        mShells.offer(gunpowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();

            }
            fireReal();
        }
    }

    public void onPubText(String text, int duration, int textSize, Bitmap bitmap,  int type, boolean mIsMySelf) {
        // Null text is dropped and a non-positive duration becomes 4000 ms.
        if(text == null)
            return;

        if(duration <= 0){
            duration = 4000;
        }

        // Emoji text goes through the helper with KMaxTextLength. Plain text longer than the
        // resource limit is cut to that limit plus "...": with a limit of 15, a 20-char text
        // becomes 18 chars.
        if (RichTextEmojiHelper.containsEmoji(text, GarvaToApp.gContext)) {
            text = RichTextEmojiHelper.truncateEmoji(text, KMaxTextLength, 1);
        }else{
            if(text.length() > this.getResources().getInteger(R.integer.shenqu_maxtextlength)){
                text = text.substring(0, this.getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }
        GunPowder gunpowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration, mPowerTextSize, textSize, bitmap);
        // Overrides whatever text size the constructor set from the arguments.
        gunpowder.mTextSize = 10;
        gunpowder.mType = type;
        // Own items get EXPLOSIVE_HIGH, the myself flag and a fixed color; other items keep
        // EXPLOSIVE_NORMAL.
        if(mIsMySelf){
            gunpowder.mExplosive = GunPowder.EXPLOSIVE_HIGH;
            gunpowder.mIsMyself = mIsMySelf;
            gunpowder.mColor = 0xFFFF8900;
        }
        mShells.offer(gunpowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();

            }
            fireReal();
        }
    }

    public void onPubText(String text, int duration, int textSize, Bitmap bitmap, Bitmap frontBitmap) {
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration, mPowerTextSize, textSize, bitmap, frontBitmap));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    public void onPubText(String text, int duration, int testSize, Vector<Bitmap> bitmaps) {
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_HIGH, text, duration, mPowerTextSize, testSize, bitmaps));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    public void onTextCommentToSend(String text, int duration, boolean isMySelf, boolean isFight, String combo) {
        if (text == null) {
            return;
        }

        //duration转为ms

        duration = (duration/10) * 1000;
        // After the (duration / 10) * 1000 conversion, 45 becomes 4000 and anything below 10
        // becomes 0, which then falls back to 4000.
        if (duration <= 0) {
            duration = 4000;
        }
        if (RichTextEmojiHelper.containsEmoji(text, GarvaToApp.gContext)) {
            text = RichTextEmojiHelper.truncateEmoji(text, KMaxTextLength, 2);
        }else{
            if(text.length() > this.getResources().getInteger(R.integer.shenqu_maxtextlength)){
                text = text.substring(0, this.getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, duration);

        if(isFight){
            gunPowder.mColor = 0xFFFFFF00;
        }

        // Applied after the fight color, so when both flags are true this color wins.
        if(isMySelf){
            gunPowder.mColor = 0xFFFF8900;
        }

        // An empty combo string leaves the count untouched.
        if(combo != null && combo.length()>0){
            gunPowder.setCount(combo);
        }

        mShells.offer(gunPowder);
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    public void onTextAboutToSend(String text, int duration, boolean isMySelf) {
        if (text == null) {
            return;
        }
        if (RichTextEmojiHelper.containsEmoji(text, getContext())) {
            text = RichTextEmojiHelper.truncateEmoji(text, KMaxTextLength, 2);
        }else{
            if(text.length() > this.getResources().getInteger(R.integer.shenqu_maxtextlength)){
                text = text.substring(0, this.getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }

        // Always EXPLOSIVE_HIGH with mIsMyself true; the isMySelf argument only changes the color.
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_HIGH, text, duration);
        gunPowder.mColor = 0xFFFF0000;
        gunPowder.mIsMyself = true;
        if(isMySelf){
            gunPowder.mColor = 0xFFFF8900;
        }
        mShells.offer(gunPowder);
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    public void onBarrageSwitch(Boolean open) {
        // true runs fire, which first ends every animation and unlocks all lines; false stops and
        // unlocks without clearing the queue.
        if (open) {
            fire();
        }else{
            ceaseFire();
        }
    }
}
