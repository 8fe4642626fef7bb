/*
 * Registers UploadImpl as the implementation behind IUpload: each newImplInstance call builds a
 * fresh UploadImpl, and getApis returns the shared static set naming IUpload.
 */
package com.duowan.makefriends.feedback.api;

import java.util.HashSet;
import java.util.Set;

public final class IUpload_ImplHelper implements com.silencedut.hub_annotation.a {

    /**
     * Static and shared by every helper instance; getApis hands out this same set rather than a
     * copy.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.feedback.api.IUpload");
    }

    @Override
    public UploadImpl newImplInstance() {
        return new UploadImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
