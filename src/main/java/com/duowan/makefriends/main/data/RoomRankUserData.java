/*
 * Holds one room ranking: its type (CHARM_RANK or NEW_RANK), a position value with a constant for
 * each type, and the ranked users.
 */
package com.duowan.makefriends.main.data;

import java.util.ArrayList;
import java.util.List;

public class RoomRankUserData {

    public static final int CHARM_RANK = 0; //魅力榜
    public static final int NEW_RANK = 1; //新秀榜

    public static final int CHARM_POSITION = 21; //魅力榜
    public static final int NEW_POSITION = 11; //新秀榜

    public int type;

    public int position;

   public List<RankUser> roomUsers = new ArrayList<>();
}
