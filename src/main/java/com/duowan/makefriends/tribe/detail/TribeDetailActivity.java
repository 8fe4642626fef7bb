/*
 * Hosts the detail screen for one tribe, identified by the gid extra and an optional tokenId
 * extra. On creation and on each new intent it asks TribeGroupModel for that tribe's metadata, and
 * at creation it first shows TribeDetailOfInitFragment. When onTribeMetaAck delivers a result for
 * the current gid, TribeDetailFragment.create picks the variant for the user's relation to the
 * tribe, and that variant replaces the content. A type-7 notification for the same gid sends the
 * query again, which brings a fresh fragment on the next ack.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.TribeNotification;

import java.util.List;

import nativemap.java.Types;

public class TribeDetailActivity extends MakeFriendsActivity implements ITribeGroupCallback.IJoinTribeCallback, ITribeGroupCallback.INewTribeNotificationArrive,
        ITribeGroupCallback.ITribeMetaCallback {

    /**
     * Set to 0 when the extra is absent; acks whose gid differs from this value are ignored.
     */
    private long gid = 0;
    /**
     * Stays null when the activity was started through the navigateFrom overload that takes no
     * token.
     */
    private String tokenId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
        gid         = getIntent().getLongExtra("gid", 0);
        tokenId     = getIntent().getStringExtra("tokenId");
        // The request goes out before the fragment is added; its answer arrives later through
        // onTribeMetaAck.
        TribeGroupModel.instance.sendQueryTribeMetaReq(gid);
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, new TribeDetailOfInitFragment())
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras; without it, gid and tokenId
        // would be read again from the first intent.
        setIntent(intent);
        gid = getIntent().getLongExtra("gid", 0);
        tokenId = getIntent().getStringExtra("tokenId");
        TribeGroupModel.instance.sendQueryTribeMetaReq(gid);
    }

    @Override
    public void onTribeMetaAck(Types.SQueryTribeMetaResult result) {
        // The gid check drops answers for other tribes. For example, a late ack for tribe 12 is
        // ignored after onNewIntent has switched gid to 34.
        if (result != null && result.tribeMeta != null && gid == result.tribeMeta.gid) {
            TribeDetailFragment tribeDetailFragment = TribeDetailFragment.create(result, tokenId);
            if (tribeDetailFragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, tribeDetailFragment)
                        .commitAllowingStateLoss();
            } else {
                finish();
            }
        }
    }


    public static void navigateFrom(Context context, long gid, String tokenId) {
        Intent intent = new Intent(context, TribeDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("tokenId", tokenId);
        context.startActivity(intent);
    }

    /**
     * Leaves tokenId out, so the activity reads it as null.
     */
    public static void navigateFrom(Context context, long gid) {
        Intent intent = new Intent(context, TribeDetailActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    @Override
    public void onJoinTribeResultAck(int result) {

    }

    @Override
    public void onJoinTribeFailed(Types.TRoomResultType type) {

    }

    @Override
    public void onNewTribeNotificationArrive(List<TribeNotification> newNotifications) {
        // Each matching notification sends its own query, so a batch with two matches sends two
        // requests.
        for (TribeNotification notification : newNotifications) {
            if (notification.type == 7 && notification.groupId == gid) {
                TribeGroupModel.instance.sendQueryTribeMetaReq(gid);
            }
        }
    }
}
