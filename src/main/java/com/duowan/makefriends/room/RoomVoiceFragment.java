/*
 * Drives the voice-room screen: the owner's portrait, eight guest seats, the topic bar with label
 * tags, the chat list, the mute, hands-free and tool buttons, plus the Christmas gift tree. Native
 * room notifications arrive through NotificationCenter, which is registered in onCreateView and
 * removed in onDestroyView; they land on handlers here, and those handlers redraw seat views from
 * the latest seatInfoList. Seat slots 0–7 are guests, and slot 8 (SEAT_USER_COUNT) always means
 * the owner. Taps open either ActionDialog or RoomPluginDialog. Their choices go out as
 * SmallRoomModel or SmallRoomPluginModel requests, and the replies come back through MyCallBack.
 * Emotion animations load on a background task, play on the main thread, and are timed per slot by
 * MultiAnimTimer.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.PointTextView;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.room.plugin.PluginsAdapter;
import com.duowan.makefriends.room.plugin.RoomPluginDialog;
import com.duowan.makefriends.room.plugin.ToolAdapter.ToolData;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.RoomSongWidget;
import com.duowan.makefriends.room.widget.ChristmasGiftAnimationController;
import com.duowan.makefriends.room.widget.MarqueeTextView;
import com.duowan.makefriends.room.widget.SendGiftAnimationView;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.LoginModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.kaede.tagview.Utils;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.Types.SRoomEmotion;
import nativemap.java.Types.SRoomEmotionConfig;
import nativemap.java.Types.SRoomSeatInfo;
import nativemap.java.Types.SSongInfo;
import nativemap.java.Types.STrueWordsInfo;
import nativemap.java.Types.TRoomChangeSeatType;
import nativemap.java.Types.TRoomEmotionType;
import nativemap.java.Types.TRoomLabelType;
import nativemap.java.Types.TRoomMusicAction;
import nativemap.java.Types.TRoomOwnerStatusType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TRoomSeatMuteStatus;
import nativemap.java.Types.TRoomSeatStatus;
import nativemap.java.Types.TRoomSeatUserStatus;
import nativemap.java.Types.TRoomUserRole;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomGiftModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

/**
 * Fragment that registers itself as the receiver for every room callback interface it implements.
 * Because of that, each notification listed here is delivered straight to one of the methods below
 * for as long as the view exists.
 */
