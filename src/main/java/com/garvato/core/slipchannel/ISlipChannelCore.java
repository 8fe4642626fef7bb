/*
 * Declares the core service behind the slip channel list. It holds a current channel and a slip
 * channel, channel lists keyed by type, a slip type with its filter and parameters, a mode, and
 * whether the slip view is shown.
 */
package com.garvato.core.slipchannel;

import com.garvato.core.channel.slipchannel.ChannelInfo2;
import com.garvato.core.channel.slipchannel.ChannelFilter;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.CoreApi;

import java.util.List;

public interface ISlipChannelCore extends CoreApi{

    void clear();

    public ChannelInfo2 getCurrentChannel();

    public ChannelInfo2 getSlipChannel();

    public void setChannelInfo(long topSid, long subSid, long uid, String nick, String icon);

    public void hideSlipChannel();

    public void showSlipChannel();

    public int getSlipType();

    public int getSlipMode();

    public void setSlipType(int filterType, ChannelFilter filterEnv);

    /**
     * Lists are keyed by a String type, while setSlipType and setSlipParam take an int type.
     */
    public void setChannelList(String type, List<ChannelInfo2> channelList);

    public List<ChannelInfo2> getChannelList(String type);

    boolean isSlipShowing();

    public void setSlipShowing(boolean isSlipShowing);

    /** Asks again for the channel lists. */
    void refresh();

    /** Keeps the parameters of the slip list of the given type. */
    void setSlipParam(int slipType, SlipParam slipParam);

}
