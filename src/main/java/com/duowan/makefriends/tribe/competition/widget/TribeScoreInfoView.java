/*
 * Displays the user's and the group's score and rank. The constructors inflate a fixed layout into
 * this FrameLayout and bind the four text fields. updateView then copies values from an
 * SGroupRaceUserScoreInfo into those fields.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;

import java.util.Locale;

import nativemap.java.Types;

public class TribeScoreInfoView extends FrameLayout {


    @BindView(R.id.my_score_count)
    TextView myScoreCount;
    @BindView(R.id.my_rank_info)
    TextView myRankInfo;
    @BindView(R.id.group_score_count)
    TextView groupScoreCount;
    @BindView(R.id.group_rank_info)
    TextView groupRankInfo;


    public TribeScoreInfoView(Context context) {
        super(context);
        initView(context);
    }

    public TribeScoreInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TribeScoreInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor calls this, so the bound fields are set before updateView can be called.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_tribe_race_score_layout,this);
         ButterKnife.bind(this);
    }

    public void  updateView(Types.SGroupRaceUserScoreInfo info){

        // A null info is ignored, leaving the previous text in place.
        if (info!=null){

            myScoreCount.setText(String.valueOf(info.userScore));
            // Rank and total are shown as "(rank/total)", for example rank 3 of 20 gives "(3/20)".
            // The default locale decides the digit style.
            myRankInfo.setText(String.format(Locale.getDefault(),"(%d/%d)",info.userRank,info.userTotal));
            groupScoreCount.setText(String.valueOf(info.groupScore));
            groupRankInfo.setText(String.format(Locale.getDefault(),"(%d/%d)",info.groupRank,info.groupTotal));

        }

    }




}
