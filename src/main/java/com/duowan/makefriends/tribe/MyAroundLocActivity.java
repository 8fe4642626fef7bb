/*
 * Lets the user pick a nearby place from a paged list of points of interest around the current
 * location. Without location permission it inflates a prompt whose button either asks for the
 * permission or opens the app's system settings page. isLBSRequesting marks such a pending
 * request, so that onResume, the permission result or a location update success can build the list
 * later. Once the list exists, the load-more adapter calls onLoadMoreRequested, which asks
 * LocationLogic for the next page with this activity as both listeners, and onPoiSearched appends
 * the results or marks loading as ended or failed.
 */
package com.duowan.makefriends.tribe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore.LoadMoreAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.tribe.bean.PoiItemData;
import com.duowan.makefriends.tribe.dialog.PickLocationTipDialog;
import com.duowan.makefriends.tribe.holder.PickLocationHolder;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.mobile.util.log.Logger;

public class MyAroundLocActivity extends MakeFriendsActivity implements PoiSearch.OnPoiSearchListener, LocationCallback.OnLocationUpdate, LoadMoreAdapter.RequestLoadMoreListener {
    private static final String TAG = "MyAroundLocActivity";

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    LoadMoreAdapter mAdapter;
    @BindView(R.id.back)
    TextView mBack;

    @BindView(R.id.stub_get_location)
    ViewStub mGetLocationStub;
    private LinearLayout mGetLocationView;

    public static final String LOCATION = "location";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String NEED_SHOW_TIPS_DIALOG = "need_show_tips_dialog";

    /**
     * Each page asks for up to 200 places.
     */
    private static final int PAGE_SIZE = 200;
    /**
     * Together with mCurrentPage this caps paging; onLoadMoreRequested shows how many pages that
     * allows.
     */
    public static final int TOTAL_PAGE = 10;
    /**
     * One-based number of the next page to request; it only grows and advances as soon as a
     * request is sent.
     */
    private int mCurrentPage = 1;
    private long mSelectPoiId = -1;
    /**
     * Set when the permission dialog or settings page is opened and cleared once the list is
     * built, so the resume and location callbacks build the list only after an explicit request.
     */
    private boolean isLBSRequesting = false;

    public static final int GROUP_SELECT_LOCATION_RESULT_CODE = 1;

