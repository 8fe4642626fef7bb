/*
 * Shows how many red-packet games remain, as a self-inflating vertical card, and offers
 * invite-code entry and a share dialog to earn more. On construction it registers with
 * NotificationCenter, inflates and binds its children and asks FaceDanceSingleLogic for the
 * remaining count. The count then arrives in onRemainGameCountAck, and each verified invite can
 * add one. Every method that changes remainGameTimes also rewrites the count label, and the
 * observer is removed when the view leaves its window.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.yy.androidlib.util.notification.NotificationCenter;

public class RedPacketGameStatusCard extends LinearLayout implements SingleGameCallback.JoinGameCallback, RedPacketInviteCallback.InviteVerifyListener {
    /**
     * Set by the finish screen and passed to the share dialog.
     */
    boolean isFromFinish = false;
    @BindView(R.id.tv_write_invite_code)
    TextView mTvWriteInviteCode;
    @BindView(R.id.tv_current_times)
    TextView mTvCurrentTimes;
    @BindView(R.id.tv_add_game_times)
    TextView mTvAddGameTimes;

    /**
     * Starts at 0, so the finish screen's play-again check refuses to join until the first count
     * arrives.
     */
    int remainGameTimes = 0;

    public RedPacketGameStatusCard(Context context) {
        super(context);
        init(context);
    }

    public RedPacketGameStatusCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPacketGameStatusCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setInviteCodeVisible(boolean visible) {
        mTvWriteInviteCode.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shared by all three constructors. Registration happens before the count query below, and the
     * label is bound before that query is sent.
     */
    private void init(Context context) {
        NotificationCenter.INSTANCE.addObserver(this);
        inflate(context, R.layout.ww_include_red_packet_game_status, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ww_white_round_rect);
        FaceDanceSingleLogic.getInstance().queryRemainGameCount();
        Typeface fontFace = Typeface.createFromAsset(getResources().getAssets(),
                "fonts/DINCond-Black.otf");
        mTvCurrentTimes.setTypeface(fontFace);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in init.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @OnClick({R.id.tv_write_invite_code, R.id.tv_current_times, R.id.tv_add_game_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_invite_code:
                InviteVerifyDialog.show();
                break;
            case R.id.tv_add_game_times:
                // tv_current_times is also bound for clicks, but it falls to default and does
                // nothing.
                RedPacketShareDialog.show2(isFromFinish);
                break;
            default:
                break;
        }
    }

    public int getRemainGameTimes() {
        return remainGameTimes;
    }

    public void decrementGameTimes() {
        // Never goes below 0; at 0 the call changes nothing.
        if(remainGameTimes>0) {
            remainGameTimes--;
            mTvCurrentTimes.setText(""+remainGameTimes);
        }
    }

    @Override
    public void onRemainGameCountAck(int count) {
        remainGameTimes = count;
        mTvCurrentTimes.setText(""+remainGameTimes);
    }

    public void setRemainGameTimes(int count) {
        remainGameTimes = count;
        mTvCurrentTimes.setText(""+remainGameTimes);
    }

    // A verified invite adds one game, unless the count is already 30
    @Override
    public void onRedPacketInviteVerify() {
        if(remainGameTimes != 30) {
            remainGameTimes++;
            setRemainGameTimes(remainGameTimes);
        }
    }

    public void setFromFinish(boolean fromFinish) {
        isFromFinish = fromFinish;
    }
}
