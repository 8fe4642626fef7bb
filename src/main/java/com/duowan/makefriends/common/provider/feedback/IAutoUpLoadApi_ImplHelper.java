/*
 * Registers both IAutoUpLoadApi and IUploadToReport in one static set, so a lookup by either name
 * is served by this helper; getApis returns that shared set and newImplInstance returns a new
 * IUploadToReportImpl each time.
 */
package com.duowan.makefriends.common.provider.feedback;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IAutoUpLoadApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi");
        sameImplClass.add("com.duowan.makefriends.feedback.api.IUploadToReport");
    }

    @Override
    public com.duowan.makefriends.feedback.api.IUploadToReportImpl newImplInstance() {
        return new com.duowan.makefriends.feedback.api.IUploadToReportImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
