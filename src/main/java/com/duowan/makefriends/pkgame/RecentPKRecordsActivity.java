/*
 * Hosts the recent PK records grid. onCreate binds the views, sets the title and back button,
 * builds the presenter on a three-column grid, then asks PKModel for all PK records. The presenter
 * is created before that query, so it is already registered as an observer. onResume lets the
 * presenter drop players who have become friends, and onDestroy unregisters it.
 */
package com.duowan.makefriends.pkgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class RecentPKRecordsActivity extends MakeFriendsActivity {

    @BindView(R.id.mf_title)
    MFTitle mfTitle;

    @BindView(R.id.pk_record_list)
    RecyclerView pkRecordList;

    private PKRecentRecordsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pk_record_list);
        ButterKnife.bind(this);
        initTitle();
        // Must run after ButterKnife.bind, since the presenter receives the bound pkRecordList.
        initPresenter();
        PKModel.instance.queryAllPkRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    private void initTitle() {
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mfTitle.setTitle(R.string.ww_recent_pk_record);

    }

    public static void navigateFrom(Activity activity) {
        Intent intent = new Intent(activity, RecentPKRecordsActivity.class);
        activity.startActivity(intent);
    }

    private void initPresenter() {
        // A span count of 3 matches the presenter's item decoration, which pads cells by position
        // % 3.
        presenter = new PKRecentRecordsPresenter(this, pkRecordList, new GridLayoutManager(this, 3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unRegister();
    }


}
