/*
 * Drives the werewolf task list screen. It sends requests through WerewolfModel's user and gift
 * models, and when callbacks arrive it rebuilds display data from the models' cached state and
 * pushes it to an IMyTaskListView. On each refresh the list is assembled from scratch: an optional
 * box row comes first, then a title row and task rows made by joining daily task info with task
 * config by task id. Every call to the view is guarded by a null check. The constructor registers
 * with NotificationCenter, and destroy() unregisters from it and from NativeMapModel, so each
 * presenter should be paired with a destroy() call.
 */
package com.duowan.makefriends.werewolf.tasklist.presenter;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.tasklist.bean.BoxListInfo;
import com.duowan.makefriends.werewolf.tasklist.bean.OpenedBoxInfo;
import com.duowan.makefriends.werewolf.tasklist.bean.ProgressTaskData;
import com.duowan.makefriends.werewolf.tasklist.bean.TaskData;
import com.duowan.makefriends.werewolf.tasklist.bean.TaskTitle;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class MyTaskListPresenter implements IWWGiftCallback.ICoinCallback, IWWUserCallback.IItem, IWWUserCallback.IMyPriv, IWWUserCallback.IMyTaskPrivCount, IWWUserCallback.IShowTaskPoint, IWWUserCallback.ITask {
    private static final String TAG = "MyTaskListPresenter";
    private IMyTaskListView view;
    /**
     * Type from the latest sendGetBoxTip call, so onBoxTipUpdate can tell the view which box the
     * tip is for; if requests overlap, the last type wins.
     */
    private int boxType;

    public MyTaskListPresenter(IMyTaskListView view) {
        this.view = view;
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public String getBoxTip(int type) {
        return WerewolfModel.instance.userModel().getBoxTip(type);
    }

    /**
     * Types 1 to 3 and any unlisted type get the daily chest title, while 5, 6 and 7 get wooden,
     * silver and gold; for example 4 falls to the default and 6 gives the silver title.
     */
    public String getBoxTitle(int type) {
        String str = "";
        switch (type) {
            case 1:
            case 2:
            case 3:
                str = "每日宝箱";
                break;
            case 5:
                str = "木宝箱";
                break;
            case 6:
                str = "银宝箱";
                break;
            case 7:
                str = "金宝箱";
                break;
            default:
                str = "每日宝箱";
        }
        return str;
    }

    public void sendGetBoxTip(int type) {
        boxType = type;
        WerewolfModel.instance.userModel().sendGetBoxTip(type);
    }

    /**
     * Row order is fixed: the box row first, when box info exists, then a title row carrying the
     * award multiplier followed by the task rows. The title is added only when there is at least
     * one task, so with no boxes and no tasks the result is an empty list.
     */
    public List<BaseAdapterData> getMyAllList() {
        List<BaseAdapterData> datas = new ArrayList<>();
        List<Types.SWerewolfBoxInfo> list = WerewolfModel.instance.userModel().getBoxInfo();
        if (!FP.empty(list)) {
            datas.add(new BoxListInfo(list));
        }
        List<BaseAdapterData> taskList = getMyTaskList();
        if (!FP.empty(taskList)) {
            datas.add(new TaskTitle(WerewolfModel.instance.userModel().getAwardMultiplier()));
            datas.addAll(taskList);
        }
        return datas;
    }

    /**
     * Rows follow the order of taskInfos. Each info takes the first config with the same taskId
     * because of the break, and an info with no matching config is dropped. If either list is
     * empty the result is empty.
     */
    private List<BaseAdapterData> getMyTaskList() {
        List<Types.SWerewolfDailyTaskConfig> taskConfigs = WerewolfModel.instance.userModel().getDailyTaskConfig();
        List<Types.SWerewolfDailyTaskInfo> taskInfos = WerewolfModel.instance.userModel().getDailyTaskInfo();
        List<BaseAdapterData> taskdatas = new ArrayList<>();
        if (!FP.empty(taskInfos) && !FP.empty(taskConfigs)) {
            for (Types.SWerewolfDailyTaskInfo taskInfo : taskInfos) {
                for (Types.SWerewolfDailyTaskConfig taskConfig : taskConfigs) {
                    if (taskInfo.taskId == taskConfig.taskId) {
                        BaseAdapterData taskData = genTaskData(taskInfo, taskConfig);
                        taskdatas.add(taskData);
                        break;
                    }
                }
            }
        }
        return taskdatas;
    }

    /**
     * Value and type come only from the first award; with no awards, value stays 0 and type stays
     * -1. When needCount is above 1 a progress row is built, so needCount 3 with completeTimes 1
     * gives a progress item; otherwise a plain TaskData is built without the award type.
     */
    private BaseAdapterData genTaskData(Types.SWerewolfDailyTaskInfo taskInfo, Types.SWerewolfDailyTaskConfig taskConfig) {
        int taskValue = 0;
        if (FP.size(taskConfig.awards) > 0) {
            taskValue = taskConfig.awards.get(0).awardCount;
        }
        int taskType = -1;
        if (FP.size(taskConfig.awards) > 0) {
            taskType = taskConfig.awards.get(0).awardType;
        }
        return taskConfig.needCount > 1 ? new ProgressTaskData(taskInfo.taskStatus, taskConfig.taskId, taskValue, taskConfig.title, taskInfo.completeTimes, taskConfig.needCount, taskConfig.description, taskType)
                : new TaskData(taskInfo.taskStatus, taskConfig.taskId, taskValue, taskConfig.title, taskConfig.description);
    }

    /**
     * Requests only the configs the model has not cached yet, so calling this again after both are
     * loaded sends nothing.
     */
    public void sendQueryConfig() {
        if (FP.empty(WerewolfModel.instance.userModel().getPrivConfig())) {
            WerewolfModel.instance.userModel().sendGetPrivConfig();
        }
        if (FP.empty(WerewolfModel.instance.userModel().getItemConfig())) {
            WerewolfModel.instance.userModel().sendGetItemConfig();
        }
    }

    public void sendGetMyTaskList() {
        LogFacade.info(TAG, "getMyTaskList");
        WerewolfModel.instance.userModel().sendGetUserDailyTask();
    }

    public void queryMyWerewolfProps() {
        LogFacade.info(TAG, "queryMyWerewolfProps");
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
    }

    public long getMyCoins() {
        long result = WerewolfModel.instance.giftModel().getWerewolfGoldCoinCount();
        LogFacade.debug(TAG, "getMyCoins:" + result);
        return result;
    }

    /**
     * Returns whatever sendGetTaskAward reports; the list and coin refresh happen later in
     * onAwardGet, not here.
     */
    public boolean completeTask(int taskId) {
        LogFacade.info(TAG, "completeTask:" + taskId);
        return WerewolfModel.instance.userModel().sendGetTaskAward(taskId);
    }


    public void destroy() {
        LogFacade.info(TAG, "destroy");
        NotificationCenter.INSTANCE.removeObserver(this);
        NativeMapModel.removeCallback(this);
    }

    @Override
    public void onDailyTaskUpdated() {
        LogFacade.info(TAG, "onDailyTaskUpdated response");
        if (view != null) {
            view.updateView(getMyAllList());
        }
    }

    @Override
    public void onBoxInfoUpdated() {
        LogFacade.info(TAG, "onBoxInfoUpdated response");
        if (view != null) {
            view.updateView(getMyAllList());
        }
    }

    @Override
    public void onBoxOpened(int boxType, Types.SWerewolfBonusInfo bonusInfo) {
        LogFacade.info(TAG, "onBoxInfoUpdated:" + boxType);
        OpenedBoxInfo info = OpenedBoxInfo.genBoxInfo(boxType, bonusInfo);
        if (view != null) {
            view.openBox(info);
            view.updateView(getMyAllList());
        }

        queryMyWerewolfProps();
        checkHaveNewCard();
    }

    @Override
    public void onBoxOpenedFail(String reason) {
        ToastUtil.show(reason);
    }

    /**
     * Rebuilds the list from cached state and starts a coin query whose result arrives through
     * onCoinQueried.
     */
    @Override
    public void onAwardGet() {
        LogFacade.info(TAG, "onAwardGet:");
        if (view != null) {
            view.updateView(getMyAllList());
        }
        queryMyWerewolfProps();
    }

    @Override
    public void onBoxTipUpdate() {
        if (view != null) {
            view.updateBoxTip(boxType);
        }
    }

    public void sendGetUserBox() {
        LogFacade.info(TAG, "sendGetUserBox");
        WerewolfModel.instance.userModel().sendGetUserBox();
    }

    public void sendGetMyPrivs() {
        WerewolfModel.instance.userModel().sendGetMyPriv();
    }

    @Override
    public void onShowPoint(boolean can) {
         if (view != null) {
             view.showPoint(can);
         }
    }

    /**
     * The point is shown when either the "privilege" or the "prop" rewards value is true.
     */
    public  void  checkHaveNewCard(){
        boolean privRedCount = WerewolfModel.instance.userModel().getRewardsValue("privilege");
        boolean propRedCount = WerewolfModel.instance.userModel().getRewardsValue("prop");

        onShowPoint(privRedCount || propRedCount);
    }

    @Override
    public void onCoinQueried() {
        LogFacade.info(TAG, "onCoinQueried response");
        if (view != null) {
            view.setMyWerewolfCoin(getMyCoins());
        }
    }

    /**
     * Runs the same count logic as the privilege callback, so the view can ask for the count
     * without waiting for a server update.
     */
    public void getRewardCount() {
        onMyPrivsUpdate();
    }

    @Override
    public void onMyPrivsUpdate() {
        // For example, 2 privileges plus 3 items makes the view show 5.
        if (view != null) {
            //奖励计数
            int count = WerewolfModel.instance.userModel().getMyPrivCount() + FP.size(WerewolfModel.instance.userModel().getMyItems()) ;
            view.updateRewardsCount(count);
        }
    }

    /**
     * A cached value at or below -3 triggers a status request whose reply, handled in
     * onMyTaskPrivCount, replaces the number with friendCoinCount. The view still gets the cached
     * value now, so -3 is shown until that reply arrives.
     */
    public void getCoinRed() {
        int count = WerewolfModel.instance.userModel().getCoinRedNum();
        if (count <= -3) {
            WerewolfModel.instance.userModel().sendGetMyTaskCountStatus();
        }
        if (view != null) {
            view.updateCoinRed(count);
        }
    }

    @Override
    public void onItemConfigGet() {

    }

    @Override
    public void onMyItemGet() {
        // Uses the same formula as onMyPrivsUpdate, so item and privilege updates leave the view
        // with the same total.
        if (view != null) {
            //奖励计数
            int count = WerewolfModel.instance.userModel().getMyPrivCount() + FP.size(WerewolfModel.instance.userModel().getMyItems());
            view.updateRewardsCount(count);
        }
    }

    @Override
    public void onMyTaskPrivCount(Types.TRoomResultType result, Types.SWerewolfTaskCountStatus status) {
        if (view != null && status!=null) {
            view.updateCoinRed(status.friendCoinCount);
        }
    }
}
