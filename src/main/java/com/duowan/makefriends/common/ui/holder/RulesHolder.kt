/*
 * Binds a RulesBean to a rules list row, writing its number and text into two TextViews found
 * through bindView. updateItem casts the adapter data to RulesBean, so data of any other non-null
 * type fails the cast. RulesDialog registers this holder only for RulesBean rows.
 */
package com.duowan.makefriends.common.ui.holder

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.R
import com.duowan.makefriends.common.ui.data.RulesBean
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView

class RulesHolder : BaseViewHolder<BaseAdapterData> {
    constructor(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : super(itemView, baseRecyclerAdapter) {}

    override fun getItemViewId(): Int = RulesBean.getItemLayoutResId()

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bind(data as RulesBean?, position)
    }

    private val mItemRule: TextView by bindView(R.id.fw_rulse_content)

    fun bind(item: RulesBean?, position: Int) {
        // A null item sets both text views to null text.
        mItemRule.text = item?.displayRule
        mNum.text = item?.displayNum
    }

    private val mNum: TextView by bindView(R.id.fw_rulse_number)
}
