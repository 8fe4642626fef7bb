/*
 * Per-friend pk tally, stored as a database row and shown as a friend pk record item. It holds
 * wins, losses, last play time, add-friend time and unread message count.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PKRecord implements INoProGuard, BaseAdapterData{

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private int winCount;

    @DatabaseField
    private int lostCount;

    @DatabaseField
    private long playTime;

    @DatabaseField
    private long addFriendTime;

    @DatabaseField
    private int unReadMsgCount = 0;

    /**
     * Indexed so that rows can be looked up by friend quickly.
     */
    @DatabaseField(index = true)
    private long friendUid;

    /**
     * Empty constructor for the ORM, which creates rows before filling in their fields.
     */
    public PKRecord() {
    }

    public PKRecord(long friendUid, long playTime) {
        this.friendUid = friendUid;
        this.playTime = playTime;
    }

    public void setAddFriendTime(long addFriendTime) {
        this.addFriendTime = addFriendTime;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_friend_pk_record;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getLostCount() {
        return lostCount;
    }

    public long getAddFriendTime() {
        return addFriendTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    /**
     * The counters change only in memory. The stored row changes only when the record is saved
     * again.
     */
    public void addWinCount() {
        winCount++;
    }

    public void addLostCount() {
        lostCount++;
    }

    public int getTotalCount() {
        return winCount + lostCount;
    }

    /**
     * Returns the later of the two times. For example, playTime 200 and addFriendTime 150 give
     * 200, and a record with no play time uses its add-friend time.
     */
    public long getSortTime() {
        return playTime > addFriendTime ? playTime : addFriendTime;

    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
