/*
 * Manages the exit buttons on the PK result screen: close, rematch and a repeat button. The
 * constructor gets the result view model from the fragment, binds the views and decides how
 * rematch is shown. When the match path is active and the mode's rp-steal check passes, rematch is
 * moved onto the repeat button's row. From then on, setButtonsVisible shows one of the two buttons
 * and hides the other. Close and rematch clicks are forwarded to the callbacks given at
 * construction.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi;
import com.duowan.makefriends.game.gameresult.callback.IGameResultCallback;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;

public class PKGameResultExitWidget {

    @BindView(R.id.pk_result_btn_rematch) View rematchView;
    @BindView(R.id.pk_result_btn_a_repeat) View repeatBtn;
    @BindView(R.id.pk_result_btn_close) Button closeBtn;

    private IGameResultExitCallback exitCallback;
    private IGameResultCallback gameResultCallback;

    /**
     * Set only by updateRematchVisibility. While false, setButtonsVisible does nothing.
     */
    private boolean rpStealEnabled = false;
    private PKGameResultViewModel viewModel;
    private PKGameResultFragment fragment;
    private PKGameResultVO resultVO;

    public PKGameResultExitWidget(final PKGameResultFragment fragment, View root, PKGameResultVO vo,
                                  IGameResultExitCallback exitCallback, IGameResultCallback gameResultCallback) {
        this.fragment = fragment;
        // A null fragment leaves viewModel null, which hides rematch.
        if (fragment != null) {
            viewModel = ModelProvider.getModel(fragment, PKGameResultViewModel.class);
        }
        // Views are bound before updateRematchVisibility runs, because it reads and changes
        // rematchView.
        ButterKnife.bind(this, root);
        this.exitCallback = exitCallback;
        this.gameResultCallback = gameResultCallback;
        this.resultVO = vo;
        updateRematchVisibility();
    }

    /**
     * Rematch is hidden when the match path is inactive or there is no view model. It is shown
     * when the path is active but rp-steal is off. With rp-steal on, rematch starts hidden and
     * aligned to the top of the repeat button, with no top margin, so the two can take each
     * other's place.
     */
    private void updateRematchVisibility() {
        if (viewModel != null && viewModel.isMatchPathActive() ) {
            if (Transfer.getImpl(IPKGameResultApi.class).isRPStealEnable(viewModel.getResultMode())) {
                rpStealEnabled = true;

                RelativeLayout.LayoutParams repeatBtnLP =
                        (RelativeLayout.LayoutParams) rematchView.getLayoutParams();
                repeatBtnLP.addRule(RelativeLayout.ALIGN_TOP, R.id.pk_result_btn_a_repeat);
                repeatBtnLP.topMargin = 0;
                rematchView.setVisibility(View.GONE);
            } else {
                rematchView.setVisibility(View.VISIBLE);
            }
        } else {
            rematchView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls onClose before onExitGameResult, and calls neither when the callback is null.
     */
    @OnClick(R.id.pk_result_btn_close)
    void onCloseClick() {
        if (gameResultCallback != null) {
            gameResultCallback.onClose();
            gameResultCallback.onExitGameResult();
        }
    }

    @OnClick(R.id.pk_result_btn_rematch)
    void onRematchClick() {
        if (exitCallback != null) {
            exitCallback.onRematch();
        }
    }

    /**
     * Makes rematch and repeat mutually exclusive. true shows rematch and hides repeat, and false
     * does the reverse. INVISIBLE keeps each button's space so the aligned layout holds.
     */
    public void setButtonsVisible(boolean visible) {
        if (rpStealEnabled) {
            rematchView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            repeatBtn.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Gets the rematch click from onRematchClick.
     */
    public interface IGameResultExitCallback {
        void onRematch();
    }

}
