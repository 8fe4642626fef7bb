/*
 * Sealed base that joins a coroutine dispatcher with the Delay interface.
 */
package kotlinx.coroutines.experimental.android

import kotlinx.coroutines.experimental.CoroutineDispatcher
import kotlinx.coroutines.experimental.Delay

sealed class HandlerDispatcher : CoroutineDispatcher(), Delay
