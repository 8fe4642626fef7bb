/*
 * A bar in a chat screen that lets the user send a friend request to the other person. init
 * inflates the layout, binds the views and gives the row and its button the same click listener.
 * setUid must be called before any click, because the listener reads uid. setUid chooses between
 * the "adding" and "waiting" looks by checking RelationModel.addFrindSendList, and hides the whole
 * bar for uid 10, for existing friends and for the user's own uid. A click sends the request,
 * reports statistics and switches the bar to the waiting look, unless the peer is on the
 * blacklist.
 */
package com.duowan.makefriends.msg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;

import nativemap.java.NativeMapModel;

/**
 * message加好友导航
 */
public class AddFriendGuideView extends LinearLayout {

    /**
     * Chooses entrance code 16 instead of 15 in reportAddFriendEvent. It defaults to false until
     * setFromMatch is called.
     */
    boolean isFromMatch; // 是否是匹配流程进来的聊天

    /**
     * Looked up with findViewById in init; this field is not filled by the ButterKnife binding.
     */
    Button btnAddFriendGuide;
    @BindView(R.id.ll_add_friend)
    RelativeLayout llAddFriend;
    @BindView(R.id.btn_add_friend_waiting)
    Button btnAddFriendWaiting;

    MsgModel msgModel;
    RelationModel relationModel;
    /**
     * Stays 0 until setUid is called, and the click listener sends its request to this value.
     */
    long uid;

    public AddFriendGuideView(Context context) {
        super(context);
        init(context);
    }

    public AddFriendGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddFriendGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_layout_add_friend_guide, this);
        // Fills llAddFriend and btnAddFriendWaiting; this must happen before the listener is
        // attached to llAddFriend below.
        ButterKnife.bind(this);
        btnAddFriendGuide = (Button) findViewById(R.id.btn_add_friend);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blacklisted peer gets an error toast, and no request is sent and no statistics
                // are reported.
                if (relationModel.isInBlack(uid)) {
                    MFToast.showError(R.string.ww_person_add_friend_send_fail1);
                    return;
                }

                reportAddFriendEvent();
                // Sends an empty message together with the source type that RelationModel has
                // recorded for this uid.
                relationModel.addFriend(uid, "",  relationModel.getAddFriendFromTypeByUid(uid));
                // Disabling the row and hiding the add button stop a second request from being
                // sent from this bar.
                llAddFriend.setEnabled(false);
                llAddFriend.setBackgroundResource(R.drawable.ww_msg_chat_addfriend_waiting);
                btnAddFriendGuide.setVisibility(GONE);
                btnAddFriendWaiting.setVisibility(VISIBLE);
                WerewolfStaticsHelper.reportCommonImEvent("add_friend", uid)
                        .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(uid))
                        .report();
            }
        };
        llAddFriend.setOnClickListener(listener);
        btnAddFriendGuide.setOnClickListener(listener);
        // Both models are fetched after the listener is built; this works because the listener
        // only reads relationModel when it is clicked.
        relationModel = VLApplication.instance().getModel(RelationModel.class);
        msgModel = VLApplication.instance().getModel(MsgModel.class);
    }


    public void setUid(long uid) {
        this.uid = uid;
        // A uid whose request has already been sent opens directly in the disabled waiting look.
        if (VLApplication.instance().getModel(RelationModel.class).addFrindSendList.contains(uid)) {
            llAddFriend.setBackgroundResource(R.drawable.ww_msg_chat_addfriend_waiting);
            btnAddFriendGuide.setVisibility(GONE);
            btnAddFriendWaiting.setVisibility(VISIBLE);
            llAddFriend.setEnabled(false);
        } else {
            llAddFriend.setBackgroundResource(R.drawable.ww_msg_chat_addfriend_adding);
            btnAddFriendGuide.setVisibility(VISIBLE);
            btnAddFriendWaiting.setVisibility(GONE);
        }


        llAddFriend.setVisibility(View.VISIBLE);

        // Decides whether the whole bar is shown, after the row's look has been set. Uid 10, an
        // existing friend and the user's own uid all hide it.
        if (uid == 10 || relationModel.isFriend(uid)
                || uid == NativeMapModel.myUid()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void reportAddFriendEvent(){
        if (isFromMatch) {
            // The entrance must be set before reportAddFriendEvent so that the report carries it.
            PKStaticsHelper.setCurEntrance(16);
        } else {
            PKStaticsHelper.setCurEntrance(15);
        }
        PKStaticsHelper.reportAddFriendEvent("add_friend",uid).appendKeyValue("page_id","0").report();
    }

    public void setFromMatch(boolean fromMatch) {
        isFromMatch = fromMatch;
    }
}
