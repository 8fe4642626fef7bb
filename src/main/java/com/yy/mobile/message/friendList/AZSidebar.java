/*
 * Draws a vertical column of letters and reports which one the finger is over. onDraw stacks each
 * entry of mLetters one fixed row height apart and centers it horizontally. dispatchTouchEvent
 * turns the touch's y into a row index using that same height, and on a row change it calls the
 * listener, updates the optional tip view and redraws. On release it clears the selection, hides
 * the tip and sets the shared MsgViewPager.canScroll back to true. During any other touch event it
 * sets that flag to false.
 */
package com.yy.mobile.message.friendList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.widget.MsgViewPager;

public class AZSidebar extends View {


    /**
     * 侧边栏点击字母改变接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 默认字母表
     */
    public final String[] DEFAULT_LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "#"};

    /**
     * 默认没选择任何
     */
    public final int DEFAULT_SELECTED = -1;

    private int mLetterTextSize;
    /**
     * Row height in px, used both for the baselines in onDraw and as the divisor in
     * dispatchTouchEvent, so drawing and hit testing stay aligned.
     */
    private int mLetterHeight;// 单个字母的高度
    private String[] mLetters = DEFAULT_LETTERS;
    /**
     * Index of the row last reported, or -1 when none is selected; comparing against it keeps
     * repeated move events in one row from firing the listener again.
     */
    private int mSelectedIndex = DEFAULT_SELECTED;

    private Paint mPaint = new Paint();
    private TextView mTipView;// 提示按下的字母的TextView

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public AZSidebar(Context context) {
        super(context);
        init(context);
    }

    public AZSidebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AZSidebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 设置显示按下哪个字母的TextView
     */
    public void setTipView(TextView tipView) {
        mTipView = tipView;
    }

    /**
     * 设置自定义字母表
     */
    public void setLetters(String[] letters) {
        // The array is kept as given; a null or empty array makes onDraw draw nothing.
        mLetters = letters;
    }

    private void init(Context context) {
        mLetterTextSize = DimensionUtil.dipToPx(10.0f);
        mLetterHeight = DimensionUtil.dipToPx(13.0f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters == null || mLetters.length == 0) {
            return;
        }

        //计算视图宽度
        int width = getWidth();
        for (int i = 0; i < mLetters.length; i++) {

            // 计算x坐标
            mPaint.setColor(0xFF5A5A5A);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mLetterTextSize);
            // width / 2 is integer division, so a 41 px wide view centers each letter on x = 20,
            // minus half the measured text width.
            float xPos = width / 2 - mPaint.measureText(mLetters[i]) / 2;
            // This is the text baseline, so row i ends at mLetterHeight * (i + 1): with 13dp rows,
            // "A" sits on 13dp and "B" on 26dp.
            float yPos = mLetterHeight * (i + 1);
            canvas.drawText(mLetters[i], xPos, yPos, mPaint);
            // The paint is reset after each letter, which is why color, anti-aliasing and size are
            // set again at the top of every pass.
            mPaint.reset();
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        int tempIndex = mSelectedIndex;

        // The cast truncates toward zero. With a 39 px row, y = 100 gives 2 ("C" in the default
        // alphabet), and y = -10 also gives 0.
        int index = (int) (y / mLetterHeight);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mSelectedIndex = DEFAULT_SELECTED;
                invalidate();
                if (mTipView != null) {
                    mTipView.setVisibility(INVISIBLE);
                }
                // Release hands horizontal swiping back to MsgViewPager, which was blocked while
                // the finger was on the sidebar.
                MsgViewPager.canScroll = true;
                break;
            default:
                // The callback, the tip text and the redraw happen only when the finger enters a
                // different valid row; indexes past the last letter are ignored.
                if (tempIndex != index && index < mLetters.length && index >= 0) {

                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(mLetters[index]);
                    }
                    if (mTipView != null) {
                        mTipView.setText(mLetters[index]);
                        mTipView.setVisibility(VISIBLE);
                    }
                    mSelectedIndex = index;
                    invalidate();
                }
                // Every non-release event (down, move, cancel) keeps the pager from scrolling,
                // even when the index did not change.
                MsgViewPager.canScroll = false;

                break;
        }
        // Returning true for every event keeps the whole gesture on this view.
        return true;

    }
}
