/*
 * Requests the user's most-played game ids through the home dispatcher and turns them into display
 * beans for observers. Both public getters send the same request and return the shared LiveData at
 * once; it is filled later, when the reply arrives. The reply's ids are published unchanged in one
 * LiveData. They are then matched against the full game catalogue from the game data provider to
 * build a bean list in the ids' order.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.api.IMostPlayData
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.data.SimpleGameBean
import com.silencedut.hub_annotation.HubInject

import net.lannovo.ProtoReceiver

@HubInject(api = [IMostPlayData::class])
class MostPlayDataImpl: SvcCallback, IMostPlayData {

    private val logger = SLoggerFactory.getLogger("MostPlayDataImpl")

    private val homeDispatcher by lazy {
        KxdHomeDispatcher.instance;
    }

    /**
     * Shared across calls, so each reply overwrites what earlier observers of any request see.
     */
    val mMostPlayData by lazy {
        SafeLiveData<List<SimpleGameBean>>()
    }

    /**
     * Raw ids from the latest reply. Unlike the bean list, these are still set when the catalogue
     * is unavailable.
     */
    val mMostPlayGameIds by lazy {
        SafeLiveData<List<String>>()
    }

    override fun onCreate() {
        logger.info("onCreate");
        Transfer.subscribe(this);
    }

    override fun onSvcReady() {
    }

    /**
     * Returns immediately. Until this request's reply arrives, the value reflects an earlier
     * reply, if there was one.
     */
    override fun sendGetMostPlayData(size: Int): SafeLiveData<List<SimpleGameBean>> {
        requestMostPlayData(size);
        return mMostPlayData;
    }

    override fun getMostPlayData(size: Int): SafeLiveData<List<SimpleGameBean>> {
        requestMostPlayData(size);
        return mMostPlayData;
    }

    private fun requestMostPlayData(size: Int) {
        homeDispatcher.sendPGameListMostReq(size, object : ProtoReceiver<List<String>?> {
            override fun onProto(proto: List<String>?) {
                val ids: List<String>? = proto
                // A null reply sets both LiveData to null, so observers must handle null and not
                // only an empty list.
                if (ids == null) {
                    mMostPlayData.safeSetValue(null);
                    mMostPlayGameIds.safeSetValue(null);
                } else {
                    mMostPlayGameIds.safeSetValue(ids)

                    var allGameInfos = Transfer.getImpl(IPKGameData::class.java).getAllGameInfos()
                    // Without the catalogue no beans can be built. The ids stay published, but the
                    // bean list becomes null.
                    if (allGameInfos == null) {
                        mMostPlayData.safeSetValue(null);
                        return;
                    }
                    var localMGitList = mutableListOf<SimpleGameBean>();
                    // The outer loop over ids keeps the reply's order. An id that matches no
                    // catalogue entry is dropped, and an id that matches several entries adds one
                    // bean per match. Example: ids [b, a] with catalogue [a, b, c] gives beans for
                    // b, then a.
                    for (s in ids) {
                        for (gameEntity in allGameInfos) {
                            if (s.equals(gameEntity.gameId)) {
                                localMGitList.add(SimpleGameBean.convertRecentPlayGame(gameEntity))
                            }
                        }
                    }
                    mMostPlayData.safeSetValue(localMGitList);
                }


            }
        });
    }


}
