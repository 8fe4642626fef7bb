/*
 * Builds the entries for the recent PK list by pairing each PK record with a friend from the
 * relation model's cache, and adds a no-record entry for each cached friend that has no record.
 * Records whose uid is not in the friend cache go into invalidRecords. The combined entries are
 * sorted by PK time, earliest first, and copied into a local list.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.pkgame.data.FriendPKData;
import com.duowan.makefriends.pkgame.data.PKRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 最近Pk记录呈现器
 */
public class RecentPKListPresenter extends PKRecentRecordsPresenter {


    public RecentPKListPresenter(Context context, RecyclerView recyclerView, RecyclerView
            .LayoutManager layoutManager) {
        super(context, recyclerView, layoutManager);
    }

    @Override
    public void onPKRecordsAck(Map<Long, PKRecord> pkRecords) {
        // Friend cache keyed by uid, the same key used in the PK record map.
        Map<Long, Friend> friends = mRelationModel.getFriendsMapFromCache();
        List<PKRecord> invalidRecords = new ArrayList<>();
        List<FriendPKData> usedPkData = new ArrayList<>();
        List<FriendPKData> pkDatas = new ArrayList<>();
        for (Map.Entry<Long, PKRecord> entry : pkRecords.entrySet()) {
            long uid = entry.getKey();
            PKRecord pkRecord = entry.getValue();
            Friend friend = friends.get(uid);
            // A record for someone no longer in the friend cache is set aside instead of being
            // shown.
            if (friend == null) {
                invalidRecords.add(pkRecord);
            } else {
                usedPkData.add(new FriendPKData(pkRecord, friend));
            }
        }
        // Second pass, so every cached friend appears once, with or without a record.
        for (Map.Entry<Long, Friend> entry : friends.entrySet()) {
            if (!pkRecords.containsKey(entry.getKey())) {
                usedPkData.add(FriendPKData.createNoRecordData(entry.getValue()));
            }
        }
        Collections.sort(usedPkData, new Comparator<FriendPKData>() {
            @Override
            public int compare(FriendPKData lhs, FriendPKData grhs) {
                // The time difference is cast to int, so a smaller time comes first; e.g. times 5
                // and 9 give -4, so 5 sorts ahead of 9.
                return (int) (lhs.getPKTime() - grhs.getPKTime());
            }
        });
        pkDatas.addAll(usedPkData);
    }
}
