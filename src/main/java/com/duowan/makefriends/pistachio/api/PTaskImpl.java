/*
 * Keeps the client copy of the user's reward tasks, one SafeLiveData per task id, and turns server
 * replies and app events into task reports and UI signals. Requests go out through
 * KxdTaskDispatcher; replies come back through onGetTaskList, onTaskReport and onReceiveBonus,
 * which update the stored task objects in place and repost them. Alongside the map it keeps a
 * bonus counter that drives the red-point live data, two counters that are bumped to signal a
 * re-sort or a list rebuild, and a live data for the pk-win task. onLogout resets this state.
 */
package com.duowan.makefriends.pistachio.api;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.callback.IPTaskCallback;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.pistachio.data.PTaskFinish;
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi;
import com.duowan.makefriends.common.provider.share.callback.ShareCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.pistachio.dispatcher.KxdTaskDispatcher;
import com.duowan.makefriends.pistachio.statis.PistachioStatis;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@HubInject(api = { IPTask.class })
public class PTaskImpl implements IPTask {
    // Keyed by task id; a task keeps the same live data instance across refreshes, so observers
    // stay attached while the stored object is updated in place.
    private Map<String, SafeLiveData<KxdPTask>> taskMap = new ConcurrentHashMap<String, SafeLiveData<KxdPTask>>();
    private SafeLiveData<Boolean> redPointState = new SafeLiveData<>();

    private SafeLiveData<Integer> sortListener = new SafeLiveData<>();
    private SafeLiveData<Integer> initListener = new SafeLiveData<>();

    // Counts non-hidden tasks seen with status 2; the red point shows on the step from 0 to 1 and
    // hides on the step from 1 to 0.
    private AtomicInteger bonusCount = new AtomicInteger(0);

    private SafeLiveData<KxdPTask> pkWinTaskData = new SafeLiveData<>();
    // Taken from the cost amount of the type 6 task on each task list refresh.
    private long costBeanPreGame = 0L;
    // Set once the type 1 task's bonus is claimed at full completion; getTaskList then leaves that
    // task out until logout.
    private boolean taskOneRewarded = false;

    /**
     * 注意，需要用 PTaskImpl.onCreate()初始化
     */
    @Override
    public void onCreate() {
        // notifySort and notifyInitTaskList add one to the current value, and unboxing an unset
        // Integer would throw, so both counters start at zero here.
        sortListener.safeSetValue(0);
        initListener.safeSetValue(0);
    }

    @Override
    public void sendGetTaskList() {
        KxdTaskDispatcher.getInstance().sendGetTaskList();
    }

    @Override
    public void sendTaskReport(String taskId) {
        reportTask(taskId, null, null);
    }

    private void reportTask(String taskId, String gameId, String gameName) {
        KxdTaskDispatcher.getInstance().sendTaskReport(taskId, gameId, gameName);
    }

    @Override
    public void sendReceiveBonus(String taskId) {
        // The claim is sent first; the statistic is only logged when the task is known locally.
        KxdTaskDispatcher.getInstance().sendReceiveBonus(taskId);
        SafeLiveData<KxdPTask> liveData = getTaskByTaskId(taskId);
        if (liveData == null) {
            return;
        }
        KxdPTask task = liveData.safeGetValue();
        if (task == null) {
            return;
        }
        PistachioStatis.getInstance().reportTask("receive_click", task.taskType);
    }

    @Override
    public void onReceiveBonus(String taskId) {
        SafeLiveData<KxdPTask> liveData = getTaskByTaskId(taskId);
        if (liveData != null) {
            KxdPTask task = liveData.safeGetValue();
            if (task != null) {
                // Only a task finished as many times as its total ends here, taking status 3,
                // lowering the bonus count and triggering a re-sort; otherwise the task is just
                // reposted.
                if (task.hasFinishedTimes == task.totalTimes) {
                    task.taskStatus = 3;
                    SLog.info("PTaskImpl", "onReceiveBonus change taskStatus = KXD_TASK_END");
                    onBonusCleared(task);
                    notifySort();

                    if (task.taskType == 1) {
                        // 彻底隐藏新手任务
                        taskOneRewarded = true;
                    }

                    Transfer.getDispatcher(IPTaskCallback.ITaskFinishToGet.class).onIncrementAcount(task);
                }
                liveData.safePostValue(task);
            }
        }
    }

