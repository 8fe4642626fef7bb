/*
 * Starts the hot-patch service with the app version, the market channel and a uid. The version is
 * the package versionName, cut at the first '-' when it contains "-SNAPSHOT". The uid comes from
 * the current session, otherwise from the migration model's last-login record. If both give 0, a
 * scheduled block looks up AccountManager's last-login record and starts the service only if that
 * record exists. Exceptions and UnsatisfiedLinkError are caught and logged, so init returns
 * normally on those failures.
 */
package com.duowan.makefriends.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.prelogin.AccountMigrateModel;
import com.duowan.makefriends.prelogin.account.AccountManager;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.andfix.patch.PatchManager;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PatchModel {

    private static Context context;

    public static void init(Context contextIn1) {
        try {
            Log.d("PatchModel", Build.CPU_ABI.toLowerCase());
            // Kept in a static field; the cast below requires this context to be the
            // MakeFriendsApplication, otherwise the ClassCastException is caught and logged.
            context = contextIn1;
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = "";
            if (pinfo != null && pinfo.versionName != null) {
                if (pinfo.versionName.contains("-SNAPSHOT")) {
                    // Example: "3.2.1-SNAPSHOT" becomes "3.2.1"; "3.2.1" is used unchanged.
                    version = pinfo.versionName.substring(0, pinfo.versionName.indexOf('-'));
                } else {
                    version = pinfo.versionName;
                }
            }
            MakeFriendsApplication application = (MakeFriendsApplication) context;
            final String market = MakeFriendsApplication.getMarketChannelId();
            long uid = NativeMapModel.myUid();
            // 0 means no signed-in session, so the stored last-login record is tried next.
            if (uid == 0) {
                final Types.LastLoginUserInfo lastLoginUserInfo = AccountMigrateModel.getInstance().getLastLoginUserInfo();
                if (lastLoginUserInfo != null) {
                    uid = lastLoginUserInfo.uid;
                }
            }
            if (uid == 0) {
                // Final copy so the anonymous blocks below can capture it.
                final String finalVersion = version;
                VLScheduler.instance.schedule(0, 2, new VLBlock() {
                    @Override
                    protected void process(boolean isExpired) {
                        final Types.LastLoginUserInfo last = AccountManager.getInstance().getLastLoginUserInfo();
                        // With no last-login record, the patch service is not started on this
                        // path.
                        if (last != null) {
                            final long tempUid = last.uid;
                            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                @Override
                                protected void process(boolean isExpired) {
                                    // The deferred path passes the same arguments as the direct
                                    // call, except for the uid, which comes from AccountManager's
                                    // record.
                                    PatchManager.startPatchService(MakeFriendsApplication.getApplication(), 2, finalVersion, market, String.valueOf(tempUid));
                                }
                            });
                        }
                    }
                });
            } else {
                PatchManager.startPatchService(MakeFriendsApplication.getApplication(), 2, version, market, String.valueOf(uid));
            }
        } catch (Exception e) {
            LogFacade.error("PatchModel", e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            LogFacade.error("PatchModel", e.getMessage());
        }
    }

}
