/*
 * Plain data holder with one public int audio AB test type, marked DontProguard for all
 * attributes.
 */
package com.duowan.makefriends.game.gamelogic.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;

@DontProguard(attribute = Attribute.ALL)
public class AudioABTestConfig {
    /**
     * 音频AB测试类型
     */
    public int type;
}
