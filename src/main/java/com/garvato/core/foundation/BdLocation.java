package com.garvato.core.foundation;

import com.duowan.makefriends.location.data.LocationCachePoi;

import java.util.ArrayList;
import java.util.List;

/**
 * A located position with its address, as the location core keeps and hands it on.
 * errorCode/type hold the location result codes of LocationCoreImpl.
 */
public class BdLocation {
    public int type;
    public int errorCode;
    public double latitude;
    public double longitude;
    public String timeStr;
    public String addr;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public String latelyLocationCachePoisName;
    public List<LocationCachePoi> locationCachePoisList = new ArrayList<>();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BdLocation{type=" + type + ", errorCode=" + errorCode + ", latitude=" + latitude
                + ", longitude=" + longitude + ", addr=" + addr + "}";
    }
}
