/*
 * Tells the IFindImplClz lookup that ShareImpl implements IRelationShare. getApis names that one
 * interface, and newImplInstance builds a fresh ShareImpl on every call.
 */
package com.duowan.makefriends.relation.api;

import com.duowan.makefriends.relation.model.ShareImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Implement IFindImplClz spi Interface
 */
public final class IRelationShare_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        // Filled once when the class loads, and getApis returns this same shared set.
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.relation.api.IRelationShare");
    }

    @Override
    public ShareImpl newImplInstance() {

        return new ShareImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }


}
