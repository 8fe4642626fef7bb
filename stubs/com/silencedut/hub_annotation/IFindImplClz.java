// Stand-in for the silencedut Hub annotation library: the generated <Api>_ImplHelper classes implement it.
// Newer helpers build the implementation themselves (newImplInstance/getApis); older ones only name its class.
package com.silencedut.hub_annotation;

import java.util.Collections;
import java.util.Set;

public interface IFindImplClz {

    default Object newImplInstance() {
        String name = getImplClsName(null);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }

    default Set getApis() {
        return Collections.emptySet();
    }

    default String getImplClsName(String apiCanonicalName) {
        return null;
    }
}
