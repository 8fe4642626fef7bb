/*
 * Drives a RecyclerView for a red-packet battle screen: a header row with share and random-game
 * actions, an empty-state row while remainingPackets is 0, and one row per RpBattleItem with
 * avatar, name, description and an action button. updateData pads the incoming list and hands it
 * to an AsyncListDiffer whose update callbacks are shifted by listOffset. onBindViewHolder either
 * binds a row fully or applies the Bundle built by getChangePayload. A row's button text is set by
 * the set*Style helpers and then read back by bindStealAction, which attaches the click behaviour
 * for that text, so the style is set before the action is bound. remainingPackets and thiefable
 * are shared state read while binding.
 */
package com.duowan.makefriends.redpackets.ui.adapter

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.AsyncListDiffer
import android.support.v7.util.DiffUtil
import android.support.v7.util.ListUpdateCallback
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.ChatFrom
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.online.OnlineStatus
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.pistachio.api.IPkCode
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.ui.BaseActivity
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.api.IRpBattleFriendApi
import com.duowan.makefriends.redpackets.data.RpBattleItem
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis
import com.duowan.makefriends.redpackets.ui.dialog.RpUserInfoCardDialog
import com.duowan.makefriends.redpackets.ui.dialog.StopThiefFriendTipDialog
import com.duowan.makefriends.redpackets.ui.fragment.RpBattleFriendsFragment

