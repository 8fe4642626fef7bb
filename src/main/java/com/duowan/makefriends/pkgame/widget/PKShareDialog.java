/*
 * Share dialog for inviting someone to a PK game, built from a chain of requests. onCreate
 * registers for notifications and asks for the most-played game. onMostPlayGameAck takes the first
 * game id and requests a PK code for it. onGetPKCode stores the code, builds the share options on
 * a background task and reports a statistic once per dialog. The invite view opens a
 * PKInviteDialog placed just below it, and dismiss removes the observer registration.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.dialog.PKInviteDialog;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PKShareDialog extends ShareBaseDialog implements IPKCallback.MostPlayGameCallback,IPKCallback.PKGetPKCodeCallback{

    TextView titleTextView;
    View inviteView;
    boolean hasStatisticPKCode = false;

    String gameId;
    String pkCode;

    PKModel pkModel = PKModel.instance;



    public PKShareDialog(@NonNull Context context) {
        super(context,R.layout.ww_pk_invite_dialog);
    }

    /**
     * Shows the dialog only when there is a current activity and it is resumed; otherwise nothing
     * happens.
     */
    public static void showPKInvite(){
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed()){
            PKShareDialog dialog = new PKShareDialog(activity);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        // The request is sent before the views are looked up; its reply starts the chain that
        // leads to the PK code.
        pkModel.sendPKGetMostPlayGameReq();
        titleTextView = (TextView) findViewById(R.id.tv_share_title);
        titleTextView.setText("邀请");

        inviteView = findViewById(R.id.tv_invite);
        inviteView.setVisibility(View.VISIBLE);
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                inviteView.getLocationOnScreen(location);
                // The y value is the invite view's bottom edge on screen minus the status bar
                // height; for example, a top of 400, a height of 100 and a status bar of 60 give
                // 440.
                PKInviteDialog pkInviteDialog = new PKInviteDialog(getContext(),location[1] + inviteView.getHeight()- DimensionUtil.getStatusBarHeight());
                pkInviteDialog.show();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NotificationCenter.INSTANCE.removeObserver(this);

    }

    @Override
    public void onGetPKCode(Types.TRoomResultType result, String pkcode) {
        this.pkCode = pkcode;
        onShareInfoAck(pkCode);
        // The flag keeps repeated code replies from reporting the statistic more than once per
        // dialog.
        if (!hasStatisticPKCode){
            ShareStatisticHelper.start()
                    .addFunctionId(1)
                    .addTabId(12)
                    .addPKKey(pkCode)
                    .end();
            hasStatisticPKCode = true;
        }
    }
    private void onShareInfoAck(final String pkCode ){
        // An empty or null code skips building the share options.
        if (!TextUtils.isEmpty(pkCode)){
            TaskScheduler.execute(new TaskScheduler.Task<Object>() {
                @Override
                public Object doInBackground() {
                    // Runs inside TaskScheduler's background task, so the share listener is set
                    // from that task rather than from the reply callback.
                    setShareTypeSelectListener(pkModel.sharePKGame(12, VLApplication.instance().getCurrentActivity(), pkCode, gameId, NativeMapModel.myUid(), ""));
                    return null;
                }
            });
        }
    }

    @Override
    public void onMostPlayGameAck(List<String> gameIds) {
        // An empty or null list leaves gameId unchanged (null unless set earlier), and the code
        // request is still sent.
        if (gameIds != null && gameIds.size() > 0)
            gameId = gameIds.get(0);
        pkModel.sendPKGetPKCodeReq(NativeMapModel.myUid(), gameId);
    }

}
