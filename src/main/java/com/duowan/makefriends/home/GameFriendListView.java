/*
 * Shows a horizontal strip of the user's friends, chat contacts and game contacts who are online
 * or in a game. doRefresh fills dataMap (uid to ItemData) and sends one online-status request.
 * onlineStatusUpdate drops anyone not online or in game, tells the Callback whether anyone is
 * left, and asks for each remaining person's info. onPersonInfo fills that info in, and checkData
 * hands the map to the adapter once every entry has both a status and a person info. The refreshed
 * flag makes the view ignore status replies once a round has been answered; the view gets these
 * callbacks through NotificationCenter from construction until it is detached.
 */
package com.duowan.makefriends.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * The three interfaces are answered by NotificationCenter dispatch, which only reaches this view
 * after init registers it as an observer.
 */
public class GameFriendListView extends RecyclerView implements Callbacks.OnResetDataCallback, PersonCallBack.OnPersonInfoListener, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback {

    private GameFriendAdapter adapter;
    private HomeModel homeModel = HomeModel.instance;
    /**
     * Copy of the home model's chat uids, cleared and refilled on every doRefresh.
     */
    private List<Long> chatUids = new ArrayList<>();
    private RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
    /**
     * State shared by all three callbacks: doRefresh adds entries, onlineStatusUpdate removes
     * offline ones, onPersonInfo completes the rest.
     */
    private Map<Long, ItemData> dataMap = new HashMap<>();
    private int onlineCount = 0;
    /**
     * Set only when a status request is actually sent, so it is the listener for the round that is
     * in flight.
     */
    Callback callback = null;
    private ActionInterval flushDuration = new ActionInterval(10000);

    public GameFriendListView(Context context) {
        super(context);
        init(context);
    }

    public GameFriendListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameFriendListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onResetData() {
        if (dataMap != null) {
            dataMap.clear();
        }
        // An empty map counts as complete in checkData, so a reset pushes an empty list to the
        // adapter if one exists.
        checkData(dataMap);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the addObserver in init; after this, no status or person-info callbacks reach
        // the view.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Slides the view in from one screen width to the right to its resting position.
     */
    ObjectAnimator transAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, DimensionUtil.getScreenWidth(), 0);

