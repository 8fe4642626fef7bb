/*
 * Shows a list of users in a dialog, each with avatar, nickname and mode-dependent buttons.
 * submitList diffs the new list against the current items, dispatches the changes, then replaces
 * the items. Each VH wires its click handlers once when created, based on dialogType. Those
 * handlers read the uid and micOpen fields that every bind rewrites, so a click acts on whichever
 * user the holder currently shows. User info comes per bind from IPersonal LiveData, observed with
 * the dialog as lifecycle owner when not yet loaded. Listeners are optional, and a click with no
 * listener set does nothing.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.adapter

import android.arch.lifecycle.Observer
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.voiceroom.cproom.data.MicListItemData
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpLikeAndApplyMicListDialog
import com.yy.duowan.voiceroom.R

class CpLikeAndApplyMicAdapter(private val fragment: CpLikeAndApplyMicListDialog, val dialogType: Int): RecyclerView.Adapter<CpLikeAndApplyMicAdapter.VH>() {

    private val items : MutableList<MicListItemData> = mutableListOf()
    private var itemClickListener : OnClickListener? = null
    private var avatarClickListener : OnClickListener? = null
    private var micOpListener : OnMicOpListener? = null
    fun setItemClickListener(listener : OnClickListener) {
        this.itemClickListener = listener
    }

    fun setAvatarClickListener(listener : OnClickListener) {
        this.avatarClickListener = listener
    }

    fun setMicOpListener( listener : OnMicOpListener) {
        this.micOpListener = listener
    }

    fun submitList(newList: MutableList<MicListItemData>) {
        // oldItems is the same object as items; calculateDiff runs synchronously, so it still sees
        // the old contents, which are replaced only after the updates are dispatched.
        val oldItems = items
        // Passing true makes the diff detect moved items, so a reordered uid is reported as a move
        // rather than a remove plus insert.
        val diffResult = DiffUtil.calculateDiff(object: DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by uid; areContentsTheSame then decides whether a matched row
                // needs rebinding.
                return oldItems[oldItemPosition].uid == newList[newItemPosition].uid
            }

            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newList[newItemPosition]
            }

        }, true)
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        // Copying into items means later changes the caller makes to newList do not affect the
        // adapter.
        items.addAll(newList)
    }

    interface OnMicOpListener {
        fun onMicOp(uid: Long, isOpen: Boolean)
    }

    interface OnClickListener {
        fun onItemClick(dialogType: Int, uid: Long)
    }

    inner class VH(view: View): RecyclerView.ViewHolder(view) {
        var headImg : PersonCircleImageView? = null
        var nickName : TextView? = null
        var seeUserCardBtn: TextView? = null
        var micOpBtn: TextView? = null
        var micStatus: ImageView? = null
        /**
         * uid 0 means the holder has not been bound yet, and the click handlers below ignore it.
         */
        var uid : Long = 0
        var micOpen = false
        init {
            headImg = view.findViewById(R.id.head_img)
            nickName = view.findViewById(R.id.nick_name)
            seeUserCardBtn = view.findViewById(R.id.see_user_card_btn)
            micOpBtn = view.findViewById(R.id.mic_op_btn)
            micStatus = view.findViewById(R.id.mic_statue)
            // dialogType is fixed for the adapter, so this visibility is set once per holder. Type
            // 1 hides the mic button; type 2 shows it and hides the card button; other types keep
            // the layout defaults.
            when(dialogType) {
                1 -> {
                    micOpBtn?.visibility = View.GONE
                }
                2 -> {
                    seeUserCardBtn?.visibility = View.GONE
                    micOpBtn?.visibility = View.VISIBLE
                    micOpBtn?.setOnClickListener {
                        // Asks for the opposite of the state stored at bind. For example, a bound
                        // user with inMicList true sends isOpen false.
                        micOpListener?.onMicOp(uid, !micOpen)
                    }
                }
                else -> {
                }
            }

            seeUserCardBtn?.setOnClickListener {
                if (uid != 0L) {
                    itemClickListener?.onItemClick(dialogType, uid)
                }
            }

            headImg?.setOnClickListener {
                if (uid != 0L) {
                    avatarClickListener?.onItemClick(dialogType, uid)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH, i: Int) {
        val data = items[i]
        loadUserInfo(data.uid, holder)
        // Type 0 always hides the mic status icon. Types 1 and 2 show it only for users with
        // inMicList set, and type 2 also restyles the mic button.
        when(dialogType) {
            0 -> {
                holder.micStatus?.visibility = View.GONE
            }
            1 -> {
                holder.micStatus?.visibility = if (data.inMicList) View.VISIBLE else View.GONE
            }
            2 -> {
                holder.seeUserCardBtn?.visibility = View.GONE
                holder.micOpBtn?.setBackgroundResource(if (data.inMicList) R.drawable.vr_bg_out_mic_btn else R.drawable.vr_bg_like_list_btn)
                // The label and background both follow inMicList, so they switch together whenever
                // the row is rebound.
                holder.micOpBtn?.text = if (data.inMicList)  "下麦" else "上麦"
                // Stored so the click handler created in init can request the opposite state.
                holder.micOpen = data.inMicList
                holder.micStatus?.visibility = if (data.inMicList) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vr_cp_like_and_mic_apply_item_layout, parent, false)
        return VH(view)
    }

    private fun loadUserInfo(uid: Long, holder: VH) {
        // Set before the lookup so bindUserInfo can tell whether a late result still belongs to
        // this holder.
        holder.uid = uid
        val userInfoLD = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
        // If the info is not loaded yet, the holder waits for the first non-null value delivered
        // while the dialog is active; otherwise it binds at once.
        if (userInfoLD.value == null) {
            userInfoLD.observe(fragment, Observer {
                if (it != null) {
                    bindUserInfo(it, holder)
                }
            })
        } else {
            userInfoLD.value?.also {
                bindUserInfo(it, holder)
            }
        }
    }

    private fun bindUserInfo(info: UserInfo, vh: VH) {
        // A recycled holder may be showing another user by the time an earlier lookup delivers, so
        // such stale results are dropped.
        if (vh.uid != info.uid) return
        Images.with(fragment)
            .load(info.portrait)
            .into(vh.headImg)
        // Nicknames longer than 6 characters are cut to their first 6 plus "...". For example,
        // "abcdefgh" becomes "abcdef...", while "abcdef" stays as is.
        val name : String = if (FP.length(info.nickname) > 6) "${info.nickname.subSequence(0, 6)}..." else info.nickname
        vh.nickName?.text = name
    }

}
