/*
 * Declares an abstract RecyclerView view holder that also acts as a LifecycleOwner.
 */
package com.duowan.makefriends.framework.ui.widget.lifeholder

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView
import android.view.View

abstract class LifecycleViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner
