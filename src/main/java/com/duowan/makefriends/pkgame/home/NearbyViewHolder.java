/*
 * Shows a horizontal strip of nearby users who are not friends, or a prompt to enable location
 * when LBS permission is missing. The constructor binds views and the adapter, sets visibility
 * from the permission state, and loads data straight away. getNearbyData shows any cached
 * TakeTurnsModel result first and then sends a fresh request. isLBSRequesting is raised when the
 * user taps the open-location button and is cleared by onLocationUpdateSuccess once permission is
 * granted, which also triggers a reload. onResume re-triggers a location fetch while that request
 * is still pending and permission is still absent.
 */
package com.duowan.makefriends.pkgame.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.PKGameNearbyActivity;
import com.duowan.makefriends.pkgame.adapter.PKGameNearbyListAdapter;
import com.duowan.makefriends.pkgame.data.NearbyData;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class NearbyViewHolder  extends RecyclerView.ViewHolder{

    /**
     * Number of users asked for in each nearby request; it is passed as the second argument of
     * sendGetNearbyExploerUsersPKGameReq.
     */
    private static final int GET_NEARBY_PEOPLE_NUMBER = 50;

    protected RecyclerView nearbyRecyclerView;
    private PKGameNearbyListAdapter nearbyListAdapter;
    private RelationModel mRelationModel;
    private LinearLayoutManager mLayoutManager;
    protected View locationView;

    protected Button openLocationButton;
    protected TextView moreTextView;
    /**
     * True from the moment a permission dialog or settings page is launched until
     * onLocationUpdateSuccess sees the permission granted; it marks that a reload is owed once
     * access arrives.
     */
    private boolean isLBSRequesting = false;
    public NearbyViewHolder(View itemView) {
        super(itemView);
        nearbyRecyclerView = (RecyclerView) itemView.findViewById(R.id.nearby_people_list);
        locationView = itemView.findViewById(R.id.ww_nearby_people_empty_layout);
        openLocationButton = (Button) itemView.findViewById(R.id.ww_nearby_people_empty_open_location);
        moreTextView = (TextView) itemView.findViewById(R.id.more);

        nearbyRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(itemView.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        nearbyRecyclerView.setLayoutManager(mLayoutManager);
        nearbyListAdapter = PKGameNearbyListAdapter.createInstance(itemView.getContext());
        // Stable ids require the adapter to return the same getItemId for the same user across
        // setItemDatas refreshes.
        nearbyListAdapter.setHasStableIds(true);
        nearbyRecyclerView.setAdapter(nearbyListAdapter);
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no current activity the tap does nothing.
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if (activity != null) {
                    PKGameNearbyActivity.navigateFrom(activity);
                }
            }
        });
        openLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLbsPermission();
            }
        });
        // Must be set before getNearbyData, because cached results are passed synchronously to
        // updateUINearby, which filters friends through this model.
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        updateLBSUI();
        getNearbyData();

    }

    /**
     * When the system would show a rationale, it asks for coarse location directly with request
     * code 0. Otherwise, either because the permission was never asked or because it was
     * permanently denied, it opens the app's settings page. Launch failures are logged and
     * swallowed.
     */
    private void requestLbsPermission() {
        Activity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null) {
            // Raised before the try, so it stays true even if the dialog or settings page fails to
            // open.
            isLBSRequesting = true;
            try {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    // open the app's system settings page so the user can grant location access
                    Intent intent = new Intent();
                    // The settings page may be started from a non-task context, so it gets a new
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }catch (Exception e) {
                Logger.error(activity.getClass().getSimpleName(),"requestLbsPermission",e);
            }

        }
    }

    /**
     * Visibility is always refreshed. A reload happens only for a pending request whose permission
     * is now granted, and the flag is cleared first so that later location updates do not reload
     * again.
     */
    public void onLocationUpdateSuccess() {
        updateLBSUI();
        if(isLBSRequesting && LocationLogic.checkLBSPermission()){
            isLBSRequesting = false;
            getNearbyData();
        }
    }

    /**
     * Without permission nothing happens at all. With permission, a non-empty cached response is
     * shown first, and then a new request is sent regardless; its reply is delivered outside this
     * class.
     */
    private void getNearbyData() {
        if (LocationLogic.checkLBSPermission()) {
            Types.SNearbyExploerUsersRes res = TakeTurnsModel.getInstance().getSNearbyExploerUsersPKGameRes();
            if (null != res) {
                List<Types.SNearbyPersonInfo> nearbyPersonInfos = res.infos;
                if (!FP.empty(nearbyPersonInfos)) {
                    updateUINearby(nearbyPersonInfos);
                }
            }
            TakeTurnsModel.getInstance().sendGetNearbyExploerUsersPKGameReq(false,GET_NEARBY_PEOPLE_NUMBER,1);
        }
    }

    /**
     * Permission granted shows the list and the "more" link and hides the prompt; otherwise it is
     * the reverse.
     */
    public void updateLBSUI() {
        if (LocationLogic.checkLBSPermission()) {
            locationView.setVisibility(View.GONE);
            nearbyRecyclerView.setVisibility(View.VISIBLE);
            moreTextView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            nearbyRecyclerView.setVisibility(View.GONE);
            moreTextView.setVisibility(View.GONE);
        }
    }
    /**
     * Builds one NearbyData(dist, uid) for each user who is not a friend. For example, three infos
     * where one uid is a friend give two rows. A null list yields an empty list, which clears the
     * strip.
     */
    public void updateUINearby(List<Types.SNearbyPersonInfo> infos) {
        List<BaseAdapterData> list = new ArrayList<>();
        if (infos != null) {
            for (Types.SNearbyPersonInfo info : infos) {
                if(!mRelationModel.isFriend(info.uid)) {
                    list.add(new NearbyData(info.dist,info.uid));
                }

            }
        }
        if (nearbyListAdapter != null) {
            nearbyListAdapter.setItemDatas(list);
        }
    }

    public void onDestroy(){
        if(nearbyListAdapter != null) {
            nearbyListAdapter.onDestroy();
        }
    }

    /**
     * If the user came back from a prompt or the settings page still without permission, a fresh
     * location fetch is started. getNearbyData then only acts when permission is granted, so
     * returning with access granted reloads here even though isLBSRequesting stays set until
     * onLocationUpdateSuccess.
     */
    public void onResume(){
        Logger.info(this,"isLBSRequesting: %b, checkLBSPermission: %b",isLBSRequesting,LocationLogic.checkLBSPermission());
        if (isLBSRequesting&&!LocationLogic.checkLBSPermission()) {
            LocationLogic.getInstance().getRealRecentLocation();
        }
        getNearbyData();
    }




}
