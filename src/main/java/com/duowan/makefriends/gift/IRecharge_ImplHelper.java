/*
 * Tells the hub lookup which class serves the recharge APIs; newImplInstance builds a new
 * IRechargeImpl on each call.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.gift.model.IRechargeImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRecharge_ImplHelper implements IFindImplClz {
    static private Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.gift.IRecharge");

        // A second name in the set lets the same IRechargeImpl class also answer lookups for
        // IRechargeProvider.
        sameImplClass.add("com.duowan.makefriends.common.provider.gift.api.IRechargeProvider");
    }

    @Override
    public IRechargeImpl newImplInstance() {
        return new com.duowan.makefriends.gift.model.IRechargeImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
