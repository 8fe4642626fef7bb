/*
 * Feeds a RecyclerView a header row, one row per component view-data item, and a footer row.
 * getItemViewType gives the header and footer fixed types and gives each middle row the holder
 * type of its data item. RecyclerView hands that type back to onCreateViewHolder, where it indexes
 * COMPONENT_REG_INFOS to build the view. Binding skips the header and footer and passes the data
 * at position minus one to ComponentHolder, and setDatas replaces the whole list and redraws every
 * row.
 */
package com.duowan.makefriends.home.ui.view.componentlist.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.BootTimer
import com.duowan.makefriends.framework.util.DebugHelper
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.COMPONENT_REG_INFOS
import com.duowan.makefriends.home.ui.view.componentlist.holder.ComponentHolder
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData

class ComponentListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val typeOne = 1;
        private const val typeTwo = 1
        private const val TAG = "ComponentListAdapter"
    }

    private val datas = ArrayList<IComViewData>()

    /**
     * Stays true until the first data row binds without throwing, so the BootTimer marks wrap only
     * that one bind.
     */
    private var firstBind = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindComponent(holder as ComponentHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return createComponentHolder(group, position)
    }

    /**
     * RecyclerView passes the view type here, so pos is the value from getItemViewType, not an
     * adapter position.
     */
    fun createComponentHolder(parent: ViewGroup, pos: Int): ComponentHolder {
        val view = createComponentView(pos)
        return ComponentHolder(view)
    }

    /**
     * An empty list still shows one row, the header; otherwise the header and footer wrap the
     * items, so 3 items give 5 rows with data at positions 1 to 3.
     */
    override fun getItemCount(): Int {
        return if (datas.isEmpty()) {
            1
        } else {
            datas.size + 2
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested first, so with an empty list the single row is the header, not the
        // footer.
        return if (position == 0) {
            ComponentType.HEAD.value
        } else if (position == itemCount - 1) {
            ComponentType.FOOT.value
        } else {
            datas[position - 1].getHolderType().value
        }
    }

    fun bindComponent(holder: ComponentHolder, position: Int) {
        if (position == 0) {
            return
        }

        if (position == itemCount - 1) {
            return
        }

        try {
            if (firstBind) {
                BootTimer.instance.log("onBindViewHolder", "1")
            }
            holder.bindData(datas[position - 1],position)
            if (firstBind) {
                BootTimer.instance.log("onBindViewHolder", "2")
                firstBind = false
            }
        } catch (e: Exception) {
            SLog.e(TAG, DebugHelper.getStackTraceString(e))
        }
    }


    private fun createComponentView(pos: Int): View {
        // Any failure, including a type with no entry in COMPONENT_REG_INFOS, is logged and yields
        // a plain empty View, so a holder can still be built.
        try {
            return COMPONENT_REG_INFOS[pos].createView(context)
        } catch (e: Exception) {
            SLog.e(TAG, DebugHelper.getStackTraceString(e))
        }
        return View(context)
    }

    fun setDatas(datas: List<IComViewData>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }
}
