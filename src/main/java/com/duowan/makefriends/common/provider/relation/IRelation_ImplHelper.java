/*
 * Maps the IRelation interface name to a factory for RelationImpI, through the IFindImplClz
 * methods newImplInstance and getApis.
 */
package com.duowan.makefriends.common.provider.relation;

import com.duowan.makefriends.relation.provider.RelationImpI;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IRelation}
 */
public final class IRelation_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Stored as a plain string, so renaming or moving IRelation does not update this entry.
        sameImplClass.add("com.duowan.makefriends.common.provider.relation.IRelation");
    }

    @Override
    public RelationImpI newImplInstance() {
        return new RelationImpI();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
