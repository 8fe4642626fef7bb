/*
 * Backs the friend search dialog by matching a keyword against the nicknames in RelationModel's
 * friend list and converting each match into an SPersonBaseInfo for display. It returns null when
 * there are no friends at all, and an empty list when friends exist but none match.
 */
package com.duowan.makefriends.msg;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CustomSearchDataSource;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nativemap.java.Types;

public class MsgSearchFriendDataSource extends CustomSearchDataSource<Friend> {
    @Override
    public List<Types.SPersonBaseInfo> search(String keyWord) {
        List<Types.SPersonBaseInfo> personResult = null;
        List<Friend> result = MakeFriendsApplication.instance().getModel(RelationModel.class).getFriendList();
        if (result != null && result.size() > 0){
            personResult = new ArrayList<Types.SPersonBaseInfo>();
            for (Friend friend : result) {
                // The match is a case-insensitive substring test, so "an" matches "Anna"; friends
                // with no nickname are skipped.
                if (friend.nickName != null && friend.nickName.toLowerCase().contains(keyWord.toLowerCase())){
                    Types.SPersonBaseInfo personBaseInfo = new Types.SPersonBaseInfo();
                    personBaseInfo.nickname = friend.nickName;
                    personBaseInfo.uid = friend.uid;
                    personBaseInfo.sex = Types.TSex.valueOf(friend.sex);
                    personBaseInfo.portrait = friend.portrait;
                    personBaseInfo.signature = friend.note;
                    try {
                        // The birthday is approximated as 1 January of (current year − age), so
                        // age 25 gives "Y-1-1" with Y equal to the current year minus 25; if
                        // converting the age fails, the birthday is left empty.
                        int year = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(friend.age);
                        personBaseInfo.birthday = String.valueOf(year) + "-1-1";
                    } catch (Exception e) {
                        personBaseInfo.birthday = "";
                    }
                    personResult.add(personBaseInfo);
                }
            }
        }

        return personResult;
    }
}
