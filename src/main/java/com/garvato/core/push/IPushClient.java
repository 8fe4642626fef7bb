/*
 * Push callback: implementers get the raw Intent in onHandlePush.
 */
package com.garvato.core.push;

import android.content.Intent;

import com.garvato.core.ICoreClient;

/**
 * 推送相关
 */
public interface IPushClient extends ICoreClient {
    void onHandlePush(Intent intent);
}
