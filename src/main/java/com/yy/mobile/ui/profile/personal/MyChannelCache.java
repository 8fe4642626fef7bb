/*
 * Holds one channel list in a process-wide object created lazily on the first newInstance call and
 * returned by every later call; getCache gives null until setCache stores a list reference.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public class MyChannelCache {

    private List<MyChannelInfo> mList = null;
    private static  MyChannelCache  myChannelCache = null;

    public static  MyChannelCache  newInstance(){
        if(myChannelCache== null){
            myChannelCache = new MyChannelCache();
        }
        return  myChannelCache;
    }

    public  void  setCache( List<MyChannelInfo> list){
        mList = list;
    }

    public  List<MyChannelInfo>  getCache(){
       return mList;
    }
}
