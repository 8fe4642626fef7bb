/*
 * Describes one boolean preference per uid string under the RedPacketShowTipConfig name. getConfig
 * reads it with a caller-given fallback, and saveConfig writes it.
 */
package com.duowan.makefriends.redpackets.provider;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface RedPacketShowTipConfig {
    @Name("RedPacketShowTipConfig")
    boolean getConfig(@Get("VarKey") String uid, boolean defaultValue);

    @Name("RedPacketShowTipConfig")
    void saveConfig(@Put("VarKey") String uid, boolean value);
}
