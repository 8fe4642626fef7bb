package com.yy.mobile.yyprotocol.core;

/**
 * The container reads and writes of {@link MarshalContainer}, under the name MarshalHelper.
 */
public class MarshalHelper extends MarshalContainer {
}
