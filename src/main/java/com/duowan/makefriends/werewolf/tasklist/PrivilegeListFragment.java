/*
 * Shows the user's privileges in a three-column grid and refreshes it from the user model.
 * onCreateView builds the grid and fills it at once from getAllPrivList, so cached data shows
 * right away. It then asks the model to fetch the privileges again. When onMyPrivsUpdate fires,
 * the grid is refilled from the same model list.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.PrivilegeItemHolder;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;

public class PrivilegeListFragment extends BaseFragment implements IWWUserCallback.IMyPriv {

    public static final String TAG = "PrivilegeListFragment";

    public static final int SPAN_COUNT = 3;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.ww_werewolf_privilege, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.activity_privilege_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);

        mBaseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        // Stable ids let the grid keep item views across the full data resets done by updateView.
        mBaseRecyclerAdapter.setHasStableIds(true);
        mBaseRecyclerAdapter.registerHolder(PrivilegeItemHolder.class,R.layout.ww_task_reward_item);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mBaseRecyclerAdapter);

        // Shows whatever the model already holds before the request, so the grid is not blank
        // while waiting for the reply.
        updateView();
        WerewolfModel.instance.userModel().sendGetMyPriv();

        return view;
    }

    private void updateView() {
        // The update callback can come before onCreateView has built the adapter, or after it;
        // with no adapter the call does nothing.
        if (mBaseRecyclerAdapter != null) {
            mBaseRecyclerAdapter.setData(WerewolfModel.instance.userModel().getAllPrivList());
        }
    }

    @Override
    public void onMyPrivsUpdate() {
        updateView();
    }
}