public class RoomVoiceFragment extends Fragment implements View.OnClickListener, RoomCallbacks.SendPickGiftReqCallback,
        NativeMapModelCallback.SmallRoomOwnerMicOpenedNotification, NativeMapModelCallback.SmallRoomSeatsInfoNotification,
        RoomCallbacks.RoomChatMsgArrivedNotification, RoomCallbacks.VolumeChangedNotification,
        RoomCallbacks.MusicActionNotification,
        NativeMapModelCallback.StartSpeakNotificationCallback,
        NativeMapModelCallback.StopSpeakNotificationCallback,
        NativeMapModelCallback.KAuidoMicUserVolumeNotification,
        NativeMapModelCallback.MicStateInfoEventNotification,
        RelationCallback.AddBlackCallback, RelationCallback.CancelBlackCallback,
        ActionDialog.OnDialogItemClick,
        SmallRoomGiftModelCallback.SendGiveGiftReqCallback, NativeMapModelCallback.RoomGiftScoreChangedNotification,
        NativeMapModelCallback.RoomGiftSendNotification,
        NativeMapModelCallback.HandsFreeStateChangedNotification,
        RoomCallbacks.OnSongPlayStateChangeListener,
        NativeMapModelCallback.PluginSendEmotionNotification,
        NativeMapModelCallback.PluginSendEmotionTogetherNotification,
        SmallRoomModelCallback.SendMuteSeatRequestCallback{

    static final String TAG = "RoomVoiceFragment";
    /**
     * Number of guest seats. Index SEAT_USER_COUNT (8) is reused everywhere as the owner's slot,
     * in emotion arrays and in MultiAnimTimer.
     */
    static final int SEAT_USER_COUNT = 8;
    /**
     * Guest seats plus the owner, giving 9. onPluginSendEmotionTogetherNotification expects at
     * least this many entries, and the owner's portrait tap uses ALL_SEAT_USER_COUNT - 1 as its
     * seat index.
     */
    static final int ALL_SEAT_USER_COUNT = SEAT_USER_COUNT + 1;
    /**
     * A seat whose userId equals 0 counts as empty. getSeatIndex(0) therefore finds the first
     * empty seat, which is why updateUser skips uid 0.
     */
    static final long EMPTY_SEAT_USER_ID = 0;
    static final String DATA = "data";
    static final String IS_FIRST_TRUE_WORDS = "IS_FIRST_TRUE_WORDS";
    /**
     * Gift flight timing in milliseconds: a pause at the middle point, a start delay before the
     * overlay is attached, and the fly-in and fly-out legs. Each leg starts and ends at the scales
     * given by the MIN and MAX constants below.
     */
    static final int GIFT_ANIMAION_MIDDLE_DURATION = 100;
    static final int GIFT_ANIMATION_DELAY_TIME = 800;
    static final int GIFT_ANIMATION_IN_DURATION = 800;
    static final int GIFT_ANIMATION_OUT_DURATION = 800;
    static final float GIFT_ANIMATION_MIN_SCALE = 0.3f;
    static final float GIFT_ANIMATION_MAX_SCALE = 1.7f;
    static final String CHRISTMAS_ACT_URL = "http://page.example/xh_egg/index.html?xhWebToken=%s";

    /**
     * Room state shared with the activity. It holds the userWantMute flag, the truth-guide flag
     * and the volume threshold check.
     */
    private RoomModel mRoomModel;
    PluginModel pluginModel;

    String data;
    ArrayList<View> seatViews;
    SharedPreferences preferences;

    View christmasView;
    View topicLayout;
    TextView txtTag1;
    TextView txtTag2;
    MarqueeTextView txtTopic;
    ImageView imgChristmasTree;
    View toolBar;
    View mute;
    ImageView imgMute;
    TextView txtMute;
    View handsFree;
    ImageView imgHandsFree;
    PointTextView txtTool;
    TextView txtHandsFree;
    ImageView masterMuteView;
    CircledAvatarImageView masterPortraitView;
    TextView masterNameView;
    View owLeaveView;
    ImageView owEmotionView;
    TextView txtChristmasActScore;

    RoomPluginDialog pluginDialog;
    RoomSitOnListDialog sitOnListDialog;
    ActionDialog actionDialog;
    EditRoomTopicDialog editRoomTopicDialog;
    ListView listViewChat;
    RoomSimpleChatAdapter chatAdapter;
    RoomSongWidget roomSongWidget;
    private RelationModel mRelationModel;
    RoomChatActivity mActivity;
    private ChristmasGiftAnimationController mChrimasGiftControl;
    MyCallBack callBack;
    /**
     * Key for the seat-info tag stored on each seat view. View.setTag(int, Object) needs an
     * application resource id as its key, so init() sets this to a layout id. It is 0 until then.
     */
    int SEAT_TAG_USER = 0;
    Handler mHandler;
    /**
     * Latest seat list from the room, holding at least SEAT_USER_COUNT entries once set. Index i
     * matches seatViews.get(i). It stays null until the first seat update.
     */
    List<Types.SRoomSeatInfo> seatInfoList;
    /**
     * The seat index and the uid the open ActionDialog was built for. showActionDialog sets both,
     * and onDialogItemClick reads them when the user picks an item.
     */
    int toolSeatIndex;
    long toolBarCurrentUid;
    int btnNormalColor;
    int btnSelectedColor;

    ViewGroup containerView;
    SendGiftAnimationView mSendGiftAnimationView;

    /**
     * Created with the fragment, so its per-slot stop runnables exist before any emotion arrives.
     * Those runnables read seatViews only when they run.
     */
    MultiAnimTimer multiAnimTimer = new MultiAnimTimer();

    /**
     * When true, onMicStateInfoEventNotification ignores mic events. setIsQuit is the only method
     * here that changes it.
     */
    boolean isQuit = false;

    /**
     * Stores a placeholder string under DATA. The argument bundle must be non-null, because
     * onCreate finishes the activity when getArguments() returns null.
     */
    public static RoomVoiceFragment newInstance() {
        RoomVoiceFragment fragment = new RoomVoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, "dd");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the handler, the weak callback object and the preferences only when arguments exist.
     * Code that later touches mHandler, callBack or preferences relies on a fragment made by
     * newInstance().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (String) getArguments().getSerializable(DATA);
            mHandler = new MyHandler(this);
            callBack = new MyCallBack(this);
            preferences = getActivity().getPreferences(Context.MODE_PRIVATE);

            mRoomModel = ((VLActivity) getActivity()).getModel(RoomModel.class);
        } else {
            getActivity().finish();
        }

    }

    /**
     * Inflates the layout, caches the activity and its models, wires every view through init(),
     * and then subscribes to NotificationCenter. The subscription is removed again in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        containerView = (ViewGroup) inflater.inflate(R.layout.room_voice_fragment, container, false);
        if (null == containerView) {
            return null;
        }

        mActivity = (RoomChatActivity) getActivity();
        pluginModel = mActivity.getModel(PluginModel.class);
        if (mActivity == null) {
            return null;
        }
        mRelationModel = mActivity.getModel(RelationModel.class);
        init(containerView);
        NotificationCenter.INSTANCE.addObserver(this);
        return containerView;
    }

    /**
     * Binds views and listeners. Only the owner gets the topic click that opens the edit dialog,
     * and only the owner sees the hint. Seat clicks are wired per index here, and the Christmas
     * tree is sized from the screen width.
     */
    private void init(View containerView) {

        topicLayout = containerView.findViewById(R.id.topic_layout);
        txtTag1 = (TextView) containerView.findViewById(R.id.txt_tag_1);
        txtTag2 = (TextView) containerView.findViewById(R.id.txt_tag_2);
        txtTopic = (MarqueeTextView) containerView.findViewById(R.id.txt_topic);
        if (mActivity.isOwner) {
            topicLayout.setOnClickListener(this);
            txtTopic.setHint(R.string.room_topic_hint);
        } else {
            txtTopic.setHint("");
        }

        listViewChat = (ListView) containerView.findViewById(R.id.list_chat);
        chatAdapter = new RoomSimpleChatAdapter(getActivity(), mActivity.roomChatMsgList);
        listViewChat.setAdapter(chatAdapter);
        // Posting defers the scroll until the list has laid out its rows, so getCount() - 1
        // selects the real last message.
        listViewChat.post(new Runnable() {
            @Override
            public void run() {
                listViewChat.setSelection(listViewChat.getCount() - 1);
            }
        });

        toolBar = containerView.findViewById(R.id.room_tool_bar);
        toolBar.setOnClickListener(this);
        handsFree = containerView.findViewById(R.id.room_hands_free);
        handsFree.setOnClickListener(this);
        imgHandsFree = (ImageView) containerView.findViewById(R.id.room_img_hands_free);
        txtHandsFree = (TextView) containerView.findViewById(R.id.room_txt_hands_free);
        mute = containerView.findViewById(R.id.room_mute);
        mute.setOnClickListener(this);
        imgMute = (ImageView) containerView.findViewById(R.id.room_img_mute);
        txtMute = (TextView) containerView.findViewById(R.id.room_txt_mute);
        btnNormalColor = mActivity.getResources().getColor(R.color.room_btn_normal_color);
        btnSelectedColor = mActivity.getResources().getColor(R.color.white);

        txtTool = (PointTextView) containerView.findViewById(R.id.txt_tool);
        // The red point appears only while the truth guide has not been shown and a user is logged
        // in. guideState clears it once the plugin dialog closes.
        txtTool.showPoint(mRoomModel.isFirstShowTruthGuide() && LoginModel.isUserLogin());
        txtTool.setOnClickListener(this);

        // Borrows a real layout id as the tag key. View.setTag(key, value) rejects keys that are
        // not resource ids.
        SEAT_TAG_USER = R.id.tv_master_name;
        owEmotionView = ((ImageView) containerView.findViewById(R.id.iv_master_emoticon));
        masterNameView = ((TextView) containerView.findViewById(R.id.tv_master_name));
        masterMuteView = (ImageView) containerView.findViewById(R.id.iv_master_speaker_off);
        masterPortraitView = ((CircledAvatarImageView) containerView.findViewById(R.id.iv_master_portrait));
        masterPortraitView.setOnClickListener(this);
        owLeaveView = containerView.findViewById(R.id.iv_master_leave);
        initSeatViews();

        for (int i = 0; i < SEAT_USER_COUNT; i++) {
            final View speakerView = seatViews.get(i);
            final int seatIndex = i;
            // Seat tap routing. When getLoginType() returns 1, the tap goes to LoginActivity
            // instead. The owner always gets the action dialog, and for an occupied seat the seat
            // status is forced to Open. A non-owner on an empty open seat sends a take-seat
            // request, a closed seat shows a toast, and an occupied seat opens the dialog.
            speakerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(view.getContext());
                        return;
                    }
                    // Seat data may not have arrived yet, or may be shorter than the tapped index.
                    // In that case the tap is only logged.
                    if (seatInfoList != null && seatInfoList.size() > seatIndex) {
                        Types.SRoomSeatInfo seatInfo = seatInfoList.get(seatIndex);
                        if (mActivity.isOwner) {
                            if (EMPTY_SEAT_USER_ID == seatInfo.userId) {
                                showActionDialog(seatIndex, seatInfo.userId, seatInfo.seatStatus, seatInfo.muteStatus);
                            } else {
                                showActionDialog(seatIndex, seatInfo.userId, TRoomSeatStatus.ERoomSeatStatusOpen, seatInfo.muteStatus);
                            }
                        } else {

                            if (EMPTY_SEAT_USER_ID == seatInfo.userId) {
                                if (TRoomSeatStatus.ERoomSeatStatusOpen == seatInfo.seatStatus) {
                                    StatisticsLogic.getInstance().reportEvent("v2_Sitdown_Room");
                                    SmallRoomModel.sendChangeSeatRequest(TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, seatIndex, callBack);
                                } else if (TRoomSeatStatus.ERoomSeatStatusClosed == seatInfo.seatStatus) {
                                    ToastUtil.show(MakeFriendsApplication.instance(), R.string.room_close_seat_tip);
                                }
                            } else {
                                showActionDialog(seatIndex, seatInfo.userId, TRoomSeatStatus.ERoomSeatStatusOpen, seatInfo.muteStatus);
                            }
                        }

                    } else {
                        Logger.error(TAG, "seatInfoList.size() <= seatIndex");
                    }
                }
            });
        }

        christmasView = containerView.findViewById(R.id.ll_christmas_tree);
        imgChristmasTree = (ImageView) containerView.findViewById(R.id.iv_christmas_tree);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgChristmasTree.getLayoutParams();
        // Sizes the tree square as three elevenths of the width left after 26 dp of margins, minus
        // 4 dp. For example, with a 1080-pixel width and density 3: (1080 − 78) × 3 / 11 − 12 ≈
        // 261 pixels for both width and height.
        layoutParams.width = (int) ((MakeFriendsApplication.instance().screenWidth() - MakeFriendsApplication.instance().screenDensity()
                * 26) * 3 / 11 - MakeFriendsApplication.instance().screenDensity() * 4);
        layoutParams.height = layoutParams.width;

        txtChristmasActScore = (TextView) containerView.findViewById(R.id.tv_christmas_hat_count);

        // When getLoginType() returns 1 the score is not queried, and the tree starts at score 0.
        if (mActivity.getModel(PreLoginModel.class).getLoginType() != 1) {
            long christmasScore = SmallRoomGiftModel.getScore();
            this.initChristmasView(christmasScore);
        } else {
            initChristmasView(0);
        }
    }

    /**
     * Picks the tree image by score: 100 or less gives image 1, 101 to 500 gives image 2, above
     * 500 gives image 3. For example, a score of 250 shows tree 2 with the label "250". The label
     * is hidden for scores of 0 or below, and the whole block is hidden when the gift activity is
     * off.
     */
    private void initChristmasView(long christmasScore) {

        if (SmallRoomGiftModel.isGiftActivityOn()) {
            if (christmasScore <= 100) {
                imgChristmasTree.setImageResource(R.drawable.christmas_tree_1);
            } else if (christmasScore > 100 && christmasScore <= 500) {
                imgChristmasTree.setImageResource(R.drawable.christmas_tree_2);
            } else {
                imgChristmasTree.setImageResource(R.drawable.christmas_tree_3);
            }
            if (christmasScore > 0) {
                txtChristmasActScore.setVisibility(View.VISIBLE);
                txtChristmasActScore.setText(String.valueOf(christmasScore));
            } else {
                txtChristmasActScore.setVisibility(View.GONE);
            }
            // Re-set on every score refresh, replacing the previous listener. When getLoginType()
            // returns 1 the tap goes to login; otherwise it opens the activity page with the web
            // token appended.
            christmasView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                    } else {
                        String url = WebActivity.appendWebToken(SmallRoomGiftModel.getActivityUrl());
                        WebActivity.navigateFrom(mActivity, url);
                    }
                }
            });

        } else {
            christmasView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills seatViews in layout order rl_item_1 to rl_item_8. List index i is therefore seat index
     * i in seatInfoList, in MultiAnimTimer and in getSeatIndex.
     */
    private void initSeatViews() {

        seatViews = new ArrayList<View>();
        View speaker1 = containerView.findViewById(R.id.rl_item_1);
        initSeatHolder(speaker1);
        seatViews.add(speaker1);
        View speaker2 = containerView.findViewById(R.id.rl_item_2);
        initSeatHolder(speaker2);
        seatViews.add(speaker2);
        View speaker3 = containerView.findViewById(R.id.rl_item_3);
        initSeatHolder(speaker3);
        seatViews.add(speaker3);
        View speaker4 = containerView.findViewById(R.id.rl_item_4);
        initSeatHolder(speaker4);
        seatViews.add(speaker4);
        View speaker5 = containerView.findViewById(R.id.rl_item_5);
        initSeatHolder(speaker5);
        seatViews.add(speaker5);
        View speaker6 = containerView.findViewById(R.id.rl_item_6);
        initSeatHolder(speaker6);
        seatViews.add(speaker6);
        View speaker7 = containerView.findViewById(R.id.rl_item_7);
        initSeatHolder(speaker7);
        seatViews.add(speaker7);
        View speaker8 = containerView.findViewById(R.id.rl_item_8);
        initSeatHolder(speaker8);
        seatViews.add(speaker8);

    }

    /**
     * Stores the holder as the view's plain tag. Seat info is kept separately under the
     * SEAT_TAG_USER key, so one view carries both.
     */
    private void initSeatHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.mSeatPortrait = (CircledAvatarImageView) view.findViewById(R.id.seat_portrait);
        holder.mSpeakerOff = (ImageView) view.findViewById(R.id.iv_speaker_off);
        holder.mText = (TextView) view.findViewById(R.id.tv_text);
        holder.mEmotion = (ImageView) view.findViewById(R.id.iv_emoticon);
        view.setTag(holder);
    }

    @Override
    public void onSmallRoomSeatsInfoNotification(Types.SSmallRoomSeatInfo seatsInfo) {

        onSeatsInfoChange(seatsInfo.seatInfos);
    }

    /**
     * Ignores lists shorter than eight entries. Otherwise it keeps the list reference, stamps each
     * seat view with its seat info for the volume handler, and draws either an empty or an
     * occupied seat. updateMyMicChange runs first because a seat change can grant or revoke the
     * right to open the mic.
     */
    private void onSeatsInfoChange(List<Types.SRoomSeatInfo> seatInfos) {
        if (seatInfos != null && seatInfos.size() >= SEAT_USER_COUNT) {
            updateMyMicChange();
            seatInfoList = seatInfos;
            for (int i = 0; i < SEAT_USER_COUNT; i++) {
                View seatView = seatViews.get(i);

                Types.SRoomSeatInfo user = seatInfoList.get(i);

                seatView.setTag(SEAT_TAG_USER, user);
                if (EMPTY_SEAT_USER_ID == user.userId) {
                    updateEmptySeatView(seatView, user.seatStatus, user.muteStatus);
                } else {
                    updateSeatView(seatView, user);
                }
            }
        }
    }

    /**
     * Inflates the ViewStub only once and reuses the widget afterwards. While the widget is
     * showing, pager swiping is turned off so drags stay in the widget.
     */
    private RoomSongWidget inflateSongWidget() {
        if (roomSongWidget == null) {
            ViewStub stub = (ViewStub) containerView.findViewById(R.id.room_viewstub_song_widget);
            stub.inflate();
            roomSongWidget = new RoomSongWidget((ViewGroup) containerView.findViewById(R.id.room_song_widget));
            roomSongWidget.setVisibilityListener(new RoomSongWidget.SongWidgetVisibilityListener() {
                @Override
                public void onShow() {
                    mActivity.mViewPager.setSwipeEnabled(false);
                }

                @Override
                public void onDissmiss() {
                    mActivity.mViewPager.setSwipeEnabled(true);
                }
            });
        }
        return roomSongWidget;
    }

    /**
     * Looks up the emotion's config by id and plays it on the sender's seat. Emotions whose config
     * has not been loaded are dropped.
     */
    @Override
    public void onPluginSendEmotionNotification(SRoomEmotion emotion) {
        SRoomEmotionConfig mEmotionInfo = pluginModel.getEmotionConfig(emotion.emotionID);
        if (mEmotionInfo != null) {
            onSendEmotionBro(mEmotionInfo, emotion.senderUid, (int)emotion.resultIndex);
        }

    }

    /**
     * Expects one emotion per slot: indices 0–7 for seats and index 8 for the owner. Only seats
     * with a userId above 0 get their entry played, and the owner's entry is always passed on.
     * Arrays shorter than nine entries are logged and ignored.
     */
    @Override
    public void onPluginSendEmotionTogetherNotification(List<SRoomEmotion> emotions) {
        if (emotions.size() < ALL_SEAT_USER_COUNT) {
            Logger.error(this, "onPluginSendEmotionTogetherNotification emotions < 9");
            return;
        }
        for (int i = 0; i < seatInfoList.size(); i++) {
            SRoomEmotion emotion = emotions.get(i);
            SRoomSeatInfo seatInfo = seatInfoList.get(i);
            if (seatInfo.userId > 0) {
                SRoomEmotionConfig mEmotionInfo = pluginModel.getEmotionConfig(emotion.emotionID);
                if (mEmotionInfo != null) {
                    onSendEmotionBro(mEmotionInfo, seatInfo.userId, (int)emotion.resultIndex);
                }
            }
        }

        SRoomEmotionConfig mEmotionInfo = pluginModel.getEmotionConfig(emotions.get(SEAT_USER_COUNT).emotionID);
        onSendEmotionBro(mEmotionInfo, mActivity.ownerUid, (int)emotions.get(SEAT_USER_COUNT).resultIndex);
    }

    /**
     * Compares against the text currently on screen. While a song title is marquee-scrolling
     * there, any subject counts as modified.
     */
    public boolean isSubjectModified(String nowSubject) {
        String oldSubject = txtTopic.getText().toString();
        return !oldSubject.equals(nowSubject);
    }

    /**
     * Refreshes owner header, lock icon, topic and mic button from one room info snapshot.
     */
    public void onSmallRoomInfoUpdated(Types.SRoomInfo roomInfo) {
        updateOwnHeap(roomInfo);
        updateRoomLock(roomInfo);
        updateTopic(roomInfo);
        updateMyMicChange();
    }

    @Override
    public void onSmallRoomOwnerMicOpenedNotification() {
        updateOwnHeapMic();
        updateMyMicChange();
    }

    @Override
    public void onHandsFreeStateChangedNotification() {
        updateHandsFreeBtn(NativeMapModel.isHandsfree());
    }

    /**
     * On start, it shows "song-singer" as a marquee and schedules MSG_STOP_MARQUEE after 5000 ms,
     * which puts the subject back. On stop, it cancels that pending message and posts it with no
     * delay, so the subject returns at once.
     */
    @Override
    public void onSongPlayStateChange(Types.SSongInfo songInfo, Types.TRoomMusicAction playState) {
        if (playState == TRoomMusicAction.kRoomMusicStart) {
            txtTopic.setMarquee(true);
            txtTopic.setText(songInfo.songName + "-" + songInfo.singer);
            mHandler.sendEmptyMessageDelayed(MyHandler.MSG_STOP_MARQUEE, MyHandler.MARQUEE_DURATION);
        } else if (playState == TRoomMusicAction.kRoomMusicStop) {
            mHandler.removeMessages(MyHandler.MSG_STOP_MARQUEE);
            mHandler.sendEmptyMessageDelayed(MyHandler.MSG_STOP_MARQUEE, 0);
        }
        updateMusicPlayer();
    }

    /**
     * Only non-owners react here. The owner's title changes come in through onSongPlayStateChange
     * directly.
     */
    @Override
    public void onMusicActionNotification(Types.SSongInfo songInfo, Types.TRoomMusicAction musicAction) {
        if (!mActivity.isOwner) {
            onSongPlayStateChange(songInfo, musicAction);
        }
    }

    /**
     * Converts the system volume to a 0–100 percentage for the owner's song widget. For example, 7
     * of 15 gives (int) 46.67 = 46. Non-owners never inflate the widget from here.
     */
    @Override
    public void onVolumeChanged(int currentVolume, int maxVolume) {
        int setVolume = (int) (100f * currentVolume / maxVolume);
        if(mActivity.isOwner) {
            inflateSongWidget().setVolume(setVolume);
        }
    }

    @Override
    public void onSendPickGift(boolean isSuccess) {

    }

    /**
     * Plays the Christmas gift animation. It then posts a system chat line naming sender and
     * receiver, each wrapped in a colored font tag. The chat line is skipped when either user's
     * base info is not cached.
     */
    @Override
    public void onRoomGiftSendNotification(Types.SRoomGiftSendInfo giftInfo) {
        Log.i(TAG, "send chrimas gift success");
        addChrimasGifAnimation(giftInfo);

        Types.SPersonBaseInfo fUserInfo = NativeMapModel.getUserBaseInfo(giftInfo.fromUid);
        Types.SPersonBaseInfo tUserInfo = NativeMapModel.getUserBaseInfo(giftInfo.toUid);
        if(fUserInfo != null && tUserInfo != null) {
            mRoomModel.pushSystemMsg(getString(R.string.room_send_chrimas_gif_screen, getHtmlText(fUserInfo.nickname),
                    getHtmlText(tUserInfo.nickname), giftInfo.giftInfo.giftCount));
        }
    }

    /**
     * Returns HTML markup. The chat adapter must render it as HTML for the color to show.
     */
    private String getHtmlText(String fromName) {
        return "<font color='#0bc1f0'>" + fromName + "</font>";
    }

    /**
     * Redraws the whole screen, then asks for the current user's gift score. The callback removes
     * itself before doing anything, so it fires once, and it applies only an OK result for the
     * same uid. When getLoginType() returns 1 the tree is reset to score 0 instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
        if (mActivity.getModel(PreLoginModel.class).getLoginType() != 1) {
            final long myUid = mActivity.getModel(PersonModel.class).myUid();
            SmallRoomGiftModel.sendQueryScoreReq(myUid, new SmallRoomGiftModelCallback.SendQueryScoreReqCallback() {
                @Override
                public void sendQueryScoreReq(TRoomResultType result, long uid, long score) {
                    SmallRoomGiftModel.removeCallback(this);
                    if (result == TRoomResultType.kRoomResultTypeOk && uid == myUid) {
                        initChristmasView(score);
                    }
                }
            });
        } else {
            initChristmasView(0);
        }
    }

    /**
     * Full refresh from SmallRoomModel.getCurrentRoomInfo(). It assumes that room info is
     * non-null, because it reads seatInfos from it directly.
     */
    public void updateUI() {
        txtTool.showPoint(mRoomModel.isFirstShowTruthGuide() && LoginModel.isUserLogin());
        updateHandsFreeBtn(NativeMapModel.isHandsfree());
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        onSmallRoomInfoUpdated(roomInfo);
        List<Types.SRoomSeatInfo> seatInfos = roomInfo.seatInfos;
        onSeatsInfoChange(seatInfos);
        updateMusicPlayer();
    }

    /**
     * Runs the action picked in ActionDialog. The target is toolBarCurrentUid and toolSeatIndex,
     * both captured by showActionDialog. Every path dismisses the dialog at the end, except the
     * no-network unblock case, which returns early.
     */
    @Override
    public void onDialogItemClick(int strId) {
        switch (strId) {
            case R.string.room_look_info:
                PersonInfoActivity.navigateFrom(mActivity, toolBarCurrentUid);
                break;
            case R.string.room_give_flower:
                sendFlower(toolBarCurrentUid);
                break;
            case R.string.room_give_christmas_hat:
                showSelectChristmasHatCount(toolBarCurrentUid);
                break;
            case R.string.room_chat:
                MsgUtil.visitMsgChatFromRoom(mActivity, toolBarCurrentUid, mActivity.sid,
                        mActivity.ssid, mActivity.ownerUid, mActivity.roomOwnerInfo.portrait, SmallRoomModel.getCurrentRoomInfo().name);
                break;
            // Muting sends two requests: it marks the user as forbidden to speak and mutes the
            // seat itself. Both are sent only when the uid is still seated.
            case R.string.room_forbid_mic:{
                int index = getSeatIndex(toolBarCurrentUid);
                if(index >= 0) {
                    SmallRoomModel.sendSetSeatUserStatusRequest(toolBarCurrentUid, TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak,
                        callBack);
                    SmallRoomModel.sendMuteSeatRequest(true, toolSeatIndex, this);
                }
                break;
            }
            case R.string.room_open_mic:{
                int index = getSeatIndex(toolBarCurrentUid);
                if(index >= 0){
                    SmallRoomModel.sendSetSeatUserStatusRequest(toolBarCurrentUid,
                            TRoomSeatUserStatus.ERoomSeatUserStatusNormal, callBack);
                    SmallRoomModel.sendMuteSeatRequest(false, toolSeatIndex, this);
                }
                break;
            }
            case R.string.room_get_user_out:{
                int index = getSeatIndex(toolBarCurrentUid);
                if(index >= 0){
                    SmallRoomModel.sendOwnerDragUserRequest(toolBarCurrentUid, false, index, callBack);
                }
                break;
            }
            // Sends the same close-seat request as room_close_seat for toolSeatIndex. No separate
            // drag request is made here.
            case R.string.room_get_user_out_and_close: {
                SmallRoomModel.sendCloseSeatRequest(true, toolSeatIndex, callBack);
                break;
            }
            case R.string.room_close_seat: {

                StatisticsLogic.getInstance().reportEvent("v2.2_CloseSet_Room");
                SmallRoomModel.sendCloseSeatRequest(true, toolSeatIndex, callBack);
                break;
            }
            case R.string.room_open_seat: {
                SmallRoomModel.sendCloseSeatRequest(false, toolSeatIndex, callBack);
                break;
            }
            // Despite the label, this sends a leave-seat request for the current user's own seat.
            // getToolStrId offers it only when the tapped uid is the user's own.
            case R.string.room_sit_on:{
                int index = getSeatIndex(mActivity.uid);
                if(index >= 0){
                    SmallRoomModel.sendChangeSeatRequest(TRoomChangeSeatType.ERoomChangeSeatTypeLeaveSeat, index,  null);
                }
                break;
            }
            case R.string.room_get_user_join: {
                showSitOnList();
                break;
            }
            // Checks the network before asking for confirmation. Removal happens only on confirm,
            // and the result comes back through onBlackCancel or onBlackCancelFail.
            case R.string.person_unblack:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                final MessageBox messageBox = new MessageBox(getActivity());
                messageBox.setText(R.string.tip_remove_from_black);
                messageBox.setButtonText(R.string.conform, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mRelationModel.removeBlack(toolBarCurrentUid);
                        messageBox.hideMsgBox();
                    }
                }, R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                    }
                });
                messageBox.showMsgBox();
                break;
            case R.string.person_black:
                MessageBox.showOkCancelMessageBox(getActivity(), R.string.person_add_black,
                        new VLResHandler(0) {
                            @Override
                            protected void handler(boolean isCancel) {
                                StatisticsLogic.getInstance().reportEvent("v2_BadPeople_PeopleInfo");
                                mRelationModel.addBlack(toolBarCurrentUid, false);
                            }
                        });
                break;
            case R.string.room_kick_out_room:
                mActivity.kickOutRoom(toolBarCurrentUid);
                break;

        }

        actionDialog.dismiss();
    }

    /**
     * Builds the dialog once and reuses it. Choosing a user drags them onto toolSeatIndex, the
     * empty seat whose menu opened this list.
     */
    private void showSitOnList() {

        if (sitOnListDialog != null) {
            sitOnListDialog.show(getSitOnList());
        } else {
            sitOnListDialog = new RoomSitOnListDialog(mActivity, new RoomSitOnListDialog.OnSitOnUserClick() {
                @Override
                public void OnSitOnUserClick(long userId) {
                    StatisticsLogic.getInstance().reportEvent("v2.2_CarryPeople_Room");
                    sitOnListDialog.dismiss();
                    SmallRoomModel.sendOwnerDragUserRequest(userId, true, toolSeatIndex, callBack);
                }

                @Override
                public List<Types.SRoomParticipantInfo> getList() {
                    return getSitOnList();
                }
            });
            sitOnListDialog.show(getSitOnList());
        }
    }

    /**
     * Works on a copy, so filtering never changes the activity's currentChannelUser. It keeps only
     * participants with the audit role whose uid is not a guest uid, and shifts nothing when
     * removing because the index advances only on keep.
     */
    private List<Types.SRoomParticipantInfo> getSitOnList() {

        ArrayList<Types.SRoomParticipantInfo> currentChannelUser = new ArrayList<Types.SRoomParticipantInfo>(mActivity.currentChannelUser);

        if (currentChannelUser == null) {
            currentChannelUser = null;
        } else {
            int i = 0;
            while (i < currentChannelUser.size()) {

                if (currentChannelUser.get(i).role == TRoomUserRole.ERoomUserRoleAudit
                        && !CommonModel.isGuestUid(currentChannelUser.get(i).uid)) {
                    i++;
                } else {
                    currentChannelUser.remove(i);
                }
            }
        }
        return currentChannelUser;
    }

    /**
     * Handles taps on the tool button, owner portrait, topic, hands-free and mute. For the owner
     * portrait, a non-owner gets the action dialog for the owner as slot 8, while the owner opens
     * their own profile.
     */
    @Override
    public void onClick(View id) {

        switch (id.getId()) {
            case R.id.txt_tool:
                txtTool.showPoint(false);
                showPluginDialog();
                setClickInterval(txtTool);
                break;
            case R.id.iv_master_portrait:

                if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(id.getContext());
                    mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                    return;
                }
                if (mActivity.isOwner) {
                    PersonInfoActivity.navigateFrom(mActivity, mActivity.uid);

                } else {
                    showActionDialog(ALL_SEAT_USER_COUNT - 1, mActivity.ownerUid, TRoomSeatStatus.ERoomSeatStatusOpen, TRoomSeatMuteStatus.ERoomSeatStatusNoMute);
                }
                break;
            case R.id.topic_layout:
                showEditRoomTopicDialog();
                break;
            case R.id.room_hands_free:
                onHandsFreeClick();
                break;
            case R.id.room_mute:
                onMuteClick();
                // Flipped after onMuteClick has posted its delayed refresh. By the time
                // updateMyMicChange runs 200 ms later, it reads the new wish and does not undo the
                // toggle.
                mRoomModel.userWantMute = !mRoomModel.userWantMute;
                break;
        }
    }

    /**
     * Fire-and-forget: the result handler does nothing. Success feedback arrives through room
     * notifications such as showGiftAnimation.
     */
    public void sendFlower(long uid) {
        mActivity.mRoomModel.sendFlower(uid, new VLResHandler() {
            @Override
            protected void handler(boolean cancel) {

            }
        });
    }

    /**
     * Disables the view for 400 ms to absorb double taps. It uses mHandler, so it needs the
     * handler that onCreate creates.
     */
    private void setClickInterval(final View id) {
        id.setEnabled(false);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                id.setEnabled(true);
            }
        }, 400);
    }

    private void showEditRoomTopicDialog() {
        if (editRoomTopicDialog == null) {
            editRoomTopicDialog = new EditRoomTopicDialog(mActivity);
        }
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        editRoomTopicDialog.show(roomInfo);
    }

    /**
     * Records the target seat and uid for onDialogItemClick, then shows a menu whose items depend
     * on them. The ActionDialog is built on first use and reused after that.
     */
    public void showActionDialog(int seatIndex, long uid, TRoomSeatStatus seatStatus, TRoomSeatMuteStatus muteStatus) {

        toolSeatIndex = seatIndex;
        toolBarCurrentUid = uid;

        if (actionDialog != null) {
            actionDialog.show(getToolStrId(uid, seatStatus, muteStatus));
        } else {
            actionDialog = new ActionDialog(mActivity, this);
            actionDialog.show(getToolStrId(uid, seatStatus, muteStatus));
        }
    }

    /**
     * Empty seat: invite a user, close or open by seat status, and toggle mute. The user's own
     * seat: profile and leave. Anyone else: profile, flower, hat while the activity runs, and
     * chat. The owner also gets mute toggle, remove, remove-and-close and kick. Black or unblack
     * is added last, based on the relation model.
     */
    private ArrayList<Integer> getToolStrId(long uid, TRoomSeatStatus seatStatus, TRoomSeatMuteStatus muteStatus) {

        ArrayList<Integer> toolStrIds = new ArrayList<Integer>();
        if(EMPTY_SEAT_USER_ID == uid) {

            toolStrIds.add(R.string.room_get_user_join);
            if (TRoomSeatStatus.ERoomSeatStatusOpen == seatStatus) {
                toolStrIds.add(R.string.room_close_seat);
            } else if (TRoomSeatStatus.ERoomSeatStatusClosed == seatStatus) {
                toolStrIds.add(R.string.room_open_seat);
            }
            if (muteStatus == TRoomSeatMuteStatus.ERoomSeatStatusMute) {
                toolStrIds.add(R.string.room_open_mic);
            } else {
                toolStrIds.add(R.string.room_forbid_mic);
            }

        } else if(mActivity.uid == uid) {
            toolStrIds.add(R.string.room_look_info);
            toolStrIds.add(R.string.room_sit_on);
        } else{
            toolStrIds.add(R.string.room_look_info);
            toolStrIds.add(R.string.room_give_flower);
            if(SmallRoomGiftModel.isGiftActivityOn()) {
                toolStrIds.add(R.string.room_give_christmas_hat);
            }
            toolStrIds.add(R.string.room_chat);
            if(mActivity.isOwner) {
                // Shows the forbid item only when the user's voice is enabled and the seat is
                // unmuted. If either one is muted, the owner is offered to reopen instead.
                if(!mActivity.mRoomModel.isDisableVoice(uid) && muteStatus != TRoomSeatMuteStatus.ERoomSeatStatusMute) {
                    toolStrIds.add(R.string.room_forbid_mic);
                } else {
                    toolStrIds.add(R.string.room_open_mic);
                }
                toolStrIds.add(R.string.room_get_user_out);
                toolStrIds.add(R.string.room_get_user_out_and_close);
                toolStrIds.add(R.string.room_kick_out_room);
            }
            if (mRelationModel.isInBlack(uid)) {
                toolStrIds.add(R.string.person_unblack);
            } else {
                toolStrIds.add(R.string.person_black);
            }

        }

        return toolStrIds;
    }

    /**
     * Creates the dialog once, with its item and cancel listeners, shown above the bottom bar's
     * height. Later calls refresh its tools and emotions before showing. Either way the tool bar
     * switches to its highlighted colors until the dialog closes.
     */
    private void showPluginDialog() {

        if (pluginDialog != null) {
            pluginDialog.updateData(getToolItem(), pluginModel.getAllEmotionConfig());
            pluginDialog.show();
        } else {
            pluginDialog = new RoomPluginDialog(mActivity);

            int bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.room_actionbar_height);
            pluginDialog.updateData(getToolItem(), pluginModel.getAllEmotionConfig());
            pluginDialog.setItemClickListener(new MyItemClickListener());
            pluginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    toolBar.setBackgroundResource(R.color.room_tool_bar_bg);
                    txtTool.setBackgroundResource(R.drawable.room_btn_bg1);
                    txtTool.setTextColor(btnNormalColor);
                    guideState();
                }
            });
            pluginDialog.show(bottomBarHeight);
        }
        toolBar.setBackgroundResource(R.color.room_tool_menu_bg);
        txtTool.setBackgroundResource(R.drawable.room_btn_bg2);
        txtTool.setTextColor(btnSelectedColor);
    }

    /**
     * Runs when the plugin dialog closes. It marks the truth guide as shown, so the red point
     * stays off from then on.
     */
    private void guideState() {
        if (mRoomModel.isFirstShowTruthGuide()) {
            mRoomModel.setTruthGuideShowed();
            txtTool.showPoint(false);
        }
    }

    private void dissmissPluginDialog() {
        pluginDialog.dismiss();
        toolBar.setBackgroundResource(R.color.room_tool_bar_bg);
        txtTool.setBackgroundResource(R.drawable.room_btn_bg1);
        txtTool.setTextColor(btnNormalColor);
        guideState();
    }

        /**
         * Each ToolData type number here is the case handled in onToolClickListener. Invite and
         * true words are always present; music, lock and dice are owner-only; join, flower and hat
         * are guest-only.
         */
        private ArrayList<ToolData> getToolItem() {
            ArrayList<ToolData> toolDatas = new ArrayList<>();
            toolDatas.add(new ToolData(0, R.string.room_invite, R.drawable.room_invite));
            if (mActivity.isOwner) {
                toolDatas.add(new ToolData(7, R.string.room_play_music, R.drawable.room_music));
                toolDatas.add(new ToolData(1, R.string.room_lock, R.drawable.room_lock));
                toolDatas.add(new ToolData(3, R.string.room_together_dice, R.drawable.room_together_dice));

            } else {
                toolDatas.add(new ToolData(2, R.string.room_join, R.drawable.room_join));
                toolDatas.add(new ToolData(4, R.string.room_give_flower, R.drawable.room_give_flower));
                if (SmallRoomGiftModel.isGiftActivityOn()) {
                    toolDatas.add(new ToolData(8, R.string.room_give_christmas_hat, R.drawable.room_send_christmas_hat));
                }
            }
            toolDatas.add(new ToolData(6, R.string.room_true_words, R.drawable.room_true_words));
            if (pluginModel.getAllEmotionConfig().size() > 0) { // 表情已下载下来
                toolDatas.add(new ToolData(5, R.string.room_emotion, R.drawable.room_emotion));
            }
            return toolDatas;
        }


    /**
     * Toggles the mic only when the room allows it and the user is the owner or holds a seat.
     * Otherwise the button is disabled. 200 ms later it redraws the mic button and the user's own
     * seat or owner icon, so the view shows the new mic state.
     */
    private void onMuteClick() {

        if(seatInfoList != null) {

            boolean isEnableVoice = SmallRoomModel.canOpenMic();
            boolean isSeatUp = false;

            if(!mActivity.isOwner) {

                int index = getSeatIndex(mActivity.uid);
                if (index >= 0) {
                    isSeatUp = true;
                } else {
                    isSeatUp = false;
                }
            }

            if (isEnableVoice && (isSeatUp || mActivity.isOwner)) {
                final boolean isMicOpen = RoomModel.isMicOpened();
                RoomModel.openMic(!isMicOpen, true);
                if (!isMicOpen) {
                    StatisticsLogic.getInstance().reportEvent("v2_MuteOff_Room");
                } else {
                    StatisticsLogic.getInstance().reportEvent("v2_MuteOn_Room");
                }
                if (isSeatUp) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateMyMicChange();
                            int index = getSeatIndex(mActivity.uid);
                            if (index >= 0) {
                                updateSeatView(seatViews.get(index), seatInfoList.get(index));
                            }
                        }
                    }, 200);
                } else if (mActivity.isOwner) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateMyMicChange();
                            updateOwnHeapMic();
                        }
                    }, 200);
                }

                // The throttle is applied only if the button is still enabled. It is not stacked
                // on a button that is already disabled.
                if (mute.isEnabled()) {
                    setClickInterval(mute);
                }
            } else {
                mute.setEnabled(false);
            }
        }
    }

    /**
     * Keeps the button in step with the room. When the mic is allowed, a non-owner's mic is
     * re-opened or closed to match userWantMute, and the button is highlighted while the mic is
     * closed. When the mic is not allowed, the button is disabled and dimmed to 40% alpha.
     */
    public void updateMyMicChange() {

        if (SmallRoomModel.canOpenMic()){

            mute.setEnabled(true);
            mute.setAlpha(1f);
            boolean isMicOpen = RoomModel.isMicOpened();

            if (!mActivity.isOwner) {
                if(!isMicOpen && !mRoomModel.userWantMute){
                    RoomModel.openMic(true,true);
                } else if(isMicOpen && mRoomModel.userWantMute) {
                    RoomModel.openMic(false,true);
                }
            }
            if (!isMicOpen) {
                mute.setBackgroundResource(R.drawable.room_btn_bg2);
                imgMute.setImageResource(R.drawable.room_mute2);
                txtMute.setTextColor(btnSelectedColor);
            } else {
                mute.setBackgroundResource(R.drawable.room_btn_bg1);
                imgMute.setImageResource(R.drawable.room_mute1);
                txtMute.setTextColor(btnNormalColor);
            }
        }else {
            mute.setEnabled(false);
            mute.setBackgroundResource(R.drawable.room_btn_bg1);
            imgMute.setImageResource(R.drawable.room_mute1);
            txtMute.setTextColor(btnNormalColor);
            mute.setAlpha(0.4f);
        }
    }

    /**
     * The widget is inflated when a song is playing or the user is the owner. Otherwise it is
     * refreshed only if it already exists, so guests in a silent room never inflate it.
     */
    private void updateMusicPlayer() {
        SSongInfo ssongInfo = MusicModel.instance().getCurrentSong();
        if (ssongInfo != null || mActivity.isOwner) {
            inflateSongWidget().updateWidget();
        } else if(roomSongWidget != null) {
            inflateSongWidget().updateWidget();
        }
    }

    /**
     * Reads the current state once and switches to the opposite, with a 2-second toast. The button
     * is redrawn from the predicted new state, not from a re-read.
     */
    private void onHandsFreeClick() {

        boolean isHandsFree = NativeMapModel.isHandsfree();
        if (isHandsFree) {
            StatisticsLogic.getInstance().reportEvent("v2_HandsFreeoff_Room");
            RoomModel.handsfree(false);
            MFToast.makeText(mActivity.getApplicationContext(), 1, getString(R.string.room_switch_handset),
                    2000).show();
        } else {
            StatisticsLogic.getInstance().reportEvent("v2_HandsfreeOn_Room");
            RoomModel.handsfree(true);
            MFToast.makeText(mActivity.getApplicationContext(), 1, getString(R.string.room_switch_handfree),
                    2000).show();
        }
        setClickInterval(handsFree);
        updateHandsFreeBtn(!isHandsFree);
    }

    /**
     * Stops the gift controller and unregisters callBack and this fragment. After this, native
     * notifications no longer reach views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        masterPortraitView.setImageBitmap(null);
        if (mChrimasGiftControl != null) {
            mChrimasGiftControl.onDestroy();
        }

        NativeMapModel.removeCallback(callBack);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updateHandsFreeBtn(boolean mHandsfree) {

        if (mHandsfree) {
            handsFree.setBackgroundResource(R.drawable.room_btn_bg2);
            imgHandsFree.setImageResource(R.drawable.room_hands_free2);
            txtHandsFree.setTextColor(btnSelectedColor);

        } else {
            handsFree.setBackgroundResource(R.drawable.room_btn_bg1);
            imgHandsFree.setImageResource(R.drawable.room_hands_free1);
            txtHandsFree.setTextColor(btnNormalColor);
        }
    }

    /**
     * Skips uid 0, because getSeatIndex(0) would match the first empty seat. Otherwise it redraws
     * that user's seat if they are seated.
     */
    public void updateUser(long uid) {

        if(EMPTY_SEAT_USER_ID != uid){
            int index = getSeatIndex(uid);
            if (index >= 0) {
                updateSeatView(seatViews.get(index), seatInfoList.get(index));
            }
        }
    }

    /**
     * Fills portrait and name from the cached base info. If nothing is cached, it calls
     * queryUserTextVoiceIsDisable for the user and shows the default portrait with a blank name.
     * Either way it then sets the speaker-off icon.
     */
    private void updateSeatView(View seatView, Types.SRoomSeatInfo seatUserInfo) {

        if (seatUserInfo != null) {

            ViewHolder holder = (ViewHolder) seatView.getTag();
            if (holder != null) {
                Types.SPersonBaseInfo baseInfo = NativeMapModel.getUserBaseInfo(seatUserInfo.userId);
                if (baseInfo != null) {
                    Image.loadPortrait(baseInfo.portrait, holder.mSeatPortrait);
                    holder.mText.setText(baseInfo.nickname);
                } else {
                    NativeMapModel.queryUserTextVoiceIsDisable(mActivity.ssid, seatUserInfo.userId);
                    holder.mSeatPortrait.setImageResource(R.drawable.default_portrait);
                    holder.mText.setText("");
                }
                updatePlayerVoiceState(holder, seatUserInfo);
            }
        }
    }


    /**
     * Starts the speaking ripple, or stops it. The stop is instant when isImmediately is true and
     * uses the widget's normal stop otherwise.
     */
    private void updateSeatViewSpeakState(View seatView, boolean isSpeak, boolean isImmediately) {

        ViewHolder viewHolder = (ViewHolder) seatView.getTag();
        if (isSpeak) {
            viewHolder.mSeatPortrait.startRipple();
        } else {
            if(isImmediately) {
                viewHolder.mSeatPortrait.stopRippleImmediately();
            } else {
                viewHolder.mSeatPortrait.stopRipple();
            }
        }
    }

    /**
     * Shows the off icon and kills the ripple when the user is forbidden to speak or the seat is
     * muted. For the user's own seat, the icon also shows while their mic is closed or they have
     * asked to be muted; other users' icons are hidden.
     */
    private void updatePlayerVoiceState(ViewHolder holder, Types.SRoomSeatInfo seatUserInfo) {

        if (seatUserInfo.userStatus == TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak
                || seatUserInfo.muteStatus == TRoomSeatMuteStatus.ERoomSeatStatusMute) {
            holder.mSpeakerOff.setImageResource(R.drawable.room_open_mic);
            holder.mSpeakerOff.setVisibility(View.VISIBLE);
            holder.mSeatPortrait.stopRippleImmediately();

        } else {
            // 原来是自己，且麦是关闭的
            if ((seatUserInfo.userId == mActivity.uid && !RoomModel.isMicOpened())
                    || (seatUserInfo.userId == mActivity.uid && mRoomModel.userWantMute)) {
                holder.mSpeakerOff.setVisibility(View.VISIBLE);
                holder.mSpeakerOff.setImageResource(R.drawable.room_open_mic);
            } else {
                holder.mSpeakerOff.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets a vacated seat. The pending portrait load is cancelled so a late image cannot land on
     * it. The mute icon goes INVISIBLE rather than GONE, and any running emotion animation is
     * stopped and cleared.
     */
    private void updateEmptySeatView(View seatView, TRoomSeatStatus seatStatus, TRoomSeatMuteStatus muteStatus) {

        ViewHolder holder = (ViewHolder) seatView.getTag();
        if (holder != null) {
            holder.mText.setText("");
            holder.mSeatPortrait.stopRippleImmediately();
            Image.cancelDisplayTask(holder.mSeatPortrait);
            if (TRoomSeatStatus.ERoomSeatStatusClosed == seatStatus) {
                holder.mSeatPortrait.setImageResource(R.drawable.room_close_seat);
            } else {
                holder.mSeatPortrait.setImageResource(R.drawable.room_empty_seat);
            }

            if (muteStatus == TRoomSeatMuteStatus.ERoomSeatStatusMute) {
                holder.mSpeakerOff.setImageResource(R.drawable.room_open_mic);
                holder.mSpeakerOff.setVisibility(View.VISIBLE);
            } else {
                holder.mSpeakerOff.setVisibility(View.INVISIBLE);
            }
            if (holder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable mooodAnimation = (AnimationDrawable) holder.mEmotion.getDrawable();
                mooodAnimation.stop();
            }
            holder.mEmotion.setImageDrawable(null);

        }
    }

    /**
     * A null roomInfo falls back to the current room. Portrait and name come from the activity's
     * roomOwnerInfo, and the leave icon shows for any owner status other than online.
     */
    public void updateOwnHeap(Types.SRoomInfo roomInfo) {
        if (roomInfo == null) {
            roomInfo = SmallRoomModel.getCurrentRoomInfo();
        }
        Image.loadPortrait(mActivity.roomOwnerInfo.portrait, masterPortraitView);
        masterNameView.setText(mActivity.roomOwnerInfo.nickname);
        if (roomInfo.ownerInfo.ownerStatus != TRoomOwnerStatusType.ERoomOwnerStatusOnline) {
            owLeaveView.setVisibility(View.VISIBLE);
        } else {
            owLeaveView.setVisibility(View.GONE);
        }
        updateOwnHeapMic();
    }

    @Override
    public void onMicStateInfoEventNotification() {
        if(!isQuit) {
            updateOwnHeapMic();
            updateMyMicChange();
        }
    }

    /**
     * Only the owner's own view shows the owner mic icon. For guests the icon is left unchanged.
     */
    private void updateOwnHeapMic() {
        if (mActivity.isOwner) {
            boolean isOpen = RoomModel.isMicOpened();
            if (isOpen) {
                masterMuteView.setVisibility(View.GONE);
                masterMuteView.setImageDrawable(null);
            } else {
                masterMuteView.setVisibility(View.VISIBLE);
                masterMuteView.setImageResource(R.drawable.room_open_mic);
            }
        }
    }

    /**
     * Shows the first non-empty user label in txtTag2 and the first non-empty system label in
     * txtTag1. For example, labels [system A, user B, system C] give tag1 A and tag2 B, and the
     * loop breaks at C. Tags not found are hidden. The hint shows only for the owner when the
     * subject is empty.
     */
    public void updateTopic(Types.SRoomInfo roomInfo) {

        if (roomInfo.labels != null) {

            int userInfoIndex = -1;
            int systemInfoIndex = -1;
            int labelSize = roomInfo.labels.size();
            for (int i = 0; i < labelSize; i++) {
                if (userInfoIndex < 0
                        && roomInfo.labels.get(i).type == TRoomLabelType.ERoomLabelTypeUser
                        && !TextUtils.isEmpty(roomInfo.labels.get(i).name)) {
                    userInfoIndex = i;
                    txtTag2.setVisibility(View.VISIBLE);
                    txtTag2.setText(roomInfo.labels.get(i).name);
                    setTagBackground((int) roomInfo.labels.get(i).color, txtTag2);
                } else if (systemInfoIndex < 0
                        && roomInfo.labels.get(i).type == TRoomLabelType.ERoomLabelTypeSystem
                        && !TextUtils.isEmpty(roomInfo.labels.get(i).name)) {
                    systemInfoIndex = i;
                    txtTag1.setVisibility(View.VISIBLE);
                    txtTag1.setText(roomInfo.labels.get(i).name);
                    setTagBackground((int) roomInfo.labels.get(i).color, txtTag1);

                } else if(systemInfoIndex >= 0 && userInfoIndex >= 0){
                    break;
                }
            }

            if (userInfoIndex < 0) {
                txtTag2.setVisibility(View.GONE);
            }

            if (systemInfoIndex < 0) {
                txtTag1.setVisibility(View.GONE);
            }

        } else {
            txtTag1.setVisibility(View.GONE);
            txtTag2.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(roomInfo.subject)) {
            if (mActivity.isOwner) {
                txtTopic.setHint(R.string.room_topic_hint);
            } else {
                txtTopic.setHint("");
            }
        } else {
            txtTopic.setHint("");
        }
        txtTopic.setText(roomInfo.subject);

    }

    /**
     * Measures the tag with no limits to get its natural height. The corner radius is half that
     * height plus 1 dp, which rounds the ends. For example, a 40-pixel height at density 3 gives
     * radius 23 and side padding 11, with the border and text drawn in the label's color.
     */
    private void setTagBackground(int color, TextView tag) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tag.measure(w, h);
        int padding = tag.getMeasuredHeight() / 2 + Utils.dipToPx(mActivity, 1);
        drawable.setCornerRadius(padding);
        drawable.setStroke(Utils.dipToPx(mActivity, 1), color);

        tag.setPadding(padding / 2, Utils.dipToPx(mActivity, 1), padding / 2, Utils.dipToPx(mActivity, 1));
        tag.setTextColor(color);
        tag.setBackgroundDrawable(drawable);
    }

    private void showSelectChristmasHatCount(long touid) {
        ChristmasDialog christmasDialog = new ChristmasDialog(mActivity);
        christmasDialog.show(touid, this);
    }

    /**
     * When the shared list grows past 300 messages, it drops the 30 oldest. The first next() moves
     * onto element 0, and each pass removes the current element and advances, so 301 become 271
     * before the new message is added. The message is appended to both the activity's list and the
     * adapter's list, and the view scrolls to the end after layout.
     */
    @Override
    public void onRoomChatMsgArrived(Types.ImMessage msg) {
        Logger.debug(TAG, "onRoomChatMsgArrived imMessage = " + msg.msgText);

        if (mActivity.roomChatMsgList.size() > 300) {
            Iterator iter = mActivity.roomChatMsgList.listIterator(0);
            iter.next();
            for (int i = 0; i < 30; i++) {
                iter.remove();
                iter.next();
            }
        }
        mActivity.roomChatMsgList.add(msg);
        chatAdapter.chatMsgList.add(msg);
        chatAdapter.notifyDataSetChanged();
        listViewChat.post(new Runnable() {
            @Override
            public void run() {
                listViewChat.setSelection(listViewChat.getCount() - 1);
            }
        });
    }

    @Override
    public void onStartSpeakNotification(long uid) {
    }




    /**
     * When the user's own volume is above 0, it redraws their seat or owner icon and the mic
     * button. The owner portrait and each occupied seat ripple only while their volume exceeds the
     * model's threshold. Empty seats are stopped at once, and seat views without a seat-info tag
     * yet are skipped.
     */
    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumeList) {

        if(volumeList != null) {
            Long vol1 = volumeList.get(mActivity.uid);
            if (vol1 != null && vol1 > 0) {

                if (mActivity.isOwner) {
                    updateOwnHeapMic();
                } else {
                    int index = getSeatIndex(mActivity.uid);
                    if (index >= 0) {
                        updateSeatView(seatViews.get(index), seatInfoList.get(index));
                    }
                }
                updateMyMicChange();
            }
            Long vol = volumeList.get(mActivity.ownerUid);
            if (mActivity.mRoomModel.isExceedVolumeThreshold(vol)) {
                masterPortraitView.startRipple();
            } else {
                masterPortraitView.stopRippleImmediately();
            }
            for (View seatView : seatViews) {
                Object tag = seatView.getTag(SEAT_TAG_USER);
                if (tag instanceof Types.SRoomSeatInfo) {
                    Types.SRoomSeatInfo seatUserInfo = (Types.SRoomSeatInfo) tag;
                    if (seatUserInfo.userId > 0) {
                        Long volume = volumeList.get(seatUserInfo.userId);
                        if (mActivity.mRoomModel.isExceedVolumeThreshold(volume)) {
                            updateSeatViewSpeakState(seatView, true, false);
                        } else {
                            updateSeatViewSpeakState(seatView, false, false);
                        }

                    } else {
                        updateSeatViewSpeakState(seatView, false, true);
                    }
                }
            }
        }

    }

    /**
     * Only failures are shown. A count-limit result gets its own message, and any other failure
     * gets the generic one.
     */
    @Override
    public void sendGiveGiftReq(TRoomResultType result) {
        if(result != TRoomResultType.kRoomResultTypeOk) {

            if(result == TRoomResultType.kRoomResultTypeGiftCountLimit) {
                MFToast.showError(mActivity, R.string.christmas_hat_not_enough);
            } else {
                MFToast.showError(mActivity, R.string.christmas_hat_send_fail);
            }
        }

    }

    @Override
    public void onRoomGiftScoreChangedNotification(long score) {
        initChristmasView(score);
    }

    /**
     * Scans only the eight guest seats, so the owner uid yields -1 unless the owner is seated.
     * Callers treat -1 as not seated. seatInfoList must already be set.
     */
    public int getSeatIndex(long uid) {
        for (int i = 0; i < SEAT_USER_COUNT; i++) {
            Types.SRoomSeatInfo userInfo = seatInfoList.get(i);
            if (userInfo == null) {
                continue;
            }
            if (uid == userInfo.userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True only when all eight guest seats have userId 0. The owner's guest-count random emotion
     * is refused in that case.
     */
    private boolean isAllSeatEmpty() {

        for (int i = 0; i < SEAT_USER_COUNT; i++) {
            if (EMPTY_SEAT_USER_ID != seatInfoList.get(i).userId) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no guest seat is empty. The join tool shows a seat-full toast instead of sending a
     * request.
     */
    private boolean isAllSeatOccupied() {

        for (int i = 0; i < SEAT_USER_COUNT; i++) {
            if (EMPTY_SEAT_USER_ID == seatInfoList.get(i).userId) {
                return false;
            }
        }
        return true;
    }

    /**
     * The owner's ripple stops directly. A seated user's ripple is cut off at once, and unseated
     * uids are ignored.
     */
    @Override
    public void onStopSpeakNotification(long uid) {
        if (mActivity.ownerUid == uid) {
            masterPortraitView.stopRippleImmediately();
        } else {
            int seatIndex = getSeatIndex(uid);
            if (seatIndex >= 0) {
                updateSeatViewSpeakState(seatViews.get(seatIndex), false, true);
            }
        }
    }

    /**
     * Dismisses both dialogs if they are showing and drops them. The next showPluginDialog or
     * showActionDialog rebuilds them from scratch.
     */
    public void dismissDialog() {

        if (pluginDialog != null && pluginDialog.isShowing()) {
            dissmissPluginDialog();
        }
        pluginDialog = null;

        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        actionDialog = null;
    }

    /**
     * Puts a lock icon left of the owner's name with 4 dp padding while the room is locked. The
     * icon is removed when the room is unlocked.
     */
    void updateRoomLock(Types.SRoomInfo roomInfo) {
        if(roomInfo.locked) {
            masterNameView.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.main_room_lock), null, null, null);
            masterNameView.setCompoundDrawablePadding(DimensionUtil.dipToPx(mActivity, 4));
        } else {
            masterNameView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
            masterNameView.setCompoundDrawablePadding(0);
        }
    }

    /**
     * The flower flies to the owner portrait or the receiver's seat. It starts from the owner, the
     * sender's seat, or the title bar when the sender is not seated. If the receiver is neither
     * owner nor seated, the end view stays null and no animation runs.
     */
    public void showGiftAnimation(Types.SRoomSendFlowerInfo flowerInfo) {

        View endView = null;
        if(flowerInfo.toUid == mActivity.ownerUid){
            endView = masterPortraitView;
        } else {
            int toSeatIndex = getSeatIndex(flowerInfo.toUid);
            if(toSeatIndex >= 0) {
                endView = seatViews.get(toSeatIndex);
            }
        }

        View startView = null;
        if(flowerInfo.fromUid == mActivity.ownerUid){
            startView = masterPortraitView;
        } else {
            int fromSeatIndex = getSeatIndex(flowerInfo.fromUid);
            if(fromSeatIndex >= 0) {
                startView = seatViews.get(fromSeatIndex);
            } else {
                startView = mActivity.txtTitle;
            }
        }
        addAnimatorGiftView(startView, endView);
    }
    /**
     * Waits GIFT_ANIMATION_DELAY_TIME (800 ms) and then adds the shared full-screen overlay,
     * unless it is already a child. The overlay removes itself when its animation ends, so each
     * gift re-adds it.
     */
    private void addAnimatorGiftView(final View startView, final View endView) {
        if (startView == null || endView == null) {
            return;
        }
        containerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mSendGiftAnimationView == null) {
                    mSendGiftAnimationView = new SendGiftAnimationView(mActivity);
                }
                if (containerView.indexOfChild(mSendGiftAnimationView) == -1) {
                    containerView.addView(mSendGiftAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                mSendGiftAnimationView.setOnAnimationListener(new SendGiftAnimationView.OnAnimationListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        containerView.removeView(mSendGiftAnimationView);
                    }
                });
                addAnimationChildView(startView, endView);
            }
        }, GIFT_ANIMATION_DELAY_TIME);
    }
    /**
     * Skips the flight when the activity is finishing or not resumed. All points are centers
     * converted to coordinates relative to containerView and shifted by half the gift size. For
     * example, a start center of (300, 500) in a container at (0, 200) with 60-pixel gifts gives
     * (270, 270).
     */
    private void addAnimationChildView(View startView, View endView) {
        if(mActivity.isFinishing() || !mActivity.isResume() || mSendGiftAnimationView == null) {
            return;
        }
        int srcSize = getResources().getDimensionPixelSize(R.dimen.room_animator_gift_size);

        int [] pos = getLocationInWindow(containerView);

        int [] startPos = getCenterOfViewLocationInWindow(startView);
        int [] middle = getCenterOfViewLocationInWindow(containerView);

        int [] endPos = getCenterOfViewLocationInWindow(endView);

        int startPosX = startPos[0] - pos[0] - srcSize / 2;
        int startPosY = startPos[1] - pos[1] - srcSize / 2;

        int middleX = middle[0] - pos[0] - srcSize / 2;
        int middleY = middle[1] - pos[1] - srcSize / 2;

        int endPosX = endPos[0] - pos[0] - srcSize / 2;
        int endPosY = endPos[1] - pos[1] - srcSize / 2;

        mSendGiftAnimationView.startGiftAnimation(R.drawable.room_flower, startPosX, startPosY
                , middleX, middleY
                , endPosX, endPosY
                , GIFT_ANIMATION_MIN_SCALE, GIFT_ANIMATION_MAX_SCALE
                , GIFT_ANIMATION_IN_DURATION, GIFT_ANIMATION_OUT_DURATION
                , GIFT_ANIMAION_MIDDLE_DURATION);
    }

    /**
     * The controller is created on the first gift and reused after that. onDestroyView destroys
     * it.
     */
    private void addChrimasGifAnimation(Types.SRoomGiftSendInfo giftInfo) {
        if (mChrimasGiftControl == null) {
            mChrimasGiftControl = new ChristmasGiftAnimationController(mActivity, containerView);
        }
        mChrimasGiftControl.addGift(giftInfo);
    }

    private int[] getLocationInWindow(View view) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        return pos;
    }
    /**
     * Window coordinates of the view's center: top-left plus half the width and height, truncated
     * to int.
     */
    private int[] getCenterOfViewLocationInWindow(View view) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);

        pos[0] = (int)(pos[0] + view.getWidth() / 2f);
        pos[1] = (int)(pos[1] + view.getHeight() / 2f);
        return pos;
    }

    /**
     * Requires the activity to be resumed. Any pending stop for the target slot is cancelled
     * first, so an older timer cannot clear the new emotion. Mood emotions need one drawable;
     * others need an animation plus a result drawable. A missing drawable re-enables sending
     * without playing anything.
     */
    void showEmotion(final Types.SRoomEmotionConfig mEmotionInfo, final long toUid, ArrayList<Drawable> drawables) {

        if (!mActivity.isResume()) return;
        final int toSeatIndex = getSeatIndex(toUid);
        if (mActivity.ownerUid == toUid) {
            if (multiAnimTimer != null)
                multiAnimTimer.clearEmotion(SEAT_USER_COUNT);
        } else {
            if (toSeatIndex >= 0)
                multiAnimTimer.clearEmotion(toSeatIndex);
        }
        if (mEmotionInfo.type == TRoomEmotionType.ERoomEmotionTypeMood) {
            if (drawables == null || drawables.size() == 0) {
                setEmotionReceive(true);
                return;
            }
            final Drawable drawable = drawables.get(0);
             mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity.ownerUid == toUid) {
                        if (owEmotionView.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable mooodAnimation = (AnimationDrawable) owEmotionView.getDrawable();
                            mooodAnimation.stop();
                            owEmotionView.setImageDrawable(null);
                        }
                        owEmotionView.setVisibility(View.VISIBLE);
                        owEmotionView.setImageDrawable(drawable);

                        AnimationDrawable mooodAnimation = (AnimationDrawable) owEmotionView.getDrawable();
                        if (null != mooodAnimation) {
                            // The animation plays for repeatCount × animationDuration minus the
                            // value from EmotionUtil.getEmotionFrameTime, and then the owner slot
                            // is cleared. For example, 3 repeats of 500 ms give 1500 ms minus that
                            // value.
                            multiAnimTimer.setScheduleStop(SEAT_USER_COUNT, mEmotionInfo.repeatCount * mEmotionInfo.animationDuration - EmotionUtil.getEmotionFrameTime(mEmotionInfo));
                            mooodAnimation.start();
                        }
                    } else {
                        if (toSeatIndex >= 0) {
                            setEmotionStatus(seatViews.get(toSeatIndex), toSeatIndex, drawable, multiAnimTimer, mEmotionInfo.repeatCount * mEmotionInfo.animationDuration - EmotionUtil.getEmotionFrameTime(mEmotionInfo), null, 0);
                        }
                    }
                }
            });
        } else {
            if (drawables == null || drawables.size() < 2) {
                setEmotionReceive(true);
                return;
            }
            final Drawable drawable01 = drawables.get(0);
            final Drawable drawable02 = drawables.get(1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity.ownerUid == toUid) {
                        if (owEmotionView.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable mooodAnimation = (AnimationDrawable) owEmotionView.getDrawable();
                            mooodAnimation.stop();
                            owEmotionView.setImageDrawable(null);
                        }
                        owEmotionView.setVisibility(View.VISIBLE);
                        owEmotionView.setImageDrawable(drawable01);
                        AnimationDrawable mooodAnimation = (AnimationDrawable) owEmotionView.getDrawable();
                        if (null != mooodAnimation) {
                            // After the roll animation, the owner slot swaps in the result
                            // drawable. It then stays for resultDuration before being cleared.
                            multiAnimTimer.setScheduleShowAndStop(SEAT_USER_COUNT,
                                    mEmotionInfo.repeatCount * mEmotionInfo.animationDuration - EmotionUtil.getEmotionFrameTime(mEmotionInfo),
                                    drawable02,
                                    mEmotionInfo.resultDuration);
                            mooodAnimation.start();
                        }
                    } else {
                        if (toSeatIndex >= 0)
                            setEmotionStatus(seatViews.get(toSeatIndex), toSeatIndex, drawable01, multiAnimTimer, mEmotionInfo.repeatCount * mEmotionInfo.animationDuration - EmotionUtil.getEmotionFrameTime(mEmotionInfo), drawable02, mEmotionInfo.resultDuration);
                    }
                }
            });
        }
    }

    /**
     * Stops any animation already on the seat and starts the new one. A resultRunTime below 1
     * means stop only; otherwise the result drawable is shown and then stopped. Nothing is
     * scheduled if the new drawable is not an AnimationDrawable.
     */
    private void setEmotionStatus(View v, int index, Drawable emotion, MultiAnimTimer multiAnimTimer, long runtime, Drawable resultEmotion, final long resultRunTime) {
        if (v != null) {
            if (null == v.getTag()) return;
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable mooodAnimation = (AnimationDrawable) holder.mEmotion.getDrawable();
                mooodAnimation.stop();
                holder.mEmotion.setImageDrawable(null);
            }
            holder.mEmotion.setVisibility(View.VISIBLE);
            holder.mEmotion.setImageDrawable(emotion);
            AnimationDrawable mooodAnimation = (AnimationDrawable) holder.mEmotion.getDrawable();
            if (null != mooodAnimation) {
                if (null != multiAnimTimer) {
                    if (resultRunTime < 1) {
                        multiAnimTimer.setScheduleStop(index, runtime);
                    } else {
                        multiAnimTimer.setScheduleShowAndStop(index, runtime, resultEmotion, resultRunTime);
                    }
                }
                mooodAnimation.start();
            }
        }
    }

    /**
     * Drops emotions with no config, or aimed at someone who is neither seated nor the owner.
     * Drawables are decoded on the thread pool, so several emotions can load at once.
     */
    public void onSendEmotionBro(Types.SRoomEmotionConfig mEmotionInfo, long toUid, int resultIndex) {
        final int toSeatIndex = getSeatIndex(toUid);
        if (null == mEmotionInfo || !(toSeatIndex >= 0 || mActivity.ownerUid == toUid)) {
            Logger.error(TAG, "onSendEmotionBro null == mEmotionInfo || (toSeatIndex < 0 && !(mActivity.ownerUid == toUid))");
            return;
        }
        new LoadDrawalbeTask(this, mEmotionInfo, toUid, resultIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mEmotionInfo);
    }

    /**
     * Loads emotion drawables off the main thread. It keeps only a weak reference to the fragment,
     * so a slow load does not keep a closed fragment alive.
     */
    static class LoadDrawalbeTask extends AsyncTask<Types.SRoomEmotionConfig, Void, ArrayList<Drawable>> {
        WeakReference wRFragment;
        long toUid;
        int resultIndex;
        Types.SRoomEmotionConfig mEmotionInfo;

        public LoadDrawalbeTask(RoomVoiceFragment fragment, Types.SRoomEmotionConfig emotionInfo, long toUid, int resultIndex) {
            this.wRFragment = new WeakReference<>(fragment);
            this.toUid = toUid;
            this.resultIndex = resultIndex;
            this.mEmotionInfo = emotionInfo;
        }

        /**
         * Mood type gives one drawable. Any other type gives the animation plus the result image
         * at resultIndex. If a required drawable cannot be made, the result is null.
         */
        @Override
        protected ArrayList<Drawable> doInBackground(Types.SRoomEmotionConfig... mEmotionInfos) {
            if (null == mEmotionInfos || mEmotionInfos.length <= 0) return null;
            Types.SRoomEmotionConfig mEmotionInfo = mEmotionInfos[0];
            ArrayList<Drawable> drawables = new ArrayList<>(2);
            if (mEmotionInfo.type == TRoomEmotionType.ERoomEmotionTypeMood) {
                Drawable emotionDrawable = EmotionUtil.emotionToDrawable(mEmotionInfo);
                if (null == emotionDrawable) {
                    drawables = null;
                } else {
                    drawables.add(emotionDrawable);
                }
            } else {
                Drawable emotionDrawable = EmotionUtil.emotionToDrawable(mEmotionInfo);
                Drawable resultDrawable = EmotionUtil.getImageDrawable(mEmotionInfo, resultIndex);
                if (emotionDrawable == null || resultDrawable == null) {
                    drawables = null;
                } else {
                    drawables.add(emotionDrawable);
                    drawables.add(resultDrawable);
                }
            }
            return drawables;
        }

        /**
         * A null result means the emotion files were unusable, so a fresh download is started.
         * Otherwise the emotion plays only if the fragment still exists and is attached.
         */
        @Override
        protected void onPostExecute(ArrayList<Drawable> drawables) {
            if (drawables == null) {
                Logger.error(TAG, "onPostExecute null == result");
                PluginModel.getInstance().downloadEmotionAsync();
            } else {
                RoomVoiceFragment fragment = (RoomVoiceFragment) this.wRFragment.get();
                if (fragment != null && fragment.isAdded()) {
                    fragment.showEmotion(this.mEmotionInfo, this.toUid, drawables);
                }
            }
        }
    }

    /**
     * Clears and hides the owner emotion. The owner's own view also regains the ability to send
     * emotions.
     */
    private void owEmotionStop() {
        synchronized (owEmotionView) {
            if (owEmotionView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable mooodAnimation = (AnimationDrawable) owEmotionView.getDrawable();
                mooodAnimation.stop();
            }
            owEmotionView.setImageDrawable(null);
            owEmotionView.setVisibility(View.GONE);
            if (mActivity.isOwner) {
                setEmotionReceive(true);
            }
        }
    }

    /**
     * Per-slot emotion timers on the main looper. Slots 0–7 are seats and slot 8 is the owner, and
     * each slot has one fixed stop runnable and one reusable result runnable. Because the
     * runnables are fixed, clearEmotion can cancel exactly that slot's pending callbacks.
     */
    class MultiAnimTimer {

        Handler handler;
        ArrayList<Runnable> runnables;
        ArrayList<ShowResultDrawableRunnable> runnablesWithResult;

        public MultiAnimTimer() {
            handler = new Handler(Looper.getMainLooper());
            this.runnables = new ArrayList<>();
            runnablesWithResult = new ArrayList<>(9);
            for (int i = 0; i < SEAT_USER_COUNT; i++) {
                final int index = i;
                this.runnables.add(new Runnable() {
                    @Override
                    public void run() {
                        // Seat stop runnable. It bails out if the seat view or holder is missing,
                        // clears the emotion, and re-enables sending when this seat belongs to the
                        // current user.
                        if (seatViews == null || seatViews.size() <= index || null == seatViews.get(index) || null == seatViews.get(index).getTag())
                            return;
                        ViewHolder holder = (ViewHolder) seatViews.get(index).getTag();
                        if (holder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable mooodAnimation = (AnimationDrawable) holder.mEmotion.getDrawable();
                            mooodAnimation.stop();
                            holder.mEmotion.setImageDrawable(null);
                        } else {
                            holder.mEmotion.setImageDrawable(null);
                        }
                        holder.mEmotion.setVisibility(View.GONE);
                        long myUId = mActivity.uid;
                        int mySeat = getSeatIndex(myUId);
                        if (mySeat == index) {
                            setEmotionReceive(true);
                        }
                    }
                });
            }
            this.runnables.add(new Runnable() {
                @Override
                public void run() {
                    owEmotionStop();
                }
            });
            for (int i = 0; i < SEAT_USER_COUNT + 1; i++) {
                runnablesWithResult.add(new ShowResultDrawableRunnable());
            }
        }

        /**
         * Shared per slot, so a new setData overwrites the pending one. If the animation was
         * already cleared when it runs, it clears the slot and re-enables sending instead of
         * showing the result.
         */
        class ShowResultDrawableRunnable implements Runnable {
            int finalIndex;
            long stopDelayMillis;
            Drawable drawable;

            void setData(int finalIndex, long stopDelayMillis, Drawable drawable) {
                this.finalIndex = finalIndex;
                this.stopDelayMillis = stopDelayMillis;
                this.drawable = drawable;
            }

            @Override
            public void run() {
                if (finalIndex == SEAT_USER_COUNT) { // 房主
                    if (owEmotionView.getDrawable() instanceof AnimationDrawable) {

                        ((AnimationDrawable) owEmotionView.getDrawable()).stop();

                        owEmotionView.setImageDrawable(drawable);
                        setScheduleStop(SEAT_USER_COUNT, this.stopDelayMillis);
                    } else {
                        owEmotionView.setImageDrawable(null);
                        if (mActivity.isOwner) setEmotionReceive(true);
                    }
                } else {
                    if (seatViews != null && seatViews.get(finalIndex) != null && seatViews.get(finalIndex).getTag() != null) {
                        ViewHolder holder = (ViewHolder) seatViews.get(finalIndex).getTag();
                        if (null != holder) {
                            if (holder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                                AnimationDrawable mooodAnimation = (AnimationDrawable) holder.mEmotion.getDrawable();
                                mooodAnimation.stop();
                                holder.mEmotion.setImageDrawable(drawable);
                                setScheduleStop(finalIndex, this.stopDelayMillis);
                            } else {
                                holder.mEmotion.setImageDrawable(null);
                                {
                                    long myUId = mActivity.uid;
                                    int mySeat = getSeatIndex(myUId);
                                    if (mySeat == finalIndex) {
                                        setEmotionReceive(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Out-of-range indices fall back to slot 0.
         */
        public void setScheduleStop(int seatIndex, long delayMillis) {
            if (seatIndex < 0 || seatIndex > SEAT_USER_COUNT) seatIndex = 0;
            if (runnables.size() > seatIndex) handler.postDelayed(runnables.get(seatIndex), delayMillis);
        }

        /**
         * Stores the result drawable and its display time in the slot's runnable, then posts it.
         * Indices outside 0–8 are clamped to slot 0.
         */
        public void setScheduleShowAndStop(int seatIndex, long delayMillis, Drawable drawable, final long stopDelayMillis) {
            final int finalIndex = (seatIndex < 0 || seatIndex > SEAT_USER_COUNT) ? 0 : seatIndex;
            ShowResultDrawableRunnable resultDrawableRunnable = runnablesWithResult.get(finalIndex);
            resultDrawableRunnable.setData(finalIndex, stopDelayMillis, drawable);
            handler.postDelayed(resultDrawableRunnable, delayMillis);
        }

        /**
         * Posts every slot's stop runnable with a 1 ms delay, clearing all nine emotion views.
         */
        public void stopAllEmotions() {
            for (int i = 0; i < SEAT_USER_COUNT + 1; i++) {
                setScheduleStop(i, 1L);
            }
        }

        public void clearEmotion(int index) {
            handler.removeCallbacks(runnables.get(index));
            handler.removeCallbacks(runnablesWithResult.get(index));
        }
    }

    /**
     * No effect until the plugin dialog exists.
     */
    private void setEmotionReceive(boolean b) {
        if (pluginDialog != null)
            pluginDialog.setEmotionReceive(b);
    }

    @Override
    public void onAddBlack(long uid) {
        MFToast.showOK(getActivity(), R.string.person_add_black_success);
    }

    @Override
    public void onAddBlackFail(long uid) {
        MFToast.showError(getActivity(), R.string.person_add_black_failed);
    }

    @Override
    public void onBlackCancel(long uid) {
        MFToast.showOK(getActivity(), R.string.person_remove_black_success);
    }

    @Override
    public void onBlackCancelFail(long uid) {
        MFToast.showError(getActivity(), R.string.person_remove_black_failed);
    }

    @Override
    public void sendMuteSeatRequest(long seatIndex, boolean isMute) {
    }

    public void setIsQuit(boolean quitState) {
        isQuit = quitState;
    }

    /**
     * Static handler holding the fragment weakly. Messages are ignored once the fragment is
     * detached.
     */
    static class MyHandler extends Handler {
        static final int MARQUEE_DURATION = 5000;
        static final int MSG_STOP_MARQUEE = 1;
        WeakReference<RoomVoiceFragment> wRFragment;

        public MyHandler(RoomVoiceFragment fragment) {
            this.wRFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomVoiceFragment fragment = this.wRFragment.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            switch (msg.what) {
                // Ends the song marquee by restoring the room subject and switching scrolling off.
                case MSG_STOP_MARQUEE: {
                    Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
                    if (roomInfo != null) {
                        fragment.txtTopic.setText(roomInfo.subject);
                    }
                    fragment.txtTopic.setMarquee(false);
                }
            }
        }
    }

    /**
     * Reply receiver for seat, emotion and true-words requests. It holds the fragment weakly, so
     * pending native replies do not keep it alive.
     */
    static class MyCallBack implements SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback,
            SmallRoomModelCallback.SendChangeSeatRequestCallback, SmallRoomModelCallback.SendCloseSeatRequestCallback,
            SmallRoomPluginModelCallback.SendEmotionReqCallback,
            SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback, SmallRoomModelCallback.SendOwnerDragUserRequestCallback,
            SmallRoomPluginModelCallback.SendEmotionTogetherReqCallback {
        WeakReference<RoomVoiceFragment> wRFragment;

        public MyCallBack(RoomVoiceFragment fragment) {
            this.wRFragment = new WeakReference<>(fragment);
        }

        @Override
        public void sendSetSeatUserStatusRequest(TRoomResultType result, long userid,
                                                 TRoomSeatUserStatus userStatus, List<Types.SRoomSeatInfo> comParticipantInfoList) {

        }

        /**
         * Shows the seat-occupied toast only while the fragment still exists and its activity is
         * resumed.
         */
        @Override
        public void sendChangeSeatRequest(TRoomResultType result,
                                          TRoomChangeSeatType changeType, long index, List<Types.SRoomSeatInfo> roomSeatInfos) {
            RoomVoiceFragment fragment = this.wRFragment.get();
            if (fragment != null && fragment.mActivity.isResume()) {

                if (result == TRoomResultType.kRoomResultTypeSeatOccupied) {
                    MFToast.makeText(MakeFriendsApplication.instance(),
                            3, fragment.mActivity.getString(R.string.room_seat_occupy), 2000).show();

                }
            }
        }

        @Override
        public void sendOwnerDragUserRequest(TRoomResultType result,
                                             boolean sitOff, long uid, long index) {
            if (TRoomResultType.kRoomResultTypeNotInRoom == result) {
                ToastUtil.show(MakeFriendsApplication.instance(), R.string.room_user_exit_room);
                return;
            }
        }

        @Override
        public void sendCloseSeatRequest(long index, boolean isClosed) {
            RoomVoiceFragment fragment = this.wRFragment.get();
        }

        @Override
        public void sendEmotionReq(TRoomResultType result, Types.SRoomEmotion emotionInfo) {
        }

        @Override
        public void sendGetTrueWordsReq(TRoomResultType result, boolean receive, long fromUid, long wordKind, long totalCount, STrueWordsInfo trueWordsInfo) {
            if (result != TRoomResultType.kRoomResultTypeOk) {
                ToastUtil.show(MakeFriendsApplication.instance(), R.string.room_send_true_words_fail);
            }
        }


        @Override
        public void sendEmotionTogetherReq(TRoomResultType result) {    }
    }


    /**
     * Handles taps inside the plugin dialog. Most paths dismiss the dialog afterwards; the early
     * returns leave it open.
     */
    public class MyItemClickListener implements PluginsAdapter.ItemClickListener {

        /**
         * A non-owner must be seated to send emotions. The owner cannot send a guest-count random
         * emotion while every seat is empty. Otherwise the request goes out, and the dialog closes
         * in every case.
         */
        @Override
        public void onEmotionClickListener(Types.SRoomEmotionConfig emotionInfo) {
            if (!mActivity.isOwner && getSeatIndex(mActivity.uid) < 0) {
                MFToast.makeText(mActivity, 3, getString(R.string.room_please_join), 2000)
                        .show();
            } else if (emotionInfo.type == Types.TRoomEmotionType.ERoomEmotionTypeGuestCountRandom
                    && mActivity.isOwner && isAllSeatEmpty()) {
                MFToast.makeText(mActivity, 3, getString(R.string.room_all_seat_empty), 2000)
                        .show();
            } else {
                SmallRoomPluginModel.sendEmotionReq(emotionInfo.emotionId, callBack);
                StatisticsLogic.getInstance().reportEvent("v3_Emoji_Room");
            }
            if (pluginDialog != null) {
                dissmissPluginDialog();
            }
        }

        @Override
        public void onToolClickListener(ToolData toolData) {
            int[] location1 = new int[2];
            masterPortraitView.getLocationOnScreen(location1);

            int[] location2 = new int[2];
            mActivity.titleLayout.getLocationOnScreen(location2);
            switch (toolData.type) {
                case 0:// room_invite
                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        return;
                    }
                    StatisticsLogic.getInstance().reportEvent("v2_InviteFriends_Room");
                    MsgUtil.visitRoomInvitActivity(mActivity, mActivity.sid, mActivity.ssid,
                            mActivity.ownerUid, false);
                    break;
                case 1:// room_lock
                    // Flips locked on the shared room info object before sending it. The callback
                    // removes itself on reply, and updateRoomLock redraws later from room info
                    // updates.
                    Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
                    boolean locked = roomInfo.locked;
                    roomInfo.locked = !roomInfo.locked;
                    SmallRoomModel.sendUpdateRoomInfoRequest(roomInfo, new SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback() {
                        @Override
                        public void sendUpdateRoomInfoRequest(TRoomResultType result) {
                            NativeMapModel.removeCallback(this);
                            if (result == TRoomResultType.kRoomResultTypeOk) {
                            }
                        }
                    });
                    break;
                case 2:// room_join
                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        return;
                    }
                    // A seated user leaves their seat. Otherwise, a full room gets a toast and
                    // nothing else; if a seat is free, a take-seat request is sent with index 100.
                    int index = getSeatIndex(mActivity.uid);
                    if (index >= 0) {
                        SmallRoomModel.sendChangeSeatRequest(TRoomChangeSeatType.ERoomChangeSeatTypeLeaveSeat, index, null);
                    } else {
                        if (isAllSeatOccupied()) {
                            MFToast.makeText(mActivity, 3, getString(R.string.room_seat_full),
                                    2000).show();
                        } else {
                            SmallRoomModel.sendChangeSeatRequest(TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, 100, callBack);
                        }
                    }
                    break;
                case 3:// room_together_dice
                {
                    // The together dice uses the fixed dice emotion config. If that config is
                    // missing, the dialog stays open and nothing is sent.
                    SRoomEmotionConfig mEmotionInfo = pluginModel.getEmotionConfig(PluginModel.DICE_EMOTION_ID);
                    if (mEmotionInfo != null) {
                        SmallRoomPluginModel.sendEmotionTogetherReq(mEmotionInfo.emotionId, callBack);
                    } else {
                        return;
                    }
                }
                break;
                case 4:// room_give_flower
                    StatisticsLogic.getInstance().reportEvent("v3_Flower_Room");
                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        return;
                    }
                    // Sends a flower to the owner only when the flower count is above 0. With none
                    // left, the dialog stays open.
                    if (SmallRoomPluginModel.getFlowerCount() > 0) {
                        sendFlower(mActivity.ownerUid);
                    } else {
                        return;
                    }
                    break;
                case 5:// room_emotion
                    // Switches the dialog to its emotion page and returns, so the dialog is not
                    // dismissed.
                    pluginDialog.toEmoiton();
                    return;
                case 6:// room_true_words 真心话
                    StatisticsLogic.getInstance().reportEvent("v2_3_SendTruth_Room");

                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        return;
                    }
                    // Allowed only when the cooldown is 0. The first-time flag is saved before the
                    // confirmation shows, so the tip appears once even if it is cancelled.
                    if (SmallRoomPluginModel.getTrueWordsRestSeconds() == 0) {

                        if (preferences.getBoolean(IS_FIRST_TRUE_WORDS, true)) {
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putBoolean(IS_FIRST_TRUE_WORDS, false);
                            edit.commit();
                            final MessageBox msgbox = new MessageBox(mActivity);
                            msgbox.setText(getString(R.string.room_true_words_tip));
                            msgbox.setButtonText(getResources().getString(R.string.common_cancel), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    msgbox.hideMsgBox();
                                }
                            }, getResources().getString(R.string.common_confirm), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    SmallRoomPluginModel.sendGetTrueWordsReq(false, 0, 0, callBack);
                                    msgbox.hideMsgBox();
                                }
                            });
                            msgbox.showMsgBox();
                        } else {
                            SmallRoomPluginModel.sendGetTrueWordsReq(false, 0, 0, callBack);
                        }
                    } else {
                        return;
                    }
                    break;
                case 7:// room_play_music 点歌
                    mActivity.showSongList();
                    break;
                case 8:// 送圣诞帽
                    if (mActivity.getModel(PreLoginModel.class).getLoginType() == 1) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        return;
                    }
                    showSelectChristmasHatCount(mActivity.ownerUid);
                    break;
            }
            if (pluginDialog != null) {
                dissmissPluginDialog();
            }

        }

    }

    /**
     * Per-seat cached child views, stored as each seat view's plain tag by initSeatHolder.
     */
    static class ViewHolder {
        ImageView mEmotion;
        CircledAvatarImageView mSeatPortrait;
        ImageView mSpeakerOff;
        TextView mText;
    }

}
