/*
 * Declares the share service. share sends a key-value payload for one media type and reports the
 * outcome through OnShareListener, and joinQQGroup takes a context, a key and the is15 flag and
 * returns a boolean.
 */
package com.duowan.makefriends.common.provider.share.api;

import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;

import java.util.HashMap;

/**
 * 描述：分享服务接口
 **/
public interface IShare extends ICoreApi {
    void share(int mediaType, HashMap<String, Object> map, OnShareListener onShareListener);
    boolean joinQQGroup(Context context, String key,boolean is15);
}
