/*
 * Shows the games a given user has recently played and opens one when tapped. navigate puts the
 * uid into the arguments and pushes the fragment onto the host's stack. When the views are
 * created, setupView reads and checks the uid, builds the title bar and list, and then observes
 * the view model's recent-play data for that uid. Tapping a row opens a ranking screen for one
 * game type or a web game page for another.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.RecentlyPlayData;
import com.duowan.makefriends.personaldata.ui.adapter.RecentlyGameListRecyclerAdapter;
import com.duowan.makefriends.personaldata.utils.HttpUrlProvider;
import com.duowan.makefriends.personaldata.viewmodel.RecentlyPlayViewModel;

import java.util.List;

public class RecentlyPlayFragment extends BaseSupportFragment {

    private final static String TAG = "RecentlyPlayFragment";

    private RecentlyPlayViewModel viewModel;

    @BindView(R.id.mf_title)
    MFTitle mMFTitle;

    @BindView(R.id.recently_play_list)
    RecyclerView mRecyclerView;

    /**
     * Read from the arguments in getTargetDelegate; it is 0 when absent, which closes the
     * fragment.
     */
    private long uid;
    private RecentlyGameListRecyclerAdapter adapter;

    /**
     * Returns silently when the network is unavailable. The context must implement
     * IFragmentSupport, since it is cast without a check.
     */
    public static void navigate(Context context, long uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return ;
        }
        if (context == null) {
            SLog.error(TAG, "navigate error, activity is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        openFragment((IFragmentSupport) context, bundle);
    }

    private static void openFragment(IFragmentSupport fragmentSupport, Bundle extras) {
        RecentlyPlayFragment fragment = new RecentlyPlayFragment();
        fragment.setArguments(extras);
        fragmentSupport.start(fragment);
    }

    /**
     * Order matters: the uid must be read before observeData requests data for it, and the adapter
     * must exist before the observer feeds it.
     */
    private void setupView(View view) {
        ButterKnife.bind(view);
        getTargetDelegate();
        setBlockClickArg();
        observeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pd_activity_recently_play;
    }

    @Override
    protected void initViews(View view) {
        setupView(view);
    }

    private void getTargetDelegate() {
        Bundle extras = getArguments();
        if (extras != null) {
            uid = extras.getLong("uid", 0);
        }
        // Non-positive ids, including the default 0 from a missing argument, pop the fragment.
        if (uid <= 0) {
            SLog.error(TAG, "onCreate uid is not valid");
            popSelf();
        }
    }

    private void setBlockClickArg() {
        mMFTitle.setTitle(getString(R.string.pd_frequently_play_activity));
        mMFTitle.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(RecentlyPlayFragment.this.getContext()));
        adapter = new RecentlyGameListRecyclerAdapter(RecentlyPlayFragment.this.getContext());
        adapter.setHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int position, BaseAdapterData data) {
                if (data instanceof RecentlyPlayData) {
                        RecentlyPlayData recentlyPlayData = (RecentlyPlayData) data;
                        // Type 1 opens a grade ranking by game name and type 2 opens a web page;
                        // any other type is ignored.
                        if (recentlyPlayData.gameType == 1) {
                            Transfer.getImpl(IGame.class).toShowPKGradeRankActivity(RecentlyPlayFragment.this.getContext(), recentlyPlayData.gameName);
                        } else if (recentlyPlayData.gameType == 2) {
                            // With fewer than two friend uids the URL is built with zeros;
                            // otherwise the first two are passed, so [5, 8, 9] yields 5 and 8.
                            if (recentlyPlayData.friendUids == null || recentlyPlayData.friendUids.size() <= 1) {
                                String url = HttpUrlProvider.getGameUrl(recentlyPlayData.gameName, 0, 0);
                                // The web page opens only when the host context supports fragment
                                // navigation.
                                if (RecentlyPlayFragment.this.getContext() instanceof IFragmentSupport) {
                                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) RecentlyPlayFragment.this.getContext(), url, "");
                                }
                            } else {
                                String url = HttpUrlProvider.getGameUrl(recentlyPlayData.gameName, recentlyPlayData.friendUids.get(0), recentlyPlayData.friendUids.get(1));
                                if (RecentlyPlayFragment.this.getContext() instanceof IFragmentSupport) {
                                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) RecentlyPlayFragment.this.getContext(), url, "");
                                }
                            }
                        }
                    }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void observeData() {
        viewModel = ModelProvider.getModel(this, RecentlyPlayViewModel.class);
        viewModel.loadRecentlyPlays(uid).observe(this, new Observer<List<RecentlyPlayData>>() {
            @Override
            public void onChanged(@Nullable List<RecentlyPlayData> recentlyPlays) {
                // A null emission leaves the current rows as they are.
                if (recentlyPlays != null) {
                    adapter.setData(recentlyPlays);
                }
            }
        });
    }
}
