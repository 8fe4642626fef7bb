/*
 * Hosts the screen for finding people and tribes, which is built around an AddGroupView. onCreate
 * sets the layout, binds the title and the embedded view, and wires the title's back button to
 * finish. It then reports a show event and asks ShareModel for third-party add-friend data.
 * onResume and onStop are forwarded to the embedded view, which uses them to track visibility and
 * to re-check a pending location permission request.
 */
package com.yy.mobile.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

/**
 * 添加好友或者部落
 */

public class AddGroupActivity extends MakeFriendsActivity {

    @BindView(R.id.add_group_title) MFTitle mTitleView;
    @BindView(R.id.add_group_view) AddGroupView mAddGroupView;

    private ShareModel shareModel;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void navigateFrom(Context activity) {
        Intent intent = new Intent(activity, AddGroupActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_add_group);
        // Binding has to follow setContentView, because the views it looks up come from that
        // layout.
        ButterKnife.bind(this);

        mTitleView.setTitle(R.string.ww_find_man_and_tribe);
        mTitleView.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WereWolfStatistics.reportTribeCreate("", "friend_clan_search_show", 0L);

        shareModel = getModel(ShareModel.class);
        shareModel.getShareThirdAddFriend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view treats this as becoming visible and finishes any pending location permission
        // flow here.
        mAddGroupView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAddGroupView.onStop();
    }

}
