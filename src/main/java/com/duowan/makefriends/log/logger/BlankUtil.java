/*
 * Treats null, empty and whitespace-only strings alike as blank.
 */
package com.duowan.makefriends.log.logger;

public class BlankUtil {

    public static boolean isBlank(String str){
        if(str == null || str.trim().length() <= 0){
            return true;
        }
        return false;
    }
}
