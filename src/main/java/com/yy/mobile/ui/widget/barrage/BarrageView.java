/*
 * Draws short texts that scroll right to left across the view, driven by a repeating timer.
 * Bullets added with enqueueBullet or addBullets wait in a set sorted by timestamp. Each tick
 * posted on the main looper invalidates the view. onDraw then calls calculate, which moves due
 * bullets to the display list, shifts them left, assigns each a text line, and puts bullets that
 * left the screen back in the waiting set. Lines come from geometry that onLayout computes and
 * split into three bands chosen by gravity flags. Bullets only move once the view is attached,
 * laid out and started or resumed.
 */
package com.yy.mobile.ui.widget.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.baseapi.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 弹幕View，Bullet为抽象接口，可以自由定制实现，实现自定义弹幕效果、属性等
 */
public class BarrageView extends View {

    /**
     * With integer division the default refresh delay is 1000 / 30 = 33 ms.
     */
    private static final int DEFAULT_FPS = 30;
    private static final int MSG_REFRESH = 4256;

    public static final int MSG_START = 4097;
    public static final int MSG_REACH_END = 4098;
    public static final int MSG_PAUSE = 4099;
    public static final int MSG_RESUME = 4100;

    /**
     * x and y are the origin passed to drawText. getWidth is used both for the start offset past
     * the right edge and for the test that a bullet has left on the left.
     */
    public interface Positionable {

        public void setX(int x);

        public float getSpeed();

        public int getX();

        public void setY(int y);

        public int getY();

        public int getWidth();

        public int getColor2();

        public float getFontSize();

    }

    /**
     * 子弹实体
     * 增加获取发送者Id的方法
     */
    public interface Bullet extends Positionable, Comparable<Bullet> {

        /**
         * Compared with the reference time in calculate to decide when a waiting bullet starts to
         * move.
         */
        public long getTimestamp();

        public String getContent();

        public long getUid();

    }

