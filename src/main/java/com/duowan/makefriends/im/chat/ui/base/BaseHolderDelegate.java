/*
 * Shared helper that each chat message holder builds around its item view. It shows the timestamp
 * row, binds the sender's profile to the avatar, toggles the send-failure marker and sets left or
 * right alignment of the content. Build it only through create, which sets the fragment before the
 * views are looked up; the bind methods return early while the fragment is null. boundUid,
 * statusData and statusObserver persist across rebinds of a recycled holder, so observers left
 * from an earlier bind do not act on the current message.
 */
package com.duowan.makefriends.im.chat.ui.base;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.ImTimeStamp;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.statics.ImStatics;

public class BaseHolderDelegate {

    private View timestampLayout;
    private TextView timeText;
    private BaseSupportFragment fragment; private LinearLayout contentLayout;

    private IImLogic imLogic;
    private IPersonal personal;

    /**
     * Last uid passed to bindUserInfo. Each call registers a new user-info observer that stays
     * attached, so older observers compare against this value and ignore updates that are no
     * longer for the bound uid.
     */
    private long boundUid;
    /**
     * The status source and observer from the last bindSendStatus, kept so the next call can
     * detach the old observer before attaching a new one.
     */
    private SafeLiveData<Integer> statusData;
    private Observer statusObserver;

    /**
     * Sets the fragment before bindViews; the later bind calls depend on it and return early if it
     * is null.
     */
    public static BaseHolderDelegate create(View rootView, BaseSupportFragment fragment) {
        BaseHolderDelegate delegate = new BaseHolderDelegate();
        delegate.fragment = fragment;
        delegate.bindViews(rootView);
        return delegate;
    }

    private void bindViews(View rootView) {
        timestampLayout = rootView.findViewById(R.id.im_timestamp_layout);
        timeText =  (TextView) rootView.findViewById(R.id.tv_msg_chat_time);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.im_item_content);
        personal = Transfer.getImpl(IPersonal.class);
    }

    public void bindUserInfo(final BaseMsgHolder holder, final AvatarFrameHead avatar, final long uid) {
        if (fragment == null) {
            return;
        }
        boundUid = uid;
        // uid 10 gets no profile lookup and no profile click. BaseReceivedHolder shows a fixed
        // logo for it instead.
        if (uid != 10L) {
            // Applies an already cached profile at once, so the avatar and name are filled before
            // the observer fires.
            if (personal.getUserInfo(uid).getValue() != null) {
                UserInfo userInfo = personal.getUserInfo(uid).getValue();
                holder.onUserInfo(userInfo);
                if (userInfo != null) {
                    avatar.loadAvatarFrame(fragment, userInfo.uid, userInfo.portrait);
                }
            }
            personal.getUserInfo(uid).observe(fragment, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    // Example: the holder is bound to uid 5 and then recycled for uid 7. The uid 5
                    // observer still fires, but it returns here because boundUid is now 7.
                    if (boundUid != uid) {
                        return;
                    }
                    onUserInfoChanged((UserInfo) o);
                }

                public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                    holder.onUserInfo(userInfo);
                    if (userInfo != null) {
                        avatar.loadAvatarFrame(fragment, userInfo.uid, userInfo.portrait);
                    }
                }
            });
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != 10L) {
                    Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(fragment, uid);
                    ImStatics.getInstance().reportGame("header_click", uid, null, null);
                }
            }
        });
    }

    /**
     * The text is formatted even when the row is hidden; visibility alone decides whether it
     * shows.
     */
    public void setTimestamp(boolean visible, long msgTimeSec) {
        timestampLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        timeText.setText(ImTimeStamp.formatTime(msgTimeSec));
    }

    public void bindSendStatus(final View view, final ImMessage message) {
        if (view == null || fragment == null) {
            return;
        }
        if (imLogic == null) {
            imLogic = Transfer.getImpl(IImLogic.class);
        }
        // Detaches the observer of the message this view showed before. Without it, a recycled row
        // would keep following the old message's status.
        if (statusData != null && statusObserver != null) {
            statusData.removeObserver(statusObserver);
        }
        statusData = null;
        statusObserver = null;
        // A null status leaves the marker's visibility as it was, but the retry click below is
        // still installed.
        SafeLiveData<Integer> status = imLogic.getSendMsgStatus(message.msgId);
        if (status != null) {
            statusData = status;
            statusObserver = new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    onStatusChanged((Integer) o);
                }

                public void onStatusChanged(@Nullable Integer integer) {
                    // A status of 0 hides the marker; any other value shows it.
                    if (integer.intValue() == 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            status.observe(fragment, statusObserver);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker resends the same message object through the IM logic.
                imLogic.send(message);
                MFToast.show("重新发送中...");
            }
        });
    }

    /**
     * 是否靠右。设置内容区域的对齐方式。
     */
    public void setAlignRight(boolean isSend) {
        contentLayout.setGravity(isSend ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

}
