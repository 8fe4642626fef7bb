/*
 * An immutable carrier of one place: four region names plus a longitude and latitude pair, all
 * final fields set once by the constructor and read directly by subscribers.
 */
package com.garvato.core.foundation.event;

/**
 * Posted on the EventBus when the user's location should be updated on the IM side.
 */
public class UpdateMyLocationEvent {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final double longitude;
    public final double latitude;

    /**
     * Longitude comes before latitude here, so a caller passing latitude first would silently swap
     * the two fields.
     */
    public UpdateMyLocationEvent(String country, String province, String city, String district,
                                 double longitude, double latitude) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "UpdateMyLocationEvent{" + country + "/" + province + "/" + city + "/" + district
                + ", lng=" + longitude + ", lat=" + latitude + '}';
    }
}
