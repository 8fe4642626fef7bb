/*
 * Fills the portraits in a share-image header. The constructor sorts the root's direct children
 * into one main portrait and an ordered list of teammate portraits. setData then gives the main
 * portrait your seat and hands the teammate seats, in seat order, to the remaining portraits along
 * with each seat's win flag.
 */
package com.duowan.makefriends.werewolf.widget;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;

import java.util.ArrayList;
import java.util.List;

public class WerewolfShareHeader {
    WerewolfShareMainPortrait mMainPortrait;
    List<WerewolfSharePortrait> mPortraitList = new ArrayList<>();
    WerewolfResultModel mShareModel;
    ViewGroup mRoot;
    public WerewolfShareHeader(ViewGroup root) {
        mShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        mRoot = root;
        // Only direct children are scanned. If there are several main portraits the last one is
        // kept, and teammate portraits keep their child order.
        for (int i=0; i < mRoot.getChildCount(); i++) {
            View child = mRoot.getChildAt(i);
            if (child != null) {
                if (child instanceof WerewolfShareMainPortrait) {
                    mMainPortrait = (WerewolfShareMainPortrait) child;
                } else if (child instanceof WerewolfSharePortrait) {
                    mPortraitList.add((WerewolfSharePortrait) child);
                }
            }
        }
    }

    public void setData(int gameResult) {
        if (mMainPortrait != null) {
            mMainPortrait.setData(mShareModel.cacheMySeat, gameResult);
        }
        // A seat counts as a teammate when it is not yours, has a non-zero role, and is on the
        // same side as you: both wolves or both non-wolves.
        List<Integer> seatList = new ArrayList<>();
        for (int i=0; i<mShareModel.cacheSeatStatus.length; i++) {
            if (i != mShareModel.cacheMySeat) {
                WerewolfModel.WerewolfSeatStatus seatStatus = mShareModel.cacheSeatStatus[i];
                if (seatStatus != null && seatStatus.role != 0) {
                    boolean isMyTeam = (WerewolfResultModel.isWolf(seatStatus.role) && mShareModel.ImWolf())
                        || (!mShareModel.ImWolf() && !WerewolfResultModel.isWolf(seatStatus.role));
                    if (isMyTeam) {
                        // 队友
                        seatList.add(i);
                    }
                }
            }
        }
        // Stops at the shorter list, so extra teammates get no portrait and extra portraits keep
        // their previous data.
        for (int i=0; i < seatList.size() && i < mPortraitList.size(); i++) {
            int seat = seatList.get(i);
            mPortraitList.get(i).setData(seat, WerewolfResultModel.isWin(mShareModel.getRole(seat),gameResult));
        }
    }

}
