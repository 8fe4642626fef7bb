/*
 * Shows another user's or your own profile: fans, treasure, charm and level counters, gift grids
 * and the room they own. onCreate wires the views, draws placeholder states, then starts four
 * independent requests (rank, gift download, fans count, room lookup). Each answer arrives through
 * one of the implemented callbacks, which checks that the data is for mUid before writing into the
 * views. Shared fields such as mRoomInfo and mPortraitUrl are filled by these callbacks and read
 * later by the room click handler, so a click before the room lookup answers falls back to the
 * no-room branch.
 */
package com.duowan.makefriends.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.adapter.VipGifAdapter;
import com.duowan.makefriends.person.fans.FansListActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.vl.VLApplication;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class XunHuanPersonInfoActivity extends MakeFriendsActivity implements
        View.OnClickListener,
        RelationCallback.FansCount,
        NativeMapModelCallback.GrownInfoQueriedNotification,
        NativeMapModelCallback.UserBaseInfoFetchedNotification,
        SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback,
        SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback{

    private static final String TAG = "XunHuanPersonActivity";

    /**
     * Intent extra key under which navigateFrom stores the profile uid and onCreate reads it back.
     */
    private static final String PERSON_INFO_UID_KEY = "uid";

    /**
     * Zero means no uid was passed; in that case mIsMe stays false and every request is sent for
     * uid 0.
     */
    private long mUid = 0;
    /**
     * Decides whether room clicks skip the password dialog and whether the no-room text offers to
     * create a room.
     */
    private boolean mIsMe = false;

    // header
    private TextView mFansNum;
    private TextView mTreasureNum;
    private TextView mCharmNum;
    private TextView mGradeNum;

    private View mGiftArea;
    private VipGifAdapter mAdapterGift;
    private TextView mGiftCount;

    private View mSpecialGiftArea;
    private VipGifAdapter mAdapterSpecialGift;
    private TextView mSpecialGiftCount;

    private View mHaveRoomContainer;    // 开始拥有房间
    private TextView mRoomNoneRoom;     // 没有拥有房间

    private TextView mRoomId;
    private TextView mRoomName;
    private TextView mRoomPeopleCount;
    /**
     * Set only by sendGetRoomInfoForUidRequest when exactly one room owned by mUid comes back;
     * stays null otherwise, which the room click handler treats as having no room.
     */
    private Types.SRoomInfo mRoomInfo;

    /**
     * Starts empty and is filled from the cached base info in onCreate or later by
     * onUserBaseInfoFetchedNotification; passed along when entering or unlocking a room.
     */
    private String mPortraitUrl = "";

    /**
     * Returns without doing anything when the network is down, and sends anonymous users to login
     * instead of the profile. FLAG_ACTIVITY_NEW_TASK lets the caller pass a Context that is not an
     * Activity.
     */
    public static void navigateFrom(Context from, long uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(from);
            return;
        }
        Intent intent = new Intent(from, XunHuanPersonInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PERSON_INFO_UID_KEY, uid);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which skips the self check below.
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, 0);
        if (mUid != 0) {
            mIsMe = NativeMapModel.myUid() == mUid ? true : false;
        }
        setContentView(R.layout.ww_activity_xun_huan_person_info);
        initUITitle();
        initUI4Tab();
        initUIRoomInfo();

        // A null argument makes updateViewLevel use the locally cached grown info, so the level
        // can show before any notification arrives.
        updateViewLevel(null);
        // Draws the gift section's starting state with no data, before the download finishes.
        updateViewGift(0, null, null);

        requestRank();
        requestGift();
        requestFans();
        requestRoomInfo();

        // Seeds the portrait from cached base info; if the cache has none, mPortraitUrl stays
        // empty until the base-info notification comes.
        Types.SPersonBaseInfo personBaseInfo = getModel(PersonModel.class).getPersonBaseInfo(mUid);
        if (personBaseInfo != null) {
            mPortraitUrl = personBaseInfo.portrait;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    private void initUIRoomInfo() {
        mRoomPeopleCount = (TextView) findViewById(R.id.room_people_count);
        mRoomId = (TextView) findViewById(R.id.person_room_id);
        mRoomName = (TextView) findViewById(R.id.person_room_name);
        mHaveRoomContainer = findViewById(R.id.ll_have_room);
        mRoomNoneRoom = (TextView) findViewById(R.id.none_room);
        findViewById(R.id.ll_my_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike navigateFrom, this check is given the activity as context.
                if (!NetworkUtils.isNetworkAvailable(XunHuanPersonInfoActivity.this)) {
                    return;
                }
                // A room counts only when it is known and its sid is positive. A locked room
                // opened by someone else goes through the password dialog; the owner or an
                // unlocked room enters directly.
                if (mRoomInfo != null && mRoomInfo.roomId.sid > 0) {
                    if (mRoomInfo.locked && !mIsMe) {
                        RoomPasswordDialog.newInstance(mRoomInfo.roomId.sid, mRoomInfo.roomId.ssid, mPortraitUrl, false).show((XunHuanPersonInfoActivity) v.getContext());
                    } else {
                        RoomChatActivity.navigateFrom(XunHuanPersonInfoActivity.this, mRoomInfo.roomId, mPortraitUrl);
                    }
                } else if (mIsMe) {
                    RoomChatActivity.gotoMyChatRoom(v.getContext(),
                            MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
                }
            }
        });
    }

    private void initUITitle() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_main_title_xunhuan);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The four header tiles share one item layout (num, icon, title), so each is set up by looking
     * up the same child ids inside a different container. Each tile opens a detail screen for
     * mUid.
     */
    private void initUI4Tab() {
        final View fansItem = findViewById(R.id.item1);
        mFansNum = (TextView) fansItem.findViewById(R.id.num);
        ImageView fansIcon = (ImageView) fansItem.findViewById(R.id.icon);
        fansIcon.setImageResource(R.drawable.ww_person_info_fans_icon);
        TextView fansTitle = (TextView) fansItem.findViewById(R.id.title);
        fansTitle.setText(R.string.ww_person_fans_title);
        fansItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansListActivity.navigateFrom(XunHuanPersonInfoActivity.this, mUid);
            }
        });


        View treasureItem = findViewById(R.id.item2);
        mTreasureNum = (TextView) treasureItem.findViewById(R.id.num);
        ImageView treasureIcon = (ImageView) treasureItem.findViewById(R.id.icon);
        treasureIcon.setImageResource(R.drawable.ww_person_info_fortune_icon);
        TextView treasureTitle = (TextView) treasureItem.findViewById(R.id.title);
        treasureTitle.setText(R.string.ww_person_treasure_title);
        treasureItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonContributionActivity.navigateToTreasure(XunHuanPersonInfoActivity.this, mUid);
            }
        });


        View charmItem = findViewById(R.id.item3);
        mCharmNum = (TextView) charmItem.findViewById(R.id.num);
        ImageView charmIcon = (ImageView) charmItem.findViewById(R.id.icon);
        charmIcon.setImageResource(R.drawable.ww_person_info_charm);
        TextView charmTitle = (TextView) charmItem.findViewById(R.id.title);
        charmTitle.setText(R.string.ww_person_charm_title);
        charmItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonContributionActivity.navigateToCharm(XunHuanPersonInfoActivity.this, mUid);
            }
        });


        View gradeItem = findViewById(R.id.item4);
        mGradeNum = (TextView) gradeItem.findViewById(R.id.num);
        ImageView gradeIcon = (ImageView) gradeItem.findViewById(R.id.icon);
        gradeIcon.setImageResource(R.drawable.ww_person_info_xunhuan_level_icon);
        TextView gradeTitle = (TextView) gradeItem.findViewById(R.id.title);
        gradeTitle.setText(R.string.ww_person_grade_title);
        gradeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonLevelInfoActivity.navigateFrom(XunHuanPersonInfoActivity.this, mUid);
            }
        });
    }

    /**
     * The area is inflated lazily from a ViewStub only once; later calls reuse mGiftArea. In the
     * gift download the third argument receives the merged special-gift list, so the main area is
     * hidden when there are no regular gifts but there are special ones. Example: a reply holding
     * only activity gifts gives an empty first list and a non-empty third, so the stub is not
     * inflated, or an already inflated area is set to GONE.
     */
    private void updateViewGift(int totalcount, List<VipGifAdapter.ItemData> gifts_vip, List<VipGifAdapter.ItemData> gifts_nolimit) {
        if (gifts_vip == null) {
            gifts_vip = new ArrayList<VipGifAdapter.ItemData>();
        }
        if ((!FP.empty(gifts_vip) || FP.empty(gifts_nolimit)) && mGiftArea == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.gift_area);
            // After the first inflate, findViewById no longer returns the stub, so this null check
            // keeps a second inflate from running.
            if (viewStub != null) {
                mGiftArea = viewStub.inflate();
                GridView gridview = (GridView) mGiftArea.findViewById(R.id.grid_gift);
                mAdapterGift = new VipGifAdapter(getLayoutInflater());
                gridview.setAdapter(mAdapterGift);

                EmptyView emptyView = (EmptyView) mGiftArea.findViewById(R.id.person_none_gift_tip);
                // Sets a white background and empty theme 9 on the empty view, which the GridView
                // shows while the adapter has no items.
                emptyView.setBackgroundColor(0xffffffff);
                emptyView.changeEmptyTheme(9);
                gridview.setEmptyView(emptyView);

                mGiftCount = (TextView) mGiftArea.findViewById(R.id.gift_count);
            }
        }

        if (mGiftArea != null) {
            if (FP.empty(gifts_vip) && !FP.empty(gifts_nolimit)) {
                mGiftArea.setVisibility(View.GONE);
            } else {
                mGiftArea.setVisibility(View.VISIBLE);
                mAdapterGift.setItems(gifts_vip);
                // Shows the summed count of all regular gifts in parentheses, not the number of
                // grid entries.
                mGiftCount.setText(String.format("(%d)", totalcount));
            }
        }
    }

    /**
     * Same lazy ViewStub pattern as updateViewGift, but the area exists only once there is at
     * least one special gift, and it is hidden again when a later list is empty.
     */
    @SuppressLint("WrongConstant")
    private void updateViewSpecialGift(int totalcount, List<VipGifAdapter.ItemData> gifts_spcial) {
        if (gifts_spcial == null) {
            gifts_spcial = new ArrayList<VipGifAdapter.ItemData>();
        }
        if (!gifts_spcial.isEmpty() && mSpecialGiftArea == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.special_gift_area);
            if (viewStub != null) {
                mSpecialGiftArea = viewStub.inflate();
                GridView gridview_special = (GridView) mSpecialGiftArea.findViewById(R.id.grid_special_gift);
                mAdapterSpecialGift = new VipGifAdapter(getLayoutInflater());
                gridview_special.setAdapter(mAdapterSpecialGift);
                gridview_special.setEmptyView(mSpecialGiftArea.findViewById(R.id.person_none_special_gift_tip));
                mSpecialGiftCount = (TextView) mSpecialGiftArea.findViewById(R.id.specialgift_count);
            }
        }
        if (mSpecialGiftArea != null) {
            if (gifts_spcial.isEmpty()) {
                mSpecialGiftArea.setVisibility(View.GONE);
            } else {
                mSpecialGiftArea.setVisibility(View.VISIBLE);
                mAdapterSpecialGift.setItems(gifts_spcial);
                // The count is shown without parentheses, unlike the regular gift count.
                mSpecialGiftCount.setText(String.valueOf(totalcount));
            }
        }
    }

    /**
     * The request takes a list of uids; only this profile's uid is sent, and the reply is handled
     * in sendGetRoomInfoForUidRequest.
     */
    private void requestRoomInfo() {
        ArrayList<Long> ids = new ArrayList<Long>();
        ids.add(mUid);
        SmallRoomModel.sendGetRoomInfoForUidRequest(ids, this);
    }

    /**
     * Both charm and money ranks over all time are requested with this activity as the single
     * callback; the reply's board type tells them apart.
     */
    private void requestRank() {
        SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeCharm, Types.TTimeType.ETimeTypeAll, mUid, this);
        SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeMoney, Types.TTimeType.ETimeTypeAll, mUid, this);
    }

    private void requestGift() {
        String url = "http://gifts.example/person/show_gift_json?uid=" + String.valueOf(mUid);
        // The reply is parsed as a JSON array of gift objects. On failure the section keeps its
        // empty state; parse errors are only printed, so the views keep their previous content.
        HttpManager.getManager().download(url, new HttpResponse() {
            @Override
            public void onDownload(String path, boolean isSuccess, ByteBuffer data, String eMsg) {
                String act = isSuccess ? "success" : "fail";
                Log.d(TAG, "load gift " + act + " " + path );

                if (!isSuccess) {
                    updateViewGift(0, null, null);
                } else {
                    try {
                        List<VipGifAdapter.ItemData> gifs_vip = new ArrayList<VipGifAdapter.ItemData>();
                        List<VipGifAdapter.ItemData> gifs_nolimit = new ArrayList<VipGifAdapter.ItemData>();
                        List<VipGifAdapter.ItemData> gifs_special = new ArrayList<VipGifAdapter.ItemData>();
                        List<VipGifAdapter.ItemData> gifs_special_nolimit = new ArrayList<VipGifAdapter.ItemData>();
                        // Decodes the whole backing array of the buffer with the platform default
                        // charset.
                        String json = new String(data.array());
                        JSONArray array = new JSONArray(json);
                        int total = 0;
                        int totalspc = 0;
                        for (int i=0; i<array.length(); ++i) {
                            JSONObject node = array.getJSONObject(i);
                            VipGifAdapter.ItemData gif = new VipGifAdapter.ItemData();
                            gif.url = node.getString("logoUrl");
                            gif.num = node.getInt("count");

                            // Each gift falls into one of four lists. activity == 1 marks a
                            // special gift, and propId above 195000 marks it VIP. Example:
                            // {activity 0, propId 200000, count 3} goes to gifs_vip and adds 3 to
                            // total; {activity 1, propId 100, count 2} goes to
                            // gifs_special_nolimit and adds 2 to totalspc.
                            boolean isSpecailGift = false;

                            int isAcitivity = node.getInt("activity");
                            if (isAcitivity == 1){
                                isSpecailGift = true;
                            }

                            long isIdGt20W = node.getLong("propId");
                            if (isIdGt20W > 195000){
                                gif.isVipGift = true;
                                if (isSpecailGift){
                                    gifs_special.add(gif);
                                    totalspc += gif.num;
                                }else {
                                    gifs_vip.add(gif);
                                    total += gif.num;
                                }
                            }else {
                                gif.isVipGift = false;
                                if (isSpecailGift) {
                                    gifs_special_nolimit.add(gif);
                                    totalspc += gif.num;
                                }else {
                                    gifs_nolimit.add(gif);
                                    total += gif.num;
                                }
                            }

                        }
                        // Merging puts VIP gifts first and unrestricted gifts after them in each
                        // grid, while total and totalspc already hold the count sums for the two
                        // sections.
                        gifs_vip.addAll(gifs_nolimit);
                        gifs_special.addAll(gifs_special_nolimit);
                        updateViewGift(total, gifs_vip, gifs_special);
                        updateViewSpecialGift(totalspc, gifs_special);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private void requestFans() {
        getModel(RelationModel.class).queryFansCount(mUid);
    }

    @Override
    public void sendQueryUserRankReq(Types.TRoomResultType eResultType, Types.TBoardType eType, Types.TTimeType eTimePeriod, Types.SBoardUserInfo sUserInfo) {
        if (eType == Types.TBoardType.EBoardTypeCharm) {
            Log.i(TAG, "Query Charm Rank " + " " + eResultType + " " + sUserInfo.score);
            if ((eResultType == Types.TRoomResultType.kRoomResultTypeOk || eResultType == Types.TRoomResultType.kRoomResultTypeNotInBoard) && eTimePeriod == Types.TTimeType.ETimeTypeAll && sUserInfo.uid == mUid) {
                mCharmNum.setText(PersonModel.formatCharm(sUserInfo.score));
            } else {
                mCharmNum.setText("0");
            }
        } else if (eType == Types.TBoardType.EBoardTypeMoney) {
            Log.i(TAG, "Query Money Rank " + " " + eResultType + " " + sUserInfo.score);
            if ((eResultType == Types.TRoomResultType.kRoomResultTypeOk || eResultType == Types.TRoomResultType.kRoomResultTypeNotInBoard) && eTimePeriod == Types.TTimeType.ETimeTypeAll && sUserInfo.uid == mUid) {
                mTreasureNum.setText(PersonModel.formatCharm(sUserInfo.score));
            } else {
                mTreasureNum.setText(String.valueOf(0));
            }
        }
    }

    /**
     * Fans counts may come for other uids, so only the one matching this profile updates the tile.
     */
    @Override
    public void onFansCount(long uid, int count) {
        if (uid == mUid) {
            updateViewFans(count);
        }
    }

    private void updateViewFans(int count) {
        mFansNum.setText(String.valueOf(count));
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo userInfo) {
        // A null or foreign grown-info notification is ignored, so a call here never falls back to
        // the cache in updateViewLevel.
        if (userInfo != null && userInfo.uid == mUid) {
            updateViewLevel(userInfo);
        }
    }

    /**
     * If neither the argument nor the cache has data, the grade tile keeps its layout text.
     */
    private void updateViewLevel(Types.SUserGrownInfo userInfo) {
        if (userInfo == null) {
            userInfo = SmallRoomUserModel.getUserGrownInfo(mUid);
        }
        if (userInfo != null) {
            mGradeNum.setText(getResources().getString(R.string.ww_level, userInfo.level));
        }
    }

    /**
     * The first branch needs a room owned by mUid. Without one, the owner sees a 15sp invitation
     * to create a room and other viewers see a 12sp no-room text. Room details are filled whenever
     * roomInfo is non-null.
     */
    private void updateViewRoomInfo(Types.SRoomInfo roomInfo) {
        if(roomInfo != null && roomInfo.ownerInfo.ownerUid == mUid ) {
            mHaveRoomContainer.setVisibility(View.VISIBLE);
            mRoomNoneRoom.setVisibility(View.GONE);
        }else if(mIsMe){
            mHaveRoomContainer.setVisibility(View.GONE);
            mRoomNoneRoom.setVisibility(View.VISIBLE);
            mRoomNoneRoom.setText(R.string.ww_main_create_room);
            mRoomNoneRoom.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        } else {
            mHaveRoomContainer.setVisibility(View.GONE);
            mRoomNoneRoom.setVisibility(View.VISIBLE);
            mRoomNoneRoom.setText(R.string.ww_person_has_no_room);
            mRoomNoneRoom.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }

        if (roomInfo != null){
            mRoomName.setText(roomInfo.name);
            mRoomPeopleCount.setText(String.valueOf(roomInfo.userCount));

            // The label uses vid when it is non-zero and otherwise falls back to sid; for example
            // vid 0 and sid 123 shows 123.
            if (roomInfo.roomId.vid != 0) {
                mRoomId.setText(String.format("房间ID：" + roomInfo.roomId.vid));
            } else {
                mRoomId.setText(String.format("房间ID：" + roomInfo.roomId.sid));
            }
        }

    }

    @Override
    public void sendGetRoomInfoForUidRequest(Types.TRoomResultType eResultType, List<Types.SRoomInfo> vRoomInfo) {
        // Only an OK reply holding exactly one room owned by mUid is stored and drawn. Other OK
        // replies change nothing, and a room-not-exist reply draws the no-room state while leaving
        // any stored mRoomInfo in place.
        if (eResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            Types.SRoomInfo roomInfo = null;
            if (vRoomInfo != null && vRoomInfo.size() == 1) {
                roomInfo = vRoomInfo.get(0);
            }
            if (roomInfo != null && roomInfo.ownerInfo.ownerUid == mUid) {
                mRoomInfo = roomInfo;
                updateViewRoomInfo(mRoomInfo);
            }
        } else if(eResultType == Types.TRoomResultType.kRoomResultTypeRoomNotExist){
            updateViewRoomInfo(null);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // Only this profile's base info replaces the portrait, so later room entries use the
        // newest URL.
        if(baseInfo.uid == mUid){
            mPortraitUrl = baseInfo.portrait;
        }
    }
}
