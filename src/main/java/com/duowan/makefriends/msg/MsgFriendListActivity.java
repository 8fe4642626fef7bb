/*
 * Shows the friend list screen: onCreate sets the layout, then fills in the shared title bar with
 * the friend-list title and a back button that finishes the activity.
 */
package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class MsgFriendListActivity extends MakeFriendsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle runs, because findViewById looks up mf_title
        // inside it.
        setContentView(R.layout.ww_avtivity_friend_list);
        initViews();
    }

    private void initViews() {
        initTitle();
    }

    private void initTitle() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(getString(R.string.ww_msg_list_title_friend));
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
