/*
 * Describes one owner tool entry as mutable diff data. Its TYPE identifies the item, and its icon
 * resource and name decide whether the row must be redrawn. copyData builds a new instance from
 * the same three values.
 */
package com.duowan.makefriends.xunhuan.owneremotion.adapter.ownerfunction

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.framework.adapter.diffadapter.BaseMutableData
import com.duowan.makefriends.xunhuan.R

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class OwnerFunction(
                    var functionType: TYPE,
                    var resourceId: Int,
                    var functionName: String
                    ) : BaseMutableData<OwnerFunction> {

    companion object {
        val ITEM_ID: Int = R.layout.xh_layout_room_tool_item
    }

    /**
     * Identity rests on functionType alone, so two entries with the same TYPE count as one item to
     * the diff.
     */
    override fun areSameItem(newData: OwnerFunction?): Boolean {
         return functionType == newData?.functionType
    }

    override fun copyData(): OwnerFunction {
        return OwnerFunction(functionType, resourceId,functionName)
    }

    override fun areUISame(newData: OwnerFunction?): Boolean {
        return resourceId == newData?.resourceId && functionName == newData?.functionName
    }

    override fun getItemViewId(): Int {
        return ITEM_ID
    }

    /**
     * These are the kinds of owner tool, and each value acts as the identity of one entry.
     */
    enum class TYPE {
        LOCK,
        CALL_FANS,
        DICE_TOGETHER,
        ROOM_SKIN,
        VOTE_LIKE,
        PUBLIC_LIKE,
        END_DATA_ROUND,
        START_PK,
        END_PK
    }
}
