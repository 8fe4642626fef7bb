/*
 * Declares push jump handling: process takes a JSON object with a string, a context and a type,
 * and may throw JSONException while reading it; jumpToRoom acts on a non-null Intent through a
 * fragment support host.
 */
package com.duowan.makefriends.common.provider.push;

import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public interface IPushJump extends ICoreApi {
    void process(String s, Context context, JSONObject jsonObject, String type) throws JSONException;

    void jumpToRoom(IFragmentSupport iFragmentSupport, @NotNull Intent intent);
}
