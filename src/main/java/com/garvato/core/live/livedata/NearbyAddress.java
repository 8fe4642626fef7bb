/*
 * Address used for nearby content. The region fields start as the text 附近, street and address
 * start as null, and isLocated starts false.
 */
package com.garvato.core.live.livedata;

public class NearbyAddress {
    public boolean isLocated = false;
    public String country = "附近";
    public String province = "附近";
    public String city = "附近";
    public String district = "附近";
    public String street;
    public String address;
}
