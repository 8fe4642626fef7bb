/*
 * Callbacks a task list screen implements so that MyTaskListPresenter can push to it rebuilt list
 * rows, an opened box's result, box tips, the coin balance, red point state and reward counts.
 */
package com.duowan.makefriends.werewolf.tasklist.presenter;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.werewolf.tasklist.bean.OpenedBoxInfo;

import java.util.List;

public interface IMyTaskListView {
    public void updateBoxTip(int boxType);

    void updateView(List<BaseAdapterData> list);

    void openBox(OpenedBoxInfo boxInfo);

    void showPoint(boolean can);

    void setMyWerewolfCoin(long werewolfCoin);

    void updateCoinRed(int num);

    void updateRewardsCount(int count);
}
