/*
 * Shows scrolling danmaku text in a fixed number of horizontal lines, each shell moving from the
 * right edge of the builder's range until it is fully off the left. Messages from the publish
 * methods are queued as GunPowder in mShells, and fireReal starts one on every unlocked line.
 * ShellAnimation.start locks that line, and the line's AnimationListenerImpl, when the shell ends,
 * starts the next queued shell at the same y or unlocks the line. frameDrew adds a second path: it
 * starts a cached next shell once a moving shell leaves room behind it. init must run before any
 * per-line array is used.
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

public class BarrageView extends IconAnimationView {

    private static final int DEFAULT_TOP_MARGIN = DensityUtil.dipToPx(GarvaToApp.gContext, 4);
    /**
     * Sentinel y for createShellAnimation meaning leave y unset; frameDrew uses it because the
     * cached shell's line is only chosen when it is placed.
     */
    private static final float KInValid = -1.f;
    private static final int KMaxTextLength = 20;
    private static final int KShellSpace = DensityUtil.dipToPx(GarvaToApp.gContext, 10);//弹幕Sell之间的间隔为10dp。
    private static final String TAG = "BarrageView";
    public static final int SHELL_ORDER_ASC = 1;
    public static final int SHELL_ORDER_DESC = 2;
    /**
     * Line count; the per-line arrays below are sized from it at construction, so changing it has
     * to go through setLines.
     */
    private int KShellLineCount = 8;
    private int KTopMargin = DEFAULT_TOP_MARGIN;

    private boolean mAvatarMode = false;
    private boolean mGiftMode = false;
    private Context mContext;
    /**
     * One listener per line. A shell bound to listener i takes i as its line, and the listener
     * weakly holds the newest shell on that line.
     */
    private AnimationListenerImpl[] mAnimationListenerImpl = new AnimationListenerImpl[KShellLineCount];
    /**
     * Next shell already built from the queue by frameDrew but not yet placed; it is kept across
     * frames until a free line or a slot behind a moving shell is found.
     */
    private ShellAnimation mShellCache = null;
    private ShellBuilder mShellBuilder = null;
    private ShellQueue mShells = null;
    /**
     * 枪是否在发射子弹
     *
     * @use 自动发射，或取消发射
     */
    private AtomicBoolean mOnOff = new AtomicBoolean(false);
    /**
     * True while a line has a running shell. ShellAnimation.start sets it, and it is cleared when
     * a line's chain runs out or by resetLockers.
     */
    private AtomicBoolean[] mLockers = new AtomicBoolean[KShellLineCount];
    private int mPowerTextSize = 18;
    private int mShellGap;
    private int mShellOrder = SHELL_ORDER_ASC;//默认正序

    public BarrageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public void setCurruntDanmuType(ShellBuilder.DanmuType danmuType) {
        if (mShellBuilder == null) {
            return;
        }
        mShellBuilder.setCurruntDanmuType(danmuType);
    }

    /**
     * Reallocates both per-line arrays with the new count, then init fills them and also replaces
     * the queue and builder, so messages already queued are dropped.
     */
    public void setLines(int count) {
        KShellLineCount = count;
        mAnimationListenerImpl = new AnimationListenerImpl[KShellLineCount];
        mLockers = new AtomicBoolean[KShellLineCount];
        init(mContext);
    }

    public void setPowerTextSize(int textSize) {
        mPowerTextSize = textSize;
    }

    /**
     * 设置弹幕行间距
     *
     * @param gap 行间距的dip
     */
    public void setShellGap(int gap) {
        mShellGap = DensityUtil.dipToPx(getContext(), gap);
    }

    /**
     * 设置弹幕排序方式
     *
     * @param order SHELL_ORDER_ASC or SHELL_ORDER_DESC
     */
    public void setShellOrder(int order) {
        // Any other value is ignored and the previous order stays.
        if (order == SHELL_ORDER_ASC || order == SHELL_ORDER_DESC) {
            mShellOrder = order;
        }
    }

    /**
     * 设置弹幕在View中的上边距。
     *
     * @param topMargin 上边距的dip
     */
    public void setTopMargin(int topMargin) {
        KTopMargin = DensityUtil.dipToPx(this.getContext(), topMargin);
    }

    public void setAvatarMode(boolean avatarMode) {
        mAvatarMode = avatarMode;
    }

    public void setGiftMode(boolean giftMode) {
        mGiftMode = giftMode;
    }

    /**
     * 清除视图clear view
     */
    public void clear() {
        if (mShells != null) {
            mShells.clear();
        }
    }

    /**
     * 开枪fire
     */
    public void fire() {
        // Stopping first ends running animations and clears every lock, so fireReal then sees all
        // lines free and starts up to one shell per line.
        ceaseFire();
        mOnOff.set(true);
        fireReal();
    }

    /**
     * 停枪
     */
    public void ceaseFire() {
        mOnOff.set(false);
        endAllAnimation();
        resetLockers();
    }

    /**
     * Every animation made here is a ShellAnimation; createShellAnimation and frameDrew rely on
     * that when they cast.
     */
    @Override
    public IconAnimation createAnimation(Bitmap icon) {
        return new ShellAnimation(icon);
    }

    /**
     * Runs for each drawn frame of an animation, with its position in holds. It starts the next
     * queued shell once this one leaves room behind it, either on a free line or on this shell's
     * own line.
     */
    @Override
    protected void frameDrew(IconAnimation animation, IconFrameHolds holds) {
        if (!(animation instanceof ShellAnimation)) {
            return;
        }
        ShellAnimation shellAnimation = (ShellAnimation) animation;
        if (null != shellAnimation && shellAnimation.target != null) {
            // The check passes once x + width + KShellSpace < range, so the shell's tail is a full
            // gap inside the view; with range 1080, width 200 and space 30 it passes when x < 850.
            int range = mShellBuilder.getRange() - shellAnimation.target.getWidth();
            boolean hasEnoughSpace = range > (holds.x + KShellSpace);
            // mWholeDraw makes each shell hand off to a successor at most once.
            if (hasEnoughSpace && !shellAnimation.mWholeDraw) {
                // Poll only when nothing is cached, so an unplaced shell is never replaced by a
                // newer one.
                if (mShellCache == null) {
                    GunPowder power = mShells.poll();
                    if (null != power) {
                        mShellCache = createShellAnimation(mShellBuilder.gunPowderToShell(power), KInValid);
                    }
                }
                if (mShellCache != null) {
                    // 开始循环检查是否已经有锁
                    for (int i = 0; i < mLockers.length; i++) {
                        // 判断顺序并使用
                        int index = mShellOrder == SHELL_ORDER_ASC ? i : (mLockers.length - i - 1);
                        // The first unlocked line in the chosen order wins; its y is (height +
                        // gap) * index + margin, the inverse of shellLineIndex, and start locks
                        // it.
                        if (!mLockers[index].get()) {
                            mShellCache
                                    .y((mShellCache.target.getHeight() + mShellGap)
                                            * index + KTopMargin)
                                    .setListener(mAnimationListenerImpl[index])
                                    .start();
                            // Clearing the cache lets a later frame poll a fresh message.
                            mShellCache = null;
                            return;
                        }
                    }
                    // 判断当前视图中的弹幕Sell是否已经绘制全
                    float scanDuration = shellAnimation.duration *
                            1.f * (shellAnimation.frameCount - shellAnimation.frameIndex)
                            / shellAnimation.frameCount;
                    // All lines are busy. scanDuration is this shell's remaining time, and
                    // drawDuration is the time the cached shell needs to cover range - KShellSpace
                    // of its range + width trip; for example 4000 ms at frame 60 of 100 leaves
                    // 1600, and a 4000 ms cache with range 1080, space 30 and width 200 needs
                    // 4000*1050/1280 ≈ 3281.
                    float drawDuration = (mShellCache.duration * 1.f)
                            * (mShellBuilder.getRange() - KShellSpace)
                            / (mShellBuilder.getRange() + mShellCache.target.getWidth());
                    // The cache starts on this shell's line only when this shell finishes first;
                    // otherwise it waits for a later frame.
                    if (scanDuration < drawDuration) {
                        int lineIndex = shellAnimation.mLineIndex >= 0 ? shellAnimation.mLineIndex
                                : shellLineIndex((int) (holds.y + 0.5), shellAnimation.target.getHeight());
                        // Binding the line's listener detaches it from this shell through
                        // setTarget, so only the newcomer's end continues the line's chain.
                        mShellCache.y(holds.y).setListener(mAnimationListenerImpl[lineIndex]).start();
                        mShellCache = null;
                        // 打开已经绘制在View上flag
                        shellAnimation.mWholeDraw = true;
                    }
                }
            }
        }
    }

    /**
     * Locks and listeners are created before any shell can start. The builder's range is the
     * screen width in pixels, and initBarrage starts firing at once only in landscape.
     */
    private void init(Context context) {
        setZOrderOnTop(true);
        setUpdateModel(1);
        for (int i = 0; i < KShellLineCount; i++) {
            mLockers[i] = new AtomicBoolean(false);
            mAnimationListenerImpl[i] = new AnimationListenerImpl();
        }
        mShells = new ShellQueue();
        mShellBuilder = new ShellBuilder(
                getResources().getDisplayMetrics().widthPixels);
        initBarrage();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the range in step with the screen width after rotation; shells already running
        // keep the x ends they were created with.
        if (mShellBuilder != null) {
            mShellBuilder.setRange(getResources().getDisplayMetrics().widthPixels);
        }
    }

    public void setBarrageViewLayoutParams(ViewGroup.LayoutParams params) {
        if (null == params) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        // Skips the height computation that setLayoutParams applies.
        super.setLayoutParams(params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (null == params) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        // Height is sized to fit every line, measured from a sample shell "A" built in the current
        // mode at mPowerTextSize.
        if (mShellBuilder != null) {
            GunPowder power;
            if (mAvatarMode) {
                power = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000,
                        mPowerTextSize, -1, mAvatarMode, null);
            } else if (mGiftMode) {
                power = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000,
                        mPowerTextSize, -1, mGiftMode, null, null);
            } else {
                // The cast picks the Vector overload; a bare null would be ambiguous between the
                // Bitmap and Vector constructors.
                power = new GunPowder(GunPowder.EXPLOSIVE_LOW, "A", 4000, mPowerTextSize, -1, (Vector<Bitmap>) null);
            }
            ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(power);
            if (shell != null && shell.mBitmap != null) {
                // For example bitmap height 40, gap 6, 8 lines and margin 12 give 46 * 8 + 12 =
                // 380 px.
                params.height = (shell.mBitmap.getHeight() + mShellGap) * KShellLineCount + KTopMargin;
            } else {
                // Falls back to a 45 px row when the sample shell has no bitmap.
                params.height = (45 + mShellGap) * KShellLineCount + KTopMargin;
            }
        }
        super.setLayoutParams(params);
    }

    /**
     * 根据弹幕在View上的Y轴，求得弹幕所有在View上的行号
     *
     * @param y    弹幕在View上的Y轴
     * @param step Bitmap对应的弹幕行高
     * @return 弹幕所有在View的行号
     */
    private int shellLineIndex(int y, int step) {
        // Integer division maps any y within a row to that row; with margin 12, gap 6 and step 40,
        // y = 104 gives 92 / 46 = 2.
        return (y - KTopMargin) / (mShellGap + step);
    }

    /**
     * Lines that are already locked are fed by their own listeners, so only free lines take a
     * message here, at most one each, until the queue is empty.
     */
    private void fireReal() {
        for (int i = 0; i < mLockers.length; i++) {
            int index = mShellOrder == SHELL_ORDER_ASC ? i : (mLockers.length - i - 1);
            if (!mLockers[index].get()) {
                GunPowder power = mShells.poll();
                if (power != null) {
                    ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(power);
                    if (shell.mBitmap != null) {
                        ShellAnimation shellAnimation = createShellAnimation(shell,
                                (shell.mBitmap.getHeight() + mShellGap) * index + KTopMargin);
                        if (null != shellAnimation) {
                            shellAnimation
                                    .setListener(mAnimationListenerImpl[index])
                                    .start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the shell has no bitmap, so callers check before starting.
     */
    private ShellAnimation createShellAnimation(ShellBuilder.Shell shell, float y) {
        if (shell.mBitmap == null) {
            return null;
        }
        ShellAnimation shellAnimation = (ShellAnimation) createAnimation(shell.mBitmap);
        if (shellAnimation != null) {
            shellAnimation.mIsSelf = shell.mIsMySelf;
            // x runs from the range's right edge to minus the bitmap width, so the whole bitmap
            // leaves the view, over shell.mDuration ms.
            shellAnimation.x(mShellBuilder.getRange(), -shell.mBitmap.getWidth())
                    .duration(shell.mDuration);
            if (KInValid != y) {
                shellAnimation.y(y);
            }
        }
        return shellAnimation;
    }

    private void resetLockers() {
        for (AtomicBoolean locker : mLockers) {
            locker.set(false);
        }
    }

    private void initBarrage() {
        // Firing starts automatically only in landscape; in portrait it waits for fire or
        // onBarrageSwitch.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            fire();
        }
    }

    public void onPubText(String text, int ttl) {
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, ttl));
        // The message is only queued while firing is off. When firing, if isThreadStopped reports
        // true, all animations are ended and locks cleared so that fireReal sees every line free.
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    /**
     * 设置文字内容和发言人的群头衔信息
     *
     * @param text        弹幕信息
     * @param ttl         弹幕持续时间
     * @param titleColor  头衔颜色值,@link Color.argb(0xff, red, green, blue)
     * @param titleOption 头衔背景图片
     */
    public void onPubText(String text, int ttl, int titleColor, Bitmap titleOption) {
        // Binds to the constructor that stores titleColor as mBackgroundColor and titleOption as
        // mAvatar, with avatar mode on when titleOption is non-null.
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL,
                text, ttl, mPowerTextSize, titleColor, titleOption));
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    /**
     * 设置文字内容和发言人的群头衔信息、是否为自己的弹幕
     *
     * @param text        弹幕信息
     * @param ttl         弹幕持续时间
     * @param titleColor  头衔颜色值,@link Color.argb(0xff, red, green, blue)
     * @param titleOption 头衔背景图片
     */
    public void onPubText(String text, int ttl, int titleColor, Bitmap titleOption,
                          int type, boolean myself) {
        // A null text is dropped before anything is queued, and a non-positive ttl becomes 4000
        // ms.
        if (text == null) {
            return;
        }
        if (ttl <= 0) {
            ttl = 4000;
        }
        // Text with emoticons is limited to 20 characters on one line; plain text is cut to the
        // resource's maximum length and gets "...".
        if (RichTextEmojiHelper.containsEmoticon(text, GarvaToApp.gContext)) {
            text = RichTextEmojiHelper.limitEmoticonText(text, 20, 1);
        } else {
            if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
                text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, ttl,
                mPowerTextSize, titleColor, titleOption);
        // Set after construction, so the passed mPowerTextSize does not reach this message.
        gunPowder.mTextSize = 10.0f;
        gunPowder.mType = type;
        // Own messages get the high level, the self flag and a fixed ARGB colour.
        if (myself) {
            gunPowder.mExplosive = GunPowder.EXPLOSIVE_HIGH;
            gunPowder.mIsMyself = myself;
            gunPowder.mColor = 0xffff8800;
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

    /**
     * Unlike the overload above, this one neither checks for null nor shortens the text.
     */
    public void onPubText(String text, int ttl, int titleColor, Bitmap titleOption, int type) {
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, ttl,
                mPowerTextSize, titleColor, titleOption);
        gunPowder.mType = type;
        mShells.offer(gunPowder);
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    /**
     * 设置文字内容，发言人的群头衔信息和发言人的头像
     *
     * @param text        弹幕信息
     * @param ttl         弹幕持续时间
     * @param titleColor  头衔颜色值,@link Color.argb(0xff, red, green, blue)
     * @param titleOption 头衔背景图片
     * @param avatar      发言人的头像图片
     */
    public void onPubText(String text, int ttl, int titleColor, Bitmap titleOption, Bitmap avatar) {
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_NORMAL,
                text, ttl, mPowerTextSize, titleColor, titleOption, avatar));
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    /********************
     * 免费礼物弹幕
     *
     * @param text
     * @param ttl
     * @param titleColor
     * @param icons      排列顺序为：icons[0]礼物图标
     */
    public void onPubText(String text, int ttl, int titleColor, Vector<Bitmap> icons) {
        // Uses the float/Vector constructor, so titleColor becomes the text colour and icons are
        // stored as mIconList.
        mShells.offer(new GunPowder(GunPowder.EXPLOSIVE_HIGH, text, ttl,
                mPowerTextSize, titleColor, icons));
        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }
            fireReal();
        }
    }

    /**
     * 直播间文本消息自己发送的弹幕
     *
     * @param text
     * @param ttl
     */
    public void onTextCommentToSend(String text, int ttl, boolean isSelf, boolean isTrueLove, String count) {
        if (text == null) {
            return;
        }
        // ttl is taken in tenths and whole tens are turned into seconds by integer division: 45
        // gives 4000 ms, while 9 gives 0 and falls back to 4000.
        ttl = ttl / 10 * 1000;
        if (ttl <= 0) {
            ttl = 4000;
        }
        // Emoticon text may take two lines of 20 characters here.
        if (RichTextEmojiHelper.containsEmoticon(text, GarvaToApp.gContext)) {
            //多行，每行显示20个字符(含表情)，最多显示2行
            text = RichTextEmojiHelper.limitEmoticonText(text, 20, 2);
        } else {
            if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
                text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_NORMAL, text, ttl);
        if (isTrueLove) {
            gunPowder.mColor = 0xffffff00;
        }
        // Applied after the true-love colour, so isSelf wins when both are set.
        if (isSelf) {
            gunPowder.mColor = 0xffff8800;
        }
        // A null or empty count leaves the default empty mCount.
        if (count != null && count.length() > 0) {
            gunPowder.setCount(count);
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

    /**
     * 直播间文本消息自己抢发的弹幕消息
     *
     * @param text
     * @param ttl
     */
    public void onTextAboutToSend(String text, int ttl, boolean isSelf) {
        // ttl is used as given, with no default for zero or negative values.
        if (text == null) {
            return;
        }
        if (RichTextEmojiHelper.containsEmoticon(text, getContext())) {
            //多行，每行显示20个字符(含表情)，最多显示2行
            text = RichTextEmojiHelper.limitEmoticonText(text, 20, 2);
        } else {
            if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
                text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
            }
        }
        GunPowder gunPowder = new GunPowder(GunPowder.EXPLOSIVE_HIGH, text, ttl);
        // Every message from here is marked as the user's own; isSelf only swaps the colour.
        gunPowder.mColor = 0xffff0000;
        gunPowder.mIsMyself = true;
        if (isSelf) {
            gunPowder.mColor = 0xffff8800;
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

    /**
     * 是否启用弹幕
     *
     * @param isEnable
     */
    public void onBarrageSwitch(Boolean isEnable) {
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        if (isEnable) {
            fire();
        } else {
            ceaseFire();
        }
    }

    /**
     * Continues one line's chain: when a shell ends, its bitmap is recycled, and then either the
     * next queued shell starts at the newest shell's y with this line's listener or the line is
     * unlocked.
     */
    public class AnimationListenerImpl implements OnAnimationListener {
        private WeakReference<IconAnimation> mTarget = null;

        public void setTarget(IconAnimation animation) {
            // Rebinding removes this listener from the previous shell, so that shell's end no
            // longer drives the line.
            if (mTarget != null) {
                IconAnimation target = mTarget.get();
                if (target != null) {
                    target.setListener(null);
                }
            }
            mTarget = new WeakReference<IconAnimation>(animation);
        }

        @Override
        public void onAnimationEnd(IconAnimation animation) {
            // The finished shell's bitmap is recycled once, guarded by isRecycled.
            if (animation != null && animation.target != null && !animation.target.isRecycled()) {
                animation.target.recycle();
            }
            // mTarget is the newest shell bound to this line, so its index or y picks the line
            // that is refilled.
            IconAnimation target = mTarget.get();
            if (target != null) {
                int lineIndex = ((ShellAnimation) target).mLineIndex >= 0 ? ((ShellAnimation) target).mLineIndex
                        : shellLineIndex((int) (target.getY()[0] + 0.5), target.target.getHeight());
                GunPowder power = mShells.poll();
                if (null != power) {
                    ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(power);
                    // The new shell reuses the target's y, staying on the same line.
                    ShellAnimation shellAnimation = createShellAnimation(shell, target.getY()[0]);
                    if (null != shellAnimation) {
                        shellAnimation
                                .setListener(mAnimationListenerImpl[lineIndex])
                                .start();
                    } else {
                        // The line is unlocked when no shell could be built, so fireReal or
                        // frameDrew can use it again.
                        mLockers[lineIndex].set(false);
                    }
                } else {
                    mLockers[lineIndex].set(false);
                }
            }
        }
    }

    /**
     * Animation for one shell that remembers its line and whether it has already handed off to a
     * follower in frameDrew.
     */
    public class ShellAnimation extends IconAnimation {

        /**
         * Set once frameDrew has started a follower behind this shell on its line.
         */
        private boolean mWholeDraw = false;
        private Boolean mIsSelf = false;
        private String mPower = "";
        /**
         * Index of the line listener bound to this shell, or -1 before any is bound.
         */
        private int mLineIndex = -1;

        private ShellAnimation(Bitmap icon) {
            super(icon);
        }

        @Override
        public IconAnimation setListener(OnAnimationListener listener) {
            IconAnimation animation = super.setListener(listener);
            if (listener instanceof AnimationListenerImpl) {
                ((AnimationListenerImpl) listener).setTarget(animation);
                // The line index is the position of this listener in the per-line array.
                for (int i = 0; i < mAnimationListenerImpl.length; i++) {
                    if (mAnimationListenerImpl[i] == listener) {
                        mLineIndex = i;
                    }
                }
            }
            return animation;
        }

        @Override
        public void start() {
            super.start();
            // Locks the line of the listener set before start. Without one, the line is derived
            // from y, so y must be set before start.
            int lineIndex = mLineIndex >= 0 ? mLineIndex
                    : shellLineIndex((int) (getY()[0] + 0.5), target.getHeight());
            // Marks the line busy so fireReal and frameDrew skip it until its chain ends.
            mLockers[lineIndex].set(true);
        }
    }
}
