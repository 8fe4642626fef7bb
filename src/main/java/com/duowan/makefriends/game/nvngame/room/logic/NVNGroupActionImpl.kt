/*
 * Starts a one-time observer that logs every change of the shared group event. onCreate only logs,
 * and stop does nothing.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import android.arch.lifecycle.Observer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [INVNGroupAction::class])
class NVNGroupActionImpl : INVNGroupAction {

    private val logger = SLoggerFactory.getLogger("NVNGroupActionImpl")
    private var started = false

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun start() {
        // The started flag keeps repeated start calls from adding more observers. stop never
        // resets the flag or removes the observer, so logging continues after stop.
        if (started) return
        started = true

        val ob = Observer<EGroupEvent?> { event ->
            logger.info("event change: $event")
        }
        NVNGroupLogicImpl.groupData2.event2.observeForever(ob)
    }

    override fun stop() {
    }
}
