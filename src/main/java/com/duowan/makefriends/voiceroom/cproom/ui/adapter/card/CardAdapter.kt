/*
 * Shows couple-room cards in a RecyclerView. Each card is a CouplesRoomCardView that receives the
 * owning component when its holder is created. setData hands new lists to an AsyncListDiffer,
 * which computes the diff off the main thread and posts the resulting changes back to this
 * adapter. For that reason, item count and binding both read the differ's currentList instead of
 * the list that was passed in.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.adapter.card

import android.support.v7.recyclerview.extensions.AsyncListDiffer
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CouplesRoomCardView
import com.yy.duowan.voiceroom.R

class CardAdapter(val fragment: BaseComponent) : RecyclerView.Adapter<CardAdapter.CardHolder>() {
    private val logger = SLoggerFactory.getLogger("CardAdapter")
    /**
     * Lazy, so the differ is built on first use with this adapter as its update target. Items
     * match by uid and are rebound only when isContentSame reports a change.
     */
    val mDiffer: AsyncListDiffer<CpCardInfo> by lazy {
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<CpCardInfo>() {
            private fun isContentSame(oldItem: CpCardInfo, newItem: CpCardInfo): Boolean {
                // A card whose old tagAndScoreBean or likeCountAndRankingBean is null always
                // counts as changed and is rebound. For example, an old score of 80 and a new
                // score of 85, with equal like data, also yields false.
                return oldItem.likeStatus == newItem.likeStatus &&
                        oldItem.tagAndScoreBean != null &&
                        oldItem.tagAndScoreBean?.score == newItem.tagAndScoreBean?.score &&
                        oldItem.likeCountAndRankingBean != null &&
                        oldItem.likeCountAndRankingBean?.ranking == newItem.likeCountAndRankingBean?.ranking &&
                        oldItem.likeCountAndRankingBean?.count == newItem.likeCountAndRankingBean?.count
            }

            private fun isIdSame(oldItem: CpCardInfo, newItem: CpCardInfo): Boolean {
                return oldItem.uid == newItem.uid
            }

            override fun areItemsTheSame(oldItem: CpCardInfo, newItem: CpCardInfo): Boolean {
                return isIdSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: CpCardInfo, newItem: CpCardInfo): Boolean {
                return isContentSame(oldItem, newItem)
            }
        })
    }

    fun setData(newlist: List<CpCardInfo>) {
        logger.info("setData listSize:${newlist.size}")
        mDiffer.submitList(newlist)
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // Reset first because holders are recycled. A card with uid 0 keeps only this default
        // state and leaves the holder's uid and cardInfo untouched.
        holder.cardView.setDefaultUserInfo()
        val uid = mDiffer.currentList[position].uid
        if (uid != 0L) {
            holder.uid = uid
            holder.cardInfo = mDiffer.currentList[position]
            holder.cardView.setCardFragmentCardInfo(mDiffer.currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vr_adaterc_cp_room_card, parent, false)
        return CardHolder(view)
    }

    inner class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        val cardView: CouplesRoomCardView = rootView.findViewById(R.id.cp_room_card_view)!!
        var uid = 0L
        var cardInfo:CpCardInfo? = null

        init {
            cardView.setFragment(fragment)
        }
    }
}
