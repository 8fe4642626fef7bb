/*
 * Holds one task's display and progress state in mutable public fields. copyFromTaskInfo fills
 * them from a protocol KxdTaskInfo record, and later applyFinish (from a PTaskFinish) or
 * updateFromTask (from another KxdPTask) refreshes them. Both refresh methods act only when the
 * task ids match, and both overwrite the same six progress fields, while title, taskType, isHidden
 * and costAmount keep their first copied values. Instances sort through compareTo, which orders
 * tasks by status and then by listAmount.
 */
package com.duowan.makefriends.common.provider.pistachio.data;

import android.support.annotation.NonNull;

import com.duowan.makefriends.common.protocol.nano.PTask;
import com.duowan.makefriends.framework.slog.SLog;

public class KxdPTask  implements Comparable{

    public String title;
    public String taskId;
    public int taskType;
    public int taskStatus;
    public long amount;
    public int hasFinishedTimes;
    public int totalTimes;
    public long nextAmount;
    public boolean isHidden;
    public long costAmount;
    public long listAmount;
    public boolean taskMaxTimes;

    /**
     * Casts the argument, so passing anything other than a KxdPTask throws ClassCastException; the
     * ordering itself comes from compareTaskOrder.
     */
    @Override
    public int compareTo(@NonNull Object o) {

        return compareTaskOrder((KxdPTask) o);
    }

    public KxdPTask(){

    }

    /**
     * Copies each field from the getter written beside it, for example taskId from getDescription
     * and hasFinishedTimes from getProgress; taskMaxTimes is left untouched and is set on its own.
     */
    public void copyFromTaskInfo(PTask.KxdTaskInfo taskInfo) {
        this.title = taskInfo.getName();
        this.taskId = taskInfo.getDescription();
        this.taskType = taskInfo.getStatus();
        this.taskStatus = taskInfo.getType();
        this.amount = taskInfo.getBeginTime();
        this.nextAmount=taskInfo.getEndTime();
        this.hasFinishedTimes = taskInfo.getProgress();
        this.totalTimes = taskInfo.getMaxProgress();
        this.isHidden = taskInfo.isRepeatable();
        this.costAmount=taskInfo.getCreateTime();
        this.listAmount=taskInfo.getUpdateTime();


    }

    public boolean isTaskMaxTimes() {
        return taskMaxTimes;
    }
    /**
     * Stores the flag and writes it to the log under the PTaskImpl tag.
     */
    public void setTaskMaxTimes(boolean isMaxTimes) {
        taskMaxTimes=isMaxTimes;
        SLog.log("PTaskImpl","taskMaxTimes==" + isMaxTimes);
    }


    @Override
    public String toString() {
        return "PKxdTask{" +
                "title='" + title + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskType=" + taskType +
                ", taskStatus=" + taskStatus +
                ", amount=" + amount +
                ", nextAmount=" + nextAmount +
                ", hasFinishedTimes=" + hasFinishedTimes +
                ", totalTimes=" + totalTimes +
                ", isHidden=" + isHidden +
                ", costAmount=" + costAmount +
                ", listAmount=" + listAmount +
                ", taskMaxTimes=" + taskMaxTimes +
                '}';
    }


    /**
     * Does nothing when the finish record carries another task id; the record's costAmount is not
     * copied.
     */
    public void applyFinish(PTaskFinish taskFinish) {
        if(!taskId.equals(taskFinish.taskId)){
            return ;
        }
        taskStatus = taskFinish.taskStatus;
        amount = taskFinish.amount;
        hasFinishedTimes = taskFinish.hasFinishedTimes;
        totalTimes = taskFinish.totalTimes;
        nextAmount=taskFinish.nextAmount;
        listAmount=taskFinish.listAmount;

    }

    /**
     * Returns a negative number when this task should come first. A task with status 3 and type 1
     * goes after every task that is not; for example, this (3,1) compared with another (2,1)
     * returns 1.
     */
    public int compareTaskOrder(@NonNull KxdPTask task) {
        if (task.taskStatus==3&&task.taskType==1&&!(taskStatus==3&&taskType==1)){
            return -1;
        }

        if (taskStatus==3&&taskType==1&&!(task.taskStatus==3&&task.taskType==1)){
            return 1;
        }

        // With equal statuses the order is ascending by listAmount; for example, 5 against 9 gives
        // -1.
        if(taskStatus == task.taskStatus){
            return listAmount > task.listAmount? 1 : listAmount == task.listAmount ? 0 : -1;
        }else {
            // tasks with status 3 sort after the others
            if(taskStatus == 3){
                return 1;
            }else if(task.taskStatus == 3){
                return -1;
            }
            // Neither status is 3 at this point, so the higher status comes first; for example,
            // this status 2 against another status 1 returns -1.
            return taskStatus > task.taskStatus ? -1 : taskStatus < task.taskStatus ? 1 : 0;
        }
    }

    /**
     * Uses the same id guard and the same six fields as applyFinish, but copies them from a whole
     * KxdPTask instead of a finish record.
     */
    public void updateFromTask(KxdPTask task) {
        if(!taskId.equals(task.taskId)){
            return;
        }
        taskStatus = task.taskStatus;
        amount = task.amount;
        hasFinishedTimes = task.hasFinishedTimes;
        totalTimes = task.totalTimes;
        nextAmount=task.nextAmount;
        listAmount=task.listAmount;
    }
}
