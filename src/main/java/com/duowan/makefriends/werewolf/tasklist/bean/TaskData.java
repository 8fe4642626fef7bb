/*
 * Base task row holding state, id, coin reward, title and description, used directly for the plain
 * task-list layout and extended by ProgressTaskData. The setters for state, coins and title log
 * the task id with the new value before storing it; setTaskId and setDesc do not log.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.util.log.LogFacade;

public class TaskData implements BaseAdapterData {
    private static final String TAG = "TaskData";

    private int state;
    private int taskId;
    private String title;
    private int coins = 0;
    private String desc;

    public TaskData(int state, int taskId, int coins, String title, String desc) {
        this.state = state;
        this.taskId = taskId;
        this.coins = coins;
        this.title = title;
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        LogFacade.info(TAG, "setTotal taskId:%d state:%d", getTaskId(), state);
        this.state = state;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        LogFacade.info(TAG, "setTotal taskId:%d coins:%d", getTaskId(), coins);
        this.coins = coins;
    }

    /**
     * Null becomes an empty string, unlike getDesc, which returns the stored value even when it is
     * null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        LogFacade.info(TAG, "setTotal taskId:%d title:%d", getTaskId(), title);
        this.title = title;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * ProgressTaskData overrides this to pick its own layout while reusing these fields.
     */
    @Override
    public int getItemViewType() {
        return R.layout.ww_layout_tasklist_item;
    }
}
