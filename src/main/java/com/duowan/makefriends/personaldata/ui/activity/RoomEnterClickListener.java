/*
 * Click handler that enters a room by its owner's uid through the fragment's view model, passing
 * the fragment's target uid.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.view.View;

import com.duowan.makefriends.personaldata.viewmodel.PersonInfoViewModel;

class RoomEnterClickListener implements View.OnClickListener {

    PersonInfoFragment fragment;
    PersonInfoViewModel.RoomItemInfo roomItemInfo;
    @Override
    public void onClick(View v) {
        fragment.viewModel.enterRoom(fragment, roomItemInfo.ownerUid, fragment.targetUid);
    }
}
