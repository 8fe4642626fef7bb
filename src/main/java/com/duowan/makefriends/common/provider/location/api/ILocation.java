package com.duowan.makefriends.common.provider.location.api;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * The user's location: city and province (names and codes), coordinates, and whether it is known.
 */
public interface ILocation extends ICoreApi {
    String getCity();

    String getProvince();

    boolean isLocationValid();

    boolean isLocationOpen();

    boolean isCityEqual2Province();

    /** Asks for a fresh fix; the result is told to the location callbacks. */
    void getRealRecentLocation();

    /** The stored location, or a fresh fix when none is stored. */
    void getRealLocationFromPrefOrApi();

    double getLongitude();

    double getLatitude();

    double getDistanceFromLongLat(double longitude1, double latitude1, double longitude2, double latitude2);

    int getProvinceNum();

    int getCityNum();
}
