/*
 * Shows a room member's profile card as a dialog: portrait, name, level tag, fans and charm
 * counts, a send-flower button and rows of actions that depend on who is looking at whom. The
 * Builder packs the master uid, target uid, seat and seat flags into the fragment arguments.
 * onCreateView reads them back, works out whether the viewer is the master and whether the card is
 * their own, fires the fans and charm queries and fills every view. Answers arrive through
 * NotificationCenter observer methods, which are registered at the end of onCreateView and removed
 * in onDestroy, and through per-request template callbacks, which are released in onDestroyView. A
 * static reference lets show() keep at most one card on screen; rooms using the appointment
 * template also get a heartbeat button, per-game charm and a male/female god hat area.
 */
package com.duowan.makefriends.room;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.rank.RankModel;
import com.duowan.makefriends.room.plugin.ToolAdapter;
import com.duowan.makefriends.room.widget.ActionView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SRoomHatInfo;
import nativemap.java.Types.SRoomInfo;
import nativemap.java.Types.SUserGrownInfo;
import nativemap.java.Types.TActionInfo;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TTemplateType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomTemplateModelCallback.SendQueryCharmReqCallback;
import nativemap.java.callback.SmallRoomTemplateModelCallback.SendSelectLoveTargetReqCallback;

/**
 * Implements the relation, charm, grown-info, room-join and base-info callbacks so that one
 * registration with NotificationCenter routes every answer back to this card.
 */
