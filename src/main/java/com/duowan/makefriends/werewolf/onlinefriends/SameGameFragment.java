/*
 * Shows online users who have shared a game with the current user in a pull-to-refresh list.
 * onCreateView inflates and binds the layout, registers SameGameHolder for the rows, then creates
 * a SameGamePresenter and starts the first load. The presenter calls back through the
 * ISameGameView methods to push the sorted rows, redraw single rows, stop the refresh animation
 * and toggle the empty view. Pulling down restarts loading from the first page, and onDestroy
 * detaches the presenter from notifications.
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

import java.util.List;

public class SameGameFragment extends BaseFragment implements ISameGameView {

    public static final String TAG = "SameGameFragment";
    @BindView(R.id.ww_online_friends_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ww_online_friends_empty)
    EmptyView emptyView;
    @BindView(R.id.ww_online_friends_refresh)
    MFPullDownRefreshView refreshLayout;
    /**
     * Both fields are created in onCreateView; the refresh callback and the view callbacks rely on
     * them being set by then.
     */
    BaseRecyclerAdapter adapter;
    SameGamePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_fragment_online_friends, container, false);
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshCallback(new MFPullDownRefreshView.OnRefreshCallback() {
            @Override
            public boolean shouldRefresh() {
                return true;
            }

            @Override
            public void onRefresh() {
                // startGetSameGameUser sets this flag back to false as its first step.
                OnlineFriendsActivity.isSameGameUserUpdate = true;
                presenter.startGetSameGameUser();
            }
        });
        refreshLayout.setHeadBackgroundColor(0xfff3f3f3);

        emptyView.changeEmptyTheme(17);


        adapter = new BaseRecyclerAdapter(getActivity(), false);
        adapter.registerHolder(SameGameHolder.class, R.layout.ww_onlinefriend_item);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The constructor registers the presenter with NotificationCenter, so it must be paired
        // with unRigisterObserver in onDestroy.
        presenter = new SameGamePresenter(this, getActivity());
        presenter.startGetSameGameUser();

        return view;
    }

    @Override
    public void onDestroy() {
        // Without this the presenter stays registered and can keep calling back into a destroyed
        // fragment's views.
        presenter.unRigisterObserver();
        super.onDestroy();
    }

    @Override
    public void updateView(List<Friend> data) {
        adapter.setData(data);
    }

    @Override
    public void updateViewRangeChange(List<Friend> data, int start, int itemUpateSizeEachCheckOnline) {
        // Unlike updateView, only the range from start spanning the given count is notified; the
        // presenter passes 0 and the full list size, so every current row is redrawn.
        adapter.setDataOnly(data);
        adapter.notifyItemRangeChanged(start, itemUpateSizeEachCheckOnline);

    }

    @Override
    public void updateItem(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void setRefreshing(boolean val) {
        // The presenter only ever passes false; the argument is not read, and each call stops the
        // pull-down animation.
        refreshLayout.stopRefresh();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }
}
