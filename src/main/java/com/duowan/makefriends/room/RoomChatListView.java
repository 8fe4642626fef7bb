/*
 * Shows a room's chat panel with two tabs: the chat message list and the list of seated members.
 * It also shows an input bar for text, photos, album images, true-words requests and emoji, plus a
 * banner for the latest gift. The constructor inflates the layout, wires the views in init, then
 * calls onResume, which builds the input bar. While the view is attached to a window it observes
 * NotificationCenter: arriving chat messages are appended, the list is trimmed and committed, and
 * the gift banner is redrawn. The host context must be a RoomChatActivity, whose message list,
 * member list and role list feed both tabs.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.ILifeCycle;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ResizableLinearLayout;
import com.duowan.makefriends.common.ResizableRelativeLayout;
import com.duowan.makefriends.common.SizeChangedListener;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.input.AlbumFunction;
import com.duowan.makefriends.common.ui.input.EmojiFuction;
import com.duowan.makefriends.common.ui.input.ImageFunction;
import com.duowan.makefriends.common.ui.input.InputView;
import com.duowan.makefriends.common.ui.input.TakePhotoFunction;
import com.duowan.makefriends.common.ui.input.TrueMessageFunction;
import com.duowan.makefriends.common.util.InputLengthUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.msg.RoomChatListType;
import com.duowan.makefriends.room.msg.RoomGiftMessage;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

/**
 * Implements the input-function, image-send and notification interfaces so that the input bar's
 * functions and NotificationCenter route their callbacks straight to this view.
 */
