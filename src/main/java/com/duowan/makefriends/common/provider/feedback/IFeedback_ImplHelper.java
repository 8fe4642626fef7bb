/*
 * Registers the IFeedback name against IFeedbackImpl for IFindImplClz; getApis returns the static
 * one-name set and newImplInstance builds a new IFeedbackImpl on every call.
 */
package com.duowan.makefriends.common.provider.feedback;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IFeedback_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.feedback.IFeedback");
    }

    @Override
    public com.duowan.makefriends.feedback.provider.IFeedbackImpl newImplInstance() {
        return new com.duowan.makefriends.feedback.provider.IFeedbackImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
