// Stand-in for the push proxy client library (com.yy.httpproxy): connection state of the push channel.
package com.yy.httpproxy.subscribe;

public interface ConnectCallback {
    void onConnect(String uid);

    void onDisconnect();
}
