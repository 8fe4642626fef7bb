/*
 * Registers UserAlbumPoolImpl as the implementation behind the one IUserAlbumPool interface name.
 * It hands out a new instance each time one is requested and returns its shared static name set as
 * the API list.
 */
package com.duowan.makefriends.personaldata.api;

import com.duowan.makefriends.personaldata.provider.UserAlbumPoolImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUserAlbumPool_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.personaldata.api.IUserAlbumPool");
    }

    @Override
    public UserAlbumPoolImpl newImplInstance() {
        return new UserAlbumPoolImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
