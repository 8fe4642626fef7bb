/*
 * Shows a ranking-rules dialog with a title, three rule text views and one button that closes it.
 * Every constructor runs initView, which drops the title bar, inflates the layout and binds the
 * views. The overridden show() styles the window with a dim, a background and a centered size
 * taken from a dimension resource, then displays it. It only shows when the stored context is
 * non-null and its Activity is not finishing, so the context must be an Activity.
 */
package com.duowan.makefriends.pkrank.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;

public class RankListRuleDialog extends SafeDialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvRule1;
    private TextView mTvRule2;
    private TextView mTvRule3;
    private Button mBtnRule;

    /**
     * Kept so show() can check the owning Activity's finishing state before attaching the window.
     */
    private Context mContext;

    public RankListRuleDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RankListRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected RankListRuleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }
    
    private void initView(@NonNull Context context) {
        mContext = context;
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ww_dialog_ranklist_rule);
        initValue();

    }

    private void initValue(){
        mTvTitle = findViewById(R.id.tv_title);
        mTvRule1 = findViewById(R.id.tv_rule1);
        mTvRule2 = findViewById(R.id.tv_rule2);
        mTvRule3 = findViewById(R.id.tv_rule3);
        mBtnRule = findViewById(R.id.btn_rule);
        // The dialog itself is the click listener, and onClick dispatches on the view id.
        mBtnRule.setOnClickListener(this);

    }

    @Override
    public void show() {
        // Showing a dialog over a finishing Activity can fail to attach its window, so in that
        // case the call does nothing. The cast throws if the context is not an Activity.
        if(mContext != null && !((Activity) mContext).isFinishing()){
            Window window = getWindow();
            // Dims whatever is behind the dialog to 60 percent so the rules stand out.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
            window.setBackgroundDrawableResource(R.drawable.ww_bg_ranklist_rule);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.ww_bg_rl_width);
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.ww_bg_rl_width);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            super.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_rule:
                dismiss();
                break;
        }
    }

}
