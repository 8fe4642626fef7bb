package com.yy.mobile.yyprotocol.core;

/**
 * The container reads and writes of {@link MarshalContainer}, under the name UnpackHelper.
 */
public class UnpackHelper extends MarshalContainer {
}
