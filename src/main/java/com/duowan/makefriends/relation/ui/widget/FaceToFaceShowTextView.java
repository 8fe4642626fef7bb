/*
 * One digit box of the face-to-face code. A DINFontTextView fills the whole box and shows the
 * digit over a bordered background, and a short underline ImageView at the bottom centre marks the
 * box as empty. setInputNum shows a digit and hides the underline, clearInput blanks the text and
 * shows the underline again, and getInputNum parses the shown text back to an int.
 */
package com.duowan.makefriends.relation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.relation.R;

public class FaceToFaceShowTextView extends RelativeLayout{

    private DINFontTextView numberView;
    private ImageView lineView;

    public FaceToFaceShowTextView(Context context) {
        this(context, null);
    }

    public FaceToFaceShowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceToFaceShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        numberView = new DINFontTextView(getContext());
        numberView.setGravity(Gravity.CENTER);
        numberView.setBackgroundResource(R.drawable.ww_face_to_face_input_border);
        numberView.setTextColor(getResources().getColor(R.color.ww_white));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time as sp.
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ww_rhythm_40));
        LayoutParams numberParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        numberView.setLayoutParams(numberParams);
        addView(numberView);

        lineView = new ImageView(getContext());
        lineView.setImageResource(R.drawable.ww_face_to_face_input_line);
        LayoutParams lineParams = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_16),
                getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_1));
        // The underline is centred horizontally on the bottom edge and lifted by the bottom margin
        // set just after.
        lineParams.addRule(CENTER_HORIZONTAL, TRUE);
        lineParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        lineParams.setMargins(0,0,0,getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_14));
        lineView.setLayoutParams(lineParams);
        addView(lineView);
    }

    public void clearInput(){
        if(numberView != null && lineView != null) {
            numberView.setText("");
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public int getInputNum() {
        if(numberView == null) {
            return 0;
        }
        int num = 0;
        try {
            // An empty box holds "", which makes parseInt throw. The catch logs the error and the
            // method returns 0, which is how FaceToFaceInputResultView counts empty boxes.
            num = Integer.parseInt(numberView.getText().toString());
        } catch (Exception e) {
            SLog.error("FaceToFaceShowTextView", "getInputNum error", e , new Object[0]);
        }
        return num;
    }

    public void setInputNum(String num) {
        if(numberView != null && lineView != null) {
            numberView.setText(num);
            // The underline is the empty-box marker, so it is removed once a digit is shown.
            lineView.setVisibility(View.GONE);
        }
    }

}
