/*
 * A FrameLayout whose only behavior is inflating the xh_view_board_empty layout into itself when
 * it is constructed.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.duowan.makefriends.xunhuan.R

class EmptyBoardView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.xh_view_board_empty, this, true)
    }
}
