package com.garvato.core.slipchannel;

import com.garvato.core.CoreApi;

/**
 * The slip-channel core of the ym live lists (job 76): how many lives around the clicked one a slide
 * may move through.
 */
public interface SlipChannelCore extends CoreApi {

    int getSlipRange();
}
