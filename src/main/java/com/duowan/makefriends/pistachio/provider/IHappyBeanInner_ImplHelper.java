/*
 * Supplies the factory that builds IHappyBeanImpl objects and the set of API interface names that
 * implementation serves. The set holds two names, so a lookup by either one reaches the same
 * implementation.
 */
package com.duowan.makefriends.pistachio.provider;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IHappyBeanInner_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass;

    static {
        HashSet hashSet = new HashSet();
        sameImplClass = hashSet;
        hashSet.add("com.duowan.makefriends.pistachio.provider.IHappyBeanInner");
        sameImplClass.add("com.duowan.makefriends.common.provider.pistachio.api.IHappyBean");
    }

    @Override // com.silencedut.hub_annotation.IFindImplClz
    public IHappyBeanImpl newImplInstance() {
        // Each call returns a new instance.
        return new IHappyBeanImpl();
    }

    @Override // com.silencedut.hub_annotation.IFindImplClz
    public Set getApis() {
        return sameImplClass;
    }
}
