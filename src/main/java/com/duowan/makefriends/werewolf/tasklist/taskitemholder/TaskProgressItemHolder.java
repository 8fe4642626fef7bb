/*
 * Binds one progress-type task row in the task list: a title, an optional description, a progress
 * bar with an "n/total" label, the reward (coins or a special icon) and a state icon that claims
 * the reward. The constructor looks up every view once and attaches a single click listener to the
 * state icon. Each updateItem call copies the task id and coin count into fields, and that
 * listener reads those fields, so a click always acts on the task this recycled holder currently
 * shows. setState decides whether the icon can be clicked at all.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyTaskCallback;
import com.duowan.makefriends.werewolf.tasklist.bean.ProgressTaskData;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Locale;

public class TaskProgressItemHolder extends BaseViewHolder<ProgressTaskData> {
    private static final  String TAG = "TaskProgressItemHolder";

    private View specialRewardIcon;
    private View normalReward;
    private TextView tvDesc;
    private ProgressBar progressBar;
    private TextView progressText;
    private View doubleCoinTip;
    private TextView tvCoins;
    private TextView tvContent;
    private ImageView ivState;

    /**
     * Cached from the last non-null updateItem for the click listener; both stay 0 if the icon is
     * somehow clicked before any task is bound.
     */
    private int coins;
    private int taskId;
    public TaskProgressItemHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        specialRewardIcon = itemView.findViewById(R.id.rl_candy);
        normalReward = itemView.findViewById(R.id.rl_coin);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_box);
        progressText = (TextView) itemView.findViewById(R.id.progress_text);
        doubleCoinTip = itemView.findViewById(R.id.iv_double_coin_tip);
        tvCoins = (TextView) itemView.findViewById(R.id.tv_coins);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        ivState = (ImageView) itemView.findViewById(R.id.iv_state);
        // This fires only while setState has enabled the icon, which happens for state 1 alone.
        ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every registered MyTaskCallback observer receives the task id, the icon view and
                // the reward, and then a "receive_task" event is reported for the same id.
                NotificationCenter.INSTANCE.getObserver(MyTaskCallback.class).onCompleteTask(taskId, ivState, coins);
                WereWolfStatistics.reportTaskEvent("receive_task", taskId, 0);

            }
        });
        YYImageUtils.setPublicImageButtonPressDownStyle(ivState);

    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_tasklist_progress_item;
    }

    @Override
    public void updateItem(ProgressTaskData taskData, int position) {
        // A null item skips every update, so the views keep whatever the previous binding set.
        if (taskData != null) {
            coins = taskData.getCoins();
            taskId = taskData.getTaskId();
            tvCoins.setText(String.valueOf(taskData.getCoins()));
            tvContent.setText(taskData.getTitle());
            setState(taskData.getState());
            // The double-coin tip shows for any multiplier above 1, such as 2, and is hidden for 1
            // or 0.
            int mult = WerewolfModel.instance.userModel().getAwardMultiplier();
            doubleCoinTip.setVisibility(mult > 1 ? View.VISIBLE : View.GONE);
            // For example, progress 3 of total 5 shows "3/5" and fills three fifths of the bar.
            progressText.setText(String.format(Locale.getDefault(), "%d/%d", taskData.getProgress(), taskData.getTotal()));
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. Reversing the order could cap the value at a smaller max left over from
            // a previous row.
            progressBar.setMax(taskData.getTotal());
            progressBar.setProgress(taskData.getProgress());
            if (!StringUtils.isNullOrEmpty(taskData.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(taskData.getDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            // A reward type of exactly 2 shows the special icon, and any other value shows the
            // coin block, so exactly one of the two is ever visible.
            boolean isSpecial = taskData.getRewardType() == 2;
            specialRewardIcon.setVisibility(isSpecial ? View.VISIBLE : View.GONE);
            normalReward.setVisibility(isSpecial ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * State 3 shows the complete icon and state 1 shows the done icon, which is the only clickable
     * case. Every other value falls back to the in-progress icon, disabled.
     */
    private void setState(int state) {
        if (state == 3) {
            ivState.setImageResource(R.drawable.ww_icon_task_complete);
            ivState.setEnabled(false);
        } else if (state == 1) {
            ivState.setImageResource(R.drawable.ww_icon_task_done);
            ivState.setEnabled(true);
        } else {
            ivState.setImageResource(R.drawable.ww_icon_task_doing);
            ivState.setEnabled(false);
        }
    }
}
