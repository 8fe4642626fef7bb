/*
 * Groups the single-method callbacks for task events. They cover a balance too low to pay an
 * admission fee, task data being ready, a claimable task, the daily login and the daily free
 * reward.
 */
package com.duowan.makefriends.common.provider.pistachio.callback;

import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;

public interface IPTaskCallback {

    interface IAmountNotEnough {
        void onDeductAdmissionFeesNotEnough();
    }

    interface ITaskDataReady {
        void onTaskReady();
    }

    /**
     * Per the comment below, a claim counts as complete only after the new claimable task has been
     * fetched.
     */
    interface ITaskFinishToGet {
        // 可领取任务回调, 一次领取完成后，重新获取新的领取任务，才算完成
        void onIncrementAcount(KxdPTask kxdPTask);
    }

    interface IDailyLogin {
        void onDailyLoginSuccess(KxdPTask kxdPTask);
    }

    interface IDailyFree {
        void onDailyFree(KxdPTask kxdPTask);
    }
}