    @Override
    public void onTaskReport(PTaskFinish finish, int errorCode) {
        SafeLiveData<KxdPTask> liveData = getTaskByTaskId(finish.taskId);
        if (liveData != null) {
            KxdPTask task = liveData.safeGetValue();
            if (task != null) {
                // The max-times flag is true only for code 9600 and is cleared for every other
                // code.
                task.setTaskMaxTimes(errorCode == 9600);
                // 9601 leads to a not-enough notice (for type 6 tasks only), 9600 changes nothing
                // more, and 0 applies the finish; the daily-free and pk-win notices below run for
                // every code.
                if (errorCode == 9601) {
                    notifyDeductFeesNotEnough(task);
                } else if (errorCode == 9600) {
                    // do nothing
                } else if (errorCode == 0) {
                    // 成功
                    boolean isNotifySort = finish.taskStatus != task.taskStatus;
                    task.applyFinish(finish);
                    liveData.safePostValue(task);

                    notifySortIfChanged(isNotifySort);
                    if (isNotifySort) {
                        notifyRedPointIfNeeded(task, finish);
                    }
                    notifyDailyLoginSuccess(finish);
                }
                notifyDailyFree(task);
                notifyPkWin(task);
            }
        }
    }

    private void notifyDeductFeesNotEnough(KxdPTask task) {
        if (task.taskType == 6) {
            Transfer.getDispatcher(IPTaskCallback.IAmountNotEnough.class).onDeductAdmissionFeesNotEnough();
        }
    }

    private void notifyPkWin(KxdPTask task) {
        if (task.taskType == 2) {
            SLog.info("HappyBean.PTaskImpl", "notifyPkWin");
            pkWinTaskData.safePostValue(task);
        }
    }

    private void notifyRedPointIfNeeded(KxdPTask task, PTaskFinish finish) {
        // 红点
        if (!task.isHidden) {
            // The red point only counts a report that moved the task into status 2.
            if (finish.taskStatus == 2) {
                SLog.info("PTaskImpl", "notifyRedPointShow");
                onBonusAdded(task);
            }
        }
    }

    private void onBonusAdded(KxdPTask task) {
        // 红点
        if (!task.isHidden) {
            // Example: a count of 0 becomes 1 and posts true; a second bonus makes it 2 and posts
            // nothing.
            if (bonusCount.incrementAndGet() == 1) {
                redPointState.safePostValue(true);
            }
        }
    }

    private void onBonusCleared(KxdPTask task) {
        SLog.info("PTaskImpl", "current bonusCount:" + bonusCount.get());
        // 红点
        if (!task.isHidden) {
            // Hidden tasks never raised the count, so they are skipped here as well.
            if (bonusCount.decrementAndGet() == 0) {
                SLog.info("PTaskImpl", "notifyRedPointDissmiss");
                redPointState.safePostValue(false);
            }
        }
    }

    private void notifySortIfChanged(boolean isNotifySort) {
        // 发生任务状态变化
        if (isNotifySort) {
            notifySort();
        }
    }

    private void notifySort() {
        SLog.info("PTaskImpl", "notifySort");
        // Observers are signalled by a changing number; each call raises the value by one.
        sortListener.safePostValue(sortListener.safeGetValue() + 1);
    }

    private void notifyDailyLoginSuccess(PTaskFinish finish) {
        SafeLiveData<KxdPTask> dailyLogin = getTaskByTaskType(4);
        if (dailyLogin != null) {
            KxdPTask loginTask = dailyLogin.safeGetValue();
            // The finish must belong to the type 4 task itself, so only that task reaching status
            // 3 reports a daily login success.
            boolean isLoginData = loginTask != null && loginTask.taskId.equals(finish.taskId);
            if (isLoginData && finish.taskStatus == 3) {
                SLog.info("HappyBean.PTaskImpl", "notifyDailyLoginSuccess");
                Transfer.getDispatcher(IPTaskCallback.IDailyLogin.class).onDailyLoginSuccess(loginTask);
            }
        }
    }

    private void notifyDailyFree(KxdPTask task) {
        if (task.taskType == 5) {
            SLog.info("HappyBean.PTaskImpl", "notifyDailyFreeTask");
            Transfer.getDispatcher(IPTaskCallback.IDailyFree.class).onDailyFree(task);
        }
    }

    private void notifyInitTaskList() {
        SLog.info("PTaskImpl", "notifyInitTasklist");
        initListener.safePostValue(initListener.safeGetValue() + 1);
    }

    private Set<String> staleTaskIds = new HashSet<>();

