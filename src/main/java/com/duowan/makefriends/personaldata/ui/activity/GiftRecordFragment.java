/*
 * Shows a four-column grid of one user's gifts. Each received gift appears with its count,
 * followed by each catalog gift that was not received, with count 0. navigate puts the uid in the
 * arguments. initViews then binds views, reads the uid, builds the grid and subscribes to two
 * IGiftProvider LiveData sources: the gift records and the gift catalog keyed by gift id. It then
 * asks the provider to query that uid's records. A change in either source rebuilds the whole list
 * from the latest values of both, and nothing is shown until both are non-null.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetail;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.holder.GiftRecord;
import com.duowan.makefriends.personaldata.ui.holder.GiftRecordHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftRecordFragment extends BaseSupportFragment {

    private static final String logTag = "GiftRecordFragment";

    @BindView(R.id.mf_title)
    MFTitle mMFTitle;
    @BindView(R.id.gift_record_list)
    RecyclerView mRecyclerView;


    private long uid;

    private BaseRecyclerAdapter adapter;


    /**
     * Returns without opening anything when there is no network or no support host; only the
     * second case is logged.
     */
    public static void navigate(IFragmentSupport support, long uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (support == null) {
            SLog.e(logTag, "navigate error, activity is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        launch(support, bundle);
    }

    /**
     * The uid travels only in the arguments bundle, which initArguments reads back.
     */
    private static void launch(IFragmentSupport support, Bundle bundle) {
        GiftRecordFragment giftRecordFragment = new GiftRecordFragment();
        giftRecordFragment.setArguments(bundle);
        support.start(giftRecordFragment);
    }

    private void setupView(View view) {
        ButterKnife.bind(view);
        initArguments();
        setupGiftList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pd_fragment_gift_record;
    }

    @Override
    protected void initViews(View view) {
        setupView(view);
    }

    /**
     * A missing bundle leaves uid at 0; a zero or negative uid is logged and the fragment pops
     * itself.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getLong("uid", 0);
        }

        if (uid <= 0) {
            SLog.e(logTag, "onCreate uid is not valid");
            popSelf();
        }
    }



    private void setupGiftList() {
        mMFTitle.setTitle("全部礼物");
        mMFTitle.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        // Four gift cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter(this);
        adapter.registerHolder(GiftRecordHolder.class, GiftRecordHolder.Companion.getLayoutRes());
        mRecyclerView.setAdapter(adapter);

        // The catalog observer ignores its own argument and reads the current values of both
        // sources, so whichever source changes last triggers a full rebuild.
        Transfer.getImpl(IGiftProvider.class).allXhGiftByGiftId().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object m) {
                onAllGiftsChanged((Map<Long, GiftInfo>) m);
            }

            public void onAllGiftsChanged(@Nullable Map<Long, GiftInfo> map) {
                showGiftRecords(Transfer.getImpl(IGiftProvider.class).giftRecords().getValue()
                        , Transfer.getImpl(IGiftProvider.class).allXhGiftByGiftId().getValue());
            }
        });

        Transfer.getImpl(IGiftProvider.class).giftRecords().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object m) {
                onRecordsChanged((List<UserGiftDetail>) m);
            }

            // The records observer pairs the new list with the catalog's current value; until the
            // catalog arrives, showGiftRecords returns without drawing.
            public void onRecordsChanged(@Nullable List<UserGiftDetail> list) {
                showGiftRecords(list, Transfer.getImpl(IGiftProvider.class).allXhGiftByGiftId().getValue());
            }
        });

        // Results arrive through the giftRecords source observed above, not through this call.
        Transfer.getImpl(IGiftProvider.class).queryGiftRecord(uid);
    }

    /**
     * Received records come first in their given order, then unreceived catalog gifts in the map's
     * iteration order. For example, records [A×3] and a catalog {A, B, C with no desc} give A with
     * count 3 (received), then B with count 0 (not received). C is skipped, and A is not repeated.
     */
    private void showGiftRecords(List<UserGiftDetail> records, Map<Long, GiftInfo> xhGiftInfo) {
        if (records == null || xhGiftInfo == null) {
            return;
        }

        List<GiftRecord> dataList = new ArrayList<>();

        for (UserGiftDetail detail : records) {
            dataList.add(new GiftRecord(detail.propsId, detail.iconUrl, detail.count, true));
        }

        // gifts not yet received are listed with a count of zero
        for (Map.Entry<Long, GiftInfo> entry : xhGiftInfo.entrySet()) {
            // Catalog entries without a desc have no static icon URL and are left out of the grid.
            if (entry.getValue().desc == null) {
                continue;
            }
            if (!containsProps(entry.getKey(), records)) {
                dataList.add(new GiftRecord(entry.getValue().propsId, entry.getValue().desc.staticUrl, 0L, false));
            }
        }

        SLog.info(logTag, "initRecordGift %s", dataList.size());
        adapter.setData(dataList);
    }

    /**
     * Linear scan of the records. Rebuilding the list therefore costs records × catalog
     * comparisons.
     */
    private boolean containsProps(long propsId, List<UserGiftDetail> records) {
        for (UserGiftDetail detail : records) {
            if (detail.propsId == propsId) {
                return true;
            }
        }
        return false;
    }

}
