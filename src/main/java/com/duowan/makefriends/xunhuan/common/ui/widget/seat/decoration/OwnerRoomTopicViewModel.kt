/*
 * Keeps the latest room label and topic text handed in through the seat proxy calls showTag and
 * showTopic. Each value is exposed as live data that a view can observe. Every call replaces the
 * previous value, and onCreate and onClear do nothing.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class OwnerRoomTopicViewModel : AbBaseViewModel(), ISeatProxy.ISeatShowTagProxy, ISeatProxy.ISeatShowTopicProxy {

    private val logger = SLoggerFactory.getLogger("OwnerRoomTopicViewModel")

    override fun onCreate() {

    }

    override fun onClear() {

    }

    val label: SafeLiveData<RoomLabel> by lazy {
        SafeLiveData<RoomLabel>()
    }

    val topic: SafeLiveData<String> by lazy {
        SafeLiveData<String>()
    }


    override fun showTag(label: RoomLabel) {
        logger.debug("showTag")
        // The explicit this is needed because the parameter shadows the property of the same name.
        this.label.value = label
    }

    override fun showTopic(topic: String) {
        logger.debug("showTopic: $topic")
        // The topic string is stored as given, with no check for empty text.
        this.topic.value = topic
    }


}
