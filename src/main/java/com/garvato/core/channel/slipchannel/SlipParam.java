package com.garvato.core.channel.slipchannel;

/**
 * The parameters a slip (swipe to next channel) list was made with; ISlipChannelCore keeps them
 * by slip type.
 */
public class SlipParam {
}
