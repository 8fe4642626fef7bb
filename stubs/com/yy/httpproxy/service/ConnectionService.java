// Stand-in for the push proxy client library (com.yy.httpproxy): the background service holding the push
// connection. No push server is reachable here, so the stand-in service holds none.
package com.yy.httpproxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ConnectionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
