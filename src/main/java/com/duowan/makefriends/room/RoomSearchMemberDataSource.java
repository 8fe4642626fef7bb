/*
 * Searches a set of member uids by nickname, using a uid-to-base-info cache filled from
 * PersonModel. setData replaces the uid list and the cache, and search filters the cached entries
 * by a case-insensitive substring match. onUserBaseInfoFetchedNotification fills in info for uids
 * already in the map and never adds new ones.
 */
package com.duowan.makefriends.room;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CustomSearchDataSource;
import com.duowan.makefriends.person.PersonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomSearchMemberDataSource extends CustomSearchDataSource<Long> implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Values stay null while PersonModel has no info for a uid; search skips such entries until
     * they are filled.
     */
    Map<Long, Types.SPersonBaseInfo> personBaseInfoMap = new HashMap<>();
    @Override
    public List<Types.SPersonBaseInfo> search(String query) {
        if (personBaseInfoMap != null) {
            List<Types.SPersonBaseInfo> filteredPersonBaseInfo = new ArrayList<>();
            for (Map.Entry<Long, Types.SPersonBaseInfo> entry : personBaseInfoMap.entrySet()) {
                Types.SPersonBaseInfo value = entry.getValue();
                if (value != null) {
                    // Matching ignores case on both sides, so the query "An" matches both "Anna"
                    // and "joAN".
                    if (value.nickname != null && value.nickname.toLowerCase().contains(query.toLowerCase())) {
                        filteredPersonBaseInfo.add(value);
                    }
                } else {
                    // A null entry is looked up again and stored, so that person can match on a
                    // later search but not on this one. Putting to an existing key is no
                    // structural change, so the loop over entrySet keeps going.
                    Types.SPersonBaseInfo person = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(entry.getKey());
                    personBaseInfoMap.put(entry.getKey(), person);
                }
            }
            return filteredPersonBaseInfo;
        }

        return null;
    }

    /**
     * Null or empty data leaves both dataSourceList and personBaseInfoMap as they were. The map is
     * rebuilt from each non-empty list, so only uids from the latest call stay searchable.
     */
    public void setData(List<Long> data) {
        onCreate();
        if (data != null && data.size() > 0) {
            dataSourceList = new ArrayList<>();
            personBaseInfoMap.clear();
            for (Long entry : data) {
                dataSourceList.add(entry);

                Types.SPersonBaseInfo person = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(entry);
                personBaseInfoMap.put(entry, person);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // The containsKey check keeps the cache limited to the uids from the latest setData call.
        if (personBaseInfo != null && personBaseInfoMap != null && personBaseInfoMap.containsKey(personBaseInfo.uid)) {
            personBaseInfoMap.put(personBaseInfo.uid, personBaseInfo);
        }
    }
}
