/*
 * A one-line broadcast ticker that shows unexpired BroadCastItems in turn inside a text area.
 * updateUI replaces the list and calls runAnimate. runAnimate waits for the first global layout,
 * measures the width of one character to set the scroll speed, and then calls
 * initAnimateNextBroadCastEffect. That method picks the next item, places or scrolls it through an
 * EffectTranslationX on TimeGear, and runs again from the effect's end callback, so items chain
 * one after another. An empty or fully expired list hides the view. The close button clears the
 * list and has MainPageBroadCastLogic store the highest msgid.
 */
package com.duowan.makefriends.werewolf.mainpage.broadcast;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectTranslationX;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainPageBroadcastView extends FrameLayout implements View.OnClickListener {
    private View mBroadCastTextArea;
    private TextView mTextView1;
    private List<MainPageBroadCastLogic.BroadCastItem> mDatas = new ArrayList<MainPageBroadCastLogic.BroadCastItem>();
    private EffectTranslationX mEffect1;
    /**
     * Kept in a field; the effect receives it only through MemoryHelper.weakPoxy.
     */
    private ICallBackTemplate.IP1<Effect> mOnEffect1End;
    /**
     * Round-robin cursor, reduced modulo the list size before each use, so removals of expired
     * items cannot push it out of range.
     */
    private int mCurBroadCastIndex = 0;
    /**
     * Width in px of one character. Replaced by the measured width of "你" in runAnimate, or 15 if
     * that measurement is not positive.
     */
    private int mWidthPerWord = 10;// 每个字符10个像素，除3是每秒移动3个字
    /**
     * Height limit for measuring text, set in initUI from the dimension plus 20 px; it is static,
     * so every instance shares it.
     */
    private static int TEXT_HEIGHT_PX = 0;
    private static final int ANIMATIOM_TIME_S = 3;

    private boolean mInitDataBroadCastView = false;
    /**
     * True while an effect is queued on TimeGear; it stops runAnimate from starting a second
     * chain.
     */
    private boolean mRolling = false;
    private boolean mAfterMeasure = false;
    private boolean mCurVisible = false;
    /**
     * Records whether any item has been picked since the last updateUI with a non-null list.
     */
    private boolean mShowedData = false;
    public MainPageBroadcastView(Context context) {
        this(context, null);
    }

    public MainPageBroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        TEXT_HEIGHT_PX = DimensionUtil.getPixelSize(R.dimen.ww_boardcast_textview_height) + 20;// 加点误差
        LayoutInflater.from(context).inflate(R.layout.ww_werewolf_main_page_broadcast_view, this);
        findViewById(R.id.broadcast_close).setOnClickListener(this);
        mBroadCastTextArea = findViewById(R.id.broadcast_text_area);
        mTextView1 = (TextView) findViewById(R.id.broadcast_text1);
        mTextView1.setOnClickListener(this);
        // The first layout gives the text area a width, and the scroll distance depends on it. The
        // listener stays attached, but the flag makes every later layout a no-op.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!mAfterMeasure) {
                    mAfterMeasure = true;
                    runAnimate();
                }
            }

        });
        loadEffect();
    }

    private void removeOutDateItem() {
        if (!mDatas.isEmpty()) {
            long curTime = System.currentTimeMillis();
            for (Iterator<MainPageBroadCastLogic.BroadCastItem> it = mDatas.iterator(); it.hasNext();) {
                MainPageBroadCastLogic.BroadCastItem data = it.next();
                // endTime is in seconds and is scaled to ms, e.g. 1000 s becomes 1,000,000 ms.
                // Items at or past that time are dropped.
                if (data.endTime * 1000 <= curTime) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Drops expired items first. With one item the cursor is not moved. With several, a cursor of
     * 3 on a list of size 3 wraps to 0, returns item 0 and leaves the cursor at 1.
     */
    private MainPageBroadCastLogic.BroadCastItem getNextItem() {
        removeOutDateItem();
        MainPageBroadCastLogic.BroadCastItem nextItem = null;
        if (mDatas.isEmpty()) {
            nextItem = null;
        } else if (mDatas.size() == 1) {
            nextItem = mDatas.get(0);
            mShowedData = true;
        } else {
            mShowedData = true;
            mCurBroadCastIndex = mCurBroadCastIndex % mDatas.size();
            nextItem = mDatas.get(mCurBroadCastIndex);
            mCurBroadCastIndex++;
        }
        return nextItem;
    }

    private void initAnimateNextBroadCastEffect() {
        // Captured before getNextItem, because getNextItem sets mShowedData.
        boolean theDataShowedBeforStart = mShowedData;
        MainPageBroadCastLogic.BroadCastItem nextData = getNextItem();
        if (nextData != null) {
            mTextView1.setText(Html.fromHtml(nextData.text));
            mTextView1.setTag(nextData);
            int itemWidth1 = measureTextViewWidth(mTextView1);
            int textAreaWidth = mBroadCastTextArea.getWidth();
            if (mCurVisible) {
                // Reports a statistics event each time an item is shown while the view is visible.
                WereWolfStatistics.reportClickEvent(66, 1, nextData != null ? nextData.jumpData : "");
                // Scrolls from the right edge until the text is fully off the left when several
                // items exist or one item is wider than the area. Duration example: area 600, text
                // 300 and 30 px per character give 900/30/3 = 10, so 10000 ms; integer division
                // truncates before the multiply by 1000.
                if (mDatas.size() > 1 || (mDatas.size() == 1 && itemWidth1 > textAreaWidth)) {
                    mEffect1.setFrom(textAreaWidth);
                    mEffect1.setTo(0 - itemWidth1);
                    int runRound_ms = ((mBroadCastTextArea.getWidth() + itemWidth1) / mWidthPerWord / ANIMATIOM_TIME_S) * 1000;
                    mEffect1.setRunRound_ms(runRound_ms);
                    mTextView1.setTranslationX(mBroadCastTextArea.getWidth());
                    TimeGear.getInstance().addEffect(mEffect1, true);
                    mRolling = true;
                    return;
                }else if(!theDataShowedBeforStart && mDatas.size() == 1){
                    //一条的话包括第一条支持滚动动画
                    mEffect1.setFrom(textAreaWidth);
                    // A single item that fits and has not been shown since updateUI slides in once
                    // and stops at 0. When it ends and this method runs again, mShowedData is
                    // true, so it takes the static path.
                    mEffect1.setTo(0);
                    int runRound_ms = ((mBroadCastTextArea.getWidth()) / mWidthPerWord / ANIMATIOM_TIME_S) * 1000;
                    mEffect1.setRunRound_ms(runRound_ms);
                    mTextView1.setTranslationX(mBroadCastTextArea.getWidth());
                    TimeGear.getInstance().addEffect(mEffect1, true);
                    mRolling = true;
                    return;
                }
            }
            // Used when not visible or when nothing needs to scroll: the text sits still at the
            // left and no effect is queued.
            mTextView1.setTranslationX(0);
            mRolling = false;
        } else {
            mRolling = false;
            // No unexpired item remains, so the whole view is hidden.
            setVisibility(View.GONE);
        }
    }

    private int measureTextViewWidth(TextView tv) {
        // An unspecified width yields the text's unconstrained width, and the height is capped at
        // TEXT_HEIGHT_PX.
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(TEXT_HEIGHT_PX,
                MeasureSpec.AT_MOST));
        return tv.getMeasuredWidth();
    }

    private void loadEffect() {
        mOnEffect1End = new ICallBackTemplate.IP1<Effect>() {
            @Override
            public void onCallBack(Effect effect) {
                initAnimateNextBroadCastEffect();
            }
        };
        mEffect1 = new EffectTranslationX();
        // Placeholder duration; initAnimateNextBroadCastEffect sets the real one before each run.
        mEffect1.setRunRound_ms(2000);
        mEffect1.setWeakView(mTextView1);
        mEffect1.setName("text1");
        // When one scroll ends, the next item is picked, which keeps the chain running.
        mEffect1.setOnEffectEndListener(MemoryHelper.weakPoxy(mOnEffect1End));
    }

    public void stopAnimate() {
        // Removes the effect from TimeGear; a later runAnimate starts again with the next item.
        TimeGear.getInstance().removeEffect(mEffect1);
        mRolling = false;
    }

    public void runAnimate() {
        if (mDatas.isEmpty()) {
            stopAnimate();
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Before the first layout only visibility is updated, and the global layout listener
            // calls runAnimate once widths exist.
            if (!mAfterMeasure) {
                return;
            }
            if (!mInitDataBroadCastView) {
                mInitDataBroadCastView = true;
                // Used only to measure one character's width; the real text replaces it in
                // initAnimateNextBroadCastEffect.
                mTextView1.setText("你");
                mWidthPerWord = measureTextViewWidth(mTextView1);
                if (mWidthPerWord <= 0) {
                    mWidthPerWord = 15;
                }
                mTextView1.setVisibility(View.VISIBLE);
            }
            // Skipped while rolling so a second effect is not queued on top of the running chain.
            if (!mRolling) {
                initAnimateNextBroadCastEffect();
            }
        }
    }

    public void updateUI(List<MainPageBroadCastLogic.BroadCastItem> datas) {
        mDatas.clear();
        // A null list clears the data without resetting mShowedData, and runAnimate then hides the
        // view.
        if (datas != null) {
            mDatas.addAll(datas);
            mShowedData = false;
        }
        runAnimate();
    }

    public void onClickBroadCastText(View view) {
        try {
            // The tag is the item set in initAnimateNextBroadCastEffect, and a wrong tag type is
            // caught and ignored.
            MainPageBroadCastLogic.BroadCastItem data = (MainPageBroadCastLogic.BroadCastItem) view.getTag();
            if (data != null) {
                WereWolfStatistics.reportClickEvent(67, 1, data.jumpData);
                switch (data.jumpType) {
                    // Only jumpType 1 with non-empty jumpData opens a web page; every other type
                    // only reports the click.
                    case 1: {
                        // type 1为跳转类型
                        if (!TextUtils.isEmpty(data.jumpData)) {
                            WebActivity.navigateFrom(getContext(), data.jumpData);
                        }
                    }
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.broadcast_close: {
                WereWolfStatistics.reportClickEvent(68, 1);
                // Clearing the local list makes the next runAnimate or chained effect hide the
                // view. updateMsgId stores the highest id of the logic's data.
                mDatas.clear();
                setVisibility(View.GONE);
                MainPageBroadCastLogic.getInstance().updateMsgId();
            }
                break;
            case R.id.broadcast_text1: {
                onClickBroadCastText(v);
            }
                break;
        }
    }

    private ICallBackTemplate.IP1<Boolean> mOnVisibleChange = ICallBackTemplate.emptyCallBackP1;

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Counts as visible only when the changed ancestor and this view itself are both visible.
        mCurVisible = (visibility == View.VISIBLE && getVisibility() == View.VISIBLE);
        if (mCurVisible) {
            runAnimate();
        }
        // The listener receives this view's own visibility, and it is called on every visibility
        // change, not only on a switch.
        mOnVisibleChange.onCallBack(getVisibility() == View.VISIBLE);
    }

    public void setOnVisibleChange(ICallBackTemplate.IP1<Boolean> cb) {
        // A null argument installs the empty callback instead of storing null.
        if (cb == null) {
            this.mOnVisibleChange = ICallBackTemplate.emptyCallBackP1;
        } else {
            this.mOnVisibleChange = cb;
        }
    }

}
