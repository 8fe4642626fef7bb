/*
 * Builds a two-choice confirmation on WerewolfCommonDialog for a hunter, witch or avenger kill,
 * with a countdown on the title. show requires a host activity and a positive second count; it
 * stores the type and seconds with setData, attaches the positive listener and shows the dialog.
 * getContentView supplies a centred TextView, and initData fills that text, the title and the
 * buttons from the stored type and seconds.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WerewolfSecondConfirmDialog extends WerewolfCommonDialog {

    private static final String TAG = "WerewolfSecondConfirmDialog";

    TextView mContentView;

    public static final int TYPE_HUNTER_KILL = 0;
    public static final int TYPE_WITCH_KILL = 1;
    public static final int TYPE_AVENGER_KILL = 2;

    int mType;
    int mSeconds = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SecondConfirmType {

    }

    public WerewolfSecondConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getContentView() {
        // Created once and cached, so every call returns the same TextView that initData later
        // fills.
        if (mContentView == null) {
            mContentView = new TextView(getContext());
            mContentView.setGravity(Gravity.CENTER);
            mContentView.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_dialog_normal_text));
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mContentView.setLineSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_10), 1f);
        }
        return mContentView;
    }

    @Override
    void initData() {
        super.initData();
        // Seconds become milliseconds: 10 gives a 10000 ms countdown, while 0 skips setting the
        // duration here.
        if(mSeconds > 0){
            mTitle.setDuration(mSeconds * 1000);
        }

        mOk.setBackgroundResource(R.drawable.ww_werewolf_btn_positive);

        // A type other than the three constants leaves the content text and title untouched.
        if (mType == TYPE_WITCH_KILL) {
            mContentView.setText(getContext().getString(R.string.ww_werewolf_witch_kill_tip));
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_witch_kill_tip_title));
        } else if (mType == TYPE_HUNTER_KILL) {
            mContentView.setText(getContext().getString(R.string.ww_werewolf_hunter_kill_tip));
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_hunter_kill_tip_title));
        } else if (mType == TYPE_AVENGER_KILL) {
            mContentView.setText(getContext().getString(R.string.ww_werewolf_avenger_kill_tip));
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_avenger_kill_tip_title));
        }

        // Hides the single confirm button and shows the two-choice row instead.
        mConfirmBtn.setVisibility(View.GONE);
        mChoiceContainer.setVisibility(View.VISIBLE);

    }

    public void setData(int type, int second) {
        mType = type;
        this.mSeconds = second;
    }

    public static void show(int type, int second, OnOptionClickListener listener) {
        Activity activity = getWerewolfActivity();
        // A count of 0 or less is treated like a missing activity: it is only logged and nothing
        // is shown.
        if (activity != null && second > 0) {
            WerewolfSecondConfirmDialog dialog = new WerewolfSecondConfirmDialog(activity);
            dialog.setData(type, second);
            dialog.setPositiveClickListener(listener);
            dialog.show();
        } else {
            LogFacade.info(TAG, "[show], null activity or seconds is <= 0");
        }
    }
}
