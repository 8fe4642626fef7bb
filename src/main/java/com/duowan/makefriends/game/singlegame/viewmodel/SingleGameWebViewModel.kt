/*
 * Fetches a game's page URL from the server through IGame and exposes it as live data. A view
 * observes gameUrlLiveData and then calls requestGameUrl.
 */
package com.duowan.makefriends.game.singlegame.viewmodel

import net.lannovo.ProtoReceiver
import android.text.TextUtils
import com.duowan.makefriends.common.protocol.nano.XhPkSingle
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class SingleGameWebViewModel : BaseViewModel() {

    private val tag = "SingleGameWebViewModel"

    /**
     * Created on first access, and the same instance is returned afterwards, so observers and
     * posts share one object.
     */
    val gameUrlLiveData by lazy {
        SafeLiveData<String>()
    }

    fun requestGameUrl(gameId: String) {
        Transfer.getImpl(IGame::class.java).requestGetGameUrlFromServer(gameId, ProtoReceiver {
            val resp = it?.gameUrlRes
            // A null response or an empty URL is dropped without any signal, so observers only
            // ever receive usable URLs.
            if (resp != null && !TextUtils.isEmpty(resp.gameUrl)) {
                SLog.info(tag, "Get game url success!")
                gameUrlLiveData.postValue(resp.gameUrl)
            }
        })
    }

    override fun onCreate() {
    }
}
