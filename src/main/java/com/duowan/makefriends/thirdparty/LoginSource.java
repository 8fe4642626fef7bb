/*
 * Holds a login source and sub-source as two public, mutable strings set once by the constructor.
 */
package com.duowan.makefriends.thirdparty;

public class LoginSource {

    public String source;
    public String subSource;

    public LoginSource(String source, String subSource) {
        this.source = source;
        this.subSource = subSource;
    }
}
