/*
 * Builds a Hiido Property whose key1 entry carries the string stored under isUserInputPassword in
 * PreferenceManager2.
 */
package com.garvato.core.statistic.pushnotify;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.pref.PreferenceManager2;

public class PushNotifyStatistic {
    public static final String PASSWORD_INPUT_KEY = "isUserInputPassword";

    /**
     * Reads the preference at call time, so each Property reflects the value stored at that
     * moment.
     */
    public static Property createPasswordProperty() {
        Property property = new Property();
        property.putString("key1", PreferenceManager2.getInstance().getString(PASSWORD_INPUT_KEY));
        return property;
    }
}
