// Stand-in for the analytics SDK's (hiidostatis) device id: one random id per app install, kept
// in the app's preferences.
package com.yy.hiidostatis.inner.util.hdid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceProxy {
    public static synchronized String getHdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("standin_hdid", Context.MODE_PRIVATE);
        String id = sp.getString("hdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("hdid", id).apply();
        }
        return id;
    }
}
