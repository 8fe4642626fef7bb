/*
 * Shows the collected debug log in a dialog fragment. onCreateView builds a new DebugLogContainer
 * filled from DebugLogApi's list, so it shows entries logged up to when the view is created.
 * Without a context it returns no view.
 */
package com.duowan.makefriends.framework.debuglog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment

class DebugLogDialog: SafeDialogFragment(){
    companion object {
        fun newInstance() : DebugLogDialog {
            return DebugLogDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context= context ?: return null
        val containerView = DebugLogContainer(context)
        containerView.setLogs(DebugLogApi.getLogs())
        return containerView
    }
}
