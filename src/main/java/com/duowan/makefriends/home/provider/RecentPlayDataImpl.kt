/*
 * Fetches the user's recently played game ids through the home dispatcher and exposes them, and
 * the game beans built from them, as LiveData. Each getter sends the request and hands back the
 * same shared LiveData before the reply comes in. On reply, the ids are published first. They are
 * then looked up in the complete game list from the game data provider to produce beans in the
 * server's id order.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.api.IRecentPlayData
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher
import com.duowan.makefriends.home.ui.view.componentlist.data.SimpleGameBean
import com.silencedut.hub_annotation.HubInject

import net.lannovo.ProtoReceiver

@HubInject(api = [IRecentPlayData::class])
class RecentPlayDataImpl: SvcCallback, IRecentPlayData {

    private val logger = SLoggerFactory.getLogger("RecentPlayDataImpl")

    private val homeDispatcher by lazy {
        KxdHomeDispatcher.instance;
    }

    /**
     * One instance serves every caller, so a later reply replaces the list that earlier observers
     * were given.
     */
    val mRecentPlayGame by lazy {
        SafeLiveData<List<SimpleGameBean>>()
    }

    /**
     * Latest raw id list. It is published even when the bean list cannot be built.
     */
    val mRecentPlayGameIds by lazy {
        SafeLiveData<List<String>>()
    }

    override fun onCreate() {
        logger.info("onCreate");
        Transfer.subscribe(this);
    }

    override fun onSvcReady() {
    }

    /**
     * Does not wait for the reply. Observers see the older value, or none, until the new reply is
     * delivered.
     */
    override fun sendGetRecentPlayData(size: Int): SafeLiveData<List<SimpleGameBean>> {
        requestRecentPlayData(size);
        return mRecentPlayGame;
    }

    override fun getRecentPlayData(size: Int): SafeLiveData<List<SimpleGameBean>> {
        requestRecentPlayData(size);
        return mRecentPlayGame;
    }

    private fun requestRecentPlayData(size: Int) {
        homeDispatcher.sendPGameListRecentReq(size, object : ProtoReceiver<List<String>?> {
            override fun onProto(proto: List<String>?) {
                val ids: List<String>? = proto
                // On a null reply, both the bean list and the id list are set to null, not to
                // empty lists.
                if (ids == null) {
                    mRecentPlayGame.safeSetValue(null);
                    mRecentPlayGameIds.safeSetValue(null);
                } else {
                    mRecentPlayGameIds.safeSetValue(ids)

                    var allGameInfos = Transfer.getImpl(IPKGameData::class.java).getAllGameInfos()
                    // If the game list is missing, only the bean LiveData is nulled, and the ids
                    // set just above remain.
                    if (allGameInfos == null) {
                        mRecentPlayGame.safeSetValue(null);
                        return;
                    }
                    var localMGitList = mutableListOf<SimpleGameBean>();
                    // Iterating ids on the outside preserves recent-play order. Unknown ids
                    // contribute nothing, and duplicate catalogue entries add a bean each.
                    // Example: ids [x, z] with catalogue [z, y, x] yields beans for x, then z.
                    for (s in ids) {
                        for (gameEntity in allGameInfos) {
                            if (s.equals(gameEntity.gameId)) {
                                localMGitList.add(SimpleGameBean.convertRecentPlayGame(gameEntity))
                            }
                        }
                    }
                    mRecentPlayGame.safeSetValue(localMGitList);
                }


            }
        });
    }

}
