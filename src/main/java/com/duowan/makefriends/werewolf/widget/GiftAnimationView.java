/*
 * Animates gift images from a start point to a seat along a cubic Bézier curve while spinning
 * them, and plays one-shot SVGA clips (gift combo, entrance, mute, goddess). A gift's flight state
 * lives in an AnimationHolder that the animators update and that dispatchDraw reads to paint the
 * image by hand. When a flight ends, a pooled SeatStaticsGift is bound to the same holder to show
 * the gift at the seat. SVGA clips are added to the RelativeLayout given to setRootView, so it
 * must be set before any clip finishes loading. Work is skipped or not cleaned up while the view
 * is not attached.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.GiftAnimRandom;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.SvgaHelper;
import com.duowan.makefriends.werewolf.SeatViews;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.werewolf.gift.ui.SeatStaticsGift;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物飞向麦位的轨迹动画，以及进场svga动画
 */
public class GiftAnimationView extends FrameLayout {
    /**
     * Set and cleared by the window attach callbacks; the entry points, flight-end cleanup, seat
     * step and SVGA playback all check it before touching views or pools.
     */
    public boolean attached;
    /**
     * Recycled flight ImageViews, capped at 6 by the flight-end listener; reuse takes the last
     * one, and only when it is no longer a child of this view.
     */
    ArrayList<View> idleImageViews;
    /**
     * Recycled SVGA views, capped at 3 by the SVGA finish callback.
     */
    ArrayList<SVGAImageView> idleSvgaViews;
    int baseSize;
    int verticalOffset;
    int horizontalOffset;
    AccelerateDecelerateInterpolator interpolator;
    /**
     * Holders whose flight is running; dispatchDraw paints exactly these, and the flight-end
     * listener removes each one.
     */
    private ArrayList<AnimationHolder> activeHolders;
    /**
     * Seat display objects kept for reuse, at most 6, created lazily by addSeatGift or
     * obtainSeatGift.
     */
    ArrayList<SeatStaticsGift> seatGifts;
    static Random random;
    RelativeLayout rootLayout;
    long lastInvalidateTime;
    /**
     * Computed once when the class loads, from the application context; a flight ending at or left
     * of this x counts as a left seat.
     */
    final static int halfScreenWidth = DimensionUtil.getScreenWidth(AppContext.instance.getContext()) / 2;
    SvgaHelper.SVGAVideoEntityLoadListener entityListener;
    SvgaHelper.SVGAVideoEntityLoadListener pendingListener;

    public GiftAnimationView(Context context) {
        super(context);
        init();
    }