    @Override
    public synchronized void onGetTaskList(List<KxdPTask> dataList) {
        // 重置红点数量 防止刷新过程中重复加数
        resetRedPointCount();

        boolean needNotifyInit = false;

        for (KxdPTask task : dataList) {
            String taskKey = task.taskId;
            staleTaskIds.remove(taskKey);
            SafeLiveData<KxdPTask> liveData = getTaskByTaskId(taskKey);
            if (liveData == null) {
                liveData = new SafeLiveData<>();
                liveData.safeSetValue(task);
                taskMap.put(taskKey, liveData);
                needNotifyInit = true;
            } else {
                KxdPTask storedTask = liveData.safeGetValue();
                storedTask.updateFromTask(task);
                liveData.safePostValue(storedTask);
            }

            // 处理红点数量
            if (task.taskStatus == 2){
                onBonusAdded(task);
            }
        }

        // 任务数目变化或者发生新任务
        if (needNotifyInit || dataList.size() != taskMap.size()) {
            // The size check runs before removal, so a list that only dropped tasks still triggers
            // removal and the init notice.
            if (dataList.size() != taskMap.size()) {
                removeStaleTasks();
            }
            notifyInitTaskList();
            Transfer.getDispatcher(IPTaskCallback.ITaskDataReady.class).onTaskReady();
        }

        // Prepares the stale set for the next refresh with every key now in the map.
        staleTaskIds.addAll(taskMap.keySet());

        // If no type 6 task exists, the previous cost value is kept.
        initCostBeanPreGame();
    }

