/*
 * Information dialog for the spy game that shows a player's total games and win rate once game
 * data for that uid arrives. The dialog is created through newInstance with a seat and uid. It
 * hides the add-friend button when the uid is the current user's own.
 */
package com.duowan.makefriends.werewolf.infodialog;

import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import nativemap.java.Types;

/**
 * 谁是卧底 信息展示
 **/
public class SpyGameInfoDialog extends BaseGameInfoDialog implements IWWCallback.ISpyUserInfo {

    /**
     * Seat index and uid are written straight onto fields of the new fragment. The base class
     * reads them later.
     */
    public static SpyGameInfoDialog newInstance(int seatIndex, long uid) {

        SpyGameInfoDialog fragment = new SpyGameInfoDialog();
        fragment.mSeatIndex = seatIndex;
        fragment.mUid = uid;
        return fragment;
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType resultType, Types.ESpyUserInfoGameType gameType, Types.SSpyUserInfo spyUserInfo) {
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk){

            if (spyUserInfo.uid == mUid) {//回调不一定是要展示的那个uid,需要判断
                // The win rate text comes from the win count and the total count. The total count
                // is also shown as the games-played figure.
                String winRate = WerewolfUserModel.getWinRateStr(spyUserInfo.winCount, spyUserInfo.totalCount);

                //TODO:获取不到种类信息，先无用
                updateViewGameData(String.valueOf(spyUserInfo.totalCount), winRate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        boolean isMySelf = personModel.isMySelf(mUid);
        // The add-friend button is hidden (GONE) when the dialog shows the user's own profile and
        // is visible for anyone else.
        mAddFriend.setVisibility(isMySelf ? View.GONE : View.VISIBLE);
    }
}
