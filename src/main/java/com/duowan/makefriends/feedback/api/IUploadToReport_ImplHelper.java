/*
 * Creates IUploadToReportImpl instances and reports, through getApis, the two interface names that
 * class serves, matching its HubInject list.
 */
package com.duowan.makefriends.feedback.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * IUploadToReport implement
 */

public final class IUploadToReport_ImplHelper implements IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi");
        sameImplClass.add("com.duowan.makefriends.feedback.api.IUploadToReport");
    }
    @Override
    public IUploadToReportImpl newImplInstance() {
        return new IUploadToReportImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
