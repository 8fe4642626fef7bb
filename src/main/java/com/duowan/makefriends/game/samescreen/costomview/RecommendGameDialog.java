/*
 * Shows a cancelable recommendation dialog in one of two modes. With no game info it shows the
 * recommended-games view and one QR image; with a game's name and icon it shows that game's
 * details and a different QR image. showDialog sets the fields before showing, and onCreateView
 * picks the mode from them.
 */
package com.duowan.makefriends.game.samescreen.costomview;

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

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.statics.PKGameStatics;

public class RecommendGameDialog extends SafeDialogFragment {

    @BindView(R.id.recommendGames)
    RecommendGamesView mRecommendGamesView;

    @BindView(R.id.show_game_info)
    View mShowGameInfo;

    @BindView(R.id.game_icon)
    ImageView mGameIcon;

    @BindView(R.id.game_name)
    TextView mGameNameTv;

    @BindView(R.id.recommend_qrcode)
    ImageView mRecomendQrcode;

    /**
     * Set only by showDialog before show; a null name selects the game-list mode.
     */
    private String gameName;
    private String gameIconUrl;

    public static void showDialog(BaseActivity currentActivity, GameEntity info) {
        // A null or destroyed activity gets no dialog, only a log line.
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            RecommendGameDialog dialog = new RecommendGameDialog();
            if (info != null) {
                dialog.gameName = info.gameName;
                dialog.gameIconUrl = info.gameIconUrl;
            }
            dialog.show(currentActivity.getSupportFragmentManager(), "");
        } else {
            SLog.warn("RecommendGameDialog", "show RecommendGameDialog while current activity is null or not resumed");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.game_style_werewolf_info_dialog);
        setCancelable(true);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the window dismiss it, in addition to the back press allowed by
        // setCancelable.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.game_samescreen_recomend_dialog, container);
        ButterKnife.bind(this, view);
        if (gameName == null) {
            mRecommendGamesView.setVisibility(View.VISIBLE);
            mShowGameInfo.setVisibility(View.GONE);
            mRecommendGamesView.setClickDisable();
            mRecomendQrcode.setImageResource(R.drawable.game_recommend_qrcode_more);
        } else {

            // Reported only in detail mode, each time the view is created.
            PKGameStatics.report("end_game_play_more");
            mRecommendGamesView.setVisibility(View.GONE);
            mShowGameInfo.setVisibility(View.VISIBLE);
            Images.with(mGameIcon)
                    .load(gameIconUrl)
                    .into(mGameIcon);
            mGameNameTv.setText(gameName);
            mRecomendQrcode.setImageResource(R.drawable.game_recommend_qrcode_detail);

        }
        return view;
    }


    @OnClick({R.id.samegame_close, R.id.game_root, R.id.recommend_info})
    public void close(View view) {
        // The close button and game_root dismiss; taps on recommend_info are absorbed, so touching
        // the info area doesn't close the dialog.
        if (view.getId() != R.id.recommend_info) {
            dismiss();
        }
    }


}
