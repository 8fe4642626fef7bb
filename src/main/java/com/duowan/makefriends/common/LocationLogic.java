package com.duowan.makefriends.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * The older screens' view of the user's location. It is the location module (ILocation) under
 * its older name: every call is handed to it.
 */
public class LocationLogic {

    private static final LocationLogic sInstance = new LocationLogic();

    /** Coordinates set on the test screen; while set they replace the located ones. */
    private boolean mUseTestLngLat;
    private double mTestLng;
    private double mTestLat;

    public static LocationLogic getInstance() {
        return sInstance;
    }

    private static ILocation location() {
        return Transfer.getImpl(ILocation.class);
    }

    /** True when the app may read the location (either fine or coarse). */
    public static boolean checkLBSPermission() {
        android.content.Context context = AppContext.INSTANCE.getApplicationContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Distance in metres between two points given as longitude, latitude. */
    public static double getDistanceFromLongLat(double lng1, double lat1, double lng2, double lat2) {
        return location().getDistanceFromLongLat(lng1, lat1, lng2, lat2);
    }

    /** (0, 0) and values out of range stand for "no location". */
    public static boolean isLocationValid(double lng, double lat) {
        return !(lng == 0 && lat == 0) && Math.abs(lng) <= 180 && Math.abs(lat) <= 90;
    }

    /** True while the user's own location is not known. */
    public static boolean isLocationInValid() {
        return !getInstance().isMyLocationValid();
    }

    public boolean isMyLocationValid() {
        return location().isLocationValid();
    }

    /** Starts locating; the result arrives through the location module's callbacks. */
    public void start() {
        location().getRealRecentLocation();
    }

    public void getRealRecentLocation() {
        location().getRealRecentLocation();
    }

    public String getCity() {
        return location().getCity();
    }

    public String getProvince() {
        return location().getProvince();
    }

    public double getLongitude() {
        return mUseTestLngLat ? mTestLng : location().getLongitude();
    }

    public double getLatitude() {
        return mUseTestLngLat ? mTestLat : location().getLatitude();
    }

    /** True once the user's own location is known. */
    public boolean isLocationSuccess() {
        return isMyLocationValid();
    }

    /** The radius (m) of the places around the user that getMyArroundPoi lists. */
    private static final int AROUND_POI_RADIUS = 1000;

    /**
     * Searches the places around the user's location, page page of pageSize; the answer goes to
     * listener.
     */
    public void getMyArroundPoi(int pageSize, int page, android.content.Context context,
                                com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener listener) {
        com.amap.api.services.poisearch.PoiSearch.Query query =
                new com.amap.api.services.poisearch.PoiSearch.Query("", "", getCity());
        query.setPageSize(pageSize);
        query.setPageNum(page);
        com.amap.api.services.poisearch.PoiSearch search = new com.amap.api.services.poisearch.PoiSearch(context, query);
        search.setBound(new com.amap.api.services.poisearch.PoiSearch.SearchBound(
                new com.amap.api.services.core.LatLonPoint(getLatitude(), getLongitude()), AROUND_POI_RADIUS));
        search.setOnPoiSearchListener(listener);
        search.searchPOIAsyn();
    }

    /**
     * True while the first location request (the permission prompt) is still to be shown: the app
     * may not read the location yet, so the screens do not start locating on their own.
     */
    public boolean isShowFirstLocation() {
        return !checkLBSPermission();
    }

    public void setTestLngLat(double lng, double lat) {
        mTestLng = lng;
        mTestLat = lat;
        mUseTestLngLat = true;
    }

    public void clearTestLngLat() {
        mUseTestLngLat = false;
    }
}
