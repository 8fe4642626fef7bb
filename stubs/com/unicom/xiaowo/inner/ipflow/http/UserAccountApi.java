package com.unicom.xiaowo.inner.ipflow.http;

import android.content.Context;

import com.loopj.a.a.a;

import org.apache.http.entity.StringEntity;

/** Stand-in for the China Unicom "xiaowo" flow SDK: the account service (one-key registration by IMSI). */
public class UserAccountApi {
    private static final String BASE = "https://api.example/user/uac/user/";
    private static a sClient;

    public static void init(Context context, a client) {
        sClient = client;
    }

    public static void register(String path, String name, StringEntity entity, RegisterListener listener) {
        a client = sClient != null ? sClient : new a();
        client.post(BASE + path, entity, "application/json", listener);
    }
}
