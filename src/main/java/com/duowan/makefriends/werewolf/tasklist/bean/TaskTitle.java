/*
 * Header row for the task list that carries an award count and reports the title-item layout id as
 * its view type.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class TaskTitle implements BaseAdapterData {

    public int awardCount;

    public TaskTitle(int awardCount) {
        this.awardCount = awardCount;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_layout_tasklist_title_item;
    }
}
