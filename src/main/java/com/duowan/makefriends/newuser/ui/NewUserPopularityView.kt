/*
 * Builds a small card with one mock user's avatar and a one-line HTML caption about a game, using
 * the entry at index in infoBean's mock user list. All the work happens in the constructor: it
 * inflates the layout into this frame, loads the avatar, shortens the nickname and picks the
 * caption by gameType.
 */
package com.duowan.makefriends.newuser.ui

import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.newuser.R
import com.duowan.makefriends.newuser.data.NewUserGameInfo

/**
 * The fragment and its context must be non-null, or the !! throws during construction.
 */
class NewUserPopularityView(context: BaseSupportFragment?, var infoBean: NewUserGameInfo.SingleGameInfoBean, index: Int): FrameLayout(context?.context!!) {

    init {
        val v = LayoutInflater.from(getContext()).inflate(R.layout.nu_popularity_view, this, false)
        addView(v)
        val head = v.findViewById<ImageView>(R.id.nu_popularity_head)
        // index must be within mockUserInfos, or this throws; a null entry just leaves the avatar
        // and name empty.
        val mockInfo = infoBean.mockUserInfos[index]
        Images.with(context).load(mockInfo?.avatarUrl).into(head)
        val txt = v.findViewById<TextView>(R.id.nu_popularity_info)
        var name = ""
        // Long nicknames are cut to five characters followed by ".."
        mockInfo?.nickName?.let {
            // For example, a seven-character nickname "abcdefg" becomes "abcde..", but a
            // six-character one is kept whole.
            name = if (it.length > 6) it.substring(0, 5) + ".." else it
        }
        // A gameType of 1 gives the PK win caption, and any other value gives the record caption;
        // the name is drawn orange and the rest white.
        txt!!.text = Html.fromHtml(
            if (infoBean.gameType == 1) String.format(
                "<font color='#ffa200'>%s</font><font color='#ffffff'>在 %s PK中获得胜利</font>",
                name, infoBean.gameName)
            else String.format("<font color='#ffa200'>%s</font><font color='#ffffff'>刷新了 %s 游戏的记录</font>", name, infoBean.gameName))
    }
}
