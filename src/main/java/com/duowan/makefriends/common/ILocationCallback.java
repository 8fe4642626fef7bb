/*
 * Declares a callback that receives a user's last-location response through onUserLastLocation.
 */
package com.duowan.makefriends.common;

import nativemap.java.Types;

public interface ILocationCallback {

    interface IUserLastLocationCallback {
        void onUserLastLocation(Types.SPKGetLastLocationRes sGetLastLocationNotice);
    }
}
