/*
 * Registers NewUserModel for two interface names, the public INewUser and INewUserInnerApi, so
 * either lookup is served by this helper.
 */
package com.duowan.makefriends.common.provider.newuser;

import com.duowan.makefriends.newuser.model.NewUserModel;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INewUser_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.newuser.INewUser");
        sameImplClass.add("com.duowan.makefriends.newuser.api.INewUserInnerApi");
    }

    public INewUser_ImplHelper() {
    }

    @Override
    public NewUserModel newImplInstance() {
        // Each call constructs a new NewUserModel; this helper keeps no instance.
        return new NewUserModel();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
