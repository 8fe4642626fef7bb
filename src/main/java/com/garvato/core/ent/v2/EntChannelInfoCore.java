/*
 * Reads the current channel's top and sub sid from ChannelCore, returning 0 when the core is
 * unavailable or no channel information exists. EntCoreImpl places the sub sid in each request
 * header and passes the top sid to SvcUtils.sendData.
 */
package com.garvato.core.ent.v2;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.basechannel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;

public class EntChannelInfoCore extends AbstractBaseCore implements EntChannelInfo {


    @Override
    public long getChannelInfoTopSid() {

        // Availability is checked before CoreManager.getChannelCore is called, and the result is
        // still null-checked.
        if(CoreManager2.isCoreAvailable(ChannelCore.class)) {
            ChannelCore channelCore = CoreManager.getChannelCore();
            if (channelCore != null) {
                ChannelInfo info = channelCore.getChannelInfo();
                // A top sid of 0 takes the same path as missing information and falls through to
                // 0.
                if (info != null && info.topSid != 0) {
                    return info.topSid;
                }
            }
        }

        return 0;
    }

    @Override
    public long getChannelInfoSubSid(){

        if(CoreManager2.isCoreAvailable(ChannelCore.class)) {
            ChannelCore channelCore = CoreManager.getChannelCore();
            if (channelCore != null) {
                ChannelInfo info = channelCore.getChannelInfo();
                // The sub sid is looked up independently of the top sid, so one can be 0 while the
                // other is set.
                if (info != null && info.subSid != 0) {
                    return info.subSid;
                }
            }
        }

        return 0;
    }
}
