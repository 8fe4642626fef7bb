/*
 * Base for search sources that register with NotificationCenter in onCreate and unregister in
 * onDestroy, so the two calls must be paired. search returns person info lists whatever T is.
 */
package com.duowan.makefriends.common;

import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

public abstract class CustomSearchDataSource<T> {

    protected List<T> dataSourceList;

    protected void onCreate(){
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestroy(){
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public abstract List<Types.SPersonBaseInfo> search(String keyword);
}
