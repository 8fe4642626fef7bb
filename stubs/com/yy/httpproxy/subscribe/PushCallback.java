// Stand-in for the push proxy client library (com.yy.httpproxy): receives pushed message bodies.
package com.yy.httpproxy.subscribe;

public interface PushCallback {
    void onPush(String msg);
}
