/*
 * Task-centre API. Task state goes out through SafeLiveData streams: init, sort, red point, single
 * tasks looked up by id or type, and PK wins. Send methods issue requests, and on methods take the
 * results and app events such as logout, service readiness, phone binding and sharing.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.pistachio.data.PTaskFinish;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public interface IPTask extends ICoreApi {

    /**
     * Emits the task involved when a PK game is won. It is paired with onPkGameWin.
     */
    SafeLiveData<KxdPTask> getPkWinListener();


    /**
     * 获取任务数据ok
     *  0、启动任务中心
     *  1、红点
     *  2、设置EventBus
     */
    SafeLiveData<Integer> getInitListener();


    /**
     *
     * @return
     * 发起排序前，先清空当前列表
     */
    SafeLiveData<Integer> getSortListener();

    /**
     *
     * @return
     *
     * 用于显示任务界面上的红点
     */
    SafeLiveData<Boolean> getRedPointShowState();

    /**
     *
     * @return  对应的任务
     * @param taskId  任务id
     *
     * 根据taskId来查找对应的任务
     */
    SafeLiveData<KxdPTask> getTaskByTaskId(String taskId);

    /**
     *
     * @param taskType 任务类型
     * @return
     *
     * 需要发布任务状态改变通知到指定的订阅者
     * 根据TaskType来获取指定的taskMap，然后取出改变的任务
     *
     *
     */
    SafeLiveData<KxdPTask> getTaskByTaskType(int taskType);

    /**
     *
     * @return
     * @brief  任务列表
     */
    List<KxdPTask> getTaskList();


    /**
     *
     * @param list 任务列表
     * 获取任务数据完成后，自动回调到该方法，获取到任务id对应的打卡、奖励上报类型
     *
     */
    void onGetTaskList(List<KxdPTask> list);


    /**
     * Handles a bonus claim for the task that was sent with sendReceiveBonus.
     */
    void onReceiveBonus(String taskId);

    void onLogout();

    void onSvcReady();

    /**
     * Requests the bonus for one task. The result comes back through onReceiveBonus.
     */
    void sendReceiveBonus(String taskId);

    /**
     * Takes both the task id and the silence value that the caller passes in.
     */
    void onPkGameWin(String taskId, String silence);

    void onBindPhoneFinished();

    void onSharedFinish();

    //按任务类型来处理api


    void sendGetTaskList();

    /**
     * Reports a successful login to the task service.
     */
    void sendLoginSuccess();

    /**
     * @param taskID 任务ID
     *               根据Task类型，选择性展示。
     */
    void sendTaskReport(String taskID);

    /**
     * Requests that the admission fee for the given task be deducted.
     */
    void sendDeductAdmissionFees(String taskID);

    /**
     * Unlike the other send methods, this one returns a boolean result to the caller.
     */
    boolean sendDailyFree();

    /**
     * Takes the finished task report along with the task's type.
     */
    void onTaskReport(PTaskFinish pTaskFinish, int taskType);

    /**
     * Returns the bean cost per game as a long.
     */
    long getCostBeanPreGame();

}
