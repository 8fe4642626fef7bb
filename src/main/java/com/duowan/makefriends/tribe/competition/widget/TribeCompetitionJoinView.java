package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;

import nativemap.java.Types;

/**
 * The tribe race panel of the competition dialog (inflated from its tribe_join_stub once the
 * user has joined a team): the race's state from the entrance info (open or not, teams playing,
 * races left) and the action button, whose click the dialog handles.
 */
public class TribeCompetitionJoinView extends LinearLayout {

    private final TextView mStatusView;
    private final Button mActionView;

    public TribeCompetitionJoinView(Context context) {
        this(context, null);
    }

    public TribeCompetitionJoinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStatusView = new TextView(context);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mActionView = new Button(context);
        mActionView.setText(R.string.ww_tribe_race_action);
        addView(mActionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateContentView();
    }

    public void setActionClick(View.OnClickListener listener) {
        mActionView.setOnClickListener(listener);
    }

    /** Shows the current entrance info (nothing until it has been fetched). */
    public void updateContentView() {
        Types.SGroupRaceEntranceInfo info = TribeCompetitionModel.instance == null ? null
                : TribeCompetitionModel.instance.getTribeEntranceInfo();
        if (info == null) {
            mStatusView.setText("");
            return;
        }
        if (!info.isOpen) {
            mStatusView.setText(getContext().getString(R.string.ww_tribe_race_open_time, info.openTime == null ? "" : info.openTime));
        } else {
            mStatusView.setText(getContext().getString(R.string.ww_tribe_race_status, info.currentCount, info.raceLeftCount));
        }
    }
}