    private void removeStaleTasks() {
        Iterator<String> iterator = staleTaskIds.iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            SafeLiveData<KxdPTask> remove = taskMap.remove(key);
            if (remove != null) {
                KxdPTask task = remove.safeGetValue();
                if (task != null) {
                    SLog.info("PTaskImpl", "removedTask:" + task.title);
                }
            }
        }
    }

    private void initCostBeanPreGame() {
        SafeLiveData<KxdPTask> task = getTaskByTaskType(6);
        if (task != null && task.safeGetValue() != null) {
            costBeanPreGame = task.safeGetValue().costAmount;
        }
        SLog.info("PTaskImpl", "initCostBeanPreGame, costBeanPreGame=" + costBeanPreGame);
    }

    private void resetRedPointCount() {
        SLog.info("PTaskImpl", "resetRedPointCount");
        bonusCount.set(0);
        redPointState.safePostValue(false);
    }

    @Override
    public SafeLiveData<KxdPTask> getTaskByTaskId(String taskId) {
        return taskMap.get(taskId);
    }

    @Override
    public List<KxdPTask> getTaskList() {
        List<KxdPTask> taskList = new ArrayList<>();
        Collection<SafeLiveData<KxdPTask>> values = taskMap.values();
        if (values != null) {
            for (SafeLiveData<KxdPTask> liveData : values) {
                KxdPTask temp = liveData.safeGetValue();
                if (!temp.isHidden) {
                    // 快速入门报名任务完成任务领取奖励后永久隐藏
                     if (temp.taskType != 1 || !taskOneRewarded) {
                         taskList.add(temp);
                     }
                }
            }
        }
        return taskList;
    }

    @Override
    public SafeLiveData<KxdPTask> getTaskByTaskType(int taskType) {
        Collection<SafeLiveData<KxdPTask>> values = taskMap.values();
        if (values != null) {
            for (SafeLiveData<KxdPTask> liveData : values) {
                KxdPTask task = liveData.safeGetValue();
                if (task != null && task.taskType == taskType) {
                    return liveData;
                }
            }
        }
        return null;
    }

    @Override
    public SafeLiveData<Boolean> getRedPointShowState() {
        return redPointState;
    }

    @Override
    public SafeLiveData<Integer> getSortListener() {
        return sortListener;
    }

    @Override
    public SafeLiveData<Integer> getInitListener() {
        return initListener;
    }

    @Override
    public void onPkGameWin(String gameId, String gameName) {
        SLog.info("HappyBean.PTaskImpl", "onPkGameWin");
        SafeLiveData<KxdPTask> liveData = getTaskByTaskType(2);
        KxdPTask task;
        if (liveData != null && (task = liveData.safeGetValue()) != null) {
            // At or past the limit no report is sent; the task is flagged at max and posted to the
            // pk-win live data locally instead.
            if (task.hasFinishedTimes >= task.totalTimes) {
                // 不请求，个人上限已满
                SLog.info("HappyBean.PTaskImpl", "onPkGameWin no send because max id=" + gameId + " name=" + gameName);
                task.setTaskMaxTimes(true);
                pkWinTaskData.safePostValue(task);
            } else {
                reportTask(task.taskId, gameId, gameName);
                SLog.info("HappyBean.PTaskImpl", "onPkGameWin sendTaskReport id=" + gameId + " name=" + gameName);
            }
        }
    }

    @Override
    public SafeLiveData<KxdPTask> getPkWinListener() {
        return pkWinTaskData;
    }

    @Override
    public void onBindPhoneFinished() {
        SLog.info("PTaskImpl", "onBindPhoneFinished");
        // Asks for a certify status refresh, then reports the type 1 task only while it is in
        // status 1.
        Transfer.getImpl(ICertifyApi.class).requestStatus();
        SafeLiveData<KxdPTask> bindPhone = getTaskByTaskType(1);
        if (bindPhone != null && bindPhone.safeGetValue() != null) {
            KxdPTask task = bindPhone.safeGetValue();
            if (task.taskStatus == 1) {
                sendTaskReport(task.taskId);
                SLog.info("PTaskImpl", "onBindPhoneFinished sendTaskReport");
            }
        }
    }

    // Subscribed in onSvcReady and unsubscribed on logout; every completion goes to
    // onSharedFinish, whatever its int argument.
    private ShareCallback.OnShareComplete shareCallback = new ShareCallback.OnShareComplete() {
        @Override
        public void onComplete(int i) {
            onSharedFinish();
        }
    };

    @Override
    public void onSharedFinish() {
        // The type 3 task is looked up through the IPTask implementation that Transfer returns
        // rather than through this instance directly.
        SafeLiveData<KxdPTask> task = Transfer.getImpl(IPTask.class).getTaskByTaskType(3);
        if (task != null && task.safeGetValue() != null) {
            if (task.safeGetValue().taskStatus == 1) {
                sendTaskReport(task.safeGetValue().taskId);
                SLog.info("PTaskImpl", "onSharedFinish sendTaskReport");
            }
        }
    }

    @Override
    public void sendLoginSuccess() {
        SafeLiveData<KxdPTask> dailyLogin = getTaskByTaskType(4);
        KxdPTask task;
        if (dailyLogin != null && (task = dailyLogin.safeGetValue()) != null && task.taskStatus == 1) {
            sendTaskReport(task.taskId);
            SLog.info("HappyBean.PTaskImpl", "onLoginSuccess sendTaskReport");
        }
    }

    @Override
    public boolean sendDailyFree() {
        SLog.info("PTaskImpl", "onDailyFree");
        SafeLiveData<KxdPTask> dailyFree = getTaskByTaskType(5);
        KxdPTask freeTask;
        if (dailyFree != null && (freeTask = dailyFree.safeGetValue()) != null && freeTask.taskStatus == 1) {
            sendTaskReport(freeTask.taskId);
            SLog.info("HappyBean.PTaskImpl", "onDailyFree sendTaskReport");
            return true;
        }
        return false;
    }

    @Override
    public void sendDeductAdmissionFees(String gameId) {
        SLog.info("HappyBean.PTaskImpl", "sendDeductAdmissionFees:" + gameId);
        // The pk-win state is cleared on every call, even when the game is unknown or not mode 1;
        // only then is the game checked.
        KxdPTask taskData = pkWinTaskData.safeGetValue();
        if (taskData != null) {
            taskData.setTaskMaxTimes(false);
        }
        pkWinTaskData.safeSetValue(null);

        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (gameEntity == null || gameEntity.gameMode != 1) {
            return;
        }
        SafeLiveData<KxdPTask> admissionFees = getTaskByTaskType(6);
        KxdPTask admissionFeesTask;
        // Only a type 6 task in status 1 is reported, carrying the game id and the game entity's
        // name.
        if (admissionFees != null && (admissionFeesTask = admissionFees.safeGetValue()) != null && admissionFeesTask.taskStatus == 1) {
            reportTask(admissionFeesTask.taskId, gameId, gameEntity.gameName);
            SLog.info("HappyBean.PTaskImpl", "sendDeductAdmissionFees sendTaskReport");
        }
    }

    @Override
    public void onSvcReady() {
        // The share callback is registered before the first task list request.
        Transfer.subscribe(shareCallback);
        sendGetTaskList();
    }

    @Override
    public long getCostBeanPreGame() {
        return costBeanPreGame;
    }

    @Override
    public void onLogout() {
        // Clears the tasks and puts the red point, both counters, the bonus count, the cost and
        // the rewarded flag back to their starting values.
        taskMap.clear();
        redPointState.safeSetValue(false);
        sortListener.safeSetValue(0);
        initListener.safeSetValue(0);
        bonusCount.set(0);
        costBeanPreGame = 0L;
        taskOneRewarded = false;
        Transfer.unSubscribe(shareCallback);
    }
}
