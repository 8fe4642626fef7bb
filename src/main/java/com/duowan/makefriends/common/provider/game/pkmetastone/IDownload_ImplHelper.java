/*
 * Resolves the IDownload interface name to DownloadImpl. getApis returns a static set filled once,
 * and newImplInstance builds a new DownloadImpl on every call.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone;

import com.duowan.makefriends.download.DownloadImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IDownload_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.pkmetastone.IDownload");
    }
    @Override
    public DownloadImpl newImplInstance() {
        return  new DownloadImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
