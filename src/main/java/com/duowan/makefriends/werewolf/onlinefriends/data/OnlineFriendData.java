/*
 * Plain model for an online-friend list row; callers fill the public fields, and getItemViewType
 * returns the ww_onlinefriend_item layout id so the recycler adapter binds that layout.
 */
package com.duowan.makefriends.werewolf.onlinefriends.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class OnlineFriendData implements BaseAdapterData {
    public long uid;
    public String name;
    public String portraitUrl;
    public int totalCount;
    public int winCount;
    public long gameType;
    public int gameMode;
    public int gameStatus;
    public long latestPlayTime;


    @Override
    public int getItemViewType() {
        return R.layout.ww_onlinefriend_item;
    }
}
