/*
 * Shows a blocking notice when the crash-report layer says the crash limit has been reached, and
 * ends the process once the user responds. The dialog has one confirm button and a key listener,
 * and both kill the current process, so the app cannot carry on past the notice.
 */
package com.duowan.makefriends.settings.splash.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Process
import android.view.KeyEvent
import android.view.View
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.sdkp.crashreport.CrashReportApi
import com.duowan.makefriends.settings.R

object CrashTooManyChecker {
    private val logger = SLoggerFactory.getLogger("CrashReportApi")
    fun showIfCrashTooMany(activity: Activity) {
        // If the limit is not reached, nothing is shown and the caller simply carries on.
        if (CrashReportApi.isCrashLimitReached()) {
            val messageBox = MessageBox(activity)
            messageBox.setTitleText(R.string.settings_crash_too_much)
            val onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    messageBox.dismissBox()
                    // The box is dismissed first, then the process is killed. Nothing after this
                    // line runs.
                    Process.killProcess(Process.myPid())
                }
            }
            messageBox.setSingleButton(R.string.fw_conform, onClickListener)
            messageBox.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
                    // Only the back key is consumed, and it ends the process on the first key
                    // event seen. Any other key returns false, so the dialog handles it as usual.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                        Process.killProcess(Process.myPid())
                        return true
                    }
                    return false
                }
            })
            messageBox.showFullWidth()
        }
    }
}
