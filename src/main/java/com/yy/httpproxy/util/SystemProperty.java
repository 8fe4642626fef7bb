/*
 * Reads an Android system property by loading android.os.SystemProperties through the context's
 * class loader and calling its static get(String) by reflection.
 */
package com.yy.httpproxy.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperty {
    
    
    private Context mContext;
    
    public SystemProperty(Context ctx){
        mContext = ctx;
    }
    
    /**
     * Any failure, such as a missing class or method, is swallowed and yields null. The Class
     * object passed to invoke is ignored because the method is static.
     */
    public String get(String key){
        String ret = null;
        Class systemProperty;   
        try {   
            systemProperty = mContext.getClassLoader().loadClass("android.os.SystemProperties");   
            Method get = systemProperty.getMethod("get", new Class[] { String.class });
            ret = (String)get.invoke(systemProperty, new Object[] {key});
        } catch (Exception e) {   
        } 
        
        return ret;
    }
}
