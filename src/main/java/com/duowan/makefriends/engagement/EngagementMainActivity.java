/*
 * Drives the live matchmaking stage screen: eight guest seats, a host tile, candidate queues, join
 * and push-to-talk buttons, gift sending and the love-voting animations. Static entry points show
 * a one-time microphone tip, then ask EngagementModel to join a channel, or open this screen
 * directly when already in it. Once running, the screen registers with NotificationCenter and is
 * driven by model callbacks. onKeyInfo is the main one: it redraws every seat from the latest key
 * info, then the holing mode, then the chorus list. Button labels, isCandidate, ImOnSeat and the
 * love-batch counters are mutable state shared across these callbacks and must stay consistent.
 */
package com.duowan.makefriends.engagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.engagement.dialog.MatchDialog;
import com.duowan.makefriends.engagement.dialog.PromptDialog;
import com.duowan.makefriends.engagement.view.CandidateView;
import com.duowan.makefriends.engagement.view.CharacterAnimation;
import com.duowan.makefriends.engagement.view.ExplosionLights;
import com.duowan.makefriends.engagement.view.GiftMainPager;
import com.duowan.makefriends.engagement.view.GuestAvatar;
import com.duowan.makefriends.engagement.view.ImeAwareRelativeLayout;
import com.duowan.makefriends.engagement.view.LoadingTip;
import com.duowan.makefriends.engagement.view.ViewHelper;
import com.duowan.makefriends.engagement.view.floatingMenu.FloatingMenu;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.StageLiveData;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Each implemented callback interface is a NotificationCenter observer hook; the registration in
 * onCreate and removal in onDestroy bound when any of these methods can be called.
 */
