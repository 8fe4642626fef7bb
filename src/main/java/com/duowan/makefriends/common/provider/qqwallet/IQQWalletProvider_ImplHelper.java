/*
 * Binds the single IQQWalletProvider interface name to QqWalletImpl. The name set is static and
 * built once at class load, and newImplInstance returns a new QqWalletImpl each time it is called.
 */
package com.duowan.makefriends.common.provider.qqwallet;

import com.duowan.makefriends.qqwallet.QqWalletImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IQQWalletProvider_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.qqwallet.IQQWalletProvider");
    }

    @Override
    public QqWalletImpl newImplInstance() {
         return new QqWalletImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
