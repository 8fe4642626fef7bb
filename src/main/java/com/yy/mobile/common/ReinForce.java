/*
 * Receives a static callback with a type code and file path, remembering codes 101 and 102 in
 * eType and logging code 201 with its path; init logs the remembered code, which stays -1 until
 * set.
 */
package com.yy.mobile.common;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.DontProguardMethod;
import com.yy.mobile.util.log.LogFacade;

@DontProguardClass
public class ReinForce {
    private static int eType = -1;
    private static String TAG = "ReinForce";

    @DontProguardMethod
    public static int handler(int type, String path) {
        if (type == 101) {
            eType = type;
        }
        if (type == 102) {
            eType = type;
        }
        if (type == 201) {
            LogFacade.info(TAG, "tamper reason:" + type + " file: " + path);
        }
        return type;
    }

    public static void init() {
        LogFacade.info(TAG, ": " + eType);
    }
}
