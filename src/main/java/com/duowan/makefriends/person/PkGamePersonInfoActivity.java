/*
 * Lists the PK game records of the uid passed in the intent, falling back to 0 when none is given.
 * onCreate inflates the layout, binds views, and sets up the list with WerewolfEmptyView as its
 * empty and status view. It then shows loading and sends the record request through PKModel.
 * onGetPKGameRecord fills the adapter or shows an error with refresh, and the status view calls
 * back onRefresh to resend and onTimeout when no reply comes in time.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.adapter.PkGameAdapter;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import nativemap.java.Types;

public class PkGamePersonInfoActivity extends MakeFriendsActivity implements View.OnClickListener,
        IPKCallback.GetPKGameRecordCallback, WerewolfEmptyView.IEmptyViewListener {
    private static final String PERSON_INFO_UID_KEY = "uid";
    private static final String TAG = PkGamePersonInfoActivity.class.getSimpleName();
    @BindView(R.id.pkgame_list)
    PullToRefreshListView mPkGameList;
    /**
     * Created in initPkGameList with the uid, so mUid must be read first.
     */
    PkGameAdapter mPkGameAdapter;
    @BindView(R.id.pkgame_req_status)
    WerewolfEmptyView mPkGameReqStatus;

    private long mUid = 0;

    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, PkGamePersonInfoActivity.class);
        intent.putExtra(PERSON_INFO_UID_KEY, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        mUid = intent.getLongExtra(PERSON_INFO_UID_KEY, mUid);
        setContentView(R.layout.ww_activity_pkgame_person_info);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_pkgame_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs the inflated layout, so it follows setContentView; the bound views are used only
        // from here on.
        ButterKnife.bind(this);
        initPkGameList();
        mPkGameReqStatus.showLoading();
        requestPkGameRecord();
    }

    private void initPkGameList() {
        mPkGameAdapter = PkGameAdapter.createInstance(this, mUid);
        mPkGameList.setAdapter(mPkGameAdapter);
        // Pull-to-refresh is off, so retries come only from the status view's refresh.
        mPkGameList.setMode(PullToRefreshBase.Mode.DISABLED);
        mPkGameList.setScrollingWhileRefreshingEnabled(false);
        mPkGameList.setEmptyView(mPkGameReqStatus);
        // Passes 5000 as the status view's timeout, after which that view calls onTimeout.
        mPkGameReqStatus.setTimeout(5000);
        mPkGameReqStatus.setListener(this);
    }

    private void requestPkGameRecord() {
        PKModel.instance.sendPKGameRecordReq(mUid);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetPKGameRecord(Types.TRoomResultType type, Types.SPKGmeRecordResult info) {
        // Replies without info or for another uid are dropped, so a reply to a different query
        // cannot overwrite this list.
        if (info == null || info.queryUid != mUid) return;
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            // An empty result shows the no-data text without a refresh option, and the empty list
            // is still passed to the adapter.
            if (info.gameRecord.isEmpty()) {
                mPkGameReqStatus.showRefresh(getString(R.string.ww_request_no_data), false);
            }
            mPkGameAdapter.setItemDatas(info.gameRecord);
        } else {
            // On failure the list is cleared and a retry is offered.
            mPkGameAdapter.setItemDatas(null);
            mPkGameReqStatus.showRefresh(getString(R.string.ww_room_server_error) + ",点击刷新", true);
        }
    }

    @Override
    public void onRefresh() {
        requestPkGameRecord();
    }

    @Override
    public void onTimeout() {
        mPkGameReqStatus.showRefresh(getString(R.string.ww_mainpage_request_timeout), true);
    }

}
