package com.garvato.core.channel.slipchannel;

/**
 * Where a slide between channels starts from (the moment list asks the slip core to switch with a
 * fresh one).
 */
public class SlipChannelEnv {
}
