/*
 * Renders one friend in the coin receive-and-return list and handles taps on that row. updateItem
 * stores the row's GetReSendCoin in coin and sets the avatar, nickname, consecutive-gift label and
 * status button. onClick reads that stored coin to open the friend's profile, open a chat, claim a
 * received coin or send one back. Each tap is reported to statistics with the user model's
 * jumpMyCoinFrom source.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;

import java.util.Locale;

public class TaskGetAndSendCoinHolder extends BaseViewHolder<GetReSendCoin> {


    @BindView(R.id.iv_portrait)
    PersonCircleImageView ivPortrait;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_continue_send)
    TextView tvContinueSend;

    @BindView(R.id.iv_send_statue)
    ImageView ivSendStatue;

    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Row data from the last updateItem; onClick does nothing while it is null.
     */
    private GetReSendCoin coin;


    public TaskGetAndSendCoinHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override public int getContentViewId() {
        return R.layout.ww_get_and_send_item;
    }

    @Override
    public void updateItem(GetReSendCoin data, int position) {
        if (data != null) {
            coin = data;
            Image.loadPortrait(data.portrait, ivPortrait);
            tvNick.setText(data.getNickName());

            // The streak label appears only for two or more days, e.g. 3 shows 连赠3天, while a
            // one-day gift hides the label.
            if (data.continueSendDays > 1) {
                tvContinueSend.setText(String.format(Locale.getDefault(), "连赠%d天", data.continueSendDays));
                tvContinueSend.setVisibility(View.VISIBLE);
            } else {
                tvContinueSend.setVisibility(View.GONE);
            }

            // Row 0 hides its divider line.
            if (position == 0) {
                viewLine.setVisibility(View.GONE);
            }

            // Status 1 shows an enabled return button and 0 shows an enabled done button; any
            // other value shows a disabled already-returned icon.
            if (data.sendStatus == 1) {
                ivSendStatue.setImageResource(R.drawable.ww_task_resend_coin_ic);
                ivSendStatue.setEnabled(true);
            } else if (data.sendStatus == 0) {
                ivSendStatue.setImageResource(R.drawable.ww_icon_task_done);
                ivSendStatue.setEnabled(true);
            } else {
                ivSendStatue.setImageResource(R.drawable.ww_task_resended_coin_ic);
                ivSendStatue.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_portrait, R.id.rl_get_and_send_root, R.id.iv_send_statue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_portrait:
                if (coin != null) {
                    //t调出被赠人信息详情
                    WereWolfStatistics.reportSendCoinEvent("icon_click", 1, WerewolfModel.instance.userModel().jumpMyCoinFrom);
                    PersonInfoActivity.navigateFrom(getContext(), coin.uid);
                }
                break;
            case R.id.rl_get_and_send_root:
                if (coin != null) {
                    //跳转至和被赠人会话窗口
                    WereWolfStatistics.reportSendCoinEvent("name_click", 1, WerewolfModel.instance.userModel().jumpMyCoinFrom);
                    MsgUtil.visitMsgChat(getContext(), coin.uid);
                }
                break;
            case R.id.iv_send_statue:
                if (coin != null) {
                    // Only statuses 0 and 1 send a request; any other status does nothing here,
                    // which matches the disabled button set in updateItem.
                    switch (coin.sendStatus) {
                        case 0:
                            // Status 0 claims the coin this friend sent.
                            WereWolfStatistics.reportSendCoinEvent("get_coin", 1, WerewolfModel.instance.userModel().jumpMyCoinFrom);
                            WerewolfModel.instance.userModel().sendReceiveFriendCoin(coin.uid);
                            break;
                        case 1:
                            // Status 1 returns a coin to this friend.
                            WereWolfStatistics.reportSendCoinEvent("return_coin", 1, WerewolfModel.instance.userModel().jumpMyCoinFrom);
                            WerewolfModel.instance.userModel().sendSendFriendCoinReq(coin.uid, 2);
                            break;
                    }
                }
                break;
        }
    }
}
