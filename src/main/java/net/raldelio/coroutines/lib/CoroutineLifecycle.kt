/*
 * Mutable start/end event pair, where ON_ANY marks a field not yet chosen.
 */
package net.raldelio.coroutines.lib

import android.arch.lifecycle.Lifecycle

class CoroutineLifecycle {
    var startEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY
    var endEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY
}
