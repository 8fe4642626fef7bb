/*
 * Shows per-role werewolf game statistics for one user in a list. The fragment gets a uid through
 * newFragment, inflates its layout in onCreateView, sets up a list adapter with an empty view, and
 * then asks WerewolfModel for that uid's role statistics. onRoleStat fills the adapter only when
 * the result is OK and the reply's uid matches mUid, so replies for other users are ignored. The
 * uid is written to the bundle in onSaveInstanceState and read back before the adapter and the
 * request use it.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.person.adapter.WerewolfRoleListAdapter;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 狼人杀角色统计
 */
public class WerewolfRoleStatisticsFragment extends BaseFragment implements IWWCallback.IUserGameHistory {

    /**
     * Bundle key under which mUid is saved and restored.
     */
    private static String EXTRA_DATA_UID = "uid";

    /**
     * 被显示的UID
     */
    private long mUid = 0;

    /**
     * The uid is set on the instance directly rather than passed as arguments, so after recreation
     * it comes back only through the value onSaveInstanceState wrote.
     */
    public static WerewolfRoleStatisticsFragment newFragment(long uid) {
        WerewolfRoleStatisticsFragment fragment = new WerewolfRoleStatisticsFragment();
        fragment.mUid = uid;
        return fragment;
    }

    private View mRoot;

    private ListView mListRole;

    private WerewolfRoleListAdapter mWerewolfRoleListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // The uid must be restored before initUIList and requestRoleStat, because both read mUid.
        // If the key is absent, the current value is kept.
        if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(EXTRA_DATA_UID, mUid);
        }

        mRoot = inflater.inflate(R.layout.ww_werewolf_role_statistics_fragment, container, false);

        initUIList();

        requestRoleStat();

        return mRoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(EXTRA_DATA_UID, mUid);
        super.onSaveInstanceState(outState);
    }

    private void initUIList() {

        mListRole = (ListView) mRoot.findViewById(R.id.list_role);

        // The second argument is true when the shown uid equals NativeMapModel.myUid(), meaning
        // the user is viewing their own statistics.
        mWerewolfRoleListAdapter = WerewolfRoleListAdapter.CreateInstance(getActivity(), mUid == NativeMapModel.myUid());
        mListRole.setAdapter(mWerewolfRoleListAdapter);
        // The ListView shows this area while the adapter has no rows, for example before
        // onRoleStat delivers any data.
        mListRole.setEmptyView(mRoot.findViewById(R.id.data_empty_area));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void afterFirstShowWindow() {

    }

    @Override
    public void onUserGameHistory(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo gameHistoryInfo) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
        }
    }

    @Override
    public void onRoleStat(Types.TRoomResultType result, Types.SWerewolfRoleStatisticRes statistics) {
        // Both checks matter: a failed result carries no usable data, and a reply for a different
        // uid must not overwrite this user's list.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && statistics.uid == mUid) {
            mWerewolfRoleListAdapter.setItemDatas(statistics.statInfo);
        }
    }

    /**
     * Requests the statistics for mUid. onRoleStat is the handler that takes a matching reply.
     */
    private void requestRoleStat() {
        WerewolfModel.instance.getRoleStatByUid(mUid);
    }

}
