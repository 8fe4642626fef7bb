/*
 * Drives the ulink connection from the game list. tryConnect uses the cached list, or fetches one
 * and caches it, then handleGameList fetches host addresses when the switch is on. The first
 * non-null address list opens the connection through IUlink. Later lists only replace its hosts,
 * which the connectStarted flag tracks across calls.
 */
package com.duowan.makefriends.ulink.impl

import com.duowan.makefriends.common.provider.ulink.IUlink
import com.duowan.makefriends.common.provider.ulink.IUlinkConnectLogic
import com.duowan.makefriends.common.provider.ulink.data.HostInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.ulink.api.IGameController
import com.duowan.makefriends.ulink.data.GameList
import com.duowan.makefriends.ulink.lannovo.KxdUdpLannoVo
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = [IUlinkConnectLogic::class])
class UlinkConnectLogicImpl : IUlinkConnectLogic {

    /**
     * Set once the first address list has been passed to connect and never reset here, so later
     * calls only refresh hosts.
     */
    private var connectStarted = false

    private val ulink by lazy {
        Transfer.getImpl(IUlink::class.java)
    }

    private val gameListController by lazy {
        Transfer.getImpl(IGameController::class.java)
    }

    val log: SLogger by lazy {
        SLoggerFactory.getLogger("UlinkConnectLogicImpl")
    }

    override fun onCreate() {}

    override fun tryConnect() {
        val list: GameList? = gameListController.gameList
        if (list == null) {
            // The fetched list is stored in the controller before use, so the next tryConnect
            // skips the network request.
            KxdUdpLannoVo.instance.fetchGameList(ProtoReceiver<GameList> {
                log.info("getGameList $it")
                gameListController.updateGameList(it)
                handleGameList(it)
            })
        } else {
            handleGameList(list)
        }
    }

    private fun handleGameList(list: GameList) {
        if (list.switchOn) {
            log.info("start connect")
            KxdUdpLannoVo.instance.fetchAddrList(ProtoReceiver<List<HostInfo>> {
                log.info("getAddrListByUrl $it")
                // A null address list is logged and ignored, leaving the connection state
                // unchanged.
                if (it == null) return@ProtoReceiver
                // first address list starts the connection, later ones only refresh the hosts
                if (!connectStarted) {
                    ulink.connect(it)
                    connectStarted = true
                } else {
                    ulink.updateHostInfo(it)
                }
            })
        } else {
            log.info("connect switch close")
        }
    }

}
