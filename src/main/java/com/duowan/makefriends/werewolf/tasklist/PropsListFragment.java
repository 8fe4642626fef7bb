/*
 * Shows the player's werewolf props in a three-column grid, with an empty view in place of the
 * grid when there are none. The list is built by matching each configured item against the
 * player's owned items from the shared user model, and owned props are placed ahead of unowned
 * ones. Building happens once when the view is created and again whenever onMyItemGet fires. The
 * first time the page becomes visible to the user it asks the model to fetch the player's items.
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
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.Prop;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.PropsItemHolder;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Get notification and update UI.
 */
public class PropsListFragment extends BaseFragment implements IWWUserCallback.IItem {
    public static final String TAG = "PropsListFragment";
    private BaseRecyclerAdapter mBaseRecyclerAdapter;
    public static final int SPAN_COUNT = 3;
    /**
     * Shared with the adapter by reference through setData, and rebuilt in place by initData with
     * clear and addAll.
     */
    private List<Prop> mPropList = new ArrayList<>();
    RecyclerView mRecyclerView;

    private EmptyView mEmptyView;
    /**
     * Guards the item fetch in setUserVisibleHint so that it is sent only on the first visible
     * call.
     */
    private boolean isFirstShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_werewolf_privilege, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.activity_privilege_recyclerview);
        mEmptyView = (EmptyView) view.findViewById(R.id.prop_empty);
        // initData runs before initView so that the adapter is given an already built list and
        // showView sees the right size.
        initData();
        initView();

        return view;
    }

    /**
     * Makes one Prop per configured item, in config order, and fills count and expiry from the
     * first owned item with the same type. If either the config list or the owned list is null,
     * mPropList is left as it was, so a view created before the data arrives shows the empty view.
     */
    private void initData() {
        List<Long> uids = new ArrayList<>();
        uids.add(NativeMapModel.myUid());
        List<Types.SWerewolfItemInfo> myItems = WerewolfModel.instance.userModel().getMyItems();
        List<Types.SWerewolfItemConfigInfo> itemConfig = WerewolfModel.instance.userModel().getItemConfig();

        LogFacade.debug(TAG, JsonPreference.toJson(myItems));

        if (itemConfig != null && myItems != null) {
            List<Prop> noItemList = new ArrayList<>();
            List<Prop> hasItemList = new ArrayList<>();
            for (Types.SWerewolfItemConfigInfo info : itemConfig) {
                List<Prop> skills = new ArrayList<>();
                Prop property = new Prop();
                property.type = info.itemId;
                property.count = 0;
                property.expireTime = 0;
                property.hasItem = false;

                for (Types.SWerewolfItemInfo itemInfo :  myItems) {
                    if (itemInfo.type == info.itemId ) {
                        property.expireTime = itemInfo.expireTime;
                        property.count = itemInfo.count;
                        // A prop is owned when it has a positive count, or else when its expiry,
                        // in seconds, has not passed yet. For example, count 0 with expireTime 100
                        // seconds ahead of now gives 100 >= 0, so it counts as owned; the same
                        // item with an expiry 5 seconds in the past does not.
                        boolean isTimes = property.count > 0;
                        if (isTimes) {
                            property.hasItem = true;
                        } else {
                            // System.currentTimeMillis() is divided by 1000 because expireTime is
                            // compared as seconds; an expiry equal to the current second still
                            // counts as owned.
                            boolean isAbsTime = itemInfo.expireTime - System.currentTimeMillis() / 1000 >= 0;
                            if (isAbsTime) {
                                property.hasItem = true;
                            }
                        }
                        break;
                    }
                }
                if (property.hasItem) {
                    hasItemList.add(property);
                } else {
                    noItemList.add(property);
                }
            }
            // Putting the owned list at index 0 orders the result as owned props then unowned
            // props, each group keeping config order.
            noItemList.addAll(0, hasItemList);

            mPropList.clear();
            mPropList.addAll(noItemList);
        }
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mBaseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        // Each Prop is shown by PropsItemHolder with the task reward item layout.
        mBaseRecyclerAdapter.registerHolder(PropsItemHolder.class, R.layout.ww_task_reward_item);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mBaseRecyclerAdapter);
        mBaseRecyclerAdapter.setData(mPropList);

        showView();

    }

    /**
     * The adapter is null until onCreateView has run, so a notification that comes earlier only
     * rebuilds the list; initView later hands that list to the adapter.
     */
    private void update() {
        initData();
        if (mBaseRecyclerAdapter != null) {
            showView();
            mBaseRecyclerAdapter.setData(mPropList);
        }
    }

    private void showView(){
        if (mPropList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            // The theme argument passed here is an opaque value, kept unchanged.
            mEmptyView.changeEmptyTheme(15);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists; it only sends a request, so it
        // touches no views here.
        if (isVisibleToUser && isFirstShow) {
            isFirstShow = false;
            WerewolfModel.instance.userModel().sendGetMyItems();
        }
    }

    @Override
    public void onItemConfigGet() {

    }

    @Override
    public void onMyItemGet() {
        update();
    }

}
