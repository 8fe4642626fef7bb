/*
 * Holds one resolved location as plain public fields: address parts, coordinates, type, time and
 * error code. LocationModel fills it from an AMap result and writes it to LocationPref. convert
 * rebuilds it from those preference strings, and toString serves the log lines.
 */
package com.duowan.makefriends.location.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.location.sharedpreference.LocationPref;

import java.io.Serializable;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class LocationBean implements Serializable {

    private static final String TAG = "LocationBean";
    /** 完整地址 */
    public String addr;

    /** 国家 */
    public String country;

    /** 省 */
    public String province;

    /** 市 */
    public String city;

    /** 区 */
    public String district;

    /** 街道名称 */
    public String street;

    /** 纬度 */
    public double latitude;

    /** 经度 */
    public double longitude;

    /** 定位类型 */
    public int type;

    /** 定位时间 */
    public String timeStr;

    /** 定位结果错误码 */
    public int errorCode;

    /** 错误描述 */
    public int errormsg;

    /** 最近定位的AOI或POI名称 */
    public String latelyLocationCachePoisName;

    /**
     * Rebuilds a bean from the stored strings. A missing or malformed numeric field, such as a
     * null latitude or a type of "abc", makes the parse throw, and the whole result is then null
     * rather than a partly filled bean. errormsg is not read from preferences and stays 0.
     */
    public static LocationBean convert(LocationPref locationPref) {
        try {
            LocationBean bean = new LocationBean();
            bean.addr = locationPref.getLocationAddr();
            bean.country = locationPref.getLocationCountry();
            bean.province = locationPref.getLocationProvince();
            bean.city = locationPref.getLocationCity();
            bean.district = locationPref.getLocationDis();
            bean.street = locationPref.getLocationStreet();
            bean.latitude = Double.parseDouble(locationPref.getLocationLat());
            bean.longitude = Double.parseDouble(locationPref.getLocationLon());
            bean.type = Integer.parseInt(locationPref.getLocationType());
            // timeStr comes back as the text formatTime produced, not as milliseconds.
            bean.timeStr = locationPref.getLocationTimeStr();
            bean.errorCode = Integer.parseInt(locationPref.getLocationError());
            bean.latelyLocationCachePoisName = locationPref.getLocationName();
            return bean;
        } catch (Exception e) {
            SLog.e(TAG, "convert from pref fail");
        }
        return null;
    }


    /**
     * Labelled LocationCache, with every value quoted, numbers included, for logging.
     */
    @Override
    public String toString() {
        return "LocationCache{" + "addr='" + addr + '\'' + ", country='"
                + country + '\'' + ", province='" + province + '\'' + ", city='"
                + city + '\'' + ", district='" + district + '\'' + ", street='"
                + street + '\'' + ", latitude='" + latitude + '\''
                + ", longitude='" + longitude + '\'' + ", type='" + type + '\''
                + ", timeStr='" + timeStr + '\''
                + ", errorCode='" + errorCode + '\'' + ", errormsg='"
                + errormsg + '\'' + ", latelyLocationCachePoisName='"
                + latelyLocationCachePoisName + '\'' + '}';
    }
}
