/*
 * Shows a number as digit images over a looping SVGA background: first as a score and, once the
 * score reaches mMaxScore, as a money amount. updateScoreOrMoney chooses the path by which row is
 * visible. The score path caps the value, reports the maximum once, and schedules the switch to
 * money 500 ms later. Digit ids are computed on the caller's thread, and mUIHandler applies them
 * to the views and replays a short enlarge animation on the updated row. reset returns the view to
 * score mode with cleared totals.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;

public class HongbaoScoreView extends RelativeLayout {

    /**
     * Message codes handled by mUIHandler.
     */
    public static final int UPDATE_SCORE = 0x1;
    public static final int UPDATE_MONEY = 0x2;
    public static final int MAX_SCORE = 500;
    private static final int INIT_MONEY = 0x3;
    private static final int UPDATE_RESET = 0x4;
    private int mMaxScore = MAX_SCORE;
    private LinearLayout hblyscore, hblymoney;
    private ImageView ivscorethir, ivscoresec, ivscorefirst, ivthir, ivsec, ivfirst;
    private SVGAImageView svgabg;
    private int totalScore;
    private float totalMoney;
    private int[] resultScore, resultMoney;
    private ObjectAnimator hbMoneyAnimator, hbScoreAnimator;
    private OnScoreListener onScoreListener;
    /**
     * Latch set once the score reaches mMaxScore; later score updates are ignored until reset
     * clears it.
     */
    private boolean isCurrentScoreIsMax;

    private Handler mUIHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_SCORE:
                    updateScoreView((int[]) msg.obj);
                    // Built lazily and again after each reset, because stopAllAnim nulls it. A
                    // repeat count of 1 makes it run a second time after the first pass.
                    if (hbScoreAnimator == null) {
                        hbScoreAnimator = ShakeAnimUtil.enlarge(hblyscore);
                        hbScoreAnimator.setRepeatCount(1);
                    }
                    startScoreAnim();
                    break;
                case UPDATE_MONEY:
                    undateMoneyView((int[]) msg.obj);
                    if (hbMoneyAnimator == null) {
                        hbMoneyAnimator = ShakeAnimUtil.enlarge(hblymoney);
                        hbMoneyAnimator.setRepeatCount(1);
                    }

                    startMoneyAnim();
                    break;
                case INIT_MONEY:
                    initShowMoney();
                    break;
                case UPDATE_RESET:
                    // Drops a pending switch to money mode, so a late INIT_MONEY cannot undo the
                    // reset.
                    mUIHandler.removeMessages(INIT_MONEY);
                    // The background is swapped back to the score SVGA only when money mode was
                    // showing.
                    if (hblymoney.getVisibility() == VISIBLE) {
                        svgabg.stopAnimation(true);
                        svgabg.setImageDrawable(null);
                        initShowScore();
                    }
                    hblyscore.setVisibility(VISIBLE);
                    hblymoney.setVisibility(GONE);
                    totalScore = 0;
                    totalMoney = 0;
                    // Hides the tens and hundreds images, so the next score starts with a single
                    // visible digit.
                    initScoreView(hblyscore);
                    ivscoresec.setVisibility(GONE);
                    ivscorefirst.setVisibility(GONE);
                    stopAllAnim();
                    isCurrentScoreIsMax = false;
                    break;
            }

        }
    };


    public HongbaoScoreView(Context context) {
        super(context);
        initView();
    }

    public HongbaoScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HongbaoScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        initValue();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hb_anim_scoreview, this);
        hblyscore = (LinearLayout) findViewById(R.id.hb_ly_score);
        hblymoney = (LinearLayout) findViewById(R.id.hb_ly_money);
        svgabg = (SVGAImageView) findViewById(R.id.svga_bg);

        initScoreView(hblyscore);
        initMoneyView(hblymoney);
        initShowScore();

    }

    /**
     * Score mode truncates the value: 123.9 becomes 123. Money mode keeps the fraction.
     */
    public void updateScoreOrMoney(float value) {
        if (hblyscore.getVisibility() == VISIBLE) {
            updateScore((int) value);
        } else {
            updateMoney(value);
        }
    }

    public void reset() {
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_RESET;
        message.sendToTarget();
    }


    /**
     * Changes only the cap; it does not clear isCurrentScoreIsMax.
     */
    public void setMaxScore(int maxScore) {
        mMaxScore = maxScore;
    }

    public void setOnScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    /**
     * Example with mMaxScore 500: a score of 530 is capped to 500, fires onScoreIsMax, sets the
     * latch and queues the money switch, then draws the digits 5, 0, 0.
     */
    private void updateScore(int score) {
        if (isCurrentScoreIsMax) {
            return;
        }
        totalScore = score;
        if (totalScore >= mMaxScore) {
            totalScore = mMaxScore;
            if (onScoreListener != null) {
                onScoreListener.onScoreIsMax();
            }
            isCurrentScoreIsMax = true;
            // The half-second delay lets the capped score be drawn and animated before money mode
            // replaces it.
            mUIHandler.sendEmptyMessageDelayed(INIT_MONEY, 500);
        }
        int[] currentScoreResId = getCurrentScoreResId(totalScore);
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_SCORE;
        message.obj = currentScoreResId;
        message.sendToTarget();
    }

    /**
     * Money is neither capped nor latched; each call redraws the digits.
     */
    private void updateMoney(float money) {
        totalMoney = money;
        int[] moneyIds = getCurrentMoneyResId(totalMoney);
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_MONEY;
        message.obj = moneyIds;
        message.sendToTarget();
    }

    /**
     * Right-aligned, with the last id in ivscorethir. The tens and hundreds images become visible
     * only when needed, and only reset hides them again: 42 puts 4 in ivscoresec and 2 in
     * ivscorethir.
     */
    private void updateScoreView(int[] ids) {
        int length = ids.length;
        if (length > 0) {
            ivscorethir.setImageResource(ids[length - 1]);
        }
        if (length > 1) {
            ivscoresec.setImageResource(ids[length - 2]);
            ivscoresec.setVisibility(VISIBLE);
        }
        if (length > 2) {
            ivscorefirst.setImageResource(ids[length - 3]);
            ivscorefirst.setVisibility(VISIBLE);
        }
    }

    /**
     * Same right-aligned filling for the money digits, but without changing any visibility.
     */
    private void undateMoneyView(int[] ids) {
        int length = ids.length;
        if (length > 0) {
            ivthir.setImageResource(ids[length - 1]);
        }
        if (length > 1) {
            ivsec.setImageResource(ids[length - 2]);
        }
        if (length > 2) {
            ivfirst.setImageResource(ids[length - 3]);
        }

    }

    /**
     * Plays the score background SVGA with a loop argument of -1.
     */
    private void initShowScore() {
        SvgaHelper.playSimpleSvga(svgabg, R.raw.ww_hb_score, -1, "ww_hb_score");
    }

    /**
     * Cancelling before start restarts the pulse on every update instead of letting a running one
     * finish.
     */
    private void startMoneyAnim() {
        if (hbScoreAnimator.isRunning()) {
            hbScoreAnimator.cancel();
        }
        if (hbMoneyAnimator.isRunning()) {
            hbMoneyAnimator.cancel();
        }
        hbMoneyAnimator.start();
    }

    private void startScoreAnim() {
        if (hbScoreAnimator.isRunning()) {
            hbScoreAnimator.cancel();
        }
        hbScoreAnimator.start();
    }

    /**
     * Both animators are nulled, so the next update rebuilds them.
     */
    private void stopAllAnim() {
        if (hbScoreAnimator != null && hbScoreAnimator.isRunning()) {
            hbScoreAnimator.cancel();
        }
        if (hbMoneyAnimator != null && hbMoneyAnimator.isRunning()) {
            hbMoneyAnimator.cancel();
        }
        hbScoreAnimator = null;
        hbMoneyAnimator = null;
    }

    /**
     * Clears the score background before playing the money one, then swaps the visible row.
     */
    private void initShowMoney() {
        svgabg.stopAnimation(true);
        svgabg.setImageDrawable(null);
        SvgaHelper.playSimpleSvga(svgabg, R.raw.ww_hb_money, -1, "ww_hb_money");
        hblyscore.setVisibility(GONE);
        hblymoney.setVisibility(VISIBLE);
    }

    private void initScoreView(LinearLayout parentView) {
        ivscorethir = (ImageView) parentView.findViewById(R.id.iv_score_thir);
        ivscoresec = (ImageView) parentView.findViewById(R.id.iv_score_sec);
        ivscorefirst = (ImageView) parentView.findViewById(R.id.iv_score_first);
    }

    private void initMoneyView(LinearLayout parentView) {
        ivthir = (ImageView) parentView.findViewById(R.id.iv_thir);
        ivsec = (ImageView) parentView.findViewById(R.id.iv_sec);
        ivfirst = (ImageView) parentView.findViewById(R.id.iv_first);
    }

    /**
     * No padding, so the array length equals the digit count: 305 gives {d3, d0, d5} from
     * resultScore.
     */
    private int[] getCurrentScoreResId(int score) {
        char[] chars = String.valueOf(score).toCharArray();
        int[] xh = new int[chars.length];
        for (int i = chars.length - 1; i >= 0; i--) {
            xh[i] = resultScore[Integer.parseInt(String.valueOf(chars[i]))];
        }
        return xh;
    }

    private int[] getCurrentMoneyResId(float money) {
        // ".00" always yields two decimals: 3.5 formats as "3.50", which gives {d3, d5, d0} from
        // resultMoney.
        DecimalFormat df = new DecimalFormat(".00");
        String format = df.format(money);
        LogFacade.info("", "sendPKSingleRedPacketXXLStatusReportReq totalMoney %f moneyStr %s", money, format);
        char[] chars = format.toCharArray();
        // One slot fewer than there are characters, because the single decimal separator is skipped.
        int[] xh = new int[chars.length - 1];
        // Fills from the end, skipping any non-digit, so the digits stay right-aligned in xh.
        int index = xh.length - 1;
        for (int i = chars.length - 1; i >= 0; i--) {
            if (Character.isDigit(chars[i])) {
                xh[index] = resultMoney[Integer.parseInt(String.valueOf(chars[i]))];
                index--;
            }
        }

        return xh;
    }

    /**
     * Score and money use separate digit image sets.
     */
    private void initValue() {
        resultScore = getArrayResIds(R.array.ww_hb_result_score);
        resultMoney = getArrayResIds(R.array.ww_hb_result_money);
    }

    private int[] getArrayResIds(int resId) {
        TypedArray typedArray = this.getContext().getResources().obtainTypedArray(resId);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }
        return ids;
    }

    public interface OnScoreListener {
        void onScoreIsMax();
    }

    /**
     * Stops the SVGA and drops its drawable when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        svgabg.stopAnimation(true);
        svgabg.setImageDrawable(null);
    }
}
