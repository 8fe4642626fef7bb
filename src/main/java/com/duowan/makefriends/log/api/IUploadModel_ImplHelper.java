/*
 * Tells the implementation finder that the IUploadModel API name is served by UploadModel; getApis
 * hands back that one-name set and newImplInstance builds a new UploadModel on each call.
 */
package com.duowan.makefriends.log.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUploadModel_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.log.api.IUploadModel");
    }

    public UploadModel newImplInstance() {
        return new UploadModel();
    }

    public Set getApis() {
        return sameImplClass;
    }

}