class RpBattleFriendsRecyclerAdapter(val fragment: RpBattleFriendsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Decides the layout. At 0 an empty-state row follows the header and list rows shift by two
     * instead of one. It also picks the row that shows the title view and where the thiefable
     * range update starts. Set it before updateData, which reads it for the padding.
     */
    var remainingPackets: Int = 0
    /**
     * When false, stranger rows whose status is AVAILABLE show the add-friend text instead of the
     * thief button. A stranger steal that returns stealCount 5 sets it to false; any other
     * successful stranger steal sets it back to true.
     */
    var thiefable = true
    /**
     * Called at the start of every full bind with the current item count and the bound position;
     * payload-only binds don't call it.
     */
    var onItemLoadListener: OnItemLoad? = null
    /**
     * Fetched again on each header bind. The invite click reads its latest value, which may still
     * be null or empty if the code request has not answered yet.
     */
    private var pkCodeLiveData: SafeLiveData<String>? = null

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder: header 0, empty row 1,
     * list row 2.
     */
    private var topViewType: Int = 0
    private val emptyViewType = 1
    private val listViewType = 2

    private val logger = SLoggerFactory.getLogger("RpBattleFriendsRecyclerAdapter")

    /** The rows in front of the list: the top row, and the empty row while no packets remain. */
    private val listOffset get() = if (remainingPackets == 0) 2 else 1

    /**
     * Rows are matched by uid. Contents compare only the fields the row displays, and the desc
     * comparison is null-safe. List index i is shown at position i + listOffset, so the differ's
     * updates are moved by that much.
     */
    private val mDiffer: AsyncListDiffer<RpBattleItem> by lazy { AsyncListDiffer<RpBattleItem>(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + listOffset, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + listOffset, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + listOffset, toPosition + listOffset)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + listOffset, count, payload)
    }, AsyncDifferConfig.Builder<RpBattleItem>(object : DiffUtil.ItemCallback<RpBattleItem>() {
        override fun areItemsTheSame(oldItem: RpBattleItem, newItem: RpBattleItem): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: RpBattleItem, newItem: RpBattleItem): Boolean {
            return oldItem.isFriends == newItem.isFriends &&
                    oldItem.valid == newItem.valid &&
                    oldItem.stealStatus == newItem.stealStatus &&
                    FP.eq(oldItem.desc, newItem.desc) &&
                    oldItem.stealNum == newItem.stealNum
        }

        // Runs only for pairs with the same uid whose contents differ. Each changed field gets its
        // own key. A steal status change also carries uid, friend flag, count and desc, so the
        // payload bind can rebuild the button from the bundle alone. A change only in isFriends or
        // valid yields an empty Bundle.
        override fun getChangePayload(oldItem: RpBattleItem, newItem: RpBattleItem): Any? {
            val bundle = Bundle()
            logger.info("getChangePayload")
            if (oldItem.desc != newItem.desc) {
                bundle.putString(KEY_DESC, newItem.desc)
            }
            if (oldItem.stealNum != newItem.stealNum) {
                bundle.putInt(KEY_PACKETS_NUM, newItem.stealNum)
            }
            if (oldItem.stealStatus != newItem.stealStatus) {
                bundle.putInt(KEY_STATUS, EStealStatus.toCode(newItem.stealStatus))
                bundle.putBoolean(KEY_IS_FRIEND, newItem.isFriends)
                bundle.putLong(KEY_UID, newItem.uid)
                bundle.putInt(KEY_PACKETS_NUM, newItem.stealNum)
                bundle.putString(KEY_DESC, newItem.desc)
            }

            return bundle
        }
    }
).build()) }

     /**
      * Copies newList and appends one placeholder entry per leading row, so currentList.size
      * matches the row count while data entry i stays at index i and shows at position i +
      * listOffset. Example: 3 entries with remainingPackets 0 give 5 items and 5 rows: header,
      * empty row, then entries 0 to 2 at positions 2 to 4. The highest position maps to the last
      * real entry, so placeholders are not bound as rows.
      */
     fun updateData (newList:  List<RpBattleItem>) {
        logger.info("updateData size ${newList.size}")
         val list = mutableListOf<RpBattleItem>()
         list.addAll(newList)
         // Placeholders all share uid 0 and the same contents, so between submissions the differ
         // sees them as unchanged.
         list.add(RpBattleItem(0, EStealStatus.UNAVAILABLE, 0, "", false))
         if (remainingPackets == 0) {
             list.add(RpBattleItem(0, EStealStatus.UNAVAILABLE, 0, "", false))
         }

        mDiffer.submitList(list)
    }

    /**
     * Receives the item count and position of each full bind.
     */
    interface OnItemLoad {
        fun onItemLoad(count: Int, pos: Int)
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * Position 0 is the header, and position 1 is the empty row only when remainingPackets is 0;
     * every other position is a list row. Example: with remainingPackets 2, position 1 is a list
     * row for entry 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return topViewType
        } else if (remainingPackets == 0) {
            if (position == 1) {
                return emptyViewType
            }
            return listViewType
        }

        return listViewType
    }

    /**
     * Full bind. Header rows get styled text and click handlers, the empty row needs nothing, and
     * list rows are rebuilt from the current item, since a recycled holder may still show another
     * user's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onItemLoadListener?.onItemLoad(itemCount, position)

        if (holder is TopViewHolder) {
            // Text from character 4 to the end is drawn at 11dp. SpannableStringBuilder.setSpan
            // throws if the layout's text is shorter than 4 characters.
            val inviteTips = SpannableStringBuilder(holder.inviteView.text)
            inviteTips.setSpan(AbsoluteSizeSpan(DimensionUtil.dipToPx(11F)), 4, inviteTips.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.inviteView.text = inviteTips

            val oneVOneTips = SpannableStringBuilder(holder.oneVOneView.text)
            // Same as above for the game label, starting at character 7.
            oneVOneTips.setSpan(AbsoluteSizeSpan(DimensionUtil.dipToPx(11F)), 7, oneVOneTips.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.oneVOneView.text = oneVOneTips

            // A code is requested only when the cached value is null or empty, so repeated header
            // binds don't resend the request.
            pkCodeLiveData = Transfer.getImpl(IPkCode::class.java).getPKCodeListener()
            if (TextUtils.isEmpty(pkCodeLiveData?.value)) {
                Transfer.getImpl(IPkCode::class.java).sendPKGetPKCode()
            }

            // Passes the code value at click time, not at bind time.
            holder.inviteView.setOnClickListener {
                Transfer.getImpl(IRpBattleFriendApi::class.java).showCommonShareUI(fragment.activity as BaseActivity, pkCodeLiveData?.value)
            }

            holder.oneVOneView.setOnClickListener {
                RedPacketsStatis.getInstance().reportGameClick()
                Transfer.getImpl(IGame::class.java).toRandomGameForRpBattle(fragment.context as IFragmentSupport)
            }
        } else if (holder is EmptyViewHolder) {

        } else if (holder is ListViewHolder) {
            // Reset to the default portrait first, so a recycled holder doesn't show the previous
            // user's image while info loads.
            holder.avatarView.setImageResource(R.drawable.default_portrait)

            // Maps the position back to a list index by subtracting listOffset; the clamp keeps
            // the lookup at 0 or above.
            var index = if (remainingPackets == 0) position - 2 else position - 1
            if (0 > index) {
                index = 0
            }
            val item = mDiffer.currentList[index]
            // The uid tag lets the async user-info observer below tell that the holder has since
            // been bound to someone else.
            holder.nameView.tag = item.uid
            // Uses the cached value when present. Otherwise it observes the same LiveData with the
            // fragment's lifecycle and fills the row when info arrives.
            val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(item.uid).value
            if (userInfo == null) {
                Transfer.getImpl(IPersonal::class.java).getUserInfo(item.uid).observe(fragment, Observer {
                    info ->
                    if (info == null) return@Observer
                    // Deliveries for a different uid, or after the row was bound to another uid,
                    // are ignored.
                    if (info.uid != item.uid || holder.nameView.tag != item.uid) {
                        return@Observer
                    }
                    Images.with(fragment).loadPortrait(info.portrait).portraitPlaceholder(info.sex == TSex.EMale).into(holder.avatarView)
                    holder.nameView.text = info.nickname
                })
            } else {
                Images.with(fragment).loadPortrait(userInfo.portrait).portraitPlaceholder(userInfo.sex == TSex.EMale).into(holder.avatarView)
                holder.nameView.text = userInfo.nickname
            }

            // Hidden by default; only the stranger branch below can show it.
            holder.titleView.visibility = View.GONE

            holder.avatarView.setOnClickListener {
                Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragment as IFragmentSupport, item.uid)
            }

            holder.nameView.setOnClickListener {
                Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(fragment as IFragmentSupport, item.uid)
            }

            // Friend rows show the day's steal count. The button tag holds the uid so the
            // online-status callback can check the button still belongs to this user.
            if (item.isFriends) {
                holder.descView.text = String.format("今日偷红包：%d个", item.stealNum)
                holder.buttonView.tag = item.uid
                // The observer removes itself after its first delivery, whatever that delivery
                // held, so each bind reads the status once. The button style and action are chosen
                // inside the callback because both depend on the online state.
                val onlineLiveData = Transfer.getImpl(IUserOnlineStatus::class.java).getCachedOnlineStatus(item.uid)
                onlineLiveData.observe(fragment, object : Observer<OnlineStatus> {
                    override fun onChanged(status: OnlineStatus?) {
                        if (status != null && holder.buttonView.tag as Long == status.uid) {
                            if (status.online) {
                                holder.onlineView.setImageResource(R.drawable.rp_battle_online)
                            } else {
                                holder.onlineView.setImageDrawable(null)
                            }

                            // A stealable friend gets the thief button whatever the online state.
                            // Otherwise online friends get the game button and offline ones a
                            // disabled button.
                            if (item.stealStatus == EStealStatus.AVAILABLE) {
                                setThiefButtonStyle(holder.buttonView)
                            } else if (status.online) {
                                setButtonStyle("玩游戏偷红包", holder.buttonView)
                            } else {
                                setDisabledButtonStyle("明日再偷", holder.buttonView)
                            }

                            // Binds again because the button text has just changed inside the
                            // callback.
                            bindStealAction(item, position, holder.buttonView)
                        }
                        onlineLiveData.removeObserver(this)
                    }
                })
            } else {
                // Shown on the stranger row whose list index equals remainingPackets. Example:
                // with remainingPackets 3 that is the entry at index 3, position 4.
                if (index == remainingPackets) {
                    holder.titleView.visibility = View.VISIBLE
                }
                holder.descView.text = item.desc
                holder.onlineView.setImageDrawable(null)
                // Stealable strangers get the thief button only while thiefable is true.
                // Otherwise, and for strangers who can't be stolen from, the button offers adding
                // a friend.
                if (item.stealStatus == EStealStatus.AVAILABLE) {
                    if (thiefable) {
                        setThiefButtonStyle(holder.buttonView)
                    } else {
                        setButtonStyle("加好友偷红包", holder.buttonView)
                    }
                } else {
                    setButtonStyle("加Ta好友", holder.buttonView)
                }
            }

            // valid is set false when this row's add-friend button is tapped. For strangers this
            // replaces whatever button was chosen above with the disabled invite-sent one.
            if (!item.valid && !item.isFriends) {
                setDisabledButtonStyle("已发好友邀请", holder.buttonView)
            }

            // Binds the action for the text the button holds right now. For friend rows the
            // online-status callback binds again after it restyles.
            bindStealAction(item, position, holder.buttonView)
        }
    }

    /**
     * Any type other than 0 and 1 inflates a list row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == topViewType) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.rp_holder_battle_friends_top, parent, false)
            return TopViewHolder(rootView)
        } else if (viewType == emptyViewType) {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.rp_holder_battle_friends_empty, parent, false)
            return EmptyViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.rp_holder_battle_friends_list, parent, false)
            return ListViewHolder(rootView)
        }
    }

    inner class TopViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val inviteView: TextView = itemView.findViewById(R.id.rp_battle_friends_invite)!!
        val oneVOneView: TextView = itemView.findViewById(R.id.rp_battle_friends_1v1)!!
    }

    inner class EmptyViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val tipsView: TextView = itemView.findViewById(R.id.rp_battle_no_friends_tips)!!
    }

    /**
     * Views of one user row. The button's text is also the state that bindStealAction dispatches
     * on.
     */
    inner class ListViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val titleView: View = itemView.findViewById(R.id.rp_item_stanger_title)!!
        val avatarView: PersonCircleImageView = itemView.findViewById(R.id.rp_item_avatar)!!
        val onlineView: ImageView = itemView.findViewById(R.id.rp_item_online)!!
        val nameView: TextView = itemView.findViewById(R.id.rp_item_name)!!
        val descView: TextView = itemView.findViewById(R.id.rp_item_desc)!!
        val buttonView: TextView = itemView.findViewById(R.id.rp_item_btn)!!
    }

    /**
     * Partial bind. An empty payload list falls back to the full bind. Otherwise only the first
     * payload is read, and only list rows react. Bundle.getString returns null and getInt returns
     * 0 for missing keys, so the checks run in priority order and only the first match is applied:
     * a non-empty desc, then a non-zero count, then a non-zero status code, then the thiefable
     * flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            logger.info("onBindViewHolder payloads.isNotEmpty")
            if (holder is ListViewHolder) {
                // Payloads come from getChangePayload or from the KEY_THIEFABLE range update, and
                // both are Bundles.
                val bundle = payloads[0] as Bundle
                // A status change also puts desc and count into the bundle, so the status branch
                // runs only when that desc is empty and the count is 0.
                if (!FP.empty(bundle.getString(KEY_DESC))) {
                    holder.descView.text = bundle.getString(KEY_DESC)
                } else if (bundle.getInt(KEY_PACKETS_NUM) != 0) {
                    holder.descView.text = String.format("今日偷红包：%d个", bundle.getInt(KEY_PACKETS_NUM))
                } else if (bundle.getInt(KEY_STATUS) != 0) {
                    val status = bundle.getInt(KEY_STATUS)
                    val isFriend = bundle.getBoolean(KEY_IS_FRIEND)
                    val uid = bundle.getLong(KEY_UID)
                    // Builds a minimal item from the bundle for bindStealAction. That method reads
                    // uid and isFriends and writes stealStatus or valid on this copy, not on the
                    // list's entry.
                    val item = RpBattleItem(uid, EStealStatus.fromCode(status), 0, "",  isFriend)
                    if (isFriend) {
                        if (status == EStealStatus.toCode(EStealStatus.AVAILABLE)) {
                            setThiefButtonStyle(holder.buttonView)
                        } else {
                            // Reads the cached online status once, without observing. If none is
                            // cached, the button keeps its current style.
                            val onlineLiveData = Transfer.getImpl(IUserOnlineStatus::class.java).getCachedOnlineStatus(uid)
                            val status = onlineLiveData.value

                            if (status != null) {
                                if (status.online) {
                                    setButtonStyle("玩游戏偷红包", holder.buttonView)
                                } else {
                                    setDisabledButtonStyle("明日再偷", holder.buttonView)
                                }
                            }
                        }
                    } else {
                        if (status == EStealStatus.toCode(EStealStatus.AVAILABLE)) {
                            if (thiefable) {
                                setThiefButtonStyle(holder.buttonView)
                            } else {
                                setButtonStyle("加好友偷红包", holder.buttonView)
                            }
                        } else {
                            setButtonStyle("加Ta好友", holder.buttonView)
                        }
                    }

                    bindStealAction(item, position, holder.buttonView)
                } else if (!bundle.getBoolean(KEY_THIEFABLE)) {
                    // Looks up the live entry by subtracting listOffset from the position.
                    val item = mDiffer.currentList[position - listOffset]
                    val status = item.stealStatus
                    if (status == EStealStatus.AVAILABLE) {
                        setButtonStyle("加好友偷红包", holder.buttonView)
                    } else {
                        setButtonStyle("加Ta好友", holder.buttonView)
                    }
                    bindStealAction(item, position, holder.buttonView)
                }
            }
        }
    }

    /**
     * Attaches the click behaviour that matches the button's current text, so callers set the
     * style first. A steal-button click calls stealMoney and reacts to the result code. A
     * game-button click opens a chat with the game view popped. An add-friend click sends a
     * request and disables the button. Any other text leaves the button unclickable.
     */
    private fun bindStealAction(item: RpBattleItem, position: Int, buttonView: TextView){
        // setButtonStyle and setThiefButtonStyle don't change clickability, so this turns a button
        // back on after an earlier disabled style; the last branch turns it off again.
        buttonView.isClickable = true
        if (FP.eq(buttonView.text, "偷Ta红包")) {
            buttonView.setOnClickListener {
                val type: EStealType

                // The friend-or-stranger choice sets both the steal type and the values passed to
                // the report.
                if (item.isFriends) {
                    type = EStealType.FRIEND
                    RedPacketsStatis.getInstance().reportSteal2(item.uid.toLong(), 2, 2)
                } else {
                    type = EStealType.STRANGER
                    RedPacketsStatis.getInstance().reportSteal2(item.uid.toLong(), 1, 2)
                }

                // The result is observed with the fragment's lifecycle, and null deliveries are
                // skipped.
                Transfer.getImpl(IRedPackets::class.java).stealMoney(type, item.uid.toLong(), null, null).observe(fragment, Observer {
                    bean ->
                        if (bean == null) return@Observer
                        when (bean.code) {
                            0 -> {
                                // Wallet and today's total are refreshed only when money was
                                // taken; the entry is marked unavailable either way.
                                if (bean.stealMoney != 0L) {
                                    Transfer.getImpl(IRedPackets::class.java).getMyWallet()
                                    Transfer.getImpl(IRpBattleFriendApi::class.java).getMyTodayStealMoney()
                                }
                                item.stealStatus = EStealStatus.UNAVAILABLE
                                if (item.isFriends) {
                                    val onlineLiveData = Transfer.getImpl(IUserOnlineStatus::class.java).getCachedOnlineStatus(item.uid.toLong())
                                    val status = onlineLiveData.value

                                    // Friend rows switch to the game or disabled button based on
                                    // the cached online status. With no cached status, the button
                                    // keeps its thief text.
                                    if (status != null) {
                                        if (status.online) {
                                            setButtonStyle("玩游戏偷红包", buttonView)
                                        } else {
                                            setDisabledButtonStyle("明日再偷", buttonView)
                                        }
                                    }
                                } else {
                                    // A stealCount of 5 turns off stranger stealing for the whole
                                    // adapter. The rows after position remainingPackets to the end
                                    // are then rebound with a KEY_THIEFABLE payload, for example
                                    // positions 4 to 11 when the list holds 12 entries and
                                    // remainingPackets is 3.
                                    if (bean.stealCount == 5) {
                                        thiefable = false
                                        item.stealStatus = EStealStatus.UNAVAILABLE
                                        val bundle = Bundle()
                                        bundle.putBoolean(KEY_THIEFABLE, thiefable)
                                        notifyItemRangeChanged(remainingPackets + 1, mDiffer.currentList.size - remainingPackets - 1, bundle)
                                    } else {
                                        thiefable = true
                                    }

                                    // Every successful stranger steal ends on the add-friend
                                    // button, whatever stealCount came back.
                                    setButtonStyle("加Ta好友", buttonView)
                                }

                                // Binding again after the restyle replaces this listener with the
                                // one for the new text.
                                bindStealAction(item, position, buttonView)

                                // The result dialog comes after the button update and shows the
                                // amount from the response.
                                Transfer.getImpl(IRedPackets::class.java).toRpThiefDialog(item.uid.toLong(), bean.stealMoney, fragment as IFragmentSupport)
                            }

                            // Codes 9701 and 9705 open their own dialogs; any other non-zero code
                            // shows a toast.
                            9701 -> {
                                StopThiefFriendTipDialog.show(fragment as IFragmentSupport)
                            }

                            9705 -> {
                                RpUserInfoCardDialog.show(fragment as IFragmentSupport, item.uid.toLong())
                            }

                            else -> {
                                ToastUtil.show6("已经被偷过啦")
                            }
                        }
                })
            }
        } else if (FP.eq(buttonView.text, "玩游戏偷红包")){
            // Reports the click, then opens a chat with this user that pops the game view.
            buttonView.setOnClickListener {
                RedPacketsStatis.getInstance().reportClick2("game_invite", item.uid)

                Transfer.getImpl(IImProvider::class.java).toChat(fragment as IFragmentSupport,
                        ChatArguments.ArgumentBuilder(item.uid)
                                .chatFrom(ChatFrom.RedPackets)
                                .popGameView(true)
                                .build())

            }
        } else if (FP.eq(buttonView.text, "加Ta好友") || FP.eq(buttonView.text, "加好友偷红包")) {
            buttonView.setOnClickListener {
                // Friendship is checked at click time, since it may have changed after the row was
                // bound.
                if (Transfer.getImpl(IFriend::class.java).isFriend(item.uid)) {
                    ToastUtil.show6("对方已经是你好友啦")
                    return@setOnClickListener
                }

                RedPacketsStatis.getInstance().reportClick2("add_friend_click", item.uid)
                RedPacketsStatis.getInstance().reportStealResult(3)
                // Marks the shared entry so later full binds keep the disabled invite-sent button
                // for this stranger.
                item.valid = false
                Transfer.getImpl(IFriend::class.java).addFriend(item.uid, 0)
                setDisabledButtonStyle("已发好友邀请", buttonView)
                ToastUtil.show6("已发送邀请，成为好友即可偷专属红包")
            }
        } else {
            // Texts set by setDisabledButtonStyle end up here and leave the button unclickable.
            buttonView.isClickable = false
        }
    }

    /**
     * Enabled style with white text on the invite background; clickability is left to
     * bindStealAction.
     */
    private fun setButtonStyle(text: String, buttonView: TextView) {
        buttonView.text = text
        buttonView.setTextColor(Color.WHITE)
        buttonView.setBackgroundResource(R.drawable.rp_battle_btn_invite)
    }

    /**
     * Grey style that also turns clicking off.
     */
    private fun setDisabledButtonStyle(text: String, buttonView: TextView) {
        buttonView.text = text
        buttonView.setTextColor(Color.WHITE)
        buttonView.setBackgroundResource(R.drawable.rp_battle_btn_grey)
        buttonView.isClickable = false
    }

    /**
     * bindStealAction compares against this text to decide whether to attach the steal call.
     */
    private fun setThiefButtonStyle(buttonView: TextView) {
        buttonView.text = "偷Ta红包"
        buttonView.setTextColor(Color.BLACK)
        buttonView.setBackgroundResource(R.drawable.rp_battle_btn_thief)
    }

    /**
     * Bundle keys shared by getChangePayload, the payload bind and the thiefable range update.
     */
    companion object {
        const val KEY_THIEFABLE = "KEY_THIEFABLE"
        const val KEY_DESC = "KEY_DESC"
        const val KEY_PACKETS_NUM = "KEY_PACKETS_NUM"
        const val KEY_STATUS = "KEY_STATUS"
        const val KEY_IS_FRIEND = "KEY_IS_FRIEND"
        const val KEY_UID = "KEY_UID"
    }

    /**
     * Ids equal positions, so they follow a row's place rather than its user.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
