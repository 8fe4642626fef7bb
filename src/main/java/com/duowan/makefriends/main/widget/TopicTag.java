/*
 * Wraps a Topic as a tag-view tag. The topic name is the text, the topic colour fills the
 * background in normal, pressed and checked states, the text is a fixed dark grey, and there is no
 * delete indicator.
 */
package com.duowan.makefriends.main.widget;

import com.duowan.makefriends.common.Utils;
import com.duowan.makefriends.main.data.Topic;

import me.kaede.tagview.Tag;

public class TopicTag extends Tag
{
    public final Topic topic;

    public TopicTag(Topic topic)
    {
        // This rewrites the colour on the passed Topic itself, so the caller's object also holds
        // the fixed value afterwards.
        topic.color = Utils.fixColor(topic.color);
        int color = topic.color;
        this.topic = topic;
        this.id = 0;
        this.text = topic.topicName;
        // The value is ARGB: alpha ff (opaque) with grey 33 in each channel, and it is the same in
        // every state.
        this.tagTextColor = 0xff333333;
        this.tagTextColorPress = 0xff333333;
        this.tagTextColorChecked = 0xff333333;
        this.tagTextSize = 13;
        this.layoutColor = color;
        this.layoutColorPress = color;
        this.layoutColorChecked = color;
        this.isDeletable = false;
        this.deleteIndicatorColor = 0x00000000;
        this.deleteIndicatorSize = 0;
        this.radius = 7;
        this.deleteIcon = "";
        this.layoutBorderSize = 0;
        this.layoutBorderColor = 0;
    }
}
