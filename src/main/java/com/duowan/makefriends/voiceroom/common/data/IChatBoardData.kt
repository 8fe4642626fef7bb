/*
 * Marker type for chat-board items; it adds nothing to BaseAdapterData.
 */
package com.duowan.makefriends.voiceroom.common.data

import com.duowan.makefriends.framework.adapter.BaseAdapterData

interface IChatBoardData : BaseAdapterData
