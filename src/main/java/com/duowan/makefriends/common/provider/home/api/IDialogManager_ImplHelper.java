/*
 * Links the IDialogManager interface name to DialogManagerImpl. getApis always returns the same
 * static set holding that one name, and newImplInstance creates a new DialogManagerImpl each time
 * it runs.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.home.dialogmanager.DialogManagerImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IDialogManager_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.api.IDialogManager");
    }

    @Override
    public DialogManagerImpl newImplInstance() {
        return new DialogManagerImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
