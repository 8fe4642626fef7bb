package com.duowan.makefriends.toprush;

import com.silencedut.hub.ccm;

public final class ITopRushBusinessLogic_ImplHelper  implements ccm {
    private static String implCanonicalName = "com.duowan.makefriends.toprush.TopRushBusinessLogicImpl";

    @Override
    public String getImplClsName(String interfaceCanonicalName) {
        // Returns the same name for any argument, including null.
        return implCanonicalName;
    }
}
