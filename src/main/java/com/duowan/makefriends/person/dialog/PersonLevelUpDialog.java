/*
 * Shows a top-anchored popup announcing a user's level-up: the level number on a badge whose
 * background depends on the level range, at most one new privilege, and a diamond award when there
 * is one. showDialog is the entry point: it builds the dialog only over a resumed current
 * activity, fills it with setData, shows it and posts a task that closes it after DURATION
 * milliseconds. The close button and that timer both go through dismiss, which logs any exception
 * from the base dismiss instead of throwing.
 */
package com.duowan.makefriends.person.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.StrokeTextView;
import com.duowan.makefriends.person.widget.PrivilegeItem;
import com.duowan.makefriends.vl.VLActivity;
import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class PersonLevelUpDialog extends SafeDialog {
    private static final String TAG = "PersonLevelUpDialog";

    /**
     * Auto-close delay in milliseconds, so the popup stays for five seconds unless closed earlier.
     */
    private static final int DURATION = 5000;

    private StrokeTextView mLevelSTV;
    private StrokeTextView mMoonLevelSTV;
    private LinearLayout mNewPrivilegesLL;
    private RelativeLayout mLevelContainer;

    public PersonLevelUpDialog(Context context) {
        super(context);
        setContentView(R.layout.ww_layout_level_up_notify);
        // Neither the back key nor an outside touch closes it. Within this code, only the close
        // button or the timer does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.ww_transparent);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // With top gravity this moves the popup 100 pixels down from the top edge.
        wmlp.y = 100;
        getWindow().setAttributes(wmlp);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mLevelSTV = (StrokeTextView) findViewById(R.id.stv_level);
        mMoonLevelSTV = (StrokeTextView) findViewById(R.id.stv_level_moon);
        mNewPrivilegesLL = (LinearLayout) findViewById(R.id.ll_new_privileges);
        mLevelContainer = (RelativeLayout) findViewById(R.id.rl_level);
    }

    public void setData(Types.SUserLevelUpInfo data){
        if(data == null){
            LogFacade.error(TAG, "get a null info in setData");
            return;
        }
        // Levels below 20 use the star badge and levels of 40 and above use the sun badge, both
        // shown in mLevelSTV. Levels 20 to 39 use the moon badge and the separate mMoonLevelSTV.
        // For example, level 25 shows the moon background with mMoonLevelSTV visible and mLevelSTV
        // gone.
        if(data.level < 20 || data.level >= 40) {
            mLevelContainer.setBackgroundResource(data.level < 20 ? R.drawable.ww_bg_level_star: R.drawable.ww_bg_level_sun);
            mLevelSTV.setVisibility(View.VISIBLE);
            mLevelSTV.setText("" + data.level);
            mMoonLevelSTV.setVisibility(View.GONE);
        } else {
            mLevelContainer.setBackgroundResource(R.drawable.ww_bg_level_moon);
            mMoonLevelSTV.setVisibility(View.VISIBLE);
            mMoonLevelSTV.setText("" + data.level);
            mLevelSTV.setVisibility(View.GONE);
        }
        // One params object is shared by both items, and weight 1 lets the privilege and diamond
        // items split the container's free space evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.ww_level_up_text));
        if(!CollectionUtils.isEmpty(data.newPrivileges)) {
            // only the first non-null privilege is shown
            for(Types.SPrivilegeInfo info : data.newPrivileges){
                if(info != null){
                    PrivilegeItem item = new PrivilegeItem(getContext());
                    item.setLayoutParams(layoutParams);
                    SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(R.string.ww_level_up_new_privilege, info.name));
                    // The span starts at offset 2, so the formatted string must put the name after
                    // exactly two leading characters. A four-letter name colours characters 2 to
                    // 6.
                    builder.setSpan(span, 2, 2 + info.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item.setPrivilegeText(builder);
                    item.setTextSize(R.dimen.ww_font24px);
                    Image.loadPrivilegeWithSaturation(info.iconUrl, item, true);
                    mNewPrivilegesLL.addView(item);
                    break;
                }
            }
        }
        if(data.awardDiamond > 0) {
            PrivilegeItem item = new PrivilegeItem(getContext());
            item.setLayoutParams(layoutParams);
            item.setPrivilegeIcon(R.drawable.ww_level_up_diamon);
            SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(R.string.ww_level_up_award_diamond, data.awardDiamond));
            // Colours only the leading number, so the award string must begin with the amount. For
            // example, 150 diamonds gives a span from 0 to 3.
            builder.setSpan(span, 0, String.valueOf(data.awardDiamond).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setPrivilegeText(builder);
            item.setTextSize(R.dimen.ww_font24px);
            mNewPrivilegesLL.addView(item);
        }
        // Hides the row when neither a privilege nor a diamond item was added.
        if(mNewPrivilegesLL.getChildCount() == 0){
            mNewPrivilegesLL.setVisibility(View.GONE);
        }
    }

    public static void showDialog(Types.SUserLevelUpInfo data){
        if(data == null){
            LogFacade.error(TAG, "showDialog with null info");
            return;
        }
        final VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // The dialog is skipped unless the current activity is resumed, so a level-up arriving
        // while it is paused or stopped is only logged.
        if(currentActivity != null && currentActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            final PersonLevelUpDialog dialog = new PersonLevelUpDialog(currentActivity);
            dialog.setData(data);
            dialog.show();
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(dialog != null){
                        // The dialog may already be closed by then, and any Throwable from
                        // dismissing is ignored.
                        try {
                            dialog.dismiss();
                        } catch (Throwable ignor){
                        }
                    }
                }
            }, DURATION);
        } else {
            LogFacade.error(TAG, "showDialog while current activity is null or not resumed");
        }
    }

    @Override
    public void dismiss() {
        // Any Exception from the base dismiss is logged and swallowed so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogFacade.error(TAG, "dismiss dialog ");
            e.printStackTrace();
        }
    }
}