    /**
     * 按时间戳排序Bullet的比较器
     */
    private class BulletComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return BulletComparator.this.compareBullets((Bullet) lhs, (Bullet) rhs);
        }

        /**
         * Delegates to Bullet.compareTo, so the waiting set's order, and which bullets it treats
         * as duplicates, come from the bullets themselves.
         */
        public int compareBullets(Bullet b1, Bullet b2) {
            return b1.compareTo(b2);
        }
    }
    /**
     * Colour, font size, text width and speed are all fixed when the bullet is built from a
     * payload.
     */
    public static class DefaultBullet implements Bullet {

        /**
         * 字体字号上下限
         */
        private static final int MAX_FONTSIZE_SP = 18;
        private static final int MIN_FONTSIZE_SP = 12;
        /**
         * 特征色
         */
        private static final int MY_COLOR = 0xFFFF4444;
        /**
         * Width step in pixels for speed: each full 50 px of text adds 1 px per frame.
         */
        private static final int SPLITTER = 50;
        /**
         * 颜色表
         */
        private static final int[] COLORS = new int[]{0xFFFFFFFF, 0xFFFFBB33, 0xFF9933CC, 0xFF669900};

        /**
         * 文本长度测量器
         */
        private static Paint TextMeasurer = new Paint();

        //取色计数
        private static int colorCount = 0;
        private String mContent = null;
        private long mUid;
        private long mTS = 0;

        private int x = 0;
        /**
         * A y of -1 means no line is assigned yet. calculate picks a line on the first frame the
         * bullet moves.
         */
        private int y = -1;
        /**
         * Stays 2.0 when content is null or measures zero width.
         */
        private float v = 2.0f;
        private int textWidth = 0;
        private int mColor = 0;
        private float mFontSize = 0;


        /**
         * An unparsable timestamp becomes Long.MAX_VALUE, which sorts after every valid bullet. A
         * missing or unparsable uid becomes 0.
         */
        public DefaultBullet(BarrageMessage.Payload msg) {
            try {
                mTS = Long.valueOf(msg.timestamp);
            } catch (Exception e) {
                LogFacade.error(this, e);
                mTS = Long.MAX_VALUE; //极大值，无效消息
            }
            try {
                mUid = Long.valueOf(msg.uid);
            } catch (Exception e) {
                mUid = 0;
            }
            mContent = msg.content;
            mColor = genColor();
            mFontSize = genFontSize();
            if (mContent != null) {
                // The static measurer is shared by all bullets, so its text size is set again
                // before each measurement.
                TextMeasurer.setTextSize(mFontSize);
                textWidth = (int) TextMeasurer.measureText(mContent);
            }
            if (textWidth > 0) {
                // For example, a text width of 130 px gives s = 2 and a speed of 5 px per frame,
                // so longer texts move faster.
                int s = textWidth / SPLITTER;
                v = 3 + s;
            }
        }


        /**
         * 随机取色值
         */
        private int genColor() {
            // When the random value is below 0.6, it returns the first colour and resets
            // colorCount to 0, 1 or 2 (temp * 4 truncated). Otherwise it returns the next colour
            // in the cycle, starting from that count.
            double temp = Math.random();
            if (temp < 0.6f) {
                //固定取第一个颜色
                colorCount = (int) (temp * COLORS.length);
                return COLORS[0];
            }
            return COLORS[(colorCount++) % COLORS.length];
        }

        /**
         * Returns 20 for every bullet.
         */
        private float genFontSize() {
            return 20;
        }


        /*
         * 比较的方法就是比timestamp，最新的靠近尾部
    	 */
        public int compareWith(Bullet other) {
            // Orders by timestamp, earliest first. Equal timestamps fall back to comparing content
            // with the arguments reversed. Equal timestamp and equal content give 0, so the
            // waiting TreeSet keeps only one of them.
            long temp = this.getTimestamp() - other.getTimestamp();
            if (temp > 0) {
                return 1;
            } else if (temp < 0) {
                return -1;
            } else if (compareContent(other.getContent(), this.getContent()) != 0) {
                return compareContent(other.getContent(), this.getContent());
            }
            return 0;
        }

        private static int compareContent(String a, String b) {
            // Null content sorts before any non-null content.
            if (a == null) {
                return b == null ? 0 : -1;
            }
            if (b == null) {
                return 1;
            }
            return a.compareTo(b);
        }


        @Override
        public int compareTo(Bullet another) {
            return compareWith(another);
        }

        @Override
        public long getTimestamp() {
            return mTS;
        }


        @Override
        public String getContent() {
            return mContent;
        }

        @Override
        public void setX(int x) {
            this.x = x;
        }

        @Override
        public float getSpeed() {
            return v;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public void setY(int y) {
            this.y = y;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getWidth() {
            return textWidth;
        }

        @Override
        public int getColor2() {
            return mColor;
        }

        @Override
        public float getFontSize() {
            return mFontSize;
        }

        @Override
        public long getUid() {
            return mUid;
        }
    }

    //存放弹幕字符串的容器
    private BulletComparator bullectComparator = new BulletComparator();
    /**
     * Waiting bullets sorted by BulletComparator. add ignores a bullet that compares equal to one
     * already present.
     */
    private TreeSet<Bullet> mCartridgeClip = new TreeSet<Bullet>(bullectComparator);
    //当前显示的弹幕的容器
    private List<Bullet> mDisplayList = new ArrayList<Bullet>();

    /**
     * Shared drawing paint. doDraw overwrites its colour and size for each bullet, and onLayout
     * sets the default size to measure line height.
     */
    private Paint mTextPaint;

    /**
     * 换行间距
     */
    private float maxLineGap = 15.0f;
    /**
     * 暂停状态
     */
    private boolean mPause = true;

    /**
     * Set in onLayout as usable rows minus one. A third of it becomes the size of each band.
     */
    private int maxLines = 0;
    /**
     * 顶部区域Y坐标下边界
     */
    private int topAreaLB = 0;
    /**
     * 中部区域Y坐标下边界
     */
    private int midAreaLB = 0;
    /**
     * 通用区域可供使用的行数 area line-numbers
     */
    private int areaLines = 0;
    /**
     * 字体最大高度+换行间距
     */
    private int maxLineHeight = 0;
    /**
     * 三个限制：上，中上，中下
     */
    public final static int GRAVITY_DEFAULT = 0x1;
    public final static int GRAVITY_TOP = 0x2;
    public final static int GRAVITY_MIDDLE = 0x8;
    /**
     * Holds one candidate line per enabled band, up to three. It is reused for the two neighbour
     * candidates when a line repeats.
     */
    private int[] seletor = new int[3];
    /**
     * Changed only when a repeated line is replaced, and starts at 0.
     */
    private int lastGenLine = 0;
    /**
     * 视图宽高，动态获取
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * 弹幕位置控制
     */
    private int mBarrageGravity = GRAVITY_DEFAULT;
    private boolean isHided = false;
    /**
     * 控制刷新频率
     */
    private int mFPS = DEFAULT_FPS;
    private float mDefaultFontSize;
    /**
     * 标记弹幕是否结束
     */
    private boolean reachEnd = false;
    /**
     * Set after the first layout, so calculate never runs before width and line geometry exist.
     */
    private boolean measureComplete = false;
    private boolean mAttachedMask = false;

    /**
     * Set by each refresh tick and cleared on detach. Until the first tick, onDraw draws nothing.
     */
    private boolean mInvokeDraw = false;

    /**
     * Reposts itself after each run, so one post in onAttachedToWindow keeps the loop going until
     * detach removes it.
     */
    private Runnable refreshTask = new Runnable() {
        public void run() {
            mInvokeDraw = true;
            invalidate();
            mMainHandler.postDelayed(this, getRefreshInterval());
        }
    };

    private Handler mMainHandler;

    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * Also clears reachEnd, so waiting bullets can enter the display list again.
     */
    public void start() {
        mPause = false;
        reachEnd = false;
    }

    /**
     * Once set, calculate stops taking bullets from the waiting set, while bullets already shown
     * keep moving off screen.
     */
    public void markReachEnd() {
        reachEnd = true;
    }

    public void pause() {
        mPause = true;
    }

    public void resume() {
        mPause = false;
    }

    public boolean isPaused() {
        return mPause;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While paused, current positions are drawn again without calling calculate, so bullets
        // freeze in place.
        if (mInvokeDraw) {
            if (mPause) {
                doDraw(canvas);
                super.onDraw(canvas);
            } else {
                if (measureComplete) {
                    calculate(currentVideoTime());
                    canvas.drawColor(0x0, PorterDuff.Mode.CLEAR);
                    // While hidden, calculate has already run, so bullets keep moving and the
                    // canvas stays cleared.
                    if (isHided)
                        return;
                    doDraw(canvas);
                }
                super.onDraw(canvas);

            }
        }
    }

    /**
     * Draws each bullet with its own colour and size. Bullets with null content are skipped.
     */
    private void doDraw(Canvas canvas) {
        for (Bullet m : mDisplayList) {
            if (m.getContent() != null) {
                mTextPaint.setColor(m.getColor2());
                mTextPaint.setTextSize(m.getFontSize());
                canvas.drawText(m.getContent(), m.getX(), m.getY(), mTextPaint);
            }
        }
    }

    /**
     * 重新计算弹幕 在onDraw中调用
     *
     * @param referenceTime 转换器内的绝对时间戳
     */
    private void calculate(long referenceTime) {
        final long startTime = SystemClock.uptimeMillis();
        Bullet temp = null;
        /**
         * step1 获取当前时间，并根据最新时间更新
         * 滚动字幕队列，以及当前显示队列
         */
        Iterator<Bullet> iterator = mCartridgeClip.iterator();
        // Step 1 takes bullets whose timestamp is at most referenceTime and no more than 1000 ms
        // older. With referenceTime 0, only timestamps from -1000 to 0 qualify.
        if (!reachEnd) {
            while (iterator.hasNext()) {
                temp = iterator.next();
                // temp-c < 1s 区间内的Msg都可以添加到中间 
                long pts = temp.getTimestamp();
                if (pts <= referenceTime && (referenceTime - pts) <= 1000) {
                    // Starts the bullet one text width past the right edge, so it slides in from
                    // outside the view.
                    temp.setX(temp.getWidth() + mWidth);

                    mDisplayList.add(temp);
                    // Removing through the iterator avoids a concurrent modification error on the
                    // TreeSet.
                    iterator.remove();
                }
            }
        }

        /**
         * step2 检测当前显示队列,并更新全部移动的状态
         * 超出屏幕的弹幕存入中间，然后删除弹幕
         * 更新弹幕
         */
        iterator = mDisplayList.iterator();
        while (iterator.hasNext()) {
            temp = iterator.next();
            // A bullet is fully off screen once x < -width. Its line is reset and it goes back to
            // the waiting set, where step 1 can show it again if its timestamp is still in the
            // window.
            if (temp.getX() < -temp.getWidth()) {
                iterator.remove();
                temp.setY(-1);
                mCartridgeClip.add(temp);
            } else {
                temp.setX((int) (temp.getX() - temp.getSpeed()));
                if (temp.getY() < 0) {
                    temp.setY((int) (generateTextLinePosition() * maxLineHeight + maxLineGap));
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            // Geometry is computed again only when the bounds change. The line height is the
            // default font's bottom-to-top span plus the gap.
            mWidth = right - left;
            mHeight = bottom - top;

            mTextPaint.setTextSize(mDefaultFontSize);
            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
            maxLineHeight = (int) ((fontMetricsInt.bottom - fontMetricsInt.top) + maxLineGap);
            // Example: a height of 600 with a line height of 40 gives 15 - 1 = 14 lines. topAreaLB
            // becomes 4, each band holds 4 lines, and midAreaLB becomes 8.
            maxLines = mHeight / maxLineHeight - 1;
            topAreaLB = maxLines / 3;

            areaLines = topAreaLB;
            midAreaLB = 2 * topAreaLB;
        }
        // Marks that a layout has happened, so calculate may run from now on.
        if (!measureComplete) {
            measureComplete = true;
        }
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!mAttachedMask) {
            // The guard flag means the handler is created, and the refresh loop started, only once
            // per attachment.
            mMainHandler = new Handler(Looper.getMainLooper());
            mAttachedMask = true;
            mMainHandler.postDelayed(refreshTask, getRefreshInterval());
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAttachedMask) {
            // Removes every pending tick and stops drawing. A later attach starts a fresh loop.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
            mInvokeDraw = false;
            mAttachedMask = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 添加弹幕文字到屏幕显示
     *
     * @param txt       弹幕文字
     * @param timestamp 事件启动的时间戳
     */
    public void addText(String txt, long timestamp) {
        // No uid is set, so the bullet gets uid 0. The bullet goes straight to the display list,
        // skipping the timestamp window.
        if (txt != null) {
            BarrageMessage.Payload m = new BarrageMessage.Payload();
            m.timestamp = String.valueOf(timestamp);
            m.content = txt;
            BarrageView.Bullet bullet = new BarrageView.DefaultBullet(m);
            addBullet(bullet);
        }
    }

    /**
     * 将Bullet追加到当前展示队列
     */
    public void addBullet(BarrageView.Bullet bullet) {
        if (bullet != null) {
            // Shown at once, starting past the right edge. If called before layout, mWidth is 0
            // and it starts just one text width off screen.
            bullet.setX(bullet.getWidth() + mWidth);
            mDisplayList.add(bullet);
        }
    }

    /**
     * 将Bullet加入待显示队列
     */
    public void addBullets(List<BarrageView.Bullet> bullets) {
        // A null list only logs a warning, while an empty list adds nothing without a warning.
        // Duplicates by comparator are dropped.
        if (bullets != null) {
            mCartridgeClip.addAll(bullets);
        } else {
            LogFacade.warn(this, "BarrageView fail to append 'bullets', collection may null or empty.");
        }
    }

    /**
     * 准备好要添加到队列中的Bullet
     */
    public void enqueueBullet(BarrageView.Bullet bullet) {
        if (bullet != null) {
            // The bullet waits in the sorted set until calculate finds its timestamp within the
            // window.
            mCartridgeClip.add(bullet);
        }
    }


    /**
     * 设置弹幕整体的重力场方向
     */
    public void setBarrageGravity(int gravity) {
        // Takes bit flags that can be combined, for example GRAVITY_TOP | GRAVITY_MIDDLE, which
        // generateTextLinePosition reads.
        mBarrageGravity = gravity;
    }

    public int getBarrageGravity() {
        return mBarrageGravity;
    }

    public void hide() {
        // Only stops drawing. Bullets keep moving and entering, so they reappear where they would
        // be anyway.
        isHided = true;
    }

    public void show() {
        isHided = false;
    }

    public boolean isHidden() {
        return isHided;
    }

    public void setFPS(int fps) {
        // Takes effect from the next posted tick, since refreshTask reads the interval each time
        // it reposts.
        mFPS = fps;
    }

    public int getFPS() {
        return mFPS;
    }

    private void init() {
        // A default size of 20 matches DefaultBullet's font size and is used to size the lines.
        // The colour comes from a resource when resources are available.
        mDefaultFontSize = 20;
        mTextPaint = new Paint();
        if (getResources() == null) {
            mTextPaint.setColor(0xFFFFFFFF);
        } else {
            mTextPaint.setColor(getResources().getColor(
                    R.color.color_white));
        }
    }

    /**
     * 获取一行，available lines, 总共行数， 下一条消息将会使用生成的行数， 顶部， 中上，中下
     */
    private int generateTextLinePosition() {
        // Picks a random line in each enabled band: default gives 1 to areaLines, top gives
        // topAreaLB + 1 onward, middle gives midAreaLB + 1 onward. atl is the lowest line of the
        // first enabled band, and s3 is areaLines times the number of enabled bands.
        int counts = 0, atl = -1, s3 = 0;
        if ((mBarrageGravity & GRAVITY_DEFAULT) == GRAVITY_DEFAULT) {
            // With areaLines 4, Math.random() * 4 + 1 truncates to a value from 1 to 4. The top
            // band gives 5 to 8 and the middle band 9 to 12.
            seletor[counts++] = (int) (Math.random() * areaLines + 1 + (0 * areaLines));
            s3 = 1 * areaLines;
            atl = 1;
        }
        if ((mBarrageGravity & GRAVITY_TOP) == GRAVITY_TOP) {
            seletor[counts++] = (int) (Math.random() * areaLines + 1 + topAreaLB);
            s3 += 1 * areaLines;
            if (atl < 0) {
                atl = topAreaLB + 1;
            }
        }

        if ((mBarrageGravity & GRAVITY_MIDDLE) == GRAVITY_MIDDLE) {
            seletor[counts++] = (int) (Math.random() * areaLines + 1 + midAreaLB);
            s3 += 1 * areaLines;
            if (atl < 0) {
                atl = midAreaLB + 1;
            }
        }


        int temp = seletor[(int) (Math.random() * counts)];
        // If the chosen line equals the last replaced one, it picks a neighbour up to 4 lines
        // below or above, clamped between atl and s3.
        if (lastGenLine == temp) {
            seletor[0] = Math.max(lastGenLine - (int) (5 * Math.random()), atl);
            seletor[1] = Math.min(lastGenLine + (int) (5 * Math.random()), s3);
            temp = seletor[(int) (Math.random() * 2)];
            lastGenLine = temp;
        }

        return temp;
    }


    private long getRefreshInterval() {
        // Milliseconds between ticks. For example, 20 fps gives 50 ms.
        return (1000 / mFPS);
    }

    /**
     * 返回当前视频时间戳，目前固定为0
     */
    private long currentVideoTime() {
        // Always 0, so the step 1 window in calculate is fixed at timestamps from -1000 to 0.
        return 0;
    }


    public BarrageView(Context context) {
        super(context);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

}
