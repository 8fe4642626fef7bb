/*
 * Hosts a full-screen GroupImView for the group whose id and name arrive as intent extras, and
 * forwards resume, pause, destroy, back presses, new intents and activity results to that view. It
 * also handles group callbacks by closing itself. Disband-success and exit-success close it
 * whatever the group. Being disbanded or kicked shows a toast only while the activity is resumed,
 * and closes it only when the event's id matches the group on screen.
 */
package com.duowan.makefriends.groupim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;

import nativemap.java.Types;

public class GroupImActivity extends MakeFriendsActivity
        implements ITribeGroupCallback.IExitTribeCallback, ITribeGroupCallback.ITribeBeDisbandCallback
        , ITribeGroupCallback.ITribeBeKickCallback, ITribeGroupCallback.ITribeDisbandCallback{
    /**
     * Extra keys shared by navigateFrom and the reads in onCreate and onNewIntent, so a caller
     * must use these names for the view to get its group.
     */
    public final static String GROUP_ID = "group_id";
    public final static String GROUP_NAME = "group_name";

    GroupImView groupImView;
    long groupId;


    public static void navigateFrom(Context from, long groupId, String groupName) {
        Intent intent = new Intent(from, GroupImActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(GROUP_NAME, groupName);
        from.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0 rather than failing.
        groupId = getIntent().getLongExtra(GROUP_ID, 0);
        groupImView = new GroupImView(this,groupId, getIntent().getStringExtra(GROUP_NAME),1);
        setContentView(groupImView);

        // The view is built and set before this check, so onPause and onDestroy can still call
        // groupImView without a null check after finish().
        if (!SdkWrapper.instance().isUserLogin()) {
            LoginActivity.navigateForm(this);
            finish();

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent() reads below see the new extras; the existing view is
        // re-initialised rather than a new one created.
        setIntent(intent);
        groupImView.initData(getIntent().getLongExtra(GROUP_ID, 0),getIntent().getStringExtra(GROUP_NAME));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the view returns true; a false result means the
        // view kept the press.
        if (groupImView.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        groupImView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        groupImView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupImView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (groupImView != null)
            groupImView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onTribeDisbandSuccess(Types.STribeGroupMeta group) {
        finish();
    }

    @Override
    public void onTribeDisbandFailed(Types.TRoomResultType res) {
        /** Donothing **/
    }

    @Override
    public void onExitTribeSuccess(Types.STribeGroupMeta group) {
        finish();
    }

    @Override
    public void onTribeBeDisband(long groupId) {
        // The toast appears only if this screen is in the foreground, but the id check below still
        // decides whether it closes.
        if(isMFActivityResumed()){
            ToastUtil.show(R.string.ww_tribe_notification_disband3);
        }
        if (this.groupId == groupId) {
            finish();
        }
    }

    @Override
    public void onTribeBeKick(long groupId) {

        if(isMFActivityResumed()){
            ToastUtil.show(R.string.ww_tribe_be_kick_tip2);
        }

        if (this.groupId == groupId) {
            finish();
        }
    }
}
