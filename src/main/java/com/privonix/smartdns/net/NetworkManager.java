package com.privonix.smartdns.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.SmartDnsImpl;

/** Watches connectivity changes and has the engine re-read the network (and drop its cache). */
public class NetworkManager {
    private final SmartDnsImpl smartDns;
    private BroadcastReceiver receiver;

    public NetworkManager(SmartDnsImpl smartDns) {
        this.smartDns = smartDns;
    }

    public synchronized void start(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                Log.i(DnsConstants.libName, "network changed");
                smartDns.updateNetworkInfo();
            }
        };
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void stop(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        receiver = null;
    }
}
