/*
 * Resolves the IDownloadSwitch interface name to DownloadSwitchImpl. getApis returns a static set
 * filled once, and newImplInstance builds a new DownloadSwitchImpl on every call.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone;

import com.duowan.makefriends.download.DownloadSwitchImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IDownloadSwitch_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadSwitch");
    }
    @Override
    public DownloadSwitchImpl newImplInstance() {
        return  new DownloadSwitchImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
