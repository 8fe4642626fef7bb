/*
 * Groups callbacks that report whether a location update succeeded or failed.
 */
package com.duowan.makefriends.common;

public interface LocationCallback {

    interface OnLocationUpdate {
        void onLocationUpdateSuccess();
        void onLocationUpdateFail();
    }

}
