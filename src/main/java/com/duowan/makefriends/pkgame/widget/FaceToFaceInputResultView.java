/*
 * Shows a four-digit code as a row of four digit cells that fill left to right and empty right to
 * left. One cursor, inputPosition, counts the filled cells and is shared by input, delete, clear
 * and isInputFull. The editable flag gates all three methods that change the cells. getInputNum
 * reads the cells back as one decimal number, with the first cell as the most significant digit.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.mobile.util.log.LogFacade;

/**
 * 面对面输入id结果文本显示View
 */
public class FaceToFaceInputResultView extends LinearLayout {

    private static final String TAG = "FaceToFaceInputResultView";
    private static final int INPUT_VIEWS_COUNT = 4;

    private SparseArray<FaceToFaceShowTextView> mInputViews = new SparseArray<>();
    /**
     * Number of filled cells, from 0 to 4; it is also the index of the cell the next input writes
     * to.
     */
    private int inputPosition = 0;
    private boolean mEditdble = true;

    public FaceToFaceInputResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public FaceToFaceInputResultView(Context context) {
        this(context, null);
    }

    public FaceToFaceInputResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        for (int index = 0; index < INPUT_VIEWS_COUNT; index++) {
            FaceToFaceShowTextView inputView = new FaceToFaceShowTextView(getContext());
            LayoutParams lp = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_42),
                    getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_62));
            lp.gravity = Gravity.CENTER;
            // The first cell gets no left margin, so spacing appears only between cells.
            if (index != 0) {
                lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15), 0, 0, 0);
            }
            inputView.setLayoutParams(lp);
            addView(inputView);
            mInputViews.put(index, inputView);
        }
    }

    /*
    *
    * @note: 输入数字, 不能超出文本显示范围
    * @params: num string 输入的数字
    *
    */
    public void input(String num) {
        LogFacade.debug(TAG, "input num: %s, inputPosition: %d, editable: %b", num, inputPosition, mEditdble);
        // 如果不处于可编辑状态, 输入不成功
        if (!mEditdble) {
            return;
        }
        if (StringUtils.isNullOrEmpty(num)) {
            return;
        }
        // 不能输入太大的数字
        if (inputPosition >= INPUT_VIEWS_COUNT) {
            return;
        }
        FaceToFaceShowTextView tempInputPosition = mInputViews.get(inputPosition);
        if (tempInputPosition == null) {
            return;
        }
        tempInputPosition.setInputNum(num);
        inputPosition++;
    }

    /*
    *
    * @note: 删除数字
    *
    */
    public void delete() {
        LogFacade.debug(TAG, "delete inputPosition: %d, editable: %b", inputPosition, mEditdble);
        // 如果不处于可编辑状态, 删除不成功
        if (!mEditdble) {
            return;
        }
        if (inputPosition <= 0 ) {
            return;
        }

        // The last filled cell sits one before the cursor: with 3 cells filled, cell 2 is cleared
        // and the cursor drops to 2.
        FaceToFaceShowTextView tempInputPositin = mInputViews.get(inputPosition - 1);
        if (tempInputPositin == null) {
            return;
        }
        tempInputPositin.clearInputNum();
        inputPosition--;
    }

    /*
   *
   * @note: 清除所有输入
   *
   */
    public void clear() {
        LogFacade.debug(TAG, "delete editable: %b", mEditdble);
        // 如果不处于可编辑状态, 清除不成功
        if (!mEditdble) {
            return;
        }
        // Four deletes always empty every cell because the cursor never exceeds four; surplus
        // calls stop at the zero check in delete.
        for (int index = 0; index < INPUT_VIEWS_COUNT; index++) {
            delete();
        }
    }

    // 获取输入的id的数值
    public int getInputNum() {
        int result = 0;
        for (int index = 0; index < INPUT_VIEWS_COUNT; index++) {
            FaceToFaceShowTextView view = mInputViews.get(index);
            if (view == null) {
                // A missing cell voids the whole value, so the result is 0.
                result = 0;
                break;
            }

            int temp = view.getInputNum();
            // Cell 0 is weighted by 1000 down to cell 3 by 1, so cells 4, 0, 7, 2 give 4072. Empty
            // cells read as 0, so a partial entry of 4, 0 gives 4000.
            result += temp * Math.pow(10, INPUT_VIEWS_COUNT - 1 - index);
        }

        return result;
    }

    // 判断输入的id是否填满了
    public boolean isInputFull() {
        return inputPosition >= INPUT_VIEWS_COUNT;
    }

    public void setEditable(boolean enditble) {
        mEditdble = enditble;
    }

    public boolean isEditable() {
        return mEditdble;
    }
}
