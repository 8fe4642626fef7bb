package com.garvato.core.redpacket;

/** The answer to a red-packet grab, and its broadcast to the channel. */
public class GrabRedPacketInfo {
}
