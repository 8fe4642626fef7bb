package com.yy.pushsvc.GTPush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the GeTui SDK runs in (":pushservice" process); it holds no own work. */
public class GeTuiService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
