package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ui.utils.rest.base.RestApi;
import com.yy.mobile.ui.utils.rest.base.RestApiProvider;
import com.yy.mobile.ui.utils.rest.base.BaseRestAction;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomApiList implements RestApiProvider {

    private static final String AUTHORITY = "VoiceRoom";

    @Override
    public List<RestApi> getApis() {
        List<RestApi> apis = new ArrayList<>();
        apis.add(gotoVoiceRoomHome());
        return apis;
    }

    public RestApi gotoVoiceRoomHome() {
        return new BaseRestAction() {
            @Override
            public void run() {
                RestRequest request = (RestRequest) getParam();
                final Activity context = request.activity;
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
            public String getPath() {
                return "Home";
            }
        };
    }

}
