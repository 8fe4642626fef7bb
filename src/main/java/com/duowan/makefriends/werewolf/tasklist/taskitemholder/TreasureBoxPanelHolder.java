/*
 * Task-list holder whose item view must itself be a TreasureBoxPanel. The constructor hands both
 * callbacks to that panel once. bindData ignores its argument and only asks the panel to refresh
 * itself.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;

import com.duowan.makefriends.werewolf.tasklist.IBoxPressedEvent;
import com.duowan.makefriends.werewolf.tasklist.TreasureBoxPanel;

public class TreasureBoxPanelHolder extends TaskHolder<Object>{
    private TreasureBoxPanel panel;

    public TreasureBoxPanelHolder(View itemView,ICompleteTaskLister completeTaskLister, IBoxPressedEvent boxPressedEvent) {
        super(itemView,completeTaskLister);
        // The cast throws ClassCastException if the holder is created with any other view type.
        panel = (TreasureBoxPanel) itemView;
        panel.setBoxPressedEvent(boxPressedEvent);
        panel.setCompleteTaskLister(completeTaskLister);
    }

    @Override
    public void bindData(Object data) {
        if (panel != null) {
            panel.updateView();
        }
    }
}
