package com.duowan.makefriends.settings.impl;

import android.app.Application;

import com.duowan.makefriends.common.provider.leakcheck.ILeak;
import com.silencedut.hub_annotation.HubInject;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Provides the ILeak service registered through Hub on top of LeakCanary. leakInit installs
 * LeakCanary and keeps the returned RefWatcher, and watch hands objects to that watcher.
 */
@HubInject(api = ILeak.class)
public class LeakImpl implements ILeak{
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
    }

    @Override
    public void leakInit(Application application) {
        refWatcher = LeakCanary.install(application);
    }

    @Override
    public void watch(Object o) {
        // watch does nothing until leakInit has run, so objects passed before installation are not
        // tracked.
        if(refWatcher != null) {
            refWatcher.watch(o);
        }
    }
}