public class RoomChatListView extends ResizableRelativeLayout implements View.OnClickListener,
        ILifeCycle, ImageFunction.ImageFunctionListener, TrueMessageFunction.TrueMessageFunctionListener, MsgCallbacks.SendImageCallBack,
        RoomCallbacks.RoomChatMsgArrivedNotification, NativeMapModelCallback.GrownInfoQueriedNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification{
    private static final String TAG = "RoomChatListFragment";
    /**
     * Preference key read with a default of true and set to false the first time true words are
     * requested, so the explanatory dialog appears only once per activity's preferences.
     */
    static final String IS_FIRST_TRUE_WORDS = "IS_FIRST_TRUE_WORDS";
    /**
     * Stays null until the first image upload starts while attached; the three send-image
     * callbacks hide it if it exists.
     */
    private LoadingTipBox loadingTipBox;

    View containerView;

    VLListView listViewChat;
    ListView listViewSitOn;
    TextView txtChat;
    TextView txtSitOn;
    ResizableLinearLayout chatLayout;

    RoomMemberAdapter memberAdapter;
    InputView inputView;
    RoomModel roomModel;

    private View giftTop;
    private ImageView ivGiftSender;
    private TextView tvGiftSender;
    private ImageView ivGiftReveiver;
    private TextView tvGiftReceiver;
    private ImageView ivGiftLogo;
    MyCallBack callBack;
    /**
     * Static nested class, so a pending native true-words request holds no implicit reference to
     * the view; it reports failure through the application context and never needs the view
     * itself.
     */
    static class MyCallBack implements SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback{
        WeakReference<RoomChatListView> wRFragment;
        public MyCallBack(RoomChatListView fragment) {
            wRFragment = new WeakReference<RoomChatListView>(fragment);
        }
        @Override
        public void sendGetTrueWordsReq(Types.TRoomResultType result, boolean isSuccess, long requestTimestamp, long responseTimestamp, long currentTimestamp, Types.STrueWordsInfo info) {
            // Any result other than Ok shows the failure toast; isSuccess, the timestamps and the
            // info are not consulted.
            if(result != Types.TRoomResultType.kRoomResultTypeOk) {
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_send_true_words_fail);
            }
        }
    };
    RoomChatActivity mActivity;

    /**
     * True while the chat tab is shown; onClick only acts when the tapped tab differs from this
     * state.
     */
    boolean isChatLayout = true;
    /**
     * Holds the text of each arrived message so that onImageLoaded can scroll to the bottom once
     * when a loaded file path matches one; a matched entry is removed.
     */
    private Set<String> imageSet = new HashSet<String>();
    /**
     * Tracks window attachment; onImageFunctionEvent shows the upload dialog only while this is
     * true.
     */
    boolean isAttached = false;

    /**
     * The order matters: mActivity must be set before init, which builds the member adapter and
     * reloads messages from the activity, and onResume must follow init so the input bar is found
     * in the inflated layout. A context that is not a RoomChatActivity throws ClassCastException
     * on the cast.
     */
    public RoomChatListView(Context context) {
        super(context);
        roomModel = VLApplication.instance().getModel(RoomModel.class);
        callBack = new MyCallBack(this);
        mActivity = (RoomChatActivity) getContext();
        containerView = LayoutInflater.from(context).inflate(R.layout.ww_room_chat_list_fragment, this, true);
        init(containerView);
        onResume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Observers are registered only while attached, so messages and info updates that arrive
        // while detached never reach this view; onDetachedFromWindow removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void init(View view){
        txtChat = (TextView)view.findViewById(R.id.txt_chat);
        txtChat.setOnClickListener(this);
        txtSitOn = (TextView)view.findViewById(R.id.txt_sit_on);
        txtSitOn.setOnClickListener(this);
        giftTop = view.findViewById(R.id.ll_room_chat_gift_top);
        ivGiftSender = view.findViewById(R.id.iv_room_chat_gift_sender);
        tvGiftSender = view.findViewById(R.id.tv_room_chat_gift_sender);
        ivGiftReveiver = view.findViewById(R.id.iv_room_chat_gift_receiver);
        tvGiftReceiver = view.findViewById(R.id.tv_room_chat_gift_receiver);
        ivGiftLogo = view.findViewById(R.id.iv_room_chat_gift_logo);
        chatLayout = view.findViewById(R.id.chat_layout);
        chatLayout.setSizeChangedListener(new SizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Only a shrinking height scrolls the chat to its last message, deferred through
                // VLScheduler rather than done inline; growing leaves the scroll position alone.
                if(h < oldh){
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean isCanceled) {
                            listViewChat.scrollToEnd();
                        }
                    });
                }
            }
        });
        listViewChat = (VLListView) view.findViewById(R.id.list_chat);

        listViewSitOn = (ListView) view.findViewById(R.id.list_sit_on);
        // The adapter gets the activity's own member and role lists, and the item click below
        // indexes the same currentChannelUser list by position.
        memberAdapter = new RoomMemberAdapter(mActivity,  mActivity.currentChannelUser, mActivity.currentRoomRoleInfos, this);

        // Hidden at start because the chat tab is the default (isChatLayout starts true).
        listViewSitOn.setVisibility(View.GONE);
        listViewSitOn.setAdapter(memberAdapter);
        listViewSitOn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Anonymous users are sent to login instead of a profile.
                if (SdkWrapper.instance().isAnonymousLogin()) {
                    LoginActivity.navigateForm(view.getContext());
                    return;
                }

                // The bounds check keeps a click on a stale row from indexing past the current
                // member list; guest uids open nothing.
                if (position >= 0 && position < mActivity.currentChannelUser.size()) {
                    long uid = mActivity.currentChannelUser.get(position).uid;
                    if( !mActivity.mCommonModel.isGuestUid(uid) ) {
                        Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
                        // Falls back to room id 0 when there is no current room info or it has no
                        // room id.
                        long roomId = info != null && info.roomId != null ? info.roomId.vid : 0;
                        PersonInfoActivity.navigateFromRoom(mActivity, mActivity.currentChannelUser.get(position).uid, roomId);
                    }
                }
            }
        });

        listViewChat.registerType(RoomChatListType.class);
        listViewChat.listView().setDivider(null);
        listViewChat.listView().setSelector(android.R.color.transparent);
        // Loads the messages the activity already holds, then draws the gift banner from the last
        // gift message.
        refreshChatMsg();

        updateGiftTop();
    }

    /**
     * Configures the input bar only on the first call; later calls find inputView set and do
     * nothing.
     */
    private void initInputFragment(){

        if(inputView == null) {
            inputView = (InputView) findViewById(R.id.input_view);
            inputView.setTheme(1);

            // Photo and album functions report chosen paths back through onImageFunctionEvent, and
            // the true-message function through onTrueMessageFunctionEvent.
            inputView.requestFunction(
                    new TakePhotoFunction(mActivity, 1, 0, this),
                    new AlbumFunction(mActivity, 1, 0, this),
                    new TrueMessageFunction(1, this),
                    new EmojiFuction()
            );

            inputView.setDismissView(containerView.findViewById(R.id.room_chat_dismiss));

            inputView.setImInputEventListener(new InputView.ImInputEventListener() {
                @Override
                public void onClickSendBtn(int messageType, String inputText) {

                    // The checks run in order: safe-mode forbid and a missing text permission for
                    // non-owners drop the text silently, empty text or more than 1000 characters
                    // shows a warning (a 1001-character text is refused), and a detached input bar
                    // only logs an error.
                    if (mActivity.mRoomModel.isSafeModeForbid()) {
                        return;
                    }
                    if (!mActivity.isOwner && !mActivity.mRoomModel.isCanSendText()) {
                        return;
                    }
                    if (TextUtils.isEmpty(inputText)) {
                        MFToast.showWarning(mActivity, R.string.ww_send_message_null);
                        return;
                    }
                    if (inputText.length() > 1000) {
                        MFToast.showWarning(mActivity, R.string.ww_send_message_too_long);
                        return;
                    }
                    if (!inputView.isAttached()) {
                        LogFacade.error(TAG, "!inputFragment.isAdded()");
                        return;
                    }


                    Types.TSendTextResult result = roomModel.sendRoomChatTextMsg(inputText);
                    // A null result is treated as success; only a non-Ok value shows the failure
                    // toast.
                    if (result != null && result.getValue() != Types.TSendTextResult.ESendTextResultOk.getValue()) {
                        MsgUtil.showToast(mActivity, mActivity.getString(R.string.ww_send_message_fail));
                    }

                }

                @Override
                public void onInput() {
                    listViewChat.scrollToEnd();
                }
            });
            setSizeChangedListener(inputView);
        }
    }


    /**
     * Returns true when there is no input bar; otherwise the input bar's own back handling
     * decides.
     */
    public boolean onBackPressed() {
        if (inputView == null) {
            return true;
        }
        return inputView.onBackPressed();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        initInputFragment();
        // initInputFragment runs first so inputView is set even on the first resume, which the
        // constructor triggers.
        inputView.onResume();
    }

    @Override
    public void onPause() {
        // Relies on onResume having run, which the constructor guarantees by calling it.
        inputView.onPause();
    }

    @Override
    public void onStop() {

    }

    /**
     * Redraws the gift banner from the room model's last gift message: hidden when there is none,
     * otherwise both portraits, the gift icon when its info is known, and both nicknames shortened
     * through getShort with a limit of 5.
     */
    private void updateGiftTop() {
        RoomGiftMessage giftMsg = roomModel.getLastGiftMessage();
        if (giftMsg == null) {
            giftTop.setVisibility(View.GONE);
        } else {
            giftTop.setVisibility(View.VISIBLE);
            Image.loadPortrait(giftMsg.getPeerUid(), ivGiftSender);
            Image.loadPortrait(giftMsg.getReceiveUid(), ivGiftReveiver);

            GiftModel giftModel = MakeFriendsApplication.instance().getModel(GiftModel.class);
            Gift gift = giftModel.getGiftInfo(giftMsg.getGiftId());
            if (gift != null) {
                Image.load(gift.getIcon(), ivGiftLogo);
            }
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(giftMsg.getReceiveUid());
            // Stays empty when the receiver's base info is not cached yet; the banner only picks
            // up the name on a later updateGiftTop call.
            String receiver = "";
            if (personBaseInfo != null) {
                receiver = InputLengthUtil.getShort(personBaseInfo.nickname, 5);
            }
            String sender = InputLengthUtil.getShort(giftMsg.getSenderNickName(), 5);


            // The color span covers the first length characters of the formatted text, so it marks
            // the name only when the format starts with it; a shortened sender of "Alice" colors
            // characters 0 to 4.
            int length = sender.length();
            String senderStr = getContext().getString(R.string.ww_gift_sender_format, sender);
            SpannableString span = new SpannableString(senderStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffff4359"));
            span.setSpan(colorSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGiftSender.setText(span);

            length = receiver.length();
            // The receiver format takes the shortened name and the gift count; the span again
            // covers only the leading name characters.
            String receiverStr = getContext().getString(R.string.ww_gift_receiver_format, receiver, giftMsg.getCount());
            span = new SpannableString(receiverStr);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#ffff4359"));
            span.setSpan(colorSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGiftReceiver.setText(span);
        }
    }

    @Override
    public void onDestroy() {

    }

    //消息
    @Override
    public void onRoomChatMsgArrived(final RoomMessage msg) {

        // Trimming starts only once the list holds more than 100 items, for example at 101, and
        // passes the range from 30 to the current count.
        if (listViewChat.getDataCount() > 100) {
            listViewChat.cutDataItems(30, listViewChat.getDataCount());
        }

        listViewChat.dataAddTail(msg.getListViewType(), msg);
        int count = listViewChat.getDataCount();
        // Commit mode 1 is used when the last row is visible or the list has at most two items;
        // mode 2 when the reader has scrolled up. With 50 items, a last visible position of 49
        // commits with 1 and of 30 with 2.
        if(count > 2){
            if(listViewChat.listView().getLastVisiblePosition() >= count - 1){
                listViewChat.dataCommit(1);
            }else{
                listViewChat.dataCommit(2);
            }
        }else{
            listViewChat.dataCommit(1);
        }
        // Every message's text is recorded, not just images; only a later matching onImageLoaded
        // removes an entry.
        imageSet.add(msg.getMsgText());
        // Redrawn after every message because the arrival may have changed the last gift message.
        updateGiftTop();
    }

    /**
     * Clears before reloading from the activity's roomChatMsgList, so repeated calls do not
     * duplicate items.
     */
    public void refreshChatMsg() {
        listViewChat.dataClear();
        for (RoomMessage m : mActivity.roomChatMsgList) {
            listViewChat.dataAddTail(m.getListViewType(), m);
        }
        listViewChat.dataCommit(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_chat) {
            if (!isChatLayout) {
                isChatLayout = true;
                txtChat.setBackgroundResource(R.drawable.ww_room_tab_btn_bg);
                txtSitOn.setBackgroundDrawable(null);
                chatLayout.setVisibility(View.VISIBLE);
                if(inputView != null ) {
                    inputView.setVisible(true);
                }
                listViewSitOn.setVisibility(View.GONE);
            }

        } else if (id == R.id.txt_sit_on) {
            if (isChatLayout) {
                isChatLayout = false;
                txtSitOn.setBackgroundResource(R.drawable.ww_room_tab_btn_bg);
                txtChat.setBackgroundDrawable(null);
                chatLayout.setVisibility(View.GONE);
                if(inputView != null ) {
                    inputView.setVisible(false);
                }
                listViewSitOn.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.txt_kick_out) {
            // The kick-out button's tag must hold a Long uid; a null tag fails when unboxed.
            long uid = (Long) v.getTag();
            mActivity.kickOutRoom(uid);
        }
    }

    /**
     * A null member list only schedules a delayed refresh of the adapter's existing data;
     * otherwise users and roles are replaced, the manager flag recomputed and the list refreshed
     * at once.
     */
    public void notifyMemberDataSetChanged(List<Types.SRoomParticipantInfo> channelUsers, List<Types.SRoomRoleInfo> roleInfos) {
        if (null != memberAdapter) {
            if (null != channelUsers) {
                memberAdapter.setCurrentChannelUser(channelUsers);
                memberAdapter.setCurrentRoomRoleInfo(roleInfos);
                memberAdapter.setmIsManager();
                memberAdapter.notifyDataSetChanged();
            } else {
                memberAdapter.notifyDataSetChangedDelay();
            }
        }
    }

    /**
     * Delayed refresh of the chat list; the null check covers calls made before init has set it.
     */
    private void notifyChatHeapChanged() {
        if (null != listViewChat) {
            listViewChat.notifyDataSetChangedDelay();
        }
    }

    @Override
    public void onSendImageSuccess(ImMessage msg) {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
    }

    @Override
    public void onSendImageFail() {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(mActivity, R.string.ww_send_photo_fail);
    }


    @Override
    public void onSendImageTimeOut() {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(mActivity, R.string.ww_photo_upload_timeout);
    }
    /**
     * Scrolls to the bottom only for a path recorded by onRoomChatMsgArrived, and only once per
     * path.
     */
    public void onImageLoaded(String filePath){
        if(imageSet.contains(filePath)){
            listViewChat.scrollToBottom();
            imageSet.remove(filePath);
        }
    }

    @Override
    public void onImageFunctionEvent(final String path) {
        StatisticsLogic.getInstance().reportEvent("v3_Photo_Room");
        // Owners or users allowed to send text may upload; for anyone else the image is dropped
        // without a message.
        if (mActivity.isOwner || mActivity.mRoomModel.isCanSendText()) {
            roomModel.sendRoomImageMsg(path);
            if(isAttached){
                loadingTipBox = LoadingTipBox.showLoadingTipBox(mActivity, mActivity.getString(R.string.ww_uploading));
            }
        }
    }

    @Override
    public void onTrueMessageFunctionEvent() {
        StatisticsLogic.getInstance().reportEvent("v2_3_SendTruth_Room");
        // Anonymous users get join status 1 and the login screen instead of a request.
        if(mActivity.getModel(PreLoginModel.class).isAnonymous()){
            mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
            LoginActivity.navigateForm(mActivity);
        }else {
            if (mActivity.isOwner || mActivity.mRoomModel.isCanSendText()) {
                long restSeconds = SmallRoomPluginModel.getTrueWordsRestSeconds();
                // Any nonzero remaining cooldown returns silently.
                if (restSeconds != 0) {
                    return;
                }
                // The flag is cleared before the dialog appears, so cancelling still counts as the
                // first time; confirm sends the request, cancel sends nothing.
                SharedPreferences perferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                boolean bIsFirstTrueWords = perferences.getBoolean(IS_FIRST_TRUE_WORDS, true);
                if (bIsFirstTrueWords) {
                    SharedPreferences.Editor e = perferences.edit();
                    e.putBoolean(IS_FIRST_TRUE_WORDS, false);
                    e.apply();
                    final MessageBox msgbox = new MessageBox(mActivity);
                    msgbox.setText(mActivity.getString(R.string.ww_room_true_words_tip));
                    msgbox.setButtonText(getResources().getString(R.string.ww_common_cancel), new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    msgbox.hideMsgBox();
                                }
                            },
                            getResources().getString(R.string.ww_common_confirm), new OnClickListener() {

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
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Both lists refresh with a delay; the member adapter keeps its current data because null
        // lists are passed.
        notifyChatHeapChanged();
        notifyMemberDataSetChanged(null, null);
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo userGrownInfo) {
        // Grown-info updates refresh both lists immediately rather than delayed.
        listViewChat.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
        LogFacade.info(TAG, "GrownInfoQuery");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so the photo and album functions receive their picked images; nothing
        // happens before the input bar exists.
        if(inputView != null){
            inputView.onActivityResult(requestCode,resultCode,data);
        }
    }
}
