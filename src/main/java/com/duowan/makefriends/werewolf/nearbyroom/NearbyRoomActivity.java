/*
 * Screen that lists nearby werewolf rooms. onCreate builds a NearbyRoomListView that reports
 * pull-down and pull-up back to this activity, then shows a loading state. Once location
 * permission is present, it asks NearbyRoomModel for rooms at the stored coordinates. Results come
 * back through the query and join callbacks, and showContent switches between four states: list,
 * permission prompt, loading and retry. The isLBSRequesting flag links the permission flow: set
 * when the user taps the get-location button, it lets onResume and onLocationUpdateSuccess start
 * the room request once permission and a location are available.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.dialog.WerewolfCreateRoomDialog;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 周边房间
 */

public class NearbyRoomActivity extends MakeFriendsActivity implements LocationCallback.OnLocationUpdate,
        VLListFooterCommon.PullUpRefreshHandler, VLListHeaderCommon.PullDownRefreshListener,
        INearbyRoomCallback.NearbyRoomJoinCallback, INearbyRoomCallback.NearbyRoomQueryCallback,
        WerewolfEmptyView.IEmptyViewListener {
    private static final String TAG = "NearbyRoomActivity";
    /**
     * Matched in onRequestPermissionsResult.
     */
    static final int REQUEST_CODE_REQUEST_PERMISSION = 0;

    /**
     * Values accepted by showContent. TYPE_LIST shows the rooms and the quick-start button.
     * TYPE_GET_LOCATION shows the permission prompt. TYPE_LOADING and TYPE_REFRESH share
     * mLoadingView, as a spinner or a retry state.
     */
    static final int TYPE_LIST = 0;
    static final int TYPE_GET_LOCATION = 1;
    static final int TYPE_LOADING = 2;
    static final int TYPE_REFRESH = 3;

    /**
     * Lets lint reject other ints passed to showContent. SOURCE retention keeps the annotation out
     * of the class file.
     */
    @IntDef({TYPE_LIST, TYPE_GET_LOCATION, TYPE_LOADING, TYPE_REFRESH})
    @Retention(RetentionPolicy.SOURCE)
    @interface ContentType {
    }

    @BindView(R.id.nearby_room_title)
    MFTitle mTitle;
    @BindView(R.id.quick_start)
    View mQuickStartView;
    @BindView(R.id.nearby_room_list)
    VLListView mListView;
    @BindView(R.id.nearby_empty_view)
    WerewolfEmptyView mLoadingView;
    /**
     * Not bound by ButterKnife; mGetLocationView stays null until setGetLocationVisible first
     * inflates this stub.
     */
    ViewStub mGetLocationStub;
    LinearLayout mGetLocationView;
    NearbyRoomListView mNearbyRoomList;
    /**
     * Stays true from a get-location tap until a room list request follows. It stays true after a
     * denial.
     */
    boolean isLBSRequesting = false;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, NearbyRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_nearby_room);
        ButterKnife.bind(this);

        mGetLocationStub = (ViewStub) findViewById(R.id.stub_get_location);
        initTitle();
        // The activity is passed as both the pull-down listener and the pull-up handler.
        mNearbyRoomList = new NearbyRoomListView(mListView, this, this);
        NearbyRoomModel.instance.sendGetMyNearbyUser();
        NearbyRoomModel.instance.setEnterTimestamp();
        NearbyRoomModel.instance.resetInvitedTimes();
        mLoadingView.setListener(this);
        // Loading is shown first, because checkLBSPermission below switches to the permission
        // prompt when permission is missing. The reverse order would hide that prompt behind the
        // loading view.
        showContent(TYPE_LOADING);


        if (checkLBSPermission()) {
            // Requests rooms at the model's stored coordinates right away, while
            // getRealRecentLocation fetches a fresh location in parallel.
            NearbyRoomModel.instance.sendGetRoomList(NearbyRoomModel.getLongitude(), NearbyRoomModel.getLatitude());
            LocationLogic.getInstance().getRealRecentLocation();
        }
    }

    void initTitle() {
        mTitle.setTitle("附近的房间");
        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setRightWrapImageBtn(R.drawable.ww_nearby_room_create_room, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the tap does nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    WerewolfCreateRoomDialog.showCreateRoomDialog(NearbyRoomActivity.this, 2);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers the return from the system settings page: if the user granted permission there, a
        // location fetch starts, and onLocationUpdateSuccess then loads the list.
        if (isLBSRequesting && checkLBSPermission()) {
            LocationLogic.getInstance().getRealRecentLocation();
        }
        // checkLBSPermission switches to the permission prompt as a side effect, so revoking
        // permission while away changes the screen on return.
        if (checkLBSPermission()) {
            NearbyRoomLocationTipDialog.checkLocationTip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback held by VLNearbyRoomListType.
        mNearbyRoomList.removeCallback();
    }

    /**
     * Has a side effect: when permission is missing it shows TYPE_GET_LOCATION before returning
     * false.
     */
    boolean checkLBSPermission() {
        if (!LocationLogic.checkLBSPermission()) {
            showContent(TYPE_GET_LOCATION);
        }
        return LocationLogic.checkLBSPermission();
    }

    void requestLbsPermission() {
        isLBSRequesting = true;
        // When the system will show its own prompt, the permission is requested in place.
        // Otherwise the app's detail page in system settings opens for the user to grant it by
        // hand, and onResume picks up the outcome.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_REQUEST_PERMISSION);

        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    void requestRoomList() {
        NearbyRoomModel.instance.sendGetRoomList(NearbyRoomModel.getLongitude(), NearbyRoomModel.getLatitude());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_REQUEST_PERMISSION:
                // Only one permission is requested, so only index 0 is checked. On denial
                // isLBSRequesting stays set.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!checkLBSPermission()) {
                        LocationLogic.getInstance().getRealRecentLocation();
                    } else {
                        isLBSRequesting = false;
                        showContent(TYPE_LIST);
                        requestRoomList();
                    }
                } else {
                    LogFacade.error(TAG, "get lbs fail");
                    MFToast.showError("获取位置权限失败");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        // Acts only while a permission request is pending, so routine location updates do not
        // reload the list.
        if (isLBSRequesting && checkLBSPermission()) {
            isLBSRequesting = false;
            showContent(TYPE_LIST);
            requestRoomList();
        }
    }

    @Override
    public void onLocationUpdateFail() {

    }

    @OnClick(R.id.quick_start)
    void onQuickStartClick() {
        // Uses the model's stored coordinates, the same ones as the list request.
        NearbyRoomModel.instance.sendQuickEnter(NearbyRoomModel.getLongitude(), NearbyRoomModel.getLatitude());
    }

    @Override
    public void onPullUpToRefresh() {
        // The next page arrives in onLoadMoreNearbyRoom.
        NearbyRoomModel.instance.loadMoreNearbyRoom();
    }

    @Override
    public void onPullDownRefresh() {
        // Without permission or network no request is sent. Resetting the header ends the
        // pull-down indicator, which would otherwise keep spinning.
        if (!checkLBSPermission() || !NetworkUtils.isNetworkAvailable()) {
            mNearbyRoomList.setHeader();
            return;
        }
        NearbyRoomModel.instance.sendGetRoomList(NearbyRoomModel.getLongitude(), NearbyRoomModel.getLatitude());
    }

    @Override
    public void onRefreshNearbyRoom(List<NearbyRoomData> nearbyRoomDataList) {
        // showContent makes quick start visible, so the empty check must come after it to hide the
        // button again.
        showContent(TYPE_LIST);
        if (FP.empty(nearbyRoomDataList)) {
            mQuickStartView.setVisibility(View.GONE);
        } else {
            mQuickStartView.setVisibility(View.VISIBLE);
        }
        if (mNearbyRoomList != null) {
            mNearbyRoomList.resetData(nearbyRoomDataList);
        } else {
            LogFacade.error(TAG, "[onRefreshNearbyRoom] null list view");
        }
    }

    @Override
    public void onLoadMoreNearbyRoom(List<NearbyRoomData> nearbyRoomDataList) {
        if (mNearbyRoomList != null) {
            mNearbyRoomList.addData(nearbyRoomDataList);
        } else {
            LogFacade.error(TAG, "[onLoadMoreNearbyRoom] null list view");
        }
    }

    @Override
    public void onJoinFail(NearbyRoomData data) {
        // NearbyRoomData.equals compares room ids, so this removes the matching row even when the
        // instance differs.
        if (data != null && mNearbyRoomList != null) {
            mNearbyRoomList.removeData(data);
        }
    }

    /**
     * Each call sets every area, so exactly one state is shown. The create-room title button is
     * hidden only on the permission prompt.
     */
    void showContent(@ContentType int type) {
        // 显示列表
        mListView.setVisibility(type == TYPE_LIST ? View.VISIBLE : View.GONE);
        mQuickStartView.setVisibility(type == TYPE_LIST ? View.VISIBLE : View.GONE);
        // 显示定位权限
        setGetLocationVisible(type == TYPE_GET_LOCATION);
        // 显示网络加载
        setLoadingVisible(type);
        // 显示title
        if (type == TYPE_GET_LOCATION) {
            mTitle.hideRightButton();
        } else {
            mTitle.showRightButton();
        }
    }

    void setGetLocationVisible(boolean isVisible) {
        if (isVisible) {
            // After inflate() the stub leaves its parent, so getParent() is null on later calls
            // and the already inflated mGetLocationView is reused.
            if (mGetLocationStub != null && mGetLocationStub.getParent() != null) {
                mGetLocationView = (LinearLayout) mGetLocationStub.inflate();
                if (mGetLocationView != null) {
                    View btnGet = mGetLocationView.findViewById(R.id.btn_get_location);
                    btnGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestLbsPermission();
                        }
                    });
                }
            }
            if (mGetLocationView != null) {
                mGetLocationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mGetLocationView != null) {
                mGetLocationView.setVisibility(View.GONE);
            }
        }

    }

    void setLoadingVisible(@ContentType int type) {
        boolean visible = type == TYPE_LOADING || type == TYPE_REFRESH;
        mLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // TYPE_LOADING shows the spinner; TYPE_REFRESH shows the retry state.
            if (type==TYPE_LOADING) {
                mLoadingView.showLoading();
            } else {
                mLoadingView.showRefresh();
            }
        } else {
            mLoadingView.showRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable()) {
            NearbyRoomModel.instance.sendGetRoomList(NearbyRoomModel.getLongitude(), NearbyRoomModel.getLatitude());
        } else {
            mLoadingView.showRefresh();
        }
    }

    @Override
    public void onTimeout() {
        LogFacade.info(TAG, "timeout");
        MFToast.showError("加载超时");
        // Sets the model's timeout flag. What the model does with it is up to NearbyRoomModel.
        NearbyRoomModel.instance.setTimeout(true);
    }

    @Override
    public void onRefreshNearbyRoomFail() {
        // A failed refresh hides the list and shows the retry view.
        showContent(TYPE_REFRESH);
    }
}
