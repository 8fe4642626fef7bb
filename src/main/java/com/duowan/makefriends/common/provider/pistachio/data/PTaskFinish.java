/*
 * Carries one task-finish update. copyFromTaskFinish copies it from a protocol KxdTaskFinish
 * record, and it is then passed to KxdPTask.applyFinish, which uses taskId to pick the task and
 * copies every field except costAmount.
 */
package com.duowan.makefriends.common.provider.pistachio.data;

import com.duowan.makefriends.common.protocol.nano.PTask;

public class PTaskFinish {
    public String taskId;
    public long amount;
    public int taskStatus;
    public int hasFinishedTimes;
    public int totalTimes;
    public long nextAmount;
    public long costAmount;
    public long listAmount;

    @Override
    public String toString() {
        return "PTaskFinish{" +
                "taskId='" + taskId + '\'' +
                ", taskStatus=" + taskStatus +
                ", amount=" + amount +
                ", hasFinishedTimes=" + hasFinishedTimes +
                ", totalTimes=" + totalTimes +
                ", nextAmount=" + nextAmount +
                ", costAmount=" + costAmount +
                ", listAmount=" + listAmount +
                '}';
    }


    public PTaskFinish() {
    }

    /**
     * Each field takes the getter written beside it, for example taskId from getTaskName and
     * taskStatus from getRewardCount, so changing a mapping here changes what applyFinish writes
     * into the task.
     */
    public void copyFromTaskFinish(PTask.KxdTaskFinish kxdTaskFinish) {

        this.taskId=kxdTaskFinish.getTaskName();
        this.taskStatus=kxdTaskFinish.getRewardCount();
        this.amount=kxdTaskFinish.getFinishTime();
        this.hasFinishedTimes=kxdTaskFinish.getState();
        this.totalTimes=kxdTaskFinish.getRank();
        this.nextAmount=kxdTaskFinish.getStartTime();
        this.costAmount=kxdTaskFinish.getEndTime();
        this.listAmount=kxdTaskFinish.getUpdateTime();


    }
}
