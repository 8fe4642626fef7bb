/*
 * Registers one navigation route under the "PhotoCenter" authority with the pattern
 * "GalleryLivingListActivity". getList hands out that single NavRestApi, and its run() takes the
 * requesting activity from the NavParam and opens the photo center on that activity's UI thread.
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

public class PhotoCenterAPIList implements IRestApiList {

    private static final String PHOTOCENTER = "PhotoCenter";

    @Override
    public List<RestApi> getList() {
        // A new list and new route object are built on every call, so callers never share route
        // instances.
        List<RestApi> apis = new ArrayList<>();

        apis.add(gotoPhotoCenter());

        return apis;
    }

    public RestApi gotoPhotoCenter() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return PhotoCenterAPIList.PHOTOCENTER;
            }

            @Override
            public String getPattern() {
                return "GalleryLivingListActivity";
            }

            @Override
            public void run() {
                NavParam request = getParam();
                final Activity context = request.activity;
                // The navigation is posted with runOnUiThread so it runs on the main thread
                // whatever thread run() is called on; a null activity in the param would throw
                // here.
                request.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.toPhotoCenterActivity(context);
                    }
                });
            }
        };
    }
}