public class RoomPersonCardDialog extends BaseDialog implements RelationCallback.FansCount,
        RelationCallback.FollowCallback, PersonCallBack.UserCharmScoreCalbck,
        NativeMapModelCallback.GrownInfoQueriedNotification,
        NativeMapModelCallback.SmallRoomJoinSuccessNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * Argument keys that Builder.build writes and onCreateView reads; both sides must use the same
     * constants.
     */
    private static final String DATA_UID = "uid";
    private static final String DATA_MASTER_UID = "master_uid";
    private static final String DATA_SEAT = "seat";
    private static final String IM_IN_SEAT = "imInSeat";
    private static final String OBJ_IN_SEAT = "objInSeat";
    private ImageView ivPortrait;
    private ImageView ivFlower;
    private TextView tvFlower;
    private TextView tvName;
    private View viewFlower;
    private ActionView normalAction;
    private ActionView masterAction;
    private long mUid;
    private long mMasterUid;
    private int mSeatId;
    private boolean iMMaster;
    /**
     * Assigned in onCreateView but never read within this class; the master row instead checks
     * RoomModel.isRoomOwnerOrManager directly.
     */
    private boolean isManager;
    private boolean isMe;
    private RoomModel mRoomModel;
    private boolean mImInSeat = false;
    private boolean mObjInSeat = false;
    /**
     * Main-thread handler, so the flower countdown runnable always updates views on the UI thread.
     */
    private Handler mHandler = MakeFriendsApplication.instance().getMainHandler();
    private SendSelectLoveTargetReqCallback mSendSelectLoveTargetReqCallback;
    private SendQueryCharmReqCallback mSendQueryCharmReqCallback;
    private TextView mBntSelectHeartBeat;
    private ViewGroup mViewstubMaleFemaleGodArea;
    private TextView mMaleFeMaleGodLv;
    private ImageView mMaleFemaleGodHat;

    /**
     * Card most recently passed to show(); show() uses it to dismiss an open card before a new one
     * appears, and onDestroy clears it.
     */
    private static RoomPersonCardDialog mPersonCardDialog;


    private TextView tvCharm;
    private TextView tvFans;
    private LevelTagView mLevelTagView;

    /**
     * Re-entry point for the flower countdown; updateFlower reposts it each second while no flower
     * is available.
     */
    private Runnable waitFlowerRunnable = new Runnable() {

        @Override
        public void run() {

            updateFlower();
        }
    };

    public static class Builder extends BaseDialog.Builder {
        /**
         * Stores every value in the arguments Bundle rather than in fields, because Android
         * restores a fragment's arguments after recreation and onCreateView reads only from them.
         */
        public RoomPersonCardDialog build(long masterUid, long uid, int seat, boolean imInSeat,
                boolean objInSeat) {
            RoomPersonCardDialog roomPersonCardDialog = new RoomPersonCardDialog();
            roomPersonCardDialog.builder = this;
            Bundle bundle = new Bundle();
            bundle.putLong(DATA_MASTER_UID, masterUid);
            bundle.putLong(DATA_UID, uid);
            bundle.putInt(DATA_SEAT, seat);
            bundle.putBoolean(IM_IN_SEAT, imInSeat);
            bundle.putBoolean(OBJ_IN_SEAT, objInSeat);
            roomPersonCardDialog.setArguments(bundle);
            return roomPersonCardDialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's own root layout params are ignored and the
        // width is set explicitly below.
        View view = inflater.inflate(R.layout.ww_layout_room_person_card, null);

        ivFlower = (ImageView) view.findViewById(R.id.iv_room_person_card_flower);
        tvFlower = (TextView) view.findViewById(R.id.tv_room_person_card_flower);
        tvName = (TextView) view.findViewById(R.id.tv_room_person_card_name);
        mLevelTagView = (LevelTagView) view.findViewById(R.id.ltv_level);
        tvCharm = (TextView) view.findViewById(R.id.tv_room_person_card_charm);
        tvFans = (TextView) view.findViewById(R.id.tv_room_person_card_fans);
        ivPortrait = (ImageView) view.findViewById(R.id.iv_room_person_card_portrait);
        viewFlower = view.findViewById(R.id.ll_room_person_card_send_flower);
        normalAction = (ActionView) view.findViewById(R.id.view_room_person_card_normal_action);
        masterAction = (ActionView) view.findViewById(R.id.view_room_person_card_master_action);

        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // A missing Bundle or a uid of zero or less dismisses the card at once, but the inflated
        // view is still returned and none of the models are touched.
        if (getArguments() != null) {
            mUid = getArguments().getLong(DATA_UID, 0);
            mSeatId = getArguments().getInt(DATA_SEAT, 0);
            mMasterUid = getArguments().getLong(DATA_MASTER_UID, 0);
            mImInSeat = getArguments().getBoolean(IM_IN_SEAT, false);
            mObjInSeat = getArguments().getBoolean(OBJ_IN_SEAT, false);
            if (mUid <= 0) {
                LogFacade.error(this, "uid is invalid");
                dismiss();
            } else {
                // Width is 95% of the screen, truncated; on a 1080 px wide screen the card becomes
                // 1026 px.
                int width = (int) (DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication()) * 0.95);
                setWidth(width);
                long myUid = NativeMapModel.myUid();
                iMMaster = myUid == mMasterUid;
                isManager = RoomModel.isRoomManager();
                isMe = mUid == myUid;
                mRoomModel = getModel(RoomModel.class);
                // Both queries answer asynchronously through onFansCount and onCharmScore, which
                // are only delivered after addObserver runs at the end of this branch.
                getModel(RelationModel.class).queryFansCount(mUid);
                getModel(RankModel.class).queryCharmScore(mUid);
                // On your own card the flower button is hidden; the room master gets only gift and
                // info, while anyone else also gets leave-seat because they occupy a seat.
                if (isMe) {
                    viewFlower.setVisibility(View.GONE);
                    if (iMMaster) {
                        normalAction.init(new GiftAction(), new InfoAction());
                    } else {
                        normalAction.init(new GiftAction(), new InfoAction(), new LeaveSeatAction());
                    }
                } else {
                    viewFlower.setVisibility(View.VISIBLE);
                    normalAction.init(new GiftAction(), new FollowAction(), new InfoAction());
                    // The management row appears only for someone else's card, only when that
                    // person is not the master, and only when the viewer is owner or manager.
                    if (mUid != mMasterUid && RoomModel.isRoomOwnerOrManager()) {
                        masterAction.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.view_person_card_divider).setVisibility(View.VISIBLE);
                        masterAction.init(new ForbidAction(), new OutSeatAction(), new CloseSeatAction(), new KickOutAction(), new BlackAction());
                    }
                }
                // Shows zero charm and zero fans at once, so the views have text before the
                // queried values come back.
                onCharmScore(mUid, 0);
                initFans();
                initCharm();
                initFlower();
                updateInfo();
                updateLevelInfo();
                initHeartBeat(view);
                initMaleFeMaleGod(view);

                NotificationCenter.INSTANCE.addObserver(this);
            }
        } else {
            LogFacade.error(this, "arguments is null");
            dismiss();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mSendSelectLoveTargetReqCallback != null) {
            SmallRoomTemplateModel.removeCallback(mSendSelectLoveTargetReqCallback);
        }

        if (mSendQueryCharmReqCallback != null) {
            SmallRoomTemplateModel.removeCallback(mSendQueryCharmReqCallback);
        }

        super.onDestroyView();
    }

    /**
     * Routes through onFansCount so the initial text uses the same formatting rules as later
     * updates.
     */
    private void initFans() {
        onFansCount(mUid, 0);
    }

    /**
     * While an appointment game runs, charm is replaced by this game's charm; any earlier pending
     * request is dropped first so only one callback can update tvCharm.
     */
    private void initCharm() {
        if (isAppointmentRunning()) {
            if (mSendQueryCharmReqCallback != null) {
                SmallRoomTemplateModel.removeCallback(mSendQueryCharmReqCallback);
            }

            mSendQueryCharmReqCallback = new SendQueryCharmReqCallback() {
                @Override
                public void sendQueryCharmReq(TRoomResultType resultType, long appointmentCount) {
                    // The callback unregisters itself when it fires, so it runs at most once; a
                    // failed result leaves the charm text as it was.
                    SmallRoomTemplateModel.removeCallback(this);
                    if (resultType == TRoomResultType.kRoomResultTypeOk) {
                        tvCharm.setText(getString(R.string.ww_room_charm_thisgame, PersonModel.formatCharm(appointmentCount)));
                    }
                }
            };
            SmallRoomTemplateModel.sendQueryCharmReq(mUid, mSendQueryCharmReqCallback);
        }
    }

    private void initFlower() {
        if (isMe) {
            viewFlower.setVisibility(View.GONE);
        } else {
            viewFlower.setVisibility(View.VISIBLE);
            viewFlower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mRoomModel.sendFlower(mUid, null);
                }
            });

            updateFlower();
        }
    }

    /**
     * Cancels any pending tick first, so at most one countdown runnable is queued however many
     * times this is called.
     */
    private void updateFlower() {
        mHandler.removeCallbacks(waitFlowerRunnable);
        if (mRoomModel.hasFlower()) {
            viewFlower.setEnabled(true);
            tvFlower.setAlpha(1.0f);
            tvFlower.setText(R.string.ww_room_give_flower);
            ivFlower.setImageResource(R.drawable.ww_icon_send_flower);
        } else {
            viewFlower.setEnabled(false);
            tvFlower.setAlpha(0.4f);

            // When the rest time is zero or below, the normal label is shown but the button stays
            // disabled until hasFlower turns true on a later tick.
            int flowerLimitTime = SmallRoomPluginModel.getFlowerRestSeconds();
            String sendFlowerString;

            if (flowerLimitTime > 0) {
                sendFlowerString = getString(R.string.ww_room_give_flower_wait_time, ToolAdapter.secondsFormat(flowerLimitTime));
            } else
                sendFlowerString = getString(R.string.ww_room_give_flower);

            tvFlower.setText(sendFlowerString);

            ivFlower.setImageResource(R.drawable.ww_icon_send_flower_disable);

            // re-check every second until a flower is available again
            mHandler.postDelayed(waitFlowerRunnable, 1000);

        }
    }

    /**
     * True only for the start state; isAppointmentRunning also accepts the public state.
     */
    private boolean isActionStart() {
        return TActionInfo.EActionInfoStart == mRoomModel.getTemplateActionInfo();
    }

    /**
     * The heartbeat button appears only if the viewer is seated, neither the viewer nor the target
     * is the master, the card is not the viewer's own, an appointment round has started, and both
     * base infos are loaded with different sex values.
     */
    private void initHeartBeat(View rootview) {
        if (!iMMaster && !isMe && mMasterUid != mUid && mImInSeat) {
            if (mRoomModel.getTemplateType() == TTemplateType.ETemplateTypeAppointment && isActionStart()) {
                SPersonBaseInfo personBaseInfo = getModel(PersonModel.class).getPersonBaseInfo(mUid);
                SPersonBaseInfo mySPersonBaseInfo = getModel(PersonModel.class).getMyPersonBaseInfo();
                if (personBaseInfo != null && mySPersonBaseInfo != null && personBaseInfo.sex != mySPersonBaseInfo.sex) {
                    // The stub is inflated only once; after that only the label and colours below
                    // are refreshed.
                    if (mBntSelectHeartBeat == null) {
                        ViewStub stubSelectHeartbeat = (ViewStub) rootview.findViewById(R.id.room_person_card_select_heartbeat_area);
                        if (stubSelectHeartbeat != null) {
                            View inflate = stubSelectHeartbeat.inflate();
                            mBntSelectHeartBeat = (TextView) inflate.findViewById(R.id.bnt_select_heartbeat);
                            mBntSelectHeartBeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean bSelect = true;
                                    // The start state is checked again at click time because the
                                    // round may have moved on since the card opened.
                                    if (!isActionStart()) {
                                        Toast.makeText(v.getContext(), R.string.ww_room_select_love_tip1, Toast.LENGTH_LONG).show();
                                    } else {
                                        // selecting the current target again cancels the selection
                                        long myUid = NativeMapModel.myUid();
                                        if (SmallRoomTemplateModel.getSelectedLoverUid(myUid) == mUid) {
                                            bSelect = false;
                                        }

                                        // Dropping the earlier callback means only the latest
                                        // request can show a toast or dismiss the card.
                                        if (mSendSelectLoveTargetReqCallback != null) {
                                            SmallRoomTemplateModel.removeCallback(mSendSelectLoveTargetReqCallback);
                                        }

                                        // A final copy is needed for the anonymous callback; it
                                        // chooses between the select and cancel messages for both
                                        // success and failure.
                                        final boolean bSelectCopy = bSelect;
                                        mSendSelectLoveTargetReqCallback = new SendSelectLoveTargetReqCallback() {
                                            @Override
                                            public void sendSelectLoveTargetReq(final Types.TRoomResultType resultType) {
                                                SmallRoomTemplateModel.removeCallback(this);
                                                if (resultType != Types.TRoomResultType.kRoomResultTypeOk) {
                                                    int tipid = bSelectCopy ? R.string.ww_room_select_love_tip2 : R.string.ww_room_select_love_fail;
                                                    Toast.makeText(VLApplication.getApplication(), tipid, Toast.LENGTH_LONG).show();
                                                } else {
                                                    int tipid = bSelectCopy ? R.string.ww_room_select_love_tip3 : R.string.ww_room_select_love_tip4;
                                                    Toast.makeText(VLApplication.getApplication(), tipid, Toast.LENGTH_LONG).show();
                                                    // Only success closes the card; on failure it stays
                                                    // open so the user can try again.
                                                    dismiss();
                                                }
                                            }
                                        };
                                        SmallRoomTemplateModel.sendSelectLoveTargetReq(mSeatId, bSelect, mSendSelectLoveTargetReqCallback);
                                    }
                                }
                            });
                        }
                    }

                    // The selected state uses the second background, a different text colour and
                    // the cancel label, so the next click sends bSelect false.
                    if (mBntSelectHeartBeat != null) {
                        int textColor = getResources().getColor(R.color.ww_white);
                        int textid = R.string.ww_room_select_love;
                        int bgDrawble = R.drawable.ww_room_person_card_bnt_bk_selector;
                        long selectedLoverUid = SmallRoomTemplateModel.getSelectedLoverUid(NativeMapModel.myUid());
                        if (selectedLoverUid == mUid) {
                            bgDrawble = R.drawable.ww_room_person_card_bnt_bk_selector2;
                            textColor = getResources().getColor(R.color.ww_topic_main_item);
                            textid = R.string.ww_room_cancel_select_love;
                        }

                        mBntSelectHeartBeat.setTextColor(textColor);
                        mBntSelectHeartBeat.setText(textid);
                        mBntSelectHeartBeat.setBackgroundResource(bgDrawble);
                    }
                }
            }
        }
    }

    /**
     * Only for appointment rooms, and only when the target holds the male or female hat at level
     * one or above; otherwise neither stub is inflated.
     */
    private void initMaleFeMaleGod(View rootview) {
        if (mRoomModel.getTemplateType() == TTemplateType.ETemplateTypeAppointment) {
            SRoomHatInfo maleRoomHatInfo = SmallRoomTemplateModel.getMaleHat();
            SRoomHatInfo femaleRoomHatInfo = SmallRoomTemplateModel.getFemaleHat();

            if (mUid != maleRoomHatInfo.uid && mUid != femaleRoomHatInfo.uid) {
                return;
            }

            // If the uid matches both hats, each level is checked separately, so a zero level on
            // either hat hides the area.
            if (mUid == maleRoomHatInfo.uid && maleRoomHatInfo.level <= 0) {
                return;
            }

            if (mUid == femaleRoomHatInfo.uid && femaleRoomHatInfo.level <= 0) {
                return;
            }

            // Each stub is inflated at most once; a null check on the resulting view stands in for
            // "already inflated".
            if (mViewstubMaleFemaleGodArea == null) {
                ViewStub stubMaleFemaleGodArea = (ViewStub) rootview.findViewById(R.id.viewstub_male_female_god_area);
                if (stubMaleFemaleGodArea != null) {
                    mViewstubMaleFemaleGodArea = (ViewGroup) stubMaleFemaleGodArea.inflate();
                    mMaleFeMaleGodLv = (TextView) mViewstubMaleFemaleGodArea.findViewById(R.id.tv_room_person_card_male_female_god_lv);
                    mViewstubMaleFemaleGodArea.findViewById(R.id.tv_male_female_god_question).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.navigateFrom(v.getContext(), XiangQinFangJieShaoURL);
                        }
                    });
                }
            }

            if (mMaleFemaleGodHat == null) {
                ViewStub stubMaleFemaleGodHatArea = (ViewStub) rootview.findViewById(R.id.viewstub_male_female_god_hat_area);
                if (stubMaleFemaleGodHatArea != null) {
                    mMaleFemaleGodHat = (ImageView) stubMaleFemaleGodHatArea.inflate();
                }
            }

            // Moves the portrait's top margin to the hat dimension so the hat image has room above
            // it; the other margins are kept.
            if (mMaleFemaleGodHat != null && ivPortrait != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPortrait.getLayoutParams();
                params.setMargins(params.leftMargin, getResources().getDimensionPixelSize(R.dimen.ww_room_person_card_hat_margintop), params.rightMargin, params.bottomMargin);
            }

            updateMaleFeMaleGod();
        }
    }


    static private final String XiangQinFangJieShaoURL = "http://intro.example/xh_sovenir_card/xq_introduce.html";

    /**
     * Dismisses the card that is currently shown before this one replaces it in the static
     * reference, so two cards never stack.
     */
    @Override
    public void show(android.support.v4.app.Fragment fragment) {
        if (mPersonCardDialog != null && mPersonCardDialog.isShown()) {
            mPersonCardDialog.dismiss();
        }

        mPersonCardDialog = this;

        super.show(fragment);
    }

    /**
     * Does nothing while the base info is not cached; onUserBaseInfoFetchedNotification calls it
     * again once the info arrives.
     */
    private void updateInfo() {
        final SPersonBaseInfo info = getModel(PersonModel.class).getPersonBaseInfo(mUid);
        if (info != null) {
            Image.loadPortrait(info.portrait, ivPortrait);
            tvName.setText(info.nickname);
            resizeNameView();

            // The listener captures this info object, so the photo viewer opens the portrait that
            // was loaded here.
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoUtil.visitPhotoView(getActivity(), true, info.portrait);
                }
            });
        }
    }

    /**
     * The level tag is shown only when the grown info grants level-mark privilege; the name
     * margins are recomputed because the tag's width may have changed.
     */
    public void updateLevelInfo() {
        SUserGrownInfo grownInfo = SmallRoomUserModel.getUserGrownInfo(mUid);
        if (PersonModel.hasLevelMarkPrivilege(grownInfo)) {
            mLevelTagView.setVisibility(View.VISIBLE);
            mLevelTagView.setLevel(grownInfo);
        } else {
            mLevelTagView.setVisibility(View.GONE);
        }

        resizeNameView();
    }

    // keeps the level tag overlapping the end of the name without covering it
    private void resizeNameView() {
        // With a 60 px tag, the name gets an 80 px right margin and the tag a -75 px left margin,
        // so the tag starts 5 px after the name and sits inside the reserved space.
        int tagWidth = mLevelTagView.getTagViewWith();
        LinearLayout.LayoutParams nameLp = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        LinearLayout.LayoutParams lvLp = (LinearLayout.LayoutParams) mLevelTagView.getLayoutParams();
        nameLp.rightMargin = tagWidth + 20;
        lvLp.leftMargin = -tagWidth - 15;
    }

    /**
     * Picks the male hat when the uid matches it, otherwise the female one; each view is filled
     * only if its stub was inflated by initMaleFeMaleGod.
     */
    private void updateMaleFeMaleGod() {
        SRoomHatInfo maleRoomHatInfo = SmallRoomTemplateModel.getMaleHat();
        SRoomHatInfo femaleRoomHatInfo = SmallRoomTemplateModel.getFemaleHat();
        if (mUid != maleRoomHatInfo.uid && mUid != femaleRoomHatInfo.uid) {
            return;
        }

        SRoomHatInfo roomHatInfo;
        if (mUid == maleRoomHatInfo.uid) {
            roomHatInfo = maleRoomHatInfo;
        } else {
            roomHatInfo = femaleRoomHatInfo;
        }

        if (mMaleFeMaleGodLv != null) {
            String sex;
            if (mUid == maleRoomHatInfo.uid) {
                sex = getString(R.string.ww_room_male_god_lv, roomHatInfo.level);
            } else {
                sex = getString(R.string.ww_room_female_god_lv, roomHatInfo.level);
            }

            mMaleFeMaleGodLv.setText(sex);
        }

        if (mMaleFemaleGodHat != null) {
            Image.load(roomHatInfo.url, mMaleFemaleGodHat);
        }
    }


    @Override
    public void onGrownInfoQueriedNotification(SUserGrownInfo info) {
        // Grown-info notifications for other users are ignored; the card only follows its own uid.
        if (info != null && info.uid == mUid) {
            updateLevelInfo();
        }
    }

    /**
     * Looks up the application's model instance of the given class, so every action and query here
     * works on the same shared state.
     */
    public <T extends VLModel> T getModel(Class<T> type) {
        return MakeFriendsApplication.instance().getModel(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, because a newer card may
        // already have replaced it in show().
        if (mPersonCardDialog == this) {
            mPersonCardDialog = null;
        }

        // Stops the flower countdown so the runnable no longer touches this card's views after it
        // is destroyed.
        mHandler.removeCallbacks(waitFlowerRunnable);

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo info) {
        if (mUid == info.uid) {
            updateInfo();
        }
    }

    /**
     * Not interface overrides; when called with success they refresh the action labels, for
     * example the follow and unfollow text.
     */
    public void onFollowRoom(boolean ok) {
        if (ok) {
            normalAction.updateActions();
        }
    }

    public void onCancelFollowRoom(boolean ok) {
        if (ok) {
            normalAction.updateActions();
        }
    }

    @Override
    public void onFansCount(long uid, int count) {
        if (uid == mUid) {
            // Below 100000 the exact count is shown; above that it is shown in units of ten
            // thousand by integer division, so 123456 displays as 12.
            if (count < 100000) {
                tvFans.setText(getString(R.string.ww_fans_count, count));
            } else {
                tvFans.setText(getString(R.string.ww_fans_count_10k, count / 10000));
            }
        }
    }

    @Override
    public void onCancelFollow(long dstUid, boolean ok, int count) {
        if (dstUid == mUid) {
            if (ok) {
                normalAction.updateActions();
                // Uses the fans count carried by the follow result instead of querying again.
                onFansCount(dstUid, count);
            }
        }
    }

    @Override
    public void onFollow(long dstUid, boolean ok, int count) {
        if (dstUid == mUid) {
            if (ok) {
                normalAction.updateActions();
                onFansCount(dstUid, count);
            }
        }
    }

    @Override
    public void onCharmScore(long uid, int charm) {
        // Skipped while an appointment game runs, so a late overall charm result cannot overwrite
        // the per-game charm set by initCharm.
        if (mUid == uid && !isAppointmentRunning()) {
            tvCharm.setText(getString(R.string.ww_charm_count, PersonModel.formatCharm(charm)));
        }

    }

    /**
     * True only for the appointment template while its action is in the start or public state.
     */
    private boolean isAppointmentRunning() {
        return mRoomModel.getTemplateType() == TTemplateType.ETemplateTypeAppointment
                && (mRoomModel.getTemplateActionInfo() == Types.TActionInfo.EActionInfoStart
                || mRoomModel.getTemplateActionInfo() == TActionInfo.EActionInfoPublic);
    }

    /**
     * Each action class returns string and drawable resource ids for its label and icon, and
     * onTriggered performs the action.
     */
    private class BlackAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_person_black;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_black;
        }

        @Override
        public void onTriggered() {
            // The card is dismissed right after the box is shown, so the blacklist and the
            // statistics event only happen if the user confirms in the box.
            MessageBox.showOkCancelMessageBox(getActivity(),
                    R.string.ww_person_add_black, new VLResHandler(0) {
                        @Override
                        protected void handler(boolean isOk) {
                            if (isOk) {
                                StatisticsLogic.getInstance().reportEvent("v2_BadPeople_PeopleInfo");
                                getModel(RelationModel.class).addBlack(mUid, false);
                            }
                        }
                    });
            dismiss();
        }
    }

    private class KickOutAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_room_kick_out_room;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_kick;
        }

        @Override
        public void onTriggered() {
            // Kicking is done from the box's confirm button; the card itself closes as soon as the
            // box is shown.
            final MessageBox msgbox = new MessageBox(getActivity());
            msgbox.setText(getResources().getString(R.string.ww_common_tips), getString(R.string.ww_room_kick_out_tip));
            msgbox.setButtonText(getResources().getString(R.string.ww_common_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            msgbox.hideMsgBox();
                        }
                    },
                    getResources().getString(R.string.ww_common_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRoomModel.kickOut(mUid);
                            msgbox.hideMsgBox();
                        }
                    }
            );
            msgbox.showMsgBox();

            dismiss();
        }
    }

    private class CloseSeatAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_room_close_seat;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_close_seat;
        }

        @Override
        public void onTriggered() {
            // Passes this card's seat with true to the room model, then closes the card.
            mRoomModel.openOrCloseSeat(mSeatId, true);
            dismiss();
        }
    }

    private class OutSeatAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_room_get_user_out;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_out_seat;
        }

        @Override
        public void onTriggered() {
            // Needs both the uid and the seat index taken from the arguments.
            mRoomModel.dragUserOutSeat(mUid, mSeatId);
            dismiss();
        }
    }

    private class ForbidAction implements ActionView.Action {
        @Override
        public int getText() {
            return isForbidden() ? R.string.ww_room_allow_speak : R.string.ww_room_forbid_mic;
        }

        @Override
        public int getIcon() {
            return isForbidden() ? R.drawable.ww_action_room_allow_voice : R.drawable.ww_action_room_forbid;
        }

        @Override
        public void onTriggered() {
            // The label, icon and click all use isForbidden, so a muted user or muted seat is
            // offered allow-voice and anyone else is offered forbid.
            if (isForbidden()) {
                mRoomModel.openVoice(mUid, mSeatId);
            } else {
                mRoomModel.forbidVoice(mUid, mSeatId);
            }
            dismiss();
        }

        private boolean isForbidden() {
            // Counts as forbidden if either the user's voice is disabled or the whole seat is
            // muted.
            return mRoomModel.isDisableVoice(mUid) || mRoomModel.isSeatMute(mSeatId);
        }
    }

    private class InfoAction implements ActionView.Action {
        @Override
        public int getText() {
            return isMe ? R.string.ww_action_my_info : R.string.ww_action_info;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_info;
        }

        @Override
        public void onTriggered() {
            SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            // Falls back to a vid of zero when there is no current room info or room id; unlike
            // most actions, the card stays open.
            long vid = 0;
            if (roomInfo != null && roomInfo.roomId != null) {
                vid = roomInfo.roomId.vid;
            }
            PersonInfoActivity.navigateFromRoom(getActivity(), mUid, vid);
        }
    }

    private class FollowAction implements ActionView.Action {
        @Override
        public int getText() {
            return hasFollowed() ? R.string.ww_cancel_follow : R.string.ww_action_follow;
        }

        @Override
        public int getIcon() {
            return hasFollowed() ? R.drawable.ww_action_room_cancel_follow : R.drawable.ww_action_room_follow;
        }

        @Override
        public void onTriggered() {
            // The card stays open; the label flips when onFollow or onCancelFollow reports success
            // and calls updateActions.
            if (hasFollowed()) {
                getModel(RelationModel.class).cancelFollow(mUid);
            } else {
                StatisticsLogic.getInstance().reportEvent("v3.0_Follow_Room");
                getModel(RelationModel.class).follow(mUid);
            }
        }

        private boolean hasFollowed() {
            return getModel(RelationModel.class).hasFollow(mUid);
        }
    }

    private class GiftAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_send_gift;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_gift;
        }

        @Override
        public void onTriggered() {
            StatisticsLogic.getInstance().reportEvent("v3.0_Givegiftincard_Room");
            // The gift target is set before the host is notified, and the host is called only if
            // the activity implements RoomPersonCardCallback.
            getModel(GiftModel.class).setToUid(mUid);
            if (getActivity() instanceof RoomPersonCardCallback) {
                ((RoomPersonCardCallback) getActivity()).onSendGiftAction(mUid, mSeatId);
            }
            dismiss();
        }
    }

    private class LeaveSeatAction implements ActionView.Action {
        @Override
        public int getText() {
            return R.string.ww_leave_seat;
        }

        @Override
        public int getIcon() {
            return R.drawable.ww_action_room_leave_seat;
        }

        @Override
        public void onTriggered() {
            // Only offered on your own card when you are not the master.
            mRoomModel.leaveSeat(mSeatId);
            dismiss();
        }
    }

    /**
     * Implemented by the hosting activity to open its gift flow for the given uid and seat.
     */
    public interface RoomPersonCardCallback {
        void onSendGiftAction(long uid, int seatIndex);
    }

    @Override
    public void onSmallRoomJoinSuccessNotification() {
        dismiss();
    }
}
