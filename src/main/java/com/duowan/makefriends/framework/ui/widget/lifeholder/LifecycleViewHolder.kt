package com.duowan.makefriends.framework.ui.widget.lifeholder

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView

/**
 * View holder that also acts as a LifecycleOwner for its bound content.
 */
abstract class LifecycleViewHolder protected constructor() : RecyclerView.ViewHolder(null), LifecycleOwner
