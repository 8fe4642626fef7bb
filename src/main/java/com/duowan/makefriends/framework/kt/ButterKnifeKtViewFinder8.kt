/*
 * Finds a view by id inside a ViewHolder's item view for the holder bindView, returning null when
 * absent.
 */
package com.duowan.makefriends.framework.kt

import android.support.v7.widget.RecyclerView
import android.view.View

object ButterKnifeKtViewFinder8 : (RecyclerView.ViewHolder, Int) -> View? {
    override fun invoke(it: RecyclerView.ViewHolder, id: Int): View? {
        return it.itemView.findViewById(id)
    }
}
