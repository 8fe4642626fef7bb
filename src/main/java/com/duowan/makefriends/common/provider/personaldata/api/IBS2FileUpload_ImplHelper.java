/*
 * Maps the IBS2FileUpload interface name to Bs2FileUploadImpl; getApis lists that name and
 * newImplInstance builds the implementation.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.Bs2FileUploadImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IBS2FileUpload_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload");
    }

    public IBS2FileUpload_ImplHelper() {
    }

    @Override
    public Bs2FileUploadImpl newImplInstance() {
        // Constructs a new Bs2FileUploadImpl on every call; no instance is held here.
        return new Bs2FileUploadImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
