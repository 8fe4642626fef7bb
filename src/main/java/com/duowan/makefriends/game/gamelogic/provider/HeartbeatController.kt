/*
 * Runs a caller-supplied request on the main thread at a fixed period and keeps every
 * ProtoDisposable the block returns. stop() then cancels the timer and all of those requests
 * together. Instances come only from create, which starts the timer at once.
 */
package com.duowan.makefriends.game.gamelogic.provider

import android.support.annotation.MainThread
import com.duowan.makefriends.framework.slog.SLoggerFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import net.lannovo.ProtoDisposable
import java.util.concurrent.TimeUnit

class HeartbeatController private constructor() {

    private val logger = SLoggerFactory.getLogger("HeartbeatController")

    companion object {
        @MainThread
        @JvmStatic
        fun create(period: Long, block: () -> ProtoDisposable): HeartbeatController {
            val controller = HeartbeatController()
            controller.startHeartbeat(period, block)
            return controller
        }
    }

    private var heartbeatDisposable: Disposable? = null

    /**
     * Grows by one entry per tick and is emptied only by stop.
     */
    private val disposables = mutableListOf<ProtoDisposable?>()

    @MainThread
    private fun startHeartbeat(period: Long, block: () -> ProtoDisposable) {
        // A second start on the same controller would leave two timers. This guard keeps just one.
        if (heartbeatDisposable != null) {
            logger.info("[startHeartbeat] heartbeat is running")
            return
        }
        heartbeatDisposable = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { disposables.add(block()) })
    }

    @MainThread
    fun stop() {
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null
        for (d in disposables) {
            d?.dispose()
        }
        // startHeartbeat is private and only create calls it, so a stopped controller cannot be
        // restarted; a new one is needed.
        disposables.clear()
    }
}
