/*
 * Shows an add-friend prompt in a chat with one peer and keeps it in step with friend events.
 * Construction inflates the layout, binds views, subscribes to Transfer and draws the state while
 * chatUid is still 0. setUid then stores the real peer, redraws, and wires both clickable views to
 * one listener that sends the request. refreshState picks a waiting or an adding look from
 * IFriend's record of earlier requests and hides the whole view when no prompt applies.
 * Become-friend and remove-friend callbacks hide or redraw the view, and detaching from the window
 * ends the subscription.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.friend.Constants;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.im.R;

public class AddFriendGuideView extends LinearLayout implements IFriendCallBack.BecomeFriendNotify, IFriendCallBack.RemoveFriendCallback, IFriendCallBack.RemoveFriendNotify {

    /**
     * Friend service looked up once in init; every state check and the add request go through it.
     */
    IFriend friend;

    @BindView(R.id.ll_add_friend)
    RelativeLayout llAddFriend;
    @BindView(R.id.btn_add_friend_waiting)
    Button btnAddFriendWaiting;
    /**
     * Found by findViewById in init rather than by the binding, so it is set only after the layout
     * is inflated.
     */
    Button addFriendButton;
    long chatUid;
    boolean fromMatch;

    public AddFriendGuideView(Context context) {
        this(context, null);
    }

    public AddFriendGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddFriendGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        inflate(context, R.layout.im_layout_add_friend_guide, this);
        ButterKnife.bind(this);
        // Registers for the friend callbacks this class implements; it pairs with the unsubscribe
        // in onDetachedFromWindow.
        Transfer.subscribe(this);
        friend = Transfer.getImpl(IFriend.class);
        addFriendButton = (Button) findViewById(R.id.btn_add_friend);
        // Runs while chatUid is still 0, so the first drawing reflects uid 0 until setUid is
        // called.
        refreshState();
    }

    private void refreshState() {
        if (friend.hadSendAddRequestBefore(chatUid)) {
            llAddFriend.setBackgroundResource(R.drawable.im_msg_chat_addfriend_waiting);
            addFriendButton.setVisibility(GONE);
            btnAddFriendWaiting.setVisibility(VISIBLE);
            // Disabling the container in the waiting look keeps a click on it from sending another
            // request.
            llAddFriend.setEnabled(false);
        }
        else {
            llAddFriend.setBackgroundResource(R.drawable.im_msg_chat_addfriend_adding);
            addFriendButton.setVisibility(VISIBLE);
            btnAddFriendWaiting.setVisibility(GONE);
        }
        // The inner container is always made visible; whether anything shows is decided by this
        // view's own visibility just below.
        llAddFriend.setVisibility(VISIBLE);
        // uid 10, friends and the user himself get no add-friend guide
        if (chatUid == 10L || friend.isFriend(chatUid) || Transfer.getImpl(ILogin.class).getMyUid() == chatUid) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the peer, redraws, and installs click handling; calling it again replaces both
     * listeners with ones bound to the new uid.
     */
    public void setUid(final long uid) {
        chatUid = uid;
        refreshState();
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blacklisted peer gets a warning toast and no request, and the view keeps its
                // adding look.
                if(friend.isInBlack(uid)) {
                    MFToast.showWarning("好友请求失败，对方在您黑名单中");
                    return;
                }
                // The UI switches to the waiting look at once, without waiting for a reply,
                // matching what refreshState draws once hadSendAddRequestBefore reports true.
                friend.addFriend(uid, friend.getAddFriendFromTypeByUid(uid));
                llAddFriend.setEnabled(false);
                llAddFriend.setBackgroundResource(R.drawable.im_msg_chat_addfriend_waiting);
                addFriendButton.setVisibility(GONE);
                btnAddFriendWaiting.setVisibility(VISIBLE);
            }
        };
        llAddFriend.setOnClickListener(listener);
        addFriendButton.setOnClickListener(listener);
    }

    public void setFromMatch(boolean fromMatch) {
        this.fromMatch = fromMatch;
    }

    @Override
    public void onBecomeFriend(FriendMsg friendMsg) {
        SLog.info("AddFriendGuideView", "onBecomeFriend %s , chatUid %s", friendMsg.uid, chatUid);
        // Only an event for this chat's peer hides the view; events for other uids are logged and
        // ignored.
        if (chatUid == friendMsg.uid) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

    @Override
    public void onRemoveFriend(long targetUid) {
        // Both removal callbacks redraw for chatUid whatever targetUid is, so the prompt can
        // return once the peer is no longer a friend.
        refreshState();
    }

    @Override
    public void onRemoveFriend(Constants.TRelationResponseCode code, long targetUid) {
        refreshState();
    }
}