public class EngagementMainActivity extends MakeFriendsActivity implements EngagementCallbacks.KeyInfoCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification, EngagementCallbacks.SpeakCallback,
        EngagementCallbacks.ActivityInfoCallback, EngagementCallbacks.JoinGameCallback,
        EngagementCallbacks.sendLoveCallback, EngagementCallbacks.sendUserLikeGuestCallback,
        EngagementCallbacks.sendSayHiCallback, EngagementCallbacks.ChorusChangedCallback,
        EngagementCallbacks.GiftNotification, EngagementCallbacks.JoinChannelResultCallback ,
        EngagementCallbacks.QuitChannelCallback ,
        EngagementCallbacks.CandidateListUpdateCallback ,
        EngagementCallbacks.JoinChannelStartCallback {

    private static final String TAG = "EngagementMainActivity";
    /**
     * Join timeout in milliseconds (30000), used as the loading tip's display limit; the
     * random-stage path adds 3000 ms on top.
     */
    final static int JOIN_TIME_LIMIT = 30 * 1000;

    private EngagementModel mEngagementModel;
    private EngagementRootTile mEngagementRootTile;
    /**
     * Index equals the seat position reported by the server (0..7); the number shown on each
     * avatar is index + 1, set in initView.
     */
    private GuestAvatar[] mGuestAvatars = new GuestAvatar[8]; // 0-indexed.
    private EngagementMessageBroad mEngagementMessageBroad;
    private GiftMainPager mGiftMainPager;
    private ExplosionLights mExplosionLights;

    private CandidateView mMCView, mWCView; // click to see the candidate list.
    private ImageButton mWCBtn, mMCBtn; // the button userd to click to get candidate list.
    private int actionBarHeight = 0;

    private Button mJoinBtn; // the button of node states: join, join cancel, no start.
    private Button mTalkBtn;
    private Button mLinkBtn; // show current is no start, start1, start2, or start3.
    private ImageView mTalking; // talking icon
    private FloatingMenu mFloatingMenu;
    /**
     * Starts unknown, is read from the model in onCreate, and is overwritten by the sex of my own
     * seat whenever onGuestSeatInfo finds me seated; it chooses the join button colours and which
     * seats get love buttons.
     */
    private Types.TSex mSex = Types.TSex.EUnknown;
    /**
     * Uids whose match animation has already played in the current voting round; showMatchResult
     * consults it so a mutual pair is celebrated once, and onGuestSeatInfo clears it on
     * EBeforeVoted and EInVoted.
     */
    private List<Long> matchDealedList = new ArrayList<Long>();
    /**
     * Transparent overlay sized to the input area; a tap on it closes the keyboard and smile
     * pager, and it is shown or hidden in step with the scene view.
     */
    private View mInputDismissView;
    private View mSceneView;
    private GiftAnimationController mGiftAnimationController;

    /**
     * Joins a randomly chosen live room for the given vote stage. When CommonModel says the mic
     * tip is due, the tip is shown first and the join runs only after the user taps the button;
     * otherwise it joins at once.
     */
    public static void toStageRandom(final Context context, Types.TVoteStatus stage) {
        CommonModel   commonModel = VLApplication.instance().getModel(CommonModel.class);
        if (commonModel.needShowMicTip(context))
        {
            // The tip is disabled before it is displayed, so it appears at most once even if the
            // user leaves without tapping.
            commonModel.disableMicTip(context);
            final MessageBox messageBox = new MessageBox(context);
            messageBox.setText(context.getString(R.string.channel_mic_permission_tip));
            messageBox.setButtonText(R.string.common_known, new View.OnClickListener() {
                public void onClick(View v)
                {
                    messageBox.hideMsgBox();
                    internalToStageRandom(context, stage);
                }
            });

            messageBox.showMsgBox();
        }
        else
        {
            internalToStageRandom(context, stage);
        }
    }

    /**
     * Shows a loading tip, asks MainModel for a live room in the requested stage, and joins that
     * room's channel. On success the loading tip is not hidden here; on any failure it is hidden
     * after a toast.
     */
    private static void internalToStageRandom(final Context context, Types.TVoteStatus stage)
    {
        final LoadingTip loading = new LoadingTip(context);
        loading.setText(R.string.main_entering);
        loading.setOnTimeoutListener(loading);
        // 30000 + 3000 = 33000 ms, a little longer than the plain join timeout used by
        // internalNavigateFrom.
        loading.showDialog(JOIN_TIME_LIMIT + 3 * 1000);

        MainModel model = VLApplication.instance().getModel(MainModel.class);
        // RefreshNetworkVLResHandler reports success plus a Result through param(); data stays
        // null unless both the call and the Result succeed.
        model.queryStageLive(stage, new RefreshNetworkVLResHandler(context) {
            @Override
            protected void handler(boolean succeed) {
                StageLiveData data = null;
                if (succeed) {
                    // Unchecked cast: param() must carry a Result<StageLiveData> for the query,
                    // otherwise a ClassCastException is thrown on the callback.
                    Result<StageLiveData> result = (Result<StageLiveData>) param();
                    if (result.isSuccess()) {
                        data = result.getData();
                    }
                }

                // A result with no live room is treated like a failed call.
                if (data != null && data.live != null) {
                    EngagementModel engagementModel = VLApplication.instance().getModel(EngagementModel.class);
                    engagementModel.joinChannel(data.live.sid, data.live.ssid);
                    engagementModel.setDisplayChannelTitle(data.live.name);
                    engagementModel.setDisplayChannelLogo(data.live.thumb);
                } else {
                    // Network errors get the shared network notice; every other failure gets the
                    // generic "join failed" toast for 2000 ms.
                    if (isNetworkError()) {
                        noticeNetworkError(context);
                    } else {
                        MFToast.makeText(context, 2, context.getString(R.string.room_join_fail), 2000)
                                .show();
                    }
                    loading.hideDialog();
                }
            }
        });
    }

    /**
     * Entry point for a known room. Nothing happens when the network is unavailable; otherwise the
     * same one-shot mic tip gate as toStageRandom runs before internalNavigateFrom.
     */
    public static void navigateFrom(final Context context, final long sid, final long subSid, final String title, final String logoUrl)
    {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final CommonModel   commonModel = VLApplication.instance().getModel(CommonModel.class);
            if (commonModel.needShowMicTip(context))
            {
                commonModel.disableMicTip(context);
                final MessageBox messageBox = new MessageBox(context);
                messageBox.setText(context.getString(R.string.channel_mic_permission_tip));
                messageBox.setButtonText(R.string.common_known, new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        messageBox.hideMsgBox();
                        internalNavigateFrom(context, sid, subSid, title, logoUrl);
                    }
                 });

                messageBox.showMsgBox();
            }
            else
           {
                internalNavigateFrom(context, sid, subSid, title, logoUrl);
            }
        }
    }

    /**
     * context must be a VLActivity because the model is fetched through it. If already in the
     * requested channel the screen opens at once; otherwise a 30000 ms loading tip is shown and a
     * join is requested, and this method does not start the activity on that branch.
     */
    private static void internalNavigateFrom(final Context context, final long sid, final long subSid, final String title, final String logoUrl)
    {
        EngagementModel engagementModel = ((VLActivity) context).getModel(EngagementModel.class);
        // Skips the rejoin when sid and subSid match the current channel, so returning to the same
        // room does not reset it.
        if (engagementModel.isInSameChannel(sid, subSid)) {
            navigateFrom(context);
        } else {
            final LoadingTip loading = new LoadingTip(context);
            loading.setText(R.string.main_entering);
            loading.setOnTimeoutListener(loading);
            // The tip acts as its own timeout listener, so it handles its timeout itself.
            loading.showDialog(JOIN_TIME_LIMIT);

            engagementModel.joinChannel(sid, subSid);
            engagementModel.setDisplayChannelTitle(title);
            engagementModel.setDisplayChannelLogo(logoUrl);
        }
    }

    public static void navigateFrom(Context context)
    {
        goInto(context);
    }

    /**
     * Like navigateFrom but without the mic tip and without a loading tip; also a no-op when
     * offline. context must be a VLActivity.
     */
    public static void backFrom(final Context context, final long sid, final long subSid, final String title, final String logoUrl)
    {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final EngagementModel engagementModel = ((VLActivity) context).getModel(EngagementModel.class);
            if (engagementModel.isInSameChannel(sid, subSid)) {
                navigateFrom(context);
            } else {
                engagementModel.joinChannel(sid, subSid);
                engagementModel.setDisplayChannelTitle(title);
                engagementModel.setDisplayChannelLogo(logoUrl);
            }
        }
    }
    
    /**
     * Plain startActivity with no extras; the screen reads its state from EngagementModel, not
     * from the intent.
     */
    public static void goInto(Context context)
    {
    	Intent intent = new Intent(context, EngagementMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Setup order matters: views must be bound by initView before the menu, candidate panels,
     * listeners and ExplosionLights use them, and mSex must be set before showJoinNoStartBtn picks
     * its colours.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so a callback that arrives during onCreate can touch
        // fields still null.
        NotificationCenter.INSTANCE.addObserver(this);
        mEngagementModel = getModel(EngagementModel.class);

        // Read once here and passed to the floating menu, candidate panels and talking overlay for
        // positioning; 0 when there is no action bar.
        actionBarHeight = getActionBar() == null ? 0 : getActionBar().getHeight();
        setContentView(R.layout.engagement_main_activity);

        initView();
        initFloatingMenu();
        initCandidateView();
        initListener();
        // The explosion effect is anchored to the fifth and eighth seats.
        mExplosionLights = new ExplosionLights(this, mGuestAvatars[4], mGuestAvatars[7], actionBarHeight);
        mSex = mEngagementModel.getMySex();

        // Initial state is "not started" for both the join button and the link label until key
        // info says otherwise.
        showJoinNoStartBtn();
        showLinkAnimation(0);
        // Start of the 5-second window in which onActivityInfo suppresses the love animation after
        // entering.
        enterChannelTime = System.currentTimeMillis();
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * Observer removal comes first so no further model callbacks reach views being torn down; the
     * mic is closed if it was left open by a held talk button.
     */
    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);

        mMCView.destroy();
        mWCView.destroy();
        hideTalking();
        // Releasing the talk button normally closes the mic in onTouchEnded; this covers leaving
        // while it is still pressed.
        if (mEngagementModel.isMicOpened()) {
            mEngagementModel.openMic(false);
        }
        if (mGiftMainPager != null) {
            mGiftMainPager.onDestroy();
        }
        super.onDestroy();

        // closeAll is run on all eight seats after super.onDestroy().
        if(mGuestAvatars != null)
        {
        	for(int i = 0; i < mGuestAvatars.length; i ++)
        	{
        		mGuestAvatars [i] .closeAll();
        	}
        }
    }
    
    /**
     * setIntent makes later getIntent() calls see the newest intent when the existing instance is
     * reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super .onNewIntent(intent);
    	setIntent(intent);
    }
    
    
    /**
     * Registers MainModel's volume receiver each time the screen becomes visible.
     */
    @Override
    protected void onStart(){
    	super.onStart() ;
    	getModel(MainModel.class).registerVolumeReceiver();
    }

    /**
     * Binds the layout's views; seat views are stored by position and numbered 1..8. The gift
     * pager is not bound here; showGift binds it lazily.
     */
    private void initView() {
        mWCBtn = (ImageButton) findViewById(R.id.engagement_main_candidate_woman);
        mMCBtn = (ImageButton) findViewById(R.id.engagement_main_candidate_man);
        mJoinBtn = (Button) findViewById(R.id.engagement_main_join);
        mTalkBtn = (Button) findViewById(R.id.engagement_main_talk);
        mLinkBtn = (Button) findViewById(R.id.engagement_main_link);
        
        mGuestAvatars[0] = (GuestAvatar) findViewById(R.id.engagement_main_guest1);
        mGuestAvatars[0].setNumber(1);
        mGuestAvatars[1] = (GuestAvatar) findViewById(R.id.engagement_main_guest2);
        mGuestAvatars[1].setNumber(2);
        mGuestAvatars[2] = (GuestAvatar) findViewById(R.id.engagement_main_guest3);
        mGuestAvatars[2].setNumber(3);
        mGuestAvatars[3] = (GuestAvatar) findViewById(R.id.engagement_main_guest4);
        mGuestAvatars[3].setNumber(4);

        mGuestAvatars[4] = (GuestAvatar) findViewById(R.id.engagement_main_guest5);
        mGuestAvatars[4].setNumber(5);
        mGuestAvatars[5] = (GuestAvatar) findViewById(R.id.engagement_main_guest6);
        mGuestAvatars[5].setNumber(6);
        mGuestAvatars[6] = (GuestAvatar) findViewById(R.id.engagement_main_guest7);
        mGuestAvatars[6].setNumber(7);
        mGuestAvatars[7] = (GuestAvatar) findViewById(R.id.engagement_main_guest8);
        mGuestAvatars[7].setNumber(8);

        mSceneView = (View) findViewById(R.id.engagement_main_scene);
        mInputDismissView = (View) findViewById(R.id.engagement_main_input_dismiss);


        // The message board and root tile are fragments declared in the layout, so they exist once
        // setContentView has run.
        mEngagementMessageBroad = (EngagementMessageBroad) getFragmentManager().findFragmentById(R.id.engagement_main_broad);
        mEngagementRootTile = (EngagementRootTile) getFragmentManager().findFragmentById(R.id.engagement_main_root);
        mGiftAnimationController = new GiftAnimationController(this, (RelativeLayout) findViewById(R.id.engagement_main));
        // The talking icon is created detached; showTalking adds it to the window content and
        // hideTalking removes it.
        mTalking = new ImageView(this);
        mTalking.setBackgroundResource(R.drawable.engagement_talking);
    }

    /**
     * Builds the seat popup with four bubbles in this order: like, say hi, profile, gift. Each
     * action uses the uid or seat number stored in the menu by the last toggle on a seat, and each
     * reports a statistics event first.
     */
    private void initFloatingMenu() {
        List<Pair<Integer, View.OnClickListener>> menuPairs = new ArrayList<Pair<Integer, View.OnClickListener>>();
        menuPairs.add(
                new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_heart, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticsLogic.getInstance().reportEvent("v2_Praise_Show");
                        mFloatingMenu.close();
                        // The uid is read after close(); the like is sent only when that uid still
                        // has a seat in the model.
                        long uid = mFloatingMenu.getUid();
                        Types.SGuestSeatInfo guestSeatInfo = mEngagementModel.getInfoForGuest(uid);
                        if (guestSeatInfo != null) {
                            // A guest already liked by me gets the "loved more" prompt instead of
                            // a second like request.
                            if (!mEngagementModel.isPersonBeingLikedByMe(uid)) {
                                mEngagementModel.sendUserLikeGuest(uid, mSex);
                            } else {
                                new PromptDialog(EngagementMainActivity.this).show(
                                        PromptDialog.PromptDialogType.lovedMore);
                            }
                        }

                    }
                }));
        menuPairs.add(
                new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_hi, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticsLogic.getInstance().reportEvent("v2_SayHi_Show");
                        mFloatingMenu.close();
                        long uid = mFloatingMenu.getUid();
                        Types.SGuestSeatInfo guestSeatInfo = mEngagementModel.getInfoForGuest(uid);
                        if (guestSeatInfo != null) {
                            mEngagementModel.sendSayHi(uid, mSex);
                        }
                    }
                }));
        // Profile bubble: reads the uid first, then opens PersonInfoActivity for it and closes the
        // menu.
        menuPairs.add(
                new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_card, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticsLogic.getInstance().reportEvent("v2_PeopleInfo_Show");
                        long uid = mFloatingMenu.getUid();
                        PersonInfoActivity.navigateFrom(v.getContext(), uid);
                        mFloatingMenu.close();
                    }
                }));
        // Gift bubble: opens the gift pager with the tapped seat's number preselected, subject to
        // showGift's started check.
        menuPairs.add(
                new Pair<Integer, View.OnClickListener>(R.drawable.engagement_bubble_gift, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticsLogic.getInstance().reportEvent("v2_GiftPeople_Show");
                        mFloatingMenu.close();
                        showGift(mFloatingMenu.getNumber());
                    }
                }));
        // The last argument is passed as true; the three dimensions give bubble size, margin and
        // radius in pixels.
        mFloatingMenu = new FloatingMenu(this,
                getResources().getDimensionPixelSize(R.dimen.engagement_floating_menu_size),
                getResources().getDimensionPixelSize(R.dimen.engagement_floating_menu_margin),
                R.drawable.engagement_bubble,
                getResources().getDimensionPixelSize(R.dimen.engagement_floating__menu_radius), menuPairs, true);
    }

    /**
     * The men's queue slides out to the LEFT and the women's to the RIGHT over 600 ms; each button
     * refreshes its list before opening it below the action bar.
     */
    private void initCandidateView() {
        mMCView = new CandidateView.Builder(this).setDuration(600).setDirection(CandidateView.Direction.LEFT).setView(mMCBtn).build();
        mWCView = new CandidateView.Builder(this).setDuration(600).setDirection(CandidateView.Direction.RIGHT).setView(mWCBtn).build();
        mMCBtn.setOnClickListener(new View.OnClickListener() { // the button userd to click to see the candidate list.
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_ViewLine_Show");
                mMCView.refreshCandidate();
                mMCView.open(actionBarHeight);
            }
        });
        mWCBtn.setOnClickListener(new View.OnClickListener() {  // the button userd to click to see the candidate list.
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_ViewLine_Show");
            	mWCView.refreshCandidate();
            	mWCView.open(actionBarHeight);
            }
        });
    }

    /**
     * Wires the keyboard/smile-pager layout switching, seat taps, the join button, the link label
     * and the push-to-talk button.
     */
    private void initListener() {
        final ImeAwareRelativeLayout imeAwareRelativeLayout = (ImeAwareRelativeLayout) findViewById(R.id.engagement_main);
        // While the keyboard is up the scene is hidden and the tap-to-dismiss overlay covers the
        // input area height.
        imeAwareRelativeLayout.setImeListener(new ImeAwareRelativeLayout.ImeListener() {
            @Override
            public void onImeShown() {
                mSceneView.setVisibility(View.GONE);
                mInputDismissView.setLayoutParams(VLUtils.paramsRelative((int) getResources()
                        .getDimension(R.dimen.engagement_input_height)));
                mInputDismissView.setVisibility(View.VISIBLE);
                mEngagementMessageBroad.switchSmileButton();
            }

            @Override
            public void onImeHidden() {
                // When the keyboard closes because the smile pager opened, the overlay grows to
                // input height plus pager height and the scene stays hidden; otherwise the normal
                // layout returns.
                if (mEngagementMessageBroad.smilePageVisible())
                {
                    mInputDismissView.setLayoutParams(VLUtils.paramsRelative((int) getResources()
                            .getDimension(R.dimen.engagement_input_height)
                            + mEngagementMessageBroad.getSmilePageHigh()));
                    mInputDismissView.setVisibility(View.VISIBLE);
                    mSceneView.setVisibility(View.GONE);

                }
                else
                {
                    mInputDismissView.setVisibility(View.GONE);
                    mSceneView.setVisibility(View.VISIBLE);

                }
            }
        });

        // Dismissing restores the overlay height only through the smile page listener; here it
        // just hides keyboard, overlay and pager.
        mInputDismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImeUtil.hideIME(EngagementMainActivity.this);
                mInputDismissView.setVisibility(View.GONE);
                mEngagementMessageBroad.hideSmilePager();
            }
        });

        // Called when the smile pager closes; resets the overlay to input height and brings the
        // scene back.
        mEngagementMessageBroad.setSmilePageListener(new EngagementMessageBroad.SmilePageListener() {
            @Override
            public void smilePageHide() {
                mInputDismissView.setLayoutParams(VLUtils.paramsRelative((int) getResources()
                        .getDimension(R.dimen.engagement_input_height)));
                mInputDismissView.setVisibility(View.GONE);
                mSceneView.setVisibility(View.VISIBLE);
            }
        });

        // Seats 0 and 4 open the popup to the RIGHT, seats 3 and 7 to the LEFT, and the rest
        // upward. Apart from direction the three listeners are identical.
        for (int i = 0; i < 8; ++i) {
            if (i == 0 || i == 4) {
                mGuestAvatars[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With login type 1, a tap is diverted to the login screen after setting
                        // join status 2, instead of acting on the seat.
                        if(getModel(PreLoginModel.class).getLoginType()==1){
                            getModel(PreLoginModel.class).setJoinStatus(2);
                            LoginActivity.navigateForm(EngagementMainActivity.this);
                        }
                        else {
                            Types.SActivityKeyInfo activityKeyInfo = mEngagementModel.getKeyInfo();
                            // During voting, a seated user's tap on a seat casts a love vote
                            // through the avatar; otherwise the tap toggles the popup menu.
                            if (activityKeyInfo != null && activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted
                                    && ImOnSeat == true) {
                                ((GuestAvatar) view).onClickLove();
                            } else {
                                mFloatingMenu.toggle(view, FloatingMenu.Direction.RIGHT, actionBarHeight);
                            }
                        }
                    }
                });
            } else if (i == 3 || i == 7) {
                // Same as the listener above, but the popup opens to the LEFT.
                mGuestAvatars[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getModel(PreLoginModel.class).getLoginType()==1){
                            getModel(PreLoginModel.class).setJoinStatus(2);
                            LoginActivity.navigateForm(EngagementMainActivity.this);
                        }
                        else {
                            Types.SActivityKeyInfo activityKeyInfo = mEngagementModel.getKeyInfo();
                            if (activityKeyInfo != null && activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted
                                    && ImOnSeat == true) {
                                ((GuestAvatar) view).onClickLove();
                            } else {
                                mFloatingMenu.toggle(view, FloatingMenu.Direction.LEFT, actionBarHeight);
                            }
                        }
                    }
                });
            } else {
                mGuestAvatars[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getModel(PreLoginModel.class).getLoginType()==1){
                            getModel(PreLoginModel.class).setJoinStatus(2);
                            LoginActivity.navigateForm(EngagementMainActivity.this);
                        }
                        else {
                            Types.SActivityKeyInfo activityKeyInfo = mEngagementModel.getKeyInfo();
                            if (activityKeyInfo != null && activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted
                                    && ImOnSeat == true) {
                                ((GuestAvatar) view).onClickLove();
                            } else {
                                mFloatingMenu.toggle(view, FloatingMenu.Direction.TOP, actionBarHeight);
                            }
                        }
                    }
                });
            }

            // Every seat's love vote goes to sendSelectLove with the seat's guest uid and false.
            mGuestAvatars[i].setLoveCallback(new GuestAvatar.LoveCallback() {
                @Override
                public void onLoveCallback(long guestUid) {
                    mEngagementModel.sendSelectLove(guestUid, false);
                }
            });
        }

        // The button's label is its state: "cancel" leaves the queue, "join" enters it, and any
        // other label, such as "not started", makes the click do nothing. The show*Btn methods
        // must keep setting exactly these string resources.
        mJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getModel(PreLoginModel.class).getLoginType()==1){
                    getModel(PreLoginModel.class).setJoinStatus(2);
                    LoginActivity.navigateForm(EngagementMainActivity.this);
                }
                else {
                    if (mJoinBtn.getText().equals(getString(R.string.engagement_joinCancel))) {
                        mEngagementModel.sendUserLeaveActivity();
                    } else if (mJoinBtn.getText().equals(getString(R.string.engagement_join))) {
                        MLog.error("EngagementMainActivity", "click " + getString(R.string.engagement_join));
                        StatisticsLogic.getInstance().reportEvent("v2_Join_Show");
                        mEngagementModel.sendUserJoinActivity();
                    }
                }
            }
        });

        mLinkBtn.setOnClickListener(new View.OnClickListener() { // the button clicked in order to show the diff between
                                                                 // current is no start, start1, start2, or start3

            @Override
            public void onClick(View v) {
                new MatchDialog(EngagementMainActivity.this).show(mEngagementModel.getKeyInfo());
            }
        });

        // Push-to-talk: ACTION_DOWN tries to open the mic and ACTION_UP closes it. Returning false
        // lets the Button's own touch handling consume the gesture, which keeps the later
        // ACTION_UP coming to this listener.
        mTalkBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getModel (PreLoginModel .class).getLoginType()==1){
                    getModel(PreLoginModel .class).setJoinStatus(2) ;
                    LoginActivity .navigateForm(EngagementMainActivity .this);
                } else {
                    switch(event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            StatisticsLogic.getInstance().reportEvent("v2_Speak_Show");
                            onTouchBegan() ;
                            break ;
                        case MotionEvent.ACTION_UP:
                            onTouchEnded() ;
                            break ;
                    }
                }
                return false ;
            }
        }) ;
    }

    /**
     * Replays cached key info on each resume so that seat, vote and chorus changes delivered while
     * paused are applied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Leaving the channel while in the background makes this screen close itself on return.
        if(!mEngagementModel.isInChannel())
        {
        	finish() ;
        }
        // Refreshes the crystal count only if the gift pager has already been opened once.
        if (mGiftMainPager != null) {
            mGiftMainPager.refreshCrystalsCount();
        }
        if (mGiftAnimationController != null) {
            mGiftAnimationController.onResume();
        }

        // In case when we miss keyinfo, in order to avoid missing the swings that we have already.
        Types.SActivityKeyInfo activityKeyInfo = mEngagementModel.getKeyInfo();
        if (activityKeyInfo != null) {
            onKeyInfo(activityKeyInfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGiftAnimationController != null) {
            mGiftAnimationController.onPause();
        }
        // Every pause sets join status 2, which onJoinChannelFailed checks to decide whether this
        // screen should close.
        getModel(PreLoginModel.class).setJoinStatus(2) ;
    }

    /**
     * Lights the gift recipient. Uids of 0 or below are ignored. The root tile gets the first
     * chance and returns true when it handled the uid; otherwise the first seat holding that uid
     * lights up.
     */
    private void startGiftLightAnimation(long uid) {
        MLog.info(this, "start light: %d", uid);
        if (uid <= 0) {
            return;
        }
        if (!mEngagementRootTile.startGiftLightAnimation(uid)) {
            for (int i = 0; i < mGuestAvatars.length; ++i) {
                if (mGuestAvatars[i].getUid() == uid) {
                    mGuestAvatars[i].startGiftLightAnimation();
                    break;
                }
            }
        }
    }

    /**
     * Vote status seen on the previous key info while the activity was running.
     */
    private Types.TVoteStatus lastVoteStatus;
    /**
     * Love-batch state set in onActivityInfo: the batch id and the batch's full size, which caps
     * the count reported back.
     */
    private long loveBatchId;
    private long loveBatchMaxNumber;
    /**
     * Taps on love characters so far in this batch; doubled and capped in reportLoveClickNumber.
     */
    private long loveClickedNum;
    /**
     * Countdown of characters in the batch not yet tapped or finished; reaching 0 triggers the
     * report.
     */
    private long loveRemainNum;
    /**
     * Number of characters actually shown for the batch, used to decide which image a tapped
     * character switches to.
     */
    private long loveRealMaxNum;

    /**
     * Last applied holing mode, so candidate panels are only re-patterned when it changes.
     */
    private Types.THolingMode lastHolingMode = Types.THolingMode.EHolingModeUnknow;

    private long enterChannelTime = 0;


    /**
     * Centres the talking icon over the link button in the window's content FrameLayout. An
     * attached icon is removed first because a view can have only one parent and addView would
     * throw.
     */
    private void showTalking() {
        if (mTalking.getParent() != null) {
            hideTalking();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.engagement_taking_size),
                (int) getResources().getDimension(R.dimen.engagement_taking_size));
        ViewHelper viewHelper = new ViewHelper(mLinkBtn);
        Point location = viewHelper.getAttachViewCoordinates(actionBarHeight);
        // Example: link button at y=200 with height 60 and an icon size of 40 gives topMargin 200
        // + 30 - 20 = 210; leftMargin follows the same rule on x.
        params.topMargin = location.y + mLinkBtn.getHeight() / 2 - (int) getResources().getDimension(R.dimen.engagement_taking_size) / 2;
        params.leftMargin = location.x + mLinkBtn.getWidth() / 2 - (int) getResources().getDimension(R.dimen.engagement_taking_size) / 2;
        mTalking.setLayoutParams(params);
        ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).addView(mTalking);
    }

    private void hideTalking() {
        if (mTalking.getParent() != null) {
            ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).removeView(mTalking);
        }
    }

    /**
     * "Join" state: the colours depend on mSex (blue for male, red otherwise) and the talk button
     * is hidden.
     */
    private void showJoinBtn() {
        if (mSex == Types.TSex.EMale) {
            mJoinBtn.setBackgroundResource(R.drawable.engagement_join_btn_man);
            mJoinBtn.setTextColor(getResources().getColor(R.color.engagement_textColor_blue));
        } else {
            mJoinBtn.setBackgroundResource(R.drawable.engagement_join_btn_woman);
            mJoinBtn.setTextColor(getResources().getColor(R.color.engagement_textColor_red));
        }
        mJoinBtn.setText(getString(R.string.engagement_join));
        mJoinBtn.setVisibility(View.VISIBLE);
        mTalkBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * "Cancel join" state; background only, with the text colour left as set before. The join
     * button's click handler recognises this label.
     */
    private void showJoinCancelBtn() {
        mJoinBtn.setBackgroundResource(R.drawable.engagement_join_cancel_btn);
        mJoinBtn.setText(getString(R.string.engagement_joinCancel));
        mJoinBtn.setVisibility(View.VISIBLE);
        mTalkBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * "Not started" state with sex-based colours; its label matches no branch in the join click
     * handler, so taps do nothing.
     */
    private void showJoinNoStartBtn() {
        if (mSex == Types.TSex.EMale) {
            mJoinBtn.setBackgroundResource(R.drawable.engagement_join_btn_man);
            mJoinBtn.setTextColor(getResources().getColor(R.color.engagement_textColor_blue));
        } else {
            mJoinBtn.setBackgroundResource(R.drawable.engagement_join_btn_woman);
            mJoinBtn.setTextColor(getResources().getColor(R.color.engagement_textColor_red));
        }
        mJoinBtn.setText(getString(R.string.engagement_no_start));
        mJoinBtn.setVisibility(View.VISIBLE);
        mTalkBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the gift pager with a seat preselected. If showGift refuses because nothing has
     * started, the pager may still be null, which the check below handles.
     */
    public void showGift(int personNumber) {
        showGift();
        if (mGiftMainPager != null) {
            mGiftMainPager.selectPerson(personNumber);
        }
    }

    /**
     * Gifts are allowed only when the root tile has a compere id and the activity is started;
     * otherwise a toast is shown. The pager is bound and filled with available props on first use.
     */
    public void showGift() {
        Types.SActivityKeyInfo keyInfo = mEngagementModel.getKeyInfo();
        if (mEngagementRootTile.getCompereId() == 0
                || keyInfo.activityStatus != Types.TActivityStatus.EActivityStarted) {
            showToast(R.string.engagement_send_gift_not_started);
            return;
        }

        if (mGiftMainPager == null) {
            mGiftMainPager = (GiftMainPager) findViewById(R.id.engagement_main_gift);
            mGiftMainPager.setGifts(getModel(EngagementModel.class).getAvailablePropInfoList());
        }

        hideKeyboard();
        // The pager opens aimed at the compere's uid by default.
        mGiftMainPager.show(keyInfo.compereInfo.uid);
    }

    /**
     * Indexes for the link label text: not started, then stages 1 to 3, set from vote status in
     * onGuestSeatInfo.
     */
    final private int LINK_NO_START = 0;
    final private int LINK_START_1 = 1;
    final private int LINK_START_2 = 2;
    final private int LINK_START_3 = 3;

    /**
     * Label index currently shown; -1 makes the first showLinkAnimation call always run.
     */
    private int LINK_INDEX = -1;

    /**
     * Changes the link label with a flip: the button shrinks vertically to 10% over 500 ms, grows
     * back by reversing once, and the new text is set when the whole cycle ends, about 1000 ms
     * later. Repeated calls with the same index do nothing.
     */
    private void showLinkAnimation(final int strIndex) {
        if (LINK_INDEX != strIndex) {
            LINK_INDEX = strIndex;
            // The text is captured now and applied in onAnimationEnd; an index outside 0..3 leaves
            // it empty.
            final StringBuffer tmp = new StringBuffer();
            switch (strIndex) {
                case LINK_NO_START:
                    tmp.append(getResources().getString(R.string.engagement_no_start));
                    break;
                case LINK_START_1:
                    tmp.append(getResources().getString(R.string.engagement_start1));
                    break;
                case LINK_START_2:
                    tmp.append(getResources().getString(R.string.engagement_start2));
                    break;
                case LINK_START_3:
                    tmp.append(getResources().getString(R.string.engagement_start3));
                    break;
                default:
                    break;
            }
            // Scale X stays 1.0 while Y goes from 1.0 to 0.1, pivoting at the button's pivot plus
            // half its measured size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
                    1.0f, 1.0f, 0.1f, mLinkBtn.getPivotX() + mLinkBtn.getMeasuredWidth() / 2,
                    mLinkBtn.getPivotY() + mLinkBtn.getMeasuredHeight() / 2);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinkBtn.setText(tmp.toString());
                    mLinkBtn.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mLinkBtn.startAnimation(scaleAnimation);
        }
    }

    /**
     * Height captured once in onCreate, or 0 when there is no action bar.
     */
    public int getActionBarHeight() {
        return actionBarHeight;
    }


    /**
     * True while this user is in a join queue; set by join, cancel and candidate-list callbacks.
     */
    private boolean isCandidate = false;
    /**
     * Whether my uid held a seat in the last key info; guards love-vote taps on seats and the
     * one-off sit-down statistic.
     */
    private boolean ImOnSeat = false;

    public boolean isCandidate() {
        return isCandidate;
    }

    /**
     * Re-applies the model's chorus list to the seats.
     */
    private void onChorus() {
        List<Long> chorusVec = mEngagementModel.getChorusList();
        updateChorusStatus(chorusVec);
    }


    /**
     * Unknown modes are ignored and repeated modes skipped; a new mode is pushed to both candidate
     * panels.
     */
    private void onHolingMode(Types.SActivityKeyInfo activityKeyInfo) {
        if (activityKeyInfo.holingMode != Types.THolingMode.EHolingModeUnknow) {
            if (lastHolingMode != activityKeyInfo.holingMode) {
                lastHolingMode = activityKeyInfo.holingMode;
                mWCView.updatePatten(lastHolingMode);
                mMCView.updatePatten(lastHolingMode);
            }
        }
    }

    /**
     * Redraws every seat listed in the key info and derives my own state from it. The join/talk
     * buttons and link label are recomputed inside the loop for each seat, so the last seat's pass
     * is what remains, and by then joinedPos reflects all seats. An empty seat list leaves the
     * buttons and love buttons untouched.
     */
    private void onGuestSeatInfo(Types.SActivityKeyInfo activityKeyInfo){
        long joinedPos = -1;
        boolean bHaveMe = false;
        for (int i = 0; i < activityKeyInfo.guestSeatInfo.size(); ++i) {
            Types.SGuestSeatInfo guestSeatInfo = activityKeyInfo.guestSeatInfo.get(i);
            // The server position is used directly as the array index, so it must be 0..7.
            int nPos = (int) guestSeatInfo.position;
            mGuestAvatars[nPos].setGender(guestSeatInfo.sex == Types.TSex.EMale ? GuestAvatar.Gender.MAN : GuestAvatar.Gender.WOMAN, nPos + 1);
            mGuestAvatars[nPos].setUid(guestSeatInfo.uid);

            // A zero uid for me never matches, so an empty seat with uid 0 is not taken as mine.
            if (mEngagementModel.getMyUid() != 0 && mEngagementModel.getMyUid() == guestSeatInfo.uid) {
                joinedPos = guestSeatInfo.position;
                mSex = guestSeatInfo.sex;
                bHaveMe = true;
            }

            // handle mGuestAvatars[nPos].
            if (guestSeatInfo.uid > 0) {
                // Occupied seats are enabled; my seat shows the "me" label and my portrait, and
                // other seats use cached base info.
                mGuestAvatars[nPos].setEnabled(true);
                if (guestSeatInfo.uid == mEngagementModel.getMyUid()) {
                    mGuestAvatars[nPos].setName(getResources().getString(R.string.engagement_me));
                    mGuestAvatars[nPos].setAvatar(mEngagementModel.getMyPortrait());
                    MLog.error("onGuestSeatInfo", "my portrait:" + mEngagementModel.getMyPortrait());
                } else {
                    // request user's base info
                    Types.SPersonBaseInfo personBaseInfo = mEngagementModel.getUserBaseInfo(guestSeatInfo.uid);
                    // Null means the info is not cached yet; the seat keeps its old name until
                    // onUserBaseInfoFetchedNotification fills it.
                    if (personBaseInfo != null) {
                        mGuestAvatars[nPos].setName(personBaseInfo.nickname);
                        mGuestAvatars[nPos].setAvatar(personBaseInfo.portrait);
                    }
                }
            } else {
                mGuestAvatars[nPos].setEnabled(false);
            }

            // Seats 0..3 get orientation 0 with a left-side hat; seats 4..7 get orientation 1 with
            // a right-side hat.
            if (guestSeatInfo.bestExtInfo.bestIcon.length() > 0) {
                int nOritation = 0;
                boolean isRight = false;
                if (nPos <= 3) {
                    nOritation = 0;
                    isRight = false;
                } else {
                    nOritation = 1;
                    isRight = true;
                }
                String url = mEngagementModel.getFullGodUrl(guestSeatInfo.bestExtInfo.bestIcon, guestSeatInfo.sex.getValue(), (int) (guestSeatInfo.bestExtInfo.bestLevel), nOritation);
                mGuestAvatars[nPos].showHat(url, isRight,guestSeatInfo.bestExtInfo.bestLevel,guestSeatInfo.uid);
            } else {
                mGuestAvatars[nPos].closeHat();
            }

            // love button states rendering.
            if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted || activityKeyInfo.voteStatus == Types.TVoteStatus.EInCollected) {
                // During voting or collection an occupied seat shows selected when it has a lover
                // and unselected when lover is 0; seats with uid 0 keep their look.
                if (guestSeatInfo.uid != 0 && guestSeatInfo.lover > 0) {
                    mGuestAvatars[nPos].showSelectState();
                } else if (guestSeatInfo.uid != 0 && guestSeatInfo.lover == 0) {
                    mGuestAvatars[nPos].showUnSelectState();
                }
            } else {
                mGuestAvatars[nPos].closeSelectState();
            }
            // The swing shows when charmLevel is above 0.
            mGuestAvatars[nPos].showSwing(guestSeatInfo.bestExtInfo.charmLevel > 0);

            // Published seats show their choice via onPublishLove without match checking;
            // unpublished seats clear the lover with -1.
            if (guestSeatInfo.published) {
                Log.e("onKeyInfo", String.format("onKeyInfoNotice guest is published uid:%d lover:%d", guestSeatInfo.uid, guestSeatInfo.lover));
                onPublishLove(activityKeyInfo, guestSeatInfo, mGuestAvatars[nPos], false);
            } else {
                mGuestAvatars[nPos].setLover(-1);
            }
            // An empty seat is closed after the state above has been applied to it.
            if (guestSeatInfo.uid == 0) {
                mGuestAvatars[nPos].closeAll();
            }
            if (activityKeyInfo.voteStatus == Types.TVoteStatus.EBeforeVoted) {
                mGuestAvatars[nPos].selectLoveButton(false);
            }

            // Any status other than not started or paused counts as running and enables the join
            // button.
            if (activityKeyInfo.activityStatus != Types.TActivityStatus.EActivityNotStart && activityKeyInfo.activityStatus != Types.TActivityStatus.EActivityPaused) {
                mJoinBtn.setEnabled(true);
                MLog.error("EngagementMainActivity", " mJoinBtn.setEnabled(true)");
                if (lastVoteStatus != activityKeyInfo.voteStatus) {
                    lastVoteStatus = activityKeyInfo.voteStatus;
                    if (activityKeyInfo.voteStatus == Types.TVoteStatus.EBeforeVoted) {
                    }
                    if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted) {
                    }
                    if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInCollected) {
                    }
                }

                if (activityKeyInfo.voteStatus == Types.TVoteStatus.EBeforeVoted) {
            		showLinkAnimation(LINK_START_1);
            		// Need to clear the list when exchanging the man
            		matchDealedList.clear();
                }
                if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted) {
                    showLinkAnimation(LINK_START_2);
            		// Need to clear the list when exchanging the man
            		matchDealedList.clear();
                }
                // Stage 3 keeps matchDealedList, so matches already shown in this round are not
                // replayed.
                if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInCollected) {
                    showLinkAnimation(LINK_START_3);
                }

                // Not seated: a wait position of -1 means not queued, so show "join"; otherwise
                // show "cancel". Seated: the queue position is reset, and the talk button appears
                // disabled with the waiting label until the chorus enables it.
                if (joinedPos < 0) {
                    if(mEngagementModel.getWaitPosition() == -1) {
                        showJoinBtn();
                    }else{
                        showJoinCancelBtn();
                    }
                } else {
                    mEngagementModel.resetWaitPosition();
                    showJoinCancelBtn();
                    mJoinBtn.setVisibility(View.INVISIBLE);
                    mTalkBtn.setVisibility(View.VISIBLE);
                    mTalkBtn.setText(getString(R.string.engagement_talk_wait));
                    mTalkBtn.setEnabled(false);
                    isCandidate = false;
                }
            } else {
                // Not started or paused: stage label, disabled join button and "not started" look.
                showLinkAnimation(LINK_NO_START);
                mJoinBtn.setEnabled(false);
                MLog.error("EngagementMainActivity", " mJoinBtn.setEnabled(false) ");

                showJoinNoStartBtn();
            }
        }

        // The sit-down statistic fires only when ImOnSeat goes from false to true.
        if (bHaveMe) {
            if(!ImOnSeat){
                StatisticsLogic.getInstance().reportEvent("v2_SitDown_Show");
            }
        }
        ImOnSeat = bHaveMe;

        // Only a seated user gets love buttons: during voting they show on occupied seats of the
        // opposite sex. In other stages they are hidden on every seat except mine, once my uid is
        // known.
        if (joinedPos >= 0) {
            if (activityKeyInfo.voteStatus == Types.TVoteStatus.EInVoted) {
                for (int i = 0; i < activityKeyInfo.guestSeatInfo.size(); ++i) {
                    Types.SGuestSeatInfo guestSeatInfo = activityKeyInfo.guestSeatInfo.get(i);
                    int nPos = (int) guestSeatInfo.position;
                    mGuestAvatars[nPos].showLoveButton(guestSeatInfo.sex != mSex && guestSeatInfo.uid > 0);
                }
            } else {
                for (int i = 0; i < mGuestAvatars.length; ++i) {
                    if (mGuestAvatars[i].getUid() != mEngagementModel.getMyUid()
                            && mEngagementModel.getMyUid() != 0) {
                        mGuestAvatars[i].showLoveButton(false);
                    }
                }
            }
        }
    }

    /**
     * Shows a seat's love choice by finding the seat whose uid equals guestSeatInfo.lover. If no
     * such seat exists the avatar shows unselected. If one exists, a published guest shows the
     * lover's position and an unpublished one shows selected. With needDoMatch, a published guest
     * whose lover is also published and loves them back starts the match animation.
     */
    private void onPublishLove(Types.SActivityKeyInfo activityKeyInfo, Types.SGuestSeatInfo guestSeatInfo, GuestAvatar mGuestAvatar, boolean needDoMatch) {
        long loverPosition = -1;
        boolean foundloveruid = false;
        boolean match = false;
        // All seats are scanned; if more than one matched, loverPosition keeps the last.
        for (int j = 0; j < activityKeyInfo.guestSeatInfo.size(); ++j) {
            Types.SGuestSeatInfo tempGuestSeatInfo = activityKeyInfo.guestSeatInfo.get(j);
            if (tempGuestSeatInfo.uid == guestSeatInfo.lover) {
                loverPosition = tempGuestSeatInfo.position;
                if (needDoMatch) {
                    if (tempGuestSeatInfo.published) {
                        // Mutual means both are published and the lover's own lover is this guest.
                        if (guestSeatInfo.published && tempGuestSeatInfo.lover == guestSeatInfo.uid) {
                            Log.e("onPublishLove", String.format("match uid:%d lover:%d", guestSeatInfo.uid, guestSeatInfo.lover));
                            showMatchResult(tempGuestSeatInfo, guestSeatInfo);
                            match = true;
                        } else {
                            Log.e("onPublishLove", String.format("Lover does not love you ,not match :%d lover:%d", tempGuestSeatInfo.uid, tempGuestSeatInfo.lover));
                        }
                    } else {
                        Log.e("onPublishLove", String.format("Lover does not published,please wait uid:%d lover:%d", guestSeatInfo.uid, guestSeatInfo.lover));
                    }

                    foundloveruid = true;
                }

            }
        }
        if (needDoMatch && !foundloveruid) {
            Log.e("onPublishLove", String.format("Does not find lover of uid:%d lover:%d", guestSeatInfo.uid, guestSeatInfo.lover));
        }
        if (loverPosition == -1) {
            mGuestAvatar.showUnSelectState();
        } else {
            if (guestSeatInfo.published) {
                mGuestAvatar.setLover(loverPosition);
            } else {
                mGuestAvatar.showSelectState();
            }

        }
    }


    /**
     * Plays the match effect once per pair per round: if either uid is already in matchDealedList
     * nothing happens; afterwards both uids are added.
     */
    private void showMatchResult(Types.SGuestSeatInfo tempGuestSeatInfo, Types.SGuestSeatInfo guestSeatInfo) {
        for (int k = 0; k < matchDealedList.size(); ++k) {
            long u = matchDealedList.get(k);
            if (u == guestSeatInfo.uid || u == tempGuestSeatInfo.uid) {
                Log.e("showMatchResult", String.format("Found Published Uid,would not publish match again...%d", u));
                return;
            }
        }
        Log.e("showMatchResult", "Published match");

        int womanPosition;
        int manPosition;
        // The female side is taken from the lover seat when it is female, else from the guest
        // seat; both positions are passed 1-based with avatars and names.
        if (tempGuestSeatInfo.sex == Types.TSex.EFemale) {
            womanPosition = (int) tempGuestSeatInfo.position;
            manPosition = (int) guestSeatInfo.position;
        } else {
            womanPosition = (int) guestSeatInfo.position;
            manPosition = (int) tempGuestSeatInfo.position;
        }

        mExplosionLights.setShowParams(mGuestAvatars[womanPosition].getAvatar(), womanPosition + 1,
                mGuestAvatars[manPosition].getAvatar(), manPosition + 1, mGuestAvatars[womanPosition].getName(), mGuestAvatars[manPosition].getName());
        mExplosionLights.startAnimation();
        matchDealedList.add(guestSeatInfo.uid);
        matchDealedList.add(tempGuestSeatInfo.uid);
    }

    /**
     * Sets each seat's chorus flag from the list, and for my seat enables and shows the talk
     * button. It never disables the talk button; that happens in onGuestSeatInfo and
     * onChorusChanged.
     */
    private void updateChorusStatus(List<Long> chorusVec) {
        boolean onPosition = false;
        for (int i = 0; i < mGuestAvatars.length; ++i) {
            GuestAvatar pAvatar = mGuestAvatars[i];
            for (Long uid : chorusVec) {
                if (uid == pAvatar.getUid()) {
                    onPosition = true;
                    break;
                }
            }
            pAvatar.setChorusState(onPosition);
            if (onPosition) {
                if (pAvatar.getUid() == mEngagementModel.getMyUid()
                        && mEngagementModel.getMyUid() != 0) {
                    mTalkBtn.setVisibility(View.VISIBLE);
                    mTalkBtn.setEnabled(true);
                    mJoinBtn.setVisibility(View.INVISIBLE);
                    mTalkBtn.setText(getString(R.string.engagement_talk));
                }
            }
            // Reset per seat so one seat's membership does not leak into the next.
            onPosition = false;
        }
    }

    /**
     * Reports the batch result: each tap counts double, capped at the batch size. Example: batch 5
     * shows 3 characters; 3 taps give 6, capped to 5. Batch 8 shows 4; 3 taps give 6. Nothing is
     * sent after zero taps.
     */
    private void reportLoveClickNumber() {
        if (loveClickedNum > 0) {
            loveClickedNum *= 2;
            if (loveClickedNum> loveBatchMaxNumber) {
                loveClickedNum = loveBatchMaxNumber;
            }
            mEngagementModel.sendPickupFreeProps(loveClickedNum, loveBatchId);
        }
    }

    /**
     * Releasing the talk button hides the icon and closes the mic if it is open.
     */
    private void onTouchEnded() {
        hideTalking();
        if (mEngagementModel.isMicOpened()) {
            mEngagementModel.openMic(false);
        }
    }

    /**
     * The mic opens only if my uid is in the chorus list and it is not already open; otherwise the
     * press is ignored.
     */
    private void onTouchBegan() {
        List<Long> chorusVec = mEngagementModel.getChorusList();
        boolean bHaveMe = false;
        for (Long uid : chorusVec) {
            if (mEngagementModel.getMyUid() == uid) {
                bHaveMe = true;
                break;
            }
        }
        if (bHaveMe && !mEngagementModel.isMicOpened()) {
            showTalking();
            mEngagementModel.openMic(true);
        }
    }

    @Override
    public void onKeyInfo(Types.SActivityKeyInfo activityKeyInfo) {
        onGuestSeatInfo(activityKeyInfo);
        onHolingMode(activityKeyInfo);
        onChorus();
    }

    /**
     * Fills in name and portrait for every seat holding this uid; uid 0 or below is ignored.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        for (int i = 0; i < mGuestAvatars.length; ++i) {
            if (mGuestAvatars[i].getUid() == personBaseInfo.uid && personBaseInfo.uid > 0) {
                mGuestAvatars[i].setName(personBaseInfo.nickname);
                mGuestAvatars[i].setAvatar(personBaseInfo.portrait);
            }
        }
    }

    /**
     * Turns on the speaking indicator for every seat with this uid; onStopSpeak turns it off.
     */
    @Override
    public void onStartSpeak(long uid) {
        for (int i = 0; i < mGuestAvatars.length; ++i)
            if (mGuestAvatars[i].getUid() == uid) {
                mGuestAvatars[i].setShowTakingStates(true);
            }
    }

    @Override
    public void onStopSpeak(long uid) {
        for (int i = 0; i < mGuestAvatars.length; ++i)
            if (mGuestAvatars[i].getUid() == uid) {
                mGuestAvatars[i].setShowTakingStates(false);
            }
    }

    // receive loveInfo, choose the way to show
    @Override
    public void onActivityInfo(final Types.SShowLoveInfo showLoveInfo, Types.SPublicLoveInfo publicLoveInfo, Types.SGuestLeaveInfo guestLeaveInfo) {
        Types.SActivityKeyInfo activityKeyInfo = mEngagementModel.getKeyInfo();
        boolean joined = false;
        for (int i = 0; i < activityKeyInfo.guestSeatInfo.size(); ++i) {
            Types.SGuestSeatInfo guestSeatInfo = activityKeyInfo.guestSeatInfo.get(i);
            int off = (int) guestSeatInfo.position;
            GuestAvatar mGuestAvatar = mGuestAvatars[off];

            // The guest named in publicLoveInfo is re-rendered with match checking, which may
            // start the match effect.
            if (publicLoveInfo != null && guestSeatInfo.uid == publicLoveInfo.guestUid) {
                onPublishLove(activityKeyInfo, guestSeatInfo, mGuestAvatar, true);
            }

            if (guestSeatInfo.uid == mEngagementModel.getMyUid()) {
                joined = true;
            }
        }
        if (activityKeyInfo.compereInfo.uid == mEngagementModel.getMyUid()) {
            joined = true;
        }

        // here in note need not to show renpin, Then a short time will not pop renpin...
        boolean isNowJustEnter = false;
        // Example: info arriving 3000 ms after onCreate is within the 5000 ms window and is
        // ignored for the animation.
        if (enterChannelTime > 0 && (System.currentTimeMillis() - enterChannelTime < 5 * 1000)) {
            isNowJustEnter = true;
        }

        if (isRunning() && !isNowJustEnter && !joined && showLoveInfo != null) {  // 此处 圈住主要是为了 看是否 需要弹出任频动画了！！！
            // A new batch resets all counters; a batch still running is overwritten.
            loveBatchId = showLoveInfo.batchId;
            loveRemainNum = showLoveInfo.number;
            loveClickedNum = 0;
            loveBatchMaxNumber = showLoveInfo.number;

            // half of the batch, odd batches get an odd count (max 11), even ones an even count (max 10)
            int myNum = (int) (loveRemainNum / 2.0);
            // Examples: 7 gives 3 (odd, kept); 6 gives 3, then 4; 30 gives 15, 16, capped at 10;
            // 25 gives 12, 13, capped at 11; 1 gives 0, then 1. A batch of 0 shows nothing and
            // never reports.
            if (loveRemainNum % 2 > 0) {
                if (myNum % 2 == 0) {
                    myNum += 1;
                }
                if (myNum > 11) {
                    myNum = 11;
                }
            } else {
                if (myNum % 2 > 0) {
                    myNum += 1;
                }
                if (myNum > 10) {
                    myNum = 10;
                }
            }
            loveRemainNum = myNum;
            loveRealMaxNum = myNum;
            MLog.error("onActivityInfo", "renpin num is:" + myNum);
            // Each character counts down loveRemainNum when tapped and when its animation ends;
            // the report is sent when the count equals exactly 0.
            for(int i = 0; i < myNum; i++)
            {
                final CharacterAnimation characterAnimation = new CharacterAnimation(this);

                characterAnimation.setRenpinButtonClickedCallback(new CharacterAnimation.RenpinButtonClickedCallback() {
                    @Override
                    public void onRenpinButtonClicked() {
                        loveClickedNum ++;
                        loveRemainNum --;

                        if(loveRemainNum == 0)
                        {
                            reportLoveClickNumber();
                        }

                        boolean isShowQuestion = false;
                        // The tap that brings the click count up to an odd displayed count
                        // switches that character to engagement_character2; every other tap uses
                        // engagement_character4.
                        if(loveRealMaxNum == loveClickedNum && loveRealMaxNum % 2 > 0)
                        {
                            isShowQuestion = true;
                        }

                        characterAnimation.setCharacterImageReId(isShowQuestion ? R.drawable.engagement_character2 : R.drawable.engagement_character4);
                    }
                });

                characterAnimation.setAnimationOverCallback(new CharacterAnimation.AnimationOverCallback() {
                    @Override
                    public void onAnimationOver() {
                        loveRemainNum --;

                        if(loveRemainNum == 0)
                        {
                            reportLoveClickNumber();
                        }
                    }
                });

                characterAnimation.startAnimation();
            }
        }
    }

    // receive success, show dialog and change state of button
    @Override
    public void onJoinSuccess(long positionInList) {
        // positionInList is 0-based, so the prompt shows it plus 1.
        Log.e("onJoinSuccess", "positionInList:" + positionInList);
        new PromptDialog(this).show(PromptDialog.PromptDialogType.joinSuccess, String.format("你当前排名：%d", positionInList + 1));

        showJoinCancelBtn();
        mEngagementModel.sendGetCandidateRequest(mSex);
        // With no wait position the user went straight in, so the talk button replaces the join
        // button.
        if (mEngagementModel.getWaitPosition() == -1) {
            mJoinBtn.setVisibility(View.INVISIBLE);
            mTalkBtn.setVisibility(View.VISIBLE);
        }

        isCandidate = true;
    }

    /**
     * A failed join returns to the plain "join" state.
     */
    @Override
    public void onJoinFailed() {
        showJoinBtn();
        isCandidate = false;
    }

    /**
     * After cancelling, the prompt is shown, the button returns to "join" and the candidate lists
     * are re-requested.
     */
    @Override
    public void onCancelJoinSuccess() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.joinCancel);
        showJoinBtn();
        mEngagementModel.sendGetCandidateRequest(mSex);
        isCandidate = false;
    }

    /**
     * Marks the love button only on seats whose uid equals the chosen one and clears it on the
     * rest.
     */
    @Override
    public void onSendLove(long uid) {
        for (int j = 0; j < mGuestAvatars.length; ++j) {
            mGuestAvatars[j].selectLoveButton(mGuestAvatars[j].getUid() == uid);
        }
    }

    @Override
    public void onSendUserSuccess() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.loved);
    }

    @Override
    public void onSendUserSupport() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.lovedMore);
    }

    @Override
    public void onGuestCannotSupportSameSex() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.chooseIsomerism);
    }

    @Override
    public void sendSayHiSuccess() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.sayHi);
    }

    @Override
    public void sendSayHiSend() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.sendHi);
    }

    @Override
    public void sendSayHiFail() {
        new PromptDialog(this).show(PromptDialog.PromptDialogType.sendHiFail);
    }

    /**
     * Updates the chorus flag on the first seat holding uid. For my own uid: opened and seated
     * enables talking; any other case disables the talk button, closes the mic, hides the icon and
     * clears my speaking indicator.
     */
    @Override
    public void onChorusChanged(long uid, boolean isOpenMic) {

        boolean userInSeat = false;
        for (int i = 0; i < mGuestAvatars.length; ++i) {
            GuestAvatar pAvatar = mGuestAvatars[i];
            if (pAvatar.getUid() == uid) {
                pAvatar.setChorusState(isOpenMic);
                userInSeat = true;
                break;
            }
        }

        long myUid = mEngagementModel.getMyUid();
        MLog.error(TAG, "onChorusChanged (uid = myUid)=" + (uid == myUid) + " myUid=" + myUid + " open=" + isOpenMic + " userInSeat=" + userInSeat);

        if (uid == myUid && myUid != 0) {
            if (isOpenMic & userInSeat) {
                mTalkBtn.setVisibility(View.VISIBLE);
                mTalkBtn.setEnabled(true);
                mJoinBtn.setVisibility(View.INVISIBLE);
                mTalkBtn.setText(getString(R.string.engagement_talk));
            } else {
                mTalkBtn.setEnabled(false);
                mEngagementModel.openMic(false);
                mTalkBtn.setText(getString(R.string.engagement_talk_wait));
                hideTalking();

                for (int i = 0; i < mGuestAvatars.length; ++i) {
                    GuestAvatar pAvatar = mGuestAvatars[i];
                    if (pAvatar.getUid() == myUid) {
                        pAvatar.setShowTakingStates(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The first press of the menu key opens the root tile's menu and consumes the event; held
     * repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            mEngagementRootTile.showCustomMenu();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Queues the gift animation, then lights the recipient.
     */
    @Override
    public void onGiftNotification(final Types.SSendGiftInfo sendGiftInfo) {
        if (sendGiftInfo != null) {
            mGiftAnimationController.addGiftNotification(sendGiftInfo);
            startGiftLightAnimation(sendGiftInfo.recvUid);
        }
    }

    @Override
    public void onJoinChannelSuccess(boolean isStart) {

    }

    /**
     * Closes the screen only when join status is 2, which onPause and the login redirects set,
     * after resetting it to 0.
     */
    @Override
    public void onJoinChannelFailed(int errorCode) {
        if(getModel(PreLoginModel.class).getJoinStatus()== 2){
            getModel(PreLoginModel.class).setJoinStatus(0) ;
            finish() ;
        }
    }

    /**
     * Leaving the channel always closes this screen.
     */
    @Override
    public void onQuitChannel() {
        finish() ;
    }

    /**
     * Lists go only to panels that are open. Not started or paused forces the "not started" state
     * and stops. Otherwise a wait position other than -1 means queued, shown as "cancel". When not
     * queued, a seated user sees the talk button and anyone else sees "join".
     */
    @Override
    public void onCandidateListUpdate(List<Types.SCandidateInfo> malelist , List<Types.SCandidateInfo> femalelist) {
        if (mMCView.isOpen()) {
            mMCView.onCandidateResponse(malelist, Types.TSex.EMale);
        }

        if (mWCView.isOpen()) {
            mWCView.onCandidateResponse(femalelist, Types.TSex.EFemale);
        }

        Types.SActivityKeyInfo info = mEngagementModel.getKeyInfo() ;

        if(info!=null && (info.activityStatus==Types.TActivityStatus.EActivityNotStart || info.activityStatus==Types.TActivityStatus.EActivityPaused)){
            showJoinNoStartBtn() ;
            showLinkAnimation(LINK_NO_START);
            return ;
        }

        boolean bHaveMe = false;
        for (int i = 0; i < mGuestAvatars.length; ++i) {
            GuestAvatar pAvatar = mGuestAvatars[i];
            if (pAvatar.getUid() == mEngagementModel.getMyUid() && mEngagementModel.getMyUid() > 0) {
                bHaveMe = true;
                break;
            }
        }

        if(mEngagementModel.getWaitPosition() != -1){
            showJoinCancelBtn() ;
            isCandidate = true ;
        }else{
            if (bHaveMe) {
                mTalkBtn.setVisibility(View.VISIBLE);

                mJoinBtn.setVisibility(View.INVISIBLE);
            } else {
                showJoinBtn();
            }
            isCandidate = false ;
        }

    }

    /**
     * A new channel join is starting: seats are cleared, buttons and label return to "not
     * started", and open candidate panels close.
     */
    @Override
    public void onJoinChannelStart() {
        for (int i = 0; i < mGuestAvatars.length; ++i) {
            mGuestAvatars [i] .closeAll() ;
        }
        showJoinNoStartBtn();
        showLinkAnimation(LINK_NO_START);

        if(mWCView.isOpen()){
            mWCView.close() ;
        }
        if(mMCView.isOpen()){
            mMCView.close() ;
        }
    }
}
