/*
 * Lets the Hub lookup find GiftProviderProviderImpl under the IGiftProvider name.
 */
package com.duowan.makefriends.common.provider.gift.api;

import com.duowan.makefriends.gift.provider.GiftProviderProviderImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers GiftProviderProviderImpl (@HubInject(api = IGiftProvider.class)) for IGiftProvider.
 */
public final class IGiftProvider_ImplHelper implements IFindImplClz {
    /**
     * Static, so all helper instances share this one name set.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.gift.api.IGiftProvider");
    }

    @Override
    public GiftProviderProviderImpl newImplInstance() {
        // Constructs a fresh object on each call rather than fetching one through Hub.getImpl.
        return new GiftProviderProviderImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
