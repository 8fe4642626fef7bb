/*
 * Binds the task list's section title row and switches its title image to a double-coin variant
 * when the item's awardCount exceeds 1.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.tasklist.bean.TaskTitle;

public class TaskTitleHolder extends BaseViewHolder<TaskTitle> {
    private static final  String TAG = "TaskTitleHolder";
    private ImageView multiAwardTip;
    public TaskTitleHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        multiAwardTip = (ImageView) itemView.findViewById(R.id.iv_day_task_title);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_tasklist_title_item;
    }

    @Override
    public void updateItem(TaskTitle titleData, int position) {
        // The view is null-checked as well because findViewById returns null when the layout lacks
        // the id. For example, an awardCount of 2 picks the double-coin title, while 1 or 0 keeps
        // the plain one.
        if (multiAwardTip != null && titleData != null) {
            if (titleData.awardCount > 1) {
                multiAwardTip.setImageResource(R.drawable.ww_double_coin_title);
            } else {
                multiAwardTip.setImageResource(R.drawable.ww_icon_task_list_title);
            }
        }
    }
}
