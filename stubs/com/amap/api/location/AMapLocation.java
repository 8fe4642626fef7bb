// Stand-in for the AMap location SDK (com.amap.api.location): one location result. Error code 0
// is a fix; 13 means no fix could be had (no GPS, Wi-Fi or cell data).
package com.amap.api.location;

import android.location.Location;

/**
 * The address, country, province, city, district, street, AOI and POI names have no setters here
 * and stay empty strings, where the AMap SDK fills them when an address is asked for.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String aoiName = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location l) {
        super(l);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String info) {
        errorInfo = info;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String detail) {
        locationDetail = detail;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int type) {
        locationType = type;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
