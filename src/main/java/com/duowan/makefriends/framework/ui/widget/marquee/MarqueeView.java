/*
 * Cycles a list of short texts through a ViewFlipper, using one TextView per visible notice.
 * Styling, flip interval and in/out animation resources come from XML attributes read in the
 * constructor. showNotices stores a given list, or splitText cuts one string into width-sized
 * chunks; both then post startMarquee. startMarquee resets the children and the index, shows
 * notice 0 and, when there are two or more notices, starts flipping. After each in-animation ends,
 * its listener advances currentIndex and loads the next text into a TextView whose tag keeps that
 * index for click reporting.
 */
package com.duowan.makefriends.framework.ui.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.AnimRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.duowan.makefriends.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯自定义控件
 */
public class MarqueeView extends ViewFlipper {

    // 切换时间
    private int interval = 3000;
    // ViewFlipper切换动画的执行时间
    private boolean hasAnimDuration = false;
    /**
     * Applied to both animations only when the mvAnimDuration attribute is present; otherwise each
     * animation resource keeps its own duration.
     */
    private int animDuration = 1000;
    // 内容字体的大小
    private int textSize = 14;
    // 内容字体的颜色
    private int textColor = 0xffffffff;
    // 是否设置单行显示
    private boolean singleLine = false;
    // 字体
    private int textStyle = Typeface.NORMAL;
    // 位置
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    // 动画方向
    private boolean hasDirection = false;
    private int direction = 0;
    // 自定义属性
    @AnimRes
    private int inAnimRes = R.anim.anim_bottom_in;
    /**
     * These attribute-derived resources are what the one-argument showNotices uses.
     */
    @AnimRes
    private int outAnimRes = R.anim.anim_top_out;
    // 当通知内容多于1行时，通知内容会放在此集合
    private List<? extends CharSequence> notices = new ArrayList<>();
    // 当前ViewFlipper展示的通知View的下标
    private int currentIndex;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        initAttributes(context, attrs, 0);
    }

    /**
     * 获取自定义属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        //获取自定义文本切换时间
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        //是否设置动画时间
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        //获取自定义动画执行时间
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        // 是否单行显示
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        // 获取字体颜色
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        // 获取字体大小
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension is cut to an int before Utils.px2sp is applied. The result is the value
            // createTextView passes to setTextSize and splitText divides the width by.
            float size = typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = (int) size;
            textSize = Utils.px2sp(context, textSize);
        }
        // 获取字体
        textStyle = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextStyle, textStyle);
        // 获取位置
        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // 0 is left, 1 is center and 2 is right; left and right are also centred vertically, and
        // center centres both ways. Any other value keeps the left default.
        switch (gravityType) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
        }
        // 自定义动画效果
        hasDirection = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        if (hasDirection) {
            // Values 0 to 3 pick bottom, top, right or left entry. Any other value leaves
            // inAnimRes and outAnimRes at their initial bottom-in/top-out values.
            switch (direction) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
                default:

            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        typedArray.recycle();
        // The interval, from mvInterval or 3000 by default, is how long each notice stays before
        // the next flip.
        setFlipInterval(interval);
    }

    /**
     * 拆分文本内容，拆分完成后启动并循环滚动
     *
     * @param text
     * @param inAnimRes
     * @param outAnimRes
     */
    void splitText(final String text, @AnimRes final int inAnimRes, @AnimRes final int outAnimRes) {
        final List splitTextList = new ArrayList<>();
        int length = text.length();
        //获取MarqueeView的实际宽度
        int viewWidth = Utils.px2dip(getContext(), getWidth());
        // A zero width means the view has not been laid out yet, which is why
        // MarqueeLayoutListener calls this only after a layout pass.
        if (viewWidth == 0) {
            throw new RuntimeException("Please set the width of MarqueeView !");
        }
        //算出MarqueeView一行大概能显示的字符数
        int siglineNum = viewWidth / textSize;
        // Example: a width of 300 dp and textSize 14 give 21 chars per line. A 50-char text gives
        // 50 % 21 = 8, so it is cut into 3 lines at [0,21), [21,42) and [42,50).
        if (length <= siglineNum) {
            splitTextList.add(text);
        } else {
            //算出本条通知能够分割的行数
            int lineNum = (length % siglineNum == 0) ? (length / siglineNum) : (length / siglineNum + 1);
            //分割通知内容
            for (int i = 0; i < lineNum; i++) {
                //开始截取的位置
                int startPosition = i * siglineNum;
                //结束截取的位置
                int endPosition = (i + 1) * siglineNum;
                // Clamps the final chunk to the end of the string so substring never runs past it.
                if (endPosition >= length) {
                    endPosition = length;
                }
                splitTextList.add(text.substring(startPosition, endPosition));
            }
        }

        // notices can be null after setNotices(null).
        if (notices == null) {
            notices = new ArrayList<>();
        }
        // The existing list object is emptied and refilled in place, so a list handed to
        // setNotices earlier changes as well.
        notices.clear();
        notices.addAll(splitTextList);

        // post runs startMarquee later on the UI thread. Each call queues its own start, and each
        // start rebuilds the children, so the last one queued decides what is shown.
        postStart(inAnimRes, outAnimRes);
    }

    /**
     * 设置循环滚动的View数组
     *
     * @param notices 数据源
     */
    public void showNotices(List<? extends CharSequence> notices) {
        showNotices(notices, inAnimRes, outAnimRes);
    }

    public void setSingleText(CharSequence str) {
        // Replaces the views with one for str, without changing notices or starting the flip.
        removeAllViews();
        addView(createTextView(str));
    }

    /**
     * 设置循环滚动的View数组
     *
     * @param notices    数据源
     * @param inAnimRes  进入动画
     * @param outAnimRes 退出动画
     */
    public void showNotices(final List<? extends CharSequence> notices, @AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        // When Utils.isEmpty(notices) is true, nothing is stored or started.
        if (Utils.isEmpty(notices)) {
            return;
        }
        // The caller's list is kept by reference, so later changes to it affect the cycle.
        setNotices(notices);

        postStart(inAnimRes, outAnimRes);
    }


    private void postStart(@AnimRes final int inAnimRes, @AnimRes final int outAnimRes) {
        post(new Runnable() {
            @Override
            public void run() {
                startMarquee(inAnimRes, outAnimRes);
            }
        });
    }

    /**
     * 开始滚动
     *
     * @param inAnimRes  进入动画
     * @param outAnimRes 退出动画
     */
    private void startMarquee(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        // Removing the children first makes createTextView find no child to reuse, so the first
        // notice always gets a freshly styled TextView.
        removeAllViews();
        clearAnimation();
        currentIndex = 0;//当前通知的下标重置
        addView(createTextView(notices.get(currentIndex)));//添加第一条通知
        // A single notice is shown statically: no animations are set and flipping never starts.
        if (notices.size() > 1) {//两条以上通知才滚动
            setAnimations(inAnimRes, outAnimRes);
            startFlipping();
        }
        // With one notice the in-animation is normally null and the method stops here. An
        // animation left over from an earlier multi-notice run would still get the listener.
        if (getInAnimation() == null) return;
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example with 3 notices: after the flip that shows index 2, currentIndex becomes
                // 3 and wraps to 0, and notice 0 is prepared for the next flip.
                currentIndex++;//每次ViewFlipper执行完切换动画，当前通知下标+1
                if (currentIndex >= notices.size()) {//如果已经播放一轮，重新开始
                    currentIndex = 0;
                }
                TextView textView = createTextView(notices.get(currentIndex));
                // createTextView may hand back an existing child; only a newly built view is
                // added, so the flipper holds at most three children.
                if (textView.getParent() == null) {
                    addView(textView);//向MarqueeView中添加下一条通知
                }
            }
        });
    }

    private TextView createTextView(CharSequence text) {
        // Reuses the child after the displayed one, modulo 3. getChildAt gives null for a missing
        // index, and only then is a new, styled TextView built; a reused view keeps its earlier
        // styling.
        TextView tv = (TextView) getChildAt((getDisplayedChild() + 1) % 3);

        if (tv == null) {
            tv = new TextView(getContext());
            tv.setGravity(gravity);
            tv.setTextColor(textColor);
            tv.setTextSize(textSize);
            //是否单行显示
            tv.setSingleLine(singleLine);
            tv.setTypeface(Typeface.defaultFromStyle(textStyle));
        }
        // A click reports getPosition, which is the tag of the currently displayed view, together
        // with the clicked view.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getPosition(), (TextView) v);
                }
            }
        });
        tv.setText(text);
        // Stores the index current at creation time: 0 from startMarquee, or the advanced index
        // from onAnimationEnd.
        tv.setTag(currentIndex);//记录当前通知下标

        return tv;
    }

    /**
     * 获取当前View下标
     *
     * @return position
     */
    public int getPosition() {
        // Needs a displayed child whose tag was set by createTextView; with no children,
        // getCurrentView has nothing to return.
        return (int) getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * 设置ViewFlipper中View的过渡动画
     *
     * @param inAnimRes
     * @param outAnimRes
     */
    private void setAnimations(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        // Each call loads new Animation objects, so the listener set in startMarquee sits only on
        // this run's in-animation.
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        if (hasAnimDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        if (hasAnimDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }
}
