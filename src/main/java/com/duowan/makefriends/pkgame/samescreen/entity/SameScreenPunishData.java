/*
 * Holds a list of punishment entries, each with an icon URL, a winner text and a loser text.
 */
package com.duowan.makefriends.pkgame.samescreen.entity;

import com.duowan.makefriends.common.INoProGuard;

import java.util.List;

public class SameScreenPunishData implements INoProGuard{


    public List<PunishItemData> punish;


    public static class PunishItemData{
        public String iconUrl;
        public String winnerText;
        public String loserText;
    }
}
