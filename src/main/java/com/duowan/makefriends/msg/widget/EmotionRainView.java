/*
 * Plays a one-shot rain of copies of one bitmap on a transparent SurfaceView drawn above other
 * windows. showEmotion waits until the view is measured and a render thread exists, then
 * randomGift lays out the items above the view in four horizontal bands and the state switches to
 * continue. The render thread (run) waits while the state is init, redraws about every 20 ms while
 * it is continue, and on exit posts onAnimStop to the UI thread. The volatile state is shared by
 * both threads: surfaceDestroyed, stop, a null canvas or every item having fallen out of view set
 * it to end, and reset sets it back to init.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class EmotionRainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    static final String TAG = "EmotionRainView";
    /**
     * State codes for the render loop: run waits while the state is init, draws while it is
     * continue and exits on any other value.
     */
    static int STATE_INIT = 0;
    static int STATE_CONTINUE = 1;
    static int STATE_END = 2;

    SurfaceHolder mSurfaceHolder;

    Thread thread;

    private Paint clearPaint;

    volatile int state = STATE_INIT;

    /** 随机使用 **/
    Random random = new Random();

    /**
     * Only grows, because onMeasure replaces it only with a larger height. showEmotion treats 0 as
     * not yet measured.
     */
    volatile int viewHeight = 0;
    volatile int viewWidth;

    volatile int giftRowHeight;//每一行的礼物高度

    static final int GIFT_TIME_DURATION = 3000;
    /**
     * Pixels per millisecond. A 2000 px tall screen gives 2000 * 0.8 / 3000 ≈ 0.533 px/ms, so an
     * item falls 1600 px in 3 s at base speed.
     */
    volatile float giftSpeed;//礼物掉落速度，计算后快速掉落

    static final int GIFT_WIDTH_TIME_DURATION = 16000;//16秒钟时间礼物横向移动一个屏幕
    /**
     * A 1080 px wide screen gives 1080 / 16000 = 0.0675 px/ms, so a drifting item crosses one
     * screen width in 16 s.
     */
    volatile float giftWidthSpeed;//礼物横向速度

    static final int GIFT_ROW = 4;//礼物层数
    /**
     * randomGift puts at most this many items in each band, 12 across the four bands. Further
     * items keep their randomly drawn band without being counted in any band.
     */
    static final int GIFT_LIMIT_ONE_ROW = 3;//每层有多少个礼物
    static final int GIFT_WIDTH_STATE = 3;//礼物移动状态、

    /**
     * Minimum milliseconds between frames, which caps the rate at about 50 frames per second.
     */
    static final int MIN_REFRESH_GAP = 20;//刷屏间隔

    volatile long startTime = 0;//动画开始时间
    /**
     * Milliseconds since the draw loop started; it is compared with each item's startTime to
     * decide when that item enters.
     */
    volatile long continueTime = 0;//当前循环经历的时间

    Vector<Gift> giftList = new Vector<>();

    public static final int GIFT_COUNT = 16;

    /**
     * Passed to onAnimStop when the loop ends; reset sets it back to 0.
     */
    volatile int getGifts = 0;

    OnAnimEventListener onAnimEventListener;

    public EmotionRainView(Context context) {
        super(context);
        init(context);
    }

    public EmotionRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmotionRainView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化相关资源
     *
     * @param context
     */
    private void init(Context context) {
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        // The transparent format together with setZOrderOnTop lets whatever lies beneath show
        // through wherever nothing is drawn.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);

        //透明化的画笔
        clearPaint = new Paint();
        // Drawing with the CLEAR mode wipes the canvas to transparent at the start of each frame,
        // which erases the previous frame's items.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        int height = DimensionUtil.getScreenHeight(context);
        int width = DimensionUtil.getScreenWidth(context);
        //礼物掉落速度
        giftSpeed = height * 0.8F / GIFT_TIME_DURATION;
        giftWidthSpeed = (float) width / GIFT_WIDTH_TIME_DURATION;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Band height is a quarter of the largest measured height; a 1600 px tall view gives 400
        // px bands.
        if (getMeasuredHeight() > viewHeight) {
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            giftRowHeight = viewHeight / GIFT_ROW;
        }
    }

    /**
     * Replaces giftList with providerCount items that share one bitmap. Each item gets a random x,
     * band, horizontal drift (0 left, 1 none, 2 right) and fall-speed tier. When the drawn band is
     * full, the item goes to the next band in cyclic order: band 2 full tries 3, then 0, then 1.
     */
    private void randomGift(int providerCount, Bitmap bitmap) {
        // With xhdpi density set, BitmapDrawable scales the intrinsic size to the device density
        // relative to xhdpi.
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        //创建礼物，随机分配在4行上
        giftList.clear();
        List<Gift> part1 = new ArrayList<>(GIFT_LIMIT_ONE_ROW);
        List<Gift> part2 = new ArrayList<>(GIFT_LIMIT_ONE_ROW);
        List<Gift> part3 = new ArrayList<>(GIFT_LIMIT_ONE_ROW);
        List<Gift> part4 = new ArrayList<>(GIFT_LIMIT_ONE_ROW);
        int total = providerCount;
        while (total > 0) {
            //随机礼物
            Gift g = new Gift();
            g.drawable = new BitmapDrawable(getResources(), bitmap);
            g.width = g.drawable.getIntrinsicWidth();
            g.height = g.drawable.getIntrinsicHeight();

            //礼物水平坐标
            g.x = (random.nextInt(viewWidth - 2 * g.width) + g.width / 2);//随机礼物坐标
            g.part = random.nextInt(GIFT_ROW);//随机礼物上下分布坐标
            g.widthState = random.nextInt(GIFT_WIDTH_STATE);//随机礼物左右移动
            // Tier 0 to 3: drawGift falls tier 0 at 1.5 times base speed, tier 1 at 1.1 times, and
            // tiers 2 and 3 at base speed.
            g.heightSpeed = random.nextInt(4);//随机礼物高低

            //礼物掉落部分
            switch (g.part) {
                case 0:
                    if (part1.size() < GIFT_LIMIT_ONE_ROW) {
                        part1.add(g);
                        break;
                    } else if (part2.size() < GIFT_LIMIT_ONE_ROW) {
                        part2.add(g);
                        g.part = 1;
                        break;
                    } else if (part3.size() < GIFT_LIMIT_ONE_ROW) {
                        part3.add(g);
                        g.part = 2;
                        break;
                    } else if (part4.size() < GIFT_LIMIT_ONE_ROW) {
                        part4.add(g);
                        g.part = 3;
                        break;
                    }
                    break;
                case 1:
                    if (part2.size() < GIFT_LIMIT_ONE_ROW) {
                        part2.add(g);
                        break;
                    } else if (part3.size() < GIFT_LIMIT_ONE_ROW) {
                        part3.add(g);
                        g.part = 2;
                        break;
                    } else if (part4.size() < GIFT_LIMIT_ONE_ROW) {
                        part4.add(g);
                        g.part = 3;
                        break;
                    } else if (part1.size() < GIFT_LIMIT_ONE_ROW) {
                        part1.add(g);
                        g.part = 0;
                        break;
                    }
                    break;
                case 2:
                    if (part3.size() < GIFT_LIMIT_ONE_ROW) {
                        part3.add(g);
                        break;
                    } else if (part4.size() < GIFT_LIMIT_ONE_ROW) {
                        part4.add(g);
                        g.part = 3;
                        break;
                    } else if (part1.size() < GIFT_LIMIT_ONE_ROW) {
                        part1.add(g);
                        g.part = 0;
                        break;
                    } else if (part2.size() < GIFT_LIMIT_ONE_ROW) {
                        part2.add(g);
                        g.part = 1;
                        break;
                    }
                    break;
                case 3:
                    if (part4.size() < GIFT_LIMIT_ONE_ROW) {
                        part4.add(g);
                        break;
                    } else if (part1.size() < GIFT_LIMIT_ONE_ROW) {
                        part1.add(g);
                        g.part = 0;
                        break;
                    } else if (part2.size() < GIFT_LIMIT_ONE_ROW) {
                        part2.add(g);
                        g.part = 1;
                        break;
                    } else if (part3.size() < GIFT_LIMIT_ONE_ROW) {
                        part3.add(g);
                        g.part = 2;
                        break;
                    }
                    break;
                default:
                    break;
            }

            // Items at least as tall as a band are centred in it; smaller ones get a random
            // vertical offset inside it. Subtracting viewHeight lifts the whole band layout one
            // view height above the top edge.
            if (g.height >= giftRowHeight) {
                g.y = g.part * giftRowHeight + (giftRowHeight - g.height) / 2 - viewHeight;
            } else {
                g.y = g.part * giftRowHeight + random.nextInt(giftRowHeight - g.height) - viewHeight;
            }

            //假设礼物对齐起点出现，射到底会消失即（0-g.y-g.height）= giftSpeed*timed的出时间
            //timed=(0-g.y-g.height)/giftSpeed
            //timed毫秒后再在界面上出现
            g.startTime = (long) ((0 - g.y - g.height) / giftSpeed);

            giftList.add(g);
            total--;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface gets a new render thread, which idles in run until showEmotion sets the
        // state to continue.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Forcing end makes the render loop exit instead of drawing on a surface that has been
        // destroyed.
        int s = STATE_END;
        if (s != state) {
            state = STATE_END;//强制更改为end状态
        }
    }

    @Override
    public void run() {
        // Polls every 50 ms. The interrupt sent by showEmotion either ends the current sleep (the
        // exception is caught) or trips this check, so drawing starts without waiting out the
        // sleep.
        while (STATE_INIT == state) {
            if (Thread.interrupted()) {
                break;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The clock starts when the wait ends, so every item's startTime delay counts from the
        // first frame of the continue state.
        startTime = System.currentTimeMillis();
        long lastRefreshTime = startTime;
        while (STATE_CONTINUE == state) {
            long now = System.currentTimeMillis();
            continueTime = now - startTime;
            // A frame is drawn only once 20 ms have passed. Errors while drawing are logged and
            // the loop keeps going.
            if (now - lastRefreshTime >= MIN_REFRESH_GAP) {
                try {
                    draw();
                } catch (Exception e) {
                    LogFacade.error(TAG, "gift draw error: " + e.toString());
                }
                lastRefreshTime = now;
            }
        }

        // Runs however the loop ended (items gone, stop, or surface loss) and posts the callback
        // so it runs on the UI thread.
        if (onAnimEventListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onAnimEventListener.onAnimStop(getGifts);
                }
            });
        }
    }

    /**
     * Sets the state back to init and empties the items. A render thread that is still waiting
     * keeps waiting for the next showEmotion.
     */
    public void reset() {
        state = STATE_INIT;
        startTime = 0;
        continueTime = 0;
        giftList.clear();
        getGifts = 0;
    }

    private void draw() {
        // A null canvas ends the animation; otherwise the frame is cleared, redrawn, and the
        // animation ends once drawGift reports nothing left.
        Canvas mCanvas = mSurfaceHolder.lockCanvas();
        if (null == mCanvas) {
            state = STATE_END;
            LogFacade.debug(TAG, "draw null == mCanvas stop = true continueTime = " + continueTime);
        } else {
            mCanvas.drawPaint(clearPaint);
            boolean needDraw = drawGift(mCanvas);
            if (!needDraw) {
                state = STATE_END;
            }

            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    /**
     * 礼物绘制
     *
     * @param c
     */
    private boolean drawGift(Canvas c) {
        // Returns true while any item is drawn inside the view or is still waiting for its start.
        // An empty list also returns true, which keeps the loop alive until items exist. For tier
        // 0, 1000 ms after its start at 0.533 px/ms and 100 px tall: y = 0.533 * 1000 * 1.5 - 100
        // ≈ 700.
        boolean hasDraw = false;
        int y = 0;
        int x = 0;
        for (int i = 0; i < giftList.size(); i++) {
            Gift gift = giftList.get(i);
            if (continueTime >= gift.startTime) {
                if (gift.needShow()) {
                    int giftCurrentTime = (int) (continueTime - gift.startTime);
                    if (gift.heightSpeed < 1) {
                        y = (int) (giftSpeed * giftCurrentTime * 1.5 - gift.height);
                    } else if (gift.heightSpeed < 2) {
                        y = (int) (giftSpeed * giftCurrentTime * 1.1 - gift.height);
                    } else {
                        y = (int) (giftSpeed * giftCurrentTime - gift.height);
                    }

                    x = gift.x;
                    if (gift.widthState == 0) {
                        x -= giftWidthSpeed * giftCurrentTime;
                    } else if (gift.widthState == 1) {
                        x = gift.x;
                    } else if (gift.widthState == 2) {
                        x += giftWidthSpeed * giftCurrentTime;
                    }

                    // Once an item's top passes the bottom edge it is skipped and no longer keeps
                    // the loop alive. Horizontal position is not checked, so drifting items may be
                    // drawn partly off-screen.
                    if (y < viewHeight) {
                        synchronized (this) {
                            gift.drawable.setBounds(x, y, (x + gift.width), (y + gift.height));
                        }
                        gift.drawable.draw(c);
                        hasDraw = true;
                    }
                } else {
                    LogFacade.debug(TAG, " drawGift !gift.needShow()");
                }
            } else {
                // 礼物尚未开始出现，仍需继续绘制
                hasDraw = true;
            }
        }

        if (giftList.size() == 0) {
            LogFacade.debug(TAG, " drawGift giftList.size() == 0");
            hasDraw = true;
        }

        if (!hasDraw) {
            LogFacade.debug(TAG, " drawGift needDraw = false");
        }
        return hasDraw;
    }

    /**
     * 内部类.礼物数据结构
     */
    static class Gift extends Element {
        static final int STATE_NORMAL = 0;
        static final int STATE_DISMISS = 1;

        int part;//可以显示的区域
        int widthState;//左右移
        int heightSpeed;//显示刷新率，上下刷新率
        volatile int state = STATE_NORMAL;

        public boolean needShow() {
            return state != STATE_DISMISS;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * 一种显示元素
     */
    static class Element {
        volatile int x, y;
        volatile int width, height;

        Drawable drawable;
        volatile long startTime;
    }

    public void setOnAnimEventListener(OnAnimEventListener onMsgEventListener) {
        this.onAnimEventListener = onMsgEventListener;
    }

    public interface OnAnimEventListener {
        public boolean onGiftClick();

        /**
         * Receives getGifts when the render loop ends, called on the UI thread.
         */
        public void onAnimStop(int gifts);
    }

    /**
     * Re-posts itself every 50 ms until the view has a height and surfaceCreated has made a render
     * thread. It then lays out the items and sets continue. If that thread has already exited and
     * the surface is valid, a new thread is started; otherwise the running thread is interrupted
     * to wake it. Exceptions are logged.
     */
    public void showEmotion(final int gifts, final Bitmap bitmap) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (viewHeight == 0 || null == thread) {
                        showEmotion(gifts, bitmap);
                    } else {
                        randomGift(gifts, bitmap);
                        state = STATE_CONTINUE;
                        if (!thread.isAlive() && mSurfaceHolder.getSurface().isValid()) {
                            // The previous render thread has finished, so a new one draws this animation.
                            thread = new Thread(EmotionRainView.this);
                            thread.start();
                        } else {
                            thread.interrupt();
                        }
                    }
                } catch (Exception e) {
                    LogFacade.error(TAG, " showGift " + e.getMessage());
                }
            }
        }, 50);
    }

    /**
     * The render loop exits after its current pass and reports onAnimStop.
     */
    public void stop() {
        state = STATE_END;
    }

    public int getState() {
        return state;
    }
}
