/*
 * Turns stored blacklist records into display items and routes item clicks to a handler set from
 * outside. Each built item holds this view model as its action, so a click on an item comes back
 * to onItemClick, which forwards it to the handler given to setLongClickAction. Results of
 * removing someone from the blacklist arrive through onRemoveBlackList and are shown only as a
 * toast.
 */
package com.duowan.makefriends.settings.viewmodel

import android.content.Context

import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean
import com.duowan.makefriends.common.provider.friend.Constants
import com.duowan.makefriends.common.provider.friend.IFriendCallBack
import com.duowan.makefriends.framework.util.TimeUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.callback.BlackItemLongClickAction
import com.duowan.makefriends.settings.data.BlackItemData

class BlackListViewModel : BaseViewModel(), IFriendCallBack.RemoveBlacklistCallback, BlackItemLongClickAction {

    /**
     * Null until setLongClickAction is called, and item clicks are silently dropped while it is
     * null.
     */
    private var longClickAction: BlackItemLongClickAction? = null;
    fun setLongClickAction(blackItemLongClickAction: BlackItemLongClickAction) {
        longClickAction = blackItemLongClickAction
    }

    // Newest entries first
    fun genBlackItemDataList(list: List<BlackDBBean>): List<BlackItemData> {
        // sortedByDescending returns a new list and leaves the input untouched; it is a stable
        // sort, so records with equal timestamps keep their input order, and an empty input gives
        // an empty result.
        val list1 = list.sortedByDescending { it.timeStamp }
        val list2 = ArrayList<BlackItemData>()
        list1.forEach {
            // Passing this makes every item report its clicks back to this view model, which then
            // forwards them to longClickAction.
            val blackItemData = BlackItemData(this)
            blackItemData.nickName = it.nickName
            blackItemData.portraitUrl = it.portrait
            blackItemData.timeText = TimeUtil.formatRelativeTime(it.timeStamp, false, false)
            blackItemData.uid = it.uid
            list2.add(blackItemData)
        }

        return list2
    }

    override fun onCreate() {
    }

    override fun onItemClick(context: Context, position: Int, blackItemData: BlackItemData?) {
        longClickAction?.onItemClick(context, position, blackItemData)
    }

    override fun onRemoveBlackList(respCode: Constants.TRelationResponseCode, uid: Long) {

        // Only kRelationRespOk counts as success; every other response code shows the failure
        // toast.
        if (respCode == Constants.TRelationResponseCode.kRelationRespOk) {
            ToastUtil.showStringResToast(R.string.settings_person_remove_black_success)
        } else {
            ToastUtil.showStringResToast(R.string.settings_person_remove_black_failed)
        }
    }

}
