/*
 * Service that clients bind to; it loads the same XML config in its own process so that its
 * IConnect registry matches the client's, then answers each bind with a finder.
 */
package com.duowan.makefriends.common.binderhelper;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.duowan.makefriends.common.binderhelper.xml.XmlParser;

@SuppressLint("LongLogTag")
public class BinderService extends Service {

    public static final String TAG = "BinderHelper.BinderService";

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: ");
        super.onCreate();
        //读取BinderHelper的xml配置
        XmlParser.loadAndCreateFromXml(getApplicationContext(), XmlParser.BINDER_HELPER_XML_PATH);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind: " + intent);
        // The finder keeps no state of its own; every instance reads the static registry in
        // BinderHelper, so returning a new one per bind makes no difference to lookups.
        return new BinderHelperFinderImpl();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }
}