    public GiftAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        idleImageViews = new ArrayList<>();
        idleSvgaViews = new ArrayList<>();
        activeHolders = new ArrayList<>();
        // Pixel size of a gift at size ratio 1; flight images are baseSize times the ratio wide
        // and high.
        baseSize = WerewolfUtils.toPercentWidth(140);
        verticalOffset = DimensionUtil.getScreenHeight(getContext()) / 5;
        horizontalOffset = DimensionUtil.getScreenWidth(getContext()) / 2;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        SLog.c("GiftAnimationView","onDetachedFromWindow");
        // Empties the three pools so their views are not reused after detach; activeHolders is
        // left as it is.
        if (idleImageViews != null) {
            idleImageViews.clear();
        }
        if (idleSvgaViews != null) {
            idleSvgaViews.clear();
        }
        if (seatGifts != null) {
            seatGifts.clear();
        }
    }

    /**
     * 房间消息麦位道具动画
     * @param start 起始位置
     * @param end 最终麦位位置
     * @param magicEmotion 特效
     * @param gift 送的礼物
     * @param giftNum 礼物数量
     * @param seatNum 礼物送到第几个麦位
     * @param sizeRatio 礼物显示的尺寸
     * @param totalTime 特效总显示时长
     */
    public void startSeatGiftAnim(Point start, Point end, MagicEmotion magicEmotion, GiftInfo gift, int giftNum, int seatNum, float sizeRatio, int totalTime) {
        // Without a window the gift is dropped and nothing is queued for later.
        if (!attached) {
            SLog.e("GiftAnimationView", "startSeatGiftAnim not attached");
            return;
        }
        if (start == null || end == null) {
            SLog.e("GiftAnimationView", "startSeatGiftAnim startPoint == null || endPoint == null");
            return;
        }
        // The returned holder doubles as the SVGA load listener, so the loaded clip ends up in
        // holder.videoItem for the seat step to use.
        AnimationHolder holder = startTrackAnim(magicEmotion, start, end, gift, giftNum, seatNum, sizeRatio, totalTime);

        // With no magic emotion no clip is loaded at all; an emotion with an empty svgaName gets
        // the bundled combo clip.
        if (magicEmotion != null) {
            if (TextUtils.isEmpty(magicEmotion.svgaName)) {
                //加载默认的svga
                SvgaHelper.loadRawSvga(R.raw.game_big_gift_combo, "ww_big_gift_combo", holder);
            } else {
                //加载配置的svga
                holder.playConfigSvga = true;
                // playConfigSvga marks that the clip came from the emotion's own svgaName rather
                // than the bundled default.
                SvgaHelper.loadSvga(magicEmotion.svgaName, holder);
            }
        }
    }

    /**
     * Seat emotion of the werewolf/guard/spy rooms: the emotion flies as a gift (same fields, read over JSON) with the
     * magic emotion of effect (the emotion's own when effect names none), and the seat shows count; no coin amount.
     */
    public void startSeatGiftAnim(Point start, Point end, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, int effect, int count, float sizeRatio) {
        // An effect id of 0 or below skips the lookup; a failed or skipped lookup falls back to
        // the emotion's own propsId.
        MagicEmotion magicEmotion = effect > 0 ? WerewolfModel.instance.userModel().getMagicEmotionById(effect) : null;
        if (magicEmotion == null) {
            magicEmotion = WerewolfModel.instance.userModel().getMagicEmotionById(emotionInfo.propsId);
        }
        // giftNum 0 and totalTime 0 are passed on, so the spin lasts the 1000 ms default.
        startSeatGiftAnim(start, end, magicEmotion, asGiftInfo(emotionInfo), 0, count, sizeRatio, 0);
    }

    /** PK screens: the emotion flies with its magic emotion and the diamond bonus, sized from the head size (as playGiftAnim). */
    public void startPKGiftAnim(Point start, Point end, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, int diamondBonus, int headSize) {
        // diamondBonus goes on as giftNum and headSize as seatNum, which playGiftAnim turns into
        // the size ratio.
        MagicEmotion magicEmotion = WerewolfModel.instance.userModel().getMagicEmotionById(emotionInfo.propsId);
        playGiftAnim(start, end, asGiftInfo(emotionInfo), diamondBonus, headSize, false, magicEmotion);
    }

    /** PK result page: as startPKGiftAnim, the gift landing at endSize. */
    public void startPKResultGiftAnim(Point start, Point end, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, int diamondBonus, int endSize) {
        startPKGiftAnim(start, end, emotionInfo, diamondBonus, endSize);
    }

    private static GiftInfo asGiftInfo(WerewolfGiftModel.WerewolfEmotionInfo emotionInfo) {
        // Round-trips through JSON, so the new GiftInfo gets only the fields whose JSON names and
        // types match; anything GiftInfo lacks is dropped.
        return JsonHelper.fromJson(JsonHelper.toJson(emotionInfo), GiftInfo.class);
    }

    /**
     * 尺寸按 baseSize 换算成比率，大礼物的时长为1500ms，否则为1000ms
     */
    public void playGiftAnim(@NotNull Point start, @NonNull Point end, GiftInfo gift, int giftNum, int seatNum, boolean isBig, MagicEmotion magicEmotion) {
        // The duration applies only to the spin; the flight along the curve is fixed at 1000 ms in
        // startTrackAnim.
        int totalTime = isBig ? 1500 : 1000;
        // seatNum is read as a pixel size and divided by baseSize; for example 70 with baseSize
        // 140 gives ratio 0.5 and a 70 px image, and the seat number passed on is 0.
        startSeatGiftAnim(start, end, magicEmotion, gift, giftNum, 0, seatNum * 1.0f / baseSize, totalTime);
    }

    /**
     * 跟踪动画
     */
    @NonNull
    private AnimationHolder startTrackAnim(MagicEmotion magicEmotion, Point start, Point end, GiftInfo gift, int giftNum, int seatNum, float sizeRatio, int totalTime) {
        if (start == null || end == null) {
            SLog.e("GiftAnimationView", "[startTrackAnim] null point");
        }
        // The offset is written into end itself, so the caller's Point is moved as well as the
        // flight's target.
        if(gift.desc != null){
            applyRandomOffset(end, gift.desc.animRandom, sizeRatio);
        }
        // The evaluator is built from the already offset end point, so the control points bend
        // toward the shifted target.
        ValueAnimator animator = ValueAnimator.ofObject(createBezierEvaluator(start, end), start, end);
        // Example: baseSize 140 and ratio 0.5 give a 70 by 70 image view.
        AnimationHolder holder = obtainHolder(magicEmotion, (int) (baseSize * sizeRatio));
        holder.endPoint = end;
        /*设定麦位动画*/
        holder.afterTrackAnimRun = new Runnable() {
            @Override
            public void run() {
                if (!attached) {
                    return;
                }
                // The side is taken from the flight's end x, so a seat gift object from the
                // matching side pool is reused.
                SeatStaticsGift seatStaticsGift = obtainSeatGift(holder.endPoint.x <= halfScreenWidth);
                seatStaticsGift.bind(end, holder, gift, giftNum, seatNum, sizeRatio);
                seatStaticsGift.play(seatNum, sizeRatio + 0.1f);
            }
        };
        // The animator only moves the holder's coordinates; invalidate (throttled below) makes
        // dispatchDraw repaint the image at its new place.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point curP = (Point) animation.getAnimatedValue();
                holder.setX(curP.x);
                holder.setY(curP.y);
                invalidate();
            }
        });
        // This listener shows the view at start and, at the end, recycles it and runs
        // afterTrackAnimRun.
        animator.addListener(new MyAnimatorListenerAdapter(holder));
        animator.setTarget(holder.view);
        // Flight time is fixed at 1000 ms whatever totalTime is.
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);

        // ObjectAnimator reaches AnimationHolder.setRotation by the property name "rotation"; 0 to
        // 1080 is three full turns.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofInt(holder, "rotation", 0, 1080);
        rotationAnimator.setDuration(totalTime > 0 ? totalTime : 1000);
        rotationAnimator.setInterpolator(interpolator);

        // Playing both in one set starts flight and spin together; with totalTime 1500 the spin
        // runs on 500 ms after the flight has ended.
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(rotationAnimator);
        set.start();
        return holder;
    }

    /** The PK "mo" effect: the entrance clip (game_mo_250032, landscape variant in landscape). */
    public void startPKMoAnim() {
        loadEntranceAnim();
    }

    /** The PK screens' name for the "mo" effect. */
    public void playMoAnim() {
        startPKMoAnim();
    }

    private SeatViews seatViews;

    /** The seats of the game screen, whose positions the seat effects use. */
    public void setSeatViews(SeatViews seatViews) {
        this.seatViews = seatViews;
    }

    /** Plays the mute effect centred on point (a seat portrait's centre). */
    public void startMuteAnim(final Point point) {
        // Shifts the centre by half of baseSize so the square clip is centred on the point; with a
        // null point nothing plays.
        playRawSvgaAt(R.raw.ww_mute_anim, "ww_mute_anim", baseSize, baseSize, point == null ? null
                : new Point(point.x - baseSize / 2, point.y - baseSize / 2));
    }

    /** Plays the guard game's goddess effect over the whole screen width, centred vertically. */
    public void startGuardGoddessAnim() {
        int width = DimensionUtil.getScreenWidth(AppContext.instance.getContext());
        // The clip is a square as wide as the screen; on a 1080 by 1920 screen its top sits at
        // (1920 − 1080) / 2 = 420.
        int height = width;
        playRawSvgaAt(R.raw.ww_guard_goddess_anim, "ww_guard_goddess_anim", width, height,
                new Point(0, (DimensionUtil.getScreenHeight(AppContext.instance.getContext()) - height) / 2));
    }

    private void playRawSvgaAt(int raw, String key, final int width, final int height, final Point topLeft) {
        // A null position skips even loading the clip.
        if (topLeft == null) {
            return;
        }
        SvgaHelper.loadRawSvga(raw, key, new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String id) {
                if (videoItem == null) {
                    return;
                }
                AnimationHolder holder = new AnimationHolder();
                holder.width = width;
                holder.height = height;
                holder.endPoint = topLeft;
                holder.videoItem = videoItem;
                startSvgaAnim(holder);
            }
        });
    }

    public void loadEntranceAnim() {
        //加载不足1秒时延迟到1秒后再播放
        final long startTime = System.currentTimeMillis();
        // Kept in a field as well as passed to the loader, so the listener stays referenced by
        // this view while loading runs.
        entityListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String id) {
                if (videoItem != null) {
                    final AnimationHolder holder = new AnimationHolder();
                    holder.width = DimensionUtil.getScreenWidth(AppContext.instance.getContext());
                    // Orientation is read again when the clip arrives, so it can differ from the
                    // one that chose the clip below.
                    if (Transfer.getImpl(IOrientation.class).getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                        holder.height = DimensionUtil.getScreenHeight(AppContext.instance.getContext());
                    } else {
                        holder.height = holder.width;
                    }
                    // Centres the clip vertically in the screen height less the status bar; a
                    // portrait 1080 by 1920 screen with a 60 px bar gives y = (1920 − 60 − 1080) /
                    // 2 = 390.
                    holder.endPoint = new Point(0, (DimensionUtil.getScreenHeight(AppContext.instance.getContext()) - DimensionUtil.getStatusBarHeight() - holder.height) / 2);
                    holder.videoItem = videoItem;
                    long curTime = System.currentTimeMillis();
                    // Holds playback until at least one second after the request; a load taking
                    // 300 ms is delayed by a further 700 ms.
                    if (curTime - startTime >= 1000) {
                        startSvgaAnim(holder);
                    } else {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startSvgaAnim(holder);
                            }
                        }, 1000 - (curTime - startTime));
                    }
                }
                pendingListener = null;
            }
        };

        // Landscape loads the horizontal variant of the same entrance clip under its own cache
        // key.
        if (Transfer.getImpl(IOrientation.class).getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            SvgaHelper.loadRawSvga(R.raw.game_mo_250032_h, "ww_mo_250032_h", entityListener);
        } else {
            SvgaHelper.loadRawSvga(R.raw.game_mo_250032, "ww_mo_250032", entityListener);
        }
    }

    /**
     * Cubic Bézier with fixed control points set at construction; start and end come from the
     * animator's values.
     */
    public static class BezierEvaluator implements TypeEvaluator {
        Point control1;
        Point control2;

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            return interpolatePoint(fraction, startPoint, endPoint);
        }

        public BezierEvaluator(Point control1, Point control2) {
            super();
            this.control1 = control1;
            this.control2 = control2;
        }

        /**
         * Standard cubic Bernstein form with results cut to int; at t = 0.5 the four points weigh
         * 1/8, 3/8, 3/8 and 1/8.
         */
        public Point interpolatePoint(float t, Point p0, Point p3) {
            Point point = new Point();
            point.x = (int) (p0.x * (1 - t) * (1 - t) * (1 - t) + 3 * control1.x * t * (1 - t) * (1 - t) + 3 * control2.x * t * t * (1 - t) + p3.x * t * t * t);
            point.y = (int) (p0.y * (1 - t) * (1 - t) * (1 - t) + 3 * control1.y * t * (1 - t) * (1 - t) + 3 * control2.y * t * t * (1 - t) + p3.y * t * t * t);
            return point;
        }
    }


    /**
     * @param point 终点
     * @param sizeRatio 尺寸比率
     */
    private void applyRandomOffset(Point point, GiftAnimRandom randomOffset, float sizeRatio) {
        // A gift whose description carries no random setting lands exactly on the end point.
        if (randomOffset != null) {
            if (random == null) {
                random = new Random();
            }
            // The spread is scaled by the gift's shown size, so larger gifts scatter further.
            int size = (int) (baseSize * sizeRatio);
            // With size 100 and w 1 the x shift falls in −50 to 49, since nextInt yields 0 to 99
            // before half the size is taken off.
            point.x += random.nextInt((int) (size * randomOffset.w)) - size / 2;
            point.y += random.nextInt((int) (size * randomOffset.h)) - size / 2;
        }
    }



    private AnimationHolder obtainHolder(MagicEmotion magicEmotion, int size) {
        ImageView view;
        // Reuses the last pooled view only if it has been removed from this layout; otherwise a
        // fresh ImageView is made.
        if (idleImageViews.isEmpty() || indexOfChild(idleImageViews.get(idleImageViews.size() - 1)) != -1) {
            view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            view = (ImageView) idleImageViews.get(idleImageViews.size() - 1);
            idleImageViews.remove(idleImageViews.size() - 1);
        }
        if(magicEmotion != null){
            // Without a magic emotion no image is loaded, and dispatchDraw skips the holder while
            // its drawable is null.
            Images.with(getContext()).load(magicEmotion.imageUrl).into(view);
        }
        // The child is added so it is attached and laid out at size by size, but it is painted
        // only through dispatchDraw.
        addView(view, new LayoutParams(size, size));
        AnimationHolder holder = new AnimationHolder();
        holder.view = view;
        // Registering here is what makes dispatchDraw paint the holder while it flies.
        activeHolders.add(holder);
        holder.width = size;
        holder.height = size;
        return holder;
    }

    /**
     * Control points sit a quarter and three quarters along the straight line and are then pushed
     * sideways or vertically to make the arc.
     */
    private BezierEvaluator createBezierEvaluator(Point p0, Point p3) {
        Point p1, p2;
        // In landscape half the screen height is used as the sideways offset.
        if (Transfer.getImpl(IOrientation.class).getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalOffset = DimensionUtil.getScreenHeight(getContext()) / 2;
        } else {
            horizontalOffset = DimensionUtil.getScreenWidth(getContext()) / 2;
        }
        //复杂曲线
        if (Math.abs(p3.x - p0.x) <= horizontalOffset && !PKModel.isEnabled()) {
            // Ends right of the offset bend left, others bend right. Example: width 1080 gives
            // offset 540; p0 (100,1000) and p3 (300,200) give p1 (690,800) and p2 (790,400).
            if (p3.x > horizontalOffset) {
                p1 = new Point(p3.x / 4 + p0.x * 3 / 4 - horizontalOffset, p3.y / 4 + p0.y * 3 / 4);
                p2 = new Point(p3.x * 3 / 4 + p0.x / 4 - horizontalOffset, p3.y * 3 / 4 + p0.y / 4);
            } else {
                p1 = new Point(p3.x / 4 + p0.x * 3 / 4 + horizontalOffset, p3.y / 4 + p0.y * 3 / 4);
                p2 = new Point(p3.x * 3 / 4 + p0.x / 4 + horizontalOffset, p3.y * 3 / 4 + p0.y / 4);
            }
        } else {
            // For long sideways flights, or whenever PK is enabled, the arc bows up by a fifth of
            // the screen height.
            int curVertical = verticalOffset;
            // Targets near the top (y below that offset) bow down by half of it instead, keeping
            // the arc inside the screen.
            if (p3.y < verticalOffset) {
                curVertical = 0 - verticalOffset / 2;
            }
            p1 = new Point(p3.x / 4 + p0.x * 3 / 4, p3.y / 4 + p0.y * 3 / 4 - curVertical);
            p2 = new Point(p3.x * 3 / 4 + p0.x / 4, p3.y * 3 / 4 + p0.y / 4 - curVertical);
        }
        BezierEvaluator bezierEvaluator = new BezierEvaluator(p1, p2);
        return bezierEvaluator;
    }

    /**
     * super.dispatchDraw is not called, so children are never drawn by the normal pass; only
     * active holders are painted here, each translated to its x, y and rotated.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Iterator<AnimationHolder> iterator = activeHolders.iterator();
        while (iterator.hasNext()) {
            AnimationHolder holder = iterator.next();
            // Skips holders whose image has not loaded yet.
            if (holder.view.getDrawable() != null) {
                canvas.save();
                canvas.translate(holder.x, holder.y);
                // The pivot uses width for both axes, which is the centre only because flight
                // holders are square.
                canvas.rotate(holder.rotation, holder.width / 2, holder.width / 2);
                holder.view.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void invalidate() {
        //10ms内只重绘一次
        long startTime = System.currentTimeMillis();
        // Calls within 10 ms of the previous accepted one are dropped, limiting repaint from
        // several running animators.
        if (startTime - lastInvalidateTime < 10) {
            return;
        }
        lastInvalidateTime = startTime;
        super.invalidate();
    }

    private void startSvgaAnim(final AnimationHolder holder) {
        // Without a loaded clip or a window nothing is shown and afterAnimRun never runs.
        if (holder.videoItem == null || !attached) {
            return;
        }
        SVGAImageView svgaImageView;
        // Same reuse rule as the image pool: the last idle view is taken only if it is not a child
        // of this view.
        if (idleSvgaViews.isEmpty() || indexOfChild(idleSvgaViews.get(idleSvgaViews.size() - 1)) != -1) {
            svgaImageView = new SVGAImageView(getContext());
        } else {
            svgaImageView = idleSvgaViews.get(idleSvgaViews.size() - 1);
            idleSvgaViews.remove(idleSvgaViews.size() - 1);
        }
        holder.svgaView = svgaImageView;
        svgaImageView.setImageDrawable(new SVGADrawable(holder.videoItem));
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (attached) {
                    // Cleanup, afterAnimRun and pooling happen only while attached; a clip
                    // finishing after detach stays in the root layout.
                    rootLayout.removeView(holder.svgaView);
                    holder.svgaView.setImageDrawable(null);
                    if (holder.afterAnimRun != null) {
                        holder.afterAnimRun.run();
                    }
                    // Once three views are pooled, further finished views are dropped and stay
                    // referenced by their holder.
                    if (idleSvgaViews.size() < 3) {
                        idleSvgaViews.add(holder.svgaView);
                        holder.svgaView = null;
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        svgaImageView.startAnimation();
        // endPoint is the clip's top-left corner here, not its centre.
        svgaImageView.setY(holder.endPoint.y);
        svgaImageView.setX(holder.endPoint.x);
        // The clip goes into the root layout given by setRootView; before that call rootLayout is
        // null.
        rootLayout.addView(svgaImageView, new FrameLayout.LayoutParams(holder.width, holder.height));
    }

    /**
     * Returns the layout given to setRootView, not the top of the view hierarchy, and null before
     * that call.
     */
    @Override
    public RelativeLayout getRootView() {
        return rootLayout;
    }

    public void setRootView(RelativeLayout rootView) {
        this.rootLayout = rootView;
    }

    /**
     * Carries one animation's state: position and rotation for hand painting, size, the landing
     * point, the views in use, the loaded clip and the follow-up actions.
     */
    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class AnimationHolder implements SvgaHelper.SVGAVideoEntityLoadListener {
        public float x;
        public float y;
        public int rotation;
        public int width;
        public int height;
        /*动画结束的位置*/
        public Point endPoint;
        public ImageView view;
        public SVGAImageView svgaView;
        public SVGAVideoEntity videoItem;
        public Runnable afterTrackAnimRun;
        public Runnable afterAnimRun;
        public Object data;
        /**
         * Set only when the clip came from the emotion's own svgaName.
         */
        public boolean playConfigSvga = false;
        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Called by the spin ObjectAnimator through the "rotation" property name, so renaming it
         * stops the spin.
         */
        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        /**
         * Only stores the clip; playing it is left to whoever reads videoItem later.
         */
        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String id) {
            this.videoItem = videoItem;
        }
    }


    /**
     * Ties the flight animator to one holder: shows its view on start and tears the flight down at
     * the end.
     */
    class MyAnimatorListenerAdapter extends AnimatorListenerAdapter {
        AnimationHolder holder;

        public MyAnimatorListenerAdapter(AnimationHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Hiding and clearing the image happen even when detached, so a late end never leaves
            // a picture behind.
            holder.view.setVisibility(GONE);
            holder.view.setImageDrawable(null);
            if (attached) {
                // The holder leaves activeHolders before its view may be nulled below, so
                // dispatchDraw never reads a null view.
                activeHolders.remove(holder);
                removeView(holder.view);
                // Past six pooled views the view is dropped and the holder keeps it.
                if (idleImageViews.size() < 6) {
                    idleImageViews.add(holder.view);
                    holder.view = null;
                }
                // Runs after the view is recycled, so the seat step must not use holder.view; it
                // reads endPoint.
                if (holder.afterTrackAnimRun != null) {
                    holder.afterTrackAnimRun.run();
                }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            holder.view.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns a seat gift object to the pool; once six are held, extra ones are dropped.
     */
    public void addSeatGift(SeatStaticsGift seatStaticsGift) {
        if (seatGifts == null) {
            seatGifts = new ArrayList<>();
        }
        if (seatGifts.size() < 6) {
            seatGifts.add(seatStaticsGift);
        }
    }

    /**
     * Hands out the first pooled object on the requested side and removes it from the pool; if
     * none matches, a new one is made for that side.
     */
    public SeatStaticsGift obtainSeatGift(boolean leftSeat) {
        if (seatGifts == null) {
            seatGifts = new ArrayList<>();
        }
        if (seatGifts.size() > 0) {
            SeatStaticsGift seatStaticsGift = null;
            int index = 0;
            for (int i = 0; i < seatGifts.size(); i++) {
                if (seatGifts.get(i).isLeftSeat() == leftSeat) {
                    seatStaticsGift = seatGifts.get(i);
                    index = i;
                    break;
                }
            }
            if (seatStaticsGift != null) {
                seatGifts.remove(index);
                return seatStaticsGift;
            } else {
                return new SeatStaticsGift(getContext(), this, leftSeat);
            }

        } else {
            return new SeatStaticsGift(getContext(), this, leftSeat);
        }
    }
}
