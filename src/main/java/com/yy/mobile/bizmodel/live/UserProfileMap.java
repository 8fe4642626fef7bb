/*
 * Holds profile values as byte arrays in a string-keyed map, with the *_KEY constants as the
 * expected keys. A null map at construction is replaced by an empty HashMap, so getVal and
 * getValue never work on a null map.
 */
package com.yy.mobile.bizmodel.live;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class UserProfileMap {


    /**
     * Lookup keys for getValue; the map itself also accepts and returns any other key.
     */
    public static final String ID_KEY = "id";
    public static final String NICK_KEY = "nick";
    public static final String SEX_KEY = "sex";
    public static final String BIRTHDAY_KEY = "birthday";
    public static final String AREA_KEY = "area";
    public static final String PROVINCE_KEY = "province";
    public static final String CITY_KEY = "city";
    public static final String SIGN_KEY = "sign";
    public static final String INTRO_KEY = "intro";
    public static final String JIFEN_KEY = "jifen";
    public static final String YYNO_KEY = "yyno";
    public static final String LOGO_INDEX_KEY = "logo_index";
    public static final String CUSTOM_LOGO_KEY = "custom_logo";
    public static final String HD_LOGO_100_KEY = "hd_logo_100";
    public static final String HD_LOGO_144_KEY = "hd_logo_144";
    public static final String HD_LOGO_640_KEY = "hd_logo_640";
    public static final String STAGE_NAME_KEY = "stage_name";

    /**
     * Map from key to value.
     */
    private Map<String, byte[]> val;


    public UserProfileMap(Map<String, byte[]> val) {
        if (val != null) {
            this.val = val;
        } else {
            this.val = new HashMap<>();
        }
    }

    @NonNull
    public Map<String, byte[]> getVal() {
        return val;
    }

    /**
     * Returns null, not an empty array, for a key with no entry.
     */
    public byte[] getValue(String key) {
        return val.get(key);
    }
}
