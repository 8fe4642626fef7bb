/*
 * Single-method callback that receives a task id, a view and a list position.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;

public interface ICompleteTaskLister {
    void onCompleteTask(int taskId,View view,int position);
}
