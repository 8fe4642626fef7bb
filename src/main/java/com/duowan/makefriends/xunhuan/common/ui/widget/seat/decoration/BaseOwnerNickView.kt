/*
 * An abstract seat decoration that shows the occupant's nickname, an optional level tag and a
 * room-lock icon, all inside one inflated LinearLayout. initDecoration subscribes to three
 * LiveData in OwnerNameViewModel (seated user info, grown info and the lock flag), and each
 * observer updates only its own child view. Subclasses may supply the view model through
 * createOwnerNameViewModel, but it must be an OwnerNameViewModel because every observer casts to
 * it.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

abstract class BaseOwnerNickView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    override fun createViewModel(): ISeatViewModel {
        return createOwnerNameViewModel()
    }

    /**
     * Override point for subclasses; a returned subclass still satisfies the casts in the
     * observers.
     */
    open fun createOwnerNameViewModel(): OwnerNameViewModel {
        return OwnerNameViewModel()
    }

    val ownerNickRoot: LinearLayout by lazy {
        // ownerNick and ownerLevel look themselves up in this root, so touching either one first
        // inflates the whole layout.
        LayoutInflater.from(context).inflate(R.layout.xh_view_owner_name, null) as LinearLayout
    }

    val ownerNick: TextView by lazy {
        ownerNickRoot.findViewById<View>(R.id.owner_name) as TextView
    }

    val ownerLevel: LevelTagView by lazy {
        ownerNickRoot.findViewById<View>(R.id.owner_level) as LevelTagView
    }

    override fun getViewId(): Int {
        return R.id.xh_ll_owner_name
    }

    override fun getView(): View {
        return ownerNickRoot
    }

    override fun initDecoration() {
        observeOwnerInfo()
        (viewModel as OwnerNameViewModel).mRoomLock.observe(attachFragment, Observer {
            if (it == null) {
                return@Observer
            }
            updateLockIcon(it, ownerNick)
        })
    }

    private fun observeOwnerInfo() {
        (viewModel as OwnerNameViewModel).mJoinSeatUserInfo.observe(attachFragment, Observer { userInfo ->
            if (userInfo == null) {
                // No seated user hides only the nickname, and the level tag keeps its last
                // visibility.
                ownerNick.visibility = View.GONE
                return@Observer
            }
            ownerNick.visibility = View.VISIBLE
            ownerNick.text = userInfo?.nickname
        })

        (viewModel as OwnerNameViewModel).grownInfoLiveData.observe(attachFragment, Observer {
            // Null grown info changes nothing, and the level is shown only when the privilege API
            // reports the level-mark privilege for that info.
            it?.let { grownInfo ->
                val hasLevelMarkPrivilege = Transfer.get(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(it)
                if (hasLevelMarkPrivilege) {
                    ownerLevel.visibility = View.VISIBLE
                    ownerLevel.setLevel(grownInfo.level)
                } else {
                    ownerLevel.visibility = View.GONE
                }
            }
        })
    }

    companion object {
        /**
         * A true flag puts the lock drawable at the start of the text with 4dp padding. If loading
         * the drawable throws, it falls back to no icon and zero padding. A false flag clears
         * both, so repeated toggles never leave a stale icon or gap. It is kept in the companion
         * so any TextView can be passed in.
         */
        fun updateLockIcon(isLock: Boolean, ownerNick: TextView) {
            if (isLock) {
                try {
                    val icon = ownerNick.resources.getDrawable(R.drawable.main_room_lock)
                    ownerNick.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    ownerNick.compoundDrawablePadding = DimensionUtil.dpToPx(4f)
                } catch (e: Exception) {
                    ownerNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    ownerNick.compoundDrawablePadding = 0
                }
            } else {
                ownerNick.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                ownerNick.compoundDrawablePadding = 0
            }
        }
    }
}
