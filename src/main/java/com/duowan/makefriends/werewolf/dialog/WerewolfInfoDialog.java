/*
 * Shows a profile card for the player sitting in one werewolf seat, with actions for that player.
 * newInstance stores the seat index, and onCreateView turns it into a uid through the model's key
 * info. It then fills the portrait, name, gender and age and city from cached base info and
 * requests that user's game stats. From onCreate to onDestroy the dialog is a NotificationCenter
 * observer. Base-info and game-user-info notifications for the same uid refresh the views, and any
 * marked-role notification closes the dialog. Report, portrait, kick, add-friend and mark controls
 * are shown or hidden from the viewer's role and the game state.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.duowan.makefriends.werewolf.widget.MarkView;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfInfoDialog extends SafeDialogFragment implements NativeMapModelCallback.UserBaseInfoFetchedNotification, IWWCallback.IWWWolfUserInfo, IWWCallback.IMarkedRole {
    /**
     * Stays -1 until newInstance sets it, and onCreateView reads the seat's player only when the
     * index is above -1.
     */
    private int mSeatIndex = -1;
    /**
     * -1 means no player was read for the seat, which skips the stats request. The report button
     * separately treats 0 as info still loading.
     */
    private long mUid = -1;
    private PersonCircleImageView mPortraitView;
    private View mPortraitDecorate;
    private TextView mReportTV;
    private TextView mNickName;
    private TextView mWinTotalCount;
    private TextView mWinPencent;
    private ImageView mKickOut;
    private TextView mArea;
    private TextView mAge;
    private TextView mAddFriend;
    private PersonGenderAgeLayout mPersonGenderAge;
    private LinearLayout mGenderAgeLayout;
    private MarkView mMarkView;

    /**
     * The seat index is written straight into the field before the fragment is shown.
     */
    public static WerewolfInfoDialog newInstance(int seatIndex) {
        WerewolfInfoDialog dialog = new WerewolfInfoDialog();
        dialog.mSeatIndex = seatIndex;
        return dialog;
    }
    private ImageView mWerewolfPrivPersonalInfoSkinTop;
    private ImageView mWerewolfPrivPersonalInfoSkinBottom;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with removal in onDestroy, so the notification callbacks below
        // run only while the fragment exists.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(STYLE_NO_TITLE, R.style.person_chest_dialog);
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

    /**
     * Set in onCreateView only when mUid is non-zero, by comparing it with the native map's own
     * uid.
     */
    boolean mIsMe = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.werewolf_person_info_dialog);
        }
        View root = inflater.inflate(R.layout.werewolf_info_dialog, container);
        root.findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAddFriend = (TextView) root.findViewById(R.id.werewolf_add_friend);
        mPortraitView = (PersonCircleImageView) root.findViewById(R.id.portrait);
        mPortraitDecorate = root.findViewById(R.id.portrait_decorate);
        mNickName = (TextView) root.findViewById(R.id.nick_name);
        mWinTotalCount = (TextView) root.findViewById(R.id.game_total_count);
        mWinPencent =  (TextView) root.findViewById(R.id.game_win_pencent);
        mKickOut = (ImageView) root.findViewById(R.id.bnt_kick_out);
        mReportTV = (TextView) root.findViewById(R.id.werewolf_info_dialog_report_tv);
        mArea = (TextView)root.findViewById(R.id.person_address);
        mWerewolfPrivPersonalInfoSkinTop = (ImageView)root.findViewById(R.id.iv_bk_top);
        mWerewolfPrivPersonalInfoSkinBottom = (ImageView)root.findViewById(R.id.iv_bk_bottom);
        mPersonGenderAge = (PersonGenderAgeLayout)root.findViewById(R.id.ll_person_gender_age);
        mMarkView = (MarkView)root.findViewById(R.id.mark_view);

        // Compares uids, not seat numbers: when the viewed seat's uid equals the uid at my own
        // seat, the card is mine and report is hidden.
        mReportTV.setVisibility(WerewolfModel.instance.getUidBySeat(mSeatIndex) == WerewolfModel.instance.getUidBySeat(WerewolfModel.instance.getMySeatIndex()) ? View.GONE : View.VISIBLE);
        mReportTV.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A uid of 0 shows a loading toast instead of opening the report dialog, which
                // needs a real uid.
                if( 0 == mUid){
                    Toast.makeText(VLApplication.getApplication(),getContext().getString(R.string.werewolf_report_loading),2000).show();
                }else {
                    dismiss();
                    WerewolfReportDialog reportDialog = new WerewolfReportDialog(getContext(), mUid);
                    reportDialog.show();
                }
            }
        });
        View.OnClickListener clickportrait =  new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
                // No profile jump when the person model is missing or the card shows my own uid.
                if (personModel == null || personModel.myUid() == mUid)
                {
                    return;
                }

                WerewolfInfoDialog.this.dismiss();
                PersonInfoActivity.navigateFromWithNoChat(WerewolfInfoDialog.this.getContext(), mUid);
            }
        };

        // The shadow and the portrait share one listener, so either one opens the profile.
        root.findViewById(R.id.portrait_shadow).setOnClickListener(clickportrait);
        mPortraitView.setOnClickListener(clickportrait);

        if (mSeatIndex > -1) {
            Types.SWerewolfPlayerInfo playInfo = null;
            // Key info or its player list may be absent, and then playInfo stays null and every
            // seat-derived view keeps its layout default.
            if (WerewolfModel.instance.mKeyInfo != null && WerewolfModel.instance.mKeyInfo.players != null)
                playInfo = WerewolfModel.instance.mKeyInfo.players.get(mSeatIndex);
            if (playInfo != null) {
                mUid = playInfo.uid;
                PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
                // When the base info is not cached yet, the name, portrait and city are filled
                // only later by onUserBaseInfoFetchedNotification for this uid.
                Types.SPersonBaseInfo baseinfo = personModel.getPersonBaseInfo(playInfo.uid);
                if (baseinfo != null) {
                    updateUIPersonInfo(baseinfo);
                }

                //如果有头像挂件VIP标记 显示VIP
                mPortraitDecorate.setVisibility(View.GONE);
                if(WerewolfModel.instance.userModel().hasPriv(mUid,6))
                {
                        mPortraitDecorate.setVisibility(View.VISIBLE);
                }

                // Both skin images are set either way, so the layout's default visibility never
                // decides them.
                boolean bShowSkin = WerewolfModel.instance.haveWerewolfPrivPersonalInfoSkin(mUid);
                if (bShowSkin){
                    mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.VISIBLE);
                    mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.VISIBLE);
                }else{
                    mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.GONE);
                    mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.GONE);
                }
            }
        }

        WerewolfModel werewolfModel = WerewolfModel.instance;
        // Kick appears only for the game master, only before the game is playing, and only on
        // another player's seat.
        if (werewolfModel.isGameMaster() && !werewolfModel.isGamePlaying() && !werewolfModel.isMySeat(mSeatIndex)) {
            mKickOut.setVisibility(View.VISIBLE);
            mKickOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seat is checked again at click time, and the dialog closes whether or
                    // not a kick was sent.
                    if (WerewolfModel.instance.isValidSeat(mSeatIndex)) {
                        WerewolfModel.instance.sendGameMasterKick(mSeatIndex, false);
                    }
                    WerewolfInfoDialog.this.dismiss();
                }
            });
        } else {
            mKickOut.setVisibility(View.GONE);
        }

        mAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                WereWolfStatistics.reportRoomClickEvent(2,9);
                RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
                boolean isFriends = relationModel.isFriend(mUid);

                // A request goes out at most once per uid: nothing is sent if already friends or
                // if the werewolf model recorded an earlier application. Otherwise both the
                // werewolf model and the relation model are asked to add the friend.
                if( !isFriends  && !WerewolfModel.instance.hadApplied(mUid) ) {
                    WerewolfModel.instance.applyAddFriend(mUid);
                    relationModel.addFriend(mUid, "");
                    updateAddFriendButton();
                }
            }
        });


        // Stats arrive asynchronously through onGetGameUserInfo, which fills the total count and
        // the win rate.
        if(mUid !=-1) {
            WerewolfModel.instance.sendGetGameUserInfo(mUid);
        }

        updateAddFriendButton();

        if (mUid != 0) {
            mIsMe = mUid == NativeMapModel.myUid();
        }

        // The mark view keeps its layout visibility unless this seat can be marked. It then gets
        // the role list and the role already marked for the seat.
        if (WerewolfModel.instance.markedAble(mSeatIndex)){
            mMarkView.setVisibility(View.VISIBLE);
            mMarkView.updateMarkRoles(WerewolfModel.instance.getRoleDatas(), mSeatIndex, WerewolfModel.instance.getMarkedRole(mSeatIndex) );
        }

        return root;
    }


    /**
     * Friend state wins over applied state. A user who is neither keeps the layout's default
     * background and text.
     */
    private void updateAddFriendButton() {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        if (relationModel.isFriend(mUid)) {
            mAddFriend.setBackgroundResource(0);
            mAddFriend.setText("• 你们已经是好友啦 •");
        } else if (WerewolfModel.instance.hadApplied(mUid)) {
            mAddFriend.setBackgroundResource(R.drawable.applied);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Runs after onCreateView on every resume, so spectating or viewing oneself overrides the
        // add-friend visibility chosen earlier.
        boolean myself = personModel.isMySelf(mUid);

        mAddFriend.setVisibility((myself || WerewolfModel.instance.isWatching()) ? View.GONE : View.VISIBLE);

        if (WerewolfModel.instance.isWatching()) {
            // INVISIBLE keeps the report button's space in the layout, unlike the GONE used for
            // one's own card.
            mReportTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty or null lbsCity falls back to the default city string.
     */
    private  void updateUIPersonInfo(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            Image.loadTopicPortrait(personBaseInfo.portrait, mPortraitView, personBaseInfo.sex == Types.TSex.EMale);
            mNickName.setText(personBaseInfo.nickname);

            int gender = personBaseInfo.sex.getValue();
            int age = PersonUtils.getAge(personBaseInfo.birthday);
            mPersonGenderAge.setGenderAgeView(gender, age);
            mArea.setText(StringUtils.isNullOrEmpty(personBaseInfo.lbsCity) ? getResources().getString(R.string.main_rooms_list_default_city) : personBaseInfo.lbsCity);

        }
    }

    @Override
    public  void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info){
        // The notification fires for any fetched user, so only info whose uid matches the shown
        // uid updates the card.
        if (info != null  && mUid == info.uid){
            updateUIPersonInfo(info);
        }
    }

    @Override
    public void onGetGameUserInfo(final Types.TRoomResultType result, final Types.SWerewolfUserInfo  info) {
        // Stats replies for other users or with a non-ok result are ignored.
        if (result == Types.TRoomResultType.kRoomResultTypeOk  && info.uid == mUid ) {
            updateViewGameData(info);
        }
    }

    private void updateViewGameData(final Types.SWerewolfUserInfo  gamedata){
        mWinTotalCount.setText(String.valueOf(gamedata.totalCount));
        // The win-rate text comes from win and total counts, and the total count is shown as a
        // plain number.
        String strNum =  WerewolfUserModel.getWinRateStr(gamedata.winCount, gamedata.totalCount);
        mWinPencent.setText(strNum);
    }


    @Override
    public void onMarkedRole(){
        dismiss();
    }
}
