package com.yy.mobile.yyprotocol.core;

/**
 * The container reads and writes of {@link MarshalContainer}, under the name PackHelper.
 */
public class PackHelper extends MarshalContainer {
}
