/*
 * Callback base for a URL download result: a success flag and a JSONObject.
 */
package com.duowan.makefriends.http;

import org.json.JSONObject;

public abstract class HttpJsonResponse{
    public abstract void onDownload(String url, boolean bSuccess, JSONObject jRet);
}
