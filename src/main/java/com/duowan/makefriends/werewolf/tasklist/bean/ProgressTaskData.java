/*
 * Task row that adds progress, total and a reward type to TaskData and uses the progress-item
 * layout id as its view type; its setters log each new value before storing it.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.util.log.LogFacade;

public class ProgressTaskData extends TaskData implements BaseAdapterData {
    private static final String TAG = "ProgressTaskData";

    /**
     * Stored as given with no check against total, so progress can be set above total.
     */
    private int progress = 0;
    private int total = 0;
    private int rewardType;

    /**
     * Passes the shared task fields to TaskData, then keeps the progress values exactly as given.
     */
    public ProgressTaskData(int state, int taskId, int coins, String title, int progress, int total, String desc, int rewardType) {
        super(state, taskId, coins, title, desc);
        this.progress = progress;
        this.total = total;
        this.rewardType = rewardType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        LogFacade.info(TAG, "setProgress progress:%d", progress);
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        LogFacade.info(TAG, "setTotal total:%d", total);
        this.total = total;
    }

    public int getRewardType() {
        return rewardType;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_layout_tasklist_progress_item;
    }
}
