/*
 * Shows the user's friends as an indexed list with pull-to-refresh, and opens a chat or a profile
 * from it. initBeforeView gets FriendViewModel and observes its friend map. Each delivery resets
 * the refresh header, shows either the list or the empty view, and asks for online status.
 * initViews sets up the IndexableLayout with FriendListAdapter and a footer, and ties the refresh
 * gesture to requestFriendList, whose result comes back through the same observer. Tapping the
 * search bar opens FriendSearchFragment.
 */
package com.duowan.makefriends.friend.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.MFPullDownRefreshView;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.friend.data.FriendListItem;
import com.duowan.makefriends.friend.ui.adapter.FooterAdapter;
import com.duowan.makefriends.friend.ui.adapter.FriendListAdapter;
import com.duowan.makefriends.friend.ui.widget.CustomMFPullDownRefreshView;
import com.duowan.makefriends.friend.viewmodel.FriendViewModel;

import java.util.ArrayList;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class MsgFriendFragment extends BaseSupportFragment implements FriendListAdapter.FriendListCallback,IndexableAdapter.OnItemContentClickListener	{

    private static final String TAG = "MsgFriendFragment";

    @BindView(R.id.friend_empty_view)
    EmptyView friendEmptyView;
    @BindView(R.id.et_main_input)
    TextView etMainInput;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.friend_indexable_layout)
    IndexableLayout friendIndexableLayout;
    @BindView(R.id.friend_refresh_srl)
    CustomMFPullDownRefreshView friendRefreshSrl;
    @BindView(R.id.friend_tip_view)
    TextView friendTipView;
    @BindView(R.id.ll_friend_show_container)
    View friendShowContainer;

    private FriendListAdapter adapter;
    private FriendViewModel viewModel;

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    /**
     * Tap from the indexed list. entity is cast to FriendListItem, the type the adapter is given
     * in setDatas.
     */
    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        onFriendItemClick(v, originalPosition, currentPosition, (FriendListItem)entity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_fragment_friend_list;
    }

    @Override
    protected void initViews(View root) {

        friendIndexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));

        friendIndexableLayout.setOverlayStyle_Center();

        adapter = new FriendListAdapter(MsgFriendFragment.this);
        adapter.setOnItemContentClickListener(MsgFriendFragment.this);
        friendIndexableLayout.setAdapter(adapter);

        // Footer rows from FooterAdapter.buildFooterList are added as a separate section after the
        // friends.
        FooterAdapter footerAdapter = new FooterAdapter(getContext(), null, null, FooterAdapter.buildFooterList());
        friendIndexableLayout.addFooterAdapter(footerAdapter);

        friendRefreshSrl.setOnRefreshCallback(new MFPullDownRefreshView.OnRefreshCallback() {
            @Override
            public boolean shouldRefresh() {
                // A pull-down only starts when the list cannot scroll further up, that is, when it
                // is at its top.
                return !friendIndexableLayout.getRecyclerView().canScrollVertically(-1);
            }

            @Override
            public void onRefresh() {
                // The new list arrives through the friends LiveData observer, which also resets
                // the header.
                viewModel.requestFriendList();
            }
        });
        friendEmptyView.setTheme(1);
    }

    @Override
    protected void initBeforeView() {
        viewModel = ModelProvider.getModel(this, FriendViewModel.class);
        // The observer is bound to this fragment's lifecycle. The views it touches must be bound
        // by the time the first value is delivered.
        viewModel.getFriendsLiveData().observe(this, new Observer<Map<Long, FriendListItem>>() {
            @Override
            public void onChanged(@Nullable Map<Long, FriendListItem> itemMap) {
                // The header is reset on every delivery, even a null one, which ends a
                // pull-to-refresh started in onRefresh.
                getTargetDelegate();
                if(null == itemMap){
                    return;
                }
                if(!itemMap.isEmpty()){
                    friendEmptyView.setVisibility(View.GONE);
                    friendShowContainer.setVisibility(View.VISIBLE);
                    // The map values are copied into a new ArrayList for the adapter.
                    adapter.setDatas(new ArrayList<>(itemMap.values()));
                }else{
                    // An empty map swaps in the empty view but leaves the adapter's previous data
                    // in place.
                    friendEmptyView.setVisibility(View.VISIBLE);
                    friendShowContainer.setVisibility(View.GONE);
                }

                // Runs after every non-null update, including an empty one.
                viewModel.requestOnlineStatus();
                SLog.info(TAG, "Update friend list, size = " + itemMap.size());
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the page becomes visible, the view model is asked to make sure the friends are
        // loaded. Any result comes through the observer.
        viewModel.ensureFriendsLoaded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Online status is refreshed on every resume, and also after each list update.
        viewModel.requestOnlineStatus();
    }

    @OnClick(R.id.search_layout)
    public void onViewClicked() {
        // The cast requires this fragment to be an IFragmentSupport, or it throws.
        FriendSearchFragment.navigateFrom((IFragmentSupport) this);
    }

    /**
     * Only resets the pull-down header. It is unrelated to FriendSearchFragment's static method
     * with the same name.
     */
    private void getTargetDelegate(){
        friendRefreshSrl.resetHeader();
    }
    

    public void onFriendItemClick(View v, int originalPosition, int currentPosition, FriendListItem entity) {
        long uid = entity.uid;
        // Only friends with a positive uid open a chat, started from getDefaultRoot().
        if (uid > 0) {
            viewModel.openChat(uid, getDefaultRoot());
        }
    }

    @Override
    public void onPortraitClick(long uid) {
        // Avatar tap from FriendListAdapter. The same positive-uid check applies before the
        // profile is opened.
        if (uid > 0) {
            viewModel.showPersonInfo2(uid, getDefaultRoot());
        }
    }
}
