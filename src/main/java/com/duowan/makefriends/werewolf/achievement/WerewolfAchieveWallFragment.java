/*
 * Shows a user's achievements in a three-column grid and asks the werewolf user model to fetch
 * them for a given uid. The uid travels through the fragment arguments: onCreate reads it back,
 * onCreateView builds the adapter with it and sends the request, and when the model's
 * achieve-queried notification arrives the adapter reloads its data and the grid redraws. The
 * fragment registers with NotificationCenter to receive that notification and unregisters in
 * onDestroy.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

/**
 * 狼人杀成就墙
 */
public class WerewolfAchieveWallFragment extends BaseFragment implements ScreenShotUtil.ScreenShotReceiver, IWWUserCallback.IAchieveQueried {

    private static final int SPAN_COUNT = 3;

    private AchieveWallAdapter mAchieveWallAdapter;
    private RecyclerView achieveWallRV;
    private long uid;

    /**
     * Stores uid both in the field and in the arguments Bundle. The Bundle copy is what restores
     * it when the system recreates the fragment through its no-argument constructor.
     */
    public static WerewolfAchieveWallFragment newFragment(long uid){
        WerewolfAchieveWallFragment achieveWallFragment = new WerewolfAchieveWallFragment();
        achieveWallFragment.uid = uid;
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        achieveWallFragment.setArguments(args);
        return achieveWallFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key keeps whatever uid was
            // already set.
            uid = getArguments().getLong("uid", uid);
        }
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_werewolf_achieve_wall_fragment, container, false);
        achieveWallRV = (RecyclerView) view.findViewById(R.id.werewolf_achieve_wall_container);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        achieveWallRV.setLayoutManager(gridLayoutManager);
        mAchieveWallAdapter = new AchieveWallAdapter(getActivity(), uid);
        achieveWallRV.setAdapter(mAchieveWallAdapter);
        NotificationCenter.INSTANCE.addObserver(this);

        initAchieveData();

        return view;
    }

    private void initAchieveData(){
        // Without a model instance no request is sent, and the grid keeps what the adapter showed
        // when it was created.
        if (WerewolfModel.instance == null || WerewolfModel.instance.userModel() == null) {
            return;
        }
        WerewolfModel.instance.userModel().sendGetAchieveById(uid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onScreenShotted(String path, long id) {

    }

    @Override
    public void onMyAchieveQueried() {
        // Depends on onCreateView having already created the adapter, since the result is applied
        // to mAchieveWallAdapter directly.
        mAchieveWallAdapter.initData();
        mAchieveWallAdapter.notifyDataSetChanged();
    }

}
