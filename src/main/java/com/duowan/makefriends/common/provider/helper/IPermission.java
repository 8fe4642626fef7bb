/*
 * Declares permission checks and requests keyed by Android permission strings, with shared
 * constants for the permissions the app uses. Requests report their result through a Boolean
 * callback. Permissions are passed as varargs, one or many per call.
 */
package com.duowan.makefriends.common.provider.helper;

import android.Manifest;
import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.rx.SafeConsumer;

public interface IPermission extends ICoreApi {
    /**
     * Despite the GROUP suffix, each of these constants holds a single permission name taken from
     * Manifest.permission, not a permission group.
     */
    String STORAGE_PERMISSION_GROUP = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    String MICROPHONE_PERMISSION_GROUP = Manifest.permission.RECORD_AUDIO;
    String PHONE_PERMISSION_GROUP = Manifest.permission.READ_PHONE_STATE;
    String CAMERA_PERMISSION_GROUP = Manifest.permission.CAMERA;
    String LOCATION_PERMISSION_GROUP = Manifest.permission.ACCESS_FINE_LOCATION;
    String CONTACTS_PERMISSION_GROUP = Manifest.permission.WRITE_CONTACTS;
    /**
     * Given as a literal string rather than a Manifest.permission constant.
     */
    String INSTALL_PERMISSION = "android.permission.REQUEST_INSTALL_PACKAGES";

    boolean isGranted(Context context, String permission);

    void getPermission(Context context, SafeConsumer<Boolean> callback, String... permissions);

    void getPermissionsSequence(Context context, SafeConsumer<Boolean> callback, String... permissions);

    void requestAppPermissions(Context context, String... permissions);


}
