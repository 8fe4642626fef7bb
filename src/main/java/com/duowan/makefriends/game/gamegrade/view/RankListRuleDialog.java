/*
 * A title-less dialog showing ranking rules, closed by its single button. The constructor sets the
 * window feature, inflates the layout and binds the button. show() refuses to appear when the
 * context is null or its activity is finishing. Otherwise it dims the background to 0.6, sets the
 * background drawable and a fixed centred size, then calls super.show().
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.game.R;

public class RankListRuleDialog extends SafeDialog implements View.OnClickListener {

    private Context context;
    private TextView ruleButton;

    public RankListRuleDialog(@NonNull Context context) {
        super(context);
        setup(context);
    }

    private void setup(@NonNull Context context)
    {
        this.context = context;
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.game_dialog_ranklist_rule);
        bindViews();
    }

    private void bindViews()
    {
        ruleButton = (TextView) findViewById(R.id.btn_rule);
        ruleButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        if (context == null)
        {
            return;
        }

        // Precondition: the context must be an Activity, or this cast throws ClassCastException. A
        // finishing activity returns early so the dialog is never attached to a window that is
        // going away.
        if (((Activity)context).isFinishing())
        {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.6f);
        window.setBackgroundDrawableResource(R.drawable.game_bg_ranklist_rule);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height both read R.dimen.game_bg_rl_width, so the window is square.
        params.width = getContext().getResources().getDimensionPixelSize(R.dimen.game_bg_rl_width);
        params.height = getContext().getResources().getDimensionPixelSize(R.dimen.game_bg_rl_width);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog, because only the rule button is registered.
        dismiss();
    }
}
