/*
 * Shows one task in the task list: its title, optional description, coin reward, a state button
 * and a double-coin tip. updateItem copies the task id and coins into fields and sets the button
 * image and enabled flag from the task state. It then replaces the button's click handler, which
 * reads those fields when tapped. A tap in state 1 reports completion to MyTaskCallback observers,
 * and a tap in state 4 on task 100 opens phone binding.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyTaskCallback;
import com.duowan.makefriends.werewolf.tasklist.bean.TaskData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.personalcenter.PersonAccountManager;

public class TaskItemHolder extends BaseViewHolder<TaskData> {

    private TextView tvCoins;
    private TextView tvContent;
    private TextView tvContentDesc;
    private ImageView ivState;
    /**
     * Reward and id from the last bound task, read by the click listener created in
     * setTaskProcessEvent.
     */
    private int coins;
    private int taskId;
    private View doubleCoinTip;

    public TaskItemHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        doubleCoinTip = itemView.findViewById(R.id.iv_double_coin_tip);
        tvCoins = (TextView) itemView.findViewById(R.id.tv_coins);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvContentDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
        ivState = (ImageView) itemView.findViewById(R.id.iv_state);
        YYImageUtils.setPublicImageButtonPressDownStyle(ivState);
    }


    /**
     * Maps each state to an image and an enabled flag: 1 is done and tappable, 3 is already
     * claimed and disabled, 4 is to-do and tappable, and every other value is in progress and
     * disabled. The default branch sits between the cases but only catches unmatched values, so
     * its position does not change the result.
     */
    private void setState(int state) {
        switch (state) {
            //完成
            case 1:
                ivState.setImageResource(R.drawable.ww_icon_task_done);
                ivState.setEnabled(true);
                break;
            //未完成
            default:
                ivState.setImageResource(R.drawable.ww_icon_task_doing);
                ivState.setEnabled(false);
                break;
            //已领取
            case 3:
                ivState.setImageResource(R.drawable.ww_icon_task_complete);
                ivState.setEnabled(false);
                break;
            case 4:
                ivState.setImageResource(R.drawable.ww_icon_task_to_do);
                ivState.setEnabled(true);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_tasklist_item;
    }

    @Override
    public void updateItem(TaskData data, int position) {
        if (data != null) {
            this.coins = data.getCoins();
            this.taskId = data.getTaskId();
            tvCoins.setText(String.valueOf(data.getCoins()));
            tvContent.setText(data.getTitle());
            // A null or empty description hides the description line.
            if (StringUtils.isNullOrEmpty(data.getDesc())) {
                tvContentDesc.setVisibility(View.GONE);
            } else {
                tvContentDesc.setVisibility(View.VISIBLE);
                tvContentDesc.setText(data.getDesc());
            }
            setState(data.getState());
            setTaskProcessEvent(data);

            // The tip shows only when the current multiplier is above 1; for example, 2 shows it,
            // while 1 or 0 hides it.
            doubleCoinTip.setVisibility(
                WerewolfModel.instance.userModel().getAwardMultiplier() <= 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void setTaskProcessEvent(TaskData data) {
        if (ivState != null) {
            // Clearing first stops a recycled row from keeping the previous task's handler when
            // the new state attaches none.
            ivState.setOnClickListener(null);
            switch (data.getState()) {
                case 1:
                    ivState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the current taskId, the state button and coins to
                            // MyTaskCallback observers through NotificationCenter.
                            NotificationCenter.INSTANCE.getObserver(MyTaskCallback.class).onCompleteTask(
                                taskId, ivState, coins);
                            WereWolfStatistics.reportTaskEvent("receive_task", taskId, 0);
                        }
                    });
                    break;
                case 4:
                    // task 100 is finished by binding a phone number
                    if (data.getTaskId() == 100) {
                        ivState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PersonAccountManager.navBindPhoneNumberWeb(
                                    VLApplication.instance().getCurrentActivity());
                                WereWolfStatistics.reportTaskEvent("go_to_finish_mb_bing", taskId, 0);
                                PersonAccountManager.getInstance().updateBindPhoneWay(1);
                            }
                        });
                    }
            }
        }
    }
}
