/*
 * Declares an abstract RecyclerView adapter whose view holders must be LifecycleViewHolder.
 */
package com.duowan.makefriends.framework.ui.widget.lifeholder

import android.support.v7.widget.RecyclerView

abstract class LifecycleAdapter<VH : LifecycleViewHolder> : RecyclerView.Adapter<VH>()
