/*
 * Asks the server, through IGame, for the web URL of a game id and publishes the result in a
 * LiveData that callers get from getGameUrlLiveData. A response without a usable URL is dropped
 * with no error value, so observers only ever receive non-empty URLs.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import android.text.TextUtils

import com.duowan.makefriends.common.protocol.nano.XhPkSingle
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import net.lannovo.ProtoReceiver

class VoiceRoomGameWebViewModel : BaseViewModel() {
    /**
     * A plain tag string passed to SLog, not a logger object.
     */
    private val logger= "VoiceRoomGameWebViewModel"

    private val urlLiveData by lazy { SafeLiveData<String>() }

    override fun onCreate() {
    }

    fun requestGameUrl(gameId: String) {
        Transfer.getImpl(IGame::class.java).requestGetGameUrlFromServer(gameId,object : ProtoReceiver<XhPkSingle.PKSingleGameProto> {
            override fun onProto(p0: XhPkSingle.PKSingleGameProto?) {
                handleProto(p0)
            }

            private fun handleProto(p0: XhPkSingle.PKSingleGameProto?) {
                // A null proto, a missing gameUrlRes or an empty URL are all ignored silently, so
                // the observer keeps waiting.
                if(p0?.gameUrlRes != null && !TextUtils.isEmpty(p0.gameUrlRes.gameUrl)){
                    SLog.info(logger, "Get game url success!")
                    urlLiveData.safePostValue(p0.gameUrlRes.gameUrl)
                }
            }
        })
    }

    /**
     * Returns the same lazily created instance on every call, so observers attached before or
     * after requestGameUrl see the same data.
     */
    fun getGameUrlLiveData(): SafeLiveData<String> {
        return urlLiveData
    }

}
