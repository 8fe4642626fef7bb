/*
 * Declares an abstract diff-based list adapter whose view holders must be LifecycleViewHolder.
 */
package com.duowan.makefriends.framework.ui.widget.lifeholder

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil

abstract class LifecycleListAdapter<T, VH : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diffCallback)
