// Stand-in for the accs channel service that the Umeng push SDK runs in its own process; it
// does nothing here.
package com.taobao.accs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ChannelService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
