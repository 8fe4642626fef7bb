/*
 * Batches emitted items and passes them to the consumer at most once per interval, in
 * milliseconds. Each emit sends through the channel from its own coroutine, and the receiving
 * coroutine started at construction fills buffer until cancel stops it.
 */
package com.duowan.makefriends.framework.kt

import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withTimeoutOrNull
import kotlinx.coroutines.experimental.channels.Channel

class BufferTask<T: Any>(interval: Long, consumer: (List<T>) -> Unit): Cancelable {

    protected val channel: Channel<T> = Channel()
    protected val buffer: MutableList<T> = mutableListOf()
    private var job: Job? = null
    protected val interval: Long = interval
    val consumer: (List<T>) -> Unit = consumer

    init {
        startReceive()
    }

    override fun cancel() {
        job?.cancel()
    }

    fun emit(item: T) {
        launch { channel.send(item) }
    }

    // Collects received items for one interval, then hands a copy of them to the consumer
    private fun startReceive() {
        job = launch {
            while (true) {
                val baseTime = System.currentTimeMillis()
                var runningTime = 0L
                while (runningTime < interval) {
                    // Each wait is capped by the time left in the window, so a silent channel
                    // still ends the window; e.g. with interval 500 and 320 ms gone, it waits at
                    // most 180.
                    withTimeoutOrNull(interval - runningTime) { buffer.add(channel.receive()) }
                    runningTime = System.currentTimeMillis() - baseTime
                }
                if (buffer.isNotEmpty()) {
                    consumer(buffer.toList())
                    buffer.clear()
                }
            }
        }
    }
}
