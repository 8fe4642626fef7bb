/*
 * Shows the friend-request messages held in NewFriendViewModel and keeps them in step with four
 * LiveData streams: the full list, the result of a verify action, a newly arrived request, and a
 * status change of one request. initData obtains the view model and registers the observers. The
 * full list replaces the adapter data, a new request is inserted at the top and marked read, and a
 * status change patches matching rows in place. The title bar's right button asks the server to
 * ignore every shown request and then clears the stored messages. Each resume marks all messages
 * read.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.im.newfriend.NewFriendViewModel;

import java.util.Collections;
import java.util.List;

public class NewFriendFragment extends BaseSupportFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    @BindView(R.id.mfTitle)
    MFTitle mfTitle;


    /**
     * The adapter is created in initViews, and every observer below reads or changes its data.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * If the stack already holds this fragment, that instance is started again with argument 2.
     * Otherwise a new one is either started in place of the caller (pop true) or pushed on top. A
     * null caller is only logged.
     */
    public static void navigateTo(IFragmentSupport from, boolean pop) {
        if (from != null) {
            final NewFriendFragment target  = from.findFragment(NewFriendFragment.class);
            if (target != null) {
                from.start(target, 2);
            } else {
                final NewFriendFragment activity = new NewFriendFragment();
                if (pop) {
                    from.startWithPop(activity);
                    return;
                }
                from.start(activity);
            }
        } else {
            SLog.e("TAG", "[navigateFrom] null from");
        }

    }



    @Override
    protected int getLayoutId() {
        return R.layout.friend_activity_new_friend;
    }

    @Override
    protected void initViews(View view) {
        // Sets up the title bar buttons and title before the list is configured.
        getTargetDelegate();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A single holder type is registered, keyed by the layout id that every
        // NewFriendAdpaterBean reports.
        adapter = new BaseRecyclerAdapter(getContext());
        adapter.registerHolder(NewFriendViewHodler.class, NewFriendConstant.NewFriendViewID.layoutId);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initBeforeView() {
        // Relies on viewModel having been set by setBlockClickArg during initData; the order of
        // these setup calls comes from BaseSupportFragment.
        viewModel.queryFriendMessageList();
    }

    private void getTargetDelegate() {
        mfTitle.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
        // When the list is empty, nothing happens. Otherwise each request row is ignored on the
        // server one at a time, non-bean items are skipped, and only then are the local messages
        // cleared.
        mfTitle.setRightTextBtn(R.string.im_messages_clear, R.color.im_werewolf_deep_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FP.isEmpty(adapter.getData())){
                    for (BaseAdapterData data : (List<BaseAdapterData>) adapter.getData()) {
                        if(data instanceof NewFriendAdpaterBean){
                            NewFriendAdpaterBean bean =  (NewFriendAdpaterBean) data;
                            viewModel.ignoreFriendByNet(bean);
                        }
                    }
                    viewModel.clearFriendMsg();
                }
            }
        });
        mfTitle.setTitle(R.string.im_msg_new_friend_title);
    }



    @Override
    protected void initData() {
        super.initData();

        setBlockClickArg();
        SLog.i("xxd","NewFriendFragment mNewFriendViewModel=" + viewModel.hashCode());
    }

    private NewFriendViewModel viewModel;


    private void setBlockClickArg() {
        // Obtains the view model with this fragment as owner. The observers below are then
        // attached with this fragment as lifecycle owner.
        viewModel = ModelProvider.getModel(this, NewFriendViewModel.class);
        friendListObserver = new Observer<List<NewFriendAdpaterBean>>() {
            @Override
            public void onChanged(@Nullable List<NewFriendAdpaterBean> beanList) {
                SLog.i("xxd", "NewFriendFragment observer friendmsg  data update size="+(beanList == null? 0 : beanList.size()));
                // A null value leaves the shown list untouched, whereas an empty list goes on to
                // updateList and shows the empty view.
                if(beanList == null){
                    return;
                }

                updateList(beanList);
            }
        };

        viewModel.getFriendMsgListLiveData().observe(this, friendListObserver);
        verifyStatusObserver = new Observer<SetFriendVerifyStatus>() {
            @Override
            public void onChanged(@Nullable SetFriendVerifyStatus verifyStatus) {
                if(verifyStatus == null){
                    return;
                }
                SLog.i("xxd","NewFriendFragment observer onSetFriendVerifyStatus code="+verifyStatus.code + ";uid="+verifyStatus.uid);

                // Toasts follow only results for requests in VERIFY_OK_STATUS. A blacklist code
                // gets its own tip, OK and already-friends stay silent, and any other code shows
                // the generic failure tip.
                if (verifyStatus.msg.status == FriendMsg.VERIFY_OK_STATUS) {
                    switch (verifyStatus.code) {
                        case kRelationRespInHisBlacklist: {
                            MFToast.showToast(R.string.ww_tip_verify_in_his_black);
                        }
                        break;
                        case kRelationRespOk:
                        case kRelationRespAreadyFriend:
                            break;
                        default: {
                            MFToast.showToast(R.string.ww_tip_add_friend_fail);
                        }
                        break;
                    }
                }
                // Resetting to null keeps the same result from being handled again when LiveData
                // redelivers its last value to a re-attached observer. The null then hits the
                // early return above.
                viewModel.getFriendVerifyStatusLiveData().setValue(null);
            }
        };
        viewModel.getFriendVerifyStatusLiveData().observe(this, verifyStatusObserver);



        friendMsgObserver = new Observer<FriendMsg>() {
            @Override
            public void onChanged(@Nullable FriendMsg friendMsg) {
                if(friendMsg == null){
                    return;
                }
                // The new request is shown as read at the top, and the empty view is hidden
                // because the list now has at least one row. Stored messages are then marked read,
                // and the LiveData is reset to null so a re-attach does not insert the same
                // message twice.
                NewFriendAdpaterBean bean = new NewFriendAdpaterBean(friendMsg);
                bean.isRead = true;
                SLog.i("xxd", "New FriendFrgament observer new friend data insert");
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.addData(0,Collections.singletonList(bean));
                mRecyclerView.scrollToPosition(0);
                viewModel.markAllFriendMsgRead();
                viewModel.getFriendMsgLiveData().setValue(null);
            }
        };
        viewModel.getFriendMsgLiveData().observe(this, friendMsgObserver);

        viewModel.getStatusChangeLiveData().observe(this, new Observer<FriendMsg>() {
            @Override
            public void onChanged(@Nullable FriendMsg o) {
                List datas = adapter.getData();
                // Every row whose uid matches is patched, not just the first. For example, with
                // rows for uids 5, 7 and 5, a change for uid 5 updates positions 0 and 2, passing
                // the item as the change payload.
                for(int i=0;i<datas.size();i++){
                    if(datas.get(i) instanceof NewFriendAdpaterBean){
                        NewFriendAdpaterBean item = (NewFriendAdpaterBean) datas.get(i);
                        if(item.uid == o.uid){
                            item.status = o.status;
                            adapter.notifyItemChanged(i,item);
                        }
                    }
                }
            }
        });
    }

    /**
     * The observers are kept in fields so onDestroyView can remove exactly these instances.
     */
    private Observer<List<NewFriendAdpaterBean>> friendListObserver;
    private Observer<SetFriendVerifyStatus> verifyStatusObserver;
    private Observer<FriendMsg> friendMsgObserver;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so requests that arrive while the screen is shown count as read
        // once it comes back to the front.
        viewModel.markAllFriendMsgRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel is still null if the view is torn down before initData assigned it.
        if(viewModel != null){
            viewModel.getFriendMsgListLiveData().removeObserver(friendListObserver);
            viewModel.getFriendVerifyStatusLiveData().removeObserver(verifyStatusObserver);
            viewModel.getFriendMsgLiveData().removeObserver(friendMsgObserver);
        }
    }


    /**
     * mRecyclerView is null once the view bindings are cleared, so list updates arriving then are
     * dropped.
     */
    private void updateList(List<NewFriendAdpaterBean> list) {
        if(mRecyclerView == null){
            return;
        }
        // A null or empty list clears the adapter and shows the empty view. Otherwise the data is
        // replaced and the list scrolls back to the top.
        if (FP.isEmpty(list)) {
            mEmptyView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(list);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
