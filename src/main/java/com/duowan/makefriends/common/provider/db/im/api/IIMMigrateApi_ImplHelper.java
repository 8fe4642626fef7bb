/*
 * Registers the IIMMigrateApi name against IMMigrationApiImpl from the migrate package; getApis
 * returns that single-name static set and newImplInstance returns a new IMMigrationApiImpl on each
 * call.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IIMMigrateApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.IIMMigrateApi");
    }

    @Override
    public com.duowan.makefriends.db.im.migrate.IMMigrationApiImpl newImplInstance() {
        return new com.duowan.makefriends.db.im.migrate.IMMigrationApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
