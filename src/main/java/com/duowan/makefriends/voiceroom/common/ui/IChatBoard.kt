/*
 * A chat board type supplies its UI config and a map from view holder classes to Int values it
 * adds.
 */
package com.duowan.makefriends.voiceroom.common.ui

import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig
import com.duowan.makefriends.voiceroom.common.data.IChatBoardData

interface IChatBoard {

    fun getBoardUIConfig(): ChatBoardUIConfig

    fun appendHolders(): Map<Class<out BaseViewHolder<out IChatBoardData>>, Int>

}
