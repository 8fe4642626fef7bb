/*
 * Lets the user pick room participants and promote them to manager or to VIP. The mode comes from
 * a string extra, which navigateManagerFrom or navigateVipFrom sets. onCreate reads that extra,
 * wires the title bar and filters all participants through RoomMgrVipSettingModel. It then hands
 * the list to a RoomAddMgrAdapter together with how many more picks are allowed. The title's
 * right-hand text runs postManager or postVIP. Each one checks the checked uids against the
 * configured maximum and sends them in one request. The type extra must be present, because both
 * onCreate and initTile call equals on it.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.room.adapter.RoomAddMgrAdapter;
import com.duowan.makefriends.room.model.RoomMgrVipSettingModel;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;

public class RoomMgrVipSettingActivity extends MakeFriendsActivity {
    private static final String SETTING_TYPE = "type";
    private static final String MANAGER = "manager";
    private static final String VIP = "vip";
    private TextView mTitleBack, mTitleText, mTitleComplete;
    private RoomAddMgrAdapter mAdapter;
    private ListView mListView;
    private RelativeLayout mTitle;
    private ArrayList<Types.SRoomParticipantInfo> currentChannelUser = new ArrayList<>();
    private Map<Integer, Long> checkedUidMap;
    /**
     * Both maximums are read once, when the activity object is built, so a later change in
     * SmallRoomModel is not seen until the activity is recreated.
     */
    private int maxManagerCount = SmallRoomModel.getMaxManagerCount();
    private int maxVipCount = SmallRoomModel.getMaxVipCount();
    private ThemeModel mThemeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_manager_setting);
        String type = getIntent().getStringExtra(SETTING_TYPE);
        findWidgetsById();
        // initTile must come after findWidgetsById because it sets listeners and colours on the
        // views found there.
        initTile(type);

        List<Types.SRoomParticipantInfo> allParticipants = SmallRoomModel.getAllParticipant();
        // With no participant list, no adapter is created, and the complete button then takes the
        // mAdapter == null path and just finishes.
        if (allParticipants != null) {
            if (type.equals(MANAGER)) {
                List<Types.SRoomParticipantInfo> mangerList = RoomMgrVipSettingModel.getManagerSettingList(allParticipants);
                currentChannelUser.clear();
                currentChannelUser.addAll(mangerList);
                // For managers the adapter gets the single-slot flag and the remaining slot count;
                // for example, max 3 with 2 managers gives 1 slot and isSingle true.
                mAdapter = new RoomAddMgrAdapter(this, currentChannelUser, true, isSingle(), getMangerCanCheck());
            } else {
                List<Types.SRoomParticipantInfo> vipList = RoomMgrVipSettingModel.getVipSettingList(allParticipants);
                currentChannelUser.clear();
                currentChannelUser.addAll(vipList);
                // VIP mode never uses the single-slot flag; only the remaining VIP count limits
                // checking.
                mAdapter = new RoomAddMgrAdapter(this, currentChannelUser, false, false, getVipCanCheck());
            }
            mListView.setAdapter(mAdapter);
        }
    }

    public static void navigateVipFrom(Context context) {
        Intent intent = new Intent(context, RoomMgrVipSettingActivity.class);
        intent.putExtra(SETTING_TYPE, VIP);
        context.startActivity(intent);
    }

    public static void navigateManagerFrom(Context context) {
        Intent intent = new Intent(context, RoomMgrVipSettingActivity.class);
        intent.putExtra(SETTING_TYPE, MANAGER);
        context.startActivity(intent);
    }

    private void findWidgetsById() {
        mListView = (ListView) findViewById(R.id.room_mgr_setting_list);
        mListView = (ListView) findViewById(R.id.room_mgr_setting_list);
        mTitleBack = (TextView) findViewById(R.id.tv_manager_left_text);
        mTitleText = (TextView) findViewById(R.id.tv_manager_setting_title);
        mTitleComplete = (TextView) findViewById(R.id.tv_manager_right_text);
        mTitle = (RelativeLayout) findViewById(R.id.room_manager_setting_title);
    }

    private void initTile(String type) {
        mThemeModel = VLApplication.instance().getModel(ThemeModel.class);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type.equals(MANAGER)) {
            mTitleText.setText(R.string.ww_room_manager_setting);
            mTitleComplete.setOnClickListener(postManager);
        } else {
            mTitleText.setText(R.string.ww_room_vip_add);
            mTitleComplete.setOnClickListener(postVIP);
        }
        changeTitleColor();
    }

    /**
     * True exactly when one manager slot is left, e.g. max 5 with 4 managers gives 5 - 4 = 1.
     */
    private boolean isSingle() {
        int managerCount = RoomMgrVipSettingModel.getManagerCount();
        return maxManagerCount - managerCount == 1;
    }

    /**
     * The result is zero or negative once the current count reaches or passes the maximum.
     */
    private int getMangerCanCheck() {
        int managerCount = RoomMgrVipSettingModel.getManagerCount();
        return maxManagerCount - managerCount;
    }

    private int getVipCanCheck() {
        int vipCount = RoomMgrVipSettingModel.getVipCount();
        return maxVipCount - vipCount;
    }

    private void changeTitleColor() {
        mThemeModel.setTitleBackground(mTitle);
        mThemeModel.setTitleTextColor(mTitleBack);
        mThemeModel.setTitleTextColor(mTitleText);
        mThemeModel.setTitleTextColor(mTitleComplete);
    }

    private View.OnClickListener postVIP = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network the tap does nothing and the screen stays open with its selection.
            if (!NetworkUtils.isNetworkAvailable(RoomMgrVipSettingActivity.this)) {
                return;
            }
            if (mAdapter == null) {
                finish();
                return;
            }
            int vipCnt = RoomMgrVipSettingModel.getVipCount();
            checkedUidMap = mAdapter.getCheckedMap();
            // Example: max 10, 8 VIPs and 3 checked gives 11 > 10, so the limit toast shows and
            // nothing is sent; the activity finishes in either case.
            if ((vipCnt + checkedUidMap.size()) > maxVipCount) {
                ToastUtil.show(RoomMgrVipSettingActivity.this, R.string.ww_room_vip_limit);
            } else if (!checkedUidMap.isEmpty()) {
                RoomMgrVipSettingModel.sendAddRoomRole(checkedUidMap, false);
            }
            finish();
        }
    };


    private View.OnClickListener postManager = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(RoomMgrVipSettingActivity.this)) {
                return;
            }
            if (mAdapter == null) {
                finish();
                return;
            }
            int mangerCnt = RoomMgrVipSettingModel.getManagerCount();
            checkedUidMap = mAdapter.getCheckedMap();
            // Unlike the VIP path, going over the limit keeps the screen open, so the user can
            // uncheck someone and submit again.
            if ((mangerCnt + checkedUidMap.size()) > maxManagerCount) {
                ToastUtil.show(RoomMgrVipSettingActivity.this, R.string.ww_room_manager_limit);
            } else {
                if (!checkedUidMap.isEmpty()) {
                    // The boolean picks the role: true here for manager, false in postVIP for VIP.
                    RoomMgrVipSettingModel.sendAddRoomRole(checkedUidMap, true);
                }
                finish();
            }
        }
    };
}
