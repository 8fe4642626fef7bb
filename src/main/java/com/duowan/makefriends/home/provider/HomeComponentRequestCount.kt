/*
 * Holds a private thread-safe integer counter that starts at zero.
 */
package com.duowan.makefriends.home.provider

import java.util.concurrent.atomic.AtomicInteger

class HomeComponentRequestCount {
    private val requestCount = AtomicInteger(0)
}
