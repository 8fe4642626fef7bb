/*
 * Adds a tribe-competition entry to the input view's function panel, with a 37dp icon, no badge
 * point and a string label. When run, it first reports a click statistic with the user's tribe
 * group id, or 0 if there is none. Then, only if the competition model reports a tribe group, it
 * hides the keyboard. It then either sends a join request or shows a toast saying the group is too
 * small.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import nativemap.java.Types;

public class TribeCompetitionFunction extends InputView.Function {

    TribeCompetitionModel tribeCompetitionModel = TribeCompetitionModel.instance;
    TribeGroupModel tribeGroupModel = TribeGroupModel.instance;
    /**
     * Minimum member count, used as the threshold in run, as the size sent with the join request,
     * and in the toast text.
     */
    static final int PERSON_NUM_LIMIT = 4;

    protected Context context;

    public TribeCompetitionFunction(Context context) {
        this.context = context;
    }

    @Override
    protected boolean shouldShowPoint() {
        return false;
    }

    @Override
    protected int getIcon() {
        return R.drawable.icon_clan;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams iconParams) {
        iconParams.width = DimensionUtil.dpToPx(37);
        iconParams.height = DimensionUtil.dpToPx(37);
    }

    @Override
    public String getText() {
        return context.getString(R.string.ww_tribe_competition);
    }

    /**
     * Nothing to handle, since run starts no activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void run() {
        Types.STribeGroupMeta myTribeGroup = tribeGroupModel.getMyTribeGroup();
        WereWolfStatistics.reportGroupIMAction(null, "click_clan_match", myTribeGroup != null ? myTribeGroup.gid : 0L);
        if (tribeCompetitionModel.hasTribeGroup()) {
            inputView.hideKeyboard();

            Types.STribeGroupMeta tribeGroup = tribeGroupModel.getMyTribeGroup();
            // A null group counts as too small, so a group of 3 gets the toast while a group of 4
            // or more sends the join request.
            if (tribeGroup != null && tribeGroup.userCount >= PERSON_NUM_LIMIT) {
                tribeCompetitionModel.sendCompetitionGroupJoin(0L, PERSON_NUM_LIMIT);
            } else {
                ToastUtil.show(context.getString(R.string.ww_tribe_competition_person_num_tip, PERSON_NUM_LIMIT));
            }
        }


    }
}
