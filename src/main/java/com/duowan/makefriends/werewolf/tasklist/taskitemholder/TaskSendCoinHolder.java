/*
 * Binds one row of the coin exchange list: the friend's portrait, a nickname capped in width, a
 * divider and a send-status icon. Its fields and onClick are attached to views by
 * TaskSendCoinHolder_ViewBinding. updateItem stores the bound item in coin, and onClick reads it
 * later. A tap on the portrait opens the profile, a tap on the row opens a chat, and a tap on the
 * status icon sends a coin request only when sendStatus is 3. Each action first reports a
 * statistic tagged with the user model's jumpMyCoinFrom value.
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
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;

public class TaskSendCoinHolder extends BaseViewHolder<GetReSendCoin> {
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
     * This holds the last non-null item passed to updateItem. While it is still null, every click
     * branch does nothing.
     */
    private GetReSendCoin coin;

    public TaskSendCoinHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_get_and_send_item;
    }

    @Override
    public void updateItem(GetReSendCoin data, int position) {
        if (data != null) {
            this.coin = data;
            Image.loadPortrait(data.portrait, ivPortrait);
            tvNick.setText(data.getNickName());
            // The nickname is capped at four sevenths of the screen width. On a 1080 px screen
            // that is 1080 / 7 * 4 = 617.1, cast down to 617 px.
            tvNick.setMaxWidth((int) (DimensionUtil.getScreenWidth(getContext()) / 7.0f * 4));
            // The first row hides its divider, so no line appears above the top item.
            if (position == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // status 3: coin can still be sent back
            switch (data.sendStatus) {
                case 3:
                    ivSendStatue.setImageResource(R.drawable.ww_task_send_coin_icon);
                    ivSendStatue.setEnabled(true);
                    break;
                // Every status other than 3 shows the sent icon, and the icon is disabled.
                default:
                    ivSendStatue.setImageResource(R.drawable.ww_task_sended);
                    ivSendStatue.setEnabled(false);
            }

        }

    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_portrait, R.id.rl_get_and_send_root, R.id.iv_send_statue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_portrait:
                if (coin != null) {
                    WereWolfStatistics.reportSendCoinEvent("icon_click", 2,
                            WerewolfModel.instance.userModel().jumpMyCoinFrom);
                    PersonInfoActivity.navigateFrom(getContext(), coin.uid);
                }
                break;
            case R.id.rl_get_and_send_root:
                if (coin != null) {
                    WereWolfStatistics.reportSendCoinEvent("name_click", 2,
                            WerewolfModel.instance.userModel().jumpMyCoinFrom);
                    MsgUtil.visitMsgChat(getContext(), coin.uid);
                }
                break;
            case R.id.iv_send_statue:
                if (coin != null) {
                    // The status is checked again here, so a click on the icon sends nothing
                    // unless the currently bound item has status 3.
                    switch (coin.sendStatus) {
                        case 3:
                            WereWolfStatistics.reportSendCoinEvent("give_coin", 2,
                                    WerewolfModel.instance.userModel().jumpMyCoinFrom);
                            WerewolfModel.instance.userModel().sendSendFriendCoinReq(coin.uid, 1);
                            break;
                    }
                }
                break;
        }
    }
}
