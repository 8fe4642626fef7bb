/*
 * A RecyclerView holder that passes its item view and adapter position to the view data's
 * bindView, skipping any data whose template id fails isRegistered.
 */
package com.duowan.makefriends.home.ui.view.componentlist.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.home.ui.view.componentlist.isRegistered
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData

class ComponentHolder(item: View) : RecyclerView.ViewHolder(item) {

    companion object {

        private const val TAG = "ComponentHolder"

        private const val STARTUP_TIME_KEY = "MainPage.StartupTime"
    }

    fun bindData(data: IComViewData, position: Int) {
        // An unregistered template leaves the item view exactly as it was before this call.
        if (!isRegistered(data.getTemplateId())) {
            return
        }

        val itemView = this.itemView

        data.bindView(itemView, position)
    }
}
