/*
 * Holds one contribution board row: its rank index, the board user and an optional gift list.
 * giftList stays null until setGiftList is called, and the list view treats null as having no
 * gifts.
 */
package com.duowan.makefriends.room.contributionlist;

import java.util.List;

import nativemap.java.Types;

public class ContributionData {
    int index;
    Types.SBoardUserInfo userInfo;
    List<Types.SBoardGiftInfo> giftList;
    public static final int TOP_SUM = 3;
    public ContributionData(int index, Types.SBoardUserInfo info) {
        this.index = index;
        this.userInfo = info;
    }
    public long getUid() {
        return userInfo.uid;
    }

    public void setGiftList(List<Types.SBoardGiftInfo> gift) {
        this.giftList = gift;
    }
}
