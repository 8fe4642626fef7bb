/*
 * Confirmation shown when the player lacks the currency to enter a competition. Confirm calls
 * CompetitionModel.joinCompetition and closes; cancel or an outside tap only closes.
 */
package com.duowan.makefriends.competition.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.werewolf.dialog.BaseComfirmDialog;

public class MoneyNotEnoughDialog extends BaseComfirmDialog {
    View mContentView;
    Context mContext;

    public MoneyNotEnoughDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A null context shows nothing.
     */
    public static void showMoneyNotEnoughDialog(Context context) {
        if (context != null) {
            MoneyNotEnoughDialog dialog = new MoneyNotEnoughDialog(context);
            dialog.show();
        }
    }

    @Override
    public View getContentView() {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_not_enough_money, null);
            return mContentView;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setIsCancleOnTouchOuside(true);
        setNegativeText(MakeFriendsApplication.getApplication().getString(R.string.ww_cancel));
        setPositiveText(MakeFriendsApplication.getApplication().getString(R.string.ww_common_confirm));
        setmOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setmOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins first and then dismisses; the result of the join is handled elsewhere
                // through the model.
                CompetitionModel.instance.joinCompetition();
                dismiss();
            }
        });
    }

}
