/*
 * Plays a full-screen gift shower on a transparent surface drawn over the window: gift images fall
 * into four rows, decorations drift down behind them, and tapped gifts are counted and shown as
 * fading tips. showGift waits until the view is measured and the drawing thread exists, builds the
 * gift and element lists, then switches the shared state to running and interrupts the thread out
 * of its wait loop. The drawing thread repaints background, elements, gifts, tips and the close
 * button until no gift is left to show, fades the background out, then posts onAnimStop to the UI
 * thread with the tapped count. UI and drawing threads share state, lists and timing fields, hence
 * the volatile fields, Vectors and locked gift bounds.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.room.RoomModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftsSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final String TAG = "GiftsSurfaceView";
    
    //监听接口
    public static interface OnAnimEventListener {
        /**
         * 礼物被点击时调用，返回true时不计入收取数量
         */
        boolean onGiftClick();

        /**
         * 动画结束后调用，携带动画中收取礼物数量
         */
        void onAnimStop(int pickGift);
    }
    
    private Paint clearPaint;//清除画布的画笔
    
    SurfaceHolder mSurfaceHolder;
    
    /**
     * Peak background alpha, about half opacity; decorations are drawn at twice this value, so
     * they peak at 254.
     */
    final static int ALPHA_END = 127;//背景最大alpha
    
    /**
     * Both the fade-in and the fade-out last this long, measured on continueTime.
     */
    final static int BG_ALPHA_TIME = 1 * 1000 ; //渐变背景色所需时间
    
    /**
     * With giftSpeed = viewHeight / 6000, every gift reaches its row position exactly 6000 ms into
     * the run, whatever row it is in.
     */
    final static int GIFT_TIME_DURATION = 6 * 1000;//礼物在一个屏幕内运动的时间
    /**
     * Decorations placed n screens above the view settle into their grid at n * 5000 ms.
     */
    final static int ELEMENT_TIME_DURATION = 5 * 1000;//背景元素在一个屏幕内运动的时间

    /**
     * The draw loop spins without sleeping and redraws only when this much time has passed, so at
     * most about 100 frames per second.
     */
    final static int MIN_REFRESH_GAP = 10; //动画最小刷新时间间隔 单位：ms
    
    final static int CLOSE_DRAWABLE_PADDING_DP = 15; //关闭按钮和边缘间距
    final static int TIP_TEXT_SIZE_DP = 30; //提示文字字体大小
    
    final static int GIFT_LIMIT_ONE_ROW = 3; //一行允许放置的礼物数量
    
    final static int GIFT_ROW = 4; //礼物行数
    final static int SNOW_COLUMN = 5; //背景小雪列数
    final static int SNOW_ROW = 9; //背景小雪行数
    
    volatile int viewWidth; //控件宽
    volatile int viewHeight; //控件高
    
    Drawable closeDrawable; //关闭按钮
    Rect closeDrawableClickRect;//关闭按钮 响应点击事件的区域
    int closeDrawablePadding;//关闭按钮和边缘间距
    int tipTextSize; //提示文字字体大小
    
    int tipTextColor;
    
    volatile float giftSpeed; //礼物移动速度
    volatile float elementSpeed; //背景元素移动速度
    
    volatile int snowSquareWidth; //小雪背景一格宽度
    volatile int snowSquareHeight; //小雪背景一格高度
    volatile int giftRowHeight; //礼物行高
    
    GestureDetector gestureDetector;
    
    //三个状态 准备阶段，进行阶段，结束阶段
    static int STATE_INIT = 0, STATE_CONTINUE = 1, STATE_END = 2;
    
    /**
     * Written by the UI thread (showGift, close tap, surfaceDestroyed) and by the drawing thread
     * (null canvas, end of fade-out); run reads it to move from waiting to drawing to finishing.
     */
    volatile int state = STATE_INIT;
    
    Thread thread;

    Random random = new Random();
    
    volatile long startTime = 0;
    
    /**
     * Milliseconds since startTime, refreshed on each spin of the draw loop; every start time and
     * fade in this class is measured against it, not the wall clock.
     */
    volatile long continueTime = 0;
    
    Vector<Gift> giftList = new Vector<Gift>();
    
    /**
     * Gifts tapped and counted in this run, reported through onAnimStop and added into the tip
     * text.
     */
    AtomicInteger getGifts = new AtomicInteger(0);
    
    Vector<Element> elementList = new Vector<Element>();
    
    /**
     * Filled over the whole surface each frame; it stays black and only its alpha byte is
     * rewritten by setBgAlpha.
     */
    volatile int bgColor = 0xff000000;
    
    volatile long startAlphaTime = 0; //背景alpha开始变动的时间
    
    volatile int bgAlpha = 0;
    
    /**
     * 0 = fading in, 1 = holding full alpha, 2 = fading out from startAlphaTime; draw switches to
     * 2 once no gift is left to show.
     */
    volatile int bgState = 0;
    
    /**
     * Appended on taps by the UI thread and read by the drawing thread.
     */
    Vector<Tip> tips = new Vector<Tip>();
    
    OnAnimEventListener onAnimEventListener;
    
    public GiftsSurfaceView(Context context) {
        super(context);
        init();
    }

    public GiftsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public GiftsSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // A transparent format plus z-order on top lets the animation overlay the window while
        // empty pixels show what lies beneath.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        
        clearPaint = new Paint();
        // CLEAR mode wipes the surface to transparent at the start of each frame, so nothing from
        // earlier frames shows through.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        closeDrawable = getResources().getDrawable(R.drawable.ww_room_gift_anim_close);
        closeDrawablePadding = DimensionUtil.dipToPx(CLOSE_DRAWABLE_PADDING_DP);
        tipTextSize = DimensionUtil.dipToPx(TIP_TEXT_SIZE_DP);
        
        // Used for tap detection only; onTouchEvent feeds it just while the animation is running.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                processSingleTapUp(e);
                return super.onSingleTapUp(e);
            }
            
        });
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the drawing thread, which uses these sizes in every position calculation.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        
        // Places the close icon at the top-right corner, inset by the padding; e.g. width 720,
        // padding 30 px, icon 60 px gives bounds 630,30 to 690,90.
        int left = viewWidth - closeDrawablePadding - closeDrawable.getIntrinsicWidth();
        closeDrawable.setBounds(left, closeDrawablePadding, left + closeDrawable.getIntrinsicWidth(), closeDrawablePadding + closeDrawable.getIntrinsicHeight());

        if (closeDrawableClickRect == null)
            closeDrawableClickRect = new Rect();
        Rect rect = closeDrawable.getBounds();
        // The tap area grows by half the padding on each side, so the example above becomes 615,15
        // to 705,105.
        int halfP = closeDrawablePadding / 2;
        closeDrawableClickRect.set(rect.left - halfP, rect.top - halfP, rect.right + halfP, rect.bottom + halfP);
    
        // Speeds are in pixels per millisecond; a 1200 px tall view gives 0.2 for gifts and 0.24
        // for decorations.
        giftSpeed = viewHeight * 1.0f / GIFT_TIME_DURATION;
        
        elementSpeed = viewHeight * 1.0f / ELEMENT_TIME_DURATION;
        
        // Decorations sit on a 5 x 9 grid, gifts in 4 rows of a quarter view height each.
        snowSquareWidth = viewWidth / SNOW_COLUMN;
        snowSquareHeight = viewHeight / SNOW_ROW;
        giftRowHeight = viewHeight / GIFT_ROW;
    }

    /**
     *  展示礼物
     * @param count 礼物数量
     * @param bitmaps 第一张为礼物图，第二、三张为背景元素图
     * @param tipTextColor 提示文字颜色
     */
    public void showGift(final int count, final ArrayList<Bitmap> bitmaps,final int tipTextColor) {
        // Re-posts itself every 50 ms until the view has a measured height and surfaceCreated has
        // made the drawing thread, carrying the same arguments on each retry.
        postDelayed(new Runnable() {
            
            @Override
            public void run() {
                try{
                    if (viewHeight == 0 || thread == null) {
                        showGift(count, bitmaps, tipTextColor);
                    } else {
                        // Needs at least one bitmap; any exception here, such as an empty list, is
                        // logged and the animation is not started.
                        randomGift(count, bitmaps.get(0));
                        GiftsSurfaceView.this.tipTextColor = tipTextColor;
                        // Decorations are built only when both of their bitmaps are given;
                        // otherwise only gifts and the background fade are shown.
                        if (bitmaps.size() > 2) {
                            randomElements(bitmaps.get(1),bitmaps.get(2));
                        }
                        // The state must change before the interrupt: the wait loop in run ends on
                        // a pending interrupt or a non-init state, and an interrupt caught during
                        // sleep clears the flag, leaving the state check to end the wait.
                        state = STATE_CONTINUE;
                        
                        thread.interrupt();
                    }
                }catch (Exception e) {
                    LogFacade.error(TAG, " showGift "+e.getMessage());
                }
            }
        }, 50);
    }
    
    private void randomGift(int count, Bitmap bitmap) {
        // Marking the bitmap as xhdpi makes BitmapDrawable scale its intrinsic size to the screen
        // density.
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        
        giftList.clear();
        
        ArrayList<Gift> part_0_list = new ArrayList<Gift>(GIFT_LIMIT_ONE_ROW);
        ArrayList<Gift> part_1_list = new ArrayList<Gift>(GIFT_LIMIT_ONE_ROW);
        ArrayList<Gift> part_2_list = new ArrayList<Gift>(GIFT_LIMIT_ONE_ROW);
        ArrayList<Gift> part_3_list = new ArrayList<Gift>(GIFT_LIMIT_ONE_ROW);
        
        // Each gift is assigned one of four rows holding at most three gifts; a full random row
        // passes the gift on in cyclic order, 0 to 1 to 2 to 3 and back to 0.
        for(; count > 0; count--) {
            Gift gift = new Gift();
            gift.drawable = new BitmapDrawable(getResources(), bitmap);
            gift.width = gift.drawable.getIntrinsicWidth();
            gift.height = gift.drawable.getIntrinsicHeight();
            // x ranges from half a gift width to viewWidth - 1.5 widths, keeping the right edge at
            // least half a width in from the right side.
            gift.x = random.nextInt(viewWidth - gift.width * 2) + gift.width / 2;
            gift.part = random.nextInt(4);
            // When all four rows already hold three gifts, more than twelve in total, the gift
            // keeps its random row and still goes into giftList.
            switch (gift.part) {
                case 0: {
                    if (part_0_list.size() < GIFT_LIMIT_ONE_ROW) {
                        part_0_list.add(gift);
                    } else if (part_1_list.size() < GIFT_LIMIT_ONE_ROW) {
                        part_1_list.add(gift);
                        gift.part = 1;
                    } else if (part_2_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 2;
                        part_2_list.add(gift);
                    } else if (part_3_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 3;
                        part_3_list.add(gift);
                    }
                }break;
                case 1: {
                    if (part_1_list.size() < GIFT_LIMIT_ONE_ROW) {
                        part_1_list.add(gift);
                    } else if (part_2_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 2;
                        part_2_list.add(gift);
                    } else if (part_3_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 3;
                        part_3_list.add(gift);
                    } else if (part_0_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 0;
                        part_0_list.add(gift);
                    }
                }break;
                case 2: {
                    if (part_2_list.size() < GIFT_LIMIT_ONE_ROW) {
                        part_2_list.add(gift);
                    } else if (part_3_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 3;
                        part_3_list.add(gift);
                    } else if (part_0_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 0;
                        part_0_list.add(gift);
                    } else if (part_1_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 1;
                        part_1_list.add(gift);
                    }
                }break;
                case 3: {
                    if (part_3_list.size() < GIFT_LIMIT_ONE_ROW) {
                        part_3_list.add(gift);
                    } else if (part_0_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 0;
                        part_0_list.add(gift);
                    } else if (part_1_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 1;
                        part_1_list.add(gift);
                    } else if (part_2_list.size() < GIFT_LIMIT_ONE_ROW) {
                        gift.part = 2;
                        part_2_list.add(gift);
                    }
                }break;
            }

            
            int part_top;
            // A gift taller than its row is centred on it (negative offset); a shorter one gets a
            // random offset that keeps it inside the row.
            if (gift.height >= giftRowHeight) {
                part_top = gift.part * giftRowHeight + (giftRowHeight - gift.height) / 2;
            }else {
                part_top = gift.part * giftRowHeight + random.nextInt(giftRowHeight - gift.height);
            }
            
            // Shifting one full screen up, together with the start time below, makes the gift
            // arrive at part_top after exactly GIFT_TIME_DURATION.
            gift.y = part_top - viewHeight;
            
            // Time at which the gift's bottom edge enters the top; e.g. view 1200, speed 0.2,
            // part_top 350, height 100 gives y = -850 and startTime 3750, and at 6000 ms drawGift
            // puts it at (2250 * 0.2) - 100 = 350.
            gift.startTime = (long)( ( - gift.y - gift.height ) / giftSpeed );
            
            giftList.add(gift);
        }
    }
    
    private void randomElements(Bitmap bitmap1,Bitmap bitmap2) {

        
        bitmap1.setDensity(DisplayMetrics.DENSITY_XHIGH);
        bitmap2.setDensity(DisplayMetrics.DENSITY_XHIGH);

        elementList.clear();
        
        // Two identical layouts of fifteen decorations each, one placed one screen above the view
        // and one two screens above, so the second follows directly behind the first.
        elementList.add(createBigDecorate(0, 0, 1, bitmap1));
        elementList.add(createSmallDecorate(3, 0, 1, bitmap2));
        elementList.add(createSmallDecorate(1, 1, 1, bitmap2));
        elementList.add(createBigDecorate(3, 1, 1, bitmap1));
        elementList.add(createSmallDecorate(0, 2, 1, bitmap2));
        elementList.add(createBigDecorate(1, 2, 1, bitmap1));
        elementList.add(createSmallDecorate(4, 2, 1, bitmap2));
        elementList.add(createSmallDecorate(2, 3, 1, bitmap2));
        elementList.add(createBigDecorate(4, 3, 1, bitmap1));
        elementList.add(createBigDecorate(0, 4, 1, bitmap2));
        elementList.add(createSmallDecorate(1, 4, 1, bitmap2));
        elementList.add(createBigDecorate(2, 4, 1, bitmap1));
        elementList.add(createBigDecorate(3, 5, 1, bitmap1));
        elementList.add(createSmallDecorate(1, 6, 1, bitmap2));
        elementList.add(createBigDecorate(3, 7, 1, bitmap1));
        
        elementList.add(createBigDecorate(0, 0, 2, bitmap1));
        elementList.add(createSmallDecorate(3, 0, 2, bitmap2));
        elementList.add(createSmallDecorate(1, 1, 2, bitmap2));
        elementList.add(createBigDecorate(3, 1, 2, bitmap1));
        elementList.add(createSmallDecorate(0, 2, 2, bitmap2));
        elementList.add(createBigDecorate(1, 2, 2, bitmap1));
        elementList.add(createSmallDecorate(4, 2, 2, bitmap2));
        elementList.add(createSmallDecorate(2, 3, 2, bitmap2));
        elementList.add(createBigDecorate(4, 3, 2, bitmap1));
        elementList.add(createBigDecorate(0, 4, 2, bitmap2));
        elementList.add(createSmallDecorate(1, 4, 2, bitmap2));
        elementList.add(createBigDecorate(2, 4, 2, bitmap1));
        elementList.add(createBigDecorate(3, 5, 2, bitmap1));
        elementList.add(createSmallDecorate(1, 6, 2, bitmap2));
        elementList.add(createBigDecorate(3, 7, 2, bitmap2));
    }
    
    /**
     * Puts the image at a random spot inside one grid cell, pushed down by one gift row and up by
     * currentscreen screens; the image must be smaller than a cell both ways, since nextInt needs
     * a positive bound.
     */
    private Element createSmallDecorate(int column, int row, int currentscreen, Bitmap bitmap) {
        Element element = new Element();
        element.drawable = new BitmapDrawable(getResources(), bitmap);
        element.width = element.drawable.getIntrinsicWidth();
        element.height = element.drawable.getIntrinsicHeight();
        element.x = random.nextInt(snowSquareWidth - element.width) + column * snowSquareWidth;
        element.y = - currentscreen * viewHeight + row * snowSquareHeight + giftRowHeight + random.nextInt(snowSquareHeight - element.height);
        // Same timing rule as gifts: the decoration reaches its layout spot at currentscreen *
        // ELEMENT_TIME_DURATION.
        element.startTime = (long)( ( - element.y - element.height ) / elementSpeed );
        return element;
    }
    
    private Element createBigDecorate(int column, int row, int currentscreen, Bitmap bitmap) {
        Element element = new Element();
        element.drawable = new BitmapDrawable(getResources(), bitmap);
        int w = element.drawable.getIntrinsicWidth();
        int h = element.drawable.getIntrinsicHeight();
        // Scales the image to 50%, 70% or 100% at random; the drawn size comes from width and
        // height, not the bitmap.
        switch (random.nextInt(3)) {
            case 0: {
                element.width = w / 2;
                element.height = h / 2;
            }break;
            case 1: {
                element.width = w * 7 / 10;
                element.height = h * 7 / 10;
            }break;
            case 2:{
                element.width = w;
                element.height = h;
            }
        }
        // An image taller or wider than a cell is centred over it instead; e.g. cell width 144 and
        // image width 200 at column 2 give x = 288 - 28 = 260.
        if (snowSquareHeight > element.height) {
            element.y = - currentscreen * viewHeight + row * snowSquareHeight + giftRowHeight + random.nextInt(snowSquareHeight - element.height);
        } else {
            element.y = - currentscreen * viewHeight + row * snowSquareHeight + giftRowHeight - (element.height - snowSquareHeight) / 2;
        }
        if (snowSquareWidth > element.width) {
            element.x = random.nextInt(snowSquareWidth - element.width) + column * snowSquareWidth;
        } else {
            element.x = column * snowSquareWidth - (element.width - snowSquareWidth) / 2;
        }
        element.startTime = (long)( ( - element.y - element.height ) / elementSpeed );
        return element;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts a new drawing thread, which waits in run until showGift
        // switches the state.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends whichever loop the drawing thread is in; run then still posts onAnimStop.
        if(STATE_END != state) {
            state = STATE_END;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the touch, so views underneath get no touches while this view is shown.
        if (STATE_CONTINUE == state) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void processSingleTapUp(MotionEvent event) {
        // The close area is checked first, so a gift lying under it cannot be tapped there.
        if (closeDrawableClickRect.contains((int) event.getX(), (int) event.getY())) {
            // 点击关闭
            state = STATE_END;
        } else {
            // Holds the same lock drawGift takes while moving gift bounds, so the hit test reads
            // bounds that are not being changed.
            synchronized (this) {
                // Walks from the end because later gifts are drawn later and lie on top; only the
                // first hit is handled, so one tap removes at most one gift.
                for(int i = giftList.size() - 1; i >= 0; i--) {
                    Gift gift = giftList.get(i);
                    if (gift.needShow() && gift.drawable.getBounds().contains((int) event.getX(), (int) event.getY())) {
                        // 点击中
                        if (onAnimEventListener == null || !onAnimEventListener.onGiftClick()) {
                            getGifts.incrementAndGet();
                            addTips((int) event.getX(), (int) event.getY());
                        }
                        gift.setState(Gift.STATE_DISMISS);
                        break;
                    }
                }
            }
        }
    }
    
    private void addTips(int x, int y) {
        Tip tip = new Tip();
        int pickGift = RoomModel.instance().getPickGifts(); //已收取的礼物个数
        // Totals gifts picked before plus this run's taps; a sum of 100 or more shows as "X99+".
        int sum = pickGift + getGifts.get();
        if (sum > 99) {
            tip.text = "X" + "99+";
        }else {
            tip.text = "X" + sum;
        }
        tip.paint.setTextSize(tipTextSize);
        float[] widths = new float[tip.text.length()];
        tip.paint.getTextWidths(tip.text, widths);
        float width = 0;
        tip.paint.setColor(tipTextColor);
        for(float w : widths) {
            width += w;
        }
        // Centres the text on the tap using the summed glyph widths and raises the baseline by
        // half the text size.
        tip.x = (int) ((float) x - width / 2);
        tip.y = (int) ((float) y - tip.paint.getTextSize() / 2);
        // Starting at the current time makes the tip's fade begin right away.
        tip.startTime = continueTime;
        tips.add(tip);
    }
    
    @Override
    public void run() {
        // Waiting phase: polls every 50 ms; leaves on the interrupt from showGift or on any state
        // change, including STATE_END.
        while(STATE_INIT == state) {
            //准备
            if(Thread.interrupted()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // Timing starts only after the wait, so continueTime is 0 when the first frame of the run
        // is drawn.
        startTime = System.currentTimeMillis();
        long lastRefreshTime = startTime;
        long now;
        while(STATE_CONTINUE == state) {
            now = System.currentTimeMillis();
            continueTime = now - startTime;
            if (now - lastRefreshTime >= MIN_REFRESH_GAP) {
                try {
                    // A failing frame is logged and the loop keeps going.
                    draw();
                } catch (Exception e) {
                    LogFacade.error(TAG, "gift draw error: "+e.toString());
                }
                lastRefreshTime = now;
            }
        }
        
        if (onAnimEventListener != null) {
            // Posted so the listener runs on the UI thread, with the final tapped count.
            post(new Runnable() {
                
                @Override
                public void run() {
                    onAnimEventListener.onAnimStop(getGifts.get());
                }
            });
        }
    }
    
    /**
     * Returns all animation data to its starting values; it does not start or stop the drawing
     * thread.
     */
    public void reset() {
        state = STATE_INIT;
        startTime = 0;
        continueTime = 0L;
        giftList.clear();
        getGifts.set(0);
        elementList.clear();
        bgColor = 0xff000000;
        startAlphaTime = 0; //背景alpha开始变动的时间
        bgAlpha = 0;
        bgState = 0;
        tips.clear();
    }
    
    private void draw() {
        Canvas mCanvas = mSurfaceHolder.lockCanvas();
        // No canvas means the surface is gone, so the run ends.
        if(null == mCanvas) {
            state = STATE_END;
            LogFacade.debug(TAG, "draw null == mCanvas stop = true continueTime = "+continueTime);
            return;
        }
        mCanvas.drawPaint(clearPaint);
        
        drawBg(mCanvas);
        
        drawElements(mCanvas);
        
        boolean needDraw = drawGift(mCanvas);

        drawTips(mCanvas);
        
        closeDrawable.draw(mCanvas);
        
        // Starts the fade-out only once; after this drawBg ends the run BG_ALPHA_TIME later.
        if (!needDraw && 2 != bgState) {
            bgState = 2;
            startAlphaTime = continueTime;
            LogFacade.debug(TAG, "!needDraw && bgState != 2 startAlphaTime = "+startAlphaTime);
        }
        
        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
    }

    private void drawTips(Canvas mCanvas) {
        int count = tips.size();
        // Expired tips stay in the list but are skipped.
        for(int i = 0; i < count; i++) {
            Tip tip = tips.get(i);
            if (continueTime >= tip.startTime) {
                if (continueTime - tip.startTime <= Tip.SHOW_TIME) {
                    // Alpha falls by 0.255 per ms; 400 ms after the tap it is 255 - 102 = 153.
                    int alpha = (int) (Tip.START_ALPHA + (continueTime - tip.startTime) * Tip.ALPHA_SPEED);
                    tip.paint.setAlpha(alpha);
                    mCanvas.drawText(tip.text, tip.x, tip.y, tip.paint);
                }
            }
        }
    }
    
    /**
     * 背景绘制
     */
    private void drawBg(Canvas mCanvas) {
        switch (bgState) {
            case 0:{
                if (continueTime >= BG_ALPHA_TIME) {
                    bgState = 1;
                } else {
                    // Fade-in: at 500 ms alpha is 127 * 500 / 1000 = 63.
                    setBgAlpha((int) (ALPHA_END * continueTime / BG_ALPHA_TIME));
                }
            }break;
            case 1:{
                setBgAlpha(ALPHA_END);
            }break;
            case 2:{
                if (continueTime - startAlphaTime >= BG_ALPHA_TIME) {
                    state = STATE_END;
                    Log.e(TAG, "time - startAlphaTime >= BG_ALPHA_TIME stop = true");
                } else {
                    // Fade-out: 300 ms after startAlphaTime alpha is 127 * 700 / 1000 = 88.
                    setBgAlpha(ALPHA_END * (int) (BG_ALPHA_TIME - continueTime + startAlphaTime) / BG_ALPHA_TIME);
                }
            }break;
        }
        mCanvas.drawColor(bgColor);
    }

    private void setBgAlpha(int alpha) {
        // bgAlpha is also read by drawElements to fade the decorations together with the
        // background.
        bgAlpha = alpha;
        bgColor = (alpha << 24) | (bgColor << 8);  
    }
    
    /**
     * Returns true while any gift has not started yet, any gift is still on screen, or the list is
     * empty; false starts the fade-out.
     */
    private boolean drawGift(Canvas mCanvas) {
        boolean needDraw = false;
        
        for(int i = 0; i < giftList.size() ; i++ ) {
            Gift gift = giftList.get(i);
            if(continueTime >= gift.startTime) {
                if (gift.needShow()) {
                    int y = (int) ( ( (int) (continueTime - gift.startTime) ) * giftSpeed - gift.height);
                    // Gifts past the bottom stay in the list but are neither drawn nor counted as
                    // visible.
                    if (y >= viewHeight) {
                        LogFacade.debug(TAG, " drawGift y >= viewHeight");
                        continue;
                    }
                    
                    synchronized (GiftsSurfaceView.this) {
                        gift.drawable.setBounds(gift.x, y, gift.x + gift.width, y + gift.height);
                    }
                    
                    gift.drawable.draw(mCanvas);
                    
                    needDraw = true;
                } else {
                    LogFacade.debug(TAG, " drawGift !gift.needShow()");
                }
                
            } else {
                // A gift that has not started yet keeps the run going.
                needDraw = true;
            }
        }
        
        // An empty list keeps the run alive until the close button is tapped or the surface goes
        // away.
        if (giftList.size() == 0) {
            LogFacade.debug(TAG, " drawGift giftList.size() == 0");
            needDraw = true;
        }
        
        if (!needDraw) {
            LogFacade.debug(TAG, " drawGift needDraw = false");
        }

        return needDraw;
    }

    private void drawElements(Canvas mCanvas) {
        for(int i = 0; i < elementList.size() ; i++ ) {
            Element element = elementList.get(i);
            if(continueTime >= element.startTime) {
                int y = (int) (((int) (continueTime - element.startTime)) * elementSpeed - element.height);
                if (y >= viewHeight) {
                    // Decorations past the bottom are removed; i-- keeps the next one from being
                    // skipped.
                    elementList.remove(i);
                    i--;
                    continue;
                }

                synchronized (GiftsSurfaceView.this) {
                    element.drawable.setBounds(element.x, y, element.x + element.width, y + element.height);
                }

                element.drawable.setAlpha(bgAlpha * 2);
                element.drawable.draw(mCanvas);
                
            }
        }
    }

    /**
     * 设置动画监听器
     */
    public void setOnAnimEventListener(OnAnimEventListener onAnimEventListener) {
        this.onAnimEventListener = onAnimEventListener;
    }
    
    /**
     * Position and size in pixels; startTime is the continueTime in ms at which the bottom edge
     * enters the top of the view.
     */
    static class Element {
        Drawable drawable;
        volatile int x, y, width, height;
        volatile long startTime;
    }
    
    static class Gift extends Element{
        int part; // [0 ---> 3] : [ 0 ---> viewHeight / 4 ], [ viewHeight / 4 ---> viewHeight * 2 / 4 ], [ viewHeight * 2 / 4 ---> viewHeight * 3 / 4 ], [ viewHeight * 3 / 4 ---> viewHeight ]
        volatile int state = STATE_NORMAL;
        
        static final int STATE_NORMAL = 0;
        static final int STATE_DISMISS = 1;
        
        /**
         * Dismissed gifts are neither drawn nor hit-tested again.
         */
        public boolean needShow() {
            return state != STATE_DISMISS;
        }
        
        public void setState(int state) {
            this.state = state;
        }
    }
    
    static class Tip extends Element {
        /**
         * Alpha drops by 255 per 1000 ms, reaching 0 at SHOW_TIME.
         */
        static final float ALPHA_SPEED = - (float)255/ (float)1000;
        static final int START_ALPHA = 255;
        static final int END_ALPHA = 0;
        static final int SHOW_TIME = 1000;
        String text;
        Paint paint;
        
        public Tip() {
            paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
