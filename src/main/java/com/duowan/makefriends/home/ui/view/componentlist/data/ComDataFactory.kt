/*
 * Maps a component template id to the code that turns protocol list items into that template's
 * view data, and to the class of that data. Both lookups cover ids 2 to 9 with matching pairs.
 * ComDataStorage uses the class lookup to parse saved JSON back into typed lists, so an id added
 * to one when needs the same entry in the other.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

import com.duowan.makefriends.common.protocol.nano.KxdHome

class ComDataFactory {
    companion object {

        /**
         * The casts are unchecked: infos must hold the protocol type that matches tempid, and a
         * mismatch surfaces only when the converter reads an element. Ids outside 2 to 9 return
         * null.
         */
        fun <E, T> createComData(tempid: Int, infos: List<T>): List<E>? {
            return when (tempid) {
                2 -> ComGameListItem.convertGameInfoData(infos as List<KxdHome.KxdHomeGameInfo>) as List<E>
                3 -> ComGameListItem.convertGameInfoData(infos as List<KxdHome.KxdHomeGameInfo>) as List<E>
                4 -> ComGameListItem.convertGameInfoData(infos as List<KxdHome.KxdHomeGameInfo>) as List<E>
                5 -> ComponentLable.convertData(infos as List<KxdHome.KxdHomeLabel>) as List<E>
                6 -> ComBannerItem.convertData(infos as List<KxdHome.KxdHomeBanner>) as List<E>
                7 -> ComBannerItem.convertData(infos as List<KxdHome.KxdHomeBanner>) as List<E>
                8 -> ComponentMsg.convertData(infos as List<KxdHome.KxdHomeNews>) as List<E>
                9 -> ComponentNewHot.convertData(infos as List<KxdHome.KxdHomeNewAndHotGameList>) as List<E>
                else -> null
            }
        }


        fun tempId2ComDataClass(tempid: Int): Class<out Any>? {
            return when (tempid) {
                2 -> ComGameListItem::class.java
                3 -> ComGameListItem::class.java
                4 -> ComGameListItem::class.java
                5 -> ComponentLable::class.java
                6 -> ComBannerItem::class.java
                7 -> ComBannerItem::class.java
                8 -> ComponentMsg::class.java
                9 -> ComponentNewHot::class.java
                else -> null

            }
        }
    }
}
