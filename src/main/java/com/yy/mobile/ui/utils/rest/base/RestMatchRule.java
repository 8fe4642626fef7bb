/*
 * Abstract RestTask naming the authority and path a URI must match, with an identity-hash code.
 */
package com.yy.mobile.ui.utils.rest.base;

public abstract class RestMatchRule<T> implements RestTask<T> {
    public abstract String getAuthority();

    public abstract String getPath();

    public int getCode() {
        return System.identityHashCode(this);
    }

}