    /**
     * The caller's callback is captured and passed on after a 1000 ms delay, not stored until
     * doRefresh sends a request.
     */
    public void refresh(Callback callback) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                doRefresh(callback);
            }
        }, 1000);
    }

    public void changeToVisible() {
        // The slide-in only plays on the change from hidden to visible, so repeated calls while
        // shown do nothing.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            transAnimator.setDuration(500);
            transAnimator.start();
        }
    }

    private void doRefresh(Callback callback) {
        // The adapter and a horizontal LinearLayoutManager are set up lazily on the first refresh,
        // or again if the adapter was cleared.
        if (adapter == null || getAdapter() == null) {
            adapter = new GameFriendAdapter();
            setAdapter(adapter);
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        dataMap.clear();
        // type 0: friend, 1: met in game, 2: chatted
        for (long uid : relationModel.getFriensUidList()) {
            ItemData info = new ItemData(0);
            dataMap.put(uid, info);
        }
        chatUids.clear();
        chatUids.addAll(homeModel.getChatUids());
        // Friends are skipped here, so they keep type 0; blocked users and the user's own uid are
        // never added from chats.
        for (long uid : chatUids) {
            if (!relationModel.isFriend(uid) && !relationModel.isInBlack(uid) && uid != NativeMapModel.myUid()) {
                ItemData info = new ItemData(2);
                dataMap.put(uid, info);
            }
        }
        List<Long> gameUids = new ArrayList<>();
        gameUids.addAll(homeModel.getGameUids());
        for (long uid : gameUids) {
            // The containsKey check gives chat entries priority: a uid in both the chat and game
            // lists stays type 2.
            if (!relationModel.isInBlack(uid) && !relationModel.isFriend(uid) && uid != NativeMapModel.myUid() && !dataMap.containsKey(uid)) {
                ItemData info = new ItemData(1);
                dataMap.put(uid, info);
            }
        }
        List<Long> uidList = new ArrayList<Long>();
        uidList.addAll(dataMap.keySet());
        // With nobody to check, the callback is told at once and no request goes out; this
        // callback is used without a null check.
        if (FP.empty(uidList)) {
            callback.isNoGameFriend(true);
        } else {
            // Reopens onlineStatusUpdate for the reply to this request.
            refreshed = false;
            OnlineModel.instance.sendOnlineGetUserStatusReq(uidList);
            onlineCount = 0;
            this.callback = callback;
        }
    }


    private void init(Context context) {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onPersonInfo(Types.TResponseCode result, Types.SPersonInfo personInfol) {
        // Replies for uids no longer in dataMap, such as those removed as offline, are ignored.
        if (result == Types.TResponseCode.kRespOK && personInfol != null) {
            if (dataMap.get(personInfol.uid) != null) {
                dataMap.get(personInfol.uid).personInfol = personInfol;
                checkData(dataMap);
            }
        }
    }

    /**
     * Complete means each entry has both onlineStatus and personInfol; one missing field on any
     * entry holds the list back.
     */
    private void checkData(Map<Long, ItemData> dataMap) {
        boolean complete = true;
        for (Map.Entry<Long, ItemData> entry : dataMap.entrySet()) {
            if (entry.getValue().onlineStatus == null || entry.getValue().personInfol == null) {
                complete = false;
                break;
            }
        }
        // Before the first doRefresh there is no adapter, so nothing is shown even when the data
        // is complete.
        if (complete && adapter != null) {
            refreshed = true;
            adapter.setData(dataMap.values());
            onlineCount = 0;
        }
    }


    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> userOnlineStatusList, int originStatus) {
        // Only the first reply after doRefresh is used; once refreshed is set, later status
        // updates are dropped.
        if (refreshed) {
            return;
        }
        for (Types.SUserOnlineStatus onlineStatus : userOnlineStatusList) {
            // Example: for replies A online and B offline, A keeps its status and B is removed. A
            // uid left out of the reply stays in the map with a null status.
            if (dataMap.get(onlineStatus.uid) != null && (onlineStatus.online || onlineStatus.inGame)) {
                dataMap.get(onlineStatus.uid).onlineStatus = onlineStatus;
                onlineCount ++;
            } else {
                dataMap.remove(onlineStatus.uid);
            }
        }
        if (!FP.empty(dataMap)) {
            PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
            // Each person-info reply arrives later through onPersonInfo, which then calls
            // checkData.
            for (long uid : dataMap.keySet()) {
                personModel.getPersonInfo(uid);
            }
            // refreshed is set only when a callback exists; without one, later status replies are
            // still handled.
            if (callback != null) {
                refreshed = true;
                callback.isNoGameFriend(false);
            }
        } else {
            if (callback != null) {
                refreshed = true;
                callback.isNoGameFriend(true);
            }
        }
    }

    /**
     * True once a status reply or a complete data set has been handled; doRefresh resets it to
     * false.
     */
    boolean refreshed = false;

    /**
     * Binds one ItemData to a fixed-width card and opens a chat with that person on click.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImageView;
        TextView nameTextView;
        TextView ageTextView;
        TextView statusTextView;
        TextView typeTextView;
        ImageView genderImageView;

        /**
         * Kept from the last update so the click handler knows whose chat to open.
         */
        Types.SPersonInfo personInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            headerImageView = (ImageView) itemView.findViewById(R.id.iv_header);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
            ageTextView = (TextView) itemView.findViewById(R.id.tv_age);
            typeTextView = (TextView) itemView.findViewById(R.id.tv_type);
            statusTextView = (TextView) itemView.findViewById(R.id.tv_status);
            genderImageView = (ImageView) itemView.findViewById(R.id.iv_gender);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Width is 19% of screen height: for a height of 1920 it is 1920 × 0.25 × 0.76 =
            // 364.8, truncated to 364 px.
            int width = (int)(DimensionUtil.getScreenHeight() * 0.25f * 0.76f);
            if (params == null) {
                params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params.width = width;
            }
            itemView.setLayoutParams(params);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until the holder has been bound to an item that has person
                    // info.
                    if (personInfo != null) {
                        Intent intent = new Intent(VLApplication.instance().getCurrentActivity(), MsgChatActivity.class);
                        intent.putExtra("fromNotification", true);
                        intent.putExtra("uid", personInfo.uid);
                        intent.putExtra("fromOnlineFriend", true);
                        VLApplication.instance().getCurrentActivity().startActivity(intent);
                        PKStaticsHelper.reportHomeFragmentEvent("online_friend_click", personInfo.uid + "");
                    }
                }
            });
        }

        public void update(ItemData data) {
            if(data!=null){
                personInfo = data.personInfol;
                if (data.personInfol != null && data.personInfol.baseInfo != null) {
                    Types.SPersonBaseInfo personBaseInfo = data.personInfol.baseInfo;
                    // The portrait is requested as a 220×220 thumbnail and drawn round.
                    String url = Image.getThumbnailUrl(personBaseInfo.portrait, 220, 220);
                    Image.loadRoundImage(url, headerImageView);
                    nameTextView.setText(personBaseInfo.nickname);
                    ageTextView.setText(PersonUtils.getAge(personBaseInfo.birthday) + "");
                    ageTextView.setTextColor(personBaseInfo.sex == Types.TSex.EMale ? -8991233 : -420922);
                    genderImageView.setImageResource(personBaseInfo.sex == Types.TSex.EMale ? R.drawable.ww_square_male : R.drawable.ww_square_female);
                }
                // Label by type: 0 for friend, 1 for met in game, any other value for chatted.
                if (data.type == 0) {
                    typeTextView.setText("好友");
                } else if (data.type == 1){
                    typeTextView.setText("游戏邂逅");
                } else {
                    typeTextView.setText("打过招呼");
                }
                if (data.onlineStatus != null) {
                    // Being in a game takes precedence over being merely online.
                    if (data.onlineStatus.inGame) {
                        statusTextView.setBackgroundResource(R.drawable.ww_red_round_rect);
                        statusTextView.setText("游戏中");
                    } else if (data.onlineStatus.online) {
                        statusTextView.setText("在线");
                        statusTextView.setBackgroundResource(R.drawable.ww_green_round_rect);
                    } else {
                        statusTextView.setText("");
                        statusTextView.setBackgroundColor(0);
                    }

                }
            }
        }
    }

    /**
     * One list entry; its type is set by doRefresh, and the other two fields are filled later by
     * the status and person-info callbacks.
     */
    private static class ItemData {
        Types.SPersonInfo personInfol;
        Types.SUserOnlineStatus onlineStatus;
        int type;

        public ItemData(int type) {
            this.type = type;
        }
    }

    private static class GameFriendAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<ItemData> infoList = new ArrayList<>();

        /**
         * Replaces the whole list, then sorts it. Every item must have personInfol set, which
         * checkData ensures before calling this.
         */
        public void setData(Collection<ItemData> infoList) {
            this.infoList.clear();
            if (infoList != null) {
                this.infoList.addAll(infoList);
            }
            Collections.sort(this.infoList, new Comparator<ItemData>() {
                @Override
                public int compare(ItemData lhs, ItemData rhs) {
                    // Most recent login first: with login times 500 and 300, the item at 500 comes
                    // first.
                    return (int) (rhs.personInfol.lastLoginTime - lhs.personInfol.lastLoginTime);
                }
            });
            notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_game_friend, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.update(infoList.get(position));
        }

        @Override
        public int getItemCount() {
            return infoList.size();
        }
    }

    /**
     * Receives true when there is nobody to show and false when at least one online contact
     * remains.
     */
    public interface Callback {
        void isNoGameFriend(boolean value);
    }
}
