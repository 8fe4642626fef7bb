/*
 * Holds the log tag that the GUID classes pass to LogFacade.
 */
package com.yy.mobile.guid;

public interface GuidLogConstants {

    String TAG = "GUID_LOG";

}
