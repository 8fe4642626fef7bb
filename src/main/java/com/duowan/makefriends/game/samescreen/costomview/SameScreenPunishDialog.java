/*
 * Full-screen dialog that spins the punishment wheel and then shows each player's punishment text.
 * onCreateView inflates and binds the views, then starts a spin to a random slot. When the wheel's
 * end callback fires, showPunishText takes that slot's item from the punishment data and scales in
 * the top and bottom texts. When that animation ends, a stop button appears, and clicking it
 * dismisses the dialog. The result set before showing decides which side gets the winner text, and
 * onDestroyView clears the wheel callback and cancels the text animation before unbinding.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.entity.SameScreenPunishData;

import java.util.List;
import java.util.Random;

/**
 * 显示惩罚转盘，支持结果显示
 */

public class SameScreenPunishDialog extends SafeDialogFragment {
    /**
     * Which player won: 1 gives the top text the winner wording, 2 gives the bottom text the
     * winner wording, and any other value gives both the loser wording.
     */
    int result;
    /**
     * Slot the wheel stops on; it is also the index into the punishment data list.
     */
    int punishIndex;
    Unbinder unbinder;

    @BindView(R.id.ww_same_screen_punish_content)
    SameScreenPunishView mSameScreenPunishView;

    @BindView(R.id.ww_same_screen_top_punish)
    TextView mTopPunishView;

    @BindView(R.id.ww_same_screen_bottom_punish)
    TextView mBottomPunishView;

    @BindView(R.id.ww_same_screen_stop_punish)
    View mStopView;

    @BindView(R.id.ww_same_screen_stop_punish_top)
    View mTopStopView;

    AnimatorSet punishAnimSet;

    /**
     * When the activity is null or destroyed, only a warning is logged and nothing is shown;
     * otherwise the result is stored on the new dialog before it is added to the activity's
     * fragment manager.
     */
    public static void show(BaseActivity activity, int result) {
        SameScreenPunishDialog dialog = new SameScreenPunishDialog();
        if (activity == null || activity.isDestroyed()) {
            SLog.warn("SameScreenPunishDialog", "activity is null or finished");
            return;
        }
        dialog.setResult(result);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.fw_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Transfer.register(this);
        View root = inflater.inflate(R.layout.game_dialog_samescreen_punish, container);
        unbinder = ButterKnife.bind(this, root);
        // Started only after binding, because the spin needs the bound wheel view.
        startPunishAnim();
        return root;
    }

    @OnClick({R.id.ww_same_screen_stop_punish, R.id.ww_same_screen_stop_punish_top})
    public void onClick(View view) {
        dismiss();
    }

    public void setResult(int result) {
        this.result = result;
    }

    private void showPunishText() {
        ISameScreen sameScreen = Transfer.getImpl(ISameScreen.class);
        List<SameScreenPunishData.PunishItemData> punishDatas = sameScreen.getPunishData();
        if (FP.isEmpty(punishDatas)) {
            return;
        }
        SameScreenPunishData.PunishItemData itemData = punishDatas.get(punishIndex);
        if (itemData == null) {
            return;
        }

        // Example: result 1 puts winnerText on top and loserText at the bottom; result 2 swaps
        // them.
        String topText = result == 1 ? itemData.winnerText : itemData.loserText;
        String bottomText = result == 2 ? itemData.winnerText : itemData.loserText;

        mTopPunishView.setText(topText);
        mBottomPunishView.setText(bottomText);

        punishAnimSet = new AnimatorSet();
        punishAnimSet.playTogether(
                ObjectAnimator.ofFloat(mTopPunishView, View.SCALE_X, 0F, 1F),
                ObjectAnimator.ofFloat(mTopPunishView, View.SCALE_Y, 0F, 1F),
                ObjectAnimator.ofFloat(mBottomPunishView, View.SCALE_X, 0F, 1F),
                ObjectAnimator.ofFloat(mBottomPunishView, View.SCALE_Y, 0F, 1F)
        );
        punishAnimSet.setDuration(1000);
        punishAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The top stop button is shown only for result 1; every other result shows the
                // other stop button.
                if (result == 1) {
                    mTopStopView.setVisibility(View.VISIBLE);
                } else {
                    mStopView.setVisibility(View.VISIBLE);
                }
            }
        });
        punishAnimSet.start();

        mTopPunishView.setVisibility(View.VISIBLE);
        mBottomPunishView.setVisibility(View.VISIBLE);
    }

    private void startPunishAnim() {
        Random random = new Random();
        // Picks one of eight slots, 0 to 7; the same index drives the wheel angle and the data
        // lookup in showPunishText.
        punishIndex = random.nextInt(8);
        SLog.info("SameScreenPunishDialog", "startPunishAnim index:%d", punishIndex);

        SameScreenPunishView.PunishStopCallback callback = new SameScreenPunishView.PunishStopCallback() {
            @Override
            public void onPunishStop() {
                showPunishText();
            }
        };
        mSameScreenPunishView.startSpin(punishIndex, callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unregister(this);
        // Clearing the callback stops a spin that ends after this point from calling
        // showPunishText on views that are about to be unbound.
        mSameScreenPunishView.clearCallback();
        if (punishAnimSet != null) {
            // Cancelling before unbind keeps the view fields set while the set's end listener may
            // still run.
            punishAnimSet.cancel();
        }
        unbinder.unbind();
    }

}
