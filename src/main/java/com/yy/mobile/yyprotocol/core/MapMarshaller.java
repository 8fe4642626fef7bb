package com.yy.mobile.yyprotocol.core;

/**
 * The container reads and writes of {@link MarshalContainer}, under the name MapMarshaller.
 */
public class MapMarshaller extends MarshalContainer {
}
