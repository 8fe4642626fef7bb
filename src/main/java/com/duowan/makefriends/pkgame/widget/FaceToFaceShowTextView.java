/*
 * One digit cell: centred text over a bordered background, plus a short underline pinned near the
 * bottom edge that marks the cell as blank. Setting a number shows the text and hides the
 * underline. Clearing empties the text and shows the underline again. getInputNum parses the shown
 * text and falls back to 0.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.DINFontTextView;
import com.yy.mobile.util.log.LogFacade;

public class FaceToFaceShowTextView extends RelativeLayout {

    private DINFontTextView textView;
    private ImageView inputLine;

    public FaceToFaceShowTextView(Context context) {
        this(context, null);
    }

    public FaceToFaceShowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceToFaceShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        textView = new DINFontTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.ww_face_to_face_input_border);
        textView.setTextColor(getResources().getColor(R.color.ww_white));
        // The dimension is applied as raw pixels, so it is not scaled a second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ww_rhythm_40));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        addView(textView);

        inputLine = new ImageView(getContext());
        inputLine.setImageResource(R.drawable.ww_face_to_face_input_line);
        LayoutParams rlLp = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_16), getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_1));
        // The line is centred horizontally and lifted off the bottom by the margin, so it sits
        // under the spot where the digit appears.
        rlLp.addRule(CENTER_HORIZONTAL, TRUE);
        rlLp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        rlLp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_14));
        inputLine.setLayoutParams(rlLp);
        addView(inputLine);
    }


    public void setInputNum(String num) {
        if (textView == null || inputLine == null) {
            return;
        }
        textView.setText(num);
        // Hiding the underline is what shows the cell as filled; clearInputNum reverses both
        // steps.
        inputLine.setVisibility(View.GONE);
    }

    public void clearInputNum() {
        if (textView == null || inputLine == null) {
            return;
        }
        textView.setText("");
        inputLine.setVisibility(View.VISIBLE);
    }

    public int getInputNum() {
        if (textView != null) {
            int num = 0;
            try {
                // Text that is not an integer, such as an empty cell, makes parseInt throw. The
                // exception is logged and 0 is returned, so an empty cell and a "0" read the same.
                num= Integer.parseInt(textView.getText().toString());
            } catch (Exception e) {
                LogFacade.exception(this, "getInputNum error", e);
            }
            return num;
        }
        return 0;
    }
}
