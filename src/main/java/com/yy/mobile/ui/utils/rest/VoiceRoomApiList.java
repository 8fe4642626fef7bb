/*
 * Registers one route under the "VoiceRoom" authority with the pattern "Home". When matched, run()
 * takes the activity from the NavParam and opens the voice room screen on that activity's UI
 * thread through NavigationUtils.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomApiList implements IRestApiList {

    private static final String AUTHORITY = "VoiceRoom";

    @Override
    public List<RestApi> getList() {
        List<RestApi> apis = new ArrayList<>();
        apis.add(gotoVoiceRoomHome());
        return apis;
    }

    public RestApi gotoVoiceRoomHome() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam request = getParam();
                final Activity context = request.activity;
                // runOnUiThread keeps the screen change on the main thread whatever thread calls
                // run(); the activity in the param must be non-null.
                request.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.toVoiceRoom(context);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return VoiceRoomApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                // A fixed pattern with no wildcards, so no value is read from the URI path.
                return "Home";
            }
        };
    }

}
