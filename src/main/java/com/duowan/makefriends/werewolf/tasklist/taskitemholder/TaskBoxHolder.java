/*
 * Shows the treasure-box panel at the head of the task list: a daily-task box plus wood, silver
 * and metal box sellers. The constructor finds the four widgets, sets their images and timer
 * totals, and resumes any seller cooldown that is still running in the werewolf user model.
 * updateItem then routes each server box record to one of the four widgets by its box type.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.TreasureBox;
import com.duowan.makefriends.werewolf.tasklist.TreasureBoxSeller;
import com.duowan.makefriends.werewolf.tasklist.bean.BoxListInfo;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import nativemap.java.Types;

/**
 * 任务列表头部宝箱ViewHolder
 */
public class TaskBoxHolder extends BaseViewHolder<BoxListInfo> {

    private TreasureBox dayTaskBox;
    private TreasureBoxSeller woodSeller;
    private TreasureBoxSeller silverSeller;
    private TreasureBoxSeller metalSeller;

    public TaskBoxHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        dayTaskBox = (TreasureBox) itemView.findViewById(R.id.day_task_box);
        woodSeller = (TreasureBoxSeller) itemView.findViewById(R.id.seller_wood);
        silverSeller = (TreasureBoxSeller) itemView.findViewById(R.id.seller_silver);
        metalSeller = (TreasureBoxSeller) itemView.findViewById(R.id.seller_metal);

        dayTaskBox.setImageResource(R.drawable.ww_icon_treasure_box_metal);
        woodSeller.setImageResource(R.drawable.ww_icon_treasure_box_seller_wood);
        silverSeller.setImageResource(R.drawable.ww_icon_treasure_box_seller_silver);
        metalSeller.setImageResource(R.drawable.ww_icon_treasure_box_seller_metal);

        // Timer totals per seller are wood 10000, silver 15000 and metal 20000; the resume calls
        // below subtract from these same totals.
        woodSeller.setTimerProgress(10000);
        silverSeller.setTimerProgress(15000);
        metalSeller.setTimerProgress(20000);

        WerewolfUserModel userModel = WerewolfModel.instance.userModel();
        // A positive cooldown means the timer is mid-run, so progress starts at the total minus
        // the remaining time. For example, a metal seller with 5000 left starts at 15000.
        if (userModel.getCoinGoldCoolTime() > 0) {
            metalSeller.showCurrentProgressBar(20000 - userModel.getCoinGoldCoolTime());
        }
        if (userModel.getCoinSliverCoolTime() > 0) {
            silverSeller.showCurrentProgressBar(15000 - userModel.getCoinSliverCoolTime());
        }
        if (userModel.getCoinWoodCoolTime() > 0) {
            woodSeller.showCurrentProgressBar(10000 - userModel.getCoinWoodCoolTime());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_treasurebox_panel;
    }

    @Override
    public void updateItem(BoxListInfo data, int position) {
        // Null data or an empty box list leaves every widget unchanged.
        if (data != null && !FP.empty(data.boxInfo)) {
            for (Types.SWerewolfBoxInfo b : data.boxInfo) {
                // Types 1 to 3 and any unknown type go to the daily box; 5 goes to wood, 6 to
                // silver and 7 to metal. When several records map to the same widget, each is
                // applied in list order, so the later ones are applied after the earlier ones.
                switch (b.boxType) {
                    case 1:
                    case 2:
                    case 3:
                        dayTaskBox.updateView(b);
                        break;
                    case 7:
                        metalSeller.updateView(b);
                        break;
                    case 6:
                        silverSeller.updateView(b);
                        break;
                    case 5:
                        woodSeller.updateView(b);
                        break;
                    default:
                        dayTaskBox.updateView(b);
                        break;
                }
            }
        }
    }
}
