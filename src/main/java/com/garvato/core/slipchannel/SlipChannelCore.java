package com.garvato.core.slipchannel;

import com.garvato.core.CoreApi;
import com.garvato.core.channel.slipchannel.SlipChannelEnv;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;

/**
 * The slip-channel core of the ym live lists: how many lives around the clicked one a slide
 * may move through.
 */
public interface SlipChannelCore extends CoreApi {

    int getSlipRange();

    /** Joins the live of info, from the list of the given slip type. */
    void joinChannel(int slipType, SlipChannelInfo info);

    /** Switches to the next channel of the given slip type, starting from env. */
    void requestSwitchChannel(int slipType, SlipChannelEnv env);
}
