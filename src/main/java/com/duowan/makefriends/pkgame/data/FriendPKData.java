/*
 * List row that pairs a friend with that friend's PK record, uses the friend PK record layout, and
 * takes its PK time from the record.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.imrepository.Friend;

public class FriendPKData extends PKData {

    public PKRecord record;

    public Friend friendInfo;

    public boolean onLine;

    public boolean hasNewMsg = false;

    private FriendPKData() {

    }

    public FriendPKData(PKRecord record, Friend friendInfo) {
        this.record = record;
        this.friendInfo = friendInfo;
        // onLine is copied from the friend once, at construction, and is not updated later.
        this.onLine = friendInfo.online;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_friend_pk_record;
    }

    @Override
    public long getPKTime() {
        // The PK time is the later of the play time and the add-friend time. For example, a play
        // time of 500 and an add-friend time of 800 give 800.
        return record.getPlayTime() > record.getAddFriendTime()
                ? record.getPlayTime() : record.getAddFriendTime();
    }

    /**
     * Builds a row for a friend who has no PK record. The record holds the friend's uid and -1,
     * and onLine stays false because nothing copies it from the friend.
     */
    public static FriendPKData createNoRecordData(Friend friend) {
        FriendPKData data = new FriendPKData();
        data.record = new PKRecord(friend.uid, -1L);
        data.friendInfo = friend;
        return data;
    }

    public long getUid() {
        return record != null ? record.getFriendUid() : 0;
    }

}
