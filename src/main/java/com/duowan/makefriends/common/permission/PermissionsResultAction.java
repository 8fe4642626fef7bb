package com.duowan.makefriends.common.permission;

/**
 * The outcome of a PermissionsManager request: onGranted once every asked permission is held,
 * onDenied with the first one that is not.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
