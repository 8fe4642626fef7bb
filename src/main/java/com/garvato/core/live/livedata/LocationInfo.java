/*
 * Holds a resolved address with coordinates, an error code and a message code, plus a check that
 * the coordinates can be used.
 */
package com.garvato.core.live.livedata;

/**
 * <p>地址信息</p >
 */
public class LocationInfo {
    public String addr; //地址
    public String country; //国家
    public String province; //省
    public String city; //市
    public String district; //区
    public String street; //街/路
    public double latitude;
    public double longitude;
    public boolean isValidLatLongitude;
    public int errorCode;             //错误码
    public int msg;
    /** Where the location came from: 1 when taken from the location service's cache. */
    public int locationType;

    /**
     * 是否经纬度是有效的
     * @return 是否是有效经纬度
     */
    public boolean isValidLocation() {
        // The location is valid only when the flag is set, latitude lies within -90 to 90 and
        // longitude within -180 to 180, bounds included, and the pair is not both
        // Double.MIN_VALUE. For example, latitude 91.0 fails, while latitude 90.0 with longitude
        // 180.0 passes.
        return isValidLatLongitude && !(latitude < -90.0) && !(latitude > 90.0) && !(longitude < -180.0) && !(longitude > 180.0) && !(latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE);

    }

    public LocationInfo() {
    }

    /**
     * Takes longitude first, then latitude. Marks the coordinates valid and sets msg to 0, leaving
     * addr, district, street and errorCode at their defaults.
     */
    public LocationInfo(double lontitude, double latitude, String country, String province, String city) {
        this.longitude = lontitude;
        this.latitude = latitude;

        this.country = country;
        this.province = province;
        this.city = city;

        isValidLatLongitude = true;
        msg = 0;
    }

    @Override
    public String toString() {
        // locationType is not included in this text.
        return "LocationInfo{" +
                "addr='" + addr + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", isValidLatLongitude='" + isValidLatLongitude + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

}
