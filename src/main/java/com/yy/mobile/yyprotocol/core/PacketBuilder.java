package com.yy.mobile.yyprotocol.core;

/**
 * The body writer that messages create for one pack call; build() gives the bytes.
 */
public class PacketBuilder extends Pack {
}
