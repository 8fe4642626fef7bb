/*
 * Fetches the web URL for a game and publishes it through gameUrlLiveData. requestGameUrl hands
 * the gameId to the IGame implementation, and the reply passes through handleGameUrl. Only a
 * non-empty URL is posted. A null reply, a missing gameUrlRes or an empty URL posts nothing, so
 * observers get no signal of failure.
 */
package com.duowan.makefriends.newuser.viewmodel

import android.text.TextUtils

import com.duowan.makefriends.common.protocol.nano.XhPkSingle
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import net.lannovo.ProtoReceiver

class NewUserGameWebViewModel : BaseViewModel() {

    private val tag = "NewUserGameWebViewModel"
    /**
     * Created on first access, so observers and the callback share this one instance.
     */
    val gameUrlLiveData: SafeLiveData<String> by lazy { SafeLiveData<String>() }

    override fun onCreate() {

    }

    fun requestGameUrl(gameId: String) {
        Transfer.getImpl(IGame::class.java).requestGetGameUrlFromServer(gameId, object : ProtoReceiver<XhPkSingle.PKSingleGameProto> {
            override fun onProto(proto: XhPkSingle.PKSingleGameProto?) {
                handleGameUrl(proto)
            }

            fun handleGameUrl(pkSingleGameProto: XhPkSingle.PKSingleGameProto?) {
                pkSingleGameProto?.gameUrlRes?.let {
                    if (!TextUtils.isEmpty(it.gameUrl)) {
                        SLog.info(tag, "Get game url success!")
                        gameUrlLiveData.setValue(it.gameUrl)
                    }
                }
            }
        })
    }
}
