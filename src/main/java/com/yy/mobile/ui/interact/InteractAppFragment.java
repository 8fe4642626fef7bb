package com.yy.mobile.ui.interact;

import com.garvato.core.CoreManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.android.small.Small;
import com.yy.mobile.EventBus;
import com.yy.mobile.statistic.StatisticManager;
import com.yy.mobile.ui.community.DiscoveryAdapter;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreEvent;
import com.garvato.core.community.IDiscoveryClient;
import com.garvato.core.community.DiscoveryCore;
import com.garvato.core.community.entity.Modules;
import com.garvato.core.interact.InteractCore;
import com.garvato.core.plugincenter.PluginEvent;
import com.garvato.core.statistic.InteractStatistic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 互动应用版块的内容承载，参见PluginCenter的广播。
 */
public class InteractAppFragment extends PagerFragment{

    private DiscoveryAdapter mAdapter;
    private ListView mLvApp;
    private View mRootView;
    private boolean mHasData;
    private Disposable disposable;

    /**
     * The PluginEvent subscription made in onViewCreated is released here. Without this, the
     * consumer would keep inserting modules after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_interact_app, container, false);
        mLvApp = (ListView) mRootView.findViewById(R.id.lv_app);
        mAdapter = new DiscoveryAdapter(getActivity());
        mLvApp.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        requestDisvoveryData();

        // Each plugin broadcast becomes a Modules entry at the position the event carries. The
        // events are delivered on the main thread, so the adapter is only touched there.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = EventBus.getDefault().register(PluginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginEvent>() {
                    @Override
                    public void accept(@NonNull PluginEvent moduleEvent) throws Exception {
                        if (mAdapter != null) {
                            mAdapter.addData(new Modules(moduleEvent), moduleEvent.getPosition(), false);
                        }
                    }
                });
    }

    /**
     * This shows the loading state and sends the request. The result arrives later in
     * onGetDiscoveryInfo.
     */
    private void requestDisvoveryData(){
        MLog.info(this,"dexian requestDisvoveryData start");
        CoreManager.getCore(DiscoveryCore.class).getDiscoveryInfo(true);
        showLoading();
    }

    /**
     * The reload button sends the same discovery request again.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDisvoveryData();
            }
        };
    }

    private final boolean REFRESH = true;
    /**
     * The entry click is reported on every callback, including failures. Success needs a valid
     * activity, code 0 and non-null data. An empty list still counts as success: it sets mHasData
     * and hides the status without touching the adapter.
     */
    @CoreEvent(coreClientClass = IDiscoveryClient.class)
    public void onGetDiscoveryInfo(int code, List<Modules> data, boolean refresh){
        //统计入口点击量
        InteractStatistic channelStatisticCore = StatisticManager.getInstance().getStatistic(InteractStatistic.class);
        channelStatisticCore.reportEntryClick();

        if (checkActivityValid() && code == 0 && data != null) {
            if (data != null && data.size() > 0 && mAdapter != null) {
                MLog.info(this, "dexian, onGetDiscoveryInfo code = " + code + " data.size = " + (data != null ? data.size()  : "0"));

                mAdapter.setDataSource(data, refresh);

                // The no-data module is added at index 0 after setDataSource, so it lands at the
                // top of the list just set.
                Modules module = CoreManager.getCore(InteractCore.class).makeNoDataModule();
                mAdapter.addData(module, 0, false);
                Intent intent = new Intent("COMMUNITY_MENU_ADD");
                Small.startAction(intent, getActivity(), (ViewGroup) mRootView);
            }
            if(!mHasData){
                mHasData = true;
            }
            hideStatus();
        } else if (!mHasData) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showNetworkErr();
            } else {
                showNoData(R.drawable.no_message_bg, R.string.str_no_data_mesaage);
            }
        } else {
            if(!NetworkUtils.isNetworkAvailable(getContext())){
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
