/*
 * Wraps a room object of any type as an immutable list item bound to PersonRoomHolder's layout.
 */
package com.duowan.makefriends.personaldata.bean

import com.duowan.makefriends.framework.adapter.diffadapter.BaseImmutableData
import com.duowan.makefriends.personaldata.ui.adapter.PersonRoomHolder

data class PersonRoomItem(val roomInfo: Any) : BaseImmutableData<PersonRoomItem>() {

    override fun getItemViewId(): Int = PersonRoomHolder.layoutId

    /**
     * Both checks use identity, so a new instance counts as different even when its roomInfo is
     * equal.
     */
    override fun areSameItem(item: PersonRoomItem?): Boolean = this === item

    override fun areUISame(item: PersonRoomItem?): Boolean = this === item
}
