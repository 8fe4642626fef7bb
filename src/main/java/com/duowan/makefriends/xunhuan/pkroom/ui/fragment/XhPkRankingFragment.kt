/*
 * Shows the PK ranking in a plain list. initViews attaches RankingAdapter to the RecyclerView
 * before it sends the ranking request, so the list is in place before the request goes out.
 * onPKRankingRes then replaces the adapter's whole list and redraws every row. The empty-state
 * text is visible exactly while the latest reply held no users.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike

/**
 * The PK game's ranking: one row per ranked user, "rank. nickname  score", as the server sends it.
 * The list is asked for when the dialog opens and redrawn on each ranking reply.
 */
class XhPkRankingFragment : BaseRoomDialogLike(), IXhPKTemplateCallback.IXhPkRankingData {

    private val adapter = RankingAdapter()

    override fun getLayoutId(): Int = R.layout.xh_pk_ranking_fragment

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        rootView?.findViewById<RecyclerView>(R.id.pk_ranking_list)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        rootView?.findViewById<View>(R.id.pk_ranking_close)?.setOnClickListener { setBlockClickArg() }
        Transfer.getImpl(IXhPkTemplateApi::class.java).getGameRankingListReq()
    }

    /**
     * A null array counts as empty. If the view is already gone, only the adapter's list changes
     * and the empty text is left alone.
     */
    override fun onPKRankingRes(userInfo: Array<UserInfo>?) {
        adapter.users = userInfo?.toList() ?: emptyList()
        adapter.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.pk_ranking_empty)?.visibility =
                if (adapter.users.isEmpty()) View.VISIBLE else View.GONE
    }

    private class RankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var users: List<UserInfo> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.setTextColor(Color.DKGRAY)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // Padding is in pixels, while the 15 text size is in sp, so only the text scales with
            // the user's font setting.
            text.setPadding(24, 16, 24, 16)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun getItemCount(): Int = users.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The rank is the row position plus one, so rows keep the server's order: position 0
            // with nick A and score 120 shows as "1. A  120".
            val user = users[position]
            (holder.itemView as TextView).text = "${position + 1}. ${user.nick}  ${user.score}"
        }
    }
}
