/*
 * Shows one prop (a gift item) in a PK game and sends it when tapped. bindGift fills in the icon
 * and the free count or price, then starts a one-second countdown posted on the view's own
 * handler. While the countdown label is visible the prop is cooling down and clicks are refused.
 * onClick checks the network and the cooldown, then sends the gift through the shared
 * IPKGameLogic, either to the 1v1 target or, in 2v2, to the two opposing members in turn. gameId
 * is passed with every send, so it should be set before clicks, and detaching removes any pending
 * tick.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.push.R2;
import com.duowan.makefriends.pkgame.PKGameFragment;
import com.duowan.makefriends.pkgame.pksingleprocess.pkgame.IPKGameLogic;
import com.duowan.makefriends.pkgame.pksingleprocess.pkgame.PKGamePresenter;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;

import java.util.List;

public class PKGamePropIcon extends PercentRelativeLayout implements View.OnClickListener {
    @BindView(R.id.ww_prop_icon)
    ImageView propIcon;
    @BindView(R.id.ww_prop_limit_time)
    TextView limitTimeTxt;
    @BindView(R.id.ww_prop_count)
    TextView mCountView;
    @BindView(R.id.ww_prop_tip_layout)
    View tipLayout;
    @BindView(R.id.ww_prop_diamond)
    View diamond;
    @BindView(R.id.ww_prop_tip)
    TextView tip;
    /**
     * Game id sent with every gift; it stays null until setGameId is called.
     */
    String gameId;

    PKGiftHolder.PKGiftData giftData;
    /**
     * Seconds left in the cooldown; countdownTask lowers it by one each second.
     */
    int remainingSeconds;
    /**
     * Created on the first bind with a positive cooldown and reused by later binds, so
     * removeCallbacks always targets the same Runnable.
     */
    Runnable countdownTask;
    IPKGameLogic pkGameLogic = PKGamePresenter.instance;
    boolean attached = false;
    /**
     * Chooses which opposing member gets the next 2v2 send: 0 picks index 1, and 1 picks index 0.
     */
    private int teamTurn;

    public PKGamePropIcon(Context context) {
        this(context, null);
    }

    public PKGamePropIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGamePropIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.game_pkgame_prop_icon, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    /**
     * A null giftData hides the whole icon and leaves all earlier state as it was, including a
     * running countdown.
     */
    public void bindGift(PKGiftHolder.PKGiftData giftData, int remainingSeconds) {
        if (giftData == null) {
            setVisibility(GONE);
            return;
        }
        this.giftData = giftData;
        this.remainingSeconds = remainingSeconds;
        setVisibility(VISIBLE);

        if (this.remainingSeconds > 0) {
            limitTimeTxt.setVisibility(VISIBLE);
            limitTimeTxt.setText(this.remainingSeconds + "s");
            if (countdownTask == null) {
                countdownTask = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick lowers the count, shows it and reschedules itself until zero,
                        // then hides the label, which ends the cooldown for onClick. Starting from
                        // 3, the label reads 3s, 2s, 1s and disappears after three seconds.
                        PKGamePropIcon.this.remainingSeconds--;
                        limitTimeTxt.setText(PKGamePropIcon.this.remainingSeconds + "s");
                        if (PKGamePropIcon.this.remainingSeconds > 0) {
                            // MINUTE_IN_MILLIS / 60 is 1000 ms, so there is one tick per second.
                            postDelayed(countdownTask, DateUtils.MINUTE_IN_MILLIS / 60);
                        } else {
                            limitTimeTxt.setVisibility(GONE);
                        }
                    }
                };
            }
            // Removing first keeps a rebind from leaving two tick chains running, which would
            // count down twice as fast.
            removeCallbacks(countdownTask);
            postDelayed(countdownTask, DateUtils.MINUTE_IN_MILLIS / 60);
        } else {
            limitTimeTxt.setVisibility(GONE);
            // Stops a countdown still running from an earlier bind.
            removeCallbacks(countdownTask);
        }

        // Only these two gift ids change the image; any other id keeps whatever image the view
        // already had.
        if (giftData.giftId == 250032l) {
            propIcon.setImageResource(R.drawable.game_pk_mo_icon);
        } else if (giftData.giftId == 250033l) {
            propIcon.setImageResource(R.drawable.game_pk_dou_icon);
        }

        // With free uses left, the count is shown; otherwise the price is shown beside the diamond
        // on the blue tip background.
        if (this.giftData.freeCount > 0) {
            diamond.setVisibility(GONE);
            mCountView.setVisibility(VISIBLE);
            mCountView.setText(String.valueOf(this.giftData.freeCount));
        } else {
            mCountView.setVisibility(GONE);
            tipLayout.setBackgroundResource(R.drawable.game_pk_icon_tip_blue_bg);
            diamond.setVisibility(VISIBLE);
            tip.setText("" + this.giftData.price);
        }
    }

    @Override
    public void onClick(View view) {
        // The view goes to ViewUtils.enableAfterDelay with the fragment's lifecycle only when a
        // PKGameFragment is found for this context.
        BaseFragment fragment = SupportFragmentFinder.findFragment(getContext(), PKGameFragment.class);
        if (fragment != null) {
            ViewUtils.enableAfterDelay(view, fragment.bindToLifecycle());
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show6("网络异常");
            return;
        }
        // The click is reported before the cooldown check, so refused clicks are counted too;
        // reportUseProp below runs only when a gift is actually sent.
        Transfer.getImpl(IGameLinkProvider.class).reportClickProp();
        // A visible countdown label means the cooldown is still running; a missing gift is refused
        // with the same toast.
        if (giftData == null || limitTimeTxt.getVisibility() == VISIBLE) {
            ToastUtil.show6("冷却中");
            return;
        }
        if (pkGameLogic.is2v2()) {
            List<Long> teamMember = pkGameLogic.getOtherTeamMember(pkGameLogic.getMyUid());
            // With fewer than two opposing members, nothing is sent and no toast is shown.
            if (teamMember != null && teamMember.size() > 1) {
                SLog.d("PKGamePropIcon", "sendGift 2v2" +
                        "  uid :%s,Uid: %s", teamMember.get(0), teamMember.get(1));
                // alternate the target between the two opposing team members
                long uid;
                // Example: the first send goes to member 1, the next to member 0, then to member 1
                // again.
                if (teamTurn == 0) {
                    uid = teamMember.get(1);
                    teamTurn = 1;
                } else {
                    uid = teamMember.get(0);
                    teamTurn = 0;
                }
                Transfer.getImpl(IGameLinkProvider.class).reportUseProp();
                pkGameLogic.sendPKGameGift(giftData.giftId, uid, 45, gameId);
            }
        } else {
            Transfer.getImpl(IGameLinkProvider.class).reportUseProp();
            // In 1v1 the game logic supplies the target again on each click.
            pkGameLogic.sendPKGameGift(giftData.giftId, pkGameLogic.get1V1TargetUid(), 45, gameId);
            SLog.d("PKGamePropIcon", "sendGift to uid:%d", pkGameLogic.get1V1TargetUid());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Drops a pending tick so the countdown stops while detached; only a new bindGift starts
        // it again.
        removeCallbacks(countdownTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
