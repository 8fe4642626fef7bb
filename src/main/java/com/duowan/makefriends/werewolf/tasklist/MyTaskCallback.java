/*
 * Single-method listener that receives an item's position, its view and a task type.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.view.View;

public interface MyTaskCallback {
    void onCompleteTask(int pos, View item, int taskType);
}
