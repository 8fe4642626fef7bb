/*
 * Hooks the main ActivityThread handler so that, before certain activity-stop, activity-pause,
 * service and sleep messages are handled, the pending finisher lists in android.app.QueuedWork are
 * emptied. The constructor reads the message codes from ActivityThread.H by reflection, keeping
 * built-in fallback numbers when a field can't be read, and the setters can override any code
 * afterwards. Nothing happens until hookLaunchActivity installs the instance as the handler's
 * callback. From then on, handleMessage compares each message's what against the seven codes and
 * calls clearQueueWork on a match.
 */
package com.duowan.makefriends.superboot

import android.os.Build
import android.os.Handler
import android.os.Message

import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ReflectUtils

import java.lang.reflect.Field
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

import net.raldelio.coroutines.lib.tryCatch

class ActivityThreadHandlerCallBack : Handler.Callback {
    /**
     * The seven codes are plain vars, so a value from init or a later setter call is used by every
     * later handleMessage call.
     */
    private var stopActivityShowCode = 103
    private var stopActivityHideCode = 104
    private var serviceArgsCode = 115
    private var stopServiceCode = 116
    private var pauseActivityFinishingCode = 102
    private var pauseActivityCode = 101
    private var sleepingCode = 137

    init {
        try {
            // Read the real message codes from ActivityThread.H, keeping the defaults when a field is missing
            val activityThreadHCls = Class.forName("android.app.ActivityThread\$H")
            // Each field is read in its own tryCatch block, so the remaining fields are still
            // tried after one lookup fails.
            tryCatch {
                val field: Field = activityThreadHCls.getField("STOP_ACTIVITY_SHOW")
                stopActivityShowCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("STOP_ACTIVITY_HIDE")
                stopActivityHideCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("SERVICE_ARGS")
                serviceArgsCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("STOP_SERVICE")
                stopServiceCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("PAUSE_ACTIVITY_FINISHING")
                pauseActivityFinishingCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("PAUSE_ACTIVITY")
                pauseActivityCode = field.getInt(null)
            }
            tryCatch {
                val field: Field = activityThreadHCls.getField("SLEEPING")
                sleepingCode = field.getInt(null)
            }
        } catch (ex: Throwable) {
            // This catch is reached mainly when the ActivityThread$H class itself can't be loaded;
            // all seven codes then keep their fallback values.
            SLog.e("ActivityThreadHandlerCallBack", "init error===", ex)
        }
    }

    /**
     * Setters exist so callers can correct a code that reflection could not read or that differs
     * on a given platform version.
     */
    fun setStopActivityShowCode(stopActivityShowCode: Int) {
        this.stopActivityShowCode = stopActivityShowCode
    }

    fun setStopActivityHideCode(stopActivityHideCode: Int) {
        this.stopActivityHideCode = stopActivityHideCode
    }

    fun setServiceArgsCode(serviceArgsCode: Int) {
        this.serviceArgsCode = serviceArgsCode
    }

    fun setStopServiceCode(stopServiceCode: Int) {
        this.stopServiceCode = stopServiceCode
    }

    fun setPauseActivityFinishingCode(pauseActivityFinishingCode: Int) {
        this.pauseActivityFinishingCode = pauseActivityFinishingCode
    }

    fun setPauseActivityCode(pauseActivityCode: Int) {
        this.pauseActivityCode = pauseActivityCode
    }

    fun setSleepingCode(sleepingCode: Int) {
        this.sleepingCode = sleepingCode
    }

    // Installs this callback on ActivityThread's main handler (below API 28 only)
    fun hookLaunchActivity() {
        tryCatch {
            if (Build.VERSION.SDK_INT < 28) {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                // sCurrentActivityThread is static, so it is read with a null receiver.
                val sCurrentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread")
                sCurrentActivityThreadField.isAccessible = true
                val sCurrentActivityThread = sCurrentActivityThreadField.get(null)
                val mHField = activityThreadClass.getDeclaredField("mH")
                mHField.isAccessible = true
                // mH belongs to the ActivityThread instance and carries the framework's lifecycle
                // messages.
                val mH = mHField.get(sCurrentActivityThread) as Handler
                val mCallbackField = Handler::class.java.getDeclaredField("mCallback")
                mCallbackField.isAccessible = true
                // This overwrites any callback already set on mH rather than chaining to it.
                mCallbackField.set(mH, this@ActivityThreadHandlerCallBack)
            }
        }
    }

    /**
     * Handler.dispatchMessage calls this callback before the handler's own handleMessage, so
     * clearing happens just before the framework processes the message.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg != null && (msg.what == stopActivityShowCode || msg.what == stopActivityHideCode
                        || msg.what == serviceArgsCode || msg.what == stopServiceCode
                        || msg.what == pauseActivityFinishingCode || msg.what == pauseActivityCode
                        || msg.what == sleepingCode)) {
            clearQueueWork()
        }
        // Returning false lets mH go on to handle every message normally; the callback only adds a
        // side effect.
        return false
    }

    // Drops pending QueuedWork finishers so these lifecycle messages don't wait on them
    private fun clearQueueWork() {
        // res is declared outside the try so the fallback below can tell whether the first lookup
        // produced anything.
        var res: Any? = null
        try {
            res = ReflectUtils.getStaticFieldValue(Class.forName("android.app.QueuedWork"), "sPendingWorkFinishers")
            if (res != null) {
                (res as ConcurrentLinkedQueue<*>).clear()
            }
        } catch (ex: Throwable) {
            SLog.e("ActivityThreadHandlerCallBack", "clearQueueWork1===", ex)
        }

        // The fallback runs only when the first lookup gave null or threw before assigning res. If
        // sPendingWorkFinishers was found but the cast failed, res is non-null and sFinishers is
        // not tried.
        if (res == null) {
            try {
                // This second field is expected to be a LinkedList; clearing it empties the
                // finisher list in the same way.
                res = ReflectUtils.getStaticFieldValue(Class.forName("android.app.QueuedWork"), "sFinishers")
                if (res != null) {
                    (res as LinkedList<*>).clear()
                }
            } catch (ex: Throwable) {
                SLog.e("ActivityThreadHandlerCallBack", "clearQueueWork2===", ex)
            }
        }
    }
}
