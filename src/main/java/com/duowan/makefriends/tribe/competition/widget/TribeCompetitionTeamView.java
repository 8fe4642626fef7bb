/*
 * Shows the current user's tribe name together with a team's score and rank and four player cards.
 * setData reads the name from TribeGroupModel rather than from the game info, then hands the team
 * members to the player views in order. startRoundResultAnim asks each player view to refresh its
 * status. init inflates and binds the layout during construction, before either method can run.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.yy.mobile.util.log.Logger;

import nativemap.java.Types;

public class TribeCompetitionTeamView extends PercentLinearLayout{
    @BindView(R.id.competition_team_name)
    TextView mNameView;
    @BindView(R.id.competition_team_score)
    TextView mScoreView;
    @BindView(R.id.competition_team_rank)
    TextView mRankView;
    @BindViews({R.id.competition_player_0, R.id.competition_player_1, R.id.competition_player_2, R.id.competition_player_3})
    TribeCompetitionPlayerView[] mPlayerArr;

    public TribeCompetitionTeamView(Context context) {
        this(context, null);
    }

    public TribeCompetitionTeamView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_team, this);
        setOrientation(LinearLayout.VERTICAL);
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        // Binding comes after inflation so the ids exist among this view's children.
        ButterKnife.bind(this);
    }

    public void setData(Types.SGroupRaceGameInfo gameInfo) {
        if (gameInfo != null) {
            // The tribe name comes from the user's own tribe group. If that group is null, the
            // name text keeps its previous value and an error is logged.
            Types.STribeGroupMeta meta = TribeGroupModel.instance.getMyTribeGroup();
            if (meta != null) {
                mNameView.setText(meta.name);
            } else {
                Logger.error(this, "[setData] null meta");
            }
            mScoreView.setText(String.valueOf(gameInfo.score));
            mRankView.setText(String.valueOf(gameInfo.rank));

            if (gameInfo.teamMember != null) {
                // Members are assigned by index to at most four player views. When the list has
                // fewer entries, the loop logs a warning and stops, so the remaining player views
                // keep what they showed before. A null member list skips the player update
                // entirely.
                for (int i = 0; i < mPlayerArr.length; i++) {
                    if (i < gameInfo.teamMember.size()) {
                        if (mPlayerArr[i] != null) {
                            mPlayerArr[i].setData(gameInfo.teamMember.get(i));
                        }
                    } else {
                        Logger.warn(this, "[setData] team member list wrong, members: %d", gameInfo.teamMember.size());
                        break;
                    }
                }
            }
        } else {
            Logger.error(this, "[setData] null info");
        }
    }

    public void startRoundResultAnim() {
        for (TribeCompetitionPlayerView player : mPlayerArr) {
            if (player != null) {
                player.refreshStatus();
            }
        }
    }
}
