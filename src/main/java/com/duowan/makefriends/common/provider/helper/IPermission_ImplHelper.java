/*
 * Links the IPermission interface name to PermissionHelper. getApis returns the one-entry static
 * set filled when the class loads, and newImplInstance returns a new PermissionHelper on each
 * call.
 */
package com.duowan.makefriends.common.provider.helper;

import com.duowan.makefriends.settings.permissions.PermissionHelper;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IPermission_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.helper.IPermission");
    }

    @Override
    public PermissionHelper newImplInstance() {
        return new PermissionHelper();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