    /**
     * Matches the literal 0 passed to requestPermissions in requestLbsPermission, which the result
     * handler switches on.
     */
    static final int REQUEST_CODE_REQUEST_PERMISSION = 0;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, MyAroundLocActivity.class);
        context.startActivity(intent);
    }

    /**
     * Without a network the activity is not started; the caller sees only a toast and gets no
     * result.
     */
    public static void navigateForResult(VLActivity activity, int requestCode, boolean needShowTipsDialog) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showNetworkError();
            return;
        }
        Intent intent = new Intent(activity, MyAroundLocActivity.class);
        intent.putExtra(NEED_SHOW_TIPS_DIALOG, needShowTipsDialog);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Defaults to showing the tips dialog.
     */
    public static void navigateForResult(VLActivity activity, int requestCode) {
        navigateForResult(activity, requestCode, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_my_around_location);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "isLBSRequesting: %b, checkLBSPermission: %b", isLBSRequesting, LocationLogic.checkLBSPermission());
        // Covers the return from the settings page: if the permission was granted there, a fresh
        // location is fetched, and its success callback builds the list.
        if (isLBSRequesting && LocationLogic.checkLBSPermission()) {
            LocationLogic.getInstance().getRealRecentLocation();
        }
    }

    private void initView() {
        if (LocationLogic.checkLBSPermission()) {
            Logger.info(TAG, "initView lbs permit 111");
            initLocationList();
        } else {
            Logger.info(TAG, "initView lbs not permit 111");
            showLBSErrorView();
        }
    }

    private void showLBSErrorView() {
        // A ViewStub loses its parent once inflated, so the parent check prevents a second
        // inflate; a repeat call only logs an error.
        if (mGetLocationStub != null && mGetLocationStub.getParent() != null) {
            mGetLocationView = (LinearLayout) mGetLocationStub.inflate();
            if (mGetLocationView == null) {
                Logger.error(TAG, "get location view inflate error");
            } else {
                mGetLocationView.findViewById(R.id.btn_get_location).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestLbsPermission();
                    }
                });

                ((TextView) mGetLocationView.findViewById(R.id.no_location_tips)).setText(R.string.ww_group_can_not_get_gps);
            }
        } else {
            Logger.error(TAG, "why the location stub is null?");
        }
    }

    void requestLbsPermission() {
        isLBSRequesting = true;
        // The rationale check is true only while the system may still show its own dialog;
        // otherwise, as after the user asked not to be asked again, the settings page is the only
        // place to grant it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    0);
        } else {
            // Open the app's system settings page so the user can grant the permission there
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.info(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case REQUEST_CODE_REQUEST_PERMISSION: {
                // Only the first result is checked, since exactly one permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info(TAG, "permition accept");
                    if (!LocationLogic.checkLBSPermission()) {
                        LocationLogic.getInstance().getRealRecentLocation();
                    } else {
                        isLBSRequesting = false;
                        initLocationList();
                    }
                } else {
                    Logger.error(TAG, "get lbs fail");
                    // A denial leaves isLBSRequesting set, so a grant made later in settings is
                    // still picked up by onResume.
                    MFToast.showError("获取位置权限失败");
                }
            }
            break;
        }
    }

    private void initLocationList() {
        // Null when the list is built straight from initView, because the prompt was never
        // inflated.
        if (mGetLocationView != null) {
            mGetLocationView.setVisibility(View.GONE);
        }

        // The extra defaults to true, so navigateFrom, which sets no extra, always shows the
        // dialog.
        if (getIntent().getBooleanExtra(NEED_SHOW_TIPS_DIALOG, true)) {
            PickLocationTipDialog.showDialog(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoadMoreAdapter(this);
        // From here on, pages are fetched only through onLoadMoreRequested; no page is requested
        // directly.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.registerHolder(PickLocationHolder.class, R.layout.ww_item_pick_position);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.info(TAG, "onLoadMoreRequested");
        // Starting at 1, pages 1 through 9 are requested; after the ninth, mCurrentPage is 10 and
        // the next call ends loading, so at most 9 pages of 200 places are shown.
        if (mCurrentPage >= TOTAL_PAGE) {
            mAdapter.loadMoreEnd();
        } else {
            Logger.info(TAG, "onLoadMoreRequested getMyArroundPoi, currentPage: %d", mCurrentPage);
            // The post-increment sends the current page number and then advances it before any
            // result arrives.
            LocationLogic.getInstance().getMyArroundPoi(PAGE_SIZE, mCurrentPage++, this, this);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the only code treated as success; results are appended before the emptiness
        // check, and an empty page ends loading.
        if (rCode == 1000) {
            mAdapter.addData(PoiItemData.convertPoiItem(poiResult.getPois()));
            if (FP.empty(poiResult.getPois())) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            Logger.error(TAG, "onPoiSearched error, code: %s", rCode);
            // mCurrentPage has already advanced, so the failed page number is not requested again
            // on the next load.
            mAdapter.loadMoreFail();
            switch (rCode) {
                // network-related search error codes
                case 1802:
                case 1804:
                case 1806:
                    ToastUtil.showNetworkError();
                    break;
                default:
                    ToastUtil.show("请求失败");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onLocationUpdateSuccess() {
        // Builds the list only while this activity waits on its own permission request, clearing
        // the flag first so later location updates do not rebuild it.
        if (isLBSRequesting && LocationLogic.checkLBSPermission()) {
            isLBSRequesting = false;
            initLocationList();
        }
    }

    @Override
    public void onLocationUpdateFail() {

    }
}
