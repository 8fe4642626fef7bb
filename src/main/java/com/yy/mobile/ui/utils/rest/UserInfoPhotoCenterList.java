/*
 * Registers one route whose authority and pattern are both "UserInfoPhotoCenter". Its run() reads
 * the activity from the NavParam and posts a Runnable to that activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;


import java.util.ArrayList;
import java.util.List;

public class UserInfoPhotoCenterList implements IRestApiList {

    private static final String UserInfoPHOTOCENTER = "UserInfoPhotoCenter";

    @Override
    public List<RestApi> getList() {
        // A fresh list holding a single new route object is returned on each call.
        List<RestApi> apis = new ArrayList<>();

        apis.add(gotoPhotoCenter());

        return apis;
    }

    public RestApi gotoPhotoCenter() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return  UserInfoPHOTOCENTER;
            }

            @Override
            public String getPattern() {
                return  UserInfoPHOTOCENTER;
            }

            @Override
            public void run() {
                NavParam request = getParam();
                final Activity context = request.activity;
                // The post goes through runOnUiThread, so it runs on the main thread; a null
                // activity in the param would throw here.
                request.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
    }
}
