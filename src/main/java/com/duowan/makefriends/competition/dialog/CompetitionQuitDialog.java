/*
 * Confirmation shown when a player taps quit while waiting for a competition. The negative button
 * leaves and the positive button only closes, meaning keep waiting. Leaving picks a request by
 * competition kind: a championship sends an attend request with false, and any other kind leaves
 * the tribe group. Tapping outside the dialog also closes it without leaving.
 */
package com.duowan.makefriends.competition.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.CompetitionType;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.werewolf.dialog.BaseComfirmDialog;

public class CompetitionQuitDialog extends BaseComfirmDialog{
    View mContentView;
    Context mContext;
    /**
     * Compared only against CompetitionChampionships; every other value takes the tribe leave
     * path.
     */
    int gameType;
    public CompetitionQuitDialog(@NonNull Context context, int gameType) {
        super(context);
        mContext = context;
        this.gameType = gameType;
    }

    /**
     * Does nothing when context is null, so callers need not check first.
     */
    public static void showQuitDialog(Context context, int gameType) {
        if (context != null) {
            CompetitionQuitDialog dialog = new CompetitionQuitDialog(context, gameType);
            dialog.show();
        }
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_competition_quit, null);
        return mContentView;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setmTitle(MakeFriendsApplication.getApplication().getString(R.string.ww_conpetition_quit_title));
        setIsCancleOnTouchOuside(true);
        setNegativeText(MakeFriendsApplication.getApplication().getString(R.string.ww_competition_quit_leave));
        setPositiveText(MakeFriendsApplication.getApplication().getString(R.string.ww_competition_quit_wait));
        setmOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gameType 1 sends attend(false); for example, gameType 2 calls
                // sendCompetitionGroupLeave instead.
                if(gameType == CompetitionType.CompetitionChampionships) {
                    CompetitionModel.instance.sendCompetitionAttendReq(false);
                }else {
                    TribeCompetitionModel.instance.sendCompetitionGroupLeave();
                }
                // Dismissed after sending the request, without waiting for the server's reply.
                dismiss();
            }
        });

        setmOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
