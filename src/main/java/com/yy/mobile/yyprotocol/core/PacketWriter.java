package com.yy.mobile.yyprotocol.core;

/**
 * The container reads and writes of {@link MarshalContainer}, under the name PacketWriter.
 */
public class PacketWriter extends MarshalContainer {
}
