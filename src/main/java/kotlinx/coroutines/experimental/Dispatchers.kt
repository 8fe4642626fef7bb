package kotlinx.coroutines.experimental

import kotlinx.coroutines.experimental.scheduling.BackgroundDispatcher

/**
 * Runs on the background thread's dispatcher.
 */
public val Dispatchers.a: CoroutineDispatcher
    get() = BackgroundDispatcher.b()
