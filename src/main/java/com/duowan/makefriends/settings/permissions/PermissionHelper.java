/*
 * Implements the IPermission calls on top of RxPermissions, which needs an RxAppCompatActivity.
 * Every method first converts the Context through toRxActivity and gives up when that fails.
 * getPermission reports one combined Boolean to a SafeConsumer, and getPermissionsSequence reports
 * one Boolean per permission.
 */
package com.duowan.makefriends.settings.permissions;

import android.annotation.SuppressLint;
import android.content.Context;

import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Function;

@HubInject(api = IPermission.class)
@SuppressLint("CheckResult")
public class PermissionHelper implements IPermission{

    /**
     * Returns null for any other Context, including an application context. Callers then do
     * nothing, and isGranted reports false.
     */
    private static RxAppCompatActivity toRxActivity(Context context) {
        if (context instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity)context);
        }
        return null;
    }

    @Override
    public void requestAppPermissions(Context context, String... permissionArray){
        // The result is only logged, so callers of requestAppPermissions cannot observe it.
        this.getPermission(context, new SafeConsumer<Boolean>() {
            @Override
            public void safeAccept(Boolean aBoolean) throws Exception {

                SLog.info("test", "requestAppPermissions:%s", aBoolean);
            }
        }, permissionArray);
    }

    @Override
    public void getPermission(Context context, SafeConsumer<Boolean> listener, String... permissionArray) {
        RxAppCompatActivity activity = toRxActivity(context);
        if (activity == null) return;

        RxPermissions rxPermissions = new RxPermissions(activity);
        // request emits a single true only if every listed permission is granted, and false
        // otherwise.
        rxPermissions
                .request(permissionArray)
                .subscribe(listener);
    }

    @Override
    public void getPermissionsSequence(Context context, SafeConsumer<Boolean> listener, String... permissionArray) {
        RxAppCompatActivity activity = toRxActivity(context);
        if (activity == null) return;

        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one Permission per requested name, so after the map the listener
        // receives one Boolean for each name.
        rxPermissions
                .requestEach(permissionArray)
                .map(new Function<Permission, Boolean>() {
                    @Override
                    public Boolean apply(Permission permission) throws Exception {
                        return permission.granted;
                    }
                })
                .subscribe(listener);
    }


    @Override
    public boolean isGranted(Context context, String permission) {
        RxAppCompatActivity activity = toRxActivity(context);
        // Here false does not mean the permission was denied, only that this context could not be
        // checked.
        if (activity == null) return false;
        RxPermissions rxPermissions = new RxPermissions(activity);
        return rxPermissions.isGranted(permission);
    }

    @Override
    public void onCreate() {

    }
}
