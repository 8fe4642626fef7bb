/*
 * Observer interfaces dispatched through the notification center: one receives the built list
 * rows, one the caller's win points and rank, and one a recover signal.
 */
package com.duowan.makefriends.gamerank.gamehallfame;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.List;

public interface IGameHallFameCallbacks {

    interface IHallFameListDataCallback{
        void onHallFameListData( List<BaseAdapterData> dataList );
    }

    interface IHallFameMyDataCallback{
        void onHallFameMyData(int winPoint,int rank);
    }

    interface IHallFameRecoverCallback{
        void onHallFameRecover();
    }
}
