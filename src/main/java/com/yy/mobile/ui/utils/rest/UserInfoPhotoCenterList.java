package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ui.utils.rest.base.RestApi;
import com.yy.mobile.ui.utils.rest.base.RestApiProvider;
import com.yy.mobile.ui.utils.rest.base.BaseRestAction;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPhotoCenterList implements RestApiProvider {

    private static final String UserInfoPHOTOCENTER = "UserInfoPhotoCenter";

    @Override
    public List<RestApi> getApis() {
        List<RestApi> apis = new ArrayList<>();

        apis.add(gotoPhotoCenter());

        return apis;
    }

    public RestApi gotoPhotoCenter() {
        return new BaseRestAction() {
            @Override
            public String getAuthority() {
                return  UserInfoPHOTOCENTER;
            }

            @Override
            public String getPath() {
                return  UserInfoPHOTOCENTER;
            }

            @Override
            public void run() {
                RestRequest request = (RestRequest) getParam();
                final Activity context = request.activity;
                request.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
    }
}
