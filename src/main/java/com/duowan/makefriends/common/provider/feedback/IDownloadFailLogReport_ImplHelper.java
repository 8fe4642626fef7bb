/*
 * Maps the IDownloadFailLogReport name to DownloadFailLogReportImpl from the feedback provider
 * package; getApis gives back the static set holding that single name, and newImplInstance creates
 * a new impl on each call.
 */
package com.duowan.makefriends.common.provider.feedback;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IDownloadFailLogReport_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.feedback.IDownloadFailLogReport");
    }

    @Override
    public com.duowan.makefriends.feedback.provider.DownloadFailLogReportImpl newImplInstance() {
        return new com.duowan.makefriends.feedback.provider.DownloadFailLogReportImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
