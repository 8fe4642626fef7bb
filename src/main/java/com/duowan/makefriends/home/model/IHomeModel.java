/*
 * Contract for the home game-list model: one method feeds a new list in, and the other exposes the
 * LiveData that observers watch.
 */
package com.duowan.makefriends.home.model;

import android.arch.lifecycle.MutableLiveData;

import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;
import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.List;

public interface IHomeModel extends ICoreApi {

    void onGetSingleGameList(List<XhPkMetastore.PKMetaSingleGameInfo> gameList);

    MutableLiveData<List<XhPkMetastore.PKMetaSingleGameInfo>> getSingleGameList();
}
