/*
 * Declares the keys of the "MyLocation" preference store as typed getter and setter pairs, each
 * pair sharing one key. LocationModel.saveLocationCache writes them and LocationBean.convert reads
 * them back. Every value is a String, coordinates and codes included, so numbers pass through
 * String.valueOf on the way in and are parsed on the way out.
 */
package com.duowan.makefriends.location.sharedpreference;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface LocationPref {

    @Name("MyLocation")
    @Put("c_loca_addr")
    void setLocationAddr(String addr);

    /**
     * An empty value here makes readLocationCache treat the whole cache as absent.
     */
    @Name("MyLocation")
    @Get("c_loca_addr")
    String getLocationAddr();

    @Name("MyLocation")
    @Put("c_loca_country")
    void setLocationCountry(String country);

    @Name("MyLocation")
    @Get("c_loca_country")
    String getLocationCountry();


    @Name("MyLocation")
    @Put("c_loca_province")
    void setLocationProvince(String province);

    @Name("MyLocation")
    @Get("c_loca_province")
    String getLocationProvince();

    @Name("MyLocation")
    @Put("c_loca_city")
    void setLocationCity(String city);

    @Name("MyLocation")
    @Get("c_loca_city")
    String getLocationCity();

    @Name("MyLocation")
    @Put("c_loca_district")
    void setLocationDis(String district);

    @Name("MyLocation")
    @Get("c_loca_district")
    String getLocationDis();

    @Name("MyLocation")
    @Put("c_loca_street")
    void setLocationStreet(String street);

    @Name("MyLocation")
    @Get("c_loca_street")
    String getLocationStreet();

    /**
     * Written with String.valueOf(double) and read with Double.parseDouble; an unparseable value
     * makes the whole cached location unreadable.
     */
    @Name("MyLocation")
    @Put("c_loca_latitude")
    void setLocationLat(String latitude);

    @Name("MyLocation")
    @Get("c_loca_latitude")
    String getLocationLat();

    @Name("MyLocation")
    @Put("c_loca_longitude")
    void setLocationLon(String longitude);

    @Name("MyLocation")
    @Get("c_loca_longitude")
    String getLocationLon();

    /**
     * The type and the error code are int values held as text and parsed with Integer.parseInt.
     */
    @Name("MyLocation")
    @Put("c_loca_type")
    void setLocationType(String type);

    @Name("MyLocation")
    @Get("c_loca_type")
    String getLocationType();

    @Name("MyLocation")
    @Put("c_loca_error")
    void setLocationError(String error);

    @Name("MyLocation")
    @Get("c_loca_error")
    String getLocationError();

    @Name("MyLocation")
    @Put("c_loca_timeStr")
    void setLocationTimeStr(String timeStr);

    @Name("MyLocation")
    @Get("c_loca_timeStr")
    String getLocationTimeStr();

    /**
     * Holds the AOI name or, when that is empty, the POI name; unlike the keys above, this key has
     * no c_loca_ prefix.
     */
    @Name("MyLocation")
    @Put("latelyLocationCachePoisName")
    void setLocationName(String name);

    @Name("MyLocation")
    @Get("latelyLocationCachePoisName")
    String getLocationName();

    /**
     * Like every entry here, this list is stored as a single String.
     */
    @Name("MyLocation")
    @Put("locationCachePoisList")
    void setLocationList(String list);

    @Name("MyLocation")
    @Get("locationCachePoisList")
    String getLocationList();

    @Name("MyLocation")
    @Get("PREF_CUR_LOCATION")
    String getLocation();

    @Name("MyLocation")
    @Put("PREF_CUR_LOCATION")
    void setLocation(String iconCache);
}
