/*
 * Shows the message list screen with a button that opens the room invite screen. Background push
 * notifications are switched off in onCreate and switched back on in onDestroy, so they stay
 * silenced for as long as this activity exists.
 */
package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.push.PushReceiver;

public class MsgListActivity extends MakeFriendsActivity implements MsgTopFragmentHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_activity);
		findViewById(R.id.goInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MsgRoomInviteActivity.class);
            }
        });
        //禁掉消息通知
        PushReceiver.enableBackgroundPushNotify(false);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the disable call made in onCreate.
        PushReceiver.enableBackgroundPushNotify(true);
    }

    @Override
	public int getFragmentType() {
		// The MsgTopFragmentHandler fragment type for this screen is 0.
		return 0;
	}
}
