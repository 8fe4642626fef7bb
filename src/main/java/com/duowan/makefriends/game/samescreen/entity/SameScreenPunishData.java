/*
 * Data holder for a list of entries, each with winner text, loser text and an icon URL.
 */
package com.duowan.makefriends.game.samescreen.entity;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class SameScreenPunishData {
    /**
     * Stays null unless it is assigned, for example when an instance is filled from parsed data.
     */
    public List<PunishItemData> punish;

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class PunishItemData {
        public String winnerText;
        public String loserText;
        public String iconUrl;
    }
}
