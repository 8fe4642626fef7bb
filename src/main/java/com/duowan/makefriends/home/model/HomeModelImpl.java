/*
 * Keeps the latest single-game list in a MutableLiveData so observers see each new list pushed by
 * onGetSingleGameList. The holder is created in onCreate, so onCreate must run before the other
 * two methods or they will hit a null field.
 */
package com.duowan.makefriends.home.model;

import android.arch.lifecycle.MutableLiveData;

import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;

@HubInject(api = IHomeModel.class)
public class HomeModelImpl implements IHomeModel {

    /**
     * Null until onCreate runs; the same instance is then handed to every caller of
     * getSingleGameList for the life of this object.
     */
    private MutableLiveData<List<XhPkMetastore.PKMetaSingleGameInfo>> singleGameList;

    @Override
    public void onCreate() {
        singleGameList = new MutableLiveData<>();
    }

    @Override
    public void onGetSingleGameList(List<XhPkMetastore.PKMetaSingleGameInfo> gameList) {
        // The list must be non-null, because its size is read before it is stored.
        SLog.debug("HomeModelImpl", "onGetSingleGameList : %d", gameList.size());
        // setValue is the main-thread form of the LiveData update, so this callback is expected on
        // the main thread.
        singleGameList.setValue(gameList);
    }

    @Override
    public MutableLiveData<List<XhPkMetastore.PKMetaSingleGameInfo>> getSingleGameList() {
        return singleGameList;
    }
}
