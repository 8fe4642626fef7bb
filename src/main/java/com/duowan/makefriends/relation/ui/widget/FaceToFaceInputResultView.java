/*
 * A row of four FaceToFaceShowTextView boxes that takes a four-digit code one digit at a time.
 * appendInput fills the next empty box and deleteInput clears the last filled one. inputPosition
 * is the one cursor both share, so boxes always fill from left to right. getInputNum reads the
 * boxes back as a single number, isFull reports when all four are set, and setEditable(false)
 * makes every input-changing call return without effect.
 */
package com.duowan.makefriends.relation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.relation.R;

/**
 * 面对面4位数字输入框
 */
public class FaceToFaceInputResultView extends LinearLayout{

    /**
     * Boxes are indexed 0 to 3 from left to right and are filled once, by initViews.
     */
    private SparseArray<FaceToFaceShowTextView> views = new SparseArray<>();

    /**
     * Index of the next box to fill, which is also the number of filled boxes, from 0 to 4.
     */
    private int inputPosition = 0;

    private boolean editable = true;

    public FaceToFaceInputResultView(Context context) {
        this(context, null);
    }

    public FaceToFaceInputResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceToFaceInputResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        for(int i =0; i < 4; i++) {
            FaceToFaceShowTextView view = new FaceToFaceShowTextView(getContext());
            LayoutParams faceToFaceShowParams = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_42),
                    getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_62));
            faceToFaceShowParams.gravity = Gravity.CENTER;
            // Only boxes after the first get a left margin, so the gap falls between boxes and not
            // before the first one.
            if(i != 0){
                faceToFaceShowParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15),0,0,0);
            }
            view.setLayoutParams(faceToFaceShowParams);
            addView(view);
            views.put(i, view);
        }
    }

    public void appendInput(String input) {
        SLog.debug("FaceToFaceInputResultView", "input num: %s, inputPosition: %d, editable: %b", input, inputPosition, editable);
        if(!editable) {
            return;
        }
        if(StringUtils.isEmpty(input)) {
            return;
        }
        // Once all four boxes hold a digit, further input is dropped instead of overwriting a box.
        if(inputPosition >= 4) {
            return;
        }
        FaceToFaceShowTextView showTextView = views.get(inputPosition);
        if(showTextView != null) {
            showTextView.setInputNum(input);
            ++inputPosition;
        }
    }

    public void deleteInput(){
        SLog.debug("FaceToFaceInputResultView", "delete inputPosition: %d, editable: %b", inputPosition, editable);
        if(!editable) {
            return;
        }
        if(inputPosition <= 0){
            return;
        }

        // inputPosition - 1 is the last filled box; for example, with 3 digits entered, box 2 is
        // cleared and the cursor moves back to 2.
        FaceToFaceShowTextView textView = views.get(inputPosition - 1);
        if(textView != null) {
            textView.clearInput();
            inputPosition--;
        }
    }

    public void clearInput() {
        SLog.debug("FaceToFaceInputResultView", "delete editable: %b", editable);
        if(!editable) {
            return;
        }
        // Four deletes empty the row whatever its current count, because each call clears the last
        // filled box and stops doing anything at zero.
        for(int i=0; i < 4; i++) {
            deleteInput();
        }
    }

    public int getInputNum() {
        int num = 0;
        // 按位拼成四位数，第一个输入框为最高位
        for(int i =0; i < 4; i++) {
            FaceToFaceShowTextView presentView = views.get(i);
            if (presentView == null) {
                return 0;
            }
            // A box that is still empty counts as 0, so after entering only 1 and 2 the result is
            // 1000 + 200 + 0 + 0 = 1200.
            num += presentView.getInputNum() * Math.pow(10, 3 - i);
        }
        return num;
    }

    public boolean isFull() {
        return inputPosition >= 4;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
