/*
 * A dialog fragment that shows one seated player's card in a spy game room: portrait, nickname,
 * gender and age, city, game count and win rate, with actions to report, open the profile, add as
 * a friend or, for the game master before play, kick. newInstance stores a seat index, and
 * onCreateView resolves it to a uid through SpyModel's key info. Cached base info fills the card
 * at once, and sendGetGameUserInfo asks for the stats. Later answers arrive through
 * NotificationCenter callbacks, which are registered in onCreate and removed in onDestroy. Each
 * answer that carries data is applied only when its uid matches mUid.
 */
package com.duowan.makefriends.spy.dialog;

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
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfReportDialog;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SpyInfoDialog extends SafeDialogFragment
        implements IWWCallback.IMarkedRole,
        IWWCallback.ISpyUserInfo,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Seat this card describes. At -1, onCreateView skips the player lookup, so mUid also stays
     * -1.
     */
    private int mSeatIndex = -1;

    private View mOperateView;
    private TextView mAddFriend;
    private PersonCircleImageView mPortraitView;
    private View mPortraitDecorate;
    private TextView mNickName;
    private TextView mWinTotalCount;
    private TextView mWinPencent;
    private ImageView mKickOut;
    private TextView mReportTV;
    private TextView mArea;
    private ImageView mWerewolfPrivPersonalInfoSkinTop;
    private ImageView mWerewolfPrivPersonalInfoSkinBottom;
    private TextView mAge;
    private PersonGenderAgeLayout mPersonGenderAge;
    private LinearLayout mGenderAgeLayout;

    /**
     * Uid of the shown player, taken from the seat's player entry. Every click handler uses it,
     * and the notification handlers use it to drop data about other users.
     */
    private long mUid = -1L;
    /**
     * Set in onCreateView only when mUid is nonzero: true when it equals the native layer's own
     * uid.
     */
    private boolean mIsMe = false;

    /**
     * The seat is written straight into the field before the caller shows the dialog.
     */
    public static SpyInfoDialog newInstance(int seatIndex) {
        SpyInfoDialog dialog = new SpyInfoDialog();
        dialog.mSeatIndex = seatIndex;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy, so callbacks stop once the fragment is
        // destroyed.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The dialog or its window can be null here, so each is checked before use.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ww_werewolf_person_info_dialog);
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        View rootView = inflater.inflate(R.layout.ww_werewolf_info_dialog, container);

        // A tap on the root background dismisses the card. Child views with their own listeners
        // handle their own taps instead.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOperateView = rootView.findViewById(R.id.ll_operate_control);
        mAddFriend = (TextView) rootView.findViewById(R.id.werewolf_add_friend);
        mPortraitView = (PersonCircleImageView) rootView.findViewById(R.id.portrait);
        mPortraitDecorate = rootView.findViewById(R.id.portrait_decorate);
        mNickName = (TextView) rootView.findViewById(R.id.nick_name);
        mWinTotalCount = (TextView) rootView.findViewById(R.id.game_total_count);
        mWinPencent = (TextView) rootView.findViewById(R.id.game_win_pencent);
        mKickOut = (ImageView) rootView.findViewById(R.id.bnt_kick_out);
        mReportTV = (TextView) rootView.findViewById(R.id.werewolf_info_dialog_report_tv);
        mArea = (TextView) rootView.findViewById(R.id.person_address);
        mWerewolfPrivPersonalInfoSkinTop = (ImageView) rootView.findViewById(R.id.iv_bk_top);
        mWerewolfPrivPersonalInfoSkinBottom = (ImageView) rootView.findViewById(R.id.iv_bk_bottom);
        mPersonGenderAge = (PersonGenderAgeLayout) rootView.findViewById(R.id.ll_person_gender_age);

        mReportTV.setVisibility(SpyModel.instance.getUidBySeat(mSeatIndex) == SpyModel.instance.getUidBySeat(SpyModel.instance.getMySeatIndex()) ? View.GONE : View.VISIBLE);
        mReportTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of 0 is treated as not loaded yet, so the user sees a toast and the dialog
                // stays open.
                if (mUid == 0) {
                    Toast.makeText(VLApplication.getApplication(), getContext().getString(R.string.ww_werewolf_report_loading), 2000).show();
                } else {
                    dismiss();
                    new WerewolfReportDialog(getContext(), mUid).show();
                }
            }
        });
        View.OnClickListener portraitOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
                // Tapping my own portrait does nothing, and so does tapping when PersonModel is
                // unavailable.
                if (personModel != null && personModel.myUid() != mUid) {
                    dismiss();
                    PersonInfoActivity.navigateFromWithNoChat(getContext(), mUid);
                }
            }
        };
        rootView.findViewById(R.id.portrait_shadow).setOnClickListener(portraitOnClickListener);
        mPortraitView.setOnClickListener(portraitOnClickListener);

        if (mSeatIndex > -1) {
            // players is indexed by seat. The lookup yields null when the key info or its player
            // list is missing.
            Types.SWerewolfPlayerInfo info =SpyModel.instance.mKeyInfo!=null&&SpyModel.instance.mKeyInfo.players!=null? SpyModel.instance.mKeyInfo.players.get(mSeatIndex):null;
            if (info != null) {
                mUid = info.uid;
                // Cached info may be null. In that case the card is filled later by
                // onUserBaseInfoFetchedNotification.
                Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
                if (personBaseInfo != null) {
                    updateUIPersonInfo(personBaseInfo);
                }
                // The portrait decoration follows hasPriv for this uid with privilege 6.
                mPortraitDecorate.setVisibility(WerewolfModel.instance.userModel().hasPriv(mUid, 6) ? View.VISIBLE : View.GONE);
                if (WerewolfModel.instance.haveWerewolfPrivPersonalInfoSkin(mUid)) {
                    mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.VISIBLE);
                    mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.VISIBLE);
                } else {
                    mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.GONE);
                    mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.GONE);
                }
            }
        }

        final SpyModel game = SpyModel.instance;
        if (game.isGameMaster() && !game.isGamePlaying() && !game.isMySeat(mSeatIndex)) {
            mKickOut.setVisibility(View.VISIBLE);
            mKickOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seat is checked again at click time. The dialog closes whether or not
                    // the kick is sent.
                    if (SpyModel.instance.isValidSeat(mSeatIndex)) {
                        SpyModel.instance.sendGameMasterKick(mSeatIndex, false);
                    }
                    dismiss();
                }
            });
        } else {
            mKickOut.setVisibility(View.GONE);
        }

        mAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes and the statistics event is reported on every tap, even when
                // no request follows.
                dismiss();
                WereWolfStatistics.reportRoomClickEvent(2, 9);
                RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
                // An existing friend or a pending application means no new request is made.
                if (relationModel.isFriend(mUid) || WerewolfModel.instance.hadApplied(mUid)) {
                    //form status, do nothing
                } else {
                    WerewolfModel.instance.applyAddFriend(mUid);
                    relationModel.addFriend(mUid, "");
                    // Refreshing right away lets the button switch to the applied background if
                    // hadApplied now returns true.
                    updateAddFriendButton();
                }
            }
        });

        // Stats are requested only once a uid has been found. The reply comes back through
        // onGetGameUserInfo.
        if (mUid != -1L) {
            game.sendGetGameUserInfo(mUid);
        }
        // Sets the button's starting look from the current friend and application state.
        updateAddFriendButton();
        if (mUid != 0) {
            mIsMe = mUid == NativeMapModel.myUid() ? true : false;
        }
        return rootView;
    }

    /**
     * Changes only the button's look. A friend gets no background and fixed text, an applied uid
     * gets the applied drawable, and any other uid keeps the layout's defaults.
     */
    private void updateAddFriendButton() {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        if (relationModel.isFriend(mUid)) {
            mAddFriend.setBackgroundResource(0);
            mAddFriend.setText("• 你们已经是好友啦 •");
        } else if (WerewolfModel.instance.hadApplied(mUid)) {
            mAddFriend.setBackgroundResource(R.drawable.ww_applied);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean me = MakeFriendsApplication.instance().getModel(PersonModel.class).isMySelf(mUid);
        mAddFriend.setVisibility(me ? View.GONE : View.VISIBLE);
        mOperateView.setVisibility(me ? View.GONE : View.VISIBLE);
    }

    private void updateUIPersonInfo(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            // The portrait loader receives a flag that is true only for male users.
            Image.loadTopicPortrait(baseInfo.portrait, mPortraitView, baseInfo.sex == Types.TSex.EMale ? true : false);
            mNickName.setText(baseInfo.nickname);
            int gender = baseInfo.sex.getValue();
            // Age is computed from the birthday by PersonUtils, then passed with the gender's
            // numeric value.
            int age = PersonUtils.getAge(baseInfo.birthday);
            mPersonGenderAge.setGenderAgeView(gender, age);
            // An empty or null city falls back to the default city string.
            mArea.setText(StringUtils.isNullOrEmpty(baseInfo.lbsCity) ? this.getResources().getString(R.string.ww_main_rooms_list_default_city) : baseInfo.lbsCity);

        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // Fetch notifications for any user reach every observer, so only the one matching mUid
        // updates the card.
        if (baseInfo != null && mUid == baseInfo.uid) {
            updateUIPersonInfo(baseInfo);
        }
    }

    private void updateViewGameData(Types.SSpyUserInfo info) {
        // Total games are shown as a plain number, and the rate text is built by WerewolfUserModel
        // from the win and total counts.
        mWinTotalCount.setText(String.valueOf(info.totalCount));
        String rateStr = WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount);
        mWinPencent.setText(rateStr);
    }

    @Override
    public void onMarkedRole() {
        dismiss();
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.ESpyUserInfoGameType gameType, Types.SSpyUserInfo info) {
        // Results that are not OK are ignored, and gameType is not checked before the match on
        // uid.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            long uid=info.uid;
            if (uid == mUid) {
                updateViewGameData(info);
            }
        }
    }
}
