/*
 * Shows the gameengine_quit_progress layout as a dialog-like fragment. The user cannot dismiss it,
 * so it stays up until code closes it.
 */
package com.duowan.makefriends.kxdengine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.gameengine.R

class KxdEngineQuitDialogLike : DialogLikeSupportFragment() {
    override fun getLayoutId(): Int {
        return R.layout.gameengine_quit_progress
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is set before the parent builds the view, so back presses cannot cancel it.
        setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getStatusBarMode(): Int = 3
}
