/*
 * Pairs a login source string with a sub-source string, both public and set by the constructor.
 */
package com.duowan.makefriends.thirdpartylogin;

public class LoginSource {
    public String source;
    public String subSource;

    public LoginSource(String source , String subSource){
        this.source = source ;
        this.subSource = subSource ;
    }
}
