/*
 * Resolves the IDownloadPermission interface name to DownloadPermissionImpl. getApis returns a
 * static set filled once, and newImplInstance builds a new DownloadPermissionImpl on every call.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone;

import com.duowan.makefriends.kalle.DownloadPermissionImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IDownloadPermission_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadPermission");
    }
    @Override
    public DownloadPermissionImpl newImplInstance() {
        return  new DownloadPermissionImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
