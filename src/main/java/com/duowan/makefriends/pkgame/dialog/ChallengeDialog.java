/*
 * Shows a challenge pop-up for a PK invite and lets the user answer it or send a friend request to
 * the inviter. When its view is created it resets PKModel's challenge state and requests the
 * invite info. The reply arrives in onGetChallengeInfo, which stores it in mPKCodeInviteInfo and
 * fills in the inviter's portrait and name and the game's name and icon. The dialog stays
 * registered with NotificationCenter from onCreate to onDestroy, so a later base-info notification
 * for the same inviter can refresh the portrait and name, and friend-request results come back as
 * toasts. Both action buttons read the stored info, so they do nothing until the reply has
 * arrived.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGameHomeActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ChallengeDialog extends SafeDialogFragment implements View.OnClickListener, RelationCallback.SendAddFriendCallback, IPKCallback.GetChallengeInfoCallback,NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.challenge_head_bk)                     View challengeHeadBk;
    @BindView(R.id.challenge_head)                        PersonCircleImageView challengeHead;
    @BindView(R.id.challenge_add_friend)                  View challengeAddFriend;
    @BindView(R.id.challenge_text1)                       TextView challengeText1;
    @BindView(R.id.challenge_text2)                       TextView challengeText2;
    @BindView(R.id.challenge_game_name)                   TextView challengeGameName;
    @BindView(R.id.challenge_text3)                       TextView challengeText3;
    @BindView(R.id.challenge_text4)                       TextView challengeText4;
    @BindView(R.id.challenge_game)                        ImageView challengeGame;
    @BindView(R.id.challenge_answer)                      View challengeAnswer;
    @BindView(R.id.challenge_close)                       View challengeClose;
    @BindView(R.id.challenge_name)                        TextView challengeName;

    /**
     * Null until onGetChallengeInfo gets a non-null reply; the click handler and the base-info
     * notification check it before use.
     */
    Types.SPKGetPKCodeInviteInfo mPKCodeInviteInfo;
    private View mRoot;

    /**
     * Nothing is shown, and nothing is queued, when no activity is current or the current one does
     * not report itself resumed.
     */
    public static void showDialog() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed()) {
            ChallengeDialog challengeDialog = new ChallengeDialog();
            challengeDialog.show(activity.getSupportFragmentManager(), "ChallengeDialog");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy; registering here, before onCreateView binds the
        // views, means callbacks can arrive while the view fields are still null.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(STYLE_NO_TITLE, R.style.ww_competition_dialog);
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.ww_werewolf_challenge_dialog, container, false);
        // Click listeners are set here by id; the ButterKnife binding below only fills the fields.
        mRoot.findViewById(R.id.challenge_add_friend).setOnClickListener(this);
        mRoot.findViewById(R.id.challenge_close).setOnClickListener(this);
        mRoot.findViewById(R.id.challenge_answer).setOnClickListener(this);
        ButterKnife.bind(this, mRoot);
        // Each time the view is built, the challenge state is reset and a fresh invite-info
        // request is sent; the reply reaches onGetChallengeInfo.
        PKModel.instance.resetShowChallenge();
        PKModel.instance.sendPKGetPKCodeInviteInfoReq();
        return mRoot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.challenge_close:
               dismiss();
               break;
            case R.id.challenge_add_friend:
                if (mPKCodeInviteInfo != null) {
                    PKStaticsHelper.setCurEntrance(9);
                    // Only the report needs gameInfo, for its gid; the friend request below goes
                    // out even when gameInfo is null.
                    if(mPKCodeInviteInfo.gameInfo!=null)
                        PKStaticsHelper.reportAddFriendEvent("add_friend",mPKCodeInviteInfo.inviteUid).appendKeyValue("page_id","0").appendKeyValue("gid",mPKCodeInviteInfo.gameInfo.gameId).report();
                    VLApplication.instance().getModel(RelationModel.class).addFriend(mPKCodeInviteInfo.inviteUid, "");
                }
                break;
            case R.id.challenge_answer:
                // Answering needs gameInfo because its gameId goes into the PK request; without it
                // the click does nothing and the dialog stays open.
                if (mPKCodeInviteInfo != null&&mPKCodeInviteInfo.gameInfo!=null) {
                    PKStaticsHelper.reportPkCodeEvent("play_now", PKModel.instance.getOtherFriendPKCode(), mPKCodeInviteInfo.inviteUid)
                            .appendKeyValue("gid", mPKCodeInviteInfo.gameInfo.gameId)
                            .report();
                    PKModel.instance.sendPKGameIMPKReq(mPKCodeInviteInfo.inviteUid,mPKCodeInviteInfo.gameInfo.gameId, 1);
                    PKGameHomeActivity.navigateFrom(v.getContext(), true, mPKCodeInviteInfo.inviteUid);
                    dismiss();
                }
        }
    }

    @Override
    public void onGetChallengeInfo(Types.SPKGetPKCodeInviteInfo pkCodeInviteInfo) {
        if (pkCodeInviteInfo != null) {
            // The add-friend button is only ever hidden here, so when the inviter is not yet a
            // friend it keeps the visibility the layout gives it.
            if (VLApplication.instance().getModel(RelationModel.class).isFriend(pkCodeInviteInfo.inviteUid)) {
                challengeAddFriend.setVisibility(View.GONE);
            }
            mPKCodeInviteInfo = pkCodeInviteInfo;
            // The cached base info may be null; updateUserInfo then leaves the header alone, and
            // onUserBaseInfoFetchedNotification fills it when the fetched info arrives.
            Types.SPersonBaseInfo info = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mPKCodeInviteInfo.inviteUid);
            updateUserInfo(info);
            // Game name, icon and the pk_show report need gameInfo, but the icon URL comes from
            // the invite's gameIcon, not from gameInfo.
            if(pkCodeInviteInfo.gameInfo!=null){
                challengeGameName.setText(pkCodeInviteInfo.gameInfo.gameName);
                Image.load(pkCodeInviteInfo.gameIcon,challengeGame);
                PKStaticsHelper.reportPkCodeEvent("pk_show",PKModel.instance.getOtherFriendPKCode(),pkCodeInviteInfo.inviteUid)
                        .appendKeyValue("gid",mPKCodeInviteInfo.gameInfo.gameId)
                        .report();
            }
        }
    }

    /**
     * Ignores null info; otherwise passes the portrait URL and true for male users to
     * loadCirclePortrait, and sets the nickname.
     */
    private void updateUserInfo(Types.SPersonBaseInfo info) {
        if (info != null) {
            Image.loadCirclePortrait(info.portrait, challengeHead, info.sex == Types.TSex.EMale);
            challengeName.setText(info.nickname);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification( final Types.SPersonBaseInfo info ) {
        // Only the inviter's info is used: notifications for other uids, or any that arrive before
        // the invite info, are ignored.
        if(mPKCodeInviteInfo!=null && info!=null && info.uid == mPKCodeInviteInfo.inviteUid){
            updateUserInfo(info);
        }
    }

    @Override
    public void onSendAddFriend(long uid) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
        // The null check covers a reply that lands before onCreateView has bound the views.
        if(challengeAddFriend!=null){
            challengeAddFriend.setBackgroundResource(R.drawable.ww_invited_friend_no_access);
        }
    }

    /**
     * Failure only shows a toast; the button is left as it was, so the user can tap it again.
     */
    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode errorCode, long myself) {
        MFToast.showError(R.string.ww_person_add_friend_send_fail);
    }

}
