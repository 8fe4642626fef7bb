/*
 * A friend-picker screen: tapping a friend builds a web address from the fragment's "url" argument
 * and opens it through IWeb. The friend's nickname and the current user's nickname go in as
 * Base64, and the friend's uid is added as is. newInstance stores the address, and initViews reads
 * it back after the base setup; the search bar is hidden and portrait taps do nothing.
 */
package com.duowan.makefriends.friend.ui

import android.os.Bundle
import android.util.Base64
import android.view.View
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.friend.data.FriendListItem

class ChooseFriendFragment : MsgFriendFragment() {
    companion object {
        /**
         * Puts the address under the "url" key that initViews reads; a fragment built without it
         * shows a toast and opens nothing on click.
         */
        fun newInstance(url: String): ChooseFriendFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            val chooseFriendFragment = ChooseFriendFragment()
            chooseFriendFragment.arguments = bundle
            return chooseFriendFragment
        }
    }

    private var url: String? = null

    override fun onItemClick(view: View?, position: Int, id: Int, item: Any?) {
        onFriendItemClick(view, position, id, item as FriendListItem?)
    }

    private fun openWebPage(friendUid:Long,giftNick:String){
        if(url.isNullOrBlank()){
            ToastUtil.show6("数据异常")
            return
        }
        val str = StringBuilder(url!!)
        with(str){
            // Picks the separator: an address with no "?" gets "?giftNick=", while one that
            // already has a query, such as "page?a=1", gets "&giftNick=".
            append(if(contains("?", true)) "&" else "?")
            append("giftNick=${Base64.encodeToString(giftNick.toByteArray(),Base64.NO_WRAP)}")
            val userInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value
            // If user info or the nickname is null, the nick parameter is left out entirely.
            val myNick = userInfo?.nickname?.toByteArray()
            val nick = myNick?.let {
                Base64.encodeToString(it,Base64.NO_WRAP)
            }
            if(nick != null){
                append("&nick=$nick")
            }
            // giftNick has already added a "?", so this test is true here and giftUid is joined
            // with "&".
            if(contains("?", true)){
                append("&giftUid=$friendUid")
            }else{
                append("?giftUid=$friendUid")
            }
        }
        Transfer.getImpl(IWeb::class.java).toWebPage(this,str.toString(), "")
    }

    override fun onFriendItemClick(view: View?, position: Int, id: Int, item: FriendListItem?) {
        // The uid toast shows on every tap; a null item stops after the toast and opens nothing.
        ToastUtil.show6("current uid: ${item?.uid}")
        item?.let {
            openWebPage(it.uid, it.nickname)
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        searchLayout.visibility = View.GONE
        url = arguments?.getString("url")
    }

    /**
     * Left empty so that tapping a portrait does nothing on this screen.
     */
    override fun onPortraitClick(uid: Long) {
    }
}
