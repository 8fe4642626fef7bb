/*
 * Builds the list's footer as a FrameLayout. Every constructor calls initView, which sets a fixed
 * opaque background and full-width, wrap-height layout params. It then inflates
 * home_component_view_foot into this view as its child.
 */
package com.duowan.makefriends.home.ui.view.componentlist.componentview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.makefriends.home.R

class ComViewFoot : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        setBackgroundColor(0xfff4f4f4.toInt())
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        FrameLayout.inflate(context, R.layout.home_component_view_foot, this)
    }
}
