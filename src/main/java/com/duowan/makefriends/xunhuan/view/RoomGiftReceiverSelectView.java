/*
 * Shows the room's gift receivers as a horizontal row of selectable items, with a switch that
 * selects everyone except the current user. setup() resolves which uid to preselect, obtains the
 * view model once and observes its seat-user data. Each change rebuilds the items through
 * updateItems(). setSendToAll() rewrites the selection and enabled state of every item, and
 * getSelected() reads the result back as a set of uids. reset() clears initialized so that the
 * next setup() uses the uid it is given.
 */
package com.duowan.makefriends.xunhuan.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.XhRoomGiftReceiverSelectViewModel;
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo;
import com.duowan.makefriends.xunhuan.view.viewholder.RoomSelectViewHolder;
import com.duowan.makefriends.xunhuan.view.viewholder.SelectItemBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 礼物接收者选择
 *
 */
public class RoomGiftReceiverSelectView extends LinearLayout {

    private static final String TAG = "RoomGiftReceiverSelectView";

    private ImageView switchView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * While true, every item is disabled and all users except the current one are selected.
     */
    private boolean sendToAll = false;
    private List<SelectItemBean> items = new ArrayList<>();
    private long myUid;
    /**
     * Uid to preselect, read again by the observer on each seat change, so it always reflects the
     * latest setup() call.
     */
    private long targetUid;
    /**
     * False until the first resolveUid(). It also becomes false again after reset(), which makes
     * the next setup() take the passed uid as is.
     */
    private boolean initialized = false;

    private XhRoomGiftReceiverSelectViewModel viewModel;

    public RoomGiftReceiverSelectView(Context context) {
        super(context);
        initView();
    }

    public RoomGiftReceiverSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomGiftReceiverSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.xh_room_gift_receiver_select, this, true);
        recyclerView = findViewById(R.id.gift_send_customs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter(getContext());
        adapter.registerHolder(RoomSelectViewHolder.class, SelectItemBean.Companion.getItemLayoutId());
        recyclerView.setAdapter(adapter);

        switchView = findViewById(R.id.gift_send_to_all_switch);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling rewrites the selection state of every item, so the whole list is
                // refreshed instead of single rows.
                setSendToAll(!sendToAll);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setup(Fragment fragment, long uid) {
        targetUid = resolveUid(uid);
        // The view model and its observer are set up only on the first call with a fragment. Later
        // calls just refresh the items with the newly resolved targetUid.
        if (viewModel == null && fragment != null) {
            viewModel = ModelProvider.getModel(fragment, XhRoomGiftReceiverSelectViewModel.class);
            viewModel.getSeatUserLiveData().observe(fragment, new Observer<List<RoomSeatUserInfo>>() {
                @Override
                public void onChanged(@Nullable List<RoomSeatUserInfo> roomSeatUserInfos) {
                    updateItems(viewModel.buildSelectItems(), viewModel.resolveUid(targetUid), viewModel.isPkRoom());
                }
            });
        }

        if (viewModel != null) {
            updateItems(viewModel.buildSelectItems(), viewModel.resolveUid(targetUid), viewModel.isPkRoom());
        }
    }

    private void setSendToAll(boolean enable) {
        SLog.debug(TAG, "enableSwitch: " + enable);
        sendToAll = enable;
        switchView.setImageResource(enable ? R.drawable.gift_send_to_all_on : R.drawable.gift_send_to_all_off);

        if (enable) {
            for (SelectItemBean it : items) {
                // In send-to-all mode, everyone except the current user is selected and no item
                // can be toggled.
                if (it.getUserId() != myUid) {
                    it.setSelected(true);
                } else {
                    it.setSelected(false);
                }
                it.setEnabled(false);
            }
        } else {
            for (SelectItemBean it : items) {
                // Turning send-to-all off selects only the item whose getOwner() is true and
                // enables every item again.
                if (it.getOwner()) {
                    it.setSelected(true);
                } else {
                    it.setSelected(false);
                }
                it.setEnabled(true);
            }
        }
    }

    private void updateItems(List<SelectItemBean> beans, long uid, boolean pkMode) {
        // items is replaced by the new beans, and the same list is handed to the adapter at the
        // end.
        items.clear();
        items.addAll(beans);

        myUid = Transfer.getImpl(ILogin.class).getMyUid();
        for (SelectItemBean it : beans) {
            it.setPkMode(pkMode);
            it.setPendingFlag(false);

            // The target is marked selected only outside send-to-all mode. This method only ever
            // sets selected to true, so any other state comes from the beans as built.
            if (!sendToAll && (it.getUserId() == uid)) {
                it.setSelected(true);
            }

            // The current user's own entry is flagged pending, and every other entry has the flag
            // cleared just above.
            if (it.getUserId() == myUid) {
                it.setPendingFlag(true);
            }
        }

        // Send-to-all is applied again so the fresh beans get the all-but-me selection and the
        // disabled state.
        if (sendToAll) {
            SLog.info(TAG, "reEnableSendToAll");
            setSendToAll(sendToAll);
        }

        adapter.setData(items);
    }

    /**
     * Example: after an earlier setup, with send-to-all off and only uid 1002 selected,
     * setup(fragment, 1001) keeps 1002. With zero or two selected users, or before the first call,
     * 1001 is returned.
     */
    private long resolveUid(long uid) {
        if (!sendToAll && initialized) {
            Set<Long> selectUids = getSelected();
            if (selectUids.size() == 1) {
                uid = selectUids.iterator().next();
            }
        }
        initialized = true;
        SLog.debug(TAG, "result: " + uid);
        return uid;
    }

    /**
     * Returns the selected user ids as a set, so duplicate entries for one user count once. The
     * set is empty when nothing is selected.
     */
    public Set<Long> getSelected() {
        Set<Long> uids = new HashSet<>();
        for (SelectItemBean it : items) {
            if (it.getSelected()) {
                uids.add(it.getUserId());
                SLog.debug(TAG, "selected position:" + it.getPosition());
            }
        }
        return uids;
    }

    /**
     * Turning send-to-all off also reselects only the owner, and clearing initialized makes the
     * next setup() honor its uid argument.
     */
    public void reset() {
        initialized = false;
        setSendToAll(false);
        adapter.notifyDataSetChanged();
    }
}
