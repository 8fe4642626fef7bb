/*
 * Shows a dismissable dialog that either lists recommended games or shows one game's icon and
 * name, each with its own QR code image. showDialog is the entry point: it opens the dialog only
 * on a resumed current activity and copies the chosen game's name and icon URL into fields.
 * onCreateView then reads those fields to pick which of the two panels to show. A tap on the close
 * button or the root view dismisses the dialog.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class RecommendGameDialog extends SafeDialogFragment {

    @BindView(R.id.recommendGames) RecommendGamesView mRecommendGamesView;
    @BindView(R.id.show_game_info) View mShowGameInfo;
    @BindView(R.id.game_icon) ImageView mGameIcon;
    @BindView(R.id.game_name) TextView mGameNameTv;
    @BindView(R.id.recommend_qrcode) ImageView mRecomendQrcode;
    /**
     * A null name selects the list panel; both fields are set only by showDialog before the dialog
     * is shown.
     */
    private String mGameName;
    private String mGameUrl;

    /**
     * A null item, such as the empty tag of an unfilled slot in RecommendGamesView, opens the list
     * panel.
     */
    public static void showDialog(Types.SPKGameInfoItem item) {
        VLActivity topActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // Showing a fragment on an activity that is not resumed can fail with a state-loss error,
        // so the call is dropped and logged.
        if (topActivity == null || topActivity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
            LogFacade.error("RecommendGameDialog", "show RecommendGameDialog while current activity is null or not resumed");
            return;
        }
        RecommendGameDialog recommendGameDialog = new RecommendGameDialog();
        if (item != null) {
            recommendGameDialog.mGameName = item.gameName;
            recommendGameDialog.mGameUrl = item.gameUrl;
        }
        recommendGameDialog.show(topActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeResId = R.style.ww_style_werewolf_info_dialog;
        // The style is set in onCreate because DialogFragment applies it when the dialog is
        // created, which is before onCreateView runs.
        setStyle(STYLE_NO_TITLE, themeResId);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.ww_more_game_dialog, container);
        ButterKnife.bind(this, view);

        // without a game, list the recommended games; otherwise show that game's details
        if (mGameName == null) {
            mRecommendGamesView.setVisibility(View.VISIBLE);
            mShowGameInfo.setVisibility(View.GONE);
            // Games in this list do not open another dialog when tapped.
            mRecommendGamesView.setClickDisable();
            mRecomendQrcode.setImageResource(R.drawable.ww_recommend_qrcode_more);
        } else {
            // Reports an analytics event only for the single-game panel.
            PKStaticsHelper.reportSameScreenEvent("end_game_play_more").report();
            mRecommendGamesView.setVisibility(View.GONE);
            mShowGameInfo.setVisibility(View.VISIBLE);
            Image.load(mGameUrl ,mGameIcon);
            mGameNameTv.setText(mGameName);
            mRecomendQrcode.setImageResource(R.drawable.ww_recommend_qrcode_detail);
        }


        return view;
    }

    @OnClick({R.id.samegame_close, R.id.game_root, R.id.recommend_info})
    public void close(View v) {
        // Taps on recommend_info are consumed without dismissing; the other two ids close the
        // dialog.
        if (v.getId() != R.id.recommend_info)
            dismiss();
    }

}
