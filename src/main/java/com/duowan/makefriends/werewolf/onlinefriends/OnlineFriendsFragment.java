/*
 * Shows the online-friends page as a pull-to-refresh list backed by OnlineFriendsPresenter.
 * onCreateView binds the views, sets up the adapter and empty view, then creates the presenter and
 * makes the first fetch. Pulling down fetches again. The presenter reports back through the
 * IOnlineFriendsView methods, which replace the adapter data, stop the refresh animation or toggle
 * the empty placeholder. onDestroy unregisters the presenter's observers.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MFPullDownRefreshView;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class OnlineFriendsFragment extends BaseFragment implements IOnlineFriendsView {
    private static final String TAG = "OnlineFriendsFragment";

    @BindView(R.id.ww_online_friends_refresh)
    MFPullDownRefreshView refreshLayout;
    @BindView(R.id.ww_online_friends_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ww_online_friends_empty)
    EmptyView emptyView;
    /**
     * The presenter is created in onCreateView, not in onCreate, so it exists only once the views
     * are bound.
     */
    OnlineFriendsPresenter presenter;
    BaseRecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogFacade.debug(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.ww_fragment_online_friends, container, false);
        ButterKnife.bind(this, v);

        refreshLayout.setOnRefreshCallback(new MFPullDownRefreshView.OnRefreshCallback() {
            @Override
            public boolean shouldRefresh() {
                return true;
            }

            @Override
            public void onRefresh() {
                presenter.getOnlineFriends();
            }
        });
        refreshLayout.setHeadBackgroundColor(0xfff3f3f3);

        emptyView.changeEmptyTheme(16);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerAdapter(getActivity(), false);
        adapter.registerHolder(OnlineFriendsHolder.class, R.layout.ww_onlinefriend_item);

        recyclerView.setAdapter(adapter);

        // The presenter is created only after the adapter is registered and attached, because its
        // first fetch may answer through updateView, which writes to the adapter.
        presenter = new OnlineFriendsPresenter(this, getActivity());
        presenter.getOnlineFriends();
        return v;
    }

    @Override
    public void onDestroy() {
        // The presenter's observers are removed before the base class finishes teardown, so no
        // late results reach this fragment.
        presenter.unRegisterObserver();
        super.onDestroy();
    }

    @Override
    public void updateView(List<Friend> friends) {
        adapter.setData(friends);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Any call, with true or false, stops the pull-down animation.
        refreshLayout.stopRefresh();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if(isShow){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }
}
