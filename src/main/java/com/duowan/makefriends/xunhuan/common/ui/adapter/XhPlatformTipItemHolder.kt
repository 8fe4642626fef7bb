/*
 * Shows the explanatory tip row of a leaderboard by choosing a fixed text from the item's
 * boardType and preiodType. updateItem casts the generic item and passes it to bindTipInfo, and
 * getItemViewId returns the companion layout.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.PlatformBoardTipInfo

class XhPlatformTipItemHolder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val tipTv: TextView by bindView(R.id.board_tip)

    companion object {
        val layoutId = R.layout.xh_layout_platform_tip_item
    }

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // A null item binds nothing, and an item of any other type throws ClassCastException on
        // this cast.
        bindTipInfo(data as PlatformBoardTipInfo?, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    fun bindTipInfo(info: PlatformBoardTipInfo?, position: Int) {
        info?.apply {

            // boardType 1 selects the charm texts and 2 the wealth texts; within each, preiodType
            // 1, 2 and 4 pick the cumulative, last-seven-days and today texts. Any other
            // combination leaves tipTv untouched.
            when (boardType) {

                1 -> {

                    when (preiodType) {

                        1 -> {
                            tipTv.text = "总榜将统计累计的魅力值进行排名哦"
                        }

                        2 -> {
                            tipTv.text = "周榜将统计最近七天的魅力值进行排名哦"
                        }

                        4 -> {
                            tipTv.text = "日榜将统计今日产生的魅力值进行排名哦"
                        }

                    }

                }

                2 -> {
                    when (preiodType) {

                        1 -> {
                            tipTv.text = "总榜将统计累计的财富值进行排名哦"
                        }

                        2 -> {
                            tipTv.text = "周榜将统计最近七天的财富值进行排名哦"
                        }

                        4 -> {
                            tipTv.text = "日榜将统计今日产生的财富值进行排名哦"
                        }

                    }

                }

            }

        }
    }

}
