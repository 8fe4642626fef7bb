/*
 * Links the IAudioPermission interface name to AudioPermissionImpl, so each newImplInstance call
 * yields a new AudioPermissionImpl.
 */
package com.duowan.makefriends.common.provider.helper;

import com.duowan.makefriends.settings.permissions.AudioPermissionImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IAudioPermission_ImplHelper implements IFindImplClz {
    /**
     * The static block fills this set once, and every getApis call hands out this same object, so
     * any entry added to it is seen by all callers.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.helper.IAudioPermission");
    }

    @Override
    public AudioPermissionImpl newImplInstance() {
        return new AudioPermissionImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
