/*
 * Groups several recent PK records into one list row. Its PK time is the first record's play time,
 * or 0 when the list is empty. Base info replies are kept only for uids that appear among the
 * records.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class RecentPKSetData extends PKData {

    public List<PKRecord> recordList = new ArrayList<>();

    public List<Types.SPersonBaseInfo> personBaseInfoList = new ArrayList<>();

    public int onlineCount = 0;

    public boolean hasNewMsg = false;

    public RecentPKSetData(List<PKRecord> recordList) {
        // The caller's list replaces the default empty one, so a null argument would make
        // getPKTime and personInfoAck throw.
        this.recordList = recordList;
    }

    @Override
    public long getPKTime() {
        return recordList.isEmpty() ? 0 : recordList.get(0).getPlayTime();
    }

    /**
     * Scans the records for a matching friend uid and appends the info only when one matches. A
     * second reply for the same uid is appended again.
     */
    public void personInfoAck(Types.SPersonBaseInfo personBaseInfo) {
        boolean exit = false;
        for (PKRecord record : recordList) {
            if (record.getFriendUid() == personBaseInfo.uid) {
                exit = true;
                break;
            }
        }
        if (exit) {
            personBaseInfoList.add(personBaseInfo);
        }
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_recent_pk_record;
    }
}
