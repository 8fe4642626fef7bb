/*
 * Plain data holder for one big emotion, filled from the message's JSON "data" field by
 * BigEmotionMsg and read for its name.
 */
package com.duowan.makefriends.im.msg.extend.uimsg.bigemotionmsg;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class BigEmotionBean {

    public int groupId;
    public int emotionId;
    public String emotionName;
    public int resultIndex;
    public boolean hasPlayed;
}
