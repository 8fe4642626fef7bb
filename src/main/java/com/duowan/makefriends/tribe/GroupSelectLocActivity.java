/*
 * First step of creating a tribe group: the user must pick a location before moving on to
 * GroupEditActivity. selectLocation opens MyAroundLocActivity for a result, and onActivityResult
 * shows the returned location text. When that text is non-empty, it enables and checks the next
 * button, and next() uses that checked state as its gate. The screen closes itself when
 * onTribeCreate reports success.
 */
package com.duowan.makefriends.tribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTopToast;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;

public class GroupSelectLocActivity extends MakeFriendsActivity implements ITribeGroupCallback.ITribeCreateCallback {

    /**
     * Result code for the location picker, matched in onActivityResult.
     */
    public static final int SELECT_POSITION_REQUEST_CODE = 1;

    @BindView(value = R.id.select_location_tv)
    TextView mSelectLocation;
    @BindView(value = R.id.create_group_next)
    CheckedTextView mNext;

    /**
     * Flag indicate whether user have select one location
     */
    private boolean mLocationPick = false;
    /**
     * True only for the first picker launch; selectLocation passes it and then clears it.
     */
    private boolean mFirstSelectLoc = true;

    public static final String TAG = "GroupSelectLocActivity";

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, GroupSelectLocActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_group_select_location);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mNext.setChecked(false);
    }

    @OnClick(value = R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(value = R.id.select_location_click_parent)
    public void selectLocation() {
        MyAroundLocActivity.navigateForResult(this, SELECT_POSITION_REQUEST_CODE, mFirstSelectLoc);
        mFirstSelectLoc = false;
        WereWolfStatistics.reportTribeCreate(null, "create_local", 0L);
    }

    @OnClick(value = R.id.create_group_next)
    public void next() {
        // The button is checked only after a non-empty location comes back, so this is the only
        // gate; otherwise a top toast asks for a location.
        if (mNext.isChecked()) {
            GroupEditActivity.navigateFrom(this);
        } else {
            MFTopToast.showErrText(this, getString(R.string.ww_create_group_please_pick_location), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        switch (requestCode) {
            case SELECT_POSITION_REQUEST_CODE:
                // Handled whenever data is present, whatever the resultCode. The text view is
                // updated even for an empty location, but the button is enabled only for a
                // non-empty one. Latitude and longitude default to 0 when missing and are only
                // logged here.
                if (data != null) {
                    String myLocation = data.getStringExtra("location");
                    mSelectLocation.setText(myLocation);
                    double selectLatitude = data.getDoubleExtra("latitude", 0);
                    double selectLongitude = data.getDoubleExtra("longitude", 0);
                    Logger.debug(TAG, "onActivityResult, location: %s, latitude: %f, longitude: %f", myLocation, selectLatitude, selectLongitude);
                    if (!StringUtils2.isEmpty(myLocation)) {
                        // Once set, these stay set; a later empty result does not undo them.
                        mLocationPick = true;
                        mNext.setEnabled(true);
                        mNext.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTribeCreate(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Left empty, so nothing on this screen reacts to the sensitive-text reply.
     */
    @Override
    public void onTribeTextCensor() {

    }
}
