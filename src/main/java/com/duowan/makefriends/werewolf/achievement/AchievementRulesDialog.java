/*
 * Shows a fixed achievement-rules popup whose only control is a confirm button that closes it.
 * initDialog sets the title from a string resource, and getContentView inflates the layout, binds
 * the button and registers this dialog as its click listener.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.dialog.BaseAchievementDialog;

public class AchievementRulesDialog extends BaseAchievementDialog implements View.OnClickListener{

    /**
     * Does nothing for a null context.
     */
    public static void showDialog(Context context){
        if (context != null) {
            new AchievementRulesDialog(context).show();
        }
    }

    private View mContentView;

    private Button mSureBtn;

    public AchievementRulesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setmTitle(getContext().getResources().getString(R.string.ww_werewolf_achievement_rules_title));
    }

    /**
     * Views must be bound first, since initContentEvents attaches the listener to mSureBtn.
     */
    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_achievement_rules, null);
        initContentViews();
        initContentEvents();
        initContentDatas();
        return mContentView;
    }

    @Override
    public int getDialogWidth() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_310);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initContentViews() {
        mSureBtn = (Button)mContentView.findViewById(R.id.dialog_achievement_rules_sure);
    }

    private void initContentEvents() {
        mSureBtn.setOnClickListener(this);
    }

    private void initContentDatas() {

    }

    /**
     * Only the confirm button's id is handled; clicks from any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_achievement_rules_sure:
                dismiss();
                break;
        }
    }
}
