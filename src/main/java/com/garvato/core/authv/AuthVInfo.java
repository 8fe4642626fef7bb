/*
 * Plain record pairing a user id with an integer type; toString formats both for logging.
 */
package com.garvato.core.authv;

/**
 * 挂认证
 *
 */
public class AuthVInfo {


    public long uid;

    public int type;


    @Override
    public String toString() {
        return  "IAuthVInfo{" +
                        "uid='" + uid + "'" +
                        ", type=" + type +
                        "}";
    }



}
