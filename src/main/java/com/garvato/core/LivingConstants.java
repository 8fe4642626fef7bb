/*
 * Holds string constants for the live section's UI: tab indexes "0" to "8", fragment names and
 * tags, and a navigation URI that opens the label list.
 */
package com.garvato.core;

public class LivingConstants {
    /**
     * The tab indexes are strings rather than ints, so they are compared as text, for example "3"
     * rather than 3.
     */
    public static final String TAB_INDEX_0 = "0";
    public static final String TAB_INDEX_1 = "1";
    public static final String TAB_INDEX_2 = "2";
    public static final String TAB_INDEX_3 = "3";
    public static final String TAB_INDEX_4 = "4";
    public static final String TAB_INDEX_5 = "5";
    public static final String TAB_INDEX_6 = "6";
    public static final String TAB_INDEX_7 = "7";
    public static final String TAB_INDEX_8 = "8";

    public static final String LIVING_HOME_FRAGMENT = "LivingHomeFragment";

    /**
     * Navigation URI using the garvato scheme.
     */
    public static final String LABEL_LIST_URI = "garvato://YY5LiveIndex/labelList";

    /**
     * The fragment name and its tag below have the same value, so either constant matches the
     * other.
     */
    public static final String LIVING_SUB_NAV_FRAGMENT = "LivingSubNavFragment";

    public static final String LIVING_SUB_NAV_FRAGMENT_TAG = "LivingSubNavFragment";

    public static final String LIVING_MORE_PAGE_FRAGMENT = "LivingMorePageFragment";

    public static final String LIVING_LABEL_PAGE_FRAGMENT = "LivingLabelPageFragment";
}
