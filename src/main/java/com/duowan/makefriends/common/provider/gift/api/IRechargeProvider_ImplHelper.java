package com.duowan.makefriends.common.provider.gift.api;

import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.model.IRechargeImpl;
import com.silencedut.hub.Hub;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * IRechargeImpl serves both IRecharge and IRechargeProvider (@HubInject(api = {IRecharge.class,
 * IRechargeProvider.class})): looking it up under IRechargeProvider gives the same instance as under IRecharge.
 */
public final class IRechargeProvider_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.gift.IRecharge");
        sameImplClass.add("com.duowan.makefriends.common.provider.gift.api.IRechargeProvider");
    }

    @Override
    public IRechargeImpl newImplInstance() {
        return (IRechargeImpl) Hub.getImpl(IRecharge.class);
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
