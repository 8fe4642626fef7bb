/*
 * Tells the hub lookup that both INewUser and INewUserInnerApi are served by NewUserModel. It
 * lists the two interface names and creates a fresh model on each newImplInstance call.
 */
package com.duowan.makefriends.newuser.api;

import com.duowan.makefriends.newuser.model.NewUserModel;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INewUserInnerApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.newuser.INewUser");
        sameImplClass.add("com.duowan.makefriends.newuser.api.INewUserInnerApi");
    }

    @Override
    public NewUserModel newImplInstance() {
        return new NewUserModel();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
