/*
 * Wraps the given listener in an IntervalOnClickListener set on the View, forwarding each
 * onIntervalClick to its onClick; a null listener is never called.
 */
package com.duowan.makefriends.voiceroom.common.ui.widget

import android.view.View

import com.duowan.makefriends.framework.ui.widget.IntervalOnClickListener

fun View.setIntervalOnClickListener(
        listener: View.OnClickListener?
){
    setOnClickListener(object : IntervalOnClickListener() {
        override fun onIntervalClick(v: View?, data: Void?) {
            listener?.onClick(v)
        }
    })
}
