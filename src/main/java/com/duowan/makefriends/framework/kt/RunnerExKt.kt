/*
 * Defers blocks; runAfterWindowDrawn posts through the decor view and then again to the main
 * handler, so each step waits behind messages already queued.
 */
package com.duowan.makefriends.framework.kt

import android.app.Activity
import com.silencedut.taskscheduler.TaskScheduler

inline fun Activity.runAfterWindowDrawn(crossinline block:()->Unit) {
    window.decorView.post { TaskScheduler.getMainHandler().post { block() } }
}

inline fun runInBackground(crossinline block:()->Unit) {
    TaskScheduler.a(Runnable { block() })
}
