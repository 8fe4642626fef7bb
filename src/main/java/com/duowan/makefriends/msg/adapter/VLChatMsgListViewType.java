/*
 * Builds and binds chat-message rows for a VLListView. onViewCreate inflates a shared row shell,
 * mirrors it to the right when isLeft() is false, and inserts the subclass's getSpecialView into
 * the content frame. It stores the looked-up views in a ChatMsgHolder set as the row's tag.
 * onViewUpdate fills the portrait and nickname, wires portrait taps to the profile page, pads the
 * last row, shows the time label and then calls viewUpdateSpecial. Subclasses reuse
 * initContentView, setContent and initAction for rich text and long-press menus; setContent reads
 * the listView field, which is only set once onViewCreate has run.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.groupim.GroupImDialog;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.richtext.EmoticonResolver;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.msg.richtext.WebResolver;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.pkgame.widget.PKDecorateHead;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.androidlib.util.sdk.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public abstract class VLChatMsgListViewType implements VLListView.VLListViewType<ImMessage> {

    /**
     * Long-press modes for initAction: ACTION_ONLY_DELETE goes straight to MsgUtil.delMsg,
     * ACTION_COPY_DELETE opens a copy/delete dialog; any other value does nothing but still
     * consumes the long press.
     */
    protected static final int ACTION_ONLY_DELETE = 1;
    protected static final int ACTION_COPY_DELETE = 2;
    /**
     * Assigned on every onViewCreate; setContent's image click handler reads the whole message
     * list from it.
     */
    private VLListView listView;

    /**
     * The layout's default child order puts the portrait first. For right-aligned rows the main
     * container is rebuilt as the time/content column first and the portrait second, with RIGHT
     * gravity on the container, the nickname and the special view. In both branches the special
     * view goes into holder.content at wrap-content size, and the holder becomes the row tag that
     * onViewUpdate reads back.
     */
    @Override
    public View onViewCreate(VLListView adapter, int type, LayoutInflater inflater, ImMessage itemData,
            Object args) {
        this.listView = adapter;
        View msgView = inflater.inflate(R.layout.ww_item_base_chat_msg, null);
        LinearLayout contentMain = (LinearLayout) msgView.findViewById(R.id.ll_msg_chat_main);
        LinearLayout timeContent = (LinearLayout) msgView.findViewById(R.id.fl_chat_msg_content_layout);
        ChatMsgHolder holder = new ChatMsgHolder();
        holder.userNick = (TextView) msgView.findViewById(R.id.tv_msg_name);
        holder.timeStamp = (TextView) msgView.findViewById(R.id.tv_msg_chat_time);
        holder.timeView = msgView.findViewById(R.id.rl_msg_chat_time);
        holder.portrait = (PKDecorateHead) msgView.findViewById(R.id.iv_chat_msg_portrait);
        holder.content = (FrameLayout) msgView.findViewById(R.id.fl_chat_msg_content);
        View view = getSpecialView(inflater);
        if (!isLeft()) {
            // Children must be detached before re-adding, because Android throws if a view that
            // still has a parent is added again; re-adding timeContent then the portrait swaps
            // their order.
            contentMain.removeAllViews();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentMain.getLayoutParams();
            lp.gravity = Gravity.RIGHT;
            contentMain.setLayoutParams(lp);
            contentMain.addView(timeContent);
            contentMain.addView(holder.portrait);
            holder.userNick.setGravity(Gravity.RIGHT);
            FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp0.gravity = Gravity.RIGHT;
            holder.content.addView(view, lp0);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.content.addView(view, lp);
        }
        msgView.setTag(holder);
        return msgView;
    }

    /**
     * Reads GroupImDialog's static isShowing flag; the dialog subclasses return true instead,
     * which turns portrait taps into a toast rather than profile navigation.
     */
    protected boolean isMessageDialog(){
        return GroupImDialog.isShowing;
    }

    /**
     * A null message leaves the recycled row untouched. Received rows look up the sender's base
     * info by uid; sent rows use the current user's own info. The nickname is shown only for group
     * messages, and it and the portrait head data are written only when the info lookup returns
     * non-null.
     */
    @Override
    public void onViewUpdate(VLListView listView, final int position, final View msgView, final ImMessage data,
            Object obj) {
        if (data == null){
            return;
        }

        final ChatMsgHolder holder = (ChatMsgHolder) msgView.getTag();
        Types.SPersonBaseInfo personInfo;
        if (isLeft()) {
            VLApplication.instance().getModelManager();
            personInfo = VLModelManager.getModel(PersonModel.class).getPersonBaseInfo(data.getUid());
        } else {
            VLApplication.instance().getModelManager();
            personInfo = VLModelManager.getModel(PersonModel.class).getMyPersonBaseInfo();
        }

        if (data.isGroup()) {
            holder.userNick.setVisibility(View.VISIBLE);
        } else {
            holder.userNick.setVisibility(View.GONE);
        }
        holder.portrait.setVisibility(View.VISIBLE);
        if (personInfo != null) {
            holder.portrait.setHeadData(personInfo.portrait, personInfo.uid, data.isGroup());
            if (holder.userNick.getVisibility() == View.VISIBLE) {
                holder.userNick.setText(personInfo.nickname);
            }
        }

        // Messages whose uid is 10 get no portrait click listener here.
        if (data.getUid() != 10) {
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isMessageDialog()) {
                        // While in group IM, the tap is reported with the user's tribe group gid,
                        // or 0 when there is no tribe group.
                        if (WerewolfModel.instance.groupImModel().isInGroupIm()){
                            Types.STribeGroupMeta tribeGroupMeta = TribeGroupModel.instance.getMyTribeGroup();
                            WereWolfStatistics.reportGroupIMAction(null,"click_menber_header",tribeGroupMeta != null? tribeGroupMeta.gid : 0);
                        }
                        if (data.isSendByMe()) {
                            PersonInfoActivity.navigateFrom(msgView.getContext(), MakeFriendsApplication.instance().getModel(PersonModel.class).myUid());
                        } else {
                            PersonInfoActivity.navigateFromIMHead(msgView.getContext(), data.getUid());
                            WerewolfStaticsHelper.reportCommonImEvent("header_click", data.getUid()).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(data.getUid())).report();
                        }
                    } else {
                        ToastUtil.show(R.string.ww_match_group_race_make_team_tip_person);
                    }
                }
            });
        }
        // Rows are recycled across positions, so padding is set both ways: only the last row gets
        // 15dp bottom padding. With 8 messages, position 7 is padded and positions 0 to 6 are
        // reset to 0.
        int size = listView.getAllDatas().size();
        if (size - 1 == position) {
            msgView.setPadding(0,0,0, DimensionUtil.dipToPx(listView.getContext(), 15));
        } else {
            msgView.setPadding(0,0,0,0);
        }
        msgView.setTag(holder);
        handleTimeLabel(holder, data);
        viewUpdateSpecial(data, msgView, holder);
        // The content frame's long press deletes directly; subclasses set their own long press on
        // inner views through initAction.
        holder.content.setLongClickable(true);
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MsgUtil.delMsg(v, data);
                return true;
            }
        });
    }

    /** 根据不同的类型显示不同的长按动作*/
    protected void initAction(View view, int actionType, final ImMessage message) {
        // For ACTION_COPY_DELETE the dialog's result index 0 copies the message content to the
        // clipboard and any other index deletes it. Group messages are deleted through the group
        // IM model by groupId and msgId, others through MsgModel by uid, msgId and fake type.
        // After either deletion both change observers are notified so the chat list and
        // recent-message notification refresh, then a toast confirms.
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (actionType == ACTION_ONLY_DELETE) {
                    MsgUtil.delMsg(v, message);
                } else if (actionType == ACTION_COPY_DELETE) {
                    final Context context = v.getContext();
                    SelectDialog dialog = new SelectDialog(context);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add(R.string.ww_copy);
                    list.add(R.string.ww_delete_msg);

                    dialog.showSelectDialog(R.string.ww_msg_list_title, list, new VLResHandler(0) {

                        @Override
                        protected void handler(boolean resFromServer) {
                            // The chosen item's index is the second element of the handler's param
                            // array; 0 is the first list entry, copy.
                            int result = ((Integer)((Object[])param())[1]);
                            if (result == 0) {
                                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(message.getContent());
                                MFToast.showOK(context, R.string.ww_msg_already_copy);
                            }else {
                                if (message.isGroup()){
                                    // isGroup() is relied on to mean the object is a
                                    // GroupImMessage; otherwise this cast throws
                                    // ClassCastException.
                                    GroupImMessage groupImMessage = (GroupImMessage) message;
                                    WerewolfModel.instance.groupImModel().deleteGroupMessage(groupImMessage.groupId,groupImMessage.getMsgId(),new VLResHandler() {
                                        @Override
                                        protected void handler(boolean resFromServer) {
                                            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageChanged.class).onImMessageChanged();
                                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                                            MFToast.showOK(context, R.string.ww_msg_already_delete);
                                        }
                                    });
                                } else {
                                    VLApplication.instance().getModel(MsgModel.class).removeImMessage(message.getUid(), message.getMsgId(), message.getFakeType(), new VLResHandler() {

                                        @Override
                                        protected void handler(boolean resFromServer) {
                                            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageChanged.class).onImMessageChanged();
                                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                                            MFToast.showOK(context, R.string.ww_msg_already_delete);
                                        }
                                    });
                                }
                            }
                        }

                    });
                }
                return true;
            }
        });
    }

    /**
     * The time row is hidden unless the message is flagged to show time; its text comes from
     * TimeUtil.getTimeTips on the send time.
     */
    private void handleTimeLabel(ChatMsgHolder holder, ImMessage msg) {
        if (msg.isShowTime()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeStamp.setText(TimeUtil.getTimeTips(msg.getSendTime()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses cache the returned wrapper in a view tag, so this wrapper and its resolvers are
     * built once per recycled view.
     */
    protected RichTextWrapper initContentView(RichTextView textView, ImMessage msg) {
        RichTextWrapper content = new RichTextWrapper(textView);
        // 图文混排的图片，表情相关解析
        content.addResolver(ImageResolver.class, EmoticonResolver.class, WebResolver.class);
        return content;
    }

    /**
     * Tapping an image collects every image URL in the list, in list order, and opens the viewer
     * at this message's image. With messages [text, image A, text, image B (this one)], imageList
     * is [A, B] and select is 1. If no msgId matches, select stays 0.
     */
    protected void setContent(final RichTextWrapper richTextWrapper, final ImMessage message) {
        richTextWrapper.setOnRichTextListener(ImageResolver.class, new RichTexts.RichTextClickListener() {
            @Override
            public void onRichTextClick() {
                List<ImMessage> datas = (List) listView.getAllDatas();

                ArrayList<String> imageList = new ArrayList<String>();
                int select = 0;
                for (ImMessage msg : datas) {
                    String url = MsgUtil.getImageUrl(msg.getContent());
                    if (url != null) {
                        if (message.getMsgId() == msg.getMsgId()) {
                            select = imageList.size();
                        }
                        imageList.add(url);
                    }
                }
                PhotoUtil.visitMultiPhotoViewer(richTextWrapper.getContext(), imageList, select);
            }
        });
        richTextWrapper.setText(message.getContent());
    }

    /**
     * The room id is built from sid and ssid; the uid's portrait URL is passed along, or an empty
     * string when that user's base info is not available.
     */
    protected void visitRoom(Context context, long sid, long ssid, long uid) {
        Types.SRoomId roomId = new Types.SRoomId();
        roomId.sid = sid;
        roomId.ssid = ssid;

        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        String imgUrl = "";
        if (info != null) {
            imgUrl = info.portrait;
        }

        RoomChatActivity.navigateFrom(context, roomId, imgUrl);
    }

    /**
     * Called once per created row; the result is placed inside holder.content.
     */
    protected abstract View getSpecialView(LayoutInflater inflater);

    /**
     * Called at the end of every onViewUpdate, after the shared portrait, nickname, padding and
     * time label are bound.
     */
    protected abstract void viewUpdateSpecial(ImMessage data, View msgView, ChatMsgHolder holder);

    /**
     * True selects the left layout and a sender lookup by uid; false mirrors the row and uses the
     * current user's own info.
     */
    protected abstract boolean isLeft();


    /**
     * Cached view references stored as the row's tag by onViewCreate; holder.content's own tag is
     * left free for subclass caches.
     */
    static class ChatMsgHolder {
        protected View timeView;
        protected TextView timeStamp;
        protected PKDecorateHead portrait;
        protected FrameLayout content;
        protected TextView userNick;
    }

}
