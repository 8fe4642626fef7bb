/*
 * Shows one group's chat: a message list, an input bar for text, photos, album images and emoji,
 * and a title bar styled by view type. The constructor registers the view with NotificationCenter,
 * and the model answers through the callbacks below. Load, arrival, history and send-result
 * callbacks drop events for other groups. A first load asks GroupImModel for mCurrentCount +
 * PER_COUNT messages, and a pull-down asks for PER_COUNT messages before the first row. Results
 * rebuild the list through freshChatData and addNewMsg. The host must forward lifecycle calls, and
 * onDestroy unregisters the view.
 */
package com.duowan.makefriends.groupim;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ILifeCycle;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ResizableRelativeLayout;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.ui.input.AlbumFunction;
import com.duowan.makefriends.common.ui.input.EmojiFuction;
import com.duowan.makefriends.common.ui.input.ImageFunction;
import com.duowan.makefriends.common.ui.input.InputView;
import com.duowan.makefriends.common.ui.input.LockFuction;
import com.duowan.makefriends.common.ui.input.TakePhotoFunction;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.adapter.VLChatMsgReceiveDialogListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSendDialogListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSendListViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgSendListViewType;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.SpeakFirstReport;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GroupImView extends ResizableRelativeLayout implements ILifeCycle, ImageFunction.ImageFunctionListener, IGroupImCallback, IGroupImCallback.IGroupMessageArrived, MsgCallbacks.ImDraftCallback, MsgCallbacks.ImMessageChanged, MsgCallbacks.ImMessageStatusCallback, MsgCallbacks.ImMsgSendCallBack, MsgCallbacks.SendBigEmotionMessage, MsgCallbacks.SendImageCallBack, MsgCallbacks.WebActivityFinishNotification, ImageResolver.ImageLoadListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Page size for both the first load and each pull-down history request.
     */
    static final int PER_COUNT = 20;

    public static final String TAG = "GroupImView";
    public static final int IM_VIEW_NORMAL = 1;
    public static final int IM_VIEW_DIALOG = 2;

    /**
     * Kept only in source, so it documents the constructor's int argument without checking it; the
     * values used here are IM_VIEW_NORMAL and IM_VIEW_DIALOG.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GROUP_IM_VIEW_TYPE {
    }

    int mFrom = 0;
    RelativeLayout listChatContainer;
    /**
     * Count of messages the view believes are loaded: set from each loaded page and raised by one
     * per send or arrival. A reload in initChatSession asks for this many plus a page, e.g. 20
     * loaded and 3 arrived gives a request for 43.
     */
    int mCurrentCount;
    /**
     * Contents of messages whose image may not have loaded yet; onImageLoaded scrolls to the
     * bottom once per entry, then removes it.
     */
    Set<String> unLoadUrl = new HashSet<>();
    long mGroupId;
    VLListView mMessagesListView;
    MFTitle mfTitle;
    /**
     * Reset by freshChatData, so only one time label is forced per full rebuild.
     */
    boolean mHasShowtime;
    VLListHeaderCommon sessionListHeader;
    LoadingTipBox loadingTipBox;
    boolean isAttached = false;

    /**
     * Chooses the row types, the input functions and the title styling.
     */
    int viewType = IM_VIEW_NORMAL;
    VLActivity activity;
    int mFakeType;
    InputView inputView;

    MsgModel mMsgModel;

    GroupImModel mGroupImModel;

    /**
     * Set by pull-down refresh; freshChatData reads it to pick the commit type and to keep the
     * list when a page comes back empty.
     */
    boolean mIsLoadingMore;
    ImageView loadingView;

    /**
     * The order matters: initViews reads mMsgModel, and initData writes into mfTitle and
     * inputView, which initViews looks up.
     */
    public GroupImView(VLActivity activity, long groupId, String title, @GROUP_IM_VIEW_TYPE int viewType) {
        super(activity);
        this.activity = activity;
        this.viewType = viewType;
        mGroupImModel = WerewolfModel.instance.groupImModel();
        List<Long> groupIds = new ArrayList<>(1);
        groupIds.add(groupId);
        NotificationCenter.INSTANCE.addObserver(this);
        // Attaching to this view makes the inflated children its own, so the findViewById calls in
        // initViews can reach them.
        LayoutInflater.from(activity).inflate(R.layout.ww_group_im_view, this, true);
        mMsgModel = activity.getModel(MsgModel.class);
        initViews();
        initData(groupId, title);
        mGroupImModel.setImType(2);
    }


    /**
     * A group id of 0 closes the activity and loads nothing. Otherwise normal mode gets
     * take-photo, album, lock and emoji functions, and dialog mode shows only the emotion button.
     * The photo and album functions get this view as listener, so a chosen image returns through
     * onImageFunctionEvent.
     */
    void initData(long groupId, String title) {
        mGroupId = groupId;
        if (0 == mGroupId) {
            activity.finish();
        } else {
            mfTitle.setTitle(title);
            switch (viewType) {
                case IM_VIEW_NORMAL:
                    inputView.requestFunction(new TakePhotoFunction(activity, 2, mGroupId, this),
                            new AlbumFunction(activity, 2, mGroupId, this),
                            new LockFuction(),
                            new EmojiFuction());
                    break;
                case IM_VIEW_DIALOG:
                    inputView.showEmotionBnt();
                    break;
                default:
                    break;
            }
            initChatSession();
        }
    }

    /**
     * Requests from offset 0 enough rows to cover what is already shown plus one page; the answer
     * comes back through onGroupMessageLoaded.
     */
    private void initChatSession() {
        mGroupImModel.getMessageForGroup(mGroupId, 0, mCurrentCount + PER_COUNT);
    }

    /**
     * Anchors on the id of the first row, or 0 when the list is empty; the older page arrives
     * through onGroupHistoryMessagesArrived.
     */
    private void loadHistory() {
        List<GroupImMessage> imMessageEntries = mMessagesListView.getAllDatas();
        long firstMsgId = imMessageEntries == null || imMessageEntries.size() <= 0 ? 0 : imMessageEntries.get(0).getMsgId();
        mGroupImModel.getHistoryMessageForGroup(mGroupId, firstMsgId, PER_COUNT);
    }

    private void initViews() {
        loadingView = findViewById(R.id.iv_chat_loading);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ww_msg_vllist_loading);
        loadingView.startAnimation(animation);
        // Fallback: the spinner stops after 5000 ms even if no load callback has arrived to hide
        // it.
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.clearAnimation();
                loadingView.setVisibility(GONE);
            }
        }, 5 * 1000);
        inputView = findViewById(R.id.input_view);
        inputView.setTheme(0);
        inputView.setDismissView(findViewById(R.id.view_msg_chat_dismiss));
        inputView.setShouldShowKeyBoard(false);
        // Registers the input view for this layout's size changes, e.g. when the keyboard opens.
        setSizeChangedListener(inputView);
        sendMsgRegister();
        mMessagesListView = findViewById(R.id.lv_chat);
        mMessagesListView.listView().setDivider(null);
        // Dialog mode registers dialog row types; addNewMsg maps the normal chat types to these so
        // every row has a registered type.
        switch (viewType) {
            case IM_VIEW_NORMAL:
                mMessagesListView.registerType(VLChatMsgReceiveListViewType.class);
                mMessagesListView.registerType(VLChatMsgSendListViewType.class);
                break;
            case IM_VIEW_DIALOG:
                mMessagesListView.registerType(VLChatMsgReceiveDialogListViewType.class);
                mMessagesListView.registerType(VLChatMsgSendDialogListViewType.class);
                break;
            default://不可能
                break;
        }
        // Room invite rows are registered in both modes because addNewMsg passes them through
        // unchanged.
        mMessagesListView.registerType(VLRoomInvitMsgReceiveListViewType.class);
        mMessagesListView.registerType(VLRoomInvitMsgSendListViewType.class);
        // Pulling down marks a load-more, so the page that comes back commits with type 2 instead
        // of 1.
        sessionListHeader = new VLListHeaderCommon(1);
        sessionListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                mIsLoadingMore = true;
                loadHistory();
            }
        });
        sessionListHeader.setAddScrollEvent(new VLListView.VLListHeader.AddScrollEvent() {
            @Override
            public void onListViewScroll() {
                inputView.hideAllInput();
            }
        });
        mMessagesListView.setListHeader(sessionListHeader);
        // With TRANSCRIPT_MODE_NORMAL the ListView follows new rows only when the last row is
        // already visible.
        mMessagesListView.listView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        mMessagesListView.listView().setSelector(R.color.ww_transparent);
        mfTitle = findViewById(R.id.mf_title);
        listChatContainer = findViewById(R.id.rl_chat_container);
        mMsgModel.checkImUtlTokenDisable();
        // Normal mode gets a back button and a button that opens the tribe detail for mGroupId;
        // dialog mode only restyles the backgrounds.
        switch (viewType) {
            case IM_VIEW_NORMAL:
                mfTitle.setLeftBtn(R.drawable.ww_common_back, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
                mfTitle.setRightImageBtn(R.drawable.ww_tribe_info_icon, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TribeDetailActivity.navigateFrom(activity, mGroupId);
                    }
                });
                break;
            case IM_VIEW_DIALOG:
                listChatContainer.setBackgroundResource(R.color.ww_common_bg_default);
                mfTitle.setBackgroundResource(R.drawable.ww_group_im_dialog_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole list from entries. An empty page during a load-more leaves the list
     * untouched; an empty page otherwise clears it and commits with 2. Callers must pass every row
     * to keep, since the list is cleared first.
     */
    private void freshChatData(List<GroupImMessage> entries) {
        mHasShowtime = false;
        if (entries == null || entries.isEmpty()) {
            if (!mIsLoadingMore) {
                mMessagesListView.dataClear();
                mMessagesListView.dataCommit(2);
            }
            return;
        }
        mMessagesListView.dataClear();

        if (mIsLoadingMore) {
            addNewMsg(entries, 2);
        } else {
            addNewMsg(entries, 1);
        }
    }

    /**
     * Drops messages marked forbidden, given whether the sender is a friend. Expands each message
     * and remaps chat row types in dialog mode. Appends each row, then commits once with
     * refreshType: callers use 1 for new and first loads, 2 for history and 3 for arrivals while
     * scrolled up.
     */
    private void addNewMsg(List<GroupImMessage> entries, int refreshType) {
        for (ImMessage message : entries) {
            if (message.isForbidden(mMsgModel.isFriend(message.getUid()))) {
                continue;
            }
            message = ChatMessages.expandMessage(message);
            Class clazz = message.getListViewType();
            if (viewType == IM_VIEW_DIALOG) {
                if (clazz == VLChatMsgSendListViewType.class) {
                    clazz = VLChatMsgSendDialogListViewType.class;
                } else if (clazz == VLChatMsgReceiveListViewType.class) {
                    clazz = VLChatMsgReceiveDialogListViewType.class;
                }
            }
            addANewMessage(clazz, message);
        }
        mMessagesListView.dataCommit(refreshType);
    }


    /**
     * Blank text or text over 1000 characters only shows a warning. Otherwise the statistics are
     * reported, and only type 1 builds a JSON group message. That message is sent and passed to
     * the ImMsgSendCallBack observers; this view implements that callback and appends the row in
     * onImMsgSend.
     */
    private void sendMsgRegister() {
        inputView.setImInputEventListener(new InputView.ImInputEventListener() {
            @Override
            public void onClickSendBtn(int type, String content) {
                if (StringUtils.isBlank(content)) {
                    MFToast.showWarning(R.string.ww_send_message_null);
                } else if (content.length() > 1000) {
                    MFToast.showWarning(R.string.ww_send_message_too_long);
                } else {
                    if (WerewolfModel.instance.groupImModel().isInGroupIm()) {
                        // The reported id is the user's own tribe group from TribeGroupModel, not
                        // mGroupId, and falls back to 0 when that model or group is absent.
                        Types.STribeGroupMeta groupMeta = TribeGroupModel.instance == null ? null : TribeGroupModel.instance.getMyTribeGroup();
                        long groupId = groupMeta == null ? 0 : groupMeta.gid;
                        WereWolfStatistics.reportGroupIMAction(null, "speak_word", groupId);
                    }
                    SpeakFirstReport.reportSpeakFirstBehaviour(mGroupId);
                    StatisticsLogic.getInstance().reportEvent("v2_SendMessage_Message");
                    if (type == 1) {
                        GroupImMessage msg = GroupImMessage.createSendMsg(mGroupId, Types.TGroupMsgType.EGroupMsgTypeJson, content);
                        mGroupImModel.sendGroupMessage(msg);
                        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMsgSendCallBack.class).onImMsgSend(msg);
                    }
                }
            }

            @Override
            public void onInput() {
                mMessagesListView.scrollToEnd();
            }
        });
    }

    /**
     * Appends one row at the tail of the list together with its message id.
     */
    private void addANewMessage(Class clazz, ImMessage detailMessageEntry) {
        // the first message of any other type in a refresh shows its time
        if (detailMessageEntry.getMsgType() != 1 && detailMessageEntry.getMsgType() != 2 &&
                detailMessageEntry.getMsgType() != 600 &&
                detailMessageEntry.getMsgType() != 606) {
            if (!mHasShowtime) {
                mHasShowtime = true;
                detailMessageEntry.setShowTime(true);
            }
        }
        mMessagesListView.dataAddTail(clazz, detailMessageEntry, detailMessageEntry.getMsgId());
    }


    @Override
    public void onImMessageChanged() {
        // Any message change reloads the whole session.
        initChatSession();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // A fetched user profile triggers a delayed redraw of every row.
        if (null != baseInfo) {
            mMessagesListView.notifyDataSetChangedDelay();
        }
    }

    /**
     * Closes the upload box opened by onImageFunctionEvent. Queues the content so the list scrolls
     * once the image loads, then appends the message as a sent row.
     */
    @Override
    public void onSendImageSuccess(ImMessage entry) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        mFrom = 0;
        unLoadUrl.add(entry.getContent());
        onSendMessageCallback((GroupImMessage) entry);
        SpeakFirstReport.reportSpeakFirstBehaviour(((GroupImMessage) entry).groupId);
    }

    @Override
    public void onSendImageFail() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(R.string.ww_person_photo_upload_fail);
    }

    @Override
    public void onSendImageTimeOut() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(R.string.ww_photo_upload_timeout);
    }

    @Override
    public void onImMessageStatusChanged(Types.SSendMsgResult result, int status) {
        // Matches rows by message id against result.sn and updates only the first match; the limit
        // toast shows whether or not a row matched.
        List<ImMessage> msgs = mMessagesListView.getAllDatas();
        for (ImMessage msg : msgs) {
            if (msg.getMsgId() == result.sn) {
                msg.setStatus(status);
                mMessagesListView.notifyDataSetChanged();
                break;
            }
        }

        if (result.rescode == Types.ESendMsgResCode.SendMsgResCode_Limit){
            MakeFriendsApplication.showToast(Integer.valueOf(R.string.ww_msg_send_result_error));
        }
    }

    /**
     * Scrolls only for queued contents, and only once each, since the entry is removed afterwards.
     */
    @Override
    public void onImageLoaded(String url) {
        if (unLoadUrl.contains(url)) {
            mMessagesListView.scrollToBottom();
            unLoadUrl.remove(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (inputView != null) {
            inputView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onImMsgSend(final GroupImMessage msg) {
        onSendMessageCallback(msg);
    }

    /**
     * Shared by text, emotion and image sends. The count rises so later reloads still cover this
     * row. The time label shows when the list is empty or needShowTime says the gap from the last
     * row warrants it.
     */
    public void onSendMessageCallback(final GroupImMessage entry) {
        mCurrentCount++;
        List<ImMessage> entries2 = mMessagesListView.getAllDatas();
        if (entries2.isEmpty() || GroupImModel.needShowTime(entry, entries2.get(entries2.size() - 1))) {
            entry.setShowTime(true);
        }
        mFrom = 0;
        addNewMsg(Collections.<GroupImMessage>singletonList(entry), 1);
    }

    @Override
    public void onImDraft(long groupId, int fakeType, String draft) {
        // Restores the draft only when the type matches and the box is empty, so text already
        // typed is not overwritten.
        if (fakeType == mFakeType && inputView != null && FP.empty(inputView.getContent())) {
            inputView.setContent(draft);
        }
    }

    /**
     * An exception during touch dispatch is logged and the event is reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent = false;
        try {
            dispatchTouchEvent = super.dispatchTouchEvent(event);
        } catch (Exception ex) {
            LogFacade.exception(this, "dispatchTouchEvent Exception:%s", ex);
        }
        return dispatchTouchEvent;
    }

    @Override
    public void onImInitData() {
        initChatSession();
    }

    @Override
    public void onStart() {

    }

    /**
     * Clears IM push notices, asks for the saved draft (answered through onImDraft) and marks this
     * group as the open one.
     */
    @Override
    public void onResume() {
        PushReceiver.clearIm();
        inputView.onResume();
        mMsgModel.queryGroupDraft(mGroupId);
        mGroupImModel.setCurrentOpenGroup(mGroupId);
        PersonInfoStatisticHelper.setCurEntrance(3);
    }

    @Override
    public void onPause() {
        // Saves the current input as the group's draft so onResume can restore it.
        if (inputView != null) {
            inputView.onPause();
            mMsgModel.updateGroupDraft(mGroupId, inputView.getContent());
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Opening the view marks every message of the group as read.
        mGroupImModel.markAllMessageAsRead(mGroupId);
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // 0 means no group is open; this is done before the view leaves the window.
        clearCurrentOpenGroup();
        super.onDetachedFromWindow();
        isAttached = false;
    }

    public void clearCurrentOpenGroup(){
        mGroupImModel.setCurrentOpenGroup(0);
    }


    @Override
    public void onDestroy() {
        // Must be called, or NotificationCenter keeps delivering callbacks to this view.
        NotificationCenter.INSTANCE.removeObserver(this);
    }


    /**
     * Receives image data from the photo or album function and starts the upload. The loading box
     * is closed by the success, failure or timeout callback.
     */
    @Override
    public void onImageFunctionEvent(String data) {
        mGroupImModel.sendImageMessageTo(mGroupId, data);
        loadingTipBox = LoadingTipBox.showLoadingTipBox(activity, activity.getString(R.string.ww_uploading));
    }


    /**
     * Returns the input view's answer so the host can tell whether the press was consumed.
     */
    public boolean onBackPressed() {
        return inputView.onBackPressed();
    }

    @Override
    public void onUnreadMsgArrived(long reportId) {

    }

    /**
     * Each message is expanded and counted, and gets a time label when the list is empty or
     * needShowTime says so. It commits with 1 when the list is at its end, else 3, and its content
     * is queued for onImageLoaded.
     */
    @Override
    public void onGroupMessagesArrived(long groupId, List<GroupImMessage> msgs) {
        if (groupId != mGroupId)
            return;

        LogFacade.info(TAG, "OnChatImMsgArrived");
        List<ImMessage> messages = mMessagesListView.getAllDatas();
        if (msgs.size() > 0) {
            for (GroupImMessage msg : msgs) {
                msg = (GroupImMessage) ChatMessages.expandMessage(msg);
                mCurrentCount++;
                if (messages.isEmpty() || GroupImModel.needShowTime(msg, messages.get(messages.size() - 1))) {
                    msg.setShowTime(true);
                }
                if (mMessagesListView.hasScrollToEnd()) {
                    addNewMsg(Collections.<GroupImMessage>singletonList(msg), 1);
                } else {
                    addNewMsg(Collections.<GroupImMessage>singletonList(msg), 3);
                }
                unLoadUrl.add(msg.getContent());
            }
        }
    }

    /**
     * Stops the spinner and resets the header, then puts the current rows after the older page and
     * rebuilds. For example, 20 rows and 20 older messages become 40 rows, oldest first. An empty
     * page changes nothing.
     */
    @Override
    public void onGroupHistoryMessagesArrived(long groupId, List<GroupImMessage> entries) {
        if (groupId != mGroupId)
            return;

        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);
        sessionListHeader.reset();
        if (entries.size() > 0) {
            List<GroupImMessage> msgs = mMessagesListView.getAllDatas();
            if (msgs != null) {
                entries.addAll(msgs);
            }
            freshChatData(entries);
        }
    }

    /**
     * Finds the first row with the matching local id and sets success or failure. On success its
     * message id becomes removeDuplicate. Every row is cast to GroupImMessage.
     */
    @Override
    public void onSendResult(boolean success, long groupId, long localId, long removeDuplicate) {
        if (groupId != mGroupId)
            return;

        for (ImMessage msg : mMessagesListView.<ImMessage>getAllDatas()) {
            GroupImMessage groupMsg = (GroupImMessage) msg;
            if (groupMsg != null && groupMsg.localId == localId) {
                groupMsg.setStatus(success ? Message.MsgStatus.SEND_SUCCESS : Message.MsgStatus.SEND_FAIL);
                if(success){
                    groupMsg.setMsgId(removeDuplicate);
                }
                mMessagesListView.notifyDataSetChangedDelay();
                break;
            }
        }
    }

    /**
     * The page size becomes the new count, so the next reload asks for this many plus a page.
     */
    @Override
    public void onGroupMessageLoaded(long groupId, long minMsgId, long maxMsgId, List<GroupImMessage> msg) {
        if (groupId != mGroupId)
            return;

        mCurrentCount = msg.size();

        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);
        sessionListHeader.reset();
        freshChatData(msg);
    }

    /**
     * Builds a big-emotion message whose display text serves as the push title, then sends and
     * notifies exactly like a typed text message.
     */
    @Override
    public void onSendBigEmotionMessage(Types.SRoomEmotionConfig pEmotionConfig, int atUid) {

        GroupImMessage msg = GroupImMessage.createSendMsgWithPushTitle(mGroupId,
                MsgUtil.createBigEmotionMsg(pEmotionConfig, atUid), BigEmotionMessage.getDispText(pEmotionConfig));
        mGroupImModel.sendGroupMessage(msg);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMsgSendCallBack.class).onImMsgSend(msg);
    }
}
