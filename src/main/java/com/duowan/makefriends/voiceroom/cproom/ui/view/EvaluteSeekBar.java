/*
 * A rating slider with a text tip that follows the thumb and shows the current score, which is
 * progress plus one. After inflation it starts at half of the maximum. Each progress change first
 * insets the bar by half the tip's width, and one frame later moves the tip and sets its text. The
 * whole view is made visible only after the tip has been placed.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;

public class EvaluteSeekBar extends FrameLayout {

    @BindView(R.id.evalute_tip)
    TextView evaluteTip;
    @BindView(R.id.evalute_seekbar)
    SeekBar evaluteSeekbar;

    public EvaluteSeekBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public EvaluteSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view, so the returned root is this view and the bound fields
     * are found inside it.
     */
    private void initView() {
        View contentView = LayoutInflater.from(getContext())
                .inflate(com.yy.duowan.voiceroom.R.layout.vr_view_evalute, this, true);
        ButterKnife.bind(contentView);
        evaluteSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateTipPosition(seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Posted so it runs after the first layout pass, when the tip has a width to inset by;
        // with a max of 10 it starts at progress 5, a score of 6.
        post(new Runnable() {
            @Override
            public void run() {
                evaluteSeekbar.setProgress(evaluteSeekbar.getMax() / 2);
                updateTipPosition(evaluteSeekbar, evaluteSeekbar.getMax() / 2);
            }
        });
    }

    /**
     * Insets the bar by half the tip's width on both sides so the tip's centre can line up with
     * the thumb at either end. The second step is posted because the progress drawable bounds only
     * reflect the new margins after the requested layout. Example: max 10, value 5 and drawable
     * width 300 give a tip left margin of 5 / 10 * 300 = 150.
     */
    private void updateTipPosition(final SeekBar seekBar, final float value) {
        int padding = evaluteTip.getWidth();
        // Both the bar and the tip must sit directly in a LinearLayout, or these casts throw.
        LinearLayout.LayoutParams seekBarParam = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        seekBarParam.leftMargin = padding / 2;
        seekBarParam.rightMargin = padding / 2;
        seekBar.setLayoutParams(seekBarParam);
        seekBar.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                int width = seekBar.getProgressDrawable().getBounds().width();
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) evaluteTip.getLayoutParams();
                param.leftMargin = (int) (value / seekBar.getMax() * width);
                evaluteTip.setLayoutParams(param);
                // value is a float, so the text carries a decimal part; for example, progress 5
                // becomes 6.0.
                evaluteTip.setText(value + 1 + "");
                EvaluteSeekBar.this.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the score from 1 to max + 1, the same offset the tip text uses.
     */
    public int getCurrentProgress() {
        return evaluteSeekbar.getProgress() + 1;
    }

}
