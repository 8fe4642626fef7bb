/*
 * Shows an incoming friend request as an in-app toast with accept and ignore buttons. The
 * constructor fills the nickname and portrait from cached base info when it exists, and later
 * user-info notifications from NotificationCenter refresh them. The note line is built from the
 * message's JSON extra. Accept or ignore passes the message to RelationModel, may show a
 * confirmation, and dismisses, while cancel hands the message to MsgModel unless a PK game is
 * running. The static isEnableShowToast gates both display and confirmation on werewolf stage,
 * foreground state and the PK and top-rush flags.
 */
package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendToast extends SuperToast implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "NewFriendToast";
    /**
     * The view fields have no initializers because onCreateView assigns them; if that runs inside
     * the superclass constructor, an initializer here would run afterwards and wipe the value.
     */
    private TextView mNickName;
    private TextView mMessageInfo;
    private ImageView mPortait;

    private FriendMessage mFriendMessage;

    private Context mContext;

    public NewFriendToast(@NonNull Context context, FriendMessage msg) {
        super(context);
        // Registered before any lookup so that a fetch completing later still reaches
        // onUserBaseInfoFetchedNotification; removed again in onDismiss and onCancel.
        NotificationCenter.INSTANCE.addObserver(this);
        mContext = context;
        mFriendMessage = msg;
        // Cached info may be null; then this toast leaves the name and portrait unset until the
        // fetched notification arrives.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mFriendMessage.getUid());
        if (personBaseInfo != null) {
            updateInfo(personBaseInfo);
        }
        // Writes to mMessageInfo, so the views must already be bound by onCreateView once super
        // returns.
        updateFromType(mFriendMessage);
    }


    private void updateFromType(FriendMessage mFriendMessage) {
        String text = "";
        // The substring check only skips parsing when the key cannot be present; a missing or
        // non-integer value still throws JSONException, which is caught and leaves text empty.
        if (mFriendMessage.getExtra() != null && mFriendMessage.getExtra().contains("addFriendFrom")) {
            try {
                JSONObject extra = new JSONObject(mFriendMessage.getExtra());
                int addFriendFrom = extra.getInt("addFriendFrom");
                text = VLApplication.instance().getModel(RelationModel.class).getAddFriendFromToastTipByFromType(addFriendFrom);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: a tip T for the source type yields the literal prefix, then T, then the
        // resource note; an empty tip or a failed parse yields the resource note alone.
        text = FP.empty(text) ? mContext.getString(R.string.ww_str_new_friend_info) : "通过" + text + mContext.getString(R.string.ww_str_new_friend_info);
        mMessageInfo.setText(text);
    }

    /**
     * Null info is ignored, keeping whatever name and portrait were set before.
     */
    private void updateInfo(Types.SPersonBaseInfo info) {
        if (info != null) {
            mNickName.setText(info.nickname);
            Image.loadPortrait(info.portrait, mPortait);
        }
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflate) {
        View view = inflate.inflate(R.layout.ww_notify_new_msg_friend, null);
        // Touches on the container go to this toast's own OnTouchListener implementation.
        view.findViewById(R.id.ll_toast).setOnTouchListener(this);
        mNickName = (TextView) view.findViewById(R.id.tv_new_friend_notify_nick);
        mMessageInfo = (TextView) view.findViewById(R.id.tv_new_friend_notify_note);
        mPortait = (ImageView) view.findViewById(R.id.iv_new_friend_notify_portrait);
        view.findViewById(R.id.btn_new_friend_notify_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WereWolfStatistics.reportMessageCenterEvent("click_ok", "friend", mFriendMessage.getUid(), 1);
                RelationModel model = MakeFriendsApplication.instance().getModel(RelationModel.class);
                // If RelationModel is unavailable, the click does nothing: no request is sent and
                // the toast stays open.
                if (model != null) {
                    model.agreeFriend(mFriendMessage);
                    // The confirmation uses the same gate as display, so it is skipped in
                    // disallowed stages or while the app is in the background.
                    if (isEnableShowToast()) {
                        ToastUtil.show(mContext.getString(R.string.ww_str_agree_friend_request));
                    }
                    NewFriendToast.this.dismiss();
                }
            }
        });

        view.findViewById(R.id.btn_new_friend_notify_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WereWolfStatistics.reportMessageCenterEvent("click_miss", "friend", mFriendMessage.getUid(), 1);
                RelationModel model = MakeFriendsApplication.instance().getModel(RelationModel.class);
                // Mirrors the accept path but calls ignoreFriend and shows the ignore
                // confirmation.
                if (model != null) {
                    model.ignoreFriend(mFriendMessage);
                    if (isEnableShowToast()) {
                        ToastUtil.show(mContext.getString(R.string.ww_str_ignore_friend_request));
                    }
                    NewFriendToast.this.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Example: stage 5 with a live WerewolfModel gives false; stage 12 or -1 gives true only if
     * the app is in the foreground and neither PK gaming nor top rushing is active. A null
     * WerewolfModel.instance always yields false.
     */
    public static boolean isEnableShowToast() {
        boolean isEnable = false;
        boolean wwNotify = false;
        if (WerewolfModel.instance != null) {
            int stage = WerewolfModel.instance.getCurrentStage();
            LogFacade.info(TAG, "stage=" + stage);
            // werewolf game stages in which the toast may be shown
            switch (stage) {
                case 1:
                case 2:
                case 3:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 16:
                case 17:
                    wwNotify = true;
                    break;
            }
            // Any negative stage also allows the toast, in addition to the listed stages.
            if (stage < 0) {
                wwNotify = true;
            }
        }
        isEnable = wwNotify && !VLApplication.instance().isBackground() && !WerewolfBaseSuperToast.isPKGaming() && !WerewolfBaseSuperToast.isTopRushing();

        LogFacade.info(TAG, "isEnableShowNotify result =" + isEnable);
        return isEnable;
    }

    @Override
    protected void onDismiss() {
        LogFacade.info(TAG, "onDismiss");
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCancel() {
        LogFacade.info(TAG, "onCancel");
        MsgModel msgModel = VLApplication.instance().getModel(MsgModel.class);
        // Canceling passes the unanswered request to MsgModel.push, except while a PK game runs;
        // the observer is removed either way.
        if (msgModel != null && !WerewolfBaseSuperToast.isPKGaming()) {
            msgModel.push(mFriendMessage);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onRemove() {

    }

    @Override
    protected boolean canShow() {
        // The show statistic is reported only when this returns true.
        boolean canShow = isEnableShowToast();
        if (canShow) {
            WereWolfStatistics.reportMessageCenterEvent("show", "friend", mFriendMessage.getUid(), 1);
        }
        return canShow;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        updateInfo(info);
    }
}
